/*
 * Holds a position x and a value val, in final fields, and prints itself as a bracketed pair.
 */
package vn.edu.lordevia.com.bieudonoiluc.types;

import java.io.Serializable;

public class Moment implements Serializable {

    private final float x;
    private final float val;

    public Moment(float x, float val) {
        this.x = x;
        this.val = val;
    }

    public float getVal() {
        return val;
    }

    public float getX() {
        return x;
    }

    @Override
    public String toString() {
        // With x 3 and val -4.5, this yields "[3.0,-4.5]", since floats always print a decimal
        // part.
        return "[" + String.valueOf(x) + "," + String.valueOf(val) + "]";
    }
}
