package com.mivorio.dev174024.app195426;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that fits one bitmap into itself, centred, and zooms and moves it through a matrix.
 * Scale 1 is the fitted size.
 */
public class ImageViewTouchBase extends ImageView {
    /** Runs ZoomAnimation and PanAnimation frames. */
    final Handler handler = new Handler();
    /** Fits the turned bitmap into the view. */
    private final Matrix baseMatrix = new Matrix();
    /** The zoom and the moves on top of the fit. */
    private final Matrix suppMatrix = new Matrix();
    private final Matrix displayMatrix = new Matrix();
    private final float[] values = new float[9];
    RotatedBitmap bitmapDisplayed;
    /** A bitmap set before the view had a size, shown at its first layout. */
    private Runnable layoutRunnable;

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        setImageRotatedBitmap(bitmap, 0, false);
    }

    /**
     * Shows bitmap turned by rotation degrees, fitted and centred at scale 1. Before the first
     * layout it waits in a SetBitmapRunnable. The bitmap shows at once whatever animate says.
     */
    public void setImageRotatedBitmap(Bitmap bitmap, int rotation, boolean animate) {
        if (getWidth() <= 0) {
            layoutRunnable = new SetBitmapRunnable(this, new RotatedBitmap(bitmap, rotation), animate);
            return;
        }
        super.setImageBitmap(bitmap);
        bitmapDisplayed = bitmap != null ? new RotatedBitmap(bitmap, rotation) : null;
        suppMatrix.reset();
        fitBitmap();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        final Runnable r = layoutRunnable;
        if (r != null) {
            layoutRunnable = null;
            r.run();
        } else if (changed) {
            fitBitmap();
        }
    }

    private void fitBitmap() {
        baseMatrix.reset();
        final RotatedBitmap rb = bitmapDisplayed;
        if (rb != null) {
            final float scale = Math.min(getWidth() / (float) rb.scaledWidth, getHeight() / (float) rb.scaledHeight);
            baseMatrix.postTranslate(-rb.width / 2f, -rb.height / 2f);
            baseMatrix.postRotate(rb.getRotation());
            baseMatrix.postScale(scale, scale);
            baseMatrix.postTranslate(getWidth() / 2f, getHeight() / 2f);
        }
        center();
    }

    private Matrix getImageViewMatrix() {
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(suppMatrix);
        return displayMatrix;
    }

    /** Where the bitmap lies in the view, or null without a bitmap. */
    RectF getBitmapRect() {
        final RotatedBitmap rb = bitmapDisplayed;
        if (rb == null) {
            return null;
        }
        final RectF rect = new RectF(0, 0, rb.width, rb.height);
        getImageViewMatrix().mapRect(rect);
        return rect;
    }

    /** The zoom on top of the fitted size. */
    float getScale() {
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * The move (left, top) that centres a bitmap smaller than the view, or closes a gap at the
     * edges of a larger one.
     */
    RectF getCenter() {
        final RectF rect = getBitmapRect();
        if (rect == null) {
            return new RectF();
        }
        return new RectF(offset(rect.left, rect.right, getWidth()), offset(rect.top, rect.bottom, getHeight()), 0, 0);
    }

    private static float offset(float start, float end, int size) {
        if (end - start < size) {
            return (size - (end - start)) / 2f - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0;
    }

    private void center() {
        final RectF c = getCenter();
        suppMatrix.postTranslate(c.left, c.top);
        setImageMatrix(getImageViewMatrix());
    }

    /** Zooms to scale (of the fitted size) around the view point centerX, centerY. */
    void zoomTo(float scale, float centerX, float centerY) {
        final float delta = scale / getScale();
        suppMatrix.postScale(delta, delta, centerX, centerY);
        center();
    }

    /** Moves the bitmap, even past its edges (an animation frame). */
    void panBy(float dx, float dy) {
        suppMatrix.postTranslate(dx, dy);
        setImageMatrix(getImageViewMatrix());
    }

    /** Moves the bitmap, keeping it centred or without gaps at the edges. */
    void translateBy(float dx, float dy) {
        suppMatrix.postTranslate(dx, dy);
        center();
    }

    /** Lets a ViewPager around the view leave drags to a zoomed bitmap that has more to show. */
    @Override
    public boolean canScrollHorizontally(int direction) {
        final RectF rect = getBitmapRect();
        if (rect == null) {
            return false;
        }
        return direction < 0 ? rect.left < -1f : rect.right > getWidth() + 1f;
    }
}
