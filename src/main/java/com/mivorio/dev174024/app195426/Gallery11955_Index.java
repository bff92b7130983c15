package com.mivorio.dev174024.app195426;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;

/**
 * The photo index: a grid of thumbnails. A tap opens the gallery at that photo, a long press sets
 * the photo as wallpaper.
 */
public class Gallery11955_Index extends SherlockActivity {
    int thumbSize;
    boolean wallpaperRequested;
    private IndexWallpaperReceiver wallpaperReceiver;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery11955_index);
        thumbSize = getResources().getDimensionPixelSize(R.dimen.Gallery11955_thumb_size);

        final GridView grid = (GridView) findViewById(R.id.index_grid);
        grid.setAdapter(new IndexAdapter(this, this));
        grid.setOnItemClickListener(new IndexItemClickListener(this));
        grid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                setWallpaper(position);
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // IndexWallpaperReceiver answers only while wallpaperRequested is set.
        wallpaperReceiver = new IndexWallpaperReceiver(this);
        registerReceiver(wallpaperReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
    }

    @Override
    protected void onPause() {
        unregisterReceiver(wallpaperReceiver);
        wallpaperReceiver = null;
        super.onPause();
    }

    /**
     * Sets the photo at the given index position as wallpaper. The system announces the change
     * with ACTION_WALLPAPER_CHANGED.
     */
    private void setWallpaper(final int position) {
        final String[] photoFiles = getResources().getStringArray(R.array.Gallery11955_photo_files);
        wallpaperRequested = Gallery11955.setWallpaper(this, "Gallery11955/gallery_195426_174024_11955/" + photoFiles[position]);
    }

    static void showMessage(final Gallery11955_Index index, final String message) {
        Toast.makeText(index, message, Toast.LENGTH_SHORT).show();
    }

    static void endWallpaperRequest(final Gallery11955_Index index) {
        index.wallpaperRequested = false;
    }
}
