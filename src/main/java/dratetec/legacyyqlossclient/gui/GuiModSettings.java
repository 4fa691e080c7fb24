/*
 * Shows one mod's settings six per page, filtered by a typed search string, with previous, next
 * and done buttons. Page and search are kept on the Mod (currentPage, currentSearch), so each
 * change opens a fresh GuiModSettings whose initGui reads them back through readPage. readPage
 * builds a GuiText label and a GuiSettingItem for each row; the items add their own buttons and
 * take clicks through onClick. Hovering a name can show its description as a tooltip.
 */
package dratetec.legacyyqlossclient.gui;

import com.google.common.collect.Lists;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;

import org.lwjglx.input.Keyboard;

import dratetec.legacyyqlossclient.Registry;
import dratetec.legacyyqlossclient.mod.Mod;
import dratetec.legacyyqlossclient.mod.ModManager;
import dratetec.legacyyqlossclient.type.GuiSettingItem;
import dratetec.legacyyqlossclient.type.GuiText;
import dratetec.legacyyqlossclient.util.Langs;
import dratetec.legacyyqlossclient.util.StringUtil;

import ralsatra.yqlossclient.temp.legacycore.LegacyOptions;

public class GuiModSettings extends GuiScreen {
    public GuiScreen prevGui;
    public Mod mod;
    /**
     * Index of the last page, counted from zero; the title shows it plus one.
     */
    public int totpage;
    public int settingCount;
    public GuiText title;
    public List<GuiText> settingNames = new ArrayList<>();
    public List<GuiSettingItem> settingValues = new ArrayList<>();
    public String hoverSetting;

    public GuiModSettings(GuiScreen prevGui, Mod mod) {
        this.prevGui = prevGui;
        this.mod = mod;
    }

    @Override
    public void initGui() {
        Keyboard.enableRepeatEvents(true);
        this.buttonList.clear();
        this.settingNames.clear();
        this.settingValues.clear();
        settingCount = 0;
        hoverSetting = null;
        readPage();
        // Built after readPage because totpage is only set there.
        this.title = new GuiText(this.width / 2, this.height / 6 - 24, Langs.guiOptionsPage(mod.modid, mod.currentPage + 1, totpage + 1), 0xFFE0E0E0, true);
        this.buttonList.add(new GuiButton(975001, this.width / 2 - 204, this.height / 6 + 168, 100, 20, Langs.guiPrevPage()));
        this.buttonList.add(new GuiButton(975002, this.width / 2 + 104, this.height / 6 + 168, 100, 20, Langs.guiNextPage()));
        this.buttonList.add(new GuiButton(975000, this.width / 2 - 100, this.height / 6 + 168, I18n.format("gui.done")));

    }

    @Override
    public void onGuiClosed() {
        Keyboard.enableRepeatEvents(false);
    }

    @Override
    public void actionPerformed(GuiButton button) throws IOException {
        if (button.id == 975000) {
            mc.displayGuiScreen(prevGui);
            return;
        }
        if (button.id == 975001) {
            if (mod.currentPage > 0) {
                mod.currentPage--;
                // A new screen rather than a redraw, so labels, items and buttons are rebuilt for
                // the new page.
                mc.displayGuiScreen(new GuiModSettings(prevGui, mod));
            }
            return;
        }
        if (button.id == 975002) {
            if (mod.currentPage < totpage) {
                mod.currentPage++;
                mc.displayGuiScreen(new GuiModSettings(prevGui, mod));
            }
            return;
        }
        for (GuiSettingItem item : settingValues) {
            // Each item is offered the id in turn, and the first one returning true ends the
            // search.
            if (item.onClick(button.id)) break;
        }
    }

    public void drawTexts(int mouseX, int mouseY) {
        hoverSetting = null;
        for (GuiText text : settingNames) {
            text.drawText();
            // Hit box is the string width by 9 px; if boxes overlap, the last matching name wins.
            if (text.x <= mouseX && text.y <= mouseY && mouseY <= text.y + 9 && mouseX <= text.x + mc.fontRendererObj.getStringWidth(text.text)) {
                this.hoverSetting = text.text;
            }
        }
        for (GuiSettingItem item : settingValues) {
            item.drawItem(Registry.mc, mouseX, mouseY);
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        drawDefaultBackground();
        drawTexts(mouseX, mouseY);
        super.drawScreen(mouseX, mouseY, partialTicks);
        title.drawText();
        String text = mod.currentSearch;
        mc.fontRendererObj.drawString(text, 2.0F, 2.0F, 0xFFFFFFFF, true);
        renderSettingDesc(mouseX, mouseY);
    }

    public void readPage() {
        // Sorting keeps the order stable between pages.
        String[] keys = mod.getSettings().keySet().toArray(new String[0]);
        Arrays.sort(keys);
        List<String> settings = new ArrayList<>();
        for (String key : keys) {
            // Keys in the LegacyOptions JSON set are hidden. The search only ever holds lowercase
            // letters, digits and underscores, and an empty search matches every key.
            if (!LegacyOptions.INSTANCE.getJsonSet().contains(key) && key.toLowerCase().contains(mod.currentSearch)) settings.add(key);
        }
        // For example, 13 matches give 12 / 6 = 2, so pages 0 to 2; with no matches, -1 / 6 is 0
        // in integer division, giving one empty page.
        this.totpage = (settings.size() - 1) / 6;
        for (int p = 0; p < 6; p++) {
            // Page 2 shows matches 12 to 17; the loop stops early on a short last page.
            int index = p + mod.currentPage * 6;
            if (index >= settings.size()) break;
            String key = settings.get(index);
            String value = StringUtil.toString(mod.getSetting(key));
            // The first character of the string form is a type marker that picks the colour and
            // the item kind, and the rest is the value; substring(0, 1) needs at least one
            // character.
            String parse = value.substring(0, 1);
            String rest = value.substring(1);
            settingNames.add(new GuiText(width / 2 - 200, this.height / 6 + p * 24 + 6, key, StringUtil.getColor(parse), false));
            // Each row gets its own block of ten ids, e.g. row 2 starts at 975030, and the item
            // adds its buttons to buttonList itself.
            settingValues.add(new GuiSettingItem(this, 975010 + p * 10, this.width / 2, this.height / 6 + p * 24, mod, key, parse, rest, this.buttonList));
            this.settingCount++;
        }
    }

    public void renderSettingDesc(int mouseX, int mouseY) {
        if (hoverSetting == null) return;
        // Descriptions are drawn only when the tog mod's setting under this key holds 114514.
        if ((int) ModManager.modtog.getSetting("zzzzzzzzzzzzzzzzz") == 114514) {
            drawHoveringText(Lists.newArrayList(mod.getSettingDesc(hoverSetting).split("\\r|\\n|\\r\\n")), mouseX, mouseY);
        }
    }

    @Override
    public void keyTyped(char typedChar, int keyCode) throws IOException {
        super.keyTyped(typedChar, keyCode);
        // Escape is left to super.keyTyped; reopening the screen here would undo closing it.
        if (keyCode != Keyboard.KEY_ESCAPE) {
            char chira = typedChar;
            // Uppercase letters are folded to lowercase and a space becomes an underscore,
            // matching the lowercase key compare in readPage.
            if ('A' <= chira && chira <= 'Z') chira = (char) (chira - 'A' + 'a');
            if (chira == ' ') chira = '_';
            if (('a' <= chira && chira <= 'z') || ('0' <= chira && chira <= '9') || chira == '_'){
                // The check runs before appending, so a search of 32 characters still grows to 33.
                if (mod.currentSearch.length() <= 32) {
                    mod.currentSearch += chira;
                    mod.currentPage = 0;
                }
            } else if (keyCode == Keyboard.KEY_BACK) {
                if (!mod.currentSearch.isEmpty()){
                    mod.currentSearch = mod.currentSearch.substring(0, mod.currentSearch.length() - 1);
                    mod.currentPage = 0;
                }
            } else if (keyCode == Keyboard.KEY_RETURN) {
                mod.currentSearch = "";
                mod.currentPage = 0;
            }
            // reopen so the filtered page is rebuilt
            mc.displayGuiScreen(new GuiModSettings(prevGui, mod));
        }
    }
}
