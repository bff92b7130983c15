/*
 * Bridges the platform ScaleGestureDetector to the owner's ScaleCallback, passing on its scale
 * factor and focus and returning the callback's answer, which tells the detector whether the step
 * was consumed.
 */
package com.mivorio.dev174024.app195426;

import android.view.ScaleGestureDetector;

final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
	final ScaleTouchHandler owner;
    
    ScaleListener(ScaleTouchHandler owner) {
    	this.owner = owner;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
    	detector.getCurrentSpan();
    	detector.getPreviousSpan();
    	return this.owner.listener.onScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
    }

}
