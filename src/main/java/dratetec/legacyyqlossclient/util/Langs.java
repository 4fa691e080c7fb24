/*
 * Supplies the fixed English texts of the settings screens, colour editor, update check, mini
 * games, debug screen and HUD alerts, each through a static getter that returns the same literal
 * on every call. format fills placeholders in patterns that take values, while guiOptionsPage does
 * its own filling with String.format.
 */
package dratetec.legacyyqlossclient.util;

/**
 * Texts of the legacy screens and alerts, in English.
 */
public class Langs {
    /**
     * Fills the numbered placeholders ${0}, ${1}, ... of pattern with the arguments in order. The
     * text is replaced literally, so "$" and "\" in the arguments stay as they are; placeholders
     * without an argument are kept. For example format("§${0}[MVP§${1}++§${0}]", "6", "c") gives
     * "§6[MVP§c++§6]".
     */
    public static String format(String pattern, Object... args) {
        // With no arguments the loop never runs and the pattern comes back unchanged.
        String result = pattern;
        for (int i = 0; i < args.length; i++) {
            // Each pass replaces every copy of the i-th placeholder, so ${0} used twice gets the
            // same value twice; later passes also see text that earlier arguments put in, so
            // format("${0}", "${1}", "x") gives "x".
            result = result.replace("${" + i + "}", String.valueOf(args[i]));
        }
        return result;
    }

    // Settings screens
    public static String guiOptions() { return "Options..."; }
    /**
     * Uses %s and %d rather than the ${n} placeholders of format, so page and pages appear exactly
     * as passed, e.g. ("mymod", 2, 5) gives "Options of mymod (page 2 of 5)".
     */
    public static String guiOptionsPage(String modid, int page, int pages) { return String.format("Options of %s (page %d of %d)", modid, page, pages); }
    public static String guiPrevPage() { return "< Previous Page"; }
    public static String guiNextPage() { return "Next Page >"; }
    public static String guiHUDSettings() { return "HUD Layout..."; }
    public static String guiEscRightExit() { return "Drag a HUD to move it. ESC or right click to exit"; }
    public static String guiReset() { return "Reset"; }
    public static String guiTrue() { return "True"; }
    public static String guiFalse() { return "False"; }
    public static String guiEnterString() { return "Enter text:"; }

    // Colour editor
    public static String guiRed() { return "Red"; }
    public static String guiGreen() { return "Green"; }
    public static String guiBlue() { return "Blue"; }
    public static String guiAlpha() { return "Alpha"; }
    public static String guiChroma() { return "Chroma"; }
    public static String guiBreath() { return "Breath"; }
    public static String guiMinAlpha() { return "Min Alpha"; }

    // Update check
    public static String guiCheckUpdate() { return "Check Update"; }
    public static String guiUpdate() { return "Update"; }
    public static String guiQuerying() { return "Checking for updates..."; }
    public static String guiQueryError() { return "Could not check for updates"; }
    public static String guiClientOld() { return "A new version is available"; }
    public static String guiClientLatest() { return "You are using the latest version"; }

    // Mini games
    public static String guiMiniGames() { return "Mini Games"; }
    public static String guiMinesweeper() { return "Minesweeper"; }
    public static String guiAutoSweeperOn() { return "Auto Sweeper: ON"; }
    public static String guiAutoSweeperOff() { return "Auto Sweeper: OFF"; }
    public static String guiAutoRandomOn() { return "Auto Random: ON"; }
    public static String guiAutoRandomOff() { return "Auto Random: OFF"; }

    // Debug screen
    public static String guiCrashGame() { return "Crash Game"; }
    public static String guiReloadGame() { return "Reload Resources"; }
    public static String guiReloadSound() { return "Reload Sounds"; }
    public static String guiResetTitle() { return "Reset Title"; }

    // HUDs and alerts
    public static String potionMagicMilk() { return "Magic Milk"; }
    /**
     * Both titles open with a section-sign style code, which the game's font renderer reads as a
     * colour for the rest of the text rather than drawing it.
     */
    public static String titleTrapAlarm() { return "\u00a7cTRAP!"; }
    public static String titleTrapAlarmMinerFatigue() { return "\u00a7eMiner Fatigue"; }
}
