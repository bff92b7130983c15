/*
 * Broadcast receiver tied to one Gallery11955: when a wallpaper request is flagged on it, it shows
 * a success message and then ends the request.
 */
package com.mivorio.dev174024.app195426;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Gallery BroadcastReceiver to capture message the wallpaper has been set.
 */
final class GalleryWallpaperReceiver extends BroadcastReceiver {

    final Gallery11955 gallery;

    GalleryWallpaperReceiver(final Gallery11955 gallery) {
        this.gallery = gallery;
    }

    @Override    
    public final void onReceive(final Context context, final Intent intent) {
        // Broadcasts that arrive while wallpaperRequested is false are ignored.
        if (gallery.wallpaperRequested) {
            Gallery11955.showMessage(gallery, "Wallpaper set successfully.");
            Gallery11955.endWallpaperRequest(gallery);
        }
    }

}
