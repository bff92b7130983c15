/*
 * Runnable that passes a RotatedBitmap's bitmap and rotation, with the stored animate flag, to
 * setImageRotatedBitmap on an ImageViewTouchBase.
 */
package com.mivorio.dev174024.app195426;

final class SetBitmapRunnable implements Runnable {
    final ImageViewTouchBase base;
    final RotatedBitmap rotated;
    final boolean animate;
    
    SetBitmapRunnable (final ImageViewTouchBase base, final RotatedBitmap rotated, final boolean animate) {
        this.base = base;
        this.rotated = rotated;
        this.animate = animate;
    }
    
    @Override
    public final void run() {
        base.setImageRotatedBitmap(rotated.bitmap, rotated.getRotation(), animate);
    }
}
