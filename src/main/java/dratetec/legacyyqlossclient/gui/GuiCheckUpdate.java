/*
 * Shows whether the client is current by running a version query on a daemon thread and drawing
 * one status line from the flags that thread sets. initGui builds an update button and a cancel
 * button, then starts the query. Each frame, drawScreen reads the flags and shows the update
 * button only while needUpdate is true. The update button launches the updater and shuts the game
 * down, cancel returns to prevScreen, and closing the screen orphans any running query through
 * stopThread.
 */
package dratetec.legacyyqlossclient.gui;

import java.io.IOException;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;

import dratetec.legacyyqlossclient.Registry;
import dratetec.legacyyqlossclient.util.Langs;
import dratetec.legacyyqlossclient.util.https.impl.ClientVersionGet;

public class GuiCheckUpdate extends GuiScreen {
    public GuiScreen prevScreen;

    public GuiButton buttonUpdate;

    /**
     * Volatile so that the worker's thread != this check sees the latest query the render thread
     * started or cleared.
     */
    public volatile ThreadQueryVersion thread = null;

    /**
     * Starts true so the querying text appears from the first frame, before the worker has run.
     */
    public boolean querying = true;
    public boolean errorOccurred = false;
    public boolean needUpdate = false;

    /**
     * Runs the version query off the render thread so the screen keeps drawing while it waits. Any
     * exception ends in the error text and a hidden update button. A query no longer the screen's
     * own, after stopThread, leaves the flags alone.
     */
    public class ThreadQueryVersion extends Thread {
        public void run() {
            try {
                querying = true;
                boolean update = ClientVersionGet.needUpdate();
                if (thread != this) return;
                needUpdate = update;
                errorOccurred = false;
                querying = false;
            } catch (Exception e) {
                if (thread != this) return;
                querying = false;
                errorOccurred = true;
                needUpdate = false;
            }
        }
    }

    public GuiCheckUpdate(GuiScreen prev) {
        prevScreen = prev;
    }

    /**
     * Only drops the reference. A query already running is not interrupted; it ends without
     * setting the flags.
     */
    public void stopThread() {
        if (thread != null) {
            thread = null;
        }
    }

    public void startThread() {
        stopThread();
        thread = new ThreadQueryVersion();
        // A daemon thread, so a query that is still blocked does not keep the game process alive.
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public void initGui() {
        buttonList.clear();
        // buttonUpdate must be set here before drawScreen runs, because drawScreen writes its
        // visible flag every frame.
        buttonList.add(buttonUpdate = new GuiButton(975001, this.width / 2 - 100, this.height / 6 + 144, Langs.guiUpdate()));
        buttonList.add(new GuiButton(975000, this.width / 2 - 100, this.height / 6 + 168, I18n.format("gui.cancel")));
        startThread();
    }

    @Override
    public void actionPerformed(GuiButton button) throws IOException {
        if (button.id == 975000) {
            mc.displayGuiScreen(prevScreen);
        } else if (button.id == 975001) {
            ClientVersionGet.launchUpdater();
            Registry.mc.shutdownMinecraftApplet();
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        buttonUpdate.visible = needUpdate;
        drawDefaultBackground();
        super.drawScreen(mouseX, mouseY, partialTicks);
        String text = null;
        // The order of checks is querying, then error, then update needed, then latest; the worker
        // clears querying on both outcomes.
        if (querying) {
            text = Langs.guiQuerying();
        } else if (errorOccurred) {
            text = Langs.guiQueryError();
        } else if (needUpdate) {
            text = Langs.guiClientOld();
        } else {
            text = Langs.guiClientLatest();
        }
        // Centres the text: with width 320 and a 100-pixel string, x is (320 - 100) / 2 = 110.
        fontRendererObj.drawStringWithShadow(text, (this.width - fontRendererObj.getStringWidth(text)) / 2, this.height / 6 + 30, -1);
    }

    @Override
    public void onGuiClosed() {
        stopThread();
    }
}
