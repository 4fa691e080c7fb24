// Stand-in for Minecraft's GuiTextField: one line of text being typed, with a cursor and a
// length limit. It takes keys only while focused; a click on it focuses it.
package net.minecraft.client.gui;

import org.lwjglx.input.Keyboard;

public class GuiTextField extends Gui {
    private final FontRenderer fontRenderer;
    private final int xPosition;
    private final int yPosition;
    private final int width;
    private final int height;
    private String text = "";
    private int maxStringLength = 32;
    private int cursorPosition = 0;
    private int cursorCounter;
    private boolean isFocused = false;

    public GuiTextField(int componentId, FontRenderer fontRenderer, int x, int y, int width, int height) {
        this.fontRenderer = fontRenderer;
        this.xPosition = x;
        this.yPosition = y;
        this.width = width;
        this.height = height;
    }

    public String getText() {
        return text;
    }

    /**
     * Sets the text, cut to the length limit, with the cursor at its end.
     */
    public void setText(String text) {
        this.text = text.length() > maxStringLength ? text.substring(0, maxStringLength) : text;
        this.cursorPosition = this.text.length();
    }

    public int getCursorPosition() {
        return cursorPosition;
    }

    public void setMaxStringLength(int length) {
        this.maxStringLength = length;
        if (text.length() > length) setText(text);
    }

    public void setFocused(boolean focused) {
        this.isFocused = focused;
    }

    /**
     * Counts ticks, for the cursor's blinking.
     */
    public void updateCursorCounter() {
        cursorCounter++;
    }

    /**
     * A key typed: moves the cursor, deletes or writes a character. True when the field used it.
     */
    public boolean textboxKeyTyped(char typedChar, int keyCode) {
        if (!isFocused) return false;
        // Only these keys and single characters are handled; Minecraft's field also takes Ctrl+A,
        // C, V and X and selects with Shift.
        switch (keyCode) {
            case Keyboard.KEY_BACK:
                if (cursorPosition > 0) {
                    text = text.substring(0, cursorPosition - 1) + text.substring(cursorPosition);
                    cursorPosition--;
                }
                return true;
            case Keyboard.KEY_DELETE:
                if (cursorPosition < text.length()) {
                    text = text.substring(0, cursorPosition) + text.substring(cursorPosition + 1);
                }
                return true;
            case Keyboard.KEY_LEFT:
                cursorPosition = Math.max(0, cursorPosition - 1);
                return true;
            case Keyboard.KEY_RIGHT:
                cursorPosition = Math.min(text.length(), cursorPosition + 1);
                return true;
            case Keyboard.KEY_HOME:
                cursorPosition = 0;
                return true;
            case Keyboard.KEY_END:
                cursorPosition = text.length();
                return true;
            default:
                if (!isAllowedCharacter(typedChar)) return false;
                if (text.length() < maxStringLength) {
                    text = text.substring(0, cursorPosition) + typedChar + text.substring(cursorPosition);
                    cursorPosition++;
                }
                return true;
        }
    }

    /**
     * A click focuses the field when it is on it and takes the focus away when it is not; a left
     * click on it puts the cursor where it was made.
     */
    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        boolean inside = mouseX >= xPosition && mouseX < xPosition + width && mouseY >= yPosition && mouseY < yPosition + height;
        // The focus always follows the click; Minecraft's changes it only in a field allowed to
        // lose focus.
        setFocused(inside);
        if (inside && mouseButton == 0) {
            int offset = mouseX - xPosition - 4;
            int position = 0;
            while (position < text.length() && fontRenderer.getStringWidth(text.substring(0, position + 1)) <= offset) position++;
            cursorPosition = position;
        }
    }

    /**
     * Draws the text, and while focused a blinking line at the cursor.
     */
    public void drawTextBox() {
        int textX = xPosition + 4;
        int textY = yPosition + (height - 8) / 2;
        // The whole text is drawn, even past the field's width; Minecraft's scrolls it so the part
        // at the cursor shows and highlights the selection.
        fontRenderer.drawStringWithShadow(text, textX, textY, 0xE0E0E0);
        if (isFocused && cursorCounter / 6 % 2 == 0) {
            int cursorX = textX + fontRenderer.getStringWidth(text.substring(0, cursorPosition));
            drawRect(cursorX, textY - 1, cursorX + 1, textY + 9, 0xFFD0D0D0);
        }
    }

    private static boolean isAllowedCharacter(char character) {
        return character != '\u00a7' && character >= ' ' && character != 127;
    }
}
