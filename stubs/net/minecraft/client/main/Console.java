// The stand-in game's console: one command a line, each standing for one user input or one
// server packet, run on the game thread in order. Output lines say where they went: "[chat] "
// what the user sees in chat, "[server] " what is sent to the server, "[screen] " the open
// screen and the text drawn in the last frame, "[connect] " a server joined, "[web] " what the
// stand-in web services were asked, "[pixel] " a colour read back from a frame.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Consumer;

import com.mojang.authlib.GameProfile;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityOtherPlayerMP;
import net.minecraft.client.gui.GuiChat;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.multiplayer.GuiConnecting;
import net.minecraft.client.multiplayer.ServerAddress;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.network.NetworkPlayerInfo;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityArmorStand;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.passive.EntityBat;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.event.ClickEvent;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.Session;
import net.minecraft.network.play.server.S02PacketChat;
import net.minecraft.network.play.server.S45PacketTitle;
import net.minecraft.scoreboard.Score;
import net.minecraft.scoreboard.ScoreObjective;
import net.minecraft.scoreboard.Scoreboard;
import net.minecraft.util.BlockPos;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.ChatStyle;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.storage.MapData;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjglx.input.Keyboard;
import org.lwjglx.input.Mouse;

import dratetec.yqlossclient.Client;
import dratetec.yqlossclient.gui.window.client.ClientMainMenu;
import dratetec.yqlossclient.gui.window.client.ClientModMenu;

public class Console {
    private final Minecraft mc;
    private final Queue<String> commands = new ConcurrentLinkedQueue<>();
    private int waitTicks = 0;
    private volatile boolean screenRequested = false;
    /** The window pixel whose colour the next frame prints, or null. */
    private volatile int[] pixelRequested;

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
        return commands.isEmpty() && waitTicks == 0 && !screenRequested && pixelRequested == null;
    }

    /**
     * Called by the game when a frame has been drawn.
     */
    public void frameDrawn() {
        if (pixelRequested != null) {
            ByteBuffer rgb = BufferUtils.createByteBuffer(3);
            GL11.glReadPixels(pixelRequested[0], pixelRequested[1], 1, 1, GL11.GL_RGB, GL11.GL_UNSIGNED_BYTE, rgb);
            print(String.format("[pixel] %02x%02x%02x", rgb.get(0) & 255, rgb.get(1) & 255, rgb.get(2) & 255));
            pixelRequested = null;
        }
        if (!screenRequested) return;
        screenRequested = false;
        print("[screen] " + (mc.currentScreen == null ? "none" : mc.currentScreen.getClass().getName()));
        // The client's own screen holds one of its windows.
        if (mc.currentScreen != null && mc.currentScreen.proxyObject().window() != null) print("[screen] window " + mc.currentScreen.proxyObject().window().getClass().getName());
        for (String text : mc.fontRendererObj.drawnLastFrame()) print("[screen] " + text);
        for (String text : mc.genshinImpactFontRenderer.drawnLastFrame()) print("[screen] " + text);
        for (String item : mc.getRenderItem().drawnLastFrame()) print("[screen] item " + item);
        for (String map : mc.entityRenderer.getMapItemRenderer().drawnLastFrame()) print("[screen] map " + map);
        for (String cape : mc.getRenderManager().playerRenderer.capeLayer.drawnLastFrame()) print("[screen] cape " + cape);
        if (mc.theWorld != null) print(String.format("[screen] fov %.1f", mc.entityRenderer.cameraFov));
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
        for (String line; waitTicks == 0 && !screenRequested && pixelRequested == null && (line = commands.poll()) != null; ) {
            try {
                run(line);
            } catch (Exception e) {
                print("[console] " + e);
            }
        }
    }

    /**
     * GUI coordinates (the screen's scaled pixels from the top left corner) to window pixels from
     * the bottom left corner, as the mouse reports them.
     */
    private int[] windowPixels(String[] at) {
        ScaledResolution resolution = new ScaledResolution(mc);
        int x = Integer.parseInt(at[0]) * mc.displayWidth / resolution.getScaledWidth();
        int y = mc.displayHeight - 1 - Integer.parseInt(at[1]) * mc.displayHeight / resolution.getScaledHeight();
        return new int[] {x, y};
    }

    private void run(String line) {
        // Spaces at the end are kept: "type .r " types the space too.
        String[] parts = line.replaceAll("^\\s+", "").split(" ", 2);
        String arg = parts.length > 1 ? parts[1] : "";
        switch (parts[0]) {
            case "chat":
                GuiChat chat = new GuiChat(arg);
                mc.displayGuiScreen(chat);
                chat.typeKey('\r', 28);
                break;
            case "recv":
                mc.receivePacket(new S02PacketChat(new ChatComponentText(arg)));
                break;
            case "screen":
                // Printed once the next frame is drawn; the commands after it wait until then.
                screenRequested = true;
                break;
            case "pixel":
                // pixel <x> <y>: the colour at that point (GUI coordinates) of the next frame,
                // printed as "[pixel] rrggbb"; the commands after it wait until then.
                pixelRequested = windowPixels(arg.trim().split(" "));
                break;
            case "tab":
                GuiChat typed = new GuiChat(arg);
                mc.displayGuiScreen(typed);
                typed.typeKey('\0', Keyboard.KEY_TAB);
                break;
            case "recvclick":
                // recvclick <action> <value>|<text>: chat from the server that does the action
                // (run_command, suggest_command, ...) with the value when the text is clicked
                String[] click = arg.split(" ", 2)[1].split("\\|", 2);
                ClickEvent clickEvent = new ClickEvent(ClickEvent.Action.getValueByCanonicalName(arg.split(" ")[0]), click[0]);
                mc.receivePacket(new S02PacketChat(new ChatComponentText("").appendSibling(new ChatComponentText(click[1]).setChatStyle(new ChatStyle().setChatClickEvent(clickEvent)))));
                break;
            case "actionbar":
                mc.receivePacket(new S02PacketChat(new ChatComponentText(arg), (byte) 2));
                break;
            case "key":
                Keyboard.pushKey(Keyboard.getKeyIndex(arg.trim()), '\0', true);
                Keyboard.pushKey(Keyboard.getKeyIndex(arg.trim()), '\0', false);
                break;
            case "keydown":
            case "keyup":
                Keyboard.pushKey(Keyboard.getKeyIndex(arg.trim()), '\0', parts[0].equals("keydown"));
                break;
            case "bind":
                // bind <KEY> <binding>: the user sets the key of a binding in the controls screen.
                String[] binding = arg.trim().split(" ", 2);
                for (KeyBinding bound : mc.gameSettings.keyBindings) {
                    if (bound.getKeyDescription().equals(binding[1])) bound.setKeyCode(Keyboard.getKeyIndex(binding[0]));
                }
                mc.gameSettings.saveOptions();
                break;
            case "type":
                for (char character : arg.toCharArray()) Keyboard.pushCharacter(character);
                break;
            case "click":
                // GUI coordinates, as the screen's drawing uses them.
                String[] at = arg.trim().split(" ");
                int[] xy = windowPixels(at);
                Mouse.pushClick(xy[0], xy[1], at.length > 2 ? Integer.parseInt(at[2]) : 0);
                break;
            case "press":
            case "release":
                // press|release <x> <y> [button]: the cursor moves there (GUI coordinates, as for
                // click) and the button goes down or up.
                String[] button = arg.trim().split(" ");
                int[] held = windowPixels(button);
                Mouse.pushMove(held[0], held[1]);
                Mouse.pushButton(button.length > 2 ? Integer.parseInt(button[2]) : 0, parts[0].equals("press"));
                break;
            case "move":
                // move <x> <y>: the cursor moves there (GUI coordinates); a held button drags.
                int[] to = windowPixels(arg.trim().split(" "));
                Mouse.pushMove(to[0], to[1]);
                break;
            case "scroll":
                // scroll <notches>: the wheel turns where the cursor is, a notch at a time, up
                // positive.
                int notches = Integer.parseInt(arg.trim());
                for (int i = 0; i < Math.abs(notches); i++) Mouse.pushWheel(Integer.signum(notches) * Mouse.WHEEL_NOTCH);
                break;
            case "open":
                // open <mainmenu|modmenu>: the game opens one of the client's own windows;
                // open <class> [text]: a screen of the client's (its debug screen, the
                // partial-resource editor with the text) over the open one.
                Client client = Client.CLIENT;
                if (arg.trim().equals("mainmenu")) client.widgetManager.setWindow(new ClientMainMenu(client));
                else if (arg.trim().equals("modmenu")) client.widgetManager.setWindow(new ClientModMenu(client));
                else mc.displayGuiScreen(openScreen(arg.trim().split(" ", 2)));
                break;
            case "reload":
                // F3+T: the game reloads its resources.
                mc.refreshResources();
                break;
            case "singleplayer":
                mc.launchIntegratedServer();
                break;
            case "world":
                mc.loadWorld(new WorldClient());
                break;
            case "pos":
                String[] xyz = arg.trim().split(" ");
                mc.thePlayer.setPosition(Double.parseDouble(xyz[0]), Double.parseDouble(xyz[1]), Double.parseDouble(xyz[2]));
                mc.thePlayer.onUpdate();
                break;
            case "look":
                // look <yaw> <pitch>: the user turns the view (yaw 0 south, pitch 90 straight down)
                String[] view = arg.trim().split(" ");
                mc.thePlayer.rotationYaw = Float.parseFloat(view[0]);
                mc.thePlayer.rotationPitch = Float.parseFloat(view[1]);
                mc.thePlayer.onUpdate();
                break;
            case "map":
                // map <number>: the server sends what map number shows
                mc.theWorld.setItemData("map_" + arg.trim(), new MapData("map_" + arg.trim()));
                break;
            case "entity":
                // entity <armorstand|zombie|babyzombie|bat> <x> <y> <z> [name]: the server spawns an entity
                String[] spawn = arg.trim().split(" ", 5);
                Entity entity = spawn[0].endsWith("zombie") ? new EntityZombie(mc.theWorld)
                        : spawn[0].equals("bat") ? new EntityBat(mc.theWorld) : new EntityArmorStand(mc.theWorld);
                if (spawn[0].equals("babyzombie")) ((EntityZombie) entity).setChild(true);
                entity.setPosition(Double.parseDouble(spawn[1]), Double.parseDouble(spawn[2]), Double.parseDouble(spawn[3]));
                entity.onUpdate();
                if (spawn.length > 4) {
                    entity.setCustomNameTag(spawn[4]);
                    entity.setAlwaysRenderNameTag(true);
                }
                mc.theWorld.spawnEntityInWorld(entity);
                break;
            case "kill":
                // kill <x> <y> <z>: the server tells that the entity nearest the point died
                mc.getNetHandler().handleEntityStatus(nearestEntity(arg), (byte) 3);
                break;
            case "destroy":
                // destroy <x> <y> <z>: the server removes the entity nearest the point
                mc.theWorld.loadedEntityList.remove(nearestEntity(arg));
                break;
            case "block":
                // block <x> <y> <z> <name>: the server sets a block
                String[] change = arg.trim().split(" ");
                mc.theWorld.setBlock(new BlockPos(Integer.parseInt(change[0]), Integer.parseInt(change[1]), Integer.parseInt(change[2])), Block.getBlockFromName(change[3]));
                break;
            case "fly":
                // fly <true|false>: the server sets the player flying or not
                mc.thePlayer.capabilities.isFlying = Boolean.parseBoolean(arg.trim());
                break;
            case "health":
                // health <value>: the server sets the player's health (0: dead)
                mc.thePlayer.setHealth(Float.parseFloat(arg.trim()));
                break;
            case "potion":
                // potion <id> <ticks> [amplifier]
                String[] effect = arg.trim().split(" ");
                mc.getNetHandler().handleEntityEffect(mc.thePlayer, new PotionEffect(Integer.parseInt(effect[0]), Integer.parseInt(effect[1]), effect.length > 2 ? Integer.parseInt(effect[2]) : 0));
                break;
            case "item":
                // item <slot> <name> [count] [damage] [max damage]: slots 0-35 inventory, 36-39 boots to helmet
                String[] stack = arg.trim().split(" ");
                Item item = Item.getByNameOrId(stack[1]);
                if (stack.length > 4) item.setMaxDamage(Integer.parseInt(stack[4]));
                mc.getNetHandler().handleSetSlot(Integer.parseInt(stack[0]), new ItemStack(item,
                        stack.length > 2 ? Integer.parseInt(stack[2]) : 1, stack.length > 3 ? Integer.parseInt(stack[3]) : 0));
                break;
            case "itemtag":
            case "itemint":
                // itemtag <slot> <path.to.key> <text>: a string tag on the item in that slot;
                // itemint <slot> <path.to.key> <number>: a whole-number tag
                String[] tag = arg.trim().split(" ", 3);
                ItemStack tagged = mc.thePlayer.inventory.getStackInSlot(Integer.parseInt(tag[0]));
                if (tagged.getTagCompound() == null) tagged.setTagCompound(new NBTTagCompound());
                NBTTagCompound compound = tagged.getTagCompound();
                String[] path = tag[1].split("\\.");
                for (int i = 0; i < path.length - 1; i++) compound = compound.getOrCreateCompoundTag(path[i]);
                if (parts[0].equals("itemint")) compound.setInteger(path[path.length - 1], Integer.parseInt(tag[2]));
                else compound.setString(path[path.length - 1], tag[2]);
                break;
            case "itemlore":
                // itemlore <slot> <text>: a line added to the lore of the item in that slot
                String[] lore = arg.trim().split(" ", 2);
                ItemStack described = mc.thePlayer.inventory.getStackInSlot(Integer.parseInt(lore[0]));
                if (described.getTagCompound() == null) described.setTagCompound(new NBTTagCompound());
                NBTTagCompound display = described.getTagCompound().getOrCreateCompoundTag("display");
                if (!display.hasKey("Lore")) display.setTag("Lore", new NBTTagList());
                display.getTagList("Lore", 8).appendTag(new NBTTagString(lore[1]));
                break;
            case "itemench":
                // itemench <slot> <id> <level>: an enchantment ({id, lvl} added to the "ench" list)
                // on the item in that slot
                String[] ench = arg.trim().split(" ");
                ItemStack enchanted = mc.thePlayer.inventory.getStackInSlot(Integer.parseInt(ench[0]));
                if (enchanted.getTagCompound() == null) enchanted.setTagCompound(new NBTTagCompound());
                if (!enchanted.getTagCompound().hasKey("ench")) enchanted.getTagCompound().setTag("ench", new NBTTagList());
                NBTTagCompound enchantment = new NBTTagCompound();
                enchantment.setShort("id", Short.parseShort(ench[1]));
                enchantment.setShort("lvl", Short.parseShort(ench[2]));
                enchanted.getTagCompound().getTagList("ench", 10).appendTag(enchantment);
                break;
            case "tablist":
                // tablist <name> <ping> [text]: the server's player list entry for a player, shown
                // as the text when given (as SkyBlock's lines of information are)
                String[] entry = arg.trim().split(" ", 3);
                GameProfile profile = entry[0].equals(mc.getSession().getUsername()) ? mc.getSession().getProfile() : Session.offline(entry[0]).getProfile();
                mc.getNetHandler().addPlayerInfo(new NetworkPlayerInfo(profile, Integer.parseInt(entry[1]), entry.length > 2 ? new ChatComponentText(entry[2]) : null));
                break;
            case "recvjson":
                // recvjson <chat JSON>: chat from the server, with its styles and click events
                mc.receivePacket(new S02PacketChat(IChatComponent.Serializer.jsonToComponent(arg)));
                break;
            case "title":
                // title <text or chat JSON>: the server shows a title
                mc.receivePacket(new S45PacketTitle(arg.startsWith("{") ? IChatComponent.Serializer.jsonToComponent(arg) : new ChatComponentText(arg)));
                break;
            case "footer":
                // footer <text>: the text the server shows under the tab list
                mc.ingameGUI.getTabList().footer = new ChatComponentText(arg);
                break;
            case "sidebar":
                // sidebar <title>|<line>|<line>...: the server's sidebar, top line first (none: no sidebar)
                String[] board = arg.split("\\|");
                Scoreboard scoreboard = mc.theWorld.getScoreboard();
                ScoreObjective objective = scoreboard.addScoreObjective("sidebar");
                for (Score score : scoreboard.getSortedScores(objective)) scoreboard.removeObjectiveFromEntity(score.getPlayerName(), objective);
                objective.setDisplayName(board[0]);
                for (int i = 1; i < board.length; i++) scoreboard.getValueFromObjective(board[i], objective).setScorePoints(board.length - i);
                scoreboard.setObjectiveInDisplaySlot(1, arg.isEmpty() ? null : objective);
                break;
            case "player":
                // player <name> <x> <y> <z>: another player the server shows
                String[] other = arg.trim().split(" ");
                EntityOtherPlayerMP player = new EntityOtherPlayerMP(mc.theWorld, Session.offline(other[0]).getProfile());
                player.setPosition(Double.parseDouble(other[1]), Double.parseDouble(other[2]), Double.parseDouble(other[3]));
                player.onUpdate();
                mc.theWorld.spawnEntityInWorld(player);
                break;
            case "equip":
                // equip <player> <slot> <name>: what another player holds (0) or wears (1 boots to
                // 4 helmet), as the server shows it
                String[] equip = arg.trim().split(" ");
                EntityPlayer wearer = mc.theWorld.getPlayerEntityByName(equip[0]);
                wearer.inventory.setInventorySlotContents(equip[1].equals("0") ? wearer.inventory.currentItem : 35 + Integer.parseInt(equip[1]), new ItemStack(Item.getByNameOrId(equip[2]), 1, 0));
                break;
            case "book":
                // book <first page>: the server puts a written book in the player's hand and opens it
                ItemStack book = new ItemStack(Item.getByNameOrId("written_book"), 1, 0);
                NBTTagList pages = new NBTTagList();
                pages.appendTag(new NBTTagString(arg));
                book.setTagCompound(new NBTTagCompound());
                book.getTagCompound().setTag("pages", pages);
                mc.thePlayer.inventory.setInventorySlotContents(mc.thePlayer.inventory.currentItem, book);
                mc.getNetHandler().handleBookOpen();
                break;
            case "connect":
                // connect <host> [port]: the user joins a server
                String[] address = arg.trim().split(" ");
                GuiConnecting.connectTo(null, mc, new ServerAddress(address[0], address.length > 1 ? Integer.parseInt(address[1]) : 25565), null);
                break;
            case "disconnect":
                // disconnect [reason]: the server drops the connection
                mc.getNetHandler().onDisconnect(arg);
                break;
            case "webserver":
                // webserver <folder>: the stand-in web services answer from the files in the folder
                print("[web] http://127.0.0.1:" + WebServer.serve(new File(arg.trim())));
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

    /**
     * The entity other than the player nearest the point "x y z".
     */
    private Entity nearestEntity(String point) {
        double[] at = Arrays.stream(point.trim().split(" ")).mapToDouble(Double::parseDouble).toArray();
        return mc.theWorld.loadedEntityList.stream().filter(e -> e != mc.thePlayer)
                .min(Comparator.comparingDouble(e -> Math.pow(e.posX - at[0], 2) + Math.pow(e.posY - at[1], 2) + Math.pow(e.posZ - at[2], 2))).get();
    }

    /**
     * A screen of the client's, built as the game builds it: over the open screen, which it goes
     * back to. The partial-resource editor gets the text and hands the edited text back, printed
     * as "[partial] <text>".
     */
    private GuiScreen openScreen(String[] args) {
        GuiScreen previous = mc.currentScreen;
        try {
            for (Constructor<?> constructor : Class.forName(args[0]).getConstructors()) {
                Class<?>[] types = constructor.getParameterTypes();
                if (types.length == 0) return (GuiScreen) constructor.newInstance();
                if (types.length == 1 && types[0] == GuiScreen.class) return (GuiScreen) constructor.newInstance(previous);
                if (types.length == 3 && types[0] == String.class && types[1] == Consumer.class) {
                    Consumer<String> edited = text -> {
                        print("[partial] " + text);
                        mc.displayGuiScreen(previous);
                    };
                    Runnable canceled = () -> mc.displayGuiScreen(previous);
                    return (GuiScreen) constructor.newInstance(args.length > 1 ? args[1] : "", edited, canceled);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
        throw new IllegalArgumentException("the game opens no " + args[0]);
    }
}
