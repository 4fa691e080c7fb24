/*
 * Holds two values with chainable setters; GuiSliderColorValue uses one to pass a flag and a
 * colour to its screen.
 */
package dratetec.legacyyqlossclient.type;

/**
 * A mutable pair. The values can be read and written through the public fields or through the
 * same-named methods; the one-argument methods set the value and return this pair.
 */
public class Pair<A, B> {
    public A first;
    public B second;

    public Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public A first() {
        return first;
    }

    public B second() {
        return second;
    }

    public Pair<A, B> first(A first) {
        this.first = first;
        return this;
    }

    public Pair<A, B> second(B second) {
        this.second = second;
        return this;
    }

    @Override
    public String toString() {
        // Prints as (first, second), with a null value printed as null.
        return "(" + first + ", " + second + ")";
    }
}
