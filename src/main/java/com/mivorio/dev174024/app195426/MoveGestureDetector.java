package com.mivorio.dev174024.app195426;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Tracks two-pointer motion events: spans, focus, time and pressure between the stored and the latest event.
 */
public final class MoveGestureDetector {
    private float deltaX;
    private float deltaY;
    private float prevDeltaX;
    private float prevDeltaY;
    private float prevLength;
    private float currentLength;
    
    float focusX;
    float focusY;
    float scaleFactor;
    long timeDelta;
    float currentPressure;
    float previousPressure;
    
    // Motion events kept between updates
    MotionEvent previousEvent;
    private MotionEvent prevEvent;

    boolean sloppyGesture;

    boolean inProgress;
    
    float edgeSlop;
    float rightSlopEdge;
    float bottomSlopEdge;
    float spanX;
    float spanY;
    Context context;
    GestureCallback listener;
    
    /**
     * Construct a new gesture detector that will call gesture callbacks to the provided {@link GestureCallback} object.
     */
    public MoveGestureDetector(Context context, GestureCallback callback) {
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        this.context = context;
        this.listener = callback;
        // Edge slop in pixels, scaled for this display's density.
        this.edgeSlop = configuration.getScaledEdgeSlop();
    }
    
    /**
     * @param event The current motion event.
     * @return The raw X of the second pointer: its X plus the offset from the event's X to raw X.
     */
    static float getSecondRawX(final MotionEvent event) {
        // The event must have a second pointer, because getX(1) is read.
        return event.getRawX() - event.getX() + event.getX(1);
    }

    /**
     * @param event The current motion event.
     * @return The raw Y of the second pointer: its Y plus the offset from the event's Y to raw Y.
     */
    static float getSecondRawY(final MotionEvent event) {
        return event.getRawY() - event.getY() + event.getY(1);
    }

    /**
     * Reset the current state.
     */
    final void reset() {
        // Recycled events go back to MotionEvent's pool. The fields are nulled so the same event
        // is never recycled twice.
        if(previousEvent != null) {
            previousEvent.recycle();
            previousEvent = null;
        }
        if(prevEvent != null) {
            prevEvent.recycle();
            prevEvent = null;
        }
        sloppyGesture = false;
        inProgress = false;
    }

    /**
     * Distance between the two pointers of the latest event, computed lazily.
     * 
     * @return currentLength.
     */
    public final float getCurrentSpan() {
        // -1 means "not yet computed since updateState". A real distance is never negative, so
        // the marker cannot clash with a value.
        if (currentLength == -1) {
            currentLength = (float)Math.sqrt(deltaX * deltaX + deltaY * deltaY);
        }
        return currentLength;
    }

    /**
     * Distance between the two pointers of the stored event, computed lazily.
     * 
     * @return prevLength.
     */
    public final float getPreviousSpan() {
        if (prevLength == -1) {
            prevLength = (float)Math.sqrt(prevDeltaX * prevDeltaX + prevDeltaY * prevDeltaY);
        }
        return prevLength;
    }
    
    /**
     * Compares event against previousEvent, which must be set, and both need two pointers.
     * previousEvent is not replaced here. A copy of event replaces prevEvent after the old copy is
     * recycled, and the -1 resets make the length getters recompute.
     */
    final void updateState(final MotionEvent event) {
        if(prevEvent != null)
            prevEvent.recycle();
        prevEvent = MotionEvent.obtain(event);
        currentLength = -1;
        prevLength = -1;
        scaleFactor = -1;
        
        final MotionEvent prev = previousEvent;

        final float px0 = prev.getX(0);
        final float py0 = prev.getY(0);
        final float px1 = prev.getX(1);
        final float py1 = prev.getY(1);
        final float cx0 = event.getX(0);
        final float cy0 = event.getY(0);
        final float cx1 = event.getX(1);
        final float cy1 = event.getY(1);

        final float cvX = cx1 - cx0;
        final float cvY = cy1 - cy0;
        prevDeltaX = px1 - px0;
        prevDeltaY = py1 - py0;
        deltaX = cvX;
        deltaY = cvY;
        // Midpoint of the two pointers. For example, x values 100 and 300 give cvX 200 and focusX
        // 200.
        focusX = cx0 + cvX * 0.5f;
        focusY = cy0 + cvY * 0.5f;
        // Milliseconds between previousEvent and event, since both event times are uptime in ms.
        timeDelta = event.getEventTime() - prev.getEventTime();
        currentPressure = event.getPressure(0) + event.getPressure(1);
        previousPressure = prev.getPressure(0) + prev.getPressure(1);
    }
}
