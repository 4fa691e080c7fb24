/*
 * Runs the game's main loop on its own thread and lets tests feed it console commands and code,
 * capturing System.out so that each run returns only the lines printed while its commands ran.
 * Output goes both to the real stdout and to an in-memory buffer, which is guarded by locking the
 * buffer itself. run and call queue work onto the game thread and wait up to 30 seconds; close
 * quits the game and restores stdout.
 */
package dratetec.yqlossclient;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.util.Session;

/**
 * Starts the stand-in game as its launcher does, on its own thread, and drives it through the
 * console.
 */
final class GameHarness implements AutoCloseable {
    /**
     * Saved before System.setOut, so Tee and close still reach the real console.
     */
    private static final PrintStream ORIGINAL_OUT = System.out;

    final Minecraft mc;
    private final Thread thread;
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();

    GameHarness() throws Exception {
        // Autoflush, so each println reaches the buffer at once and run sees it.
        System.setOut(new PrintStream(new Tee(output), true, "UTF-8"));
        mc = new Minecraft(Session.offline("Tester"));
        thread = new Thread(mc::run, "Game");
        thread.start();
        // Started once the game thread answers.
        call(() -> Client.CLIENT);
    }

    /**
     * Runs console commands in order and returns the lines printed meanwhile.
     */
    List<String> run(String... commands) throws Exception {
        int from;
        synchronized (output) {
            // The buffer length before submitting, so only output produced after this point is
            // returned.
            from = output.size();
        }
        for (String command : commands) mc.console.submit(command);
        CompletableFuture<Void> done = new CompletableFuture<>();
        // Re-queues itself on the game thread until the console reports idle, then completes done.
        Runnable check = new Runnable() {
            @Override
            public void run() {
                if (mc.console.idle()) done.complete(null);
                else mc.addScheduledTask(this);
            }
        };
        mc.addScheduledTask(check);
        done.get(30, TimeUnit.SECONDS);
        String printed;
        synchronized (output) {
            printed = new String(Arrays.copyOfRange(output.toByteArray(), from, output.size()), StandardCharsets.UTF_8);
        }
        // Trimming also removes a "\r" left at a line end.
        return Arrays.stream(printed.split("\n")).map(String::trim).collect(Collectors.toList());
    }

    /**
     * Runs the code on the game thread and returns its result.
     */
    <T> T call(Callable<T> code) throws Exception {
        CompletableFuture<T> result = new CompletableFuture<>();
        // Any throwable, errors included, goes to the waiting thread instead of escaping into the
        // game loop.
        mc.addScheduledTask(() -> {
            try {
                result.complete(code.call());
            } catch (Throwable e) {
                result.completeExceptionally(e);
            }
        });
        // A failure inside code arrives here wrapped in an ExecutionException, and a game thread
        // that runs no task fails with a timeout.
        return result.get(30, TimeUnit.SECONDS);
    }

    /**
     * Deletes what earlier runs saved (options and settings), so the game starts with defaults.
     */
    static void removeSavedFiles() throws IOException {
        for (String folder : new String[] {"dratetec", "yqlossclient"}) {
            Path path = new File(folder).toPath();
            if (!Files.exists(path)) continue;
            try (Stream<Path> paths = Files.walk(path)) {
                // Reverse order lists children before their folders, so each folder is empty by
                // the time it is deleted; failed deletes are ignored.
                paths.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
    }

    String output() {
        synchronized (output) {
            return new String(output.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    boolean stopped() {
        return !thread.isAlive();
    }

    @Override
    public void close() throws Exception {
        mc.console.submit("quit");
        // Waits at most 30 seconds; stdout is restored even if the game thread is still running.
        thread.join(30000);
        System.setOut(ORIGINAL_OUT);
    }

    private static final class Tee extends OutputStream {
        private final ByteArrayOutputStream copy;

        private Tee(ByteArrayOutputStream copy) {
            this.copy = copy;
        }

        @Override
        public void write(int b) {
            // Locking copy matches run and output, which read this buffer from the test thread
            // while the game thread writes it.
            synchronized (copy) {
                copy.write(b);
            }
            ORIGINAL_OUT.write(b);
        }

        @Override
        public void write(byte[] b, int off, int len) {
            synchronized (copy) {
                copy.write(b, off, len);
            }
            ORIGINAL_OUT.write(b, off, len);
        }
    }
}
