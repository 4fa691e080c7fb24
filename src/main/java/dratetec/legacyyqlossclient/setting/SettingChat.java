/*
 * Runs the client's dot-prefixed chat commands and the chat-box shortcuts. command() splits the
 * text on spaces, picks a branch by the lowercased first word, and prints framed replies through
 * send(). Those replies are built from GameChat markup with escaped, clickable command payloads,
 * so a player can navigate .list, then .options, then .set by clicking. Most branches read or
 * write shared static state: mod settings in ModManager, party and message trackers, waypoints and
 * the game settings. Any exception, including a missing argument, ends in a single red error
 * message. A key binding opens the chat pre-filled with "." so these commands can be typed.
 */
package dratetec.legacyyqlossclient.setting;

import io.github.moulberry.notenoughupdates.NotEnoughUpdates;
import io.github.moulberry.notenoughupdates.profileviewer.GuiProfileViewer;
import io.github.quantizr.dungeonrooms.DungeonRooms;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiChat;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.item.ItemStack;
import net.minecraft.util.BlockPos;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumChatFormatting;

import dratetec.legacyyqlossclient.Registry;
import dratetec.legacyyqlossclient.event.ICallable;
import dratetec.legacyyqlossclient.event.impl.KeyBindEvent;
import dratetec.legacyyqlossclient.gui.GuiModSettings;
import dratetec.legacyyqlossclient.mod.Mod;
import dratetec.legacyyqlossclient.mod.ModManager;
import dratetec.legacyyqlossclient.skyblock.solver.wishingcompass.WishingCompass;
import dratetec.legacyyqlossclient.skyblock.waypoint.Waypoint;
import dratetec.legacyyqlossclient.type.Color;
import dratetec.legacyyqlossclient.util.GameChat;
import dratetec.legacyyqlossclient.util.StringUtil;
import dratetec.legacyyqlossclient.util.https.impl.HypixelLevelGet;
import dratetec.legacyyqlossclient.util.hypixel.GuessTheBuildUtil;
import dratetec.legacyyqlossclient.util.hypixel.HeightOverlayUtil;
import dratetec.legacyyqlossclient.util.hypixel.KillCounterUtil;
import dratetec.legacyyqlossclient.util.hypixel.MessageUtil;
import dratetec.legacyyqlossclient.util.hypixel.PartyUtil;
import dratetec.yqlossclient.proxy.thirdparty.rawinput.RawInput;
import dratetec.yqlossclient.type.Tuple2;
import dratetec.yqlossclient.util.MathUtil;

import ralsatra.test.TestGuiScreen;

public class SettingChat implements ICallable
{
    /**
     * Indent unit for send(); each level of indent adds four spaces in front of the message.
     */
    private static final String tab = "    ";
    /**
     * Adds `indent` copies of the tab prefix to the message before sending it, so indent 0 sends
     * it unchanged.
     */
    private static void send(int indent, String s)
    {
        for (int i = 0;i < indent;i++)
        {
            s = tab + s;
        }
        GameChat.send(s);
    }
    /**
     * Escapes markup characters so the text is shown literally rather than read as formatting; it
     * is used on every user- or mod-supplied string put into a reply.
     */
    private static String esc(String s)
    {
        return GameChat.escape(s);
    }
    /**
     * When colorByState is true the name is green or red by the mod's on state; otherwise aqua. Each brace
     * payload is escaped, and the names inside it are escaped again, so markup characters in a
     * name survive both parsing passes.
     */
    private static String modstr(String modname, boolean colorByState)
    {
        Mod mod = ModManager.loadMod(modname);
        String style = (colorByState ? (mod.isOn() ? "&a" : "&c") : "&b");
        return "&r" + style + "&w{" + esc(style + esc(mod.getDesc())) + "}&u{" + esc(".options " + esc(modname)) + "}&i{" + esc(".set " + esc(modname)) + "}" + esc(modname + "(" + mod.getDesc() + ")") + "&r";
    }
    /**
     * Builds a colored setting name whose &u payload is ".set <mod> <layer> " with a trailing
     * space, so only the value has to be added. Both names are escaped twice, just like in modstr.
     */
    private static String settingstr(String modname, String layername, String style)
    {
        return "&r" + style + "&u{" + esc(".set " + esc(modname) + " " + esc(layername) + " ") +"}" + esc(layername) + "&r";
    }

    /**
     * Picks the display color from the value's runtime type: green or red for true or false, gold
     * for a Color, and aqua for anything else.
     */
    private static String objcolor(Object o)
    {
        return (o instanceof Boolean ? ((Boolean) o ? "&a" : "&c") : (o instanceof Color ? "&6" : "&b"));
    }

    public static void command(String msg)
    {
        try
        {
            // Splitting on single spaces leaves an empty token between doubled spaces and drops
            // trailing empty tokens, so "set m  x" gives an empty third token while "set m " gives
            // only two tokens.
            String[] cmdArgs = msg.split(" ");
            cmdArgs[0] = cmdArgs[0].toLowerCase();
            String com;
            if ("list".equals(cmdArgs[0]))
            {
                send(0, "--------------------------------");
                // Lists mods in alphabetical order and skips any whose showSettings flag is false.
                String[] keySet = ModManager.getMods().keySet().toArray(new String[0]);
                Arrays.sort(keySet);
                for (String name : keySet)
                {
                    Mod mod0 = ModManager.loadMod(name);
                    if (mod0.showSettings)
                    {
                        com = !mod0.isOn() ? "&c" : "&a";
                        send(1, modstr(name, true));
                    }
                }
                send(0, "--------------------------------");
            }
            else if ("options".equals(cmdArgs[0]))
            {
                send(0, "--------------------------------");
                Mod mod0 = ModManager.loadMod(cmdArgs[1]);
                // The page argument is 1-based for the user and 0-based here; a missing or
                // non-positive page becomes the first page.
                int page = cmdArgs.length <= 2 ? 0 : Integer.parseInt(cmdArgs[2]) - 1;
                if (page < 0) page = 0;
                if (mod0 == null) throw new Exception("No such Mod");
                String[] layerNames = mod0.getSettings().keySet().toArray(new String[0]);
                // This is the last valid page index, ten settings per page: 25 settings give
                // (24)/10 = 2, so pages 0 to 2. With no settings, integer division truncates -1/10
                // to 0.
                int limit = (layerNames.length - 1) / 10;
                if (page > limit) page = limit;
                Arrays.sort(layerNames);
                // Page index 1 shows sorted entries 10 to 19, and stops early at the end of the
                // array.
                for (int i = page * 10;i < page * 10 +10 && i < layerNames.length;i++)
                {
                    String layerName = layerNames[i];
                    Object layerValue = mod0.getSetting(layerName);
                    String layer = StringUtil.toString(layerValue);
                    String style = objcolor(layerValue);
                    send(1, settingstr(cmdArgs[1], layerName, style) + " = " + style + esc(layer));
                }
                // The "previous" link passes the 0-based index, which command() reads back as a
                // 1-based page, so it lands one page earlier. For example, index 2 gives ".options
                // m 2", which becomes index 1. The "next" link passes index+2 and is clamped by
                // limit. The total is the ceiling of count/10, so 25 settings give 3 pages.
                send(0, "&e&u{" + esc(".options " + esc(cmdArgs[1]) + " " + page) + "}<Previous Page&r&f | Page " + (page + 1) + "/" + ((9 + layerNames.length) / 10) + " | &e&u{" + esc(".options " + esc(cmdArgs[1]) + " " + (page + 2)) + "}Next Page>");
                send(0, "--------------------------------");
            }
            else if ("set".equals(cmdArgs[0]))
            {
                send(0, "--------------------------------");
                Mod mod0 = ModManager.loadMod(cmdArgs[1]);
                if (mod0 == null) throw new Exception("No such Mod");
                // With no setting name, or an empty one from doubled spaces, the mod's "On"
                // setting is toggled. The color and word are then read after the toggle, so they
                // show the new state.
                if (cmdArgs.length <= 2 || cmdArgs[2].equals(""))
                {
                    String col;
                    mod0.toggleSetting("On");
                    col = !mod0.isOn() ? "&c" : "&a";
                    com = !mod0.isOn() ? "off" : "on";
                    send(1, col + "Toggled " + modstr(cmdArgs[1], false) + col + " " + com);
                }
                else
                {
                    Object value = mod0.getSetting(cmdArgs[2]);
                    // The first character of the current value's string form is reused as a type
                    // marker, so the new text is parsed as the same kind of value that was stored
                    // before.
                    char type = StringUtil.toString(value).charAt(0);
                    // Without a value the setting is toggled. The cast to Boolean means a
                    // non-boolean setting ends in the error message. The color and word are taken
                    // from the old value, so an old true prints red "off".
                    if (cmdArgs.length == 3 || cmdArgs[3].equals(""))
                    {
                        String col = ((Boolean)value) ? "&c" : "&a";
                        String state = ((Boolean)value) ? "off" : "on";
                        mod0.toggleSetting(cmdArgs[2]);
                        send(1, col + "Toggled " + modstr(cmdArgs[1], true) + "." + settingstr(cmdArgs[1], cmdArgs[2], col) + " " + col + state);
                    }
                    else
                    {
                        // Only this one token is used, so "&." stands for a space, "&&" for "&",
                        // and "&_" is dropped, which allows an empty value. Example: "a&.b"
                        // becomes "a b".
                        // "&&" is read first, so "&&." is "&." and not "& ".
                        cmdArgs[3] = cmdArgs[3].replace("&&", "\0");
                        cmdArgs[3] = cmdArgs[3].replaceAll("&\\.", " ");
                        cmdArgs[3] = cmdArgs[3].replaceAll("&_", "");
                        cmdArgs[3] = cmdArgs[3].replace("\0", "&");
                        // The type marker plus the decoded text goes to StringUtil.valueOf; a null
                        // result, meaning the text did not parse for that type, is reported as a
                        // type error and nothing is stored.
                        Object newValue = StringUtil.valueOf(type + cmdArgs[3]);
                        if (newValue == null) throw new Exception("Type error");
                        String col = objcolor(newValue);
                        mod0.setSetting(cmdArgs[2], newValue);
                        send(1, "&eSet " + modstr(cmdArgs[1], true) + "." + settingstr(cmdArgs[1], cmdArgs[2], col) + " &eto " + col + esc(cmdArgs[3]));
                    }
                }
                send(0, "--------------------------------");
            }
            else if ("gui".equals(cmdArgs[0]))
            {
                Mod mod = ModManager.loadMod(cmdArgs[1]);
                if (mod == null) throw new Exception("No such Mod");
                Registry.mc.displayGuiScreen(new GuiModSettings(null, mod));
            }
            else if ("clear".equals(cmdArgs[0]) || "c".equals(cmdArgs[0]))
            {
                send(0, "--------------------------------");
                HypixelLevelGet.flushLevel();
                send(1, "&eCleared Hypixel stats cache!");
                send(0, "--------------------------------");
            }
            else if ("gc".equals(cmdArgs[0]))
            {
                send(0, "--------------------------------");
                System.gc();
                send(1, "&eCleared memory!");
                send(0, "--------------------------------");
            }
            else if ("hide".equals(cmdArgs[0]))
            {
                send(0, "--------------------------------");
                // Flips the global nickhider flag, then reads it back to report the new state.
                ModManager.modtog.toggleSetting("nickhider_On");
                if (ModManager.modtog.getSettingOn("nickhider_On")) send(1, "&eEnabled nickhider!");
                else send(1, "&eDisabled nickhider!");
                send(0, "--------------------------------");
            }
            else if ("hideas".equals(cmdArgs[0]))
            {
                send(0, "--------------------------------");
                String nick = cmdArgs[1];
                ModManager.modtog.setSetting("nickhider_nick", nick);
                send(1, "&eSet nick name to &b" + nick + "&e!");
                send(0, "--------------------------------");
            }
            else if ("clearheight".equals(cmdArgs[0]))
            {
                send(0, "--------------------------------");
                HeightOverlayUtil.heightMap = null;
                send(1, "&eCleared height limit cache!");
                send(0, "--------------------------------");
            }
            else if ("send".equals(cmdArgs[0]))
            {
                // Everything after the first five characters ("send ") is the message. "&|"
                // becomes a line break, and the result goes through GameChat.parseString before it
                // is sent.
                GameChat.send(GameChat.parseString(msg.substring(5).replaceAll("&\\|", "\n")));
            }
            else if ("sendraw".equals(cmdArgs[0]))
            {
                // Unlike "send", the text is sent without parseString. Math.min keeps a bare
                // "sendraw" from going past the end of the string.
                GameChat.send(msg.substring(Math.min(8, msg.length())).replaceAll("&\\|", "\n"));
            }
            else if ("pl".equals(cmdArgs[0])) //party list
            {
                send(0, "--------------------------------");
                StringBuilder output = new StringBuilder("&eParty Members (");
                output.append(PartyUtil.partyMembers.size()).append("): ");
                for (String player : PartyUtil.partyMembers) {
                    output.append(player).append(" ");
                }
                send(1, output.toString());

                // The header is flushed on the first member, and then a new "/p" line is started
                // for every fifth member. For example, seven members print "/p a b c d e" and "/p
                // f g". With no members, only the header is printed.
                output = new StringBuilder("&eCommands:");
                int playerN = 0;
                for (String player : PartyUtil.partyMembers) {
                    if (playerN++ % 5 == 0) {
                        send(1, output.toString().trim());
                        output = new StringBuilder("/p");
                    }
                    output.append(" ").append(player);
                }
                send(1, output.toString().trim());
                send(0, "--------------------------------");
            }
            else if ("clearparty".equals(cmdArgs[0]) || "pc".equals(cmdArgs[0])) //party clear
            {
                send(0, "--------------------------------");
                PartyUtil.partyMembers.clear();
                send(1, "&eCleared party list!");
                send(0, "--------------------------------");
            }
            else if ("guess".equals(cmdArgs[0]))
            {
                GuessTheBuildUtil.guess(cmdArgs[1].replaceAll(",", " "));
            }
            else if ("wp".equals(cmdArgs[0]))
            {
                // Coordinates are used only when all three follow the name (five tokens);
                // otherwise the position passed is null. A bare "wp" also passes a null name.
                BlockPos pos = (cmdArgs.length < 5 ? null : new BlockPos(Integer.parseInt(cmdArgs[2]), Integer.parseInt(cmdArgs[3]), Integer.parseInt(cmdArgs[4])));
                Waypoint.addWaypoint(cmdArgs.length == 1 ? null : cmdArgs[1], pos);
                send(0, "&aAdded waypoint!");
            }
            else if ("wph".equals(cmdArgs[0]))
            {
                // The player's double coordinates are floored to the containing block.
                BlockPos pos = new BlockPos(Registry.mc.thePlayer.posX, Registry.mc.thePlayer.posY, Registry.mc.thePlayer.posZ);
                Waypoint.addWaypoint(cmdArgs.length == 1 ? null : cmdArgs[1], pos);
                send(0, "&aAdded waypoint at " + pos + "!");
            }
            else if ("wpr".equals(cmdArgs[0]))
            {
                Waypoint.removeWaypoint(cmdArgs[1]);
                send(0, "&aRemoved waypoint " + cmdArgs[1] + "!");
            }
            else if ("wpc".equals(cmdArgs[0]))
            {
                Waypoint.removeWaypoint(null);
                send(0, "&aCleared waypoints!");
            }
            else if ("wc".equals(cmdArgs[0]))
            {
                WishingCompass.onCommand();
            }
            else if ("nbt".equals(cmdArgs[0]))
            {
                ItemStack item = Registry.mc.thePlayer.inventory.getCurrentItem();
                if(item != null) {
                    GameChat.send(item.getTagCompound().toString());
                } else {
                    GameChat.send("&cYou are not holding any item!");
                }
            }
            else if ("pv".equals(cmdArgs[0]))
            {
                String name = (cmdArgs.length == 1 ? Registry.mc.session.getUsername() : cmdArgs[1]);
                // The profile is looked up with a callback. On success its cache is reset, and the
                // viewer is handed to the library's openGui field instead of being shown directly
                // here.
                NotEnoughUpdates.profileViewer.getProfileByName(name, profile -> {
                    if(profile == null) {
                        Minecraft.getMinecraft().thePlayer.addChatMessage(new ChatComponentText(EnumChatFormatting.RED + "Invalid player name/api key. Maybe api is down? Try /api new."));
                    } else {
                        profile.resetCache();
                        NotEnoughUpdates.INSTANCE.openGui = new GuiProfileViewer(profile);
                    }
                });
            }
            else if ("rescan".equals(cmdArgs[0]))
            {
                GameChat.send("&eRescanning mouse...");
                RawInput.rescanMouse();
            }
            else if ("loadskb".equals(cmdArgs[0])) // load skyblock
            {
                //init NEU if not already
                if (!Registry.neuEnabled) {
                    // Each library is set up at most once per session. The enabled flag is set
                    // only after the handlers are registered and init returns, so if init fails
                    // the next call tries again.
                    Registry.neuNEU = NotEnoughUpdates.INSTANCE;
                    Registry.neuHandlers();
                    Registry.neuNEU.preinit();
                    Registry.neuEnabled = true;
                }
                if (!Registry.drEnabled) {
                    Registry.drDR = new DungeonRooms();
                    Registry.drHandlers();
                    Registry.drDR.init();
                    Registry.drEnabled = true;
                }
            }
            else if ("sun".equals(cmdArgs[0]))
            {
                // The arguments are ambient, diffuse, sun elevation theta and azimuth phi, with
                // both angles in degrees.
                double ambient = Double.parseDouble(cmdArgs[1]);
                double diffuse = Double.parseDouble(cmdArgs[2]);
                double theta = Double.parseDouble(cmdArgs[3]) * Math.PI / 180;
                double phi = Double.parseDouble(cmdArgs[4]) * Math.PI / 180;
                // Each face gets ambient plus diffuse times the positive part of the sun direction
                // along its normal, passed through MathUtil.limit with bounds 0 and 1. factZ is
                // |cos theta|, the horizontal share that scales the four side faces.
                double factUp = MathUtil.limit(ambient + diffuse * Math.max(Math.sin(theta), 0), 0, 1);
                double factDown = MathUtil.limit(ambient + diffuse * Math.max(Math.sin(-theta), 0), 0, 1);
                double factZ = Math.abs(Math.sin(Math.PI / 2 - theta));
                double factEast = MathUtil.limit(ambient + diffuse * factZ * Math.max(Math.sin(phi), 0), 0, 1);
                double factWest = MathUtil.limit(ambient + diffuse * factZ * Math.max(Math.sin(-phi), 0), 0, 1);
                double factSouth = MathUtil.limit(ambient + diffuse * factZ * Math.max(Math.sin(phi - Math.PI / 2), 0), 0, 1);
                double factNorth = MathUtil.limit(ambient + diffuse * factZ * Math.max(Math.sin(Math.PI / 2 - phi), 0), 0, 1);
                // Factors are stored as whole percentages, truncated. For example, ambient 0.4,
                // diffuse 0.6, theta 30 and phi 90 give up 70, down 40, east 0.4+0.6·0.866 = 91,
                // and west, south and north 40. "other" reuses the up factor.
                ModManager.modtog.setSetting("light_face_up", (int) (factUp * 100));
                ModManager.modtog.setSetting("light_face_down", (int) (factDown * 100));
                ModManager.modtog.setSetting("light_face_east", (int) (factEast * 100));
                ModManager.modtog.setSetting("light_face_west", (int) (factWest * 100));
                ModManager.modtog.setSetting("light_face_south", (int) (factSouth * 100));
                ModManager.modtog.setSetting("light_face_north", (int) (factNorth * 100));
                ModManager.modtog.setSetting("light_face_other", (int) (factUp * 100));
            }
            else if ("lb".equals(cmdArgs[0]))
            {
                send(0, "");
                send(0, "Kills Leaderboard");
                // The kill counts are copied into tuples and sorted from highest count to lowest.
                List<Tuple2<String, Integer>> leaderboard = KillCounterUtil.killCounter.entrySet().stream().map((p) -> new Tuple2<>(p.getKey(), p.getValue())).sorted((p1, p2) -> p2.b - p1.b).collect(Collectors.toList());
                for (Tuple2<String, Integer> entry : leaderboard) {
                    send(1, String.format("%d - %s", entry.b, entry.a));
                }
                send(0, "");
            }
            else if ("sens".equals(cmdArgs[0]))
            {
                double sensitivity = Double.parseDouble(cmdArgs[1]);
                // The entered value is divided by 200, so 100 becomes 0.5. Saving the options
                // keeps the value after a restart.
                Registry.mc.gameSettings.mouseSensitivity = (float) (sensitivity/200);
                Registry.mc.gameSettings.saveOptions();
            }
            else if ("savemc".equals(cmdArgs[0]))
            {
                Registry.mc.gameSettings.saveOptions();
            }
            else if ("testgui".equals(cmdArgs[0]))
            {
                Registry.mc.displayGuiScreen(new TestGuiScreen());
            }
        }
        catch (Throwable e)
        {
            send(0, "&cAn error has occurred!");
            send(1, "&c" + esc(e.getLocalizedMessage()));
        }
    }
    /**
     * Called with the chat-box text. When auto-replace is on, an exact ".r ", ".s " or ".p " (any
     * case) is replaced with a whisper command to the matching remembered player. Nothing happens
     * if that player is null, and any exception is ignored.
     */
    public static void onType(String s, GuiTextField chat)
    {
        try
        {
            if (ModManager.modtog.getSettingOn("autoreplace_On"))
            {
                s = s.toLowerCase();
                if (".r ".equals(s) && MessageUtil.lastReceivedFrom != null)
                {
                    chat.setText(String.format("/w %s ", MessageUtil.lastReceivedFrom));
                }
                else if (".s ".equals(s) && MessageUtil.lastSentTo != null)
                {
                    chat.setText(String.format("/w %s ", MessageUtil.lastSentTo));
                }
                else if (".p ".equals(s) && MessageUtil.lastPartyFrom != null)
                {
                    chat.setText(String.format("/w %s ", MessageUtil.lastPartyFrom));
                }
            }
        }
        catch (Exception e)
        {

        }
    }
    /**
     * Releases every held key before opening the chat pre-filled with ".", so movement keys held
     * at that moment do not stay pressed behind the chat screen.
     */
    public void onKeyBindEvent(KeyBindEvent event) {
        if (event.keyPressed && event.keyBind.equals(GameSetting.keyClientCommand)) {
            KeyBinding.unPressAllKeys();
            Registry.mc.displayGuiScreen(new GuiChat("."));
        }
    }
}
