/*
 * Declares a mod registered as feature/keyboard_piano that holds a table from string keys to
 * integer tone values. The table is built when the object is constructed, by running getTone over
 * short note strings. getTone turns a letter into a base value and then applies semitone and
 * octave shifts, so each entry ends up a plain integer. ToneOffset and KeyMapping are public
 * fields with uppercase names, which OptionManager turns into options when the object is
 * registered.
 */
package dratetec.yqlossclient.mod.torefactor.keyboardpiano;

import java.util.Map;

import dratetec.yqlossclient.Client;
import dratetec.yqlossclient.mod.Mod;
import dratetec.yqlossclient.util.Builder;

public class KeyboardPiano extends Mod {
    // Letters set the base note, '+'/'-' shift by a semitone, '>'/'<' shift by an octave
    private static int getTone(String tone) {
        // Starting at 0 means a string with no letter yields only its shifts, e.g. "+" gives 1 and
        // an empty string gives 0.
        int result = 0;

        // Lower-casing makes "C" and "c" equivalent; any character not handled by the switch is
        // skipped.
        for (char c : tone.toLowerCase().toCharArray()) {
            switch (c) {
                // Letters assign rather than add, so shifts written before the last letter are
                // lost: "+C" gives 3 while "C+" gives 4.
                case 'a':
                    result = 12;
                    break;
                case 'b':
                    result = 14;
                    break;
                case 'c':
                    result = 3;
                    break;
                case 'd':
                    result = 5;
                    break;
                case 'e':
                    result = 7;
                    break;
                case 'f':
                    result = 8;
                    break;
                case 'g':
                    result = 10;
                    break;
                // Shift characters accumulate on whatever the result is so far, e.g. "D>>+" is 5 +
                // 12 + 12 + 1 = 30.
                case '+':
                    result++;
                    break;
                case '-':
                    result--;
                    break;
                case '>':
                    result += 12;
                    break;
                case '<':
                    result -= 12;
                    break;
            }
        }

        return result;
    }

    /**
     * Default 12; it is a public uppercase field, so it is loaded and saved as an option like
     * KeyMapping.
     */
    public int ToneOffset = 12;

    /**
     * Each string key is followed by its tone. Traces: "C>>>+" is 3 + 36 + 1 = 40, "C" is 3 and
     * "A<<" is 12 - 24 = -12, so the values here run from -12 up to 41 ("D>>>"). Keys "200" and
     * "208" both map to "A<<+", which is -11.
     */
    public Map<String, Integer> KeyMapping = Builder.hashMap(
            "41", getTone("C>>>+"),
            "2", getTone("C>>"),
            "3", getTone("D>>"),
            "4", getTone("E>>"),
            "5", getTone("F>>"),
            "6", getTone("G>>"),
            "7", getTone("A>>"),
            "8", getTone("B>>"),
            "9", getTone("F>>+"),
            "10", getTone("G>>+"),
            "11", getTone("A>>+"),
            "12", getTone("C>>+"),
            "13", getTone("D>>+"),
            "14", getTone("C<+"),
            "15", getTone("D>>>"),
            "16", getTone("C>"),
            "17", getTone("D>"),
            "18", getTone("E>"),
            "19", getTone("F>"),
            "20", getTone("G>"),
            "21", getTone("A>"),
            "22", getTone("B>"),
            "23", getTone("F>+"),
            "24", getTone("G>+"),
            "25", getTone("A>+"),
            "26", getTone("C>+"),
            "27", getTone("D>+"),
            "43", getTone("D<+"),
            "30", getTone("C"),
            "31", getTone("D"),
            "32", getTone("E"),
            "33", getTone("F"),
            "34", getTone("G"),
            "35", getTone("A"),
            "36", getTone("B"),
            "37", getTone("F+"),
            "38", getTone("G+"),
            "146", getTone("A+"),
            "40", getTone("C+"),
            "28", getTone("D+"),
            "44", getTone("C<"),
            "45", getTone("D<"),
            "46", getTone("E<"),
            "47", getTone("F<"),
            "48", getTone("G<"),
            "49", getTone("A<"),
            "50", getTone("B<"),
            "51", getTone("F<+"),
            "52", getTone("G<+"),
            "53", getTone("A<+"),
            "57", getTone("C>>>"),
            "203", getTone("A<<"),
            "200", getTone("A<<+"),
            "208", getTone("A<<+"),
            "205", getTone("B<<")
    );

    /**
     * The KeyMapping initializer runs here after super(client), so getTone is evaluated once per
     * instance.
     */
    public KeyboardPiano(Client client) {
        super(client);
    }

    @Override
    public String getRegistryName() {
        return "feature/keyboard_piano";
    }
}
