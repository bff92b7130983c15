/*
 * Keeps bitmaps in a HashMap behind soft references, so the garbage collector may reclaim the
 * images while their keys remain.
 */
package com.mivorio.dev174024.app195426;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public final class MemoryBitmapCache implements BitmapCache {

    private final HashMap<String, SoftReference<Bitmap>> cacheMap = new HashMap<String, SoftReference<Bitmap>>();

    @Override
    public final Bitmap getBitmap(String key) {
        // A reclaimed entry keeps its key, so containsBitmap stays true while this returns null,
        // and ImageLoader then queues a reload.
        return cacheMap.get(key).get();
    }

    @Override
    public final void putBitmap(String key, Bitmap bitmap) {
        cacheMap.put(key, new SoftReference<Bitmap>(bitmap));
    }

    @Override
    public final boolean containsBitmap(String key) {
        return cacheMap.containsKey(key);
    }
}
