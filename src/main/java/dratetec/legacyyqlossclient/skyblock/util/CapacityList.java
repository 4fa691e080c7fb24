/*
 * Keeps up to a fixed number of elements in an array, with a parallel array of cached hash codes
 * so that removal compares hashes before calling equals. Removal fills the freed slot with the
 * last element, so order is not kept. Adding when full overwrites slot 0 instead of growing.
 * forEach lets its callback drop elements during the walk.
 */
package dratetec.legacyyqlossclient.skyblock.util;

import java.util.Objects;
import java.util.function.Function;

public class CapacityList<T> {

    private final T[] array;
    private final int[] hashCodes;
    private int count;
    private int forIndex = 0;

    public CapacityList(int capacity, Function<Integer, T[]> creator) {
        array = creator.apply(capacity);
        hashCodes = new int[capacity];
        count = 0;
    }

    public void add(T t) {
        int h = t.hashCode();
        if (array.length == count) {
            array[0] = t;
            hashCodes [0] = h;
        } else {
            array[count] = t;
            hashCodes[count] = h;
            count += 1;
        }
    }

    public void remove(T t) {
        if (count == 0) return;
        int h = t.hashCode();
        int i;
        // The search starts where the last match was removed and wraps modulo count, so the start
        // index stays in range after count shrinks.
        forIndex %= count;
        i = forIndex;
        do {
            if (hashCodes[i] == h && Objects.equals(t, array[i])) {
                removeIndex(i);
                forIndex = i;
                break;
            }
            if ((i = ((i + 1) % count)) == forIndex) break;
        } while (true);
    }

    private void removeIndex(int i) {
        count -= 1;
        // Moves the last element into the hole, so removal costs O(1) and does not keep order.
        array[i] = array[count];
        hashCodes[i] = hashCodes[count];
    }

    public int getCount() {
        return count;
    }

    public int getCapacity() {
        return array.length;
    }

    public boolean isEmpty() {
        return count == 0;
    }

    public void clear() {
        count = 0;
    }

    public void forEach(Function<T, Boolean> function) {
        int i = 0;
        while (i < count) {
            if (function.apply(array[i])) {
                // The element swapped in from the end now sits at i, so i is not advanced and that
                // element is still visited.
                removeIndex(i);
            } else {
                i += 1;
            }
        }
    }

}
