package com.mivorio.dev174024.app195426;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Zoomable image view: pinch and double tap zoom, drag and fling move a zoomed bitmap, a tap is a
 * click and a long press a long click.
 */
public class ImageViewTouch extends ImageViewTouchBase {
    /** Largest zoom, a multiple of the fitted size. */
    static final float MAX_ZOOM = 4f;
    /** Set after a long press: the rest of that touch no longer pinches. */
    static boolean touchCleared;
    float targetScale = 1f;
    boolean scaling;
    int zoomState;
    TouchHandler gate;
    private final GestureDetector gestureDetector;

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ScaleGestureDetector came with API 8.
        gate = Build.VERSION.SDK_INT >= 8 ? new ScaleTouchHandler(context) : new MultiTouchHandler(context);
        gate.listener = new ImageViewTouchScaleCallback(this);
        gestureDetector = new GestureDetector(context, new TouchGestureListener(this));
    }

    @Override
    public void setImageRotatedBitmap(Bitmap bitmap, int rotation, boolean animate) {
        super.setImageRotatedBitmap(bitmap, rotation, animate);
        targetScale = 1f;
        zoomState = 0;
    }

    float getMaxZoom() {
        return MAX_ZOOM;
    }

    /** Each double tap doubles the zoom; at max zoom the next goes back to the fitted size. */
    float computeDoubleTapZoom(float scale, float maxZoom) {
        if (scale * 1.01f >= maxZoom) {
            return 1f;
        }
        return Math.min(maxZoom, scale * 2f);
    }

    void zoomTo(float scale, float centerX, float centerY, float durationMs) {
        final float oldScale = getScale();
        handler.post(new ZoomAnimation(this, durationMs, System.currentTimeMillis(), oldScale, (scale - oldScale) / durationMs, centerX, centerY));
    }

    /** Moves the bitmap by velocityX, velocityY over PanAnimation's half second. */
    void fling(float velocityX, float velocityY) {
        handler.post(new PanAnimation(this, System.currentTimeMillis(), velocityX, velocityY));
    }

    static void clearTouchState() {
        touchCleared = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction() & MotionEvent.ACTION_MASK;
        if (action == MotionEvent.ACTION_DOWN) {
            touchCleared = false;
            // A new touch stops a running zoom or fling.
            handler.removeCallbacksAndMessages(null);
        }
        if (!touchCleared) {
            gate.handleTouch(event);
        }
        gestureDetector.onTouchEvent(event);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            scaling = false;
            // A pinch may leave the bitmap below its fitted size (down to 0.9): it springs back.
            if (getScale() < 1f) {
                targetScale = 1f;
                zoomTo(1f, getWidth() / 2f, getHeight() / 2f, 100f);
            }
        }
        return true;
    }
}
