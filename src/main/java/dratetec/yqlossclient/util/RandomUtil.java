/*
 * Draws random subsets of arrays, using one shared Random instance.
 */
package dratetec.yqlossclient.util;

import java.util.Arrays;
import java.util.Random;

public class RandomUtil {
    private static final Random RANDOM = new Random();

    /**
     * count distinct elements picked at random, in random order. The array is not changed.
     */
    public static <T> T[] sample(T[] array, int count) {
        T[] copy = Arrays.copyOf(array, array.length);
        // Partial Fisher-Yates shuffle: only the first count places are drawn.
        for (int i = 0; i < count; i++) {
            // j lies between i and length-1, so each place takes one of the elements not yet
            // drawn; a count above the length leaves a bound of 0, and nextInt throws.
            int j = i + RANDOM.nextInt(copy.length - i);
            T t = copy[i];
            copy[i] = copy[j];
            copy[j] = t;
        }
        return Arrays.copyOf(copy, count);
    }
}
