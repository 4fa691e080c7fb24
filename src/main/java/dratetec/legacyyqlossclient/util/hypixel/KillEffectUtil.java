/*
 * Plays a client-side kill effect at a point, chosen by an integer type from 1 to 8; any other
 * type does nothing. The entity overload first interpolates the entity's position with the render
 * partial tick, then hands off to the coordinate overload. That overload fires world aux effects
 * at the point and one block above, spawns a lightning bolt with sounds, launches a firework, or
 * emits a burst of particles. One shared Random supplies colours, pitches and picks, and any
 * exception inside an effect is swallowed, so a failing effect stays silent.
 */
package dratetec.legacyyqlossclient.util.hypixel;

import java.util.Random;

import net.minecraft.client.audio.PositionedSoundRecord;
import net.minecraft.client.particle.EntityBreakingFX;
import net.minecraft.entity.Entity;
import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.BlockPos;
import net.minecraft.util.MathHelper;
import net.minecraft.util.ResourceLocation;

import org.lwjglx.util.vector.Vector3f;

import dratetec.legacyyqlossclient.Registry;

public class KillEffectUtil {
    public static Random random = new Random();

    public static ResourceLocation soundWeatherThunder = new ResourceLocation("ambient.weather.thunder");
    public static ResourceLocation soundExplosion = new ResourceLocation("random.explode");
    /**
     * Pool that type 7 picks from; the bound passed to random.nextInt there is 5, matching this
     * array's length, so resizing the array means changing that bound too.
     */
    public static int[] metalBlocks = {41, 42, 57, 133, 152};

    /**
     * Linear interpolation between ticks: with last 10, cur 12 and partial tick 0.25 it returns
     * 10.5; at partial tick 0 it returns the previous value.
     */
    public static double partial(double cur, double last) {
        return last + (cur - last) * Registry.mc.timer.renderPartialTicks;
    }

    public static void display(Entity entity, int type) {
        display(partial(entity.posX, entity.prevPosX), partial(entity.posY, entity.prevPosY), partial(entity.posZ, entity.prevPosZ), type);
    }

    /**
     * Scales three random channels so the strongest one becomes 255, giving a bright opaque
     * colour. For example r 0.5, g 0.25, b 0.1 gives a factor of 510 and channels 255, 127, 51.
     * The clamps keep rounding inside 0 to 255.
     */
    public static int getRandomColor() {
        double r = random.nextDouble();
        double g = random.nextDouble();
        double b = random.nextDouble();
        double strongest = Math.max(Math.max(r, g), b);
        strongest = 255 / strongest;
        int ir = MathHelper.clamp_int((int) (r * strongest), 0, 255);
        int ig = MathHelper.clamp_int((int) (g * strongest), 0, 255);
        int ib = MathHelper.clamp_int((int) (b * strongest), 0, 255);
        return 0xFF000000 | (ir << 16) | (ig << 8) | ib;
    }

    public static void display(double x, double y, double z, int type) {
        try {
            switch (type) {
                case 1:
                    // Each block-style case fires the same aux event at the point and one block
                    // above it, so the effect covers the height of a player.
                    Registry.mc.theWorld.playAuxSFX(2001, new BlockPos(x, y, z), 152);
                    Registry.mc.theWorld.playAuxSFX(2001, new BlockPos(x, y + 1, z), 152);
                    break;
                case 2:
                    Registry.mc.theWorld.playAuxSFX(2001, new BlockPos(x, y, z), 95);
                    Registry.mc.theWorld.playAuxSFX(2001, new BlockPos(x, y + 1, z), 95);
                    break;
                case 3:
                    EntityLightningBolt lightningbolt = new EntityLightningBolt(Registry.mc.theWorld, x, y, z);
                    Registry.mc.theWorld.addWeatherEffect(lightningbolt);
                    // The thunder's very large volume lets it carry far. Its pitch varies between
                    // 0.8 and 1.0, and the explosion's between 0.5 and 0.7.
                    Registry.mc.getSoundHandler().playSound(new PositionedSoundRecord(soundWeatherThunder, 10000.0F, 0.8F + random.nextFloat() * 0.2F, (float) x, (float) y, (float) z));
                    Registry.mc.getSoundHandler().playSound(new PositionedSoundRecord(soundExplosion, 2.0F, 0.5F + random.nextFloat() * 0.2F, (float) x, (float) y, (float) z));
                    break;
                case 4:
                    // Builds the firework data that makeFireworks reads: an Explosions list
                    // holding one explosion of Type 0 with three random colours. It is spawned 1.5
                    // above the point with zero motion.
                    NBTTagCompound fireworks = new NBTTagCompound();
                    NBTTagCompound explosion = new NBTTagCompound();
                    explosion.setByte("Type", (byte) 0);
                    explosion.setIntArray("Colors", new int[]{getRandomColor(), getRandomColor(), getRandomColor()});
                    NBTTagList explosions = new NBTTagList();
                    explosions.appendTag(explosion);
                    fireworks.setTag("Explosions", explosions);
                    Registry.mc.theWorld.makeFireworks(x, y + 1.5d, z, 0.0D, 0.0D, 0.0D, fireworks);
                    break;
                case 5:
                    // random metadata (color) in the upper bits, block id 95 in the lower bits
                    int stainedClay = (random.nextInt(16) << 12) | 0x5F;
                    // For example nextInt returning 3 gives (3 << 12) | 0x5F = 0x305F; each call
                    // picks a new metadata value.
                    Registry.mc.theWorld.playAuxSFX(2001, new BlockPos(x, y, z), stainedClay);
                    Registry.mc.theWorld.playAuxSFX(2001, new BlockPos(x, y + 1, z), stainedClay);
                    break;
                case 6:
                    // Each of the 100 particles gets a random direction, normalised and scaled to
                    // 0.4, so all fly out from 1.5 above the point at the same speed.
                    for (int i = 0; i < 100; ++i) {
                        Vector3f particleSpeed = (Vector3f) new Vector3f(random.nextFloat() - 0.5F, random.nextFloat() - 0.5F, random.nextFloat() - 0.5F).normalise().scale(0.4F);
                        Registry.mc.effectRenderer.addEffect(new EntityBreakingFX.SnowballItemFactory().getEntityFX(Registry.mc.theWorld, x, y + 1.5d, z, particleSpeed.x, particleSpeed.y, particleSpeed.z));
                    }
                    break;
                case 7:
                    // Uniform pick from metalBlocks, the same value used for both positions.
                    int metal = metalBlocks[random.nextInt(5)];
                    Registry.mc.theWorld.playAuxSFX(2001, new BlockPos(x, y, z), metal);
                    Registry.mc.theWorld.playAuxSFX(2001, new BlockPos(x, y + 1, z), metal);
                    break;
                case 8:
                    Registry.mc.theWorld.playAuxSFX(2001, new BlockPos(x, y, z), 79);
                    Registry.mc.theWorld.playAuxSFX(2001, new BlockPos(x, y + 1, z), 79);
                    break;
            }
        }
        catch (Exception ignored) {
        }
    }
}
