/*
 * Loads one entry's thumbnail in the background through the adapter's content resolver. It caches
 * the result in the adapter's shared map under the entry URI, then shows it in the row's image
 * view. The view is held weakly so the loader does not keep it reachable. The tag check keeps a
 * recycled row from getting another entry's image, and a missing or undecodable image shows the
 * default feed icon.
 */
package com.mivorio.dev174024.app195426;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;

final class ThumbnailLoader extends AsyncTask {
    /**
     * Set by loadBitmap and read by onPostExecute as the cache key.
     */
    private Uri uri;
    final RssEntryAdapter adapter;
    private final WeakReference viewRef;

    public ThumbnailLoader(RssEntryAdapter adapter, ImageView view) {
        this.adapter = adapter;
        viewRef = new WeakReference(view);
    }

    /**
     * Decodes at full size from the first URI only; any failure, such as a stream that cannot be
     * opened, returns null.
     */
    private Bitmap loadBitmap(Uri... uris) {
        Bitmap bitmap = null;
        uri = uris[0];
        try {
            InputStream inputStream = adapter.context.getContentResolver().openInputStream(uri);
            BufferedInputStream bis = new BufferedInputStream(inputStream, 4096);
            bitmap = BitmapFactory.decodeStream(bis);
            bis.close();
            inputStream.close();
        } catch (Exception e) {
        }
        return bitmap;
    }

    @Override
    protected final Object doInBackground(Object[] uriArgs) {
        // Runs off the main thread; the argument is the single entry URI the adapter passes.
        return loadBitmap((Uri[]) uriArgs);
    }

    @Override
    protected final void onPostExecute(Object result) {
        Bitmap bitmap = (Bitmap) result;
        if (bitmap != null) {
            // Cached before the view check, so even a result for a recycled row serves the next
            // bind of that entry.
            RssEntryAdapter.bitmapCache.put(uri.toString(), new SoftReference<Bitmap>(bitmap));
        }
        if (viewRef != null) {
            ImageView view = (ImageView) viewRef.get();
            // Only update the view if it has not been recycled for another entry
            if (view != null && this == view.getTag()) {
                if (bitmap != null) {
                    view.setImageBitmap(bitmap);
                } else {
                    view.setImageResource(R.drawable.rss_feed_default);
                }
                // The tag is cleared so the view no longer names a pending loader.
                view.setTag(null);
            }
        }
    }
}
