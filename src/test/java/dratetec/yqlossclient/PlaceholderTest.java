/*
 * Runs text through the placeholder manager's format on the game thread. All three tests share one
 * GameHarness, which is started with no saved files. The tests cover keys set by code, language
 * entries, and the date and tick keys that each tick refreshes.
 */
package dratetec.yqlossclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.LocalDate;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import dratetec.yqlossclient.placeholder.PlaceholderManager;

class PlaceholderTest {
    private static GameHarness game;

    @BeforeAll
    static void start() throws Exception {
        GameHarness.removeSavedFiles();
        game = new GameHarness();
    }

    @AfterAll
    static void stop() throws Exception {
        game.close();
    }

    private static String format(String text) throws Exception {
        // Format runs on the game thread, like the ticks that set its keys.
        return game.call(() -> Client.CLIENT.placeholderManager.format(text));
    }

    @Test
    void expandsKeysWithCodesFormatsAndEscapes() throws Exception {
        game.call(() -> {
            // Sets a value that the format calls below read back.
            Client.CLIENT.placeholderManager.set("test.count", 7);
            return null;
        });
        assertEquals("\u00a7c\u00a7l7\u00a7r!", format("${cl:test.count:r}!"));
        // A printf-style pattern after the key formats the value, so 7 with %02d gives "07".
        assertEquals("n=07", format("n=${test.count%02d}"));
        // "${#41}" becomes the character with that hex code, A. "${$x}" is kept as the literal
        // text "${x}".
        assertEquals("A${x}", format("${#41}${$x}"));
        // escape makes any text pass through format unchanged, including braces, dollar signs and
        // newlines.
        assertEquals("a b{$}\n", format(PlaceholderManager.escape("a b{$}\n")));
    }

    @Test
    void languageEntriesComeFromThePackThenTheDefaultLanguage() throws Exception {
        assertEquals("Mod Options", format("${@client.gui.main_menu.mod_options}"));
        // A missing entry comes back as its key in braces. The "@@" form reads an entry from the
        // game's own language instead of the client's.
        assertEquals("{no.such.entry}", format("${@no.such.entry}"));
        assertEquals("Done", format("${@@gui.done}"));

        // With another language selected, the entry still resolves to the default language's text.
        // The finally block restores the language because the harness is shared.
        game.mc.gameSettings.language = "zh_CN";
        try {
            assertEquals("Mod Options", format("${@client.gui.main_menu.mod_options}"));
        } finally {
            game.mc.gameSettings.language = "en_US";
        }
    }

    @Test
    void dateAndTickKeysAreSetEachTick() throws Exception {
        // One tick has to pass before the date keys are set.
        game.run("wait 1");
        assertEquals(String.valueOf(LocalDate.now().getYear()), format("${datetime.year}"));
        long before = Long.parseLong(format("${datetime.ticks}"));
        game.run("wait 3");
        // The tick key must gain at least one for each tick waited.
        assertTrue(Long.parseLong(format("${datetime.ticks}")) >= before + 3);
    }
}
