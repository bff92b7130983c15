/*
 * Receives each scale step as a factor and focus coordinates.
 */
package com.mivorio.dev174024.app195426;

public interface ScaleCallback {
	boolean onScale(float scaleFactor, float focusX, float focusY);
}
