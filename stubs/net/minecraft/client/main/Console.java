// The stand-in game's console: one command a line, each standing for one user input or one
// server packet, run on the game thread in order. Output lines say where they went: "[chat] "
// what the user sees in chat, "[server] " what is sent to the server, "[screen] " the open
// screen and the text drawn in the last frame.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiChat;
import net.minecraft.network.play.server.S02PacketChat;
import net.minecraft.util.ChatComponentText;

public class Console {
    private final Minecraft mc;
    private final Queue<String> commands = new ConcurrentLinkedQueue<>();
    private int waitTicks = 0;

    public Console(Minecraft mc) {
        this.mc = mc;
    }

    public static void print(String line) {
        System.out.println(line);
        System.out.flush();
    }

    public void submit(String line) {
        commands.add(line);
    }

    /**
     * True when every command given has run.
     */
    public boolean idle() {
        return commands.isEmpty() && waitTicks == 0;
    }

    /**
     * Reads commands on a background thread until the input ends.
     */
    public void readFrom(InputStream input) {
        Thread thread = new Thread(() -> {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8))) {
                for (String line; (line = reader.readLine()) != null; ) submit(line);
            } catch (Exception ignored) {
            }
        }, "Console");
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Runs the waiting commands, once a tick, up to the next wait.
     */
    public void tick() {
        if (waitTicks > 0) {
            waitTicks--;
            return;
        }
        for (String line; waitTicks == 0 && (line = commands.poll()) != null; ) {
            try {
                run(line);
            } catch (Exception e) {
                print("[console] " + e);
            }
        }
    }

    private void run(String line) {
        String[] parts = line.trim().split(" ", 2);
        String arg = parts.length > 1 ? parts[1] : "";
        switch (parts[0]) {
            case "chat":
                GuiChat chat = new GuiChat(arg);
                mc.displayGuiScreen(chat);
                chat.typeKey('\r', 28);
                break;
            case "recv":
                new S02PacketChat(new ChatComponentText(arg)).processPacket(mc.getNetHandler());
                break;
            case "screen":
                print("[screen] " + (mc.currentScreen == null ? "none" : mc.currentScreen.getClass().getName()));
                for (String text : mc.fontRendererObj.drawnLastFrame()) print("[screen] " + text);
                break;
            case "wait":
                waitTicks = Integer.parseInt(arg.trim());
                break;
            case "quit":
                mc.shutdown();
                break;
            case "":
                break;
            default:
                print("[console] unknown command " + parts[0]);
        }
    }
}
