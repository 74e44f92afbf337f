/*
 * Draws the scanner overlay over the camera preview, using the framing rectangle from
 * `CameraManager.get()`. `onDraw` darkens everything outside that rectangle. Inside it, the view
 * draws either the translucent result bitmap or the scanning decorations: corner marks, a pulsing
 * middle line and result-point dots. Scanning mode reposts a redraw of the frame area every 80 ms.
 * `addPossibleResult` and `onDraw` share the point list under a lock on the list object. Each draw
 * swaps in a fresh list, so new points appear large and the previous frame's points appear small
 * and faded. `clearBitmap` returns the view to scanning mode.
 */
package com.telvovex.moneyback.QRScanner.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.asw.moneyback.R;

import app.common.core.scanner.camera.CameraManager;
import app.util2.Utils;
import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * This view is overlaid on top of the camera preview. It adds the viewfinder rectangle and partial
 * transparency outside it, as well as the laser scanner animation and result points.
 */
public final class ViewfinderView extends View {

    /**
     * Alpha steps for the middle line, one per draw. With the 80 ms repost, a full fade up and
     * down over the 8 entries takes about 640 ms.
     */
    public static final int[] laserAlphas = {0, 64, 128, 192, 255, 192, 128, 64};

    public CameraManager cameraManager;
    public final Paint paint;
    public Bitmap resultBitmap;
    public final int maskColor;
    public final int laserColor;
    public final int cornerColor;
    public final int resultPointColor;
    /**
     * Index into `laserAlphas`. It advances once per scanning-mode draw and wraps modulo 8.
     */
    public int laserIndex;
    /**
     * Points gathered since the last draw. `onDraw` swaps this for a new list, so writers must
     * re-read the field.
     */
    public List<ResultPoint> possibleResults;
    /**
     * The batch drawn on the previous frame, redrawn faded. It is null when that frame had no
     * points.
     */
    public List<ResultPoint> lastPossibleResults;

    public Rect frameRect;
    public Drawable lineDrawable;
    public GradientDrawable gradientDrawable;

    public TextView hintView;

    public Context context;


    /**
     * Used instead of `maskColor` while a result bitmap is shown; both come from the same colour
     * resource.
     */
    public final int maskColorWithBitmap;
    public int frameCount = 0;

    // This constructor is used when the class is built from an XML resource.
    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Initialize these once for performance rather than calling them every time
        // in onDraw().
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Resources resources = getResources();
        maskColor = resources.getColor(R.color.transparent_black_50);
        maskColorWithBitmap = resources.getColor(R.color.transparent_black_50);

        cornerColor = resources.getColor(android.R.color.holo_blue_light);
        laserColor = resources.getColor(android.R.color.holo_red_light);
        resultPointColor = resources.getColor(R.color.star_yellow);// possible result points
        laserIndex = 0;
        // The initial capacity of 5 is only a hint; `addPossibleResult` caps growth by trimming
        // past 20.
        possibleResults = new ArrayList<ResultPoint>(5);
        lastPossibleResults = null;

        frameRect = new Rect();

        //gradient line
        int beforeLineColor = getResources().getColor(R.color.txt_blue);
        int afterLineColor = getResources().getColor(R.color.app_green);
        int yellowLineTurningColor = getResources().getColor(R.color.txt_blue);
        lineDrawable = getResources().getDrawable(R.drawable.checkout_blue_line);

        // Left-to-right gradient with five colour stops. The first two and last two stops repeat,
        // which widens the solid ends.
        gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{beforeLineColor, beforeLineColor, afterLineColor, yellowLineTurningColor, yellowLineTurningColor});
        //init values
        laserIndex = 0;
        possibleResults = new ArrayList<ResultPoint>(5);

        this.context = context;
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;

    }

    @Override
    public void onDraw(Canvas canvas) {
        // With no framing rectangle nothing is drawn and no redraw is posted, so the animation
        // stops until something else invalidates the view.
        Rect frame = CameraManager.get().getFramingRect();
        if (frame == null) {
            return;
        }
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        getRight();
        getLeft();
        getBottom();
        getTop();

        // Draw the exterior (i.e. outside the framing rect) darkened
        paint.setAntiAlias(false);
        paint.setColor(resultBitmap != null ? maskColorWithBitmap : maskColor);
        // Four bands cover everything except the frame. For a frame (100,200,500,600): top rows
        // 0–200 full width, left columns 0–100, right from 501, and bottom from 601. The frame's
        // right and bottom edge pixels therefore stay clear.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);
        if (resultBitmap != null) {
            // Draw the opaque result bitmap over the scanning rectangle
            paint.setAlpha(0xA0);
            // Alpha `0xA0` (160 of 255) with a null source rectangle scales the whole bitmap into
            // the frame.
            canvas.drawBitmap(resultBitmap, null, frame, paint);
        } else {

            //draw corner line here
            paint.setColor(cornerColor);

            // corner marks
            canvas.drawRect(frame.left, frame.top + 2, frame.left + 5, frame.top + 2 + Utils.toPixelsByXdpi(30, context), paint);
            // Each corner gets a 5 px vertical bar and a 5 px horizontal bar, each
            // `toPixelsByXdpi(30)` long. Left-side bars sit inside `frame.left`, while the
            // right-side vertical bars extend 5 px past `frame.right`.
            canvas.drawRect(frame.left, frame.top, frame.left + Utils.toPixelsByXdpi(30, context), frame.top + 5, paint);
            canvas.drawRect(frame.left, frame.bottom - Utils.toPixelsByXdpi(30, context), frame.left + 5, frame.bottom, paint);
            canvas.drawRect(frame.left, frame.bottom, frame.left + Utils.toPixelsByXdpi(30, context), frame.bottom + 5, paint);

            canvas.drawRect(frame.right, frame.top + 2, frame.right + 5, frame.top + 2 + Utils.toPixelsByXdpi(30, context), paint);
            canvas.drawRect(frame.right - Utils.toPixelsByXdpi(30, context), frame.top, frame.right, frame.top + 5, paint);
            canvas.drawRect(frame.right, frame.bottom - Utils.toPixelsByXdpi(30, context), frame.right + 5, frame.bottom, paint);
            canvas.drawRect(frame.right - Utils.toPixelsByXdpi(30, context), frame.bottom, frame.right + 5, frame.bottom + 5, paint);

            //draw MID line
            paint.setColor(laserColor);
            // Alpha is taken before the index advances, so index 7 draws at 64 and then wraps to
            // 0.
            paint.setAlpha(laserAlphas[laserIndex]);
            laserIndex = (laserIndex + 1) % laserAlphas.length;
            // For top 200 and height 400, middle is 400, so the bar covers rows 399–401.
            int middle = frame.height() / 2 + frame.top;
            canvas.drawRect(frame.left + 2, middle - 1, frame.right - 1, middle + 2, paint);


            // Point coordinates are in preview space. For a frame 400 wide and a preview 800 wide,
            // scaleX is 0.5, so a point at x=300 is drawn at `frame.left` + 150.
            Rect previewFrame = CameraManager.get().getPreviewRect();
            float scaleX = frame.width() / (float) previewFrame.width();
            float scaleY = frame.height() / (float) previewFrame.height();

            // Local copies keep the loops below on the old lists after the fields are swapped.
            List<ResultPoint> currentPossible = possibleResults;
            List<ResultPoint> currentLast = lastPossibleResults;
            if (currentPossible.isEmpty()) {
                lastPossibleResults = null;
            } else {
                // Points added after this swap go into the new list and are drawn on the next
                // frame.
                possibleResults = new ArrayList<ResultPoint>(5);
                lastPossibleResults = currentPossible;
                paint.setAlpha(160);
                paint.setColor(resultPointColor);
                synchronized (currentPossible) {
                    for (ResultPoint point : currentPossible) {
                        canvas.drawCircle(frame.left + (int) (point.getX() * scaleX),
                                frame.top + (int) (point.getY() * scaleY),
                                6.0f, paint);
                    }
                }
            }
            // Last frame's points: radius 3 at alpha 80, versus radius 6 at alpha 160 for the
            // current points.
            if (currentLast != null) {
                paint.setAlpha(80);
                paint.setColor(resultPointColor);
                synchronized (currentLast) {
                    for (ResultPoint point : currentLast) {
                        canvas.drawCircle(frame.left + (int) (point.getX() * scaleX),
                                frame.top + (int) (point.getY() * scaleY),
                                3.0f, paint);
                    }
                }
            }

            //invalidate handling

            // Request another update at the animation interval, but only repaint the
            // framing rect, not the entire viewfinder mask.
            postInvalidateDelayed(80L, frame.left, frame.top, frame.right, frame.bottom);
        }

        //draw text
        LinearLayout parent = new LinearLayout(context);

        // A throwaway layout is measured and laid out over the whole canvas so `hintView` has a
        // width before it is positioned.
        hintView = new TextView(context);
        hintView.setVisibility(VISIBLE);
        hintView.setTextColor(getResources().getColor(android.R.color.white));

        parent.addView(hintView);
        parent.measure(canvas.getWidth(), canvas.getHeight());
        parent.layout(0, 0, canvas.getWidth(), canvas.getHeight());
        // Centres the text horizontally on the screen width and places it just under the frame.
        // The translation stays in effect for the rest of this canvas pass.
        canvas.translate(Utils.getScreenWidth(context) / 2 - hintView.getWidth() / 2, frame.bottom + 1);

        parent.draw(canvas);
    }

    /**
     * Adds under the list's lock. Past 20 entries it keeps only the newest 10: the 21st add leaves
     * size 21, and clearing the first 11 leaves 10.
     */
    public void addPossibleResult(ResultPoint point) {
        List<ResultPoint> possibleResults = this.possibleResults;
        synchronized (possibleResults) {
            possibleResults.add(point);
            int size = possibleResults.size();
            if (size > 20) {
                // trim it
                possibleResults.subList(0, size - 10).clear();
            }
        }
    }

    /**
     * The field is nulled before recycling, so a later `onDraw` never draws a recycled bitmap. The
     * invalidate then redraws in scanning mode.
     */
    public void clearBitmap() {
        Bitmap bitmap = resultBitmap;
        resultBitmap = null;
        if (bitmap != null) {
            bitmap.recycle();
        }
        invalidate();
    }

    /**
     * Detaches both drawables' callbacks from any view they are attached to.
     */
    public void releaseDrawables() {
        if (gradientDrawable != null)
            gradientDrawable.setCallback(null);
        if (lineDrawable != null)
            lineDrawable.setCallback(null);
    }
}
