package com.mivorio.dev174024.app195426;

import android.graphics.Bitmap;

/**
 * Provides basic caching operations.
 */
public interface BitmapCache {

    /**
     * Gets an image from the cache for the specified key.
     * @param key Key for the file in the cache.
     * @return The cached Bitmap, or null if it is no longer available.
     */
    public Bitmap getBitmap(String key);

    /**
     * Store a bitmap in the cache with the specified key.
     * @param key Key to store the Bitmap against.
     * @param bitmap Bitmap to store.
     */
    public void putBitmap(String key, Bitmap bitmap);

    /**
     * Returns true if the key contains a Bitmap in the current cache.
     * @param key Key to check.
     * @return True if the cache contains the specified Bitmap key, otherwise false.
     */
    public boolean containsBitmap(String key);
}
