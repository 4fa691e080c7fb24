// Stand-in for Minecraft's GuiScreen: a screen over the game. It reads the mouse and keyboard
// events while it is open, hands clicks to its buttons (then actionPerformed) and closes on Esc.
package net.minecraft.client.gui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

import org.lwjglx.input.Keyboard;
import org.lwjglx.input.Mouse;

import dratetec.legacyyqlossclient.Registry;
import dratetec.yqlossclient.Client;
import dratetec.yqlossclient.event.minecraft.ChatSendEvent;
import dratetec.yqlossclient.proxy.minecraft.ScreenProxy;

public abstract class GuiScreen extends Gui {
    private final ScreenProxy proxy = new ScreenProxy(this);

    protected Minecraft mc;
    protected FontRenderer fontRendererObj;
    public int width;
    public int height;
    protected List<GuiButton> buttonList = new ArrayList<>();
    /** The button pressed, until the mouse is let go. */
    private GuiButton selectedButton;
    /** The mouse button held, or -1, and when it went down. */
    private int eventButton = -1;
    private long lastMouseEvent;

    public void setWorldAndResolution(Minecraft mc, int width, int height) {
        this.mc = mc;
        this.fontRendererObj = mc.fontRendererObj;
        this.width = width;
        this.height = height;
        this.buttonList.clear();
        this.initGui();
    }

    public void initGui() {
    }

    public void updateScreen() {
    }

    /**
     * Draws the buttons.
     */
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        for (int i = 0; i < buttonList.size(); i++) {
            buttonList.get(i).drawButton(mc, mouseX, mouseY);
        }
    }

    /**
     * Called with the button of a click that pressed it.
     */
    protected void actionPerformed(GuiButton button) throws IOException {
    }

    protected void keyTyped(char typedChar, int keyCode) throws IOException {
        if (keyCode == Keyboard.KEY_ESCAPE) {
            // Minecraft's also hands the mouse back to the game (setIngameFocus) once no screen is
            // open; this stub only closes the screen.
            this.mc.displayGuiScreen(null);
        }
    }

    /**
     * A key the user typed while this screen is open (the console's way in).
     */
    public void typeKey(char typedChar, int keyCode) {
        try {
            this.keyTyped(typedChar, keyCode);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * A left click goes to each button it presses, and to actionPerformed with it.
     */
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton) throws IOException {
        if (mouseButton != 0) return;
        for (int i = 0; i < buttonList.size(); i++) {
            GuiButton button = buttonList.get(i);
            // No press sound plays here; Minecraft's plays the button's sound before
            // actionPerformed.
            if (button.mousePressed(mc, mouseX, mouseY)) {
                selectedButton = button;
                actionPerformed(button);
            }
        }
    }

    protected void mouseReleased(int mouseX, int mouseY, int state) {
        if (selectedButton != null && state == 0) {
            selectedButton.mouseReleased(mouseX, mouseY);
            selectedButton = null;
        }
    }

    /**
     * The mouse moved while a button is held, timeSinceLastClick milliseconds after it went down.
     */
    protected void mouseClickMove(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick) {
    }

    /**
     * Takes every waiting mouse and keyboard event.
     */
    public void handleInput() throws IOException {
        if (Mouse.isCreated()) {
            while (Mouse.next()) {
                // HOOK mouse input in a screen (the client may take it)
                if (Registry.eventMouseInputPre()) this.handleMouseInput();
            }
        }
        if (Keyboard.isCreated()) {
            while (Keyboard.next()) {
                this.handleKeyboardInput();
            }
        }
    }

    /**
     * One mouse event, in this screen's scaled pixels from the top left corner: a press clicks, a
     * release lets go, and a move with a button held drags.
     */
    public void handleMouseInput() throws IOException {
        int mouseX = Mouse.getEventX() * this.width / this.mc.displayWidth;
        int mouseY = this.height - Mouse.getEventY() * this.height / this.mc.displayHeight - 1;
        int button = Mouse.getEventButton();
        if (Mouse.getEventButtonState()) {
            this.eventButton = button;
            this.lastMouseEvent = System.currentTimeMillis();
            this.mouseClicked(mouseX, mouseY, button);
        } else if (button != -1) {
            this.eventButton = -1;
            this.mouseReleased(mouseX, mouseY, button);
        } else if (this.eventButton != -1 && this.lastMouseEvent > 0L) {
            this.mouseClickMove(mouseX, mouseY, this.eventButton, System.currentTimeMillis() - this.lastMouseEvent);
        }
    }

    /**
     * One keyboard event: a press types its key.
     */
    public void handleKeyboardInput() throws IOException {
        if (Keyboard.getEventKeyState()) {
            this.keyTyped(Keyboard.getEventCharacter(), Keyboard.getEventKey());
        }
        this.mc.dispatchKeypresses();
    }

    public void onGuiClosed() {
    }

    /**
     * Darkens what is behind the screen.
     */
    public void drawDefaultBackground() {
        // This is a flat fill of one colour, even with no world loaded; Minecraft's fades down to
        // a slightly darker shade and, with no world, draws the dirt background instead.
        drawRect(0, 0, this.width, this.height, 0xC0101010);
    }

    /**
     * A tooltip: the lines in a dark box beside the mouse, kept on the screen.
     */
    protected void drawHoveringText(List<String> textLines, int x, int y) {
        if (textLines.isEmpty()) return;
        int boxWidth = 0;
        for (String line : textLines) boxWidth = Math.max(boxWidth, fontRendererObj.getStringWidth(line));
        int boxHeight = textLines.size() * 10 - 2;
        int left = x + 12;
        int top = y - 12;
        if (left + boxWidth > this.width) left -= 28 + boxWidth;
        if (top + boxHeight + 6 > this.height) top = this.height - boxHeight - 6;
        // Only a dark box is drawn; Minecraft's adds a purple gradient border and leaves a wider
        // gap under the first line.
        drawRect(left - 3, top - 3, left + boxWidth + 3, top + boxHeight + 3, 0xF0100010);
        for (String line : textLines) {
            fontRendererObj.drawStringWithShadow(line, left, top, -1);
            top += 10;
        }
    }

    /**
     * Chat sent as the player (static in the modified game).
     */
    public static void sendChatMessage(String message, boolean addToChat) {
        // addToChat is ignored here; in Minecraft, true adds the message to the chat screen's
        // history of sent messages.
        ChatSendEvent.Player event = new ChatSendEvent.Player(message);
        event.call(Client.CLIENT.eventManager);
        if (!event.isCanceled) Minecraft.getMinecraft().thePlayer.sendChatMessage(message);
    }

    /**
     * Several chat messages sent as the player, one a line; empty lines are left out (the
     * modified game's addition).
     */
    public static void sendChatMessages(String messages) {
        for (String message : messages.split("\n")) {
            if (!message.isEmpty()) sendChatMessage(message, false);
        }
    }

    /**
     * The client's own view of this screen (the modified game's addition).
     */
    public ScreenProxy proxyObject() {
        return proxy;
    }
}
