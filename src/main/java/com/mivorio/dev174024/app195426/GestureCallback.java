/*
 * Callback interface that receives move updates from a MoveGestureDetector.
 */
package com.mivorio.dev174024.app195426;

public interface GestureCallback {
    public boolean onMove(MoveGestureDetector detector);
}
