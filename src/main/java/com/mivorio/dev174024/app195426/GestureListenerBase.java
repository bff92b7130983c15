/*
 * Concrete GestureCallback that can be used directly or subclassed to change onMove.
 */
package com.mivorio.dev174024.app195426;

public class GestureListenerBase implements GestureCallback {
    /**
     * Accepts every move.
     */
    @Override
    public boolean onMove(MoveGestureDetector detector) {
        return true;
    }
}
