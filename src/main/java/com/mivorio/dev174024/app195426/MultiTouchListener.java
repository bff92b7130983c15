/*
 * Turns a move step into a scale callback: the ratio of the current span to the previous span goes
 * to the owner's ScaleCallback together with the detector's focus.
 */
package com.mivorio.dev174024.app195426;

final class MultiTouchListener extends GestureListenerBase {
	final MultiTouchHandler owner;

    MultiTouchListener(MultiTouchHandler owner) {
    	this.owner = owner;
    }

    @Override
    public final boolean onMove(MoveGestureDetector moveGestureDetector) {
    	ScaleCallback callback = this.owner.listener;
    	moveGestureDetector.getCurrentSpan();
    	moveGestureDetector.getPreviousSpan();
    	// -1 means the scale factor has not been computed yet
    	if (moveGestureDetector.scaleFactor == -1.0F) {
    		moveGestureDetector.scaleFactor = moveGestureDetector.getCurrentSpan() / moveGestureDetector.getPreviousSpan();
    	}
    	// A factor already set, not -1, is passed on unchanged; otherwise spans of 300 and 200
    	// give 1.5.
    	return callback.onScale(moveGestureDetector.scaleFactor, moveGestureDetector.focusX, moveGestureDetector.focusY);
    }
}
