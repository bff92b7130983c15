package com.mivorio.dev174024.app195426;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads images from a BitmapCache or queues requests that report to a callback.
 */
public class ImageLoader {

    /** Handler on the main thread to send results back to. */
    final Handler handler = new Handler();

    /** Asynchronous loader. */
    private final LoaderTask loaderTask = new LoaderTask(this);

    /** Contextual reference, doesn't get a strong ref to avoid any memory leaks being tied to this. */
    WeakReference<Context> contextRef = null;

    /** Tracks pending image requests. */
    final List<ImageRequest> pendingRequests;

    /** Image cache used when storing bitmaps locally. */
    final BitmapCache cache;

    /** Thread to manage image loader. */
    private Thread loaderThread;

    /** Creates a new image loader backed by the given cache. */
    private ImageLoader(BitmapCache cache, Context context) {
        this.loaderThread = new Thread(loaderTask);
        this.cache = cache;
        this.pendingRequests = Collections.synchronizedList(new ArrayList<ImageRequest>());
        this.contextRef = new WeakReference<Context>(context);
    }

    /**
     * Creates a new image loader with an in-memory cache. 
     * 
     * @param context The current Context.
     */
    public static ImageLoader create(Context context) {
        MemoryBitmapCache cache = new MemoryBitmapCache();
        return new ImageLoader(cache, context);
    }

    /** Returns a cached image, or queues a request that reports to the given callback and returns null. */
    public final BitmapDrawable loadImage(String url, ImageLoadCallback callback) {

        // A key can be present after its soft reference was cleared. getBitmap then returns null,
        // and the image is queued again.
        if (cache.containsBitmap(url)) {

            Bitmap bitmap = cache.getBitmap(url);

            if (bitmap != null) {
                return new BitmapDrawable(bitmap);
            }
        }

        // Queue a request to load a bitmap
        ImageRequest r = new ImageRequest(this);
        r.url = url;
        r.callback = callback;
        this.pendingRequests.add(r);

        // A Thread cannot be started twice, so a started one is replaced by a new thread over the
        // same task: a running thread may have left its loop already. The threads take turns on
        // the task, and each drains what is pending.
        if (this.loaderThread.getState() == Thread.State.NEW) {
            this.loaderThread.start();
        } else {
            this.loaderThread = new Thread(loaderTask);
            this.loaderThread.start();
        }

        // Null means the image is not cached and a request has been queued for the callback.
        return null;

    }
}
