/*
 * Runs the photo index and gallery activities under Robolectric, drawing with native graphics so
 * decoded bitmaps carry real pixels. startIndex builds the index and waits until each visible
 * thumbnail has been posted back from the loader thread. openGallery clicks a grid cell and builds
 * the gallery from the intent that click started, so the gallery gets what a real launch hands
 * over. The tests compare shown bitmaps with asset pixels, page by dragging, toggle the info panel
 * by tapping, recreate the activity, set a wallpaper and share a photo's text.
 */
package com.mivorio.dev174024.app195426;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.internal.view.menu.MenuBuilder;
import com.actionbarsherlock.view.MenuItem;

import java.io.InputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {
    /**
     * Asset folder holding both the index thumbnails and the full photos, prefixed to every file
     * name read by assetColour.
     */
    private static final String DIR = "Gallery11955/gallery_195426_174024_11955/";

    private static void idle() {
        // Runs only the tasks already due on the paused main looper; it does not move the clock,
        // so timed work such as the tap timeout needs idleFor instead.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws the screen, which also runs the view animations up to the current time. */
    private static void draw(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // An exact 480x800 measure and layout gives the views a size before drawing; the canvas
        // draws into an off-screen bitmap that is then dropped.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        decor.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
    }

    private static int assetColour(Activity activity, String file) throws Exception {
        // Decodes the asset and samples the pixel at (5, 5); tests compare this one pixel with the
        // same pixel of a shown bitmap to tell which image is on screen.
        return BitmapFactory.decodeStream(activity.getAssets().open(DIR + file)).getPixel(5, 5);
    }

    private static Gallery11955_Index startIndex() throws Exception {
        Gallery11955_Index index = Robolectric.buildActivity(Gallery11955_Index.class).setup().visible().get();
        GridView grid = (GridView) index.findViewById(R.id.index_grid);
        // ImageLoader decodes on its own thread and posts the results to the main looper.
        long deadline = System.currentTimeMillis() + 10000;
        // i moves on only once thumbnail i has a drawable; until then the loop sleeps 10 ms and
        // drains the looper so a result posted from the loader can land. The ten-second deadline
        // ends the wait even if a thumbnail never arrives, and the later assertions then fail
        // instead of the test hanging.
        for (int i = 0; i < grid.getChildCount() && System.currentTimeMillis() < deadline; ) {
            if (((ImageView) grid.getChildAt(i).findViewById(R.id.thumbnail)).getDrawable() != null) {
                i++;
            } else {
                Thread.sleep(10);
                idle();
            }
        }
        return index;
    }

    private static Gallery11955 openGallery(Gallery11955_Index index, int position) throws Exception {
        GridView grid = (GridView) index.findViewById(R.id.index_grid);
        grid.performItemClick(grid.getChildAt(position), position, position);
        // Robolectric records the started intent instead of launching it, so the gallery is built
        // here from that intent, carrying whatever extras the click put on it.
        Intent intent = shadowOf(index).getNextStartedActivity();
        Gallery11955 gallery = Robolectric.buildActivity(Gallery11955.class, intent).setup().visible().get();
        // Lets tasks posted during setup run before the caller reads the pager.
        idle();
        return gallery;
    }

    private static View page(Gallery11955 gallery, int position) {
        ViewPager pager = (ViewPager) gallery.findViewById(R.id.photo_pager);
        // Reads the fragment the adapter has already made for that position, so only pages the
        // pager has built can be queried.
        return ((PhotoPagerAdapter) pager.getAdapter()).getExistingFragment(position).getView();
    }

    /** A single tap on the shown photo, through the pager; it counts once the double tap time is over. */
    private static void tap(Gallery11955 gallery) {
        ViewPager pager = (ViewPager) gallery.findViewById(R.id.photo_pager);
        // Down and up 50 ms apart at (240, 300), the middle of the 480x800 screen; idleFor then
        // advances the clock a full second.
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 240, 300, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 240, 300, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void indexShowsOneThumbnailPerEntryFromTheAssets() throws Exception {
        Gallery11955_Index index = startIndex();
        GridView grid = (GridView) index.findViewById(R.id.index_grid);
        String[] thumbs = index.getResources().getStringArray(R.array.Gallery11955_photo_index_files);
        assertEquals(thumbs.length, grid.getChildCount());
        for (int i = 0; i < thumbs.length; i++) {
            ImageView thumb = (ImageView) grid.getChildAt(i).findViewById(R.id.thumbnail);
            Bitmap shown = ((BitmapDrawable) thumb.getDrawable()).getBitmap();
            assertEquals(assetColour(index, thumbs[i]), shown.getPixel(5, 5));
        }
    }

    @Test
    public void tapOpensTheGalleryAtThatPhotoAndSwipingPagesOn() throws Exception {
        Gallery11955 gallery = openGallery(startIndex(), 1);
        ViewPager pager = (ViewPager) gallery.findViewById(R.id.photo_pager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Green", text(page(gallery, 1), R.id.photo_title));
        assertEquals("A plain green photo.", text(page(gallery, 1), R.id.photo_caption));

        // Drag from right to left across most of the page.
        long t = SystemClock.uptimeMillis();
        // Sixteen moves in 20 px steps from x=380 to x=80, 10 ms apart, drag 320 px left, two
        // thirds of the 480 px page, and the pager must end on the next item.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 400, 0));
        for (int x = 380; x >= 80; x -= 20) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t += 10, MotionEvent.ACTION_MOVE, x, 400, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 80, 400, 0));
        // Runs the work the release posted before the current item is read.
        idle();
        assertEquals(2, pager.getCurrentItem());
        assertEquals("Blue", text(page(gallery, 2), R.id.photo_title));
        assertEquals("A plain blue photo.", text(page(gallery, 2), R.id.photo_caption));
    }

    @Test
    public void tapOnThePhotoTogglesThePanel() throws Exception {
        Gallery11955 gallery = openGallery(startIndex(), 0);
        View panel = page(gallery, 0).findViewById(R.id.sliding_panel);
        assertEquals(View.VISIBLE, panel.getVisibility());

        tap(gallery);
        // The flag flips at the tap, but the panel is GONE only after draw has run the hide
        // animation; showing it again needs no draw, as the second tap shows.
        assertFalse(gallery.visible);
        draw(gallery);
        assertEquals(View.GONE, panel.getVisibility());

        tap(gallery);
        assertTrue(gallery.visible);
        assertEquals(View.VISIBLE, panel.getVisibility());
    }

    @Test
    public void aHiddenPanelStaysHiddenAcrossARestore() throws Exception {
        // Starts the gallery directly at photo 1 through the index_position extra, with no index
        // activity.
        Intent intent = new Intent().putExtra("index_position", 1);
        ActivityController<Gallery11955> controller = Robolectric.buildActivity(Gallery11955.class, intent).setup().visible();
        idle();
        tap(controller.get());
        draw(controller.get());

        // recreate tears the activity down and builds it again from its saved state; the pager
        // position and the hidden panel must both come through.
        Gallery11955 gallery = controller.recreate().get();
        idle();
        assertEquals(1, ((ViewPager) gallery.findViewById(R.id.photo_pager)).getCurrentItem());
        View panel = page(gallery, 1).findViewById(R.id.sliding_panel);
        assertEquals(View.GONE, panel.getVisibility());
        tap(gallery);
        assertEquals(View.VISIBLE, panel.getVisibility());
    }

    /**
     * Stands in for Robolectric's own wallpaper shadow, whose class refers to an API 36 class and
     * does not load at SDK 35. Keeps the bitmap that was set.
     */
    @Implements(WallpaperManager.class)
    public static class WallpaperShadow {
        /**
         * Bitmap decoded from the last setStream call, static so the test can read it without a
         * handle on the shadow instance.
         */
        static Bitmap wallpaper;

        @Implementation
        protected int setStream(InputStream stream, Rect visibleCropHint, boolean allowBackup, int which) {
            wallpaper = BitmapFactory.decodeStream(stream);
            // A nonzero return is the wallpaper id the platform reports on success.
            return 1;
        }
    }

    @Test
    @Config(shadows = WallpaperShadow.class)
    public void setAsWallpaperShowsTheMessageWhenTheChangeIsAnnounced() throws Exception {
        Gallery11955_Index index = startIndex();
        Gallery11955 gallery = openGallery(index, 2);
        // The test builds the options menu itself: onCreateOptionsMenu fills it, then the
        // set_wallpaper item is passed to the handler as if pressed.
        MenuBuilder menu = new MenuBuilder(gallery);
        gallery.onCreateOptionsMenu(menu);
        gallery.onOptionsItemSelected(menu.findItem(R.id.set_wallpaper));
        assertEquals(assetColour(gallery, "photo3.png"), WallpaperShadow.wallpaper.getPixel(5, 5));
        // Setting the wallpaper shows nothing yet; the message waits for the
        // ACTION_WALLPAPER_CHANGED broadcast, which the test sends itself.
        assertEquals(0, ShadowToast.shownToastCount());
        gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        idle();
        assertEquals("Wallpaper set successfully.", ShadowToast.getTextOfLatestToast());
        // The request has ended: a later change shows nothing.
        gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        idle();
        assertEquals(1, ShadowToast.shownToastCount());

        // A long press in the index sets that photo.
        GridView grid = (GridView) index.findViewById(R.id.index_grid);
        // Calls the grid's long-click listener directly for cell 0; the index activity is still
        // alive, so it handles its own change broadcast and shows the second message.
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
        assertEquals(assetColour(index, "photo1.png"), WallpaperShadow.wallpaper.getPixel(5, 5));
        index.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        idle();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Wallpaper set successfully.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareListsTheAppsTakingTheTextAndStartsThePickedOne() throws Exception {
        ComponentName notes = new ComponentName("com.example.notes", "com.example.notes.NoteActivity");
        // Registers one activity labelled Notes that accepts ACTION_SEND with text/plain, so it is
        // the only app the share submenu can list.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(notes).nonLocalizedLabel = "Notes";
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("text/plain");
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(notes, filter);

        final Gallery11955 gallery = openGallery(startIndex(), 1);
        MenuBuilder menu = new MenuBuilder(gallery);
        // Routes items performed on the menu or its submenu to the activity's
        // onOptionsItemSelected.
        menu.setCallback(new MenuBuilder.Callback() {
            public boolean onMenuItemSelected(MenuBuilder m, MenuItem item) {
                return gallery.onOptionsItemSelected(item);
            }
            public void onMenuModeChange(MenuBuilder m) {
            }
        });
        gallery.onCreateOptionsMenu(menu);
        // The submenu is read only after the share item is performed, and must then list exactly
        // the Notes app.
        menu.performIdentifierAction(R.id.share, 0);

        com.actionbarsherlock.view.SubMenu apps = menu.findItem(R.id.share).getSubMenu();
        assertEquals(1, apps.size());
        assertEquals("Notes", apps.getItem(0).getTitle().toString());
        apps.performIdentifierAction(apps.getItem(0).getItemId(), 0);
        Intent started = shadowOf(gallery).getNextStartedActivity();
        assertEquals(notes, started.getComponent());
        // The shared text is the photo's title and caption joined by a colon and a space.
        assertEquals("Green: A plain green photo.", started.getStringExtra(Intent.EXTRA_TEXT));
    }
}
