package dratetec.legacyyqlossclient.util;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import net.minecraft.client.gui.GuiDisconnected;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.multiplayer.GuiConnecting;
import net.minecraft.client.multiplayer.ServerAddress;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

import dratetec.legacyyqlossclient.Registry;
import dratetec.legacyyqlossclient.util.https.impl.HypixelLevelGet;

public class AutoBedwarsBot {

    // controller
    public static boolean enabled = false;
    public static List<ATask> taskList = new ArrayList<>();

    // core
    public static void onTick() {
        if (enabled) {
            if (Registry.mc.theWorld != null) {
                if (Registry.mc.theWorld.provider != null && Registry.mc.theWorld.provider.getDimensionId() == 1) {
                    GuiConnecting.connectTo(null, Registry.mc, new ServerAddress(Registry.mc.curServerHost, Registry.mc.curServerPort), null);
                } else {
                    HypixelLevelGet.loadGameMode();
                    onLoadGameMode(HypixelLevelGet.gameMode);
                }
            } else {
                onDisconnected(Registry.mc.currentScreen);
            }
        }
    }

    public static void onRun() {
        if (!enabled) {
            GameChat.send("Enabled Bedwars Bot V3!");
            enabled = true;
        }
    }

    public static void onDisable() {
        if (enabled) {
            GameChat.send("Disabled Bedwars Bot V3!");
            removeTasks(TaskKey.class);
            taskList.clear();
            enabled = false;
        }
    }

    public static void onLoadGameMode(int gameMode) {
        if (enabled) {
            long time = System.currentTimeMillis();

            ItemStack item8 = Registry.mc.thePlayer.inventory.mainInventory[7];

            if (gameMode != 0 || (item8 != null && item8.getItem() == Items.paper)) {
                if (lastOutOfGame == -1) {
                    lastOutOfGame = time;
                } else if (time - lastOutOfGame > 1000L) {
                    removeTasks(TaskKey.class);
                    lastTryMove = 0;
                    lastMoveTime = 5000;

                    if (time - lastTryJoinGame > 64000L) {
                        for (int i = 0; i < commands.length; ++i) {
                            addTask(new TaskCommand(i * 8000, (i + lastTryCommand) % commands.length));
                        }
                        lastTryJoinGame = time;
                    }
                }
            } else {
                removeTasks(TaskCommand.class);
                lastTryJoinGame = 0;
                lastOutOfGame = -1;

                if (time - lastTryMove > lastMoveTime) {
                    Random random = new Random();
                    KeyBinding keyBinding = KEY_BINDINGS[random.nextInt(4)];
                    long timeDown = random.nextInt(1800) + 2000;
                    long timeUp = random.nextInt(550) + 250;

                    addTask(new TaskKey(0, keyBinding, true));
                    addTask(new TaskKey(timeDown, keyBinding, false));

                    lastTryMove = time;
                    lastMoveTime = timeDown + timeUp + 500;
                }
            }

            if (Registry.mc.currentScreen instanceof GuiContainer) {
                removeTasks(TaskKey.class);
                lastTryMove = 0;
            }

            sortTasks();
            runSingleTask();
        }
    }

    public static void onDisconnected(GuiScreen currentScreen) {
        if (enabled) {
            if (currentScreen instanceof GuiDisconnected) {
                // try rejoin
                long time = System.currentTimeMillis();

                if (rejoinTimer == -1) {
                    rejoinTimer = time;
                } else if (time - rejoinTimer >= 5000) {
                    GuiDisconnected disconnected = (GuiDisconnected) currentScreen;
                    GuiConnecting.connectTo(disconnected.parentScreen, Registry.mc, new ServerAddress(disconnected.host, disconnected.port), null);

                    rejoinTimer = -1;
                }
            }
        }
    }

    // task
    public static abstract class ATask {
        public static Comparator<ATask> comparator = (x, y) -> (int) (x.time - y.time);

        public long time;

        public ATask(long timeInterval) {
            this.time = System.currentTimeMillis() + timeInterval + new Random().nextInt(201) - 100;
        }

        public abstract void run();
    }

    public static class TaskKey extends ATask {
        public KeyBinding key;
        public boolean pressed;

        public TaskKey(long timeInterval, KeyBinding key, boolean pressed) {
            super(timeInterval);

            this.key = key;
            this.pressed = pressed;
        }

        @Override
        public void run() {
            if (this.key.getKeyCode() != 0) {
                KeyBinding.setKeyBindState(this.key.getKeyCode(), this.pressed);

                if (this.pressed) {
                    KeyBinding.onTick(this.key.getKeyCode());
                }
            }
        }
    }

    public static class TaskCommand extends ATask {
        public int command;

        public TaskCommand(long timeInterval, int command) {
            super(timeInterval);

            this.command = command;
        }

        @Override
        public void run() {
            GuiScreen.sendChatMessage(commands[this.command], false);

            lastTryCommand = this.command;
        }

    }

    public static void addTask(ATask task) {
        taskList.add(task);
    }

    public static void removeTasks(Class<?> taskClass) {
        Iterator<ATask> iterator = taskList.iterator();
        while (iterator.hasNext()) {
            ATask task = iterator.next();
            if (task.getClass() == taskClass) {
                // A pending key release still runs, so no movement key is left held.
                if (task instanceof TaskKey && !((TaskKey) task).pressed) task.run();
                iterator.remove();
            }
        }
    }

    public static void sortTasks() {
        taskList.sort(ATask.comparator);
    }

    public static void runSingleTask() {
        long time = System.currentTimeMillis();
        if (!taskList.isEmpty()) {
            ATask task = taskList.get(0);

            if (time > task.time) {
                task.run();

                taskList.remove(0);
            }
        }
    }

    // var
    public static KeyBinding[] KEY_BINDINGS =
            {Registry.mc.gameSettings.keyBindForward, Registry.mc.gameSettings.keyBindBack, Registry.mc.gameSettings.keyBindLeft, Registry.mc.gameSettings.keyBindRight};
    public static String[] commands =
                    {
                            "/play bedwars_castle",
                            "/play bedwars_four_four_voidless",
                            "/play bedwars_four_four_armed",
                            "/play bedwars_four_four_swap",
                            "/play bedwars_four_four_rush",
                            "/play bedwars_four_four_ultimate",
                            "/play bedwars_four_four_lucky", // lucky block
                            "/lobby",
                    };

    public static long lastTryMove = 0;
    public static long lastMoveTime = 5000;
    public static long lastTryJoinGame = 0;
    public static int lastTryCommand = 0;
    public static long lastOutOfGame = -1;
    public static long rejoinTimer = -1;

}
