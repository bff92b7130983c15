/*
 * Multiplies an ImageViewTouch's target scale by the pinch factor, clamps it between 0.9 and the
 * view's max zoom, and zooms about the pinch centre.
 */
package com.mivorio.dev174024.app195426;

/**
 * Applies pinch scaling to an ImageViewTouch.
 */
final class ImageViewTouchScaleCallback implements ScaleCallback {
    final ImageViewTouch touch;
    
    ImageViewTouchScaleCallback(final ImageViewTouch touch) {
        this.touch = touch;
    }
    
    @Override
    public final boolean onScale(final float scale, final float centerX, final float centerY) {
        // scaling stays true after this returns; TouchGestureListener reads it to drop long
        // presses.
        touch.scaling = true;
        // The factor multiplies the stored targetScale, not the current scale: target 2 with
        // factor 1.5 and max zoom 3 gives 3, while factor 0.4 gives 0.9.
        float newScale = touch.targetScale;
        newScale *= scale;
        newScale = Math.min(touch.getMaxZoom(), Math.max(newScale, 0.9f));
        
        touch.zoomTo(newScale, centerX, centerY);
        final float maxScale = touch.getMaxZoom();
        final float minScale = 0.9f;
        touch.targetScale = Math.min(maxScale, Math.max(newScale, minScale));
        
        touch.zoomState = 1;
        touch.invalidate();
        return true;
    }
    
}
