/*
 * Runnable that reposts itself to pan an ImageViewTouchBase by totalDx and totalDy over 500 ms
 * with cubic ease-out. On the last frame it translates by the left and top of getCenter when
 * either is non-zero.
 */
package com.mivorio.dev174024.app195426;

import android.graphics.RectF;

final class PanAnimation implements Runnable { 
    final ImageViewTouchBase base;
    final float duration;
    final long startTime;
    final float totalDx;
    final float totalDy;
    float lastX;
    float lastY;
    
    PanAnimation(final ImageViewTouchBase base, final long startTime, final float dx, final float dy) {
        this.base = base;
        this.duration = 500.0f;
        this.startTime = startTime;
        this.totalDx = dx;
        this.totalDy = dy;
        this.lastX = 0;
        this.lastY = 0;
    }
    
    @Override
    public final void run() {
        final long now = System.currentTimeMillis();
        final float currentMs = Math.min(duration, now - startTime);
        final float x = Easing.easeOut(currentMs, totalDx, duration);
        final float y = Easing.easeOut(currentMs, totalDy, duration);
        // Each frame pans only by the change since the previous frame; at 250 ms of 500, x is
        // 0.875 * totalDx. Because currentMs is clamped to the duration, the steps add up to
        // totalDx on the final frame.
        base.panBy(x - lastX, y - lastY);
        lastX = x;
        lastY = y;
        if(currentMs < duration) {
            base.handler.post(this);
        }
        else {
            final RectF centr = base.getCenter();
            if(centr.left != 0 || centr.top != 0) {
                base.translateBy(centr.left, centr.top);
            }
        }
    }
}
