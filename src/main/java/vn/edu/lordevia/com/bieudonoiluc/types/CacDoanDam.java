package vn.edu.lordevia.com.bieudonoiluc.types;

/**
 * One beam segment, from position z1 to position z2.
 */
public class CacDoanDam {

    private final float z1;
    private final float z2;

    public CacDoanDam(float z1, float z2) {
        this.z1 = z1;
        this.z2 = z2;
    }

    public float getZ1() {
        return z1;
    }

    public float getZ2() {
        return z2;
    }
}
