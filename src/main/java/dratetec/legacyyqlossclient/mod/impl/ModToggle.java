/*
 * Declares the defaults of the "tog" mod, which draws nothing itself and acts as a shared store of
 * switches and values for the crosshair, FOV, cursor, nick hider, auto text, Hypixel helpers and
 * web lookups. setInfo() gives the id and the two display names. init() runs the base setup, then
 * declares every setting with its default, English and Chinese descriptions, a minimum and maximum
 * for numbers, and trailing group and switch names. A value already saved in Setting under "tog"
 * takes the place of the default declared here, so a changed default only reaches setups that have
 * no saved value.
 */
package dratetec.legacyyqlossclient.mod.impl;

import dratetec.legacyyqlossclient.mod.Mod;
import dratetec.legacyyqlossclient.type.Color;

/**
 * Holds the client-wide switches and values that the utilities read through ModManager.modtog:
 * Hypixel helpers, crosshair, FOV, cursor, nick hider, auto text messages and web addresses. Its
 * own "On" only gates the HUD layout key.
 */
public class ModToggle extends Mod {
    /**
     * The modid is the outer key of this mod's saved values in Setting and the id other code uses
     * to find this mod, so changing it leaves every saved "tog" value unread.
     */
    @Override
    public void setInfo() {
        modid = "tog";
        descen = "Toggles";
        desczh = "功能开关";
    }

    /**
     * The base init() runs before any definition. Each later call reads as setting name, default,
     * English text, Chinese text, then a minimum and maximum for numbers, then group and switch
     * names.
     */
    @Override
    public void init() {
        super.init();

        // On by default, unlike the HUD mods: it only lets the HUD layout key work.
        setSettingDef("On", true, "Enable this Mod (HUD layout key)", "开启此 Mod（HUD 布局按键）");

        // General
        setSettingDef("enable_no_roman", false, "Show levels as numbers instead of Roman numerals", "等级显示为数字而不是罗马数字");
        setSettingDef("viaversion_On", false, "Load ViaVersion (after a restart)", "加载 ViaVersion（重启后生效）");
        setSettingDef("color_hud_border", new Color(0xFFFFFFFF), "HUD outline color in the HUD layout screen", "HUD 布局界面中的 HUD 边框颜色", "Show");
        // The drag colour differs from the border colour so that the HUD being moved stands out
        // from the others in the layout screen.
        setSettingDef("color_hud_drag", new Color(0xFF00FF00), "Outline color of the HUD being dragged", "正在拖动的 HUD 的边框颜色", "Show");
        // Setting descriptions show as tooltips on the settings screen only at this exact value.
        setSettingDef("zzzzzzzzzzzzzzzzz", 0, "Set to 114514 to show setting descriptions", "设为 114514 以显示设置说明", 0, 114514);
        // The value is a length in ticks from 0 to 20. 0 is a separate mode that leaves the length
        // to potion effects; it is not the shortest swing.
        setSettingDef("helditem_swingspeed", 0, "Arm swing length in ticks (0: by potion effects)", "挥手动画时长（刻，0 为按状态效果）", 0, 20);
        // Only the three prefixes ".r ", ".s " and ".p ", each with its trailing space, are named,
        // and all three go to the same last player.
        setSettingDef("autoreplace_On", false, "Replace \".r \", \".s \" and \".p \" in chat with a /w to the last player", "聊天中 \".r \"、\".s \"、\".p \" 替换为私聊上一位玩家", "autoreplace");

        // Auto text: key binding n sends autotext_msg_n
        for (int i = 1; i <= 20; i++) {
            // Declares autotext_msg_1 to autotext_msg_20 to match the twenty
            // GameSetting.autoTextKeyBindings. The two counts must change together, or a key would
            // look up a setting that was never declared here.
            setSettingDef("autotext_msg_" + i, "", "Message sent by auto text key " + i, "自动文本按键 " + i + " 发送的消息", "autotext");
        }

        // Nick hider
        setSettingDef("nickhider_On", false, "Hide your name", "隐藏你的名字", "nickhider");
        // The default "You" is shown in place of the player's name. This entry names nickhider_On
        // as its switch, like the other settings that depend on a switch.
        setSettingDef("nickhider_nick", "You", "Name shown instead of yours", "替代你的名字显示的文本", "nickhider", "nickhider_On");

        // In-game cursor
        setSettingDef("ingamecursor_texture", "yqlossclient/cursor.png", "Texture of the in-game cursor", "游戏内光标贴图", "Show", "ingamecursor");
        // The size is in pixels with a range of 1 to 128, and the texture path above it is a
        // string with the default under yqlossclient/.
        setSettingDef("ingamecursor_size", 32, "Size of the in-game cursor in pixels", "游戏内光标大小（像素）", 1, 128, "Show", "ingamecursor");

        // Crosshair
        setSettingDef("crosshair_On", false, "Custom crosshair", "自定义准星", "Show", "crosshair");
        // Unlike the crosshair settings after it, this one names no crosshair_On switch, because
        // it changes the game's own crosshair and not the custom one.
        setSettingDef("crosshair_invert", true, "Invert the colors behind the vanilla crosshair", "原版准星反色显示", "Show", "crosshair");
        // Worked values: -1 gives 3/4, 0 gives 2/3, -2 gives 1/2, and the minimum -4 gives 1/4.
        // The description gives no rule for 1 to 4.
        setSettingDef("crosshair_scale", 1, "Crosshair scale (-1: 3/4, 0: 2/3, n < -1: 1/-n)", "准星缩放（-1 为 3/4，0 为 2/3，小于 -1 的 n 为 1/-n）", -4, 4, "Show", "crosshair");
        // Codes run from 0 to 2. The size and colour after it describe this dot, while the type_
        // settings describe the lines.
        setSettingDef("crosshair_dot", 0, "Center dot (0: none, 1: square, 2: diamond)", "中心点（0 无，1 方形，2 菱形）", 0, 2, "Show", "crosshair", "crosshair_On");
        setSettingDef("crosshair_dot_size", 1.0D, "Center dot size", "中心点大小", 0.0D, 10.0D, "Show", "crosshair", "crosshair_On");
        setSettingDef("crosshair_dot_color", new Color(0xFFFFFFFF), "Center dot color", "中心点颜色", "Show", "crosshair", "crosshair_On");
        setSettingDef("crosshair_type", 1, "Crosshair shape (0: none, 1: cross, 2: X, 3: arrow, 4: frame, 5: square)", "准星形状（0 无，1 十字，2 X 形，3 箭头，4 方框，5 方块）", 0, 5, "Show", "crosshair", "crosshair_On");
        // The expansion runs from 0 to 5. The default of 0 means nothing opens while swinging or
        // drawing a bow.
        setSettingDef("crosshair_type_expand", 0.0D, "How far the crosshair opens while swinging or drawing a bow", "挥手或拉弓时准星张开的程度", 0.0D, 5.0D, "Show", "crosshair", "crosshair_On");
        // Lengths, gap, width and border are doubles, each with its own range. With the defaults,
        // the lines are 8 long with a gap of 2 and a width of 1.
        setSettingDef("crosshair_type_hori", 8.0D, "Horizontal length", "水平长度", 0.0D, 20.0D, "Show", "crosshair", "crosshair_On");
        setSettingDef("crosshair_type_vert", 8.0D, "Vertical length", "竖直长度", 0.0D, 20.0D, "Show", "crosshair", "crosshair_On");
        setSettingDef("crosshair_type_gap", 2.0D, "Gap in the middle", "中间间隙", 0.0D, 20.0D, "Show", "crosshair", "crosshair_On");
        setSettingDef("crosshair_type_width", 1.0D, "Line width", "线宽", 0.0D, 10.0D, "Show", "crosshair", "crosshair_On");
        setSettingDef("crosshair_type_border", 0.0D, "Border width", "边框宽度", 0.0D, 10.0D, "Show", "crosshair", "crosshair_On");
        setSettingDef("crosshair_type_color", new Color(0xFFFFFFFF), "Crosshair color", "准星颜色", "Show", "crosshair", "crosshair_On");
        // colorp replaces the crosshair colour while aiming at a player, and colorb is the colour
        // of the border.
        setSettingDef("crosshair_type_colorp", new Color(0xFFFF0000), "Crosshair color when aiming at a player", "瞄准玩家时的准星颜色", "Show", "crosshair", "crosshair_On");
        setSettingDef("crosshair_type_colorb", new Color(0xFF000000), "Crosshair border color", "准星边框颜色", "Show", "crosshair", "crosshair_On");

        // FOV changer: each state's fixed FOV, used while its dynamic effect is off
        setSettingDef("fovchanger_On", false, "FOV changer", "视场角调整", "fovchanger");
        // Each enable_ switch picks a dynamic effect, and every override_ FOV is limited to 10 to
        // 170 degrees. For example, sprinting with fovchanger_enable_speed off uses
        // fovchanger_override_sprint, which is 80 by default.
        setSettingDef("fovchanger_enable_speed", true, "FOV follows movement speed", "视场角随移动速度变化", "fovchanger", "fovchanger_On");
        setSettingDef("fovchanger_enable_bow", true, "FOV narrows while drawing a bow", "拉弓时视场角缩小", "fovchanger", "fovchanger_On");
        setSettingDef("fovchanger_enable_death", true, "FOV narrows after death", "死亡后视场角缩小", "fovchanger", "fovchanger_On");
        // nofov covers places where the game applies no FOV setting, and it defaults to 70 like
        // idle and death.
        setSettingDef("fovchanger_override_nofov", 70.0D, "FOV where the game uses no FOV setting", "不使用视场角设置之处的视场角", 10.0D, 170.0D, "fovchanger", "fovchanger_On");
        setSettingDef("fovchanger_override_idle", 70.0D, "FOV when standing or walking", "站立或行走时的视场角", 10.0D, 170.0D, "fovchanger", "fovchanger_On");
        setSettingDef("fovchanger_override_sprint", 80.0D, "FOV when sprinting", "疾跑时的视场角", 10.0D, 170.0D, "fovchanger", "fovchanger_On");
        setSettingDef("fovchanger_override_flight", 77.0D, "FOV when flying", "飞行时的视场角", 10.0D, 170.0D, "fovchanger", "fovchanger_On");
        // The defaults rise from walking at 70 through flying at 77 and sprinting at 80 to
        // sprinting while flying at 88. Water and Slowness narrow the view to 60.
        setSettingDef("fovchanger_override_sprint_flight", 88.0D, "FOV when sprinting while flying", "飞行疾跑时的视场角", 10.0D, 170.0D, "fovchanger", "fovchanger_On");
        setSettingDef("fovchanger_override_water", 60.0D, "FOV under water", "水下的视场角", 10.0D, 170.0D, "fovchanger", "fovchanger_On");
        setSettingDef("fovchanger_override_speed", 80.0D, "FOV with Speed", "速度效果时的视场角", 10.0D, 170.0D, "fovchanger", "fovchanger_On");
        setSettingDef("fovchanger_override_slowness", 60.0D, "FOV with Slowness", "缓慢效果时的视场角", 10.0D, 170.0D, "fovchanger", "fovchanger_On");
        setSettingDef("fovchanger_override_bow", 60.0D, "FOV when drawing a bow", "拉弓时的视场角", 10.0D, 170.0D, "fovchanger", "fovchanger_On");
        setSettingDef("fovchanger_override_death", 70.0D, "FOV after death", "死亡后的视场角", 10.0D, 170.0D, "fovchanger", "fovchanger_On");

        // Block face brightness in percent (the ".sun" command sets them)
        setSettingDef("light_face_up", 100, "Brightness of upward faces (%)", "朝上的面的亮度（%）", 0, 100, "Show", "light");
        // Each value is a percent of full brightness for one face direction, from 0 to 100. The
        // defaults (100 up, 50 down, 80 north and south, 60 east and west) match the game's own
        // face shading, and "other" covers faces with no direction.
        setSettingDef("light_face_down", 50, "Brightness of downward faces (%)", "朝下的面的亮度（%）", 0, 100, "Show", "light");
        setSettingDef("light_face_north", 80, "Brightness of north faces (%)", "朝北的面的亮度（%）", 0, 100, "Show", "light");
        setSettingDef("light_face_south", 80, "Brightness of south faces (%)", "朝南的面的亮度（%）", 0, 100, "Show", "light");
        setSettingDef("light_face_east", 60, "Brightness of east faces (%)", "朝东的面的亮度（%）", 0, 100, "Show", "light");
        setSettingDef("light_face_west", 60, "Brightness of west faces (%)", "朝西的面的亮度（%）", 0, 100, "Show", "light");
        setSettingDef("light_face_other", 100, "Brightness of other faces (%)", "其他面的亮度（%）", 0, 100, "Show", "light");

        // Hypixel helpers, all gated by hypixel_On
        setSettingDef("hypixel_On", false, "Hypixel helpers", "Hypixel 辅助功能", "hypixel");
        // These helpers name hypixel_On as their switch. Settings that belong to one helper name
        // that helper's switch instead; for example, hypixel_nick_pat names hypixel_nick.
        setSettingDef("hypixel_trapalarm", true, "Alert when a Miner Fatigue trap hits you", "中挖掘疲劳陷阱时提醒", "hypixel", "hypixel_On");
        setSettingDef("hypixel_potionnotify", true, "Count down the last seconds of Speed, Jump Boost and Invisibility", "速度、跳跃提升、隐身效果最后几秒倒计时", "hypixel", "hypixel_On");
        setSettingDef("hypixel_magicmilk", true, "Track Magic Milk", "记录魔法牛奶时间", "hypixel", "hypixel_On");
        setSettingDef("hypixel_friend", false, "Accept friend requests automatically", "自动接受好友请求", "hypixel", "hypixel_On");
        setSettingDef("hypixel_autocomplete", true, "Complete player names with Tab", "Tab 补全玩家名", "hypixel", "hypixel_On");
        setSettingDef("hypixel_accept", false, "Accept rank gifts automatically", "自动接受 Rank 礼物", "hypixel", "hypixel_On");
        setSettingDef("hypixel_nick", false, "Reroll random nicks automatically", "自动重新随机昵称", "hypixel", "hypixel_On");
        // The default pattern ".*" matches every nick. So in wanted mode every nick is kept, and
        // in unwanted mode every nick is turned down.
        setSettingDef("hypixel_nick_white", true, "The nick pattern lists wanted nicks (off: unwanted ones)", "昵称规则为想要的昵称（关闭为不想要的）", "hypixel", "hypixel_nick");
        setSettingDef("hypixel_nick_pat", ".*", "Nick pattern (regular expression)", "昵称规则（正则表达式）", "hypixel", "hypixel_nick");
        setSettingDef("hypixel_height", true, "Show the build height limit of Bed Wars maps", "显示起床战争地图建筑高度限制", "hypixel", "hypixel_On");
        // Red, green and blue are percents from 0 to 100 each. The defaults 100, 50 and 50 give a
        // red tint.
        setSettingDef("hypixel_height_r", 100, "Red of blocks at the height limit (%)", "高度限制处方块的红色（%）", 0, 100, "hypixel", "hypixel_height");
        setSettingDef("hypixel_height_g", 50, "Green of blocks at the height limit (%)", "高度限制处方块的绿色（%）", 0, 100, "hypixel", "hypixel_height");
        setSettingDef("hypixel_height_b", 50, "Blue of blocks at the height limit (%)", "高度限制处方块的蓝色（%）", 0, 100, "hypixel", "hypixel_height");
        setSettingDef("hypixel_autogg", false, "Say GG when a game ends", "游戏结束时自动发送 GG", "hypixel", "hypixel_On");
        setSettingDef("hypixel_autogg_msg", "/ac gg", "GG message", "GG 消息", "hypixel", "hypixel_autogg");
        setSettingDef("hypixel_autostats", false, "Send your Bed Wars game stats when a game ends", "游戏结束时发送本局起床战争数据", "hypixel", "hypixel_On");
        // A double from 0 to 10. At 0 the stats go out with no wait after the game ends.
        setSettingDef("hypixel_autostats_time", 2.0D, "Seconds before the stats are sent", "发送数据前等待的秒数", 0.0D, 10.0D, "hypixel", "hypixel_autostats");
        // ${kill}, ${fk} and ${bed} are the placeholders this default uses, and the default begins
        // with a chat command rather than plain text.
        setSettingDef("hypixel_autostats_msg", "/ac Kills: ${kill} Final Kills: ${fk} Beds: ${bed}", "Stats message (${kill}, ${fk}, ${bed})", "数据消息（${kill}、${fk}、${bed}）", "hypixel", "hypixel_autostats");
        setSettingDef("hypixel_killmsg", false, "Send a message on each kill", "击杀时发送消息", "hypixel", "hypixel_On");
        setSettingDef("hypixel_killmsg_kill", "/ac ${name} was killed", "Kill message (${name})", "击杀消息（${name}）", "hypixel", "hypixel_killmsg");
        setSettingDef("hypixel_killmsg_fk", "/ac ${name} was final killed", "Final kill message (${name})", "最终击杀消息（${name}）", "hypixel", "hypixel_killmsg");
        // The counted message adds ${number} to ${name}. Its effect below defaults to 4, while a
        // kill defaults to 1 and a final kill to 3, all within codes 0 to 8.
        setSettingDef("hypixel_killmsg_glory", "/ac ${name} was final killed (#${number})", "Counted final kill message (${name}, ${number})", "计数最终击杀消息（${name}、${number}）", "hypixel", "hypixel_killmsg");
        setSettingDef("hypixel_killeff", false, "Show an effect where a player is killed", "击杀处显示特效", "hypixel", "hypixel_On");
        setSettingDef("hypixel_killeff_kill", 1, "Kill effect (0: none, 1 to 8)", "击杀特效（0 无，1 到 8）", 0, 8, "hypixel", "hypixel_killeff");
        setSettingDef("hypixel_killeff_fk", 3, "Final kill effect (0: none, 1 to 8)", "最终击杀特效（0 无，1 到 8）", 0, 8, "hypixel", "hypixel_killeff");
        setSettingDef("hypixel_killeff_glory", 4, "Counted final kill effect (0: none, 1 to 8)", "计数最终击杀特效（0 无，1 到 8）", 0, 8, "hypixel", "hypixel_killeff");
        setSettingDef("hypixel_level", false, "Show players' Hypixel stats in the tab list", "在 Tab 列表中显示玩家的 Hypixel 数据", "hypixel", "hypixel_On");
        // Each value is a comma-separated list of column names. Bed Wars, SkyWars and Mega Walls
        // each have their own list, and every other game uses this one.
        setSettingDef("hypixel_level_columns", "tag,lvl,name", "Tab list columns in other games", "其他游戏的 Tab 列表列", "hypixel", "hypixel_level");
        setSettingDef("hypixel_level_columns_bw", "tag,bwstar,name,bwws,bwfkdr,bwwl,bwbblr", "Tab list columns in Bed Wars", "起床战争的 Tab 列表列", "hypixel", "hypixel_level");
        setSettingDef("hypixel_level_columns_sw", "tag,swstar,name,swkd,swwl", "Tab list columns in SkyWars", "空岛战争的 Tab 列表列", "hypixel", "hypixel_level");
        setSettingDef("hypixel_level_columns_mw", "tag,lvl,name,mwfkdr,mwkd,mwwl", "Tab list columns in Mega Walls", "超级战墙的 Tab 列表列", "hypixel", "hypixel_level");
        // Unlike the helpers above, these two name no hypixel_On switch. The API key default is an
        // empty string and is shared by the stats lookups.
        setSettingDef("hypixel_winstreak", false, "Look up Bed Wars winstreaks", "查询起床战争连胜", "hypixel");
        setSettingDef("hypixel_denick_apikey", "", "API key for the stats lookups", "数据查询使用的 API Key", "hypixel");

        // Web addresses: ${key}, ${name} and ${uuid} are filled in where a lookup has them
        setSettingDef("httpsget_api_hyp", "https://api.hypixel.net/player?key=${key}&uuid=${uuid}", "Hypixel player API address", "Hypixel 玩家 API 地址", "httpsget");
        // Each address is a template. The placeholders ${key}, ${name}, ${uuid}, ${version} and
        // ${internal} have to stay in place for the lookups that fill them.
        setSettingDef("httpsget_api_plancke", "https://plancke.io/hypixel/player/stats/${name}", "Plancke player page address", "Plancke 玩家页面地址", "httpsget");
        setSettingDef("httpsget_bedwars_info", "https://client.example/bedwars_info.json", "Bed Wars map data address", "起床战争地图数据地址", "httpsget");
        setSettingDef("httpsget_api_update", "https://client.example/version.json?version=${version}&internal=${internal}", "Update check address (${version}, ${internal})", "更新检查地址（${version}、${internal}）", "httpsget");
        // Unlike its neighbours, this is a command and not an address, and its default is an empty
        // string.
        setSettingDef("update_launcher", "", "Updater command, started before the game closes to update", "更新程序命令，更新时在游戏关闭前启动", "httpsget");
        setSettingDef("httpsget_api_ws", "https://api.antisniper.net/winstreak?key=${key}&name=${name}", "Winstreak API address", "连胜 API 地址", "httpsget");
        setSettingDef("httpsget_cape", "https://cape.client.example/assets/cape/cape_${uuid}.png", "Cape address (${uuid})", "披风地址（${uuid}）", "httpsget");

        // Debug
        setSettingDef("debug_packet", false, "Log packets", "记录数据包", "debug");
        // The default ".*" matches the text of every packet, so turning debug_packet on logs all
        // packets until this pattern is narrowed.
        setSettingDef("debug_packet_regex", ".*", "Only log packets whose text matches (regular expression)", "只记录文本匹配的数据包（正则表达式）", "debug", "debug_packet");
    }
}
