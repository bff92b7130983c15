/*
 * Runnable that drains an ImageLoader's pending requests in list order and posts each result
 * through the loader's handler. A cached bitmap goes out as a DeliverCachedTask. Otherwise the
 * asset named by the request path is loaded, stored in the cache first, then sent as a
 * DeliverLoadedTask.
 */
package com.mivorio.dev174024.app195426;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;
import java.io.InputStream;

/**
 * LoaderTask takes the pending requests, loads the images from the assets into the cache and posts them to the callbacks.
 */
final class LoaderTask implements Runnable {
    final ImageLoader loader;

    /**
     * Constructor.
     */
    LoaderTask(final ImageLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        // The lock is this task object, so concurrent runs of the same task drain the list one at
        // a time; the loop ends when the list is empty.
        synchronized(LoaderTask.this) {
            while(loader.pendingRequests.size() > 0) {
                final ImageRequest request = loader.pendingRequests.remove(0);
                
                // An entry counts as cached only if its bitmap is non-null, so a key that maps to
                // null is loaded again.
                final boolean hasCache = (loader.cache.containsBitmap(request.url) && loader.cache.getBitmap(request.url) != null);
                if( hasCache ) {
                    loader.handler.post(new DeliverCachedTask(this, request));
                    continue;
                }
                
                // With no context, or a cleared one, the request is removed without any callback;
                // an IOException drops it the same way.
                final Context context = loader.contextRef != null ? loader.contextRef.get() : null;
                if( context != null ) {
                    try {
                        final InputStream stream = context.getResources().getAssets().open(request.url);
                        final BitmapDrawable bd = new BitmapDrawable(context.getResources(), stream);
                        stream.close();
                        loader.cache.putBitmap(request.url, bd.getBitmap());
                        loader.handler.post(new DeliverLoadedTask(this, request, bd));
                    } catch (IOException e) {}
                }
            }
        }
    }
}
