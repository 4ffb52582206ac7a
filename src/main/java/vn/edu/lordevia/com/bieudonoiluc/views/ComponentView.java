/*
 * Renders a one-dimensional bar diagram into a shared off-screen ARGB bitmap and shows it on
 * screen. The constructor sizes a square bitmap to the screen width, creates the paints, and fixes
 * the pixel margins x0 and xk and the baseline y0 that every static drawing method reads, so a
 * ComponentView must be built before any of them runs. updateView erases the bitmap and redraws it
 * in layers from the lists held in BaseClass, mapping model positions to pixels through mtopx.
 * onDraw then copies the bitmap onto the view. All state is static, and the drawing methods read
 * MainActivity.context for dp conversion.
 */
package vn.edu.lordevia.com.bieudonoiluc.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;

import vn.edu.lordevia.com.bieudonoiluc.BaseClass;
import vn.edu.lordevia.com.bieudonoiluc.MainActivity;
import vn.edu.lordevia.com.bieudonoiluc.types.GoiDo;
import vn.edu.lordevia.com.bieudonoiluc.types.LucPhanBo;
import vn.edu.lordevia.com.bieudonoiluc.types.LucTapTrung;
import vn.edu.lordevia.com.bieudonoiluc.types.Moment;

public class ComponentView extends View {

    /**
     * These are static, so every instance and the static draw methods share one bitmap, canvas and
     * paint set, and each new ComponentView replaces them.
     */
    public static Bitmap mBitmap;
    public static Canvas mCanvas;
    public static Paint bitmappaint;
    public static Paint bitmapPaintGoiDo;
    public static Paint bitmapPaintKichThuoc;
    public static Paint bitmapPaintTaiTrong;

    float widthDp;
    float heightDp;

    /**
     * Side of the square bitmap in pixels; width is 92% of it and bounds the drawn span.
     */
    public static int canvasSize;
    private static int width;
    /**
     * y0 is the pixel row of the strip's top edge, and symbols are drawn above and below it. x0
     * and xk are the pixel ends of the span inside width.
     */
    public static float y0;
    public static int xk, x0;

    public ComponentView(Context context, AttributeSet attrs) {
        super(context, attrs);

        /* screen width in dp */
        widthDp = convertPixelToDp(getResources().getSystem().getDisplayMetrics().widthPixels, context);
        heightDp = convertPixelToDp(getResources().getSystem().getDisplayMetrics().widthPixels, context);

        // Round-trips the system screen width to dp and back, so the canvas is a square as wide as
        // the screen: at 1080 px and 480 dpi, 1080 becomes 360 dp, then 1080.5, then 1080.
        canvasSize = (int) convertDpToPixel(widthDp, context);
        // With 1080 this gives 993.6, truncated to 993.
        width = (int) (canvasSize * 0.92f);

        mBitmap = Bitmap.createBitmap(canvasSize, canvasSize, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap);

        bitmappaint = new Paint();
        bitmappaint.setColor(Color.WHITE);
        bitmappaint.setStrokeWidth(convertDpToPixel(1.5f, context));

        bitmapPaintGoiDo = new Paint();
        bitmapPaintGoiDo.setColor(Color.CYAN);
        bitmapPaintGoiDo.setStrokeWidth(convertDpToPixel(1.0f, context));

        bitmapPaintKichThuoc = new Paint();
        bitmapPaintKichThuoc.setColor(Color.GREEN);
        bitmapPaintKichThuoc.setStrokeWidth((int) convertDpToPixel(1.0f, context));

        bitmapPaintTaiTrong = new Paint();
        bitmapPaintTaiTrong.setColor(Color.RED);
        bitmapPaintTaiTrong.setStrokeWidth((int) convertDpToPixel(1.0f, context));

        // At 3x density x0 = 90 and y0 = 165, so xk = 993 − 90 = 903, leaving 177 px to the right
        // of the span.
        x0 = (int) convertDpToPixel(30, context);
        xk = width - x0;
        y0 = (int) convertDpToPixel(55, context);
    }

    public static void clearView() {
        // A transparent erase wipes every earlier layer, so all of them must be redrawn after it.
        mBitmap.eraseColor(Color.TRANSPARENT);
    }

    private static float convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Scales by densityDpi/160 and adds 0.5 so that an int cast rounds: at 480 dpi, 30 dp
        // gives 90.5, cast to 90. Callers that keep the float, as for stroke widths, get the extra
        // half pixel, so 1.5 dp becomes 5.0.
        float px = dp * ((float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
        return px + 0.5f;
    }

    private static int convertPixelToDp(int pixel, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Inverse of convertDpToPixel, rounded to the nearest dp: 1080 px at 480 dpi is 360 dp.
        float dp = pixel / ((float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
        return (int) (dp + 0.5f);
    }

    private static void veDam() {
        Paint bitmappaintdam = new Paint();
        bitmappaintdam.setColor(Color.BLUE);

        int toad = (int) convertDpToPixel(3.5f, MainActivity.context);
        // Fills a 3.5 dp tall blue strip from x0 to xk just under y0. veGoiDo reuses the same 3.5
        // dp so that its symbols start at this strip's lower edge.
        mCanvas.drawRect(x0, y0, xk, y0 + toad, bitmappaintdam);
    }

    public static void veKichThuoc(ArrayList<Float> kichthuoc) {
        // Each neighbouring pair of entries gives one measured segment, so a single entry draws
        // only the horizontal line.
        if (!kichthuoc.isEmpty()) {
            int ox = x0;
            int oy = (int) convertDpToPixel(30, MainActivity.context);
            int horizontal = (int) convertDpToPixel(5, MainActivity.context);

            // Vẽ đường thẳng ngang
            mCanvas.drawLine(ox, y0 + oy, x0 + xk - x0, y0 + oy, bitmapPaintKichThuoc);

            int numberPoint = kichthuoc.size();
            for(int i=0; i<numberPoint-1; i++) {
                // Vẽ đường thẳng xuống giữa đường thẳng ngang
                BigDecimal start = new BigDecimal(kichthuoc.get(i).toString());
                BigDecimal end = new BigDecimal(kichthuoc.get(i+1).toString());
                BigDecimal length = end.subtract(start);
                Log.e("length", String.valueOf(length));
                // Ticks run from 23 dp to 35 dp below y0, so they cross the 30 dp line.
                oy = (int) convertDpToPixel(35, MainActivity.context);
                // Vẽ thước cho chiều dài
                float startx = mtopx(start.floatValue());
                float endx = mtopx(end.floatValue());
                mCanvas.drawLine(startx, y0 + convertDpToPixel(23, MainActivity.context), startx, y0 + oy, bitmapPaintKichThuoc);
                mCanvas.drawLine(endx, y0 + convertDpToPixel(23, MainActivity.context), endx, y0 + oy, bitmapPaintKichThuoc);

                int Cuontu = (int) convertDpToPixel(2, MainActivity.context);
                // bitmappaint is shared with the other labels, so its text size and alignment are
                // set again before every label.
                bitmappaint.setTextSize((int) convertDpToPixel(10, MainActivity.context));
                bitmappaint.setTextAlign(Paint.Align.CENTER);
                Log.e("", String.valueOf(bitmappaint.getTextSize()));
                // Centres the label over the segment, raised 2 dp plus half the text height above
                // the tick ends.
                mCanvas.drawText(String.valueOf(length), (endx-startx)/2 + startx, y0 + oy - Cuontu - bitmappaint.getTextSize()/2, bitmappaint);
            }
        }
    }

    /**
     * Draws each support by its type string; any type other than "c", "d" or "n" draws nothing.
     */
    private static void veGoiDo(ArrayList<GoiDo> gois) {
        if (!gois.isEmpty()) {
            String type;
            for (GoiDo g : gois) {
                // toad equals the strip height from veDam, so each symbol starts at the strip's
                // lower edge.
                int toad = (int) convertDpToPixel(3.5f, MainActivity.context);

                // Vẽ gối di động
                type = g.getType();
                if(type.equals("c")) {
                    // Vẽ gối tam giác có con lăn
                    float ox = mtopx(g.getX());
                    float cirSize = (int) convertDpToPixel(2.5f, MainActivity.context);
                    // A small circle at the strip's bottom edge, then two legs reaching 17 dp
                    // below y0 at ±8.5 dp, and a 30 dp base line.
                    mCanvas.drawCircle(ox, y0 + toad + cirSize/2, cirSize, bitmapPaintGoiDo);

                    float triHeight = (int) convertDpToPixel(17, MainActivity.context);
                    float triWidth = (int) convertDpToPixel(30, MainActivity.context);
                    float tri_angel = (int) convertDpToPixel(17, MainActivity.context);
                    mCanvas.drawLine(ox, y0 + toad, ox - tri_angel/2, y0 + triHeight, bitmapPaintGoiDo);
                    mCanvas.drawLine(ox, y0 + toad, ox + tri_angel/2, y0 + triHeight, bitmapPaintGoiDo);
                    mCanvas.drawLine(ox - triWidth/2, y0 + triHeight, ox + triWidth/2, y0 + triHeight, bitmapPaintGoiDo);
                    int dodaiduong = (int) convertDpToPixel(6, MainActivity.context);
                    int khoangtreo = (int) convertDpToPixel(6, MainActivity.context);
                    int khoangcach = (int) convertDpToPixel(4, MainActivity.context);
                    // Hatching is a slanted stroke every 4 dp along the base, each going 6 dp down
                    // and 6 dp left. At 3x, width 90 and spacing 12 give i = 0 to 72, which is
                    // seven strokes from ox − 33 to ox + 39.
                    for(int i=0; i < triWidth-khoangcach; i+=khoangcach) {
                        mCanvas.drawLine(ox-triWidth/2+khoangcach + i, y0 + triHeight, ox-triWidth/2+khoangcach+i-khoangtreo, y0 + triHeight + dodaiduong, bitmapPaintGoiDo);
                    }
                } else if(type.equals("d")) {
                    // Vẽ gối tam giác không có con lăn
                    float ox = mtopx(g.getX());
                    float cirSize = (int) convertDpToPixel(2.5f, MainActivity.context);
                    mCanvas.drawCircle(ox, y0 + toad + cirSize/2, cirSize, bitmapPaintGoiDo);

                    float triHeight = (int) convertDpToPixel(17, MainActivity.context);
                    float triWidth = (int) convertDpToPixel(30, MainActivity.context);
                    // A single vertical post from the strip to the base, with a circle resting on
                    // the base, takes the place of the two legs used for "c". The base and
                    // hatching are the same.
                    mCanvas.drawLine(ox, y0 + toad, ox, y0 + triHeight, bitmapPaintGoiDo);
                    mCanvas.drawCircle(ox, y0 + triHeight - cirSize, cirSize, bitmapPaintGoiDo);
                    mCanvas.drawLine(ox - triWidth/2, y0 + triHeight, ox + triWidth/2, y0 + triHeight, bitmapPaintGoiDo);
                    int dodaiduong = (int) convertDpToPixel(6, MainActivity.context);
                    int khoangtreo = (int) convertDpToPixel(6, MainActivity.context);
                    int khoangcach = (int) convertDpToPixel(4, MainActivity.context);
                    for(int i=0; i < triWidth-khoangcach; i+=khoangcach) {
                        mCanvas.drawLine(ox-triWidth/2+khoangcach + i, y0 + triHeight, ox-triWidth/2+khoangcach+i-khoangtreo, y0 + triHeight + dodaiduong, bitmapPaintGoiDo);
                    }
                } else if(type.equals("n")) {
                    // Vẽ gối ngàm
                    if(g.getX() == 0) {
                        float ox = x0;

                        float heightlng = (int) convertDpToPixel(6, MainActivity.context);
                        float widthlng = (int) convertDpToPixel(30, MainActivity.context);
                        // A 30 dp vertical wall centred on y0 at the left end, with a hatch stroke
                        // leaving it to the left every 5 dp.
                        mCanvas.drawLine(ox, y0 - widthlng/2, ox, y0 + widthlng/2, bitmapPaintGoiDo);

                        int khoangtreo = (int) convertDpToPixel(4, MainActivity.context);
                        int khoangcach = (int) convertDpToPixel(4, MainActivity.context);
                        int khoangngang = (int) convertDpToPixel(5, MainActivity.context);
                        for(int i=0; i < widthlng-khoangngang; i+=khoangngang) {
                            // Each stroke starts 11 dp above y0 plus i and ends 6 dp further out
                            // at 4 dp above y0 plus i.
                            mCanvas.drawLine(x0, y0 - widthlng/2 + khoangcach + i, x0 - heightlng, y0 - khoangtreo + i, bitmapPaintGoiDo);
                        }
                    } else if(g.getX() == BaseClass.chieudaidam) {
                        float ox = xk;

                        float heightlng = (int) convertDpToPixel(6, MainActivity.context);
                        float widthlng = (int) convertDpToPixel(30, MainActivity.context);
                        mCanvas.drawLine(ox, y0 - widthlng/2, ox, y0 + widthlng/2, bitmapPaintGoiDo);

                        int khoangtreo = (int) convertDpToPixel(4, MainActivity.context);
                        int khoangcach = (int) convertDpToPixel(4, MainActivity.context);
                        int khoangngang = (int) convertDpToPixel(5, MainActivity.context);
                        for(int i=0; i < widthlng-khoangngang; i+=khoangngang) {
                            // Mirror of the left wall, with strokes running right from xk.
                            mCanvas.drawLine(xk, y0 - widthlng/2 + khoangcach + i, xk + heightlng, y0 - khoangtreo + i, bitmapPaintGoiDo);
                        }
                    }
                }
            }
        }
    }

    public static void veTenGoiDo() {
        // Labels only when BaseClass.soBacTuDo is zero, and needs at least one entry in
        // BaseClass.goiDoi; entries after the second are ignored. updateView does not call this,
        // and clearView erases it, so it has to run after each redraw.
        if(BaseClass.soBacTuDo==0) {
            ArrayList<GoiDo> gois = BaseClass.goiDoi;
            float vitri = (int) convertDpToPixel(50, MainActivity.context);

            // This local paint hides the static field of the same name: white, centred text 18 dp
            // tall.
            Paint bitmapPaintGoiDo = new Paint();
            bitmapPaintGoiDo.setTextSize((int) convertDpToPixel(18, MainActivity.context));
            bitmapPaintGoiDo.setTextAlign(Paint.Align.CENTER);
            bitmapPaintGoiDo.setColor(Color.WHITE);

            float vtB, vtA;
            if(gois.size()==1) {
                vtA = mtopx(gois.get(0).getX());
                mCanvas.drawText("A", vtA, y0 + vitri, bitmapPaintGoiDo);
            } else {
                vtA = mtopx(gois.get(0).getX());
                vtB = mtopx(gois.get(1).getX());
                // With two entries the leftmost on screen always gets "A", whatever the list
                // order.
                if (vtA < vtB) {
                    mCanvas.drawText("A", vtA, y0 + vitri, bitmapPaintGoiDo);
                    mCanvas.drawText("B", vtB, y0 + vitri, bitmapPaintGoiDo);
                } else {
                    mCanvas.drawText("A", vtB, y0 + vitri, bitmapPaintGoiDo);
                    mCanvas.drawText("B", vtA, y0 + vitri, bitmapPaintGoiDo);
                }
            }
        }
    }

    private static void veLucTapTrung(ArrayList<LucTapTrung> listLuc) {
        if(!listLuc.isEmpty()) {

            float vitri = (int) convertDpToPixel(45, MainActivity.context);
            float koangd = (int) convertDpToPixel(2, MainActivity.context);

            float _Cao = (int) convertDpToPixel(50, MainActivity.context);
            float _doxien = (int) convertDpToPixel(3, MainActivity.context);
            float _dobang = (int) convertDpToPixel(10, MainActivity.context);

            int stt = 0;
            float vtX, val;
            for(LucTapTrung l:listLuc) {
                vtX = mtopx(l.getX());
                val = l.getVal();
                // The shaft is 50 dp tall and stands on y0.
                mCanvas.drawLine(vtX, y0-_Cao, vtX, y0, bitmapPaintTaiTrong);

                // Negative values put the arrowhead at the bar end, pointing down; zero and
                // positive values put it at the top, pointing up.
                if(val<0) {
                    mCanvas.drawLine(vtX, y0, vtX - _doxien, y0 - _dobang, bitmapPaintTaiTrong);
                    mCanvas.drawLine(vtX, y0, vtX + _doxien, y0 - _dobang, bitmapPaintTaiTrong);
                } else {
                    mCanvas.drawLine(vtX, y0 - _Cao, vtX - _doxien, y0 - _Cao + _dobang, bitmapPaintTaiTrong);
                    mCanvas.drawLine(vtX, y0 - _Cao, vtX + _doxien, y0 - _Cao + _dobang, bitmapPaintTaiTrong);
                }

                bitmappaint.setTextSize((int) convertDpToPixel(9, MainActivity.context)); // kich thuoc chu ghi gioi thich
                bitmappaint.setTextAlign(Paint.Align.LEFT);
                // Labels P0, P1 and so on in list order, 2 dp right of the shaft and 36 dp above
                // y0 (45 dp × 4/5).
                mCanvas.drawText("P" + String.valueOf(stt), vtX + koangd, y0 - vitri*4/5, bitmappaint);
                stt++;
            }
        }
    }

    /**
     * Draws each distributed load as a bar from x1 to x2 with arrows at fifths. That gives six
     * arrows when the float steps land exactly on the end, and one for a zero-length load. A
     * positive value points the arrowheads up, and zero or negative points them at the beam.
     * Labels run q0, q1 and so on.
     */
    private static void veLucPhanBo(Collection<LucPhanBo> listLuc) {
        if(!listLuc.isEmpty()) {
            float vitrinhan = (int) convertDpToPixel(17, MainActivity.context);
            float koangd = (int) convertDpToPixel(1, MainActivity.context);
            float _Cao = (int) convertDpToPixel(15, MainActivity.context);
            float _doxien = (int) convertDpToPixel(2, MainActivity.context);
            float _dobang = (int) convertDpToPixel(5, MainActivity.context);

            int stt=0;
            float x, val, end, step;
            for(LucPhanBo l:listLuc) {
                x = mtopx(l.getX1());
                end = mtopx(l.getX2());
                val = l.getVal();
                // For a bar from 90 px to 495 px, step is 81, so arrows fall at 90, 171 and so on
                // up to 495.
                step = (end - x)/5;
                mCanvas.drawLine(x, y0-_Cao, end, y0-_Cao, bitmapPaintTaiTrong);
                // If x2 maps left of x1, end − x is negative, the condition fails at once, and
                // only the bar and label appear.
                for(float i=0; i<=end-x; i+=step) {
                    if(val>0) {
                        mCanvas.drawLine(x+i, y0-_Cao, x+i, y0, bitmapPaintTaiTrong);
                        mCanvas.drawLine(x+i, y0-_Cao, x+i-_doxien, y0-_Cao+_dobang, bitmapPaintTaiTrong);
                        mCanvas.drawLine(x+i, y0-_Cao, x+i+_doxien, y0-_Cao+_dobang, bitmapPaintTaiTrong);
                    } else {
                        mCanvas.drawLine(x+i, y0-_Cao, x+i, y0, bitmapPaintTaiTrong);
                        mCanvas.drawLine(x+i, y0, x+i-_doxien, y0-_dobang, bitmapPaintTaiTrong);
                        mCanvas.drawLine(x+i, y0, x+i+_doxien, y0-_dobang, bitmapPaintTaiTrong);
                    }
                    // Without this, a zero step would add 0 to i forever and never leave the loop.
                    if(step==0) break;
                }
                bitmappaint.setTextSize((int) convertDpToPixel(10, MainActivity.context)); // kich thuoc chu ghi gioi thich
                bitmappaint.setTextAlign(Paint.Align.CENTER);
                // Centres the label 1 dp right of the bar's midpoint, 11.9 dp above y0 (17 dp ×
                // 3.5/5).
                mCanvas.drawText("q" + String.valueOf(stt), (end-x)/2+x+koangd, y0-vitrinhan*3.5f/5, bitmappaint);
                stt++;
            }
        }
    }

    /**
     * Each item is a bent arrow: a slanted 30 dp rise from the point on y0, a 28 dp top stroke,
     * and a head.
     */
    private static void veMoment(Collection<Moment> listM) {
        if(!listM.isEmpty()) {
            float vitriM = (int) convertDpToPixel(34, MainActivity.context);
            float koangd = (int) convertDpToPixel(1, MainActivity.context);

            float _Cao = (int) convertDpToPixel(30, MainActivity.context);
            float _width = (int) convertDpToPixel(14, MainActivity.context);
            float _doxien = (int) convertDpToPixel(3, MainActivity.context);
            float _dobang = (int) convertDpToPixel(10, MainActivity.context);

            int stt = 0;
            float x, M;
            for(Moment m:listM) {
                x = mtopx(m.getX());
                M = m.getVal();
                // A positive value rises to the right, then the top stroke runs right to left with
                // the head at x − 14 dp pointing left. Zero or negative mirrors it, with the head
                // pointing right.
                if(M > 0) {
                    mCanvas.drawLine(x, y0, x+_width, y0-_Cao, bitmapPaintTaiTrong);
                    mCanvas.drawLine(x+_width, y0-_Cao, x-_width, y0-_Cao, bitmapPaintTaiTrong);

                    mCanvas.drawLine(x-_width, y0-_Cao, x-_width+_dobang, y0-_Cao-_doxien, bitmapPaintTaiTrong);
                    mCanvas.drawLine(x-_width, y0-_Cao, x-_width+_dobang, y0-_Cao+_doxien, bitmapPaintTaiTrong);
                } else {
                    mCanvas.drawLine(x, y0, x-_width, y0-_Cao, bitmapPaintTaiTrong);
                    mCanvas.drawLine(x-_width, y0-_Cao, x+_width, y0-_Cao, bitmapPaintTaiTrong);

                    mCanvas.drawLine(x+_width, y0-_Cao, x+_width-_dobang, y0-_Cao-_doxien, bitmapPaintTaiTrong);
                    mCanvas.drawLine(x+_width, y0-_Cao, x+_width-_dobang, y0-_Cao+_doxien, bitmapPaintTaiTrong);
                }

                bitmappaint.setTextSize((int) convertDpToPixel(9, MainActivity.context)); // kich thuoc chu ghi gioi thich
                bitmappaint.setTextAlign(Paint.Align.CENTER);
                // Labels M0, M1 and so on, centred 1 dp right of x and 20.4 dp above y0 (34 dp ×
                // 3/5).
                mCanvas.drawText("M" + String.valueOf(stt), x+koangd, y0-vitriM*3/5, bitmappaint);
                stt++;
            }
        }
    }

    public static float mtopx(float metter) {
        // Linear map from 0 to chieudaidam onto x0 to xk, since width − 2·x0 equals xk − x0. With
        // x0 = 90, width = 993 and length 10, the value 5 gives 90 + 5 × 813 / 10 = 496.5, and 10
        // gives 903.
        return x0 + metter*(width-x0*2)/BaseClass.chieudaidam;
    }

    public static void updateView() {
        // The call order is the layer order: later groups paint over earlier ones, so loads and
        // dimensions cover the strip and supports. The result reaches the screen only when onDraw
        // runs again.
        clearView();
        veDam();
        veGoiDo(BaseClass.goiDoi);
        veLucTapTrung(BaseClass.lucTapTrungi);
        veLucPhanBo(BaseClass.lucPhanBoi);
        veMoment(BaseClass.momenti);
        veKichThuoc(BaseClass.themKichThuoc);
    }

    @Override
    protected void onDraw(Canvas c) {
        // Copies the prepared bitmap to the view origin, showing whatever the last updateView, and
        // any labels drawn after it, left there.
        c.drawBitmap(mBitmap, 0, 0, bitmappaint);
    }

}
