/*
 * Turns detector callbacks into zoom, pan and click calls on one ImageViewTouch. Fling and scroll
 * are skipped for multi-pointer events and while touch.gate is active.
 */
package com.mivorio.dev174024.app195426;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Gesture listener for ImageViewTouch: double tap zoom, fling, long press, scroll and single tap.
 */
final class TouchGestureListener extends GestureDetector.SimpleOnGestureListener {
    final ImageViewTouch touch;
    
    TouchGestureListener(final ImageViewTouch touch) {
        this.touch = touch;
    }
    
    @Override
    public final boolean onDoubleTap(final MotionEvent event) {
        // The new scale comes from computeDoubleTapZoom, clamped between 0.9 and max zoom. It is
        // stored as targetScale so a later pinch starts from it, and the zoom centres on the tap
        // point with a duration of 200.
        float targetScale = touch.getScale();
        targetScale = touch.computeDoubleTapZoom(targetScale, touch.getMaxZoom());
        targetScale = Math.min(touch.getMaxZoom(), Math.max(targetScale, 0.9f));
        touch.targetScale = targetScale;
        touch.zoomTo(targetScale, event.getX(), event.getY(), 200.0f);
        touch.invalidate();
        return super.onDoubleTap(event);
    }
    
    /**
     * Single-pointer fling moves the image.
     */
    @Override
    public final boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
        boolean handled = false;
        if(e1.getPointerCount() <= 1 && e2.getPointerCount() <= 1) {
            if(touch.gate.isActive()) {
                return handled;
            }
            // Velocity is divided by 3, so a 3000 px/s fling is passed on as 1000.
            touch.fling(velocityX / 3, velocityY / 3);
            touch.invalidate();
            handled = super.onFling(e1, e2, velocityX, velocityY);
        }
        return handled;
    }

    @Override
    public final void onLongPress(final MotionEvent e) {
        super.onLongPress(e);
        // Long presses are ignored while scaling
        if(touch.scaling) {
            return;
        }
        touch.performLongClick();
        ImageViewTouch.clearTouchState();
    }

    /**
     * Single-pointer scroll moves the image when it is zoomed.
     */
    @Override
    public final boolean onScroll(final MotionEvent firstEvent, final MotionEvent event, final float deltaX, final float deltaY) {
        boolean handled = false;
        if(firstEvent != null && event != null) {
            if(firstEvent.getPointerCount() > 1 || event.getPointerCount() > 1) {
                return handled;
            }
            if(touch.gate.isActive()) {
                return handled;
            }
            if(touch.getScale() == 1.0f) {
                return handled;
            }
            // The detector reports distance as previous minus current position, so negating it
            // moves the image with the finger.
            touch.translateBy(-deltaX, -deltaY);
            touch.invalidate();
            handled = super.onScroll(firstEvent, event, deltaX, deltaY);
        }
        return handled;
    }

    @Override
    public final boolean onSingleTapConfirmed(final MotionEvent event) {
        // performClick runs first; the superclass fallback returns false, so the result is false
        // only when no click listener handled the tap.
        boolean handled =  touch.performClick();
        if(!handled) {
            handled = super.onSingleTapConfirmed(event);
        }
        return handled;
    }
}
