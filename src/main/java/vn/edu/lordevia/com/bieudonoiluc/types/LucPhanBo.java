/*
 * Holds a span from x1 to x2 with one value val for the whole span. The fields are final and
 * readable only through getters.
 */
package vn.edu.lordevia.com.bieudonoiluc.types;

import java.io.Serializable;

public class LucPhanBo implements Serializable {

    private final float x1;
    private final float x2;
    private final float val;

    /**
     * The span's ends are not ordered or validated, and a span with x1 equal to x2 is accepted.
     */
    public LucPhanBo(float x1, float x2, float val) {
        this.x1 = x1;
        this.x2 = x2;
        this.val = val;
    }

    public float getVal() {
        return val;
    }

    public float getX1() {
        return x1;
    }

    public float getX2() {
        return x2;
    }
}
