/*
 * Checks that options survive a restart. Each test starts one or two GameHarness instances in
 * turn. Saved files are removed before every test, so each test starts from the defaults.
 */
package dratetec.yqlossclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import dratetec.yqlossclient.option.type.StringType;

class OptionsTest {
    /**
     * Relative to the working directory. options.txt and the profile folder are stored here.
     */
    private static final Path DIR = new File("dratetec/yqlossclient").toPath();

    @BeforeEach
    void removeSavedOptions() throws IOException {
        GameHarness.removeSavedFiles();
    }

    @Test
    void anOptionChangedWhileRunningComesBackAfterARestart() throws Exception {
        // The first game is closed before the second starts. The value that comes back can
        // therefore only come from what the first game saved.
        try (GameHarness game = new GameHarness()) {
            game.call(() -> Client.CLIENT.generalOptions.DefaultLanguage = "zh_cn");
        }
        try (GameHarness game = new GameHarness()) {
            assertEquals("zh_cn", game.call(() -> Client.CLIENT.generalOptions.DefaultLanguage));
        }
    }

    @Test
    void aProfileSavedUnderANameLoadsBack() throws Exception {
        try (GameHarness game = new GameHarness()) {
            long loaded = game.call(() -> {
                GeneralOptions options = Client.CLIENT.generalOptions;
                options.NetworkThreadPoolSize = 9;
                Client.CLIENT.optionManager.saveAsProfile("fast");
                // Changes the value after saving, so the load must overwrite it for 9 to come
                // back.
                options.NetworkThreadPoolSize = 2;
                Client.CLIENT.optionManager.loadFromProfile("fast");
                return options.NetworkThreadPoolSize;
            });
            assertEquals(9, loaded);
            assertTrue(DIR.resolve("profile/fast.txt").toFile().isFile());
        }
    }

    @Test
    void aStoredValueThatFailsToDecodeLeavesTheFieldAsItWas() throws Exception {
        Files.createDirectories(DIR);
        // "many" cannot be decoded as a number, so the pool size stays at its default of 4. The
        // language line is written in StringType's stored form and still loads, which shows that
        // one bad line does not stop the rest.
        Files.write(DIR.resolve("options.txt"), ("general.NetworkThreadPoolSize=many\n"
                + "general.DefaultLanguage=" + StringType.TYPE.encode("fr_fr") + "\n").getBytes(StandardCharsets.UTF_8));
        try (GameHarness game = new GameHarness()) {
            assertEquals(4L, (long) game.call(() -> Client.CLIENT.generalOptions.NetworkThreadPoolSize));
            assertEquals("fr_fr", game.call(() -> Client.CLIENT.generalOptions.DefaultLanguage));
        }
    }
}
