/*
 * Starts a second JVM that uses the same Java runtime and class path to run the game's main class,
 * as a user would start it. It writes the given console commands to that process's standard input
 * and ends them with a final quit. It then collects every line the process prints. run adds no JVM
 * options, and runWith places its options before the class path.
 */
package dratetec.yqlossclient;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Runs the game as a user starts it, in its own process in the working folder, with the given
 * console commands, and returns what it printed.
 */
final class GameProcess {
    static List<String> run(String... commands) throws Exception {
        return runWith(new ArrayList<>(), commands);
    }

    static List<String> runWith(List<String> jvmArguments, String... commands) throws Exception {
        List<String> command = new ArrayList<>();
        command.add(new File(System.getProperty("java.home"), "bin/java").getPath());
        command.addAll(jvmArguments);
        command.addAll(Arrays.asList("-cp", System.getProperty("java.class.path"), "net.minecraft.client.main.Main"));
        // Standard error is merged into standard output so one reader drains both, and exceptions
        // appear among the returned lines.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        // Every command and the closing quit are written, and input is closed, before any output
        // is read.
        try (OutputStream input = process.getOutputStream()) {
            for (String line : commands) input.write((line + "\n").getBytes(StandardCharsets.UTF_8));
            input.write("quit\n".getBytes(StandardCharsets.UTF_8));
        }
        List<String> lines = new ArrayList<>();
        try (BufferedReader output = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
            // Reading ends only when the child closes its output, normally as it exits.
            for (String line; (line = output.readLine()) != null; ) lines.add(line);
        }
        // Output has already reached its end here, so the wait mostly reaps the process; one still
        // alive after 60 seconds is killed, and the lines are returned either way.
        if (!process.waitFor(60, TimeUnit.SECONDS)) process.destroyForcibly();
        return lines;
    }
}
