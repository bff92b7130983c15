package com.mivorio.dev174024.app195426;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.io.IOException;
import java.io.InputStream;

/**
 * Pages through the photos, starting at the index_position extra. A tap on a photo shows or
 * hides its sliding panel; the menu sets the shown photo as wallpaper or shares its title and
 * caption.
 */
public class Gallery11955 extends SherlockFragmentActivity implements ShareCheck {
    boolean visible = true;
    boolean showCaptions = true;
    boolean wallpaperRequested;
    private ViewPager pager;
    private PhotoPagerAdapter adapter;
    private ShareActionProvider shareProvider;
    private GalleryWallpaperReceiver wallpaperReceiver;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            visible = savedInstanceState.getBoolean("visible");
        }
        setContentView(R.layout.gallery11955);
        adapter = new PhotoPagerAdapter(this, getSupportFragmentManager());
        pager = (ViewPager) findViewById(R.id.photo_pager);
        pager.setAdapter(adapter);
        // After a restore the pager goes back to its saved page.
        pager.setCurrentItem(getIntent().getIntExtra("index_position", 0));
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("visible", visible);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // GalleryWallpaperReceiver answers only while wallpaperRequested is set.
        wallpaperReceiver = new GalleryWallpaperReceiver(this);
        registerReceiver(wallpaperReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
    }

    @Override
    protected void onPause() {
        unregisterReceiver(wallpaperReceiver);
        wallpaperReceiver = null;
        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getSupportMenuInflater().inflate(R.menu.gallery11955_menu, menu);
        shareProvider = (ShareActionProvider) menu.findItem(R.id.share).getActionProvider();
        shareProvider.shareCheck = this;
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final Fragment photo = adapter.getExistingFragment(pager.getCurrentItem());
        if (photo == null) {
            return super.onOptionsItemSelected(item);
        }
        final Bundle args = photo.getArguments();
        if (item.getItemId() == R.id.set_wallpaper) {
            wallpaperRequested = setWallpaper(this, args.getString("path"));
            return true;
        }
        if (item.getItemId() == R.id.share) {
            // Selecting the item comes before its provider lists the apps, so the list is built
            // for the photo shown now.
            final Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, args.getString("title"));
            shareIntent.putExtra(Intent.EXTRA_TEXT, args.getString("title") + ": " + args.getString("caption"));
            shareProvider.setShareIntent(shareIntent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Share is available while a photo is shown.
     */
    @Override
    public boolean isAvailable() {
        return adapter.getExistingFragment(pager.getCurrentItem()) != null;
    }

    /**
     * Called on a tap on the shown photo: flips visible and slides the shown photo's panel.
     * Pages created earlier keep their panels as they are.
     */
    void toggleVisible() {
        visible = !visible;
        final PhotoViewerFragment photo = (PhotoViewerFragment) adapter.getExistingFragment(pager.getCurrentItem());
        if (photo != null) {
            photo.setPanelVisible(visible);
        }
    }

    /**
     * Sets the asset at path as wallpaper; false when it cannot be read. The system announces the
     * change with ACTION_WALLPAPER_CHANGED.
     */
    static boolean setWallpaper(final Context context, final String path) {
        try {
            final InputStream stream = context.getAssets().open(path);
            WallpaperManager.getInstance(context).setStream(stream);
            stream.close();
            return true;
        } catch (final IOException e) {
            return false;
        }
    }

    static void showMessage(final Gallery11955 gallery, final String message) {
        Toast.makeText(gallery, message, Toast.LENGTH_SHORT).show();
    }

    static void endWallpaperRequest(final Gallery11955 gallery) {
        gallery.wallpaperRequested = false;
    }
}
