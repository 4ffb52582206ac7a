package vn.edu.lordevia.com.bieudonoiluc.types;

/**
 * One point of a diagram: position x along the beam and the diagram value y there.
 */
public class DSK {

    private final float x;
    private final float y;

    public DSK(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
