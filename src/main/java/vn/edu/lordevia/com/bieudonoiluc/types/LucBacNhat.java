/*
 * Holds two positions, x1 and x2, and a value at each, val1 and val2. All four are final, so an
 * instance never changes once built.
 */
package vn.edu.lordevia.com.bieudonoiluc.types;

import java.io.Serializable;

public class LucBacNhat implements Serializable {

    private final float x1;
    private final float x2;
    private final float val1;
    private final float val2;

    /**
     * Nothing checks that x1 is less than x2 or that the values are finite, so callers must pass
     * them in the order they expect.
     */
    public LucBacNhat(float x1, float x2, float val1, float val2) {
        this.x1 = x1;
        this.x2 = x2;
        this.val1 = val1;
        this.val2 = val2;
    }

    public float getVal1() {
        return val1;
    }

    public float getVal2() {
        return val2;
    }

    public float getX1() {
        return x1;
    }

    public float getX2() {
        return x2;
    }
}
