/*
 * Draws a filled diagram of the y values in a DSK point list into a static off-screen bitmap, and
 * onDraw copies that bitmap onto the view. The constructor sizes a square bitmap from the screen
 * width and sets up the shared canvas and the fill and stroke paints. These are static, so every
 * instance shares one bitmap and the most recently constructed instance replaces it. updateView
 * clears the bitmap and passes TinhToan.getQy() to drawQy, which labels the values in each pair,
 * marks zero crossings and fills the closed curve. veDuongChuan then draws the zero axis and its
 * labels on top. Horizontal positions go through xTopX, which maps point x values onto the span
 * between ComponentView.x0 and xk, and vertical positions are fractions of a 200 dp height.
 */
package vn.edu.lordevia.com.bieudonoiluc.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Locale;

import vn.edu.lordevia.com.bieudonoiluc.BaseClass;
import vn.edu.lordevia.com.bieudonoiluc.MainActivity;
import vn.edu.lordevia.com.bieudonoiluc.TinhToan;
import vn.edu.lordevia.com.bieudonoiluc.types.DSK;

/**
 * All drawing state is static, so drawQy, veDuongChuan and clearView can be called without an
 * instance, but only after a constructor has created mBitmap and mCanvas; calling them earlier
 * fails on null.
 */
public class QyView extends View {
    //Các biến dùng để vẽ trên Canvas
    private static Bitmap mBitmap;
    /**
     * Canvas wrapping mBitmap; every draw call in this class writes through it, so anything drawn
     * stays until clearView erases the bitmap.
     */
    private static Canvas mCanvas;
    private static Paint bitmapStrokePaint;
    private static Paint bitmapFillPaint;
    public static int width;
    private int generalHeight;
    private static int widthPic;
    private static int hval;
    private static Paint osbPaint;
    /**
     * Flag read and written only through the two static accessors below; no other code in this
     * class reads it.
     */
    private static boolean hided = false;
    public static boolean getHided() {
        return hided;
    }
    public static void setHided(boolean hided) {
        QyView.hided = hided;
    }
    private static int generalWidth;
    private static Locale curentLocale;
    public static int widthDp;
    //contructor
    public QyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts the system screen width to dp with truncation; for example 1080 px at 420 dpi
        // gives 1080 / 2.625 = 411.43, stored as 411.
        widthDp = convertPixelToDp(Resources.getSystem().getDisplayMetrics().widthPixels,context);

        // Converting back gives a side at or just below the screen width because of the truncation
        // above: 411 dp at 420 dpi is 1078.875, cast to 1078 px.
        int canvasSize = (int) convertDpToPixel(widthDp,context);//Lay width cua screen device
        // Public width is 92% of that side; for 1078 px it is (int) 991.76 = 991.
        width = (int)(canvasSize * 0.92f);
        //Tạo điểm Paint dùng vẽ trong xsb
        osbPaint = new Paint();
        osbPaint.setAntiAlias(true);
        // measureText uses the Paint's default text size and returns pixels; the result is then
        // subtracted from 320 as if it were dp when widthPic is computed.
        float widthPIC = osbPaint.measureText("Qy");
        generalWidth = (int) convertDpToPixel(320,context);
        generalHeight = (int) convertDpToPixel(205,context);//Chieu cao cua khung bieu do
        widthPic = (int) convertDpToPixel(320 - widthPIC,context);//Chieu daI man hinh dung duoc de ve dam
        hval = (int) convertDpToPixel(30,context);//Khoang cach giưã khung chưá hình ve voi khung hiến thi (Dung de khi vẽ quá khung hiến thi)
        //Tạo hình ảnh bieu do tren Canvas
        mBitmap = Bitmap.createBitmap(canvasSize, canvasSize, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap);
        //Khỏi tạo nét (Stroke) dùng vẽ
        bitmapStrokePaint = new Paint();
        bitmapStrokePaint.setStyle(Paint.Style.STROKE);//Kiểu Stroke
        bitmapStrokePaint.setStrokeWidth(convertDpToPixel(1.2f,context));
        bitmapStrokePaint.setAntiAlias(true);
        bitmapStrokePaint.setColor(Color.RED);
        //Khỏi tạo nét (Fill) dùng vẽ
        bitmapFillPaint = new Paint();
        bitmapFillPaint.setStyle(Paint.Style.FILL);
        bitmapFillPaint.setAntiAlias(true);
        bitmapFillPaint.setColor(Color.CYAN);
        // The second setColor overrides CYAN, leaving cyan at alpha 150 of 255 so the fill is
        // partly see-through.
        bitmapFillPaint.setColor(Color.argb(150,0,255,255));
        //Lay locale de hien thi
        curentLocale = getResources().getConfiguration().locale;
    }
    //Phương thức clear nhưng hình ảnh dươc vẽ trên Canvas
    public static void clearView() {
        // Erases every pixel to transparent; the view shows the change only when it is next drawn.
        mBitmap.eraseColor(Color.TRANSPARENT);
    }
    /**
     * Draws the zero axis and its labels; updateView calls it after drawQy so these marks sit on
     * top of the fill.
     */
    private static void veDuongChuan(){
        Paint duongChuanPaint = new Paint();//Doi tuong ve duong xsb
        duongChuanPaint.setColor(Color.BLACK);
        duongChuanPaint.setStrokeWidth(2);
        duongChuanPaint.setStyle(Paint.Style.STROKE);
        // Same 200 dp height as drawQy, so the axis at h/2 lines up with the diagram's zero level.
        int h = (int) convertDpToPixel(200,MainActivity.context);
        //Ve duong xsb
        mCanvas.drawLine(ComponentView.x0,h/2f,ComponentView.xk,h/2f,duongChuanPaint);
        Paint textDuongChuanPaint = new Paint();
        textDuongChuanPaint.setColor(Color.BLACK);
        textDuongChuanPaint.setTextSize((int)convertDpToPixel(12,MainActivity.context));
        textDuongChuanPaint.setTextAlign(Paint.Align.CENTER);
        Paint textPaintDuongChuanY1 = new Paint();
        textPaintDuongChuanY1.setColor(Color.BLUE);
        textPaintDuongChuanY1.setTextAlign(Paint.Align.RIGHT);
        textPaintDuongChuanY1.setTextSize((int) convertDpToPixel(MainActivity.coChu,MainActivity.context));
        Paint textPaintDuongChuanY2 = new Paint();
        textPaintDuongChuanY2.setColor(Color.BLUE);
        textPaintDuongChuanY2.setTextAlign(Paint.Align.LEFT);
        textPaintDuongChuanY2.setTextSize((int) convertDpToPixel(MainActivity.coChu,MainActivity.context));
        // Vietnamese, with or without a country part such as "vi_VN", shows "Qy".
        if(curentLocale.getLanguage().equals("vi"))
            mCanvas.drawText("Qy",ComponentView.xk + (ComponentView.x0*3f/5f),h/2f+convertDpToPixel(15,MainActivity.context)/4,textDuongChuanPaint);
        else
            mCanvas.drawText("Qx",ComponentView.xk + (ComponentView.x0*3f/5f),h/2f+convertDpToPixel(15,MainActivity.context)/4,textDuongChuanPaint);
        // Circle around the Qy or Qx label, centred on the axis at the label's x with a radius of
        // one third of x0; the label baseline above is lowered by a quarter of 15 dp so the text
        // sits roughly centred in it.
        mCanvas.drawCircle(ComponentView.xk + (ComponentView.x0*3f/5f),h/2f,(ComponentView.x0 * 2/6f),duongChuanPaint);
        // Sign markers left of the axis start: (+) at 0.3h above it and (-) at 0.7h below it,
        // matching positive values being drawn upward.
        mCanvas.drawText("(+)",ComponentView.x0*0.5f,0.6f *h/2f,textDuongChuanPaint);
        mCanvas.drawText("(-)",ComponentView.x0*0.5f,1.4f *h/2f,textDuongChuanPaint);
        // Zero labels: one right-aligned so it ends at 0.9 x0, just before the axis start, and one
        // left-aligned so it starts 0.05 x0 past the axis end.
        mCanvas.drawText("0",0.9f*ComponentView.x0,h/2f,textPaintDuongChuanY1);
        mCanvas.drawText("0",ComponentView.xk + (0.05f*ComponentView.x0),h/2f,textPaintDuongChuanY2);
    }
    //Phuong thuc ve bieu do Qy tu danh sach diem
    public static void drawQy(ArrayList<DSK> arrayList) {
        // Erases the previous diagram, so calling drawQy alone also redraws from scratch.
        clearView();
        // Diagram height in whole pixels: 200 dp at 480 dpi gives 600. Rows are fractions of it,
        // with the zero line at 0.5h, top labels at 0.043h and bottom labels at 0.99h.
        float h = (int) convertDpToPixel(200,MainActivity.context);
        //Các diểm paint dùng vẽ
        Paint dotPaint = new Paint();
        dotPaint.setStrokeWidth((int) convertDpToPixel(0.5f,MainActivity.context));
        dotPaint.setColor(Color.BLUE);
        dotPaint.setStyle(Paint.Style.STROKE);
        Paint textPaintY1 = new Paint();
        textPaintY1.setColor(Color.BLUE);
        textPaintY1.setTextAlign(Paint.Align.RIGHT);
        textPaintY1.setTextSize((int) convertDpToPixel(MainActivity.coChu,MainActivity.context));
        Paint textPaintY2 = new Paint();
        textPaintY2.setColor(Color.BLUE);
        textPaintY2.setTextAlign(Paint.Align.LEFT);
        textPaintY2.setTextSize((int) convertDpToPixel(MainActivity.coChu,MainActivity.context));
        Paint textPaint = new Paint();
        textPaint.setColor(Color.BLUE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize((int) convertDpToPixel(MainActivity.coChu,MainActivity.context));
        Paint textPaintCucTri = new Paint();
        textPaintCucTri.setColor(Color.RED);
        textPaintCucTri.setTextAlign(Paint.Align.CENTER);
        textPaintCucTri.setTextSize((int) convertDpToPixel(MainActivity.coChu,MainActivity.context));
        //Lấy max value và minvalue
        float yMax = getYmax(arrayList);
        float yMin = getYmin(arrayList);
        //Lấy giá trị tuyệt đối
        float max2 = Math.abs(yMax);
        float min2 = Math.abs(yMin);
        float dr2 = Math.max(max2, min2);
        // The scale makes the largest absolute value reach 0.38h from the centre line, so the
        // curve stays between 0.12h and 0.88h. For example, with h = 400 px and dr2 = 50, bs0 =
        // 3.04 px per unit. When every value is 0 the scale is 0, so the curve lies on the axis.
        float bs0 = dr2 == 0 ? 0 : (0.38f*h)/ dr2;//Ty le de bieu do khong vuot khung
        // The path needs at least one point, because arrayList.get(0) throws
        // IndexOutOfBoundsException on an empty list.
        Path path = new Path();
        //Diểm bắt đầu
        path.moveTo(ComponentView.x0 , h / 2f - arrayList.get(0).getY() * bs0);
        //Ve so lieu
        for (int i = 1; i < arrayList.size(); i += 2) {
            // Points are read in pairs (0,1), (2,3) and so on, each rounded half-up to 2 decimals
            // for the labels and the comparisons, so 3.004 and 2.996 both become 3.00 and count as
            // equal; with an odd count the last point belongs to no pair.
            BigDecimal m = new BigDecimal(arrayList.get(i-1).getY()).setScale(2, BigDecimal.ROUND_HALF_UP);
            BigDecimal m2 = new BigDecimal(arrayList.get(i).getY()).setScale(2, BigDecimal.ROUND_HALF_UP);
            // Both rounded values are equal and non-zero: one label, at the top for positive and
            // at the bottom for negative, plus one dotted guide.
            if(m.floatValue() == m2.floatValue() && (m.floatValue() * m2.floatValue() != 0)) {
                if(m.floatValue() > 0){
                    mCanvas.drawText(m.toString(),ComponentView.x0 + xTopX(arrayList.get(i-1).getX()),0.043f*h,textPaint);
                    mCanvas.drawLine(ComponentView.x0 + xTopX(arrayList.get(i-1).getX()),0.05f*h,ComponentView.x0 + xTopX(arrayList.get(i).getX()),0.5f*h,dotPaint);
                }else if(m.floatValue() < 0) {
                    mCanvas.drawText(m.toString(), ComponentView.x0 + xTopX(arrayList.get(i - 1).getX()), 0.99f * h, textPaint);
                    mCanvas.drawLine(ComponentView.x0 + xTopX(arrayList.get(i-1).getX()),0.5f*h,ComponentView.x0 + xTopX(arrayList.get(i).getX()),0.95f*h,dotPaint);
                }
            }else if(m.floatValue() * m2.floatValue() < 0){
                // Signs differ, so the pair crosses the axis: both values are labelled, the
                // positive one on the top row and the negative one on the bottom row, joined by a
                // guide from 0.05h to 0.95h.
                if(m.floatValue() > 0) {
                    mCanvas.drawText(m.toString(), ComponentView.x0 + xTopX(arrayList.get(i - 1).getX()), 0.043f * h, textPaint);
                    mCanvas.drawText(m2.toString(), ComponentView.x0 + xTopX(arrayList.get(i).getX()), 0.99f * h, textPaint);
                    mCanvas.drawLine(ComponentView.x0 + xTopX(arrayList.get(i-1).getX()),0.05f*h,ComponentView.x0 + xTopX(arrayList.get(i).getX()),0.95f*h,dotPaint);
                }else {
                    mCanvas.drawText(m.toString(), ComponentView.x0 + xTopX(arrayList.get(i - 1).getX()), 0.99f * h, textPaint);
                    mCanvas.drawText(m2.toString(), ComponentView.x0 + xTopX(arrayList.get(i).getX()), 0.043f * h, textPaint);
                    mCanvas.drawLine(ComponentView.x0 + xTopX(arrayList.get(i-1).getX()),0.05f*h,ComponentView.x0 + xTopX(arrayList.get(i).getX()),0.95f*h,dotPaint);
                }
            }else if(m.floatValue() * m2.floatValue() > 0) {
                // Same sign but different values: the two labels share one row, shifted left and
                // right of their points with right- and left-aligned paints so they do not
                // overlap.
                if (m.floatValue() > 0) {
                    mCanvas.drawText(m.toString(), ComponentView.x0*0.9f + xTopX(arrayList.get(i - 1).getX()), 0.043f * h, textPaintY1);
                    mCanvas.drawText(m2.toString(), ComponentView.x0*1.1f + xTopX(arrayList.get(i).getX()), 0.043f * h, textPaintY2);
                    mCanvas.drawLine(ComponentView.x0 + xTopX(arrayList.get(i-1).getX()),0*h,ComponentView.x0 + xTopX(arrayList.get(i).getX()),0.5f*h,dotPaint);
                } else {
                    mCanvas.drawText(m.toString(), ComponentView.x0*0.9f + xTopX(arrayList.get(i - 1).getX()), 0.99f * h, textPaintY1);
                    mCanvas.drawText(m2.toString(), ComponentView.x0*1.1f + xTopX(arrayList.get(i).getX()), 0.99f * h, textPaintY2);
                    mCanvas.drawLine(ComponentView.x0 + xTopX(arrayList.get(i).getX()),0.5f*h,ComponentView.x0 + xTopX(arrayList.get(i).getX()),1*h,dotPaint);
                }
            } else if (m.floatValue() == 0 && m2.floatValue() != 0){
                // Only the second value is non-zero, so only it is labelled; the next branch
                // handles the reverse case, and a pair of zeros draws nothing.
                if(m2.floatValue() > 0){
                    mCanvas.drawText(m2.toString(),ComponentView.x0 + xTopX(arrayList.get(i).getX()),0.043f*h,textPaint);
                    mCanvas.drawLine(ComponentView.x0 + xTopX(arrayList.get(i-1).getX()),0.05f*h,ComponentView.x0 + xTopX(arrayList.get(i).getX()),0.5f*h,dotPaint);
                }else {
                    mCanvas.drawText(m2.toString(), ComponentView.x0 + xTopX(arrayList.get(i).getX()), 0.99f * h, textPaint);
                    mCanvas.drawLine(ComponentView.x0 + xTopX(arrayList.get(i - 1).getX()),0.5f*h,ComponentView.x0 + xTopX(arrayList.get(i).getX()),0.95f*h,dotPaint);
                }
            }else if(m.floatValue() != 0 && m2.floatValue() == 0){
                if(m.floatValue() > 0){
                    mCanvas.drawText(m.toString(),ComponentView.x0 + xTopX(arrayList.get(i-1).getX()),0.043f*h,textPaint);
                    mCanvas.drawLine(ComponentView.x0 + xTopX(arrayList.get(i-1).getX()),0.05f*h,ComponentView.x0 + xTopX(arrayList.get(i).getX()),0.5f*h,dotPaint);
                }else {
                    mCanvas.drawText(m.toString(), ComponentView.x0 + xTopX(arrayList.get(i - 1).getX()), 0.99f * h, textPaint);
                    mCanvas.drawLine(ComponentView.x0 + xTopX(arrayList.get(i - 1).getX()),0.5f*h,ComponentView.x0 + xTopX(arrayList.get(i).getX()),0.95f*h,dotPaint);
                }
            }
        }
        //Ve bieu do
        for (int i = 0; i < arrayList.size(); i++) {
            //Ve doan bieu do
            path.lineTo(ComponentView.x0 + xTopX(arrayList.get(i).getX()), h / 2f - arrayList.get(i).getY() * bs0);
            // Zero crossings are checked only between points with different x, since a jump at a
            // single x crosses the axis with no distance to measure.
            if(i > 0 && arrayList.get(i - 1).getX() != arrayList.get(i).getX()){
                //Neu Qy doi dau tren doan nay thi ve diem Qy bang 0
                if(arrayList.get(i - 1).getY()*arrayList.get(i).getY() < 0){
                    // Distance from the earlier point to the zero, taken as its y divided by the
                    // value TinhToan.getQ returns for the segment; for example, y = 12 and a value
                    // of -4 give deltaZ = -3, so zo lies 3 units to the right because the absolute
                    // value is used.
                    float deltaZ = arrayList.get(i-1).getY()/ TinhToan.getQ(arrayList.get(i-1).getX(),arrayList.get(i).getX()).getVal();
                    float zo = arrayList.get(i-1).getX() + Math.abs(deltaZ);
                    // The absolute distance, rounded half-up to 3 places, becomes the red label,
                    // for example 3.000.
                    BigDecimal d1 = new BigDecimal(Math.abs(deltaZ)).setScale(3, BigDecimal.ROUND_HALF_UP);
                    // Dotted dimension: vertical lines at the earlier point and at the zero, a
                    // horizontal line between them at 0.94h, and the label centred over its
                    // middle.
                    mCanvas.drawLine(ComponentView.x0 + xTopX(arrayList.get(i-1).getX()),0.52f*h,ComponentView.x0 + xTopX(arrayList.get(i-1).getX()),0.95f*h,dotPaint);
                    mCanvas.drawLine(ComponentView.x0 + xTopX(zo),1*h,ComponentView.x0 + xTopX(zo),0.52f*h,dotPaint);
                    mCanvas.drawLine(ComponentView.x0 + xTopX(arrayList.get(i-1).getX()),0.94f*h,ComponentView.x0 + xTopX(zo),0.94f*h,dotPaint);
                    mCanvas.drawText(d1.toString(),ComponentView.x0 + xTopX(arrayList.get(i-1).getX() + Math.abs(deltaZ)/2),0.935f*h,textPaintCucTri);
                }
            }
        }
        //Dong bao phủ
        path.close();
        // path.close() joins the last point back to the start; the fill is drawn before the stroke
        // so the red outline stays visible over the semi-transparent cyan.
        mCanvas.drawPath(path, bitmapFillPaint);
        mCanvas.drawPath(path, bitmapStrokePaint);
    }
    //Ham lay y cao nhat cuar array
    private static float getYmax(ArrayList<DSK> arrayList) {
        // Starting at 0 makes the result at least 0, and 0 for an empty list or all-negative
        // values.
        float max = 0;
        for (DSK pl : arrayList) {
            if (pl.getY() > max)
                max = pl.getY();
        }
        return max;
    }
    //Ham lay y thap nhât cuar array
    private static float getYmin(ArrayList<DSK> arrayList) {
        // Starting at 0 makes the result at most 0, and 0 for an empty list or all-positive
        // values.
        float min = 0;
        for (DSK pl : arrayList) {
            if (pl.getY() < min)
                min = pl.getY();
        }
        return min;
    }
    //Để chia cho phần vẽ
    public static float xTopX(float x) {
        // Pixels per unit of x: with x0 = 40, xk = 640 and BaseClass.chieudaidam = 6 this is 100,
        // so x = 2.5 maps to 250 and callers, which add x0, draw it at 290.
        float ratio = (ComponentView.xk - ComponentView.x0) / BaseClass.chieudaidam;
        return 0 + x * ratio;
    }
    //Phuong thuc ve lai tren Canvas
    public void  updateView() {
        clearView();
        // drawQy clears the bitmap again itself; the axis has to be drawn after it so the fill
        // does not cover it.
        drawQy(TinhToan.getQy());
        veDuongChuan();
    }
    //Ve bitmap len view
    @Override
    protected void onDraw(Canvas canvas) {
        // Copies the shared bitmap at the view's origin; updateView changes only the bitmap, so
        // the screen shows it when onDraw next runs.
        canvas.drawBitmap(mBitmap, 0, 0, bitmapStrokePaint);
    }
    //Phuong thuc cho chuyen doi Dp to Pixel
    private static float convertDpToPixel(float dp, Context context){
        // Multiplies dp by densityDpi / 160, the baseline density; 200 dp at 480 dpi is 600 px.
        return dp * ((float)context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }
    //Phuong thuc cho chuyen doi Pixel to Dp
    private static int convertPixelToDp(int px, Context context){
        // Inverse of convertDpToPixel, truncated toward zero by the int cast.
        return (int)(px / ((float)context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT));
    }
}
