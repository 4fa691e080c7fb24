/*
 * Draws a keystrokes panel of movement, sneak, sprint, mouse and jump keys. Each Key constant
 * holds its setting id, labels, drawn text and rectangle within the 60-by-75 panel, and is linked
 * lazily to the game's key binding. Every frame, each key whose show setting is on gets a
 * rectangle and a centred label, coloured by whether its binding is held down. The jump label is
 * built from jump_length on first render and rebuilt whenever that setting changes.
 */
package dratetec.legacyyqlossclient.mod.impl;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.settings.KeyBinding;

import dratetec.legacyyqlossclient.Registry;
import dratetec.legacyyqlossclient.event.impl.RenderEvent;
import dratetec.legacyyqlossclient.mod.ModHUD;
import dratetec.legacyyqlossclient.type.Color;
import dratetec.legacyyqlossclient.type.ScreenPos;
import dratetec.legacyyqlossclient.util.Render;
import dratetec.legacyyqlossclient.util.ScaleUtil;

public class ModKeyStrokes extends ModHUD {
    /**
     * Coordinates and sizes are unscaled panel pixels, defon is the default of the key's show
     * setting, and name is the text drawn on the key.
     */
    private enum Key {
        KEY_W("key_w", "W key",           " W ",   "W",  21, 1,  18, 18, true),
        KEY_A("key_a", "A key",           " A ",   "A",  1,  21, 18, 18, true),
        KEY_S("key_s", "S key",           " S ",   "S",  21, 21, 18, 18, true),
        KEY_D("key_d", "D key",           " D ",   "D",  41, 21, 18, 18, true),
        SNEAK ("sneak", "sneak key",      "潜行",  "SN", 41, 1,  18, 18, false),
        SPRINT("sprint", "sprint key",    "疾跑",  "SP", 1,  1,  18, 18, false),
        LMB ("mouse_lmb", "left mouse button",   "鼠标左",  "LMB", 1,  56, 28, 18, false),
        RMB ("mouse_rmb", "Right mouse button",  "鼠标右",  "RMB", 31, 56, 28, 18, false),
        /**
         * Jump has no fixed text; its name stays null until setJumpName builds it from
         * jump_length.
         */
        JUMP("jump", "jump key", "跳跃",          null,         1,  41, 58, 13, true);

        public String id, descen, desczh, name;
        public KeyBinding keyBind = null;
        public int x, y, width, height;
        public boolean defon;

        /**
         * Binds all nine keys at once from the game settings; this is put off until the first down
         * call instead of running when the enum is created.
         */
        public static void bindKeys() {
            KEY_W.keyBind = Registry.mc.gameSettings.keyBindForward;
            KEY_A.keyBind = Registry.mc.gameSettings.keyBindLeft;
            KEY_S.keyBind = Registry.mc.gameSettings.keyBindBack;
            KEY_D.keyBind = Registry.mc.gameSettings.keyBindRight;
            SNEAK.keyBind = Registry.mc.gameSettings.keyBindSneak;
            SPRINT.keyBind = Registry.mc.gameSettings.keyBindSprint;
            LMB.keyBind = Registry.mc.gameSettings.keyBindAttack;
            RMB.keyBind = Registry.mc.gameSettings.keyBindUseItem;
            JUMP.keyBind = Registry.mc.gameSettings.keyBindJump;
        }

        Key(String id, String descen, String desczh, String name, int x, int y, int w, int h, boolean defon) {
            this.id = id;
            this.descen = descen;
            this.desczh = desczh;
            this.name = name;
            this.x = x; this.y = y;
            this.width = w; this.height = h;
            this.defon = defon;
        }

        public boolean down() {
            // The first call from any key binds every key, so later calls skip this.
            if (keyBind == null) { bindKeys(); }
            return keyBind.isKeyDown();
        }
    }

    /**
     * The layout reaches x 59 through the jump bar (1 plus 58) and y 74 through the mouse buttons
     * (56 plus 18).
     */
    private final int w = 60, h = 75;

    @Override
    public void setInfo() {
        modid = "key";
        descen = "Key Strokes";
        desczh = "按键显示";
    }

    @Override
    public void init() {
        super.init();

        setSettingDef("On", false, "Enable this Mod", "开启此 Mod");
        setSettingDef("Scale", 7, "Scale", "缩放", 0, 13, "Show");
        setSettingDef("color_back_on", new Color(0x66FFFFFF), "Background color when the key is pressed", "按下按键时的背景颜色", "Show");
        setSettingDef("color_back_off", new Color(0x66000000), "Background color when the key is released", "松开按键时的背景颜色", "Show");
        setSettingDef("color_name_on", new Color(0xFF000000), "Text color when the key is pressed", "按下按键时的文字颜色", "Show");
        setSettingDef("color_name_off", new Color(0xFFFFFFFF), "Text color when the key is released", "松开按键时的文字颜色", "Show");
        // The jump bar length is a count of spaces, from 0 to 30.
        setSettingDef("jump_length", 15, "Jump key line length", "跳跃键横线长度", 0, 30);
        for (Key key : Key.values()) {
            // Each key gets a show_ setting from its id; W, A, S, D and jump are on by default.
            setSettingDef("show_" + key.id, key.defon, "Show " + key.descen, "显示" + key.desczh + "键");
        }
    }

    @Override
    public ScreenPos getDefaultPos() { return new ScreenPos(0, 0, 0.9, 0.65); }

    @Override
    public int getWidth() {
        return w;
    }

    @Override
    public int getHeight() {
        return h;
    }

    @Override
    public void onRenderEvent(RenderEvent event) {
        double scale = ScaleUtil.getScale((Integer) getSetting("Scale"));
        GlStateManager.pushMatrix();
        GlStateManager.scale(scale, scale, 1d);
        ScreenPos pos = scalePos(event.pos, scale);
        // Null only before the first render; after that onSettingChange keeps the name current.
        if (Key.JUMP.name == null) { setJumpName(); }
        for (Key key : Key.values()) {
            if (!getSettingOn("show_" + key.id)) { continue; }
            // The label is centred with integer maths: a label 6 pixels wide on the W key starts
            // at 21 + 9 - 3 = 27.
            int sw = Render.getStringsWidth(key.name);
            Render.drawRect(pos,        key.x, key.y, key.width, key.height, getBackColor(key));
            Render.drawString(pos, key.x+key.width/2-sw/2, key.y+key.height/2-4, key.name, getNameColor(key));
        }
        GlStateManager.popMatrix();
    }

    private Color getBackColor(Key key) {
        // Reads the binding live each frame, so the colour follows the key with no stored state.
        return key.down() ? (Color) getSetting("color_back_on") : (Color) getSetting("color_back_off");
    }

    private Color getNameColor(Key key) {
        return key.down() ? (Color) getSetting("color_name_on") : (Color) getSetting("color_name_off");
    }

    // the jump key is drawn as a struck-through run of spaces
    public void setJumpName() {
        // "§m" is the strikethrough formatting code, so the spaces draw as a line. A length of 15
        // gives the code followed by 15 spaces; 0 gives the code alone and an empty bar.
        StringBuilder sb = new StringBuilder("§m");
        for (int i = (Integer) getSetting("jump_length"); i > 0; i--) {
            sb.append(" ");
        }
        Key.JUMP.name = sb.toString();
    }

    @Override
    public void onSettingChange(String id, Object previous, Object current) {
        // Only jump_length needs a rebuild; colours and visibility are read directly at draw time.
        if ("jump_length".equals(id)) {
            setJumpName();
        }
    }
}
