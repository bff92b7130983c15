package com.mivorio.dev174024.app195426;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Gallery BroadcastReceiver to capture message the wallpaper has been set.
 */
final class GalleryWallpaperReceiver extends BroadcastReceiver {

    final Gallery11955 gallery;

    private GalleryWallpaperReceiver(final Gallery11955 gallery) {
        this.gallery = gallery;
    }

    /**
     * The byte argument is not used. It only selects this constructor.
     */
    GalleryWallpaperReceiver(final Gallery11955 gallery, final byte unused) {
        this(gallery);
    }

    @Override    
    public final void onReceive(final Context context, final Intent intent) {
        // Reacts only when the gallery itself requested a wallpaper. Any other broadcast is
        // ignored.
        if (gallery.wallpaperRequested) {
            Gallery11955.access$2400(gallery, "Wallpaper set successfully.");
            Gallery11955.access$2800(gallery);
        }
    }

}
