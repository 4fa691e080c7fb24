/*
 * A GuiScreen that passes Minecraft's tick, close, mouse and keyboard events on to one Widget.
 * Mouse events are drained from the LWJGL queue. An event with a button index goes to that
 * button's MouseButton tracker, which turns state changes into press, release and double-click
 * calls. A move event with no button goes to every tracker, so held buttons report drags. The
 * screen that was open at construction is kept as the parent so it can be shown again later.
 */
package dratetec.yqlossclient.proxy.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;

import org.lwjglx.input.Keyboard;
import org.lwjglx.input.Mouse;

import dratetec.yqlossclient.Client;
import dratetec.yqlossclient.event.minecraft.LoopEvent;
import dratetec.yqlossclient.gui.Widget;
import dratetec.yqlossclient.proxy.minecraft.ScreenProxy;
import dratetec.yqlossclient.type.Vector2;

public class ClientScreen extends GuiScreen {
  private final Client client;
  private final GuiScreen parent;
  public final Widget window;
  /**
   * One tracker per button index, and the index from Mouse.getEventButton is used directly as the
   * array slot.
   */
  private final MouseButton[] mouseButtons = new MouseButton[64];

  public ClientScreen(Client client, Widget window) {
    this.client = client;
    // Reads whatever screen is showing at construction, so building this before displaying it
    // records the screen it replaces.
    this.parent = Minecraft.getMinecraft().currentScreen;
    this.window = window;
    for (int i = 0; i < mouseButtons.length; i++) {
      mouseButtons[i] = new MouseButton(i);
    }
  }

  @Override
  public void onGuiClosed() {
    window.onUnfocus();
  }

  @Override
  public void updateScreen() {
    window.onTick();
  }

  @Override
  public void handleInput() {
    // Loops until each queue is empty, so every event queued since the last call is handled in
    // order.
    if (Mouse.isCreated()) {
      while (Mouse.next()) {
        handleMouseInput();
      }
    }
    if (Keyboard.isCreated()) {
      while (Keyboard.next()) {
        handleKeyboardInput();
      }
    }
  }

  @Override
  public void handleMouseInput() {
    int button = Mouse.getEventButton();
    double mouseX = Mouse.getEventX();
    // LWJGL counts Y up from the bottom edge, so this flips it to a top origin: with displayHeight
    // 1080, an event Y of 1000 becomes 80.
    double mouseY = mc.displayHeight - Mouse.getEventY();
    boolean pressed = Mouse.getEventButtonState();
    double wheel = Mouse.getEventDWheel();
    // Only the sign of the wheel is kept: a delta of 120 gives 1.0, -120 gives -1.0, and 0 gives
    // 0.0.
    double wheelDirection = wheel > 0.0 ? 1.0 : wheel < 0.0 ? -1.0 : 0.0;

    // Index -1 marks an event with no button change. Every tracker receives it, and only trackers
    // whose button is held emit a drag.
    if (button == -1) {
      for (MouseButton mouseButton : mouseButtons) {
        mouseButton.onDrag(mouseX, mouseY, pressed);
      }
    } else {
      mouseButtons[button].onMouseEvent(mouseX, mouseY, pressed);
    }
    // Runs for every mouse event, including clicks and moves, with direction 0.0 when the wheel
    // did not turn.
    window.onMouseScroll(window.transformXY(new Vector2(mouseX, mouseY)), wheelDirection);
  }

  @Override
  public void handleKeyboardInput() {
    char keyChar = Keyboard.getEventCharacter();
    int keyCode = Keyboard.getEventKey();
    boolean pressed = Keyboard.getEventKeyState();

    // A character with no key code is sent as an immediate press and release pair, but only if the
    // character is defined.
    if (keyCode == Keyboard.KEY_NONE) {
      if (Character.isDefined(keyChar)) {
        window.onKeyPress(keyChar, keyCode);
        window.onKeyRelease(keyChar, keyCode);
      }
    } else if (pressed) {
      window.onKeyPress(keyChar, keyCode);
    } else {
      window.onKeyRelease(keyChar, keyCode);
    }

    // Gives the same event to Minecraft's own dispatchKeypresses, so its handling still runs while
    // this screen is open.
    mc.dispatchKeypresses();
  }

  public ScreenProxy getParent() {
    return parent == null ? null : parent.proxyObject();
  }

  public void displayParent() {
    Minecraft.getMinecraft().displayGuiScreen(parent);
  }

  /**
   * Tracks one button's last state, press position and event time in ticks from
   * LoopEvent.ticksPartial. Press and release calls fire only on edges, so repeated events in the
   * same state only update the position.
   */
  private class MouseButton {
    /**
     * A second press counts as a double click when it comes within 4 ticks and 0.5 pixels on each
     * axis of the first. Example: a press at tick 10.0 at (100, 200), then one at tick 12.5 at
     * (100.3, 200), fires it. canDoubleClick is then cleared, so a third press starts a new pair.
     */
    private static final double DOUBLE_CLICK_DX = 0.5;
    private static final double DOUBLE_CLICK_DT = 4.0;
    private final int mouseButton;
    private boolean lastPressed = false;
    private boolean canDoubleClick = false;
    private double lastPressTime = 0.0;
    private double lastPressMouseX = 0.0;
    private double lastPressMouseY = 0.0;
    private double lastEventTime = 0.0;
    private double lastMouseX = 0.0;
    private double lastMouseY = 0.0;

    private MouseButton(int mouseButton) {
      this.mouseButton = mouseButton;
    }

    private void onMouseEvent(double mouseX, double mouseY, boolean pressed) {
      double currentTicks = LoopEvent.ticksPartial();

      if (pressed && !lastPressed) {
        window.onMousePress(window.transformXY(new Vector2(mouseX, mouseY)), mouseButton);
        if (canDoubleClick
            && currentTicks - lastPressTime < DOUBLE_CLICK_DT
            && Math.abs(mouseX - lastPressMouseX) < DOUBLE_CLICK_DX
            && Math.abs(mouseY - lastPressMouseY) < DOUBLE_CLICK_DX) {
          window.onMouseDoubleClick(window.transformXY(new Vector2(mouseX, mouseY)), mouseButton);
          canDoubleClick = false;
        } else {
          canDoubleClick = true;
        }
        lastPressTime = currentTicks;
        lastPressMouseX = mouseX;
        lastPressMouseY = mouseY;
      } else if (!pressed && lastPressed) {
        window.onMouseRelease(window.transformXY(new Vector2(mouseX, mouseY)), mouseButton);
      }

      // Updated on every event, so the next drag's delta and elapsed ticks are measured from here.
      lastEventTime = currentTicks;
      lastMouseX = mouseX;
      lastMouseY = mouseY;
      lastPressed = pressed;
    }

    private void onDrag(double mouseX, double mouseY, boolean pressed) {
      double currentTicks = LoopEvent.ticksPartial();

      // Sends the movement since the last event, passed through invertedScale, together with the
      // ticks elapsed since then.
      if (lastPressed) {
        window.onMouseDrag(window.transformXY(new Vector2(mouseX, mouseY)),
                           mouseButton,
                           window.invertedScale(new Vector2(mouseX - lastMouseX, mouseY - lastMouseY)),
                           currentTicks - lastEventTime);
      }

      lastEventTime = currentTicks;
      lastMouseX = mouseX;
      lastMouseY = mouseY;
    }
  }
}
