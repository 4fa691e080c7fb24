/*
 * Converts between longs and display strings for large amounts. fromString parses plain,
 * comma-grouped or suffixed numbers. toString formats a long as plain digits, as comma groups, or
 * in a short form with one decimal and a K/M/B/T/Q suffix.
 */
package dratetec.legacyyqlossclient.skyblock.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LargeNumber {
    public static long fromString(String str) {
        try {
            // The last character decides the multiplier; e.g. "1.5k" drops the k and gives 1.5 ×
            // 1e3 = 1500. A letter outside the switch is still stripped but keeps multiplier 1. An
            // empty or unparsable string falls to the catch and returns 0.
            char indicator = str.charAt(str.length() - 1);
            double multiplier = 1;
            if (Character.isLetter(indicator)) {
                str = str.substring(0, str.length() - 1);
                switch (indicator) {
                    case 'k':
                    case 'K':
                        multiplier = 1e3;
                        break;
                    case 'm':
                    case 'M':
                        multiplier = 1e6;
                        break;
                    case 'b':
                    case 'B':
                        multiplier = 1e9;
                        break;
                    case 't':
                    case 'T':
                        multiplier = 1e12;
                        break;
                    case 'q':
                    case 'Q':
                        multiplier = 1e15;
                        break;
                }
            }
            str = str.replaceAll(",", "");
            // The cast truncates toward zero, so 2.7 gives 2.
            return (long) (Double.parseDouble(str) * multiplier);
        } catch (Exception ignore) {
            return 0;
        }
    }

    public static String toString(long num, int mode) {
        if (mode == 0) {
            return Long.toString(num);
        } else if (mode == 1) {
            String negative = num < 0 ? "-" : "";
            num = num < 0 ? -num : num;
            List<String> groups = new ArrayList<>();
            // Peels off three digits at a time from the low end, and %03d keeps inner zeros; e.g.
            // 1000005 gives groups 005 and 000, which are reversed and appended after the leading
            // 1 to make 1,000,005.
            while (num >= 1000) {
                groups.add(String.format("%03d", num % 1000));
                num /= 1000;
            }
            StringBuilder ret = new StringBuilder(negative).append(num);
            Collections.reverse(groups);
            groups.forEach((i) -> ret.append(",").append(i));
            return ret.toString();
        } else {
            String negative = num < 0 ? "-" : "";
            num = num < 0 ? -num : num;
            // Dividing by a tenth of the unit keeps one extra digit for toShortString; e.g.
            // 1234567 is at least 1e6, and 1234567 / 1e5 truncates to 12, which is shown as 1.2M.
            if (num >= 1e15)
                return negative + toShortString((long) (num / 1e14), "Q");
            else if (num >= 1e12)
                return negative + toShortString((long) (num / 1e11), "T");
            else if (num >= 1e9)
                return negative + toShortString((long) (num / 1e8), "B");
            else if (num >= 1e6)
                return negative + toShortString((long) (num / 1e5), "M");
            else if (num >= 1e3)
                return negative + toShortString((long) (num / 1e2), "K");
            else
                return Long.toString(num);
        }
    }

    /**
     * num holds the value in tenths of the unit. At 100 or more the decimal is dropped (1234 gives
     * 123M); below that one decimal is shown (12 gives 1.2M). Digits past the tenth are cut, not
     * rounded.
     */
    private static String toShortString(long num, String indicator) {
        if (num >= 100) return num / 10 + indicator;
        return num / 10 % 10 + "." + num % 10 + indicator;
    }
}
