// Stand-in for Minecraft's launcher entry point: starts the stand-in game for an offline user and
// reads console commands from standard input.
package net.minecraft.client.main;

import net.minecraft.client.Minecraft;
import net.minecraft.util.Session;

public class Main {
    public static void main(String[] args) {
        // Unlike this, the real Main parses named options such as --username.
        String username = args.length > 0 ? args[0] : "Player";
        Minecraft minecraft = new Minecraft(Session.offline(username));
        minecraft.console.readFrom(System.in);
        minecraft.run();
    }
}
