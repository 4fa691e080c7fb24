/*
 * Registers a set of on-screen information readouts and keeps the shared data some of them read:
 * recent click times and the local player's ping. For each readout, add declares a show toggle
 * plus colour, background, position, scale and format settings that depend on it, then registers
 * the readout with both the event and HUD managers. Presses of the attack and use-item bindings
 * append the current time to one of two static queues. Both queues are trimmed of entries one
 * second old or more on every counted click and every tick, so their sizes read as clicks per
 * second. Each tick also refreshes responseTime from the player's own tab-list entry. The queues
 * are only created in init, so counting clicks before init reaches null queues.
 */
package dratetec.legacyyqlossclient.mod.impl;

import java.util.LinkedList;
import java.util.Queue;

import net.minecraft.client.network.NetworkPlayerInfo;

import dratetec.legacyyqlossclient.Registry;
import dratetec.legacyyqlossclient.event.EventManager;
import dratetec.legacyyqlossclient.event.impl.KeyBindEvent;
import dratetec.legacyyqlossclient.event.impl.TickEvent;
import dratetec.legacyyqlossclient.gui.hud.HUDManager;
import dratetec.legacyyqlossclient.mod.Mod;
import dratetec.legacyyqlossclient.mod.impl.hud.HudCPS;
import dratetec.legacyyqlossclient.mod.impl.hud.HudFPS;
import dratetec.legacyyqlossclient.mod.impl.hud.HudHeight;
import dratetec.legacyyqlossclient.mod.impl.hud.HudMap;
import dratetec.legacyyqlossclient.mod.impl.hud.HudMod;
import dratetec.legacyyqlossclient.mod.impl.hud.HudPing;
import dratetec.legacyyqlossclient.mod.impl.hud.HudProt;
import dratetec.legacyyqlossclient.mod.impl.hud.HudResource;
import dratetec.legacyyqlossclient.mod.impl.hud.HudRotation;
import dratetec.legacyyqlossclient.mod.impl.hud.HudTPS;
import dratetec.legacyyqlossclient.mod.impl.hud.HudX;
import dratetec.legacyyqlossclient.mod.impl.hud.HudY;
import dratetec.legacyyqlossclient.mod.impl.hud.HudZ;
import dratetec.legacyyqlossclient.type.Color;
import dratetec.legacyyqlossclient.util.StringUtil;
import dratetec.yqlossclient.Client;

public class ModF3HUD extends Mod {
    /**
     * Holds left-click times in milliseconds; times are appended as they happen, so the oldest
     * sits at the head, which lets trimming stop at the first recent entry.
     */
    public static Queue<Long> lcpsqueue;
    public static Queue<Long> rcpsqueue;
    /**
     * Eight compass labels in 45-degree steps, running from south through west, north and east,
     * each naming the axis directions that moving that way changes.
     */
    public static final String[] rotStrs = new String[] {
            "S (Z++)",
            "SW (X-Z+)",
            "W (X--)",
            "NW (X-Z-)",
            "N (Z--)",
            "NE (X+Z-)",
            "E (X++)",
            "SE (X+Z+)"
    };

    @Override
    public void setInfo() {
        modid = "hud";
        descen = "Information HUDs";
        desczh = "信息显示";
    }

    /**
     * A null readout returns before any setting is made. Every setting id is prefixed with name,
     * and all but the show toggle list name_show as their dependency. The Chinese labels are
     * trimmed because some descriptions begin with a space, which would lead the label when the
     * description comes first.
     */
    private void add(String name, HudMod hud, String descen, String desczh) {
        if (hud == null) { return; }
        setSettingDef(name + "_show", false, "Display " + descen, ("显示" + desczh).trim(), "Show");
        setSettingDef(name + "_color", new Color(0xFFFFFFFF), StringUtil.en(descen) + " color", (desczh + "颜色").trim(), "Show", name + "_show");
        setSettingDef(name + "_bgcolor", new Color(0x33000000), StringUtil.en(descen) + " background color", (desczh + "背景颜色").trim(), "Show", name + "_show");
        setSettingDef(name + "_pos", hud.getDefaultPos(), "Position of " + descen, (desczh + "显示位置").trim(), "Show", name + "_show");
        // Scale defaults to step 7 within the range 0 to 13.
        setSettingDef(name + "_scale", 7, "Scale of " + descen, (desczh + "缩放").trim(), 0, 13, "Show", name + "_show");
        setSettingDef(name + "_format", hud.getDefaultFormat(), "Format of " + descen, (desczh + "文本格式").trim(), "Show", name + "_show");
        EventManager.register(hud);
        HUDManager.register(hud);
    }

    @Override
    public void init() {
        super.init();

        Client.CLIENT.eventManager.register(new BedwarsBotCommand(Client.CLIENT));

        // Calling init again replaces both static queues, dropping any clicks already counted.
        lcpsqueue = new LinkedList<>();
        rcpsqueue = new LinkedList<>();

        setSettingDef("On", false, "Enable this Mod", "开启此 Mod");

        add("posx",     new HudX        (this),                     "X coordinate",         " X 坐标");
        add("posy",     new HudY        (this),                     "Y coordinate",         " Y 坐标");
        add("posz",     new HudZ        (this),                     "Z coordinate",         " Z 坐标");
        add("rot",      new HudRotation (this),                     "rotation",             "方向");
        add("fps",      new HudFPS      (this),                     "FPS",                  "帧率");
        add("cps",      new HudCPS      (this),                     "CPS",                  "点击速度");
        add("ping",     new HudPing     (this),                     "ping",                 "延迟");
        add("prot",     new HudProt     (this),                     "Protection",           "保护等级");
        add("map",      new HudMap      (this),                     "Bedwars map",          "起床战争地图");
        add("height",   new HudHeight   (this),                     "Bedwars map height limit", "起床战争地图建筑高度限制");
        add("res",      new HudResource (this),                     "Bedwars resources",    "起床战争资源");
        add("tps",      new HudTPS      (this),                     "TPS",                  " TPS");
        add("debug",    new HudDebug    (this, "debug"),            "dbg",                  "dbg");
    }

    // interpolates between the previous and current tick value
    public static double partial(double previous, double current) {
        // A partial tick of 0 gives previous and 1 gives current. For example, 10 and 14 at 0.25 give 11.
        return previous + (current - previous) * Registry.mc.timer.renderPartialTicks;
    }

    // drops clicks older than one second
    private static void clearqueue(long clk) {
        // An entry exactly 1000 ms old is dropped: a click at 5000 is removed at 6000 but kept at
        // 5999.
        while (!lcpsqueue.isEmpty() && lcpsqueue.peek() + 1000 <= clk) {
            lcpsqueue.poll();
        }
        while (!rcpsqueue.isEmpty() && rcpsqueue.peek() + 1000 <= clk) {
            rcpsqueue.poll();
        }
    }

    /**
     * Stamps the click, then trims both queues, not only the one given.
     */
    public static void countcps(Queue<Long> queue) {
        long clk = System.currentTimeMillis();
        queue.offer(clk);
        clearqueue(clk);
    }

    /**
     * Only presses are counted; releases of either binding are ignored.
     */
    public void onKeyBindEvent(KeyBindEvent event) {
        if (event.keyPressed) {
            if (event.keyBind.equals(Registry.mc.gameSettings.keyBindAttack)) {
                countlcps();
            } else if (event.keyBind.equals(Registry.mc.gameSettings.keyBindUseItem)) {
                countrcps();
            }
        }
    }

    public static void countlcps() {
        countcps(lcpsqueue);
    }

    public static void countrcps()
    {
        countcps(rcpsqueue);
    }

    /**
     * Stays -1 until a lookup finds the player, and goes back to -1 whenever the player's name is
     * missing from the tab list.
     */
    public static int responseTime = -1;

    /**
     * Needs thePlayer to be non-null. It resets before searching, so a stale value never survives
     * a failed lookup, and it stops at the first exact name match.
     */
    public void updatePing() {
        String name = Registry.mc.thePlayer.getName();
        responseTime = -1;
        for (NetworkPlayerInfo info : Registry.mc.thePlayer.sendQueue.getPlayerInfoMap()) {
            if (name.equals(info.getGameProfile().getName())) {
                responseTime = info.getResponseTime();
                break;
            }
        }
    }

    /**
     * Refreshes before returning, so callers get the current value rather than the one from the
     * last tick.
     */
    public int getResponseTime() {
        updatePing();
        return responseTime;
    }

    public void onTickEvent(TickEvent event) {
        // Trimming here as well lets the counts fall to zero when clicking stops; without it, old
        // entries would stay until the next click.
        clearqueue(System.currentTimeMillis());
        // The ping HUD reads responseTime, so it is refreshed here once per tick.
        if (Registry.mc != null && Registry.mc.thePlayer != null) updatePing();
    }
}
