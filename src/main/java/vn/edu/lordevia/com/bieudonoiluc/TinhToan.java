/*
 * Computes, from the static lists in BaseClass, two values R1 and R2 by force and moment balance,
 * then a shear line (getQy) and a moment line (getMx) as point lists over the segments that
 * chiaDoan builds from themKichThuoc. When the first GoiDo has type "n", R1 is the negated force
 * sum and R2 the negated moment sum about that GoiDo. Otherwise the first two GoiDo positions are
 * used and moments are taken about the smaller one. getP and getM merge R1 and R2 with applied
 * LucTapTrung and Moment values at each position. Nothing is cached: every getter recomputes from
 * BaseClass, and getQy is called repeatedly inside loops.
 */
package vn.edu.lordevia.com.bieudonoiluc;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;

import vn.edu.lordevia.com.bieudonoiluc.types.CacDoanDam;
import vn.edu.lordevia.com.bieudonoiluc.types.DSK;
import vn.edu.lordevia.com.bieudonoiluc.types.GoiDo;
import vn.edu.lordevia.com.bieudonoiluc.types.LucPhanBo;
import vn.edu.lordevia.com.bieudonoiluc.types.LucTapTrung;
import vn.edu.lordevia.com.bieudonoiluc.types.Moment;

public class TinhToan {
    /**
     * Last sums from tinhTongMoment and tinhTongHinhChieu, overwritten on each call.
     */
    private static Float XicmaM, XicmaY;
    private static BigDecimal R1, R2;
    private static ArrayList< LucTapTrung > cacLucTapTrung = new ArrayList<LucTapTrung>();
    private static ArrayList< LucPhanBo > cacLucPhanBo = new ArrayList<LucPhanBo>();
    private static ArrayList< Moment > cacMoment = new ArrayList<Moment>();
    private static String solution_text;
    /**
     * getQy and getMx each empty and refill the same list on every call, so a list returned
     * earlier changes under whoever still holds it.
     */
    private static ArrayList< DSK > qys = new ArrayList<DSK>(),
            mxs = new ArrayList<DSK>();
    /*chi xet goi do dau tien*/
    public static boolean getNgam(ArrayList< GoiDo > AL) {
        // True when the type string of the first GoiDo equals "n"; an empty list gives false,
        // which sends callers into the branches that read two GoiDo entries.
        boolean check = false;
        Iterator< GoiDo > iter = AL.iterator();
        if (iter.hasNext()) {
            GoiDo gd = iter.next();
            if (gd.getType().equals( "n" )) {
                check = true;
            }
        }
        return check;
    }
    private static ArrayList< LucTapTrung > getLucTapTrung() {
        // With no LucTapTrung, a single zero-valued one at 0 is returned, which adds nothing to
        // any sum; otherwise BaseClass.lucTapTrungi itself is returned, not a copy.
        cacLucTapTrung = new ArrayList<LucTapTrung>();
        if (BaseClass.lucTapTrungi.isEmpty()) {
            LucTapTrung localLTT = new LucTapTrung( 0f, 0f );
            cacLucTapTrung.add( localLTT );
        } else cacLucTapTrung = BaseClass.lucTapTrungi;
        return cacLucTapTrung;
    }
    private static ArrayList< LucPhanBo > getLucPhanBo() {
        // With no LucPhanBo, one zero-valued load spanning 0 to chieudaidam is added per segment;
        // value 0 makes each contribute nothing.
        cacLucPhanBo = new ArrayList<LucPhanBo>();
        if (BaseClass.lucPhanBoi.isEmpty()) {
            for (int i = 1; i < BaseClass.themKichThuoc.size(); i++) {
                LucPhanBo localLPB = new LucPhanBo( 0f, BaseClass.chieudaidam,0f );
                cacLucPhanBo.add( localLPB );
            }
        } else cacLucPhanBo = BaseClass.lucPhanBoi;
        return cacLucPhanBo;
    }
    private static ArrayList< Moment > getMoment() {
        cacMoment = new ArrayList<Moment>();
        if (BaseClass.momenti.isEmpty()) {
            Moment moment = new Moment( 0f, 0f );
            cacMoment.add( moment );
        } else cacMoment = BaseClass.momenti;
        return cacMoment;
    }
    /*tinh tong hinh chieu*/
    public static Float tinhTongHinhChieu() {
        // Sums every LucTapTrung value plus each LucPhanBo value times its length. Example: a load
        // of 10 and q = 2 over 0 to 3 give 10 + 6 = 16.
        XicmaY = 0f;
        float xicmaP = 0f;
        float xicmaq = 0f;
        float val;
        for (LucTapTrung lucTapTrung : getLucTapTrung()) {
            xicmaP += lucTapTrung.getVal();
        }
        for (LucPhanBo lucPhanBo : getLucPhanBo()) {
            val = lucPhanBo.getVal();
            xicmaq += val * (lucPhanBo.getX2() - lucPhanBo.getX1());
        }
        XicmaY = xicmaP + xicmaq;
        return XicmaY;
    }
    /*tinh tong moment*/
    public static Float tinhTongMoment() {
        // Each LucTapTrung counts value times distance from the reference point, each LucPhanBo
        // its resultant q*(x2-x1) acting at its midpoint, and Moment values are added as they are.
        // The reference is the first GoiDo position when getNgam is true, else the smaller of the
        // first two. Example: GoiDo at 0 and 4 and a load of 10 at 2 give 10*2 = 20.
        XicmaM = 0f;
        float xicmaMP = 0f;
        float xicmaMq = 0f;
        float xicmaMM = 0f;
        float val;
        if (getNgam(BaseClass.goiDoi)) {
            for (LucTapTrung lucTapTrung : getLucTapTrung()) {
                val = lucTapTrung.getVal();
                xicmaMP += (lucTapTrung.getX()- BaseClass.goiDoi.get(0).getX()) * val;
            }
            for (LucPhanBo lucPhanBo : getLucPhanBo()) {
                val = lucPhanBo.getVal();
                val = val * (lucPhanBo.getX2() - lucPhanBo.getX1());
                float x1 = lucPhanBo.getX1();
                xicmaMq += val * ((x1 + (lucPhanBo.getX2() - lucPhanBo.getX1())/2) - BaseClass.goiDoi.get(0).getX());
            }
            for (Moment moment : getMoment()) {
                xicmaMM += moment.getVal();
            }
            XicmaM = xicmaMP + xicmaMq + xicmaMM;
        } else if (!getNgam(BaseClass.goiDoi)) {
            float x1 = 0f, x2 = 0f;
            if (BaseClass.goiDoi.get(0).getX() < BaseClass.goiDoi.get(1).getX()) {
                x1 = BaseClass.goiDoi.get(0).getX();
                x2 = BaseClass.goiDoi.get(1).getX();
            } else {
                x1 = BaseClass.goiDoi.get(1).getX();
                x2 = BaseClass.goiDoi.get(0).getX();
            }
            for (LucTapTrung lucTapTrung : getLucTapTrung()) {
                xicmaMP += lucTapTrung.getVal() * (lucTapTrung.getX() - x1);
            }
            for (LucPhanBo lucPhanBo : getLucPhanBo()) {
                xicmaMq += lucPhanBo.getVal() * (lucPhanBo.getX2() - lucPhanBo.getX1())
                        * ((lucPhanBo.getX1() - x1) + (lucPhanBo.getX2() - lucPhanBo.getX1())/ 2);
            }
            for (Moment moment : getMoment()) {
                xicmaMM += moment.getVal();
            }
            XicmaM = xicmaMP + xicmaMq + xicmaMM;
        }
        return XicmaM;
    }
    public static BigDecimal getR1() {
        float val = 0f, x1, x2;
        if (!getNgam(BaseClass.goiDoi)) {
            if (BaseClass.goiDoi.get(0).getX() < BaseClass.goiDoi.get(1).getX()) {
                x1 = BaseClass.goiDoi.get(0).getX();
                x2 = BaseClass.goiDoi.get(1).getX();
            } else {
                x1 = BaseClass.goiDoi.get( 1 ).getX();
                x2 = BaseClass.goiDoi.get( 0 ).getX();
            }
            // Moment balance about x1 gives the value at x2: with the example above, -20 / 4 = -5.
            val = -tinhTongMoment() / (x2 - x1);
        } else if (getNgam(BaseClass.goiDoi)) {
            val = -tinhTongHinhChieu();
        }
        // Going through Float.toString gives the float's short decimal form rather than its full
        // binary expansion, which is then rounded to 3 places, half up.
        R1 = new BigDecimal(Float.toString(val));
        R1 = R1.setScale(3, BigDecimal.ROUND_HALF_UP);
        return R1;
    }
    public static BigDecimal getR2() {
        float val = 0f;
        if (!getNgam(BaseClass.goiDoi)) {
            // Force balance gives the value at the smaller position: -(10 + (-5)) = -5 in the
            // example. R1 is parsed back from its rounded string, so the 3-place rounding carries
            // into R2.
            val = -(tinhTongHinhChieu() + Float.valueOf(getR1().toString()));
        } else if (getNgam(BaseClass.goiDoi)) {
            val = -tinhTongMoment();
        }
        R2 = new BigDecimal(Float.toString(val));
        R2 = R2.setScale(3, BigDecimal.ROUND_HALF_UP);
        return R2;
    }
    public static LucPhanBo getQ(float x1, float x2) {
        // Returns the LucPhanBo whose ends equal x1 and x2 exactly, else a zero-valued one.
        // Matching whole segments depends on chiaLucPhanBo having cut the loads at every position;
        // an uncut load gives 0 on its segments.
        LucPhanBo lpb = new LucPhanBo( x1, x2, 0f );
        if (!BaseClass.lucPhanBoi.isEmpty()) {
            for (LucPhanBo qq : BaseClass.lucPhanBoi) {
                if (x1 == qq.getX1() && x2 == qq.getX2()) {
                    lpb = qq;
                    break;
                }
            }
        } else {
            lpb = new LucPhanBo( x1, x2, 0f );
        }
        return lpb;
    }
    private static LucTapTrung getP(float x) {
        // Point force at x: R1 or R2 at a GoiDo position, else the first LucTapTrung exactly at x,
        // else zero. With two GoiDo, R2 goes to the smaller position and R1 to the larger,
        // matching how getR1 and getR2 derive them. A LucTapTrung at a GoiDo position is not
        // returned, since geted skips the lookup.
        LucTapTrung ltt = new LucTapTrung( x, 0f );
        boolean geted = false;
        if (getNgam(BaseClass.goiDoi)) {
            float x0 = BaseClass.goiDoi.get(0).getX();
            if (x == x0) {
                ltt = new LucTapTrung( x, getR1().floatValue() );
                geted = true;
            }
        } else {
            if (BaseClass.goiDoi.get( 0 ).getX() < BaseClass.goiDoi.get( 1 ).getX()) {
                if (x == BaseClass.goiDoi.get( 0 ).getX()) {
                    ltt = new LucTapTrung( x, getR2().floatValue() );
                    geted = true;
                }
                if (x == BaseClass.goiDoi.get( 1 ).getX()) {
                    ltt = new LucTapTrung( x, getR1().floatValue() );
                    geted = true;
                }
            } else if (BaseClass.goiDoi.get( 1 ).getX() < BaseClass.goiDoi.get( 0 ).getX()) {
                if (x == BaseClass.goiDoi.get( 0 ).getX()) {
                    ltt = new LucTapTrung( x, getR1().floatValue() );
                    geted = true;
                }
                if (x == BaseClass.goiDoi.get( 1 ).getX()) {
                    ltt = new LucTapTrung( x, getR2().floatValue() );
                    geted = true;
                }
            }
        }
        if (!BaseClass.lucTapTrungi.isEmpty() && !geted) {
            for (LucTapTrung localLtt : BaseClass.lucTapTrungi) {
                if (x == localLtt.getX()) {
                    ltt = localLtt;
                    break;
                }
            }
        }
        return ltt;
    }
    private static Moment getM(float x) {
        // Moment at x: when getNgam is true, R2 at the first GoiDo, replaced by any Moment at x
        // with the last match winning because that loop has no break; otherwise the first Moment
        // at x. Zero when nothing matches.
        Moment moment = new Moment( x, 0f );
        if (!getNgam(BaseClass.goiDoi)) {
            if (!BaseClass.momenti.isEmpty()) {
                for (Moment mm : BaseClass.momenti) {
                    if (x == mm.getX()) {
                        moment = mm;
                        break;
                    }
                }
            }
        } else {
            if (BaseClass.goiDoi.get(0).getX() == x) {
                moment = new Moment(x, getR2().floatValue());
            }
            if (!BaseClass.momenti.isEmpty()) {
                for (Moment mm : BaseClass.momenti) {
                    if (x == mm.getX()) {
                        moment = mm;
                    }
                }
            }
        }
        return moment;
    }
    public static ArrayList<DSK> getQy () {
        // Two points per position, the value just before and just after the jump there, starting
        // from (0,0) whatever the first position is. Each segment adds q*(x2-x1), then the point
        // force at x2. Example with GoiDo at 0 and 4 and 10 at 2:
        // (0,0),(0,-5),(2,-5),(2,5),(4,5),(4,0).
        qys.removeAll(qys);
        for (int i = 0; i <= chiaDoan().size(); i++) {
            if (i == 0) {
                DSK q1 = new DSK( 0f, 0f );
                DSK q2 = new DSK( 0f, getP( 0f ).getVal() );
                qys.add( q1 );
                qys.add( q2 );
            } else {
                float x1 = chiaDoan().get(i - 1).getZ1();
                float x2 = chiaDoan().get(i - 1).getZ2();
                DSK q1 = new DSK( x2, qys.get(qys.size() - 1).getY() + (getQ(x1, x2).getVal() * (x2 - x1)) );
                DSK q2 = new DSK( x2, q1.getY() + getP( x2 ).getVal() );
                qys.add( q1 );
                qys.add( q2 );
            }
        }
        return qys;
    }
    private static float getFQy (float x1, float x2) {
        // Trapezoid area under the shear line for the first consecutive pair at x1 and x2, that is
        // just after the jump at x1 and just before the one at x2; 0 when no pair matches.
        // Example: (0,-5) to (2,-5) gives -10.
        float getF = 0f;
        for (int i = 1; i < getQy().size(); i++) {
            DSK qy1 = getQy().get(i - 1);
            DSK qy2 = getQy().get(i);
            if (qy1.getX() == x1 && qy2.getX() == x2) {
                getF = ((qy2.getY() + qy1.getY()) * (x2 - x1) / 2);
                break;
            }
        }
        return getF;
    }
    public static ArrayList<DSK> getQyF1F2 (float x1, float x2) {
        ArrayList<DSK> p = new ArrayList<DSK>();
        // Starting at index 1 and stepping by 2 checks only the pairs running from after one jump
        // to before the next; the matching segment's two points are returned, or an empty list.
        for (int i = 1; i < getQy().size() - 1; ) {
            if (x1 == getQy().get(i).getX() && x2 == getQy().get(i + 1).getX()) {
                DSK y1 = new DSK( x1, getQy().get(i).getY() );
                DSK y2 = new DSK( x2, getQy().get(i+1).getY() );
                p.add( y1 );
                p.add( y2 );
                break;
            } else i += 2;
        }
        return p;
    }
    public static ArrayList<DSK> getMx () {
        // Same two-points-per-position layout as getQy: each segment adds the shear area from
        // getFQy, then the Moment at x2 is subtracted. Continuing the getQy example:
        // (0,0),(0,0),(2,-10),(2,-10),(4,0),(4,0).
        mxs.removeAll( mxs );
        for (int i = 0; i <= chiaDoan().size(); i++) {
            if (i == 0) {
                DSK m1 = new DSK(0f, 0f);
                DSK m2 = new DSK(0f, -getM(0f).getVal());
                mxs.add(m1);
                mxs.add(m2);
            } else {
                float x1 = chiaDoan().get(i - 1).getZ1();
                float x2 = chiaDoan().get(i - 1).getZ2();
                DSK m1 = new DSK(x2, mxs.get(mxs.size() - 1).getY() + getFQy(x1, x2));
                DSK m2 = new DSK(x2, m1.getY() + -getM(x2).getVal());
                mxs.add(m1);
                mxs.add(m2);
            }
        }
        return mxs;
    }
    /*Chia ra cac doan dam*/
    public static ArrayList<CacDoanDam> chiaDoan () {
        // One CacDoanDam per consecutive pair in themKichThuoc, so n positions give n-1 segments
        // and fewer than two give none; a new list is built on every call.
        ArrayList<CacDoanDam> arr = new ArrayList<CacDoanDam>();
        for (int i = 1; i < BaseClass.themKichThuoc.size(); i++) {
            CacDoanDam cd = new CacDoanDam( BaseClass.themKichThuoc.get( i - 1 ), BaseClass.themKichThuoc.get( i ) );
            arr.add( cd );
        }
        return arr;
    }
}
