/*
 * Checks settings.txt by starting a separate game process for each run. Every process reads the
 * file at start and writes it when a setting changes. Saved files are removed before each test, so
 * only the first run of a test writes the file that a later run reads.
 */
package dratetec.yqlossclient;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SettingsFileTest {
    /**
     * Each line is key=value. The value carries a leading letter for its type: "t" before true,
     * "i" before 5, and "c" before a colour.
     */
    private static final File SETTINGS = new File("yqlossclient/settings.txt");

    @BeforeEach
    void removeSavedFiles() throws Exception {
        GameHarness.removeSavedFiles();
    }

    @Test
    void aChangedSettingIsSavedAndInForceAfterARestart() throws Exception {
        GameProcess.run("chat .set hud On true", "chat .set hud posx_show true");
        List<String> saved = Files.readAllLines(SETTINGS.toPath(), StandardCharsets.UTF_8);
        assertTrue(saved.contains("hud.posx_show=ttrue"));

        // A second process reads the saved file. The X coordinate is shown only if posx_show was
        // loaded as true.
        assertTrue(GameProcess.run("pos 7 64 0", "wait 2", "screen").contains("[screen] [ X: 7 ]"));
    }

    @Test
    void anAnimatedColourIsSavedWithDecimalPointsInAnyLocale() throws Exception {
        // The process runs with a German locale, where numbers are normally written with a decimal
        // comma. The file must still use points, with six decimals for each number.
        GameProcess.runWith(Arrays.asList("-Duser.language=de", "-Duser.country=DE"), "chat .set hud cps_color ff00ff00,0.5,0,0");
        List<String> saved = Files.readAllLines(SETTINGS.toPath(), StandardCharsets.UTF_8);
        assertTrue(saved.contains("hud.cps_color=cff00ff00,0.500000,0.000000,0.000000"));
    }

    @Test
    void aSavedValueOfTheWrongTypeFallsBackToTheDefault() throws Exception {
        SETTINGS.getParentFile().mkdirs();
        // posx_show is saved as an "i" value but is a true-or-false setting, so it falls back to
        // its default and X is hidden. posy_show has the right type and is shown.
        Files.write(SETTINGS.toPath(), "hud.On=ttrue\nhud.posx_show=i5\nhud.posy_show=ttrue\n".getBytes(StandardCharsets.UTF_8));

        List<String> shown = GameProcess.run("pos 7 64 0", "wait 2", "screen");
        assertFalse(shown.contains("[screen] [ X: 7 ]"));
        assertTrue(shown.contains("[screen] [ Y: 64 ]"));
    }
}
