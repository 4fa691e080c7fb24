/*
 * Top-level settings menu with one row per mod, taken from a fixed list of six ids and shown only
 * if its showSettings is true. Each row has a toggle button and an Options button. HUD, Done, mini
 * games and update check buttons are added below the rows. Row ids are handed out in even and odd
 * pairs from 975002, and buttonMap maps the odd id to its mod so actionPerformed can find the mod
 * from either button. KeyListener opens this screen with no previous screen when the settings key
 * is pressed.
 */
package dratetec.legacyyqlossclient.gui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;

import dratetec.legacyyqlossclient.Registry;
import dratetec.legacyyqlossclient.event.ICallable;
import dratetec.legacyyqlossclient.event.impl.KeyBindEvent;
import dratetec.legacyyqlossclient.mod.Mod;
import dratetec.legacyyqlossclient.mod.ModManager;
import dratetec.legacyyqlossclient.setting.GameSetting;
import dratetec.legacyyqlossclient.type.GuiButtonMod;
import dratetec.legacyyqlossclient.type.GuiText;
import dratetec.legacyyqlossclient.util.Langs;

public class GuiSettings extends GuiScreen {
    public GuiScreen prevGui;
    /**
     * Keyed by the odd Options id only.
     */
    public Map<Integer, Mod> buttonMap = new HashMap<>();
    public List<GuiText> textList= new ArrayList<>();

    public GuiSettings(GuiScreen prevGui) {
        this.prevGui = prevGui;
    }

    @Override
    public void initGui() {
        int row = 0;
        // Pairs run 975002/975003, 975004/975005 and so on; six mods end at 975013, well below the
        // fixed ids 975100 and 975101.
        int buttonId = 975002;
        this.buttonList.clear();
        this.textList.clear();
        String[] modids = new String[] {"arm", "pot", "tog", "hud", "key", "inv"};
        // Sorting gives the order arm, hud, inv, key, pot, tog.
        Arrays.sort(modids);
        for (String modid : modids) {
            Mod mod = ModManager.loadMod(modid);
            if (mod.showSettings) {
                addMod(mod, buttonId, row);
                row++;
                buttonId += 2;
            }
        }
        // Only offered in a world; actionPerformed checks this again before opening.
        if (mc.theWorld != null) buttonList.add(new GuiButton(975001, width / 2 - 100, height / 6 + 144, Langs.guiHUDSettings()));
        this.buttonList.add(new GuiButton(975000, this.width / 2 - 100, this.height / 6 + 168, I18n.format("gui.done")));
        this.buttonList.add(new GuiButton(975101, this.width - 88, this.height - 56, 80, 20, Langs.guiMiniGames()));
        this.buttonList.add(new GuiButton(975100, this.width - 88, this.height - 28, 80, 20, Langs.guiCheckUpdate()));
        this.textList.add(new GuiText(2, this.height - 9 - 1, Registry.VERSION_FIX, 0x808080, false));
    }

    public void addMod(Mod mod, int id, int row) {
        buttonList.add(new GuiButtonMod(id, mod, this.width / 2 - 150, this.height / 6 + row * 24));
        buttonList.add(new GuiButton(id + 1, this.width / 2 - 48, this.height / 6 + row * 24, 98, 20, Langs.guiOptions()));
        this.textList.add(new GuiText(this.width / 2 + 100, this.height / 6 + row * 24 + 6, mod.getDesc(), 0xFFE0E0E0, true));
        this.buttonMap.put(id + 1, mod);
    }

    @Override
    public void actionPerformed(GuiButton button) throws IOException {
        // even ids toggle the mod, odd ids open its options; both map to the odd id
        int parity = button.id & 1;
        // For example, 975004 gives parity 0 and optionsId 975005, while 975005 maps to itself.
        int optionsId = button.id | 1;
        // The fixed ids must be handled before the map lookup, since 975000 and 975001 also fit
        // the even and odd scheme.
        if  (button.id == 975000) {
            mc.displayGuiScreen(prevGui);
            return;
        }
        if  (button.id == 975001) {
            if (mc.theWorld != null) mc.displayGuiScreen(new GuiHUDConfig(this));
            return;
        }
        if (button.id == 975100) {
            mc.displayGuiScreen(new GuiCheckUpdate(this));
            return;
        }
        if (button.id == 975101) {
            mc.displayGuiScreen(new GuiMiniGames());
            return;
        }
        // Any id not handled above is treated as a mod row button.
        Mod mod = buttonMap.get(optionsId);
        if (parity == 0) {
            // The even button flips the mod's "On" setting without leaving the screen.
            mod.toggleSetting("On");
        } else {
            mc.displayGuiScreen(new GuiModSettings(this, mod));
        }
    }

    @Override
    public void updateScreen() {
        super.updateScreen();
    }

    public void drawTexts() {
        for (GuiText text : this.textList) {
            text.drawText();
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawDefaultBackground();
        drawTexts();
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    public static class KeyListener implements ICallable {
        public void onKeyBindEvent(KeyBindEvent event) {
            if (event.keyPressed && event.keyBind.equals(GameSetting.keySettings)) {
                // With a null previous screen, Done closes the GUI entirely.
                Registry.mc.displayGuiScreen(new GuiSettings(null));
            }
        }
    }

}
