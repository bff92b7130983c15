/*
 * Runnable posted to hand a cached bitmap, wrapped in a new BitmapDrawable, to a request's
 * callback.
 */
package com.mivorio.dev174024.app195426;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

final class DeliverCachedTask implements Runnable {
    final LoaderTask task;
    final ImageRequest request;
    
    DeliverCachedTask(final LoaderTask task, final ImageRequest request) {
        this.task = task;
        this.request = request;
    }
    
    @Override
    public final void run() {
        if(request.callback != null) {
            // The bitmap is read from the cache when this runs, not when it is posted; if it is
            // gone by then, the callback is not called.
            final Bitmap bitmap = task.loader.cache.getBitmap(request.url);
            if(bitmap != null) {
                request.callback.onImageLoaded(new BitmapDrawable(bitmap));
            }
        }
    }
}
