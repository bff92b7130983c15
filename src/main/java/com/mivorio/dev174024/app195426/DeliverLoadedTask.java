/*
 * Runnable that hands an already loaded drawable to the request's callback, doing nothing when the
 * callback is null.
 */
package com.mivorio.dev174024.app195426;

import android.graphics.drawable.BitmapDrawable;

final class DeliverLoadedTask implements Runnable {
    final LoaderTask task;
    final ImageRequest request;
    final BitmapDrawable drawable;
    
    DeliverLoadedTask(final LoaderTask task, final ImageRequest request, final BitmapDrawable drawable) {
        this.task = task;
        this.request = request;
        this.drawable = drawable;
    }
    
    @Override
    public final void run() {
        if(request.callback != null) {
            request.callback.onImageLoaded(drawable);
        }
    }
}
