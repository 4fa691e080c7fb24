// Stand-in for Minecraft's EntityRenderer: the camera. It draws no world; it sets up the views the
// world and the GUI are drawn in, finds what the crosshair is on and holds the map renderer.
package net.minecraft.client.renderer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.MapItemRenderer;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.entity.Entity;
import net.minecraft.init.Blocks;
import net.minecraft.util.BlockPos;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.world.chunk.IChunkProvider;

import org.lwjgl.opengl.GL11;

import dratetec.legacyyqlossclient.util.FovUtil;
import ralsatra.yqlossclient.addon.api.v0.AddonApiV0;

public class EntityRenderer {
    /** Where the camera is, from the eyes of the entity viewed from (the modified game's addition). */
    public static double cameraPositionX;
    public static double cameraPositionY;
    public static double cameraPositionZ;

    /** The FOV of the last world view set up, in degrees. */
    public float cameraFov;

    private final Minecraft mc;
    private final MapItemRenderer theMapItemRenderer = new MapItemRenderer();

    public EntityRenderer(Minecraft mc) {
        this.mc = mc;
    }

    public MapItemRenderer getMapItemRenderer() {
        return theMapItemRenderer;
    }

    /**
     * A tick of the camera, while a world is loaded.
     */
    public void updateRenderer() {
        // HOOK the FOV follows the player, a tick at a time
        FovUtil.Update();
    }

    /**
     * The camera's FOV in degrees: the FOV setting (or 70 where the game uses none), as the client
     * changes it.
     */
    public float getFOVModifier(float partialTicks, boolean useFOVSetting) {
        // The real method changes the FOV for sprinting, speed, dying and being underwater, and
        // none of that happens here.
        float fov = useFOVSetting ? mc.gameSettings.fovSetting : 70.0F;
        // HOOK the client's FOV
        return FovUtil.GetFov(fov, useFOVSetting, partialTicks);
    }

    /**
     * The world's view: a perspective at the camera's FOV, turned the way the player looks.
     */
    public void setupCameraTransform(float partialTicks) {
        cameraFov = getFOVModifier(partialTicks, true);
        double top = 0.05D * Math.tan(Math.toRadians(cameraFov) / 2.0D);
        double right = top * mc.displayWidth / mc.displayHeight;
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        // The far plane is fixed at 512 blocks, while the real one follows the render distance.
        GL11.glFrustum(-right, right, -top, top, 0.05D, 512.0D);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        Entity view = mc.getRenderViewEntity();
        // This only turns the view, with no camera offset, bobbing, hurt shake or third-person
        // view as in the real orientCamera.
        GL11.glRotatef(view.prevRotationPitch + (view.rotationPitch - view.prevRotationPitch) * partialTicks, 1.0F, 0.0F, 0.0F);
        GL11.glRotatef(view.prevRotationYaw + (view.rotationYaw - view.prevRotationYaw) * partialTicks + 180.0F, 0.0F, 1.0F, 0.0F);
    }

    /**
     * The GUI's view: one unit a scaled pixel, from the top left corner, drawn unlit.
     */
    public void setupOverlayRendering() {
        ScaledResolution resolution = new ScaledResolution(mc);
        GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT);
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        GL11.glOrtho(0.0D, resolution.getScaledWidth(), resolution.getScaledHeight(), 0.0D, 1000.0D, 3000.0D);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        GL11.glTranslatef(0.0F, 0.0F, -2000.0F);
        GL11.glDisable(GL11.GL_LIGHTING);
    }

    /**
     * What the crosshair is on, along the viewer's look from its eyes: the nearer of the first block
     * that is not air within 4.5 blocks and the first entity whose box the look enters within 3
     * blocks; else a miss. The client may leave entities out, or all of them.
     */
    public void getMouseOver(float partialTicks) {
        // HOOK the look-up starts
        AddonApiV0.INSTANCE.OnEntityRendererGetMouseOverPrePost(partialTicks);
        Entity viewer = mc.getRenderViewEntity();
        double yaw = Math.toRadians(viewer.rotationYaw);
        double pitch = Math.toRadians(viewer.rotationPitch);
        double[] look = {-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch)};
        // This uses the current position and angles and ignores partialTicks, while the real
        // method interpolates them.
        double[] eyes = {viewer.posX, viewer.posY + viewer.getEyeHeight(), viewer.posZ};
        mc.objectMouseOver = new MovingObjectPosition(MovingObjectPosition.MovingObjectType.MISS, null);
        // Fixed here, while the real reach comes from the player controller and is 5 in creative.
        double reach = 4.5;
        // This steps 0.01 blocks and counts any non-air block as whole, while the real game traces
        // exact collision boxes.
        for (double t = 0; t <= reach; t += 0.01) {
            BlockPos pos = new BlockPos(eyes[0] + look[0] * t, eyes[1] + look[1] * t, eyes[2] + look[2] * t);
            // A chunk not loaded is air (and is not made to find that out).
            IChunkProvider chunks = mc.theWorld.getChunkProvider();
            if (chunks.chunkExists(pos.getX() >> 4, pos.getZ() >> 4) && chunks.provideChunk(pos.getX() >> 4, pos.getZ() >> 4).getBlock(pos.getX() & 15, pos.getY(), pos.getZ() & 15) != Blocks.air) {
                mc.objectMouseOver = new MovingObjectPosition(MovingObjectPosition.MovingObjectType.BLOCK, pos);
                reach = t;
                break;
            }
        }
        // HOOK the entities are looked up (cancel: only blocks are targeted)
        if (AddonApiV0.INSTANCE.OnEntityRendererGetMouseOverEntityLogicCancel().getValue()) return;
        reach = Math.min(reach, 3.0);
        for (Entity entity : mc.theWorld.loadedEntityList) {
            // HOOK each entity looked at (cancel: it is left out)
            if (entity == viewer || AddonApiV0.INSTANCE.OnEntityRendererGetMouseOverEntityCancel(entity).getSecond().getValue()) continue;
            // The box is not grown by the collision border and there is no canBeCollidedWith
            // check, both of which the real search has.
            double w = entity.width / 2.0;
            double[] min = {entity.posX - w, entity.posY, entity.posZ - w};
            double[] max = {entity.posX + w, entity.posY + entity.height, entity.posZ + w};
            // Where the look enters and leaves the box, an axis at a time.
            double enter = 0;
            double leave = reach;
            for (int axis = 0; axis < 3; axis++) {
                if (look[axis] == 0) {
                    if (eyes[axis] < min[axis] || eyes[axis] > max[axis]) leave = -1;
                    continue;
                }
                double t1 = (min[axis] - eyes[axis]) / look[axis];
                double t2 = (max[axis] - eyes[axis]) / look[axis];
                enter = Math.max(enter, Math.min(t1, t2));
                leave = Math.min(leave, Math.max(t1, t2));
            }
            if (enter <= leave) {
                mc.objectMouseOver = new MovingObjectPosition(entity);
                reach = enter;
            }
        }
    }
}
