/*
 * Draws a beam's bending-moment diagram into a shared off-screen bitmap, which onDraw then copies
 * onto the view. The constructor has to run first, because it builds the static bitmap, canvas and
 * paints that every static drawing method writes to. updateView gets the point list from
 * TinhToan.getMx and passes it to drawMx, which wipes the bitmap, puts value labels and guide
 * lines at each pair of points, and traces and fills the moment curve. After that, veDuongChuan
 * draws the axis and sign markers on top. The static flip flag sets which way positive moments
 * point and is read by both drawing methods.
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
 * All drawing state is static, so every instance shares one bitmap, canvas and set of paints.
 * Creating a second MxView replaces the bitmap that the static methods draw into.
 */
public class MxView extends View {
    private static Paint osbPaint;
    /**
     * Off-screen target for every static draw call; onDraw copies it to the screen unchanged.
     */
    private static Bitmap mBitmap;
    private static Canvas mCanvas;
    /**
     * Translucent cyan fill and 1dp black stroke, both used for the closed moment curve drawn at
     * the end of drawMx.
     */
    private static Paint bitmapFillPaint;
    private static Paint bitmapStrokePaint;
    private static int widthPic, hval;
    /**
     * Largest absolute moment found by the last drawMx call, including any in-span extreme. It
     * stays 0 until drawMx runs, and it is also 0 when all moments are zero.
     */
    private static float mxMax =0;
    private static Locale curentLocale;
    /**
     * When false, positive moments go above the axis and their labels near the top edge. When
     * true, the positive side is drawn below the axis instead.
     */
    private static boolean flip = false;
    /**
     * width is 92% of the screen width in pixels and is used as both sides of the square bitmap;
     * widthDp is the screen width in dp, truncated.
     */
    public static int width, widthDp;
    private static int generalWidth;
    private int generalHeight;

    public static boolean getFlip() {
        return flip;
    }

    /**
     * Only later drawing is affected; the bitmap is not redrawn until drawMx or updateView runs
     * again.
     */
    public static void setFlip(boolean flip) {
        MxView.flip = flip;
    }
    public static float getMxMax() {
        return mxMax;
    }

    /**
     * drawMx overwrites this value each time it runs.
     */
    public static void setMxMax(float mxMax) {
        MxView.mxMax = mxMax;
    }

    /**
     * Creates the square bitmap and the shared paints, and saves the current locale.
     */
    public MxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The screen width comes from the system display metrics, not from this view's measured
        // size, so the bitmap size does not depend on layout. The pixels-to-dp-to-pixels round
        // trip can lose a pixel, because convertPixelToDp truncates.
        widthDp = convertPixelToDp(Resources.getSystem().getDisplayMetrics().widthPixels, context);
        int canvasSize = (int) convertDpToPixel(widthDp, context);
        // Example: a 1080 px wide screen at 480 dpi gives 360 dp, back to 1080 px, and 0.92 × 1080
        // = 993 px for each side of the bitmap.
        width = (int) (canvasSize * 0.92f);
        //create paints
        osbPaint = new Paint();
        osbPaint.setAntiAlias(true);
        // This measures with the paint's default text size, and the result is then subtracted as
        // if it were dp when widthPic is computed.
        float txtMxWidth = osbPaint.measureText("Mx");
        generalWidth = (int) convertDpToPixel(320, context);
        generalHeight = (int) convertDpToPixel(200, context);
        widthPic = (int) convertDpToPixel(320 - txtMxWidth, context);
        hval = (int) convertDpToPixel(30, context);
        //create canvas
        mBitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap);
        // BM STROKE
        bitmapStrokePaint = new Paint();
        bitmapStrokePaint.setStyle(Paint.Style.STROKE);
        bitmapStrokePaint.setStrokeWidth(convertDpToPixel(1, context));
        bitmapStrokePaint.setAntiAlias(true);
        bitmapStrokePaint.setColor(Color.BLACK);
        // BM FILL
        bitmapFillPaint = new Paint();
        bitmapFillPaint.setStyle(Paint.Style.FILL);
        bitmapFillPaint.setAntiAlias(true);
        // Alpha 150 out of 255 keeps the fill see-through, so guide lines drawn earlier under the
        // curve stay visible.
        bitmapFillPaint.setColor(Color.argb(150, 0, 255, 255));
        curentLocale = getResources().getConfiguration().locale;
    }

    /**
     * Clears every pixel to transparent, including axis lines and labels, so veDuongChuan has to
     * be called again after any redraw.
     */
    public static void clearView() {
        mBitmap.eraseColor(Color.TRANSPARENT);

    }

    /**
     * Draws the horizontal axis at half of a 200 dp height, from ComponentView.x0 to
     * ComponentView.xk, plus the "Mx" caption in a circle past the right end, "0" at both axis
     * ends and the "(+)" / "(-)" side markers. It makes new paints on every call and takes its dp
     * conversions from MainActivity.context.
     */
    private static void veDuongChuan() {
        Paint phanChiaTrucHoanhDamPaint = new Paint();
        phanChiaTrucHoanhDamPaint.setColor(Color.BLACK);
        phanChiaTrucHoanhDamPaint.setStrokeWidth(2);
        phanChiaTrucHoanhDamPaint.setStyle(Paint.Style.STROKE);
        // This local uses the same 200 dp height as drawMx, so the axis lines up with the curve's
        // zero line.
        int generalHeight = (int) convertDpToPixel(200, MainActivity.context);
        mCanvas.drawLine(ComponentView.x0, generalHeight / 2.0f, ComponentView.xk, generalHeight / 2.0f, phanChiaTrucHoanhDamPaint);

        Paint textPaint = new Paint();
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize((int) convertDpToPixel(12, MainActivity.context));
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint leftPaint = new Paint();
        leftPaint.setColor(Color.BLACK);
        leftPaint.setTextAlign(Paint.Align.RIGHT);
        leftPaint.setTextSize((int) convertDpToPixel(9, MainActivity.context));
        Paint rightPaint = new Paint();
        rightPaint.setColor(Color.BLACK);
        rightPaint.setTextAlign(Paint.Align.LEFT);
        rightPaint.setTextSize((int) convertDpToPixel(9, MainActivity.context));
        // The caption and its circle sit 0.6 × x0 to the right of xk. The caption is pushed down
        // by a quarter of 15 dp so the text looks centred on the axis.
        mCanvas.drawText("Mx", (ComponentView.xk + 3.0f * ComponentView.x0 / 5.0f), generalHeight / 2.0f + convertDpToPixel(15, MainActivity.context) / 4, textPaint);
        // Ve vong tron dau trucky
        mCanvas.drawCircle((ComponentView.xk + 3.0f * ComponentView.x0 / 5.0f), generalHeight / 2.0f, ComponentView.x0 * 2 / 6.0f, phanChiaTrucHoanhDamPaint);
        // The markers follow the same flip rule as drawMx: "(+)" goes on the side where positive
        // moments are drawn.
        if (flip == true) {
            mCanvas.drawText("(-)", ComponentView.x0 * 0.5f, generalHeight * 0.6f / 2, textPaint);
            mCanvas.drawText("(+)", ComponentView.x0 * 0.5f, generalHeight * 1.4f / 2, textPaint);
            // Draw 0+ and 0-
            mCanvas.drawText("0", ComponentView.x0 * 0.9f, generalHeight / 2.0f, leftPaint);
            mCanvas.drawText("0", ComponentView.xk + ComponentView.x0 * 0.05f, generalHeight / 2.0f, rightPaint);
        } else {
            mCanvas.drawText("(+)", ComponentView.x0 * 0.5f, generalHeight * 0.6f / 2, textPaint);
            mCanvas.drawText("(-)", ComponentView.x0 * 0.5f, generalHeight * 1.4f / 2, textPaint);
            // Draw 0+ and 0-
            mCanvas.drawText("0", ComponentView.x0 * 0.9f, generalHeight / 2.0f, leftPaint);
            mCanvas.drawText("0", ComponentView.xk + ComponentView.x0 * 0.05f, generalHeight / 2.0f, rightPaint);

        }
    }

    /**
     * densityDpi divided by DENSITY_DEFAULT (160) gives the pixels-per-dp factor. Example: 200 dp
     * at 480 dpi becomes 200 × 3 = 600 px.
     */
    private static float convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return dp * ((float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    /**
     * This is the inverse of convertDpToPixel, cut down to an int. Example: 1080 px at 480 dpi
     * becomes 360 dp.
     */
    private static int convertPixelToDp(int px, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return (int) (px / ((float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT));
    }
    /**
     * Expects moment points in beam order, and in pairs that share an x position: the value just
     * before a point and the value just after it. Point 0 sets where the curve starts, so an empty
     * list throws. Labels come first, then the curve is built, then it is closed and painted over
     * the labels.
     */
    public static void drawMx(ArrayList<DSK> arrayListMx) {
        // Clearing here makes drawMx replace the earlier diagram instead of drawing over it.
        clearView();
        // The float height matches veDuongChuan's int height, so the zero line here is at the same
        // place as the drawn axis.
        float generalHeight = convertDpToPixel(200, MainActivity.context);
        Paint phanChiaTrucHoanhDamPaint = new Paint();
        phanChiaTrucHoanhDamPaint.setStrokeWidth((int) convertDpToPixel(0.5f, MainActivity.context));
        phanChiaTrucHoanhDamPaint.setColor(Color.BLACK);
        phanChiaTrucHoanhDamPaint.setStyle(Paint.Style.STROKE);
        Paint giaTriCacDiemCapNhatPaint = new Paint();
        giaTriCacDiemCapNhatPaint.setStrokeWidth((int) convertDpToPixel(1.2f, MainActivity.context));
        giaTriCacDiemCapNhatPaint.setColor(Color.RED);
        giaTriCacDiemCapNhatPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        Paint leftPaint = new Paint();
        leftPaint.setColor(Color.BLACK);
        leftPaint.setTextAlign(Paint.Align.RIGHT);

        leftPaint.setTextSize((int) convertDpToPixel(MainActivity.coChu, MainActivity.context));
        Paint rightPaint = new Paint();
        rightPaint.setColor(Color.BLACK);
        rightPaint.setTextAlign(Paint.Align.LEFT);
        rightPaint.setTextSize((int) convertDpToPixel(MainActivity.coChu, MainActivity.context));
        Paint centerPaint = new Paint();
        centerPaint.setColor(Color.BLACK);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setTextSize((int) convertDpToPixel(MainActivity.coChu, MainActivity.context));
        //Paint for extreme value
        Paint extremePaint = new Paint();
        extremePaint.setColor(Color.BLUE);
        extremePaint.setTextAlign(Paint.Align.CENTER);
        extremePaint.setTextSize((int) convertDpToPixel(MainActivity.coChu, MainActivity.context));
        // Steps through pairs (i-1, i). If the list has an odd length, its last element gets no
        // label. A pair whose two values both round to zero draws nothing.
        for (int i = 1; i < arrayListMx.size(); i = i + 2) {
            BigDecimal bigDecimal1 = new BigDecimal(arrayListMx.get(i - 1).getY());
            // The float is first widened to an exact binary double, then rounded half-up to 2
            // decimals. Example: 3.14159 becomes "3.14", and that string is what appears on
            // screen.
            bigDecimal1 = bigDecimal1.setScale(2, BigDecimal.ROUND_HALF_UP);
            BigDecimal bigDecimal2 = new BigDecimal(arrayListMx.get(i).getY());
            bigDecimal2 = bigDecimal2.setScale(2, BigDecimal.ROUND_HALF_UP);
            // The x position comes from the second point of the pair, and xTopX maps it to pixels.
            float tamX = arrayListMx.get(i).getX();
            float tamZ1 = bigDecimal1.floatValue(), tamZ2 = bigDecimal2.floatValue();
            // The two branches match except that the top (0.043h) and bottom (0.99h) label rows
            // are swapped. With flip on, positive values are labelled at the bottom.
            if (flip == true) {
                //if same value, put value on one side
                if (tamZ1 == tamZ2 && tamZ1 * tamZ2 != 0) {
                    if (tamZ1 > 0) {
                        mCanvas.drawText(bigDecimal1.toString(), ComponentView.x0 + xTopX(tamX), 0.99f * generalHeight, centerPaint);
                        mCanvas.drawLine(ComponentView.x0 + xTopX(tamX), 0.5f * generalHeight, ComponentView.x0 + xTopX(tamX), 0.95f * generalHeight, phanChiaTrucHoanhDamPaint);
                    } else {
                        mCanvas.drawText(bigDecimal1.toString(), ComponentView.x0 + xTopX(tamX), 0.043f * generalHeight, centerPaint);
                        mCanvas.drawLine(ComponentView.x0 + xTopX(tamX), 0.05f * generalHeight, ComponentView.x0 + xTopX(tamX), 0.5f * generalHeight, phanChiaTrucHoanhDamPaint);
                    }
                } else if (tamZ1 * tamZ2 < 0) {
                    // if different direction, put values above and below
                    if (tamZ1 > 0) {
                        // Opposite signs, for example 4.00 and -6.00: each value gets its own
                        // edge, and one line crosses the whole height so both labels link to the
                        // jump.
                        mCanvas.drawText(bigDecimal1.toString(), ComponentView.x0 + xTopX(tamX), 0.99f * generalHeight, centerPaint);
                        mCanvas.drawText(bigDecimal2.toString(), ComponentView.x0 + xTopX(tamX), 0.043f * generalHeight, centerPaint);
                        mCanvas.drawLine(ComponentView.x0 + xTopX(tamX), 0.05f * generalHeight, ComponentView.x0 + xTopX(tamX), 0.95f * generalHeight, phanChiaTrucHoanhDamPaint);
                    }
                    else {
                        mCanvas.drawText(bigDecimal1.toString(), ComponentView.x0 + xTopX(tamX), 0.043f * generalHeight, centerPaint);
                        mCanvas.drawText(bigDecimal2.toString(), ComponentView.x0 + xTopX(tamX), 0.99f * generalHeight, centerPaint);
                        mCanvas.drawLine(ComponentView.x0 + xTopX(tamX), 0.05f * generalHeight, ComponentView.x0 + xTopX(tamX), 0.95f * generalHeight, phanChiaTrucHoanhDamPaint);
                    }

                } else if (tamZ1 * tamZ2 > 0) {
                    //if same direction, put value next to each other in x0  point
                    if (tamZ1 > 0) {
                        // Same sign but different values share one edge. They are set 0.1 × x0 to
                        // the left and right of the point, right-aligned and left-aligned, so the
                        // two texts do not overlap.
                        mCanvas.drawText(bigDecimal1.toString(), ComponentView.x0 * 0.9f + xTopX(tamX), 0.99f * generalHeight, leftPaint);
                        mCanvas.drawText(bigDecimal2.toString(), ComponentView.x0 * 1.1f + xTopX(tamX), 0.99f * generalHeight, rightPaint);
                        mCanvas.drawLine(ComponentView.x0 + xTopX(tamX), 0.5f * generalHeight, ComponentView.x0 + xTopX(tamX), 1.0f * generalHeight, phanChiaTrucHoanhDamPaint);
                    } else {
                        mCanvas.drawText(bigDecimal1.toString(), ComponentView.x0 * 0.9f + xTopX(tamX), 0.043f * generalHeight, leftPaint);
                        mCanvas.drawText(bigDecimal2.toString(), ComponentView.x0 * 1.1f + xTopX(tamX), 0.043f * generalHeight, rightPaint);
                        mCanvas.drawLine(ComponentView.x0 + xTopX(tamX), 0.0f * generalHeight, ComponentView.x0 + xTopX(tamX), 0.5f * generalHeight, phanChiaTrucHoanhDamPaint);
                    }
                } else if (tamZ1 == 0 && tamZ2 != 0) {
                    // Only the non-zero value of the pair gets a label, on the side its sign sets.
                    if (tamZ2 > 0) {
                        mCanvas.drawText(bigDecimal2.toString(), ComponentView.x0 + xTopX(tamX), 0.99f * generalHeight, centerPaint);
                        mCanvas.drawLine(ComponentView.x0 + xTopX(tamX), 0.5f * generalHeight, ComponentView.x0 + xTopX(tamX), 0.95f * generalHeight, phanChiaTrucHoanhDamPaint);
                    } else {
                        mCanvas.drawText(bigDecimal2.toString(), ComponentView.x0 + xTopX(tamX), 0.043f * generalHeight, centerPaint);
                        mCanvas.drawLine(ComponentView.x0 + xTopX(tamX), 0.05f * generalHeight, ComponentView.x0 + xTopX(tamX), 0.5f * generalHeight, phanChiaTrucHoanhDamPaint);
                    }
                } else if (tamZ1 != 0 && tamZ2 == 0) {
                    if (tamZ1 > 0) {
                        mCanvas.drawText(bigDecimal1.toString(), ComponentView.x0 + xTopX(tamX), 0.99f * generalHeight, centerPaint);
                        mCanvas.drawLine(ComponentView.x0 + xTopX(tamX), 0.5f * generalHeight, ComponentView.x0 + xTopX(tamX), 0.95f * generalHeight, phanChiaTrucHoanhDamPaint);
                    } else {
                        mCanvas.drawText(bigDecimal1.toString(), ComponentView.x0 + xTopX(tamX), 0.043f * generalHeight, centerPaint);
                        mCanvas.drawLine(ComponentView.x0 + xTopX(tamX), 0.05f * generalHeight, ComponentView.x0 + xTopX(tamX), 0.5f * generalHeight, phanChiaTrucHoanhDamPaint);
                    }
                }
            }
            else
            {
                //if same value, put value on one side
                if (tamZ1 == tamZ2 && tamZ1 * tamZ2 != 0) {
                    // Non-flipped layout: positive values go to the top row, and the guide line
                    // runs up from the axis at 0.5h.
                    if (tamZ1 > 0) {
                        mCanvas.drawText(bigDecimal1.toString(), ComponentView.x0 + xTopX(tamX), 0.043f * generalHeight, centerPaint);
                        mCanvas.drawLine(ComponentView.x0 + xTopX(tamX), 0.5f * generalHeight, ComponentView.x0 + xTopX(tamX), 0.05f * generalHeight, phanChiaTrucHoanhDamPaint);
                    } else {
                        mCanvas.drawText(bigDecimal1.toString(), ComponentView.x0 + xTopX(tamX), 0.99f * generalHeight, centerPaint);
                        mCanvas.drawLine(ComponentView.x0 + xTopX(tamX), 0.95f * generalHeight, ComponentView.x0 + xTopX(tamX), 0.5f * generalHeight, phanChiaTrucHoanhDamPaint);
                    }
                } else if (tamZ1 * tamZ2 < 0) {
                    // if different direction, put values above and below
                    if (tamZ1 > 0) {
                        // With tamZ1 positive its label goes on top and the negative tamZ2 goes
                        // below. The else branch swaps the two.
                        mCanvas.drawText(bigDecimal1.toString(), ComponentView.x0 + xTopX(tamX), 0.043f * generalHeight, centerPaint);
                        mCanvas.drawText(bigDecimal2.toString(), ComponentView.x0 + xTopX(tamX), 0.99f * generalHeight, centerPaint);
                        mCanvas.drawLine(ComponentView.x0 + xTopX(tamX), 0.95f * generalHeight, ComponentView.x0 + xTopX(tamX), 0.05f * generalHeight, phanChiaTrucHoanhDamPaint);
                    }
                    else {
                        mCanvas.drawText(bigDecimal1.toString(), ComponentView.x0 + xTopX(tamX), 0.99f * generalHeight, centerPaint);
                        mCanvas.drawText(bigDecimal2.toString(), ComponentView.x0 + xTopX(tamX), 0.043f * generalHeight, centerPaint);
                        mCanvas.drawLine(ComponentView.x0 + xTopX(tamX), 0.95f * generalHeight, ComponentView.x0 + xTopX(tamX), 0.05f * generalHeight, phanChiaTrucHoanhDamPaint);
                    }

                } else if (tamZ1 * tamZ2 > 0) {
                    //if same direction, put value next to each other in x0  point
                    if (tamZ1 > 0) {
                        // The same left/right offset rule as the flipped branch, but moved to the
                        // top row for positive values.
                        mCanvas.drawText(bigDecimal1.toString(), ComponentView.x0 * 0.9f + xTopX(tamX), 0.043f * generalHeight, leftPaint);
                        mCanvas.drawText(bigDecimal2.toString(), ComponentView.x0 * 1.1f + xTopX(tamX), 0.043f * generalHeight, rightPaint);
                        mCanvas.drawLine(ComponentView.x0 + xTopX(tamX), 0.5f * generalHeight, ComponentView.x0 + xTopX(tamX), 0.0f * generalHeight, phanChiaTrucHoanhDamPaint);
                    } else {
                        mCanvas.drawText(bigDecimal1.toString(), ComponentView.x0 * 0.9f + xTopX(tamX), 0.99f * generalHeight, leftPaint);
                        mCanvas.drawText(bigDecimal2.toString(), ComponentView.x0 * 1.1f + xTopX(tamX), 0.99f * generalHeight, rightPaint);
                        mCanvas.drawLine(ComponentView.x0 + xTopX(tamX), 1.0f * generalHeight, ComponentView.x0 + xTopX(tamX), 0.5f * generalHeight, phanChiaTrucHoanhDamPaint);
                    }
                } else if (tamZ1 == 0 && tamZ2 != 0) {
                    if (tamZ2 > 0) {
                        mCanvas.drawText(bigDecimal2.toString(), ComponentView.x0 + xTopX(tamX), 0.043f * generalHeight, centerPaint);
                        mCanvas.drawLine(ComponentView.x0 + xTopX(tamX), 0.5f * generalHeight, ComponentView.x0 + xTopX(tamX), 0.05f * generalHeight, phanChiaTrucHoanhDamPaint);
                    } else {
                        mCanvas.drawText(bigDecimal2.toString(), ComponentView.x0 + xTopX(tamX), 0.99f * generalHeight, centerPaint);
                        mCanvas.drawLine(ComponentView.x0 + xTopX(tamX), 0.95f * generalHeight, ComponentView.x0 + xTopX(tamX), 0.5f * generalHeight, phanChiaTrucHoanhDamPaint);
                    }
                } else if (tamZ1 != 0 && tamZ2 == 0) {
                    if (tamZ1 > 0) {
                        mCanvas.drawText(bigDecimal1.toString(), ComponentView.x0 + xTopX(tamX), 0.043f * generalHeight, centerPaint);
                        mCanvas.drawLine(ComponentView.x0 + xTopX(tamX), 0.5f * generalHeight, ComponentView.x0 + xTopX(tamX), 0.035f * generalHeight, phanChiaTrucHoanhDamPaint);
                    } else {
                        mCanvas.drawText(bigDecimal1.toString(), ComponentView.x0 + xTopX(tamX), 0.99f * generalHeight, centerPaint);
                        mCanvas.drawLine(ComponentView.x0 + xTopX(tamX), 0.95f * generalHeight, ComponentView.x0 + xTopX(tamX), 0.5f * generalHeight, phanChiaTrucHoanhDamPaint);
                    }
                }
            }


        }

        // Both limits are taken from getArrayList, so extremes inside a span count as well as the
        // listed points.
        float mxMax = getYmax(getArrayList(arrayListMx));
        float mxMin = getYmin(getArrayList(arrayListMx));
        // Example: a maximum of 5 and a minimum of -12 give 12. This sets the scale, so the larger
        // side fills 38% of the height.
        float mxMaxAbs = Math.max(Math.abs(mxMax), Math.abs(mxMin));
        MxView.setMxMax(mxMaxAbs);
        // Scale maps the largest absolute moment to 38% of the height, so the curve stays within
        // the middle 76% around the axis; if every moment is zero the scale is 0, so the curve lies
        // on the axis.
        float heSoPhongXa = mxMaxAbs == 0 ? 0 : generalHeight * 0.38f / mxMaxAbs;
        Path centerPath = new Path();
        // The first point is always placed with the non-flipped sign, whatever flip is set to.
        centerPath.moveTo(ComponentView.x0, generalHeight / 2 - arrayListMx.get(0).getY() * heSoPhongXa);
        // Both loops build the same path. The only difference is the sign of the vertical offset:
        // with flip on, y = h/2 + m × scale, so positive moments go below the axis.
        if (flip == true)
        {
            for (int i = 0; i < arrayListMx.size(); i++)
            {
                if (i > 0)
                    {
                        float z1 = arrayListMx.get(i - 1).getX();
                        float z2 = arrayListMx.get(i).getX();
                        // Two points at the same x are a jump, drawn as a vertical segment to the
                        // new value.
                        if (z1 == z2) {
                            // A zero value from TinhToan.getQ for the span is drawn as a straight
                            // segment to the next point. Any other value makes the span a sampled
                            // curve.
                            centerPath.lineTo(ComponentView.x0 + xTopX(arrayListMx.get(i).getX()), arrayListMx.get(i).getY() * heSoPhongXa + generalHeight / 2);
                        }
                        else {
                            //k is a Q function
                            if (TinhToan.getQ(z1, z2).getVal() == 0f)
                                centerPath.lineTo(ComponentView.x0 + xTopX(arrayListMx.get(i).getX()), arrayListMx.get(i).getY() * heSoPhongXa + generalHeight / 2);
                            else
                            {
                                // Entries 0 and 1 are treated as the interpolated value's end
                                // values at z1 and z2.
                                ArrayList<DSK> qArrayList = TinhToan.getQyF1F2(z1, z2);
                                float nq1 = qArrayList.get(0).getY();
                                float nq2 = qArrayList.get(1).getY();
                                float nm1 = arrayListMx.get(i - 1).getY();
                                System.out.println("q1 = " + nq1);
                                System.out.println("q2 = " + nq2);
                                System.out.println("m1 = " + nm1);
                                System.out.println(z1 + "--" + z2);
                                //Khoang cach xet
                                float distant = (z2 - z1) / 100;
                                // The span is split into 100 equal steps. Example: z1 = 2 and z2 =
                                // 4 give steps of 0.02, so samples fall at z1 + 0.02 up to z1 + 2.
                                for (int j = 1; j <= 100; j++) {

                                    // zk is measured from z1, not from the start of the beam. The
                                    // value qk then changes linearly from nq1 at zk = 0 to nq2 at
                                    // zk = z2 - z1.
                                    float zk = distant * j;
                                    //phuong trinh duong thang qk
                                    float qk = nq2 + (z2 - z1 - zk) / (z2 - z1) * (nq1 - nq2);
                                    System.out.println("z= " + zk + ", qz = " + qk);
                                    //Tinh momen
                                    float momen = nm1 + 0.5f * (nq1 + qk) * zk;
                                    // The moment is nm1 plus the trapezoid area under the linear
                                    // value, which is exact for a straight line. Example: nq1 = 10
                                    // and qk = 6 at zk = 1 give nm1 + 0.5 × 16 × 1 = nm1 + 8.
                                    centerPath.lineTo(ComponentView.x0 + xTopX(z1 + zk), generalHeight / 2 + momen * heSoPhongXa);
                                }
                                //Xet cuc tri
                                if (nq1 * nq2 < 0) {
                                    // A sign change in the end values means a turning point inside
                                    // the span. Its offset from z1 is |nq1| divided by the getQ
                                    // value. Example: nq1 = 10 with a getQ value of 5 gives 2.
                                    float l_cuctri = Math.abs(nq1 / TinhToan.getQ(z1, z2).getVal());
                                    // The area of the triangle from z1 to the zero point. Example:
                                    // nm1 + 0.5 × 10 × 2 = nm1 + 10.
                                    float m_cuctri = nm1 + 0.5f * nq1 * l_cuctri;

                                    // Rounded half-up to 3 decimals for the blue label, one
                                    // decimal more than the pair labels.
                                    BigDecimal bigDecimal = new BigDecimal(m_cuctri);
                                    bigDecimal = bigDecimal.setScale(3, BigDecimal.ROUND_HALF_UP);

                                    // The guide line runs from the bitmap's top edge down to the
                                    // extreme point, and a red dot of radius 2.5 px marks that
                                    // point.
                                    mCanvas.drawLine(ComponentView.x0 + xTopX(z1 + l_cuctri), 0, ComponentView.x0 + xTopX(z1 + l_cuctri), generalHeight / 2 + m_cuctri * heSoPhongXa, phanChiaTrucHoanhDamPaint);
                                    mCanvas.drawCircle(ComponentView.x0 + xTopX(z1 + l_cuctri), generalHeight / 2 + m_cuctri * heSoPhongXa, 2.5f, giaTriCacDiemCapNhatPaint);

                                    // In flipped mode a positive extreme lies below the axis, so
                                    // its label goes a little further down, at 1.08 × h/2 plus the
                                    // offset. A negative one goes slightly higher.
                                    if (m_cuctri > 0)
                                        mCanvas.drawText(bigDecimal.toString(), ComponentView.x0 + xTopX(z1 + l_cuctri), 1.08f * generalHeight / 2 + m_cuctri * heSoPhongXa, extremePaint);
                                    else
                                        mCanvas.drawText(bigDecimal.toString(), ComponentView.x0 + xTopX(z1 + l_cuctri), 0.98f * generalHeight / 2 + m_cuctri * heSoPhongXa, extremePaint);

                                }
                            }
                        }
                    }
                }
            }
        else
        {
            for (int i = 0; i < arrayListMx.size(); i++)
            {
                if (i > 0)
                {
                    float z1 = arrayListMx.get(i - 1).getX();
                    float z2 = arrayListMx.get(i).getX();
                    if (z1 == z2) {
                        // A jump, drawn as a straight vertical step. Here positive moments move
                        // up, because the offset is subtracted from h/2.
                        centerPath.lineTo(ComponentView.x0 + xTopX(arrayListMx.get(i).getX()), generalHeight / 2 - arrayListMx.get(i).getY() * heSoPhongXa);
                    }
                    else {
                        //k is a Q function
                        if (TinhToan.getQ(z1, z2).getVal() == 0f)
                            centerPath.lineTo(ComponentView.x0 + xTopX(arrayListMx.get(i).getX()), generalHeight / 2 - arrayListMx.get(i).getY() * heSoPhongXa);
                        else
                        {
                            // The same trapezoid sampling as the flipped branch, with the vertical
                            // offset subtracted.
                            ArrayList<DSK> qArrayList = TinhToan.getQyF1F2(z1, z2);
                            float nq1 = qArrayList.get(0).getY();
                            float nq2 = qArrayList.get(1).getY();
                            float nm1 = arrayListMx.get(i - 1).getY();
                            System.out.println("q1 = " + nq1);
                            System.out.println("q2 = " + nq2);
                            System.out.println("m1 = " + nm1);
                            System.out.println(z1 + "--" + z2);
                            //Khoang cach xet
                            float distant = (z2 - z1) / 100;
                            // One hundred samples per loaded span. The path gains one vertex for
                            // each sample.
                            for (int j = 1; j <= 100; j++) {

                                float zk = distant * j;
                                //phuong trinh duong thang qk
                                float qk = nq2 + (z2 - z1 - zk) / (z2 - z1) * (nq1 - nq2);
                                System.out.println("z= " + zk + ", qz = " + qk);
                                //Tinh momen
                                float momen = nm1 + 0.5f * (nq1 + qk) * zk;
                                // Subtracting the scaled moment puts positive values above the
                                // axis line.
                                centerPath.lineTo(ComponentView.x0 + xTopX(z1 + zk), generalHeight / 2 - momen * heSoPhongXa);
                            }
                            //Xet cuc tri
                            if (nq1 * nq2 < 0) {
                                // A turning point is only looked for when the span's two end
                                // values have opposite signs. Its offset from z1 is |nq1| over the
                                // getQ value.
                                float l_cuctri = Math.abs(nq1 / TinhToan.getQ(z1, z2).getVal());
                                float m_cuctri = nm1 + 0.5f * nq1 * l_cuctri;

                                BigDecimal bigDecimal = new BigDecimal(m_cuctri);
                                bigDecimal = bigDecimal.setScale(3, BigDecimal.ROUND_HALF_UP);

                                // The guide runs from the top edge to the extreme point, so the
                                // label can be read against the top row.
                                mCanvas.drawLine(ComponentView.x0 + xTopX(z1 + l_cuctri), 0, ComponentView.x0 + xTopX(z1 + l_cuctri), generalHeight / 2 - m_cuctri * heSoPhongXa, phanChiaTrucHoanhDamPaint);
                                mCanvas.drawCircle(ComponentView.x0 + xTopX(z1 + l_cuctri), generalHeight / 2 - m_cuctri * heSoPhongXa, 2.5f, giaTriCacDiemCapNhatPaint);

                                // A positive extreme above the axis is labelled slightly higher,
                                // at 0.98 × h/2. A negative one below the axis is labelled lower,
                                // at 1.08 × h/2.
                                if (m_cuctri > 0)
                                    mCanvas.drawText(bigDecimal.toString(), ComponentView.x0 + xTopX(z1 + l_cuctri), 0.98f * generalHeight / 2 - m_cuctri * heSoPhongXa, extremePaint);
                                else
                                    mCanvas.drawText(bigDecimal.toString(), ComponentView.x0 + xTopX(z1 + l_cuctri), 1.08f * generalHeight / 2 - m_cuctri * heSoPhongXa, extremePaint);

                            }
                        }
                    }
                }
            }
        }


        // Closing joins the last vertex back to the first one at x0, so the fill covers the whole
        // area between the curve and that closing edge.
        centerPath.close();
        // The fill is drawn before the stroke, so the black outline stays crisp on top of the
        // translucent cyan.
        mCanvas.drawPath(centerPath, bitmapFillPaint);
        mCanvas.drawPath(centerPath, bitmapStrokePaint);
    }
    /**
     * Copies the input points and adds an entry for each in-span extreme, found with the same test
     * and formula that drawMx uses. Each added entry has x set to 0, so only its y is meaningful,
     * and it is only read by getYmax and getYmin.
     */
    private static ArrayList<DSK> getArrayList(ArrayList<DSK> arrayListMx) {
        ArrayList<DSK> result = new ArrayList<>();
        // Points keep their order. An extreme is added right after the second point of the span it
        // belongs to.
        for (int i = 0; i < arrayListMx.size(); i++) {
            result.add(arrayListMx.get(i));
            if (i > 0) {
                float z1 = arrayListMx.get(i - 1).getX();
                float z2 = arrayListMx.get(i).getX();
                // Jumps and spans with a zero getQ value have no turning point inside them, so
                // nothing is added for them.
                if (z1 == z2) {
                    //do nothing
                } else {
                    //k is a Q function
                    if (TinhToan.getQ(z1, z2).getVal() == 0f)
                    {
                        //do nothing
                    }
                    else {
                        ArrayList<DSK> qArrayList = TinhToan.getQyF1F2(z1, z2);
                        float nq1 = qArrayList.get(0).getY();
                        float nq2 = qArrayList.get(1).getY();
                        float nm1 = arrayListMx.get(i - 1).getY();
                        //Xet cuc tri
                        if (nq1 * nq2 < 0) {
                            float l_cuctri = Math.abs(nq1 / TinhToan.getQ(z1, z2).getVal());
                            float m_cuctri = nm1 + 0.5f * nq1 * l_cuctri;

                            BigDecimal bigDecimal = new BigDecimal(m_cuctri);
                            bigDecimal = bigDecimal.setScale(3, BigDecimal.ROUND_HALF_UP);

                            // The value is rounded to 3 decimals, so the limits it feeds into the
                            // scale match the label shown for that extreme.
                            result.add(new DSK(0,bigDecimal.floatValue()));

                        }
                    }
                }
            }
        }
        // On an empty input this returns an empty list.
        return result;
    }
    /**
     * Starts from 0, so the result is never negative. An empty list or all-negative values give 0.
     */
    public static float getYmax(ArrayList<DSK> arrayList) {
        float max = 0;
        for (DSK dsk : arrayList) {
            if (dsk.getY() > max)
                max = dsk.getY();
        }
        return max;
    }
    /**
     * The mirror of getYmax: it starts from 0, so the result is never positive.
     */
    private static float getYmin(ArrayList<DSK> arrayList) {
        float min = 0;
        for (DSK dsk : arrayList) {
            if (dsk.getY() < min)
                min = dsk.getY();
        }
        return min;
    }
    /**
     * Maps a beam coordinate to a pixel offset from x0, scaling the beam length
     * BaseClass.chieudaidam to the axis width. Example: x0 = 40, xk = 640 and a length of 6 give
     * 100 px per unit, so x = 1.5 becomes 150 and is drawn at 190.
     */
    public static float xTopX(float x) {
        // The division is done in floating point, assuming chieudaidam is numeric.
        float heSo = (ComponentView.xk - ComponentView.x0) / BaseClass.chieudaidam;
        return 0 + x * heSo;
    }

    /**
     * Order matters here: the curve is drawn first and the axis and markers after it, so the axis
     * line sits on top of the fill. Nothing here asks for a repaint; the new bitmap only shows
     * once onDraw runs.
     */
    public void updateView() {
        clearView();
        // drawMx clears the bitmap itself, so the clearView just above only repeats that step.
        drawMx(TinhToan.getMx());
        veDuongChuan();
    }
    @Override
    protected void onDraw(Canvas canvas) {
        // This only copies the shared bitmap at the top-left corner. All the drawing work has
        // already been done by the static methods.
        canvas.drawBitmap(mBitmap, 0, 0, bitmapStrokePaint);
    }
}
