/*
 * Starts the client in a GameHarness, checks through game.call that it initialised and logged its
 * full version, then that closing stops the game.
 */
package dratetec.yqlossclient;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void startsTheClientWithItsVersionAndQuitsCleanly() throws Exception {
        GameHarness game = new GameHarness();
        assertTrue(game.call(() -> Client.CLIENT.initialized));
        assertTrue(game.output().contains("Starting client " + Client.VERSION.full));

        game.close();
        assertTrue(game.stopped());
    }
}
