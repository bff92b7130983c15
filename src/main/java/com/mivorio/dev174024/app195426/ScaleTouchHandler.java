/*
 * TouchHandler backed by the platform ScaleGestureDetector: events are forwarded unchanged, and
 * the detector's in-progress flag reports whether a gesture is active.
 */
package com.mivorio.dev174024.app195426;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

final class ScaleTouchHandler extends TouchHandler {
    private ScaleGestureDetector detector;

    public ScaleTouchHandler(Context context) {
    	this.detector = new ScaleGestureDetector(context, new ScaleListener(this));
    }

    public final boolean isActive() {
        return this.detector.isInProgress();
    }

    public final boolean handleTouch(MotionEvent motionEvent) {
        return this.detector.onTouchEvent(motionEvent);
    }
}
