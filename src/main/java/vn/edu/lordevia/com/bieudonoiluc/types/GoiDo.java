/*
 * Holds a type string and a float position x, both set by the constructor and exposed only through
 * getters.
 */
package vn.edu.lordevia.com.bieudonoiluc.types;

import java.io.Serializable;

public class GoiDo implements Serializable {

    private String type = "";
    private float x = 0;

    public GoiDo(String type, float x){
        this.x = x;
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public float getX() {
        return x;
    }
}
