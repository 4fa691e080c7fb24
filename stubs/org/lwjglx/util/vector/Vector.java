// Stand-in for lwjglx's Vector (LWJGL 2's org.lwjgl.util.vector.Vector): a vector of floats.
package org.lwjglx.util.vector;

public abstract class Vector {
    public abstract float lengthSquared();

    public final float length() {
        return (float) Math.sqrt(lengthSquared());
    }

    public abstract Vector scale(float scale);

    /**
     * Scales this vector to length 1; a zero vector cannot be.
     */
    public final Vector normalise() {
        float length = length();
        if (length == 0.0F) throw new IllegalStateException("Zero length vector");
        return scale(1.0F / length);
    }
}
