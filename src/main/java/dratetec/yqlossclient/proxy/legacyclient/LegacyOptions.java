/*
 * Static accessors for named settings held by ModManager.modskb. Each boolean method reads one
 * fixed key through getSettingOn. SKB_cmds_warp_time reads its key through getSetting and casts
 * the result to int. send_completion_packet uses a throwaway GuiChat to issue a chat
 * tab-completion request for the given text.
 */
package dratetec.yqlossclient.proxy.legacyclient;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiChat;

import dratetec.legacyyqlossclient.mod.ModManager;

public class LegacyOptions {
  /**
   * Each key string must match the name the setting has on modskb, or the lookup reads a different
   * or absent setting.
   */
  public static boolean SKB_cmds_allow_private() {
    return ModManager.modskb.getSettingOn("cmds_allow_private");
  }

  public static boolean SKB_cmds_allow_party() {
    return ModManager.modskb.getSettingOn("cmds_allow_party");
  }

  public static boolean SKB_cmds_allow_guild() {
    return ModManager.modskb.getSettingOn("cmds_allow_guild");
  }

  public static boolean SKB_cmds_enable_transfer() {
    return ModManager.modskb.getSettingOn("cmds_enable_transfer");
  }

  public static boolean SKB_cmds_enable_warp() {
    return ModManager.modskb.getSettingOn("cmds_enable_warp");
  }

  public static boolean SKB_cmds_enable_party() {
    return ModManager.modskb.getSettingOn("cmds_enable_party");
  }

  public static boolean SKB_cmds_enable_invite() {
    return ModManager.modskb.getSettingOn("cmds_enable_invite");
  }

  public static boolean SKB_cmds_enable_where() {
    return ModManager.modskb.getSettingOn("cmds_enable_where");
  }

  public static boolean SKB_cmds_enable_serverstats() {
    return ModManager.modskb.getSettingOn("cmds_enable_serverstats");
  }

  public static boolean SKB_cmds_enable_quickstart() {
    return ModManager.modskb.getSettingOn("cmds_enable_quickstart");
  }

  public static boolean SKB_cmds_enable_allinvite() {
    return ModManager.modskb.getSettingOn("cmds_enable_allinvite");
  }

  public static boolean SKB_cmds_enable_private() {
    return ModManager.modskb.getSettingOn("cmds_enable_private");
  }

  public static boolean SKB_cmds_enable_waypoint() {
    return ModManager.modskb.getSettingOn("cmds_enable_waypoint");
  }

  public static int SKB_cmds_warp_time() {
    return (int)ModManager.modskb.getSetting("cmds_warp_time");
  }

  public static void send_completion_packet(String s) {
    GuiChat guiChat = new GuiChat();
    // Gives the screen its Minecraft reference and a size before the request is sent. The screen
    // is never displayed here.
    guiChat.setWorldAndResolution(Minecraft.getMinecraft(), 1920, 1080);
    guiChat.sendAutocompleteRequest(s);
  }
}
