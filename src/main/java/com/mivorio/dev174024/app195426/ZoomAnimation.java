/*
 * Runnable that reposts itself to zoom an ImageViewTouchBase linearly about a fixed focal point,
 * until duration milliseconds after startTime. startTime must be taken from
 * System.currentTimeMillis.
 */
package com.mivorio.dev174024.app195426;

/**
 * Runnable that animates the zoom operation.
 */
final class ZoomAnimation implements Runnable {

    final ImageViewTouchBase base;
    final float duration;
    final long startTime;
    final float startScale;
    final float scaleDiff;
    final float focalX;
    final float focalY;
    
    /**
     * Constructor.
     */
    ZoomAnimation(final ImageViewTouchBase base, final float duration, final long startTime, final float startScale, final float scaleDiff, final float focalX, final float focalY) {
        this.base = base;
        this.duration = duration;
        this.startTime = startTime;
        this.startScale = startScale;
        this.scaleDiff = scaleDiff;
        this.focalX = focalX;
        this.focalY = focalY;
    }
    
    @Override
    public final void run() {
        final long now = System.currentTimeMillis();
        final float currentMs = Math.min(duration, now - startTime);
        // scaleDiff is a change per millisecond: startScale 1, scaleDiff 0.005 and duration 200
        // give 1.5 at 100 ms and 2 at the end. At the end, clamping currentMs stops both the
        // growth and the reposting.
        final float newScale = (startScale + (scaleDiff * currentMs));
        base.zoomTo(newScale, focalX, focalY);
        if(currentMs < duration) {
            base.handler.post(this);
        }
    }
}
