/*
 * Parses a command line once into its words and each word's start offset, so arg reads a single
 * word and str returns the raw tail of the line from a word on.
 */
package dratetec.yqlossclient.type;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import dratetec.yqlossclient.util.Builder;

/**
 * A command line split on whitespace. Word 0 is the command itself, so for ".print a  b" arg(1)
 * is "a" and str(1) is "a  b".
 */
public class Arguments {
    private static final Pattern WORD = Pattern.compile("\\S+");

    private final String string;
    private final List<String> words = Builder.arrayList();
    private final List<Integer> starts = Builder.arrayList();

    public Arguments(String string) {
        this.string = string;
        Matcher matcher = WORD.matcher(string);
        // starts[i] is where words[i] begins: for ".print a  b" the words are .print, a and b, and
        // the starts are 0, 7 and 10.
        while (matcher.find()) {
            this.words.add(matcher.group());
            this.starts.add(matcher.start());
        }
    }

    /**
     * The index-th word, or "" past the last one.
     */
    public String arg(int index) {
        return index < this.words.size() ? this.words.get(index) : "";
    }

    /**
     * The rest of the line from the index-th word on, with its spacing kept, or "" past the last
     * word.
     */
    public String str(int index) {
        // Whitespace before that word is dropped and whitespace at the end of the line is kept, so
        // str(1) of "x a  " is "a  ".
        return index < this.starts.size() ? this.string.substring(this.starts.get(index)) : "";
    }
}
