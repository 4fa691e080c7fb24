// Stand-in for Minecraft's Entity: anything with a place in the world. Each tick (onUpdate) the
// position and rotation so far become the previous ones, for drawing between ticks.
package net.minecraft.entity;

import java.util.UUID;

import net.minecraft.command.ICommandSender;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.World;

import dratetec.yqlossclient.proxy.minecraft.EntityProxy;
import ralsatra.yqlossclient.addon.api.v0.AddonApiV0;

public abstract class Entity implements ICommandSender {
    private final EntityProxy<Entity> proxy = new EntityProxy<>(this);

    protected World worldObj;
    protected UUID entityUniqueID = UUID.randomUUID();
    public double posX;
    public double posY;
    public double posZ;
    public double prevPosX;
    public double prevPosY;
    public double prevPosZ;
    /**
     * The position at the start of the current tick.
     */
    public double lastTickPosX;
    public double lastTickPosY;
    public double lastTickPosZ;
    public float rotationYaw;
    public float rotationPitch;
    public float prevRotationYaw;
    public float prevRotationPitch;
    public float width = 0.6F;
    public float height = 1.8F;
    private boolean invisible;
    private boolean sprinting;
    private String customName = "";
    private boolean alwaysRenderNameTag;

    public Entity() {
    }

    public Entity(World world) {
        this.worldObj = world;
    }

    /**
     * The client's own view of this entity (the modified game's addition).
     */
    public EntityProxy proxyObject() {
        return proxy;
    }

    public void setPosition(double x, double y, double z) {
        this.posX = x;
        this.posY = y;
        this.posZ = z;
    }

    public void onUpdate() {
        lastTickPosX = prevPosX = posX;
        lastTickPosY = prevPosY = posY;
        lastTickPosZ = prevPosZ = posZ;
        prevRotationYaw = rotationYaw;
        prevRotationPitch = rotationPitch;
    }

    /**
     * The kind of entity: the class name without "Entity", e.g. "Zombie".
     */
    public String getName() {
        // Falls back on the class name; Minecraft translates the entity's registered name instead,
        // so the two can differ.
        return customName.isEmpty() ? getClass().getSimpleName().replaceFirst("^Entity", "") : customName;
    }

    public void setCustomNameTag(String name) {
        this.customName = name;
    }

    public String getCustomNameTag() {
        return customName;
    }

    public float getEyeHeight() {
        return height * 0.85F;
    }

    public void setAlwaysRenderNameTag(boolean always) {
        this.alwaysRenderNameTag = always;
    }

    public boolean getAlwaysRenderNameTag() {
        return alwaysRenderNameTag;
    }

    public IChatComponent getDisplayName() {
        // Plain text only; Minecraft also gives it a hover event and the UUID as its insertion.
        return new ChatComponentText(getName());
    }

    public UUID getUniqueID() {
        return entityUniqueID;
    }

    public boolean isInvisible() {
        // HOOK an addon may decide
        Boolean override = AddonApiV0.INSTANCE.OnEntityIsInvisibleOverride(this).getSecond().getValue();
        return override != null ? override : invisible;
    }

    public void setInvisible(boolean invisible) {
        this.invisible = invisible;
    }

    public void setSprinting(boolean sprinting) {
        this.sprinting = sprinting;
    }

    /**
     * Whether the entity is drawn sprinting (the modified game's addition).
     */
    public boolean isSprintingRender() {
        return sprinting;
    }
}
