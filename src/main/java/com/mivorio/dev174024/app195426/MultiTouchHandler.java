/*
 * Recognises a two-finger scale by driving MoveGestureDetector's fields directly from raw touch
 * events. The detector is idle, sloppy or in progress: a second pointer going down either starts
 * the gesture or makes it sloppy, sloppy moves promote it once both pointers are clear of the
 * edges, and while it is in progress each move may call the listener, while a pointer lift or a
 * cancel resets it. MultiTouchListener turns each accepted move into a ScaleCallback call.
 */
package com.mivorio.dev174024.app195426;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

/**
 * Two-finger scaling over MoveGestureDetector. A gesture starts only when neither pointer is
 * within edgeSlop of a screen edge. Otherwise it stays sloppy until a pointer lifts: the focus
 * follows the pointer away from the edge, or is -1 when both are near an edge.
 */
final class MultiTouchHandler extends TouchHandler {
    /**
     * Holds all the gesture state; handleTouch reads and writes its fields in place instead of
     * going through methods of its own.
     */
    private MoveGestureDetector detector;

    public MultiTouchHandler(Context context) {
        // The listener gets this handler so it can reach the ScaleCallback in the inherited
        // listener field, which must be set before a gesture reaches its first move.
        this.detector = new MoveGestureDetector(context, new MultiTouchListener(this));
    }

    /**
     * A sloppy gesture counts as inactive; only a gesture that has been promoted reports true.
     */
    public final boolean isActive() {
    	return this.detector.inProgress;
    }

    public final boolean handleTouch(MotionEvent motionEvent) {
    	MoveGestureDetector movGestureDetector = this.detector;
    	
		int action = motionEvent.getAction();
		
        if (movGestureDetector.inProgress) {
			switch(action) {
			case MotionEvent.ACTION_MOVE:
				movGestureDetector.updateState(motionEvent);
				
                // A move is passed on only when pressure has not dropped by a third or more since
                // the previous event; for example 0.3 over 0.6 gives 0.5, so onMove is skipped.
                // previousEvent advances only when the listener accepts the step, so rejected
                // steps keep measuring from the older event.
                if ((movGestureDetector.currentPressure / movGestureDetector.previousPressure > 0.67f) && movGestureDetector.listener.onMove(movGestureDetector)) {
                    // The old copy is recycled before it is replaced, so the pooled event is
                    // returned.
                    movGestureDetector.previousEvent.recycle();
                    movGestureDetector.previousEvent = MotionEvent.obtain(motionEvent);
                }
				break;
			case MotionEvent.ACTION_POINTER_UP:
			// ACTION_POINTER_2_UP is the same action for pointer index 1. Lifts of higher indices
			// are not matched.
			case MotionEvent.ACTION_POINTER_2_UP:

				movGestureDetector.updateState(motionEvent);
				
				// Extracts the index of the lifted pointer from the action bits;
				// ACTION_POINTER_2_UP yields 1.
				int index = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
				boolean firstLifted;
				
                if (index == 0) {
                    firstLifted = true;
                } else {
                    firstLifted = false;
                }
				
                // focus follows the pointer that stays down
                movGestureDetector.focusX = motionEvent.getX(firstLifted ? 1 : 0);
                movGestureDetector.focusY = motionEvent.getY(firstLifted ? 1 : 0);

                // After a lift only one pointer remains, so the gesture ends here.
                movGestureDetector.reset();
                break;
			case MotionEvent.ACTION_CANCEL:
                movGestureDetector.reset();
				break;
			}//switch
		} else if ((action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_POINTER_2_DOWN)
				&& motionEvent.getPointerCount() >= 2) {
    		// Edges are recomputed at each gesture start from the current display size; a 1080 px
    		// width with 24 px slop puts the right edge at 1056.
    		DisplayMetrics metrics = movGestureDetector.context.getResources().getDisplayMetrics();
            movGestureDetector.rightSlopEdge = (metrics.widthPixels - movGestureDetector.edgeSlop);
            movGestureDetector.bottomSlopEdge = (metrics.heightPixels - movGestureDetector.edgeSlop);

            movGestureDetector.reset();
            // A pooled copy is kept because the passed event may be reused after dispatch;
            // timeDelta starts at zero for the new gesture.
            movGestureDetector.previousEvent = MotionEvent.obtain(motionEvent);
            movGestureDetector.timeDelta = 0L;
			movGestureDetector.updateState(motionEvent);
	        
            float edgeSlop = movGestureDetector.edgeSlop;
            float rightSlopEdge = movGestureDetector.rightSlopEdge;
            float bottomSlopEdge = movGestureDetector.bottomSlopEdge;
            // Edge tests use screen coordinates to match the display-based edges, while the focus
            // values below come from view-local getX and getY.
            float rawX = motionEvent.getRawX();
            float rawY = motionEvent.getRawY();
            float secondRawX = MoveGestureDetector.getSecondRawX(motionEvent);
            float secondRawY = MoveGestureDetector.getSecondRawY(motionEvent);
            boolean firstNearEdge;
            boolean secondNearEdge;
            
            // first pointer within the edge slop
            if (rawX < edgeSlop || rawY < edgeSlop || rawX > rightSlopEdge || rawY > bottomSlopEdge) {
                firstNearEdge = true;
            } else {
            	firstNearEdge = false;
            }
            
            // second pointer within the edge slop
            if (secondRawX < edgeSlop || secondRawY < edgeSlop || secondRawX > rightSlopEdge || secondRawY > bottomSlopEdge) {
                secondNearEdge = true;
            } else {
                secondNearEdge = false;
            }
            
            if (firstNearEdge && secondNearEdge) {
                movGestureDetector.focusX = -1.0F;
                movGestureDetector.focusY = -1.0F;
                movGestureDetector.sloppyGesture = true;
            } else if (firstNearEdge) {
                movGestureDetector.focusX = motionEvent.getX(1);
                movGestureDetector.focusY = motionEvent.getY(1);
                movGestureDetector.sloppyGesture = true;
            } else if (secondNearEdge) {
                movGestureDetector.focusX = motionEvent.getX(0);
                movGestureDetector.focusY = motionEvent.getY(0);
                movGestureDetector.sloppyGesture = true;
            } else {
                movGestureDetector.inProgress = true;
            }
		} else if (action == MotionEvent.ACTION_MOVE && movGestureDetector.sloppyGesture) {
            // While sloppy, each move repeats the edge test without calling updateState or moving
            // previousEvent, so the first in-progress move still compares against the event stored
            // when the second pointer went down.
            float edgeSlop = movGestureDetector.edgeSlop;
            float rightSlopEdge = movGestureDetector.rightSlopEdge;
            float bottomSlopEdge = movGestureDetector.bottomSlopEdge;
            float rawX = motionEvent.getRawX();
            float rawY = motionEvent.getRawY();
            float secondRawX = MoveGestureDetector.getSecondRawX(motionEvent);
            float secondRawY = MoveGestureDetector.getSecondRawY(motionEvent);
            boolean firstNearEdge;
            boolean secondNearEdge;

            if (rawX < edgeSlop || rawY < edgeSlop || rawX > rightSlopEdge || rawY > bottomSlopEdge) {
                firstNearEdge = true;
            } else {
            	firstNearEdge = false;
            }

            if (secondRawX < edgeSlop || secondRawY < edgeSlop || secondRawX > rightSlopEdge || secondRawY > bottomSlopEdge) {
                secondNearEdge = true;
            } else {
                secondNearEdge = false;
            }

            if (firstNearEdge && secondNearEdge) {
                movGestureDetector.focusX = -1.0F;
                movGestureDetector.focusY = -1.0F;
            } else if (firstNearEdge) {
                movGestureDetector.focusX = motionEvent.getX(1);
                movGestureDetector.focusY = motionEvent.getY(1);
            } else if (secondNearEdge) {
                movGestureDetector.focusX = motionEvent.getX(0);
                movGestureDetector.focusY = motionEvent.getY(0);
            } else {
                // Clearing sloppyGesture keeps later moves out of this branch once the gesture
                // runs.
                movGestureDetector.sloppyGesture = false;
                movGestureDetector.inProgress = true;
            }
		} else if ((action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_POINTER_2_UP)
				&& movGestureDetector.sloppyGesture) {
            // While the gesture is sloppy, the pointer that stays down becomes the focus, and the
            // sloppy gesture ends, since one pointer is left.
            int liftedIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
            int remainingIndex;
            
            if (liftedIndex == 0) {
                remainingIndex = 1;
            } else {
                remainingIndex = 0;
            }
            
            // With two pointers, lifting index 0 leaves the survivor at index 1 in this event, and
            // lifting index 1 leaves index 0.
            movGestureDetector.focusX = motionEvent.getX(remainingIndex);
            movGestureDetector.focusY = motionEvent.getY(remainingIndex);
            movGestureDetector.sloppyGesture = false;
		}

		// Every event is reported as handled, whichever branch ran or if none did.
		return true;
    }
}
