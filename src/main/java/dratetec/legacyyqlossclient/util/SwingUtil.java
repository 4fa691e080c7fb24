/*
 * Keeps its own arm-swing animation state: update advances it, getSwingProgress reads it, and the
 * swing length comes from a setting or, when that is 0, from mining potion effects.
 */
package dratetec.legacyyqlossclient.util;

import net.minecraft.potion.Potion;

import dratetec.legacyyqlossclient.Registry;
import dratetec.legacyyqlossclient.mod.ModManager;

public class SwingUtil
{
    public static boolean isSwingInProgress;
    public static boolean isSprinting;
    public static int swingProgressInt;
    public static float prevSwingProgress;
    public static float swingProgress;
    static
    {
        isSwingInProgress = false;
        isSprinting = false;
        swingProgressInt = 0;
        prevSwingProgress = 0;
        swingProgress = 0;
    }

    public static void update()
    {
        int animationEnd = getArmSwingAnimationEnd();
        if (isSwingInProgress)
        {
            ++swingProgressInt;
            if (swingProgressInt >= animationEnd)
            {
                swingProgressInt = 0;
                isSwingInProgress = false;
            }
        }
        else
        {
            swingProgressInt = 0;
        }
        swingProgress = (float) swingProgressInt / (float) animationEnd;
    }

    public static void tick()
    {
        prevSwingProgress = swingProgress;
    }

    /**
     * With the setting at 0 the base is 6 ticks: dig speed amplifier 1 gives 6 - 2 = 4, and dig
     * slowdown amplifier 0 gives 6 + 2 = 8. Any other setting value is used as is.
     */
    public static int getArmSwingAnimationEnd()
    {
        int use = (Integer) ModManager.modtog.getSetting("helditem_swingspeed");
        if (use == 0)
        {
            int animationEnd = 6;
            if (Registry.mc.thePlayer.isPotionActive(Potion.digSpeed))
            {
                animationEnd = 6 - (1 + Registry.mc.thePlayer.getActivePotionEffect(Potion.digSpeed).getAmplifier());
            }
            else if (Registry.mc.thePlayer.isPotionActive(Potion.digSlowdown))
            {
                animationEnd = 6 + (1 + Registry.mc.thePlayer.getActivePotionEffect(Potion.digSlowdown).getAmplifier()) * 2;
            }
            return animationEnd;
        }
        return use;
    }

    public static void swing()
    {
        if (!isSwingInProgress || swingProgressInt >= getArmSwingAnimationEnd() / 2 || swingProgressInt < 0)
        {
            // -1 makes the next update advance to 0, so the swing starts at progress 0; an active
            // swing only restarts once it is halfway through.
            swingProgressInt = -1;
            isSwingInProgress = true;
        }
    }

    public static float getSwingProgress(float partialTicks)
    {
        float delta = swingProgress - prevSwingProgress;
        // A negative delta means the swing ended and progress dropped back to 0 between ticks, so
        // adding 1 keeps the interpolation moving forward.
        if (delta < 0) delta += 1;
        return prevSwingProgress + delta * partialTicks;
    }
}
