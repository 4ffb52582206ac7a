/*
 * Holds one drawable resource id, which CustomSpinnerAdapter shows as the image of a row.
 */
package vn.edu.lordevia.com.bieudonoiluc.customview;

public class SpinnerChild {
    private int img_src;

    public SpinnerChild(int img_src) {
        this.img_src = img_src;
    }

    public int getImg_src() {
        return img_src;
    }

    public void setImg_src(int img_src) {
        this.img_src = img_src;
    }
}
