/*
 * Lets the user choose which resource categories are disallowed, encoded as a string with one
 * character per disallowed category. initGui builds one toggle per category and reads each
 * toggle's starting state from the given string. Every toggle or All click rebuilds partial from
 * the toggles, in button order. Finish hands partial to editCallback and Cancel runs
 * cancelCallback; the screen does not close itself, so the callbacks decide what shows next.
 */
package dratetec.legacyyqlossclient.gui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;

public class GuiEditPartial extends GuiScreen {
    /**
     * An inner class, not static, so that toggle can rebuild the enclosing screen's partial
     * string.
     */
    public class PartialButton extends GuiButton {
        public char character;
        public boolean disallowed = false;
        /**
         * Kept apart from displayString, because updateText overwrites displayString with this
         * label plus a Y or N suffix.
         */
        public String buttonText;

        public PartialButton(char character, int buttonId, int x, int y, int widthIn, int heightIn, String buttonText) {
            super(buttonId, x, y, widthIn, heightIn, buttonText);
            this.character = character;
            this.buttonText = buttonText;
        }

        public void toggle() {
            disallowed = !disallowed;
            updateText();
            updatePartial();
        }

        public void updateText() {
            // §c and §a are Minecraft colour codes: a red N means disallowed and a green Y means
            // allowed.
            this.displayString = buttonText + (disallowed ? ": §cN" : ": §aY");
        }
    }

    private String partial;
    private final List<PartialButton> partialButtons = new ArrayList<>();
    /**
     * Never reset, so ids keep rising across initGui calls. They start at 1000, clear of the
     * action ids 100 to 103, and actionPerformed finds toggles by type rather than by id.
     */
    private int incId = 1000;

    private final Consumer<String> editCallback;
    private final Runnable cancelCallback;

    public GuiEditPartial(String partial, Consumer<String> editCallback, Runnable cancelCallback) {
        this.partial = partial;
        this.editCallback = editCallback;
        this.cancelCallback = cancelCallback;
    }

    private void addPartialButton(char character, String label) {
        int size = partialButtons.size();
        int x = size % 4;
        int y = size / 4;
        // Four columns 101 pixels apart: with width 480, column 0 starts at 240 - 202 = 38 and
        // column 3 at 341, ending at 441.
        int xPos = this.width / 2 + x * 101 - 202;
        int yPos = this.height / 6 + y * 21;
        PartialButton button = new PartialButton(character, incId++, xPos, yPos, 100, 20, label);
        // Matching is case-sensitive, so 'g' and 'G' stand for different categories.
        button.disallowed = partial.contains(character + "");
        button.updateText();
        this.buttonList.add(button);
        partialButtons.add(button);
    }

    private void updatePartial() {
        StringBuilder s = new StringBuilder();
        for (PartialButton button : partialButtons) {
            if (button.disallowed) {
                s.append(button.character);
            }
        }
        // Characters in the incoming string that have no toggle are dropped here. Pressing Finish
        // before any toggle passes the original string through unchanged.
        partial = s.toString();
    }

    @Override
    public void initGui() {
        this.buttonList.clear();
        // Rebuilding from partial keeps the user's choices when initGui runs again.
        partialButtons.clear();

        addPartialButton('L', "Language");
        addPartialButton('F', "Font");
        addPartialButton('A', "Armor Models");
        addPartialButton('W', "Wool");
        addPartialButton('D', "Destroy Stage");

        addPartialButton('g', "Glass");
        addPartialButton('B', "Other Blocks");
        addPartialButton('S', "Swords");
        addPartialButton('R', "Bow & Rod");
        addPartialButton('O', "Arrows");

        addPartialButton('c', "Tools");
        addPartialButton('a', "Armor Items");
        addPartialButton('I', "Other Items");
        addPartialButton('P', "Particles");
        addPartialButton('H', "HUDs");

        addPartialButton('G', "GUIs");
        addPartialButton('M', "Steve & Alex");
        addPartialButton('E', "Other Entities");
        addPartialButton('s', "Sky");
        addPartialButton('e', "Enchant Glint");

        addPartialButton('C', "Color Map");
        addPartialButton('p', "Light Map");
        addPartialButton('T', "Other Textures");
        addPartialButton('b', "Block Models");
        addPartialButton('i', "Item Models");

        addPartialButton('o', "Sounds");
        addPartialButton('t', "CIT");
        addPartialButton('m', "CTM");
        addPartialButton('k', "Custom Sky");
        addPartialButton('h', "Other MCPatcher");

        addPartialButton('-', "Other Minecraft");
        addPartialButton('_', "Default");

        // The 32 toggles fill eight rows, the last at height / 6 + 147, so the action row at
        // height / 6 + 180 sits below them.
        int x = this.width / 2;
        int y = this.height / 6 + 180;
        this.buttonList.add(new GuiButton(100, x - 85, y, 80, 20, "Cancel"));
        this.buttonList.add(new GuiButton(101, x + 4, y, 80, 20, "Finish"));
        this.buttonList.add(new GuiButton(102, x + 121, y, 80, 20, "§aAll Y"));
        this.buttonList.add(new GuiButton(103, x - 202, y, 80, 20, "§cAll N"));
    }

    @Override
    protected void actionPerformed(GuiButton button) throws IOException {
        if (button instanceof PartialButton) {
            ((PartialButton)button).toggle();
        } else if (button.id == 100) {
            cancelCallback.run();
        } else if (button.id == 101) {
            editCallback.accept(partial);
        } else if (button.id == 102) {
            // All Y allows every category, which leaves partial empty; All N disallows them all.
            setAll(false);
        } else if (button.id == 103) {
            setAll(true);
        }
    }

    private void setAll(boolean disallow) {
        for (PartialButton button : partialButtons) {
            button.disallowed = disallow;
            button.updateText();
        }
        updatePartial();
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawDefaultBackground();
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
