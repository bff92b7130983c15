package com.mivorio.dev174024.app195426;

import android.graphics.drawable.BitmapDrawable;

/**
 * Callback for the ImageLoader, called when an 
 * image has been asynchronously loaded.
 *
 */
public interface ImageLoadCallback {

    /** Called when the bitmap has been loaded. */
    public void onImageLoaded(BitmapDrawable drawable);

}
