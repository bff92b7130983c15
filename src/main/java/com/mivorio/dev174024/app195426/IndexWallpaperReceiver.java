/*
 * Broadcast receiver tied to one Gallery11955_Index: when a wallpaper request is flagged on it, it
 * shows a success message and then ends the request.
 */
package com.mivorio.dev174024.app195426;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Index BroadcastReceiver to capture message the wallpaper has been set.
 */
final class IndexWallpaperReceiver extends BroadcastReceiver {

    final Gallery11955_Index index;

    IndexWallpaperReceiver(final Gallery11955_Index index) {
        this.index = index;
    }

    @Override    
    public final void onReceive(final Context context, final Intent intent) {
        // Broadcasts that arrive while wallpaperRequested is false are ignored.
        if (index.wallpaperRequested) {
            Gallery11955_Index.showMessage(index, "Wallpaper set successfully.");
            Gallery11955_Index.endWallpaperRequest(index);
        }
    }

}
