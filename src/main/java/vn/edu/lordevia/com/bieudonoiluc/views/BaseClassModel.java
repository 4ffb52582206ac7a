/*
 * Serializable holder for one scheme: its name, chieudaidam, soBacTuDo, and lists of GoiDo, extra
 * float sizes, LucTapTrung, Moment and LucPhanBo. Every list element type shown here is
 * Serializable, so the whole model can be serialized. Getters hand out the stored list objects and
 * setters store the given references without copying.
 */
package vn.edu.lordevia.com.bieudonoiluc.views;

import java.io.Serializable;
import java.util.ArrayList;

import vn.edu.lordevia.com.bieudonoiluc.types.GoiDo;
import vn.edu.lordevia.com.bieudonoiluc.types.LucPhanBo;
import vn.edu.lordevia.com.bieudonoiluc.types.LucTapTrung;
import vn.edu.lordevia.com.bieudonoiluc.types.Moment;

/**
 * Class model cho tất cả các lựa chọn.
 */
public class BaseClassModel implements Serializable {
    // tên của sơ đồ tính
    private String schemName = null;

    /**
     * Starts at -1f until setChieudaidam is called, and the setter accepts any float, including
     * negatives.
     */
    private float chieudaidam = -1f;

    /**
     * Defaults to 3, and setSoBacTuDo stores any int without checking its range.
     */
    private int soBacTuDo = 3;

    /**
     * Lists start empty rather than null, but each setter can replace them with null.
     */
    private ArrayList<GoiDo> goiDoi = new ArrayList<>();
    private ArrayList<Float> themKichThuoc = new ArrayList<>();

    /**
     * Tải trọng tập trung
     */
    private ArrayList<LucTapTrung> lucTapTrungi = new ArrayList<>();

    /**
     * mômen tập trung
     */
    private ArrayList<Moment> momenti = new ArrayList<>();

    /**
     *
     * @return Lực phân bố
     */
    public ArrayList<LucPhanBo> getLucPhanBoi() {
        // Returns the live list, so a caller who adds to it changes this model directly.
        return lucPhanBoi;
    }

    /**
     *
     * @param lucPhanBoi Set du lieu phan bo
     */
    public void setLucPhanBoi(ArrayList<LucPhanBo> lucPhanBoi) {
        // Keeps the caller's list itself, so later edits to that list show up here.
        this.lucPhanBoi = lucPhanBoi;
    }

    /**
     * Lực phân bố.
     */
    private ArrayList<LucPhanBo> lucPhanBoi = new ArrayList<>();

    /**
     * @return tên của sơ đồ tính
     */
    public String getSchemName() {
        // Null until setSchemName is called.
        return schemName;
    }

    public void setSchemName(String schemName) {
        this.schemName = schemName;
    }

    public ArrayList<Moment> getMomenti() {
        return momenti;
    }

    public void setMomenti(ArrayList<Moment> momenti) {
        this.momenti = momenti;
    }

    public void setChieudaidam(float chieudaidam) {
        this.chieudaidam = chieudaidam;
    }

    /**
     *
     * @return chiều dài dầm
     */
    public float getChieudaidam() {
        return chieudaidam;
    }


    public int getSoBacTuDo() {
        return soBacTuDo;
    }

    public void setSoBacTuDo(int soBacTuDo) {
        this.soBacTuDo = soBacTuDo;
    }

    public ArrayList<GoiDo> getGoiDoi() {
        return goiDoi;
    }

    public void setGoiDoi(ArrayList<GoiDo> goiDoi) {
        this.goiDoi = goiDoi;
    }

    /**
     * Elements are boxed Float, so the list can hold null entries as well as numbers.
     */
    public ArrayList<Float> getThemKichThuoc() {
        return themKichThuoc;
    }

    public void setThemKichThuoc(ArrayList<Float> themKichThuoc) {
        this.themKichThuoc = themKichThuoc;
    }

    public ArrayList<LucTapTrung> getLucTapTrungi() {
        return lucTapTrungi;
    }

    public void setLucTapTrungi(ArrayList<LucTapTrung> lucTapTrungi) {
        this.lucTapTrungi = lucTapTrungi;
    }
}
