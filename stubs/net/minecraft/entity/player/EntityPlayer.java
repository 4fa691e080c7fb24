// Stand-in for Minecraft's EntityPlayer: a player, with a profile (name and id), an inventory and
// the item being used (e.g. a bow being drawn), which counts down each tick.
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.item.ItemStack;
import net.minecraft.scoreboard.ScorePlayerTeam;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.World;

public abstract class EntityPlayer extends EntityLivingBase {
    public InventoryPlayer inventory = new InventoryPlayer();
    public PlayerCapabilities capabilities = new PlayerCapabilities();
    /**
     * Set by the constructor with a profile; a subclass built without one sets it itself.
     */
    protected GameProfile gameProfile;
    private ItemStack itemInUse;
    private int itemInUseCount;

    /**
     * A player whose world and profile the subclass gives.
     */
    public EntityPlayer() {
        getEntityAttribute(SharedMonsterAttributes.movementSpeed).setBaseValue(capabilities.getWalkSpeed());
    }

    public EntityPlayer(World world, GameProfile profile) {
        super(world);
        this.gameProfile = profile;
        this.entityUniqueID = profile.getId();
        getEntityAttribute(SharedMonsterAttributes.movementSpeed).setBaseValue(capabilities.getWalkSpeed());
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        // Running out only clears the item here; Minecraft also ends use once the held stack
        // changes, and finishes the use (e.g. drinking).
        if (itemInUse != null && --itemInUseCount <= 0) clearItemInUse();
    }

    public GameProfile getGameProfile() {
        return gameProfile;
    }

    @Override
    public String getName() {
        return gameProfile == null ? null : gameProfile.getName();
    }

    /**
     * The name as the player's team shows it (with the team's prefix and suffix).
     */
    @Override
    public IChatComponent getDisplayName() {
        ScorePlayerTeam team = worldObj == null ? null : worldObj.getScoreboard().getPlayersTeam(getName());
        // Minecraft's display name also carries a click event suggesting a private message, a
        // hover event and the UUID as insertion.
        return new ChatComponentText(ScorePlayerTeam.formatPlayerName(team, getName()));
    }

    /**
     * The item in the selected hotbar slot, or null.
     */
    public ItemStack getHeldItem() {
        return inventory.getCurrentItem();
    }

    /**
     * Starts using the item for up to the given number of ticks.
     */
    public void setItemInUse(ItemStack stack, int duration) {
        this.itemInUse = stack;
        this.itemInUseCount = duration;
    }

    public void clearItemInUse() {
        this.itemInUse = null;
        this.itemInUseCount = 0;
    }

    public boolean isUsingItem() {
        return itemInUse != null;
    }

    public ItemStack getItemInUse() {
        return itemInUse;
    }

    /**
     * Ticks of use left.
     */
    public int getItemInUseCount() {
        return itemInUseCount;
    }

    /**
     * Ticks the item has been used for so far, 0 when none is used.
     */
    public int getItemInUseDuration() {
        return isUsingItem() ? itemInUse.getMaxItemUseDuration() - itemInUseCount : 0;
    }
}
