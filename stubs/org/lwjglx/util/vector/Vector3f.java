// Stand-in for lwjglx's Vector3f (LWJGL 2's org.lwjgl.util.vector.Vector3f): three floats.
package org.lwjglx.util.vector;

/**
 * Three mutable float components; scale multiplies each in place and returns this.
 */
public class Vector3f extends Vector {
    public float x;
    public float y;
    public float z;

    public Vector3f(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public float lengthSquared() {
        return x * x + y * y + z * z;
    }

    @Override
    public Vector scale(float scale) {
        x *= scale;
        y *= scale;
        z *= scale;
        return this;
    }
}
