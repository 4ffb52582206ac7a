package vn.edu.lordevia.com.bieudonoiluc.customview;

/**
 * Holds a drawable resource id and a title for one list row.
 */
public class ChildView {
    private int img_src;
    private String tit;

    public ChildView(int img_src, String tit) {
        this.img_src = img_src;
        this.tit = tit;
    }

    public int getImg_src() {
        return img_src;
    }

    public String getTit() {
        return tit;
    }
}
