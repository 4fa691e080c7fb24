/*
 * Holds shared SkyBlock settings and handles two key bindings. init registers settings for API
 * endpoints, item display, damage display, box colours and chat command switches, which are read
 * by key, as getURL does through ModManager.modskb. The preview key sends to local chat a report
 * on the player under the crosshair: profile name, UUID, display name and the tooltips of the held
 * item and the four armour pieces. The waypoint key posts the player's block coordinates to party
 * chat.
 */
package dratetec.legacyyqlossclient.mod.skyblock;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

import dratetec.legacyyqlossclient.Registry;
import dratetec.legacyyqlossclient.event.impl.KeyBindEvent;
import dratetec.legacyyqlossclient.mod.Mod;
import dratetec.legacyyqlossclient.mod.ModManager;
import dratetec.legacyyqlossclient.setting.GameSetting;
import dratetec.legacyyqlossclient.type.Color;
import dratetec.legacyyqlossclient.util.GameChat;
import dratetec.yqlossclient.Client;

public class ModSkyBlock extends Mod {
    public ModSkyBlock() {
    }

    @Override
    public void setInfo() {
        this.modid = "skb";
        this.descen = "SkyBlock";
        this.desczh = "SkyBlock";
    }

    @Override
    public void init() {
        super.init();
        this.setSettingDef("Enabled_neu", false, "", "");
        this.setSettingDef("Enabled_dr", false, "", "");
        this.setSettingDef("neu_api_moulberry", "https://moulberry.codes/", "NEU Moulberry API", "NEU Moulberry API");
        this.setSettingDef("neu_api_hypixel", "https://api.hypixel.net/", "NEU Hypixel API", "NEU Hypixel API");
        this.setSettingDef("neu_api_commit", "https://api.github.com/repos/NotEnoughUpdates/NotEnoughUpdates-REPO/commits/master", "NEU Commit API", "NEU Commit API");
        // The %s in this value is filled with a commit id by getURL.
        this.setSettingDef("neu_api_commitid", "https://github.com/NotEnoughUpdates/NotEnoughUpdates-REPO/archive/%s.zip", "NEU CommitID API", "NEU CommitID API");
        this.setSettingDef("neu_color_etherwarp", "00:70:156:8:96", "NEU Etherwarp Color", "NEU Etherwarp Color");
        this.setSettingDef("item_background", true, "Item Background", "Item Background");
        // The alpha settings are fractions from 0 to 1, and the damage scales range from 0.1 to 2.
        this.setSettingDef("item_background_alpha", 0.5D, "Item Background Alpha", "Item Background Alpha", 0.0D, 1.0D);
        this.setSettingDef("item_recomb_alpha", 1.0D, "", "", 0.0D, 1.0D);
        this.setSettingDef("disable_item_glint", true, "Disable Item Glint", "Disable Item Glint");
        this.setSettingDef("item_star_display", true, "Item Star Display", "Item Star Display");
        this.setSettingDef("override_health", false, "Override Health", "Override Health");
        this.setSettingDef("override_damage", false, "Override Damage", "Override Damage");
        this.setSettingDef("override_damage_show", true, "", "");
        this.setSettingDef("override_damage_shadow", false, "", "");
        this.setSettingDef("override_damage_depth", false, "", "");
        // Selects one of three formats, by index 0 to 2.
        this.setSettingDef("override_damage_format", 0, "Override Damage Format", "Override Damage Format", 0, 2);
        this.setSettingDef("box_color_livid", new Color(1426128895), "Livid Box Color", "Livid Box Color");
        this.setSettingDef("box_color_bat", new Color(1442775040), "Bat Box Color", "Bat Box Color");
        this.setSettingDef("box_color_shadowass", new Color(1426128895), "Shadow Assassin Box Color", "Shadow Assassin Box Color");
        this.setSettingDef("box_color_lostadv", new Color(1426128640), "Lost Adventurer Box Color", "Lost Adventurer Box Color");
        this.setSettingDef("box_color_star", new Color(1442840320), "Starred Mob Box Color", "Starred Mob Box Color");
        this.setSettingDef("box_color_fels", new Color(1442840575), "Fels Box Color", "Fels Box Color");
        this.setSettingDef("damage_normal", 1.0D, "Normal Damage Scale", "Normal Damage Scale", 0.1D, 2.0D);
        this.setSettingDef("damage_crit", 1.5D, "Critical Damage Scale", "Critical Damage Scale", 0.1D, 2.0D);
        this.setSettingDef("damage_range", 0.0D, "Damage Range", "Damage Range", 0.0D, 2.0D);
        this.setSettingDef("damage_height", 0.0D, "", "", -2.0D, 2.0D);
        this.setSettingDef("cmds_allow_private", false, "", "");
        this.setSettingDef("cmds_allow_party", false, "", "");
        this.setSettingDef("cmds_allow_guild", false, "", "");
        this.setSettingDef("cmds_enable_transfer", false, "", "");
        this.setSettingDef("cmds_enable_warp", false, "", "");
        this.setSettingDef("cmds_warp_time", 0, "", "", 0, 100);
        this.setSettingDef("cmds_enable_party", false, "", "");
        this.setSettingDef("cmds_enable_serverstats", false, "", "");
        this.setSettingDef("cmds_enable_quickstart", false, "", "");
        this.setSettingDef("cmds_enable_allinvite", false, "", "");
        this.setSettingDef("cmds_enable_private", false, "", "");
        this.setSettingDef("cmds_enable_invite", false, "", "");
        this.setSettingDef("cmds_enable_where", false, "", "");
        this.setSettingDef("cmds_enable_waypoint", false, "", "");
    }

    /**
     * Reads the setting from the static ModManager.modskb instance, not from this object. The
     * stored value must hold a format specifier for the commit. A value with no specifier comes
     * back unchanged, while a second %s makes String.format throw for a missing argument.
     */
    public static String getURL(String commit) {
        return String.format((String) ModManager.modskb.getSetting("neu_api_commitid"), commit);
    }

    public void onKeyBindEvent(KeyBindEvent event) {
        // Acts only on a key press, and only while a world is loaded.
        if (Registry.mc.theWorld != null && event.keyPressed && event.keyBind.equals(GameSetting.keyPreview)) {
            // When the crosshair is on a block or on empty space, entityHit is null, so the
            // instanceof test fails and the else branch tells the user.
            Entity ent = Registry.mc.objectMouseOver.entityHit;
            if (ent instanceof EntityPlayer) {
                EntityPlayer player = (EntityPlayer) ent;
                ItemStack inHand = player.inventory.getCurrentItem();
                // Armour slots count up from boots at 0 to helmet at 3.
                ItemStack helmet = player.inventory.armorItemInSlot(3);
                ItemStack chestplate = player.inventory.armorItemInSlot(2);
                ItemStack leggings = player.inventory.armorItemInSlot(1);
                ItemStack boots = player.inventory.armorItemInSlot(0);
                StringBuilder result = new StringBuilder();
                result.append("Name: ").append(player.getGameProfile().getName()).append("\n");
                result.append("UUID: ").append(player.getGameProfile().getId()).append("\n");
                result.append("Display: ").append(ent.getDisplayName()).append("\n");
                result.append("&b").append(player.getName()).append("'s Inventory: ");
                this.appendItem(result, inHand, "&a[I] ");
                this.appendItem(result, helmet, "&a[H] ");
                this.appendItem(result, chestplate, "&a[C] ");
                this.appendItem(result, leggings, "&a[L] ");
                this.appendItem(result, boots, "&a[B] ");
                // The whole report goes out as one message with embedded newlines.
                GameChat.send(result.toString());
            } else {
                GameChat.send("&cYou are not looking at a player!");
            }
        }

        if (Registry.mc.theWorld != null && event.keyPressed && event.keyBind.equals(GameSetting.keySendWaypointToParty)) {
            // The block coordinates the player stands in. For example, posX -3.7 is sent as -4.
            Client.CLIENT.game.chat().sendDirectly(String.format("/pc x: %d, y: %d, z: %d", (int) Math.floor(Registry.mc.thePlayer.posX), (int) Math.floor(Registry.mc.thePlayer.posY), (int) Math.floor(Registry.mc.thePlayer.posZ)));
        }

    }

    /**
     * Wraps one item as "&w{" + text + "}" + tag + "&r". The text is each escaped tooltip line
     * followed by a newline, and an empty slot gives "{Nothing}" instead.
     */
    private void appendItem(StringBuilder result, ItemStack stack, String tag) {
        if (stack == null) {
            result.append("&w{Nothing}").append(tag).append("&r");
        } else {
            List<String> lore = stack.getTooltip(Registry.mc.thePlayer, false, true);
            result.append("&w{");
            lore.forEach((o) -> {
                result.append(GameChat.escape(o)).append("\n");
            });
            // Drops the newline left after the last tooltip line, so the closing brace follows the
            // text directly; this relies on the tooltip having at least one line.
            result.deleteCharAt(result.length() - 1);
            result.append("}").append(tag).append("&r");
        }

    }
}
