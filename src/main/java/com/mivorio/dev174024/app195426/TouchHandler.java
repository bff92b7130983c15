/*
 * Base for touch handlers: they consume events and report activity, and listener receives the
 * scale steps.
 */
package com.mivorio.dev174024.app195426;

import android.view.MotionEvent;

public abstract class TouchHandler {
    ScaleCallback listener;

    public abstract boolean isActive();
    public abstract boolean handleTouch(MotionEvent motionEvent);
}
