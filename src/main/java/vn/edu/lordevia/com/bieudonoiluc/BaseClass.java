/*
 * Keeps the model as static lists that TinhToan reads directly, and derives from it a sorted list
 * of positions without duplicates in themKichThuoc. addPosition gathers 0, chieudaidam, every
 * GoiDo, LucTapTrung and Moment position, and both ends of each LucPhanBo through addto4ka.
 * chiaLucPhanBo then cuts each LucPhanBo at those positions, so addPosition has to run first.
 * clearValues resets the fields it names to their starting values.
 */
package vn.edu.lordevia.com.bieudonoiluc;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import vn.edu.lordevia.com.bieudonoiluc.types.GoiDo;
import vn.edu.lordevia.com.bieudonoiluc.types.LucPhanBo;
import vn.edu.lordevia.com.bieudonoiluc.types.LucTapTrung;
import vn.edu.lordevia.com.bieudonoiluc.types.Moment;

public class BaseClass {
    public static String schemName;
    /**
     * Starts at -1 and is reset to -1; addPosition adds it as a position whenever it is not 0, so
     * set it before calling addPosition.
     */
    public static float chieudaidam = -1;
    public static int soBacTuDo = 3;
    /**
     * Sorted positions without duplicates, filled by addto4ka; consecutive pairs become the
     * segments built by TinhToan.chiaDoan.
     */
    public static final ArrayList<Float> themKichThuoc = new ArrayList<Float>();
    public static boolean done = false;
    public static ArrayList<LucTapTrung> lucTapTrungi = new ArrayList<>();
    public static ArrayList<Moment> momenti = new ArrayList<>();
    public static ArrayList<LucPhanBo> lucPhanBoi = new ArrayList<LucPhanBo>();
    public static final ArrayList<Float> cacDoanDam = new ArrayList<Float>();
    public static ArrayList<GoiDo> goiDoi = new ArrayList<>();
    public static final ArrayList<LucPhanBo> taiTrongPhanBo = new ArrayList<LucPhanBo>();

    public static void clearValues() {
        // removeAll with the list itself empties each list in place, so the final lists and any
        // reference held elsewhere see the emptied list; taiTrongPhanBo and done are not touched
        // here.
        schemName = "";
        chieudaidam = -1;
        soBacTuDo = 3;
        goiDoi.removeAll( goiDoi );
        lucTapTrungi.removeAll(lucTapTrungi);
        lucPhanBoi.removeAll(lucPhanBoi);
        momenti.removeAll(momenti);
        themKichThuoc.removeAll( themKichThuoc );
        cacDoanDam.removeAll(cacDoanDam);

    }

    public static void addto4ka(float input) {
        // contains boxes the float into a Float, so only an exactly equal value counts as a
        // duplicate: 2.0f is skipped when present, 2.0000001f is still added.
        boolean contained = themKichThuoc.contains(input);
        Log.e("containto4ki", String.valueOf(themKichThuoc.contains(input)));
        if (!contained) {
            themKichThuoc.add(input);
            Log.e("AddTo4ka","AddTo4ka:" + String.valueOf(input));
        }
        // Sorting runs after every call, even when nothing was added, which keeps the list
        // ascending for layGiaTriKichThuoc and TinhToan.chiaDoan.
        Collections.sort(BaseClass.themKichThuoc);
    }
    public static void addPosition() {
        // Positions 0 and chieudaidam are added only for a nonzero chieudaidam; repeats gathered
        // by the loops below are dropped inside addto4ka.
        if (BaseClass.chieudaidam != 0f) {
            BaseClass.addto4ka(0f);
            BaseClass.addto4ka(BaseClass.chieudaidam);
        }
        if (!BaseClass.goiDoi.isEmpty()) {
            for (GoiDo gd : BaseClass.goiDoi) {
                BaseClass.addto4ka(gd.getX());
            }
        }
        if (!BaseClass.lucPhanBoi.isEmpty()) {
            for (LucPhanBo lpb : BaseClass.lucPhanBoi) {
                BaseClass.addto4ka(lpb.getX1());
                BaseClass.addto4ka(lpb.getX2());
            }
        }
        if (!BaseClass.lucTapTrungi.isEmpty()) {
            for (LucTapTrung ltt : BaseClass.lucTapTrungi) {
                BaseClass.addto4ka(ltt.getX());
            }
        }
        if (!BaseClass.momenti.isEmpty()) {
            for (Moment mm : BaseClass.momenti) {
                BaseClass.addto4ka(mm.getX());
            }
        }
    }

    public static void chiaLucPhanBo() {
        // Example: a LucPhanBo from 0 to 6 with value 2 and themKichThuoc [0, 2, 4, 6] is removed
        // and replaced by (0,2,2), (2,4,2) and (4,6,2). A load with no position strictly inside it
        // is kept, and its empty list yields no pieces. Pieces collect in arr and are appended
        // after the loop, because adding to lucPhanBoi while iterating would throw
        // ConcurrentModificationException; iter.remove is the removal the iterator permits.
        ArrayList<LucPhanBo> arr = new ArrayList<LucPhanBo>();
        for (Iterator< LucPhanBo > iter = lucPhanBoi.iterator(); iter.hasNext();) {
            LucPhanBo np = iter.next();
            float x1 = np.getX1();
            float x2 = np.getX2();
            float q = np.getVal();
            ArrayList<Float> arrKichThuoc = layGiaTriKichThuoc(x1, x2);
            if (!arrKichThuoc.isEmpty()) {
                iter.remove();
                arrKichThuoc.add(0, x1);
                arrKichThuoc.add( x2 );
            }
            for (int i = 1; i < arrKichThuoc.size(); i++) {
                float start = arrKichThuoc.get(i - 1);
                float end = arrKichThuoc.get(i);
                arr.add(new LucPhanBo(start, end, q));
            }
        }
        lucPhanBoi.addAll(arr);
    }

    private static ArrayList<Float> layGiaTriKichThuoc(float Pos1, float Pos2) {
        // Returns the positions strictly between Pos1 and Pos2 in themKichThuoc order, which
        // addto4ka keeps ascending; the ends themselves are excluded, and the list is empty when
        // nothing lies inside.
        ArrayList<Float> arr = new ArrayList<Float>();
        for (float giatrikt : themKichThuoc) {
            if (giatrikt > Pos1 && giatrikt < Pos2) {
                arr.add( giatrikt );
            }
        }
        return arr;
    }

}
