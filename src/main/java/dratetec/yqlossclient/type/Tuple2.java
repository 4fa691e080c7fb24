/*
 * Immutable pair with public fields, as returned by Position.transform.
 */
package dratetec.yqlossclient.type;

public class Tuple2<A, B> {
    public final A a;
    public final B b;

    public Tuple2(A a, B b) {
        this.a = a;
        this.b = b;
    }
}
