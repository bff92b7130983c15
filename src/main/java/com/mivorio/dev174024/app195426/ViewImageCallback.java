/*
 * Image load callback that holds its ImageView by soft reference. It sets the drawable only if the
 * view's tag is a String equal to the key, ignoring case, and then clears the tag.
 */
package com.mivorio.dev174024.app195426;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

/**
 * Class that applies bitmap to view upon callback.
 */
public final class ViewImageCallback implements ImageLoadCallback {
    private final SoftReference viewRef;
    private final String key;
    
    /**
     * Constructor.
     */
    public ViewImageCallback(final ImageView view, final String key) {
        viewRef = new SoftReference(view);
        this.key = key;
    }
    
    @Override
    public final void onImageLoaded(final BitmapDrawable bitmap) {
        final ImageView imageView = (ImageView) viewRef.get();
        if(imageView != null) {
            // A null or non-String tag, or a collected view, drops the image; the cleared tag
            // makes later deliveries for this view do nothing.
            final Object tag = imageView.getTag();
            if(tag != null && tag instanceof String) {
                final String strTag = (String) tag;
                final boolean apply = strTag != null ? strTag.equalsIgnoreCase(key) : true;
                if(apply) {
                    imageView.setImageDrawable(bitmap);
                    imageView.setTag(null);
                }
            }
        }
    }
}
