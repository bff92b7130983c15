/*
 * Runs the feed list activity against entries written straight into the content provider, the way
 * a refresh stores them. store adds a channel row and an entry whose pubdate is normalized from an
 * RFC 822 date ageMillis in the past. launch creates the activity and drains the looper before
 * rows are read. Tests then find rows by title, tap and long-press them and use the options menu.
 * They also drive the refresh through broadcasts that carry the feed address.
 */
package com.mivorio.dev174024.app195426;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.actionbarsherlock.internal.view.menu.MenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The jobs of the feed screen, run on entries stored as a refresh stores them. */
@RunWith(RobolectricTestRunner.class)
public class Youtube22689Test {
    private static final String HOST = "http://localhost:8765/";
    private static final String PROCESSED = "com.mivorio.dev174024.app195426.intent.action.FEED_PROCESSED";
    private final Application app = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = app.getContentResolver();

    /** Stores an entry of the launched feed's channel; link is relative to HOST. */
    private Uri store(String title, String summary, String link, long ageMillis) {
        ContentValues values = new ContentValues();
        // Every call inserts its own channel row, with title and link both set to the feed
        // address.
        values.put("title", HOST + "feed.xml?v=2");
        values.put("link", HOST + "feed.xml?v=2");
        long channelId = ContentUris.parseId(resolver.insert(ChannelsContract.CONTENT_URI, values));
        // Cleared so the channel's columns do not go into the entry insert.
        values.clear();
        values.put("channel_id", channelId);
        values.put("title", title);
        values.put("summary", summary);
        values.put("link", HOST + link);
        // Locale.US keeps day and month names in English, the form normalizeDate reads.
        values.put("pubdate", FeedUtils.normalizeDate(new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US)
                .format(new Date(System.currentTimeMillis() - ageMillis))));
        return resolver.insert(EntriesContract.CONTENT_URI, values);
    }

    private static Youtube22689 launch() {
        Youtube22689 activity = Robolectric.buildActivity(Youtube22689.class).setup().get();
        // Lets work posted during setup finish before the test looks at rows.
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(ListView list, String title) {
        // Matches on the shown title and skips children without an entry_title, such as the header
        // row; returns null when no row on screen has that title.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView titleView = (TextView) list.getChildAt(i).findViewById(R.id.entry_title);
            if ((titleView != null) && titleView.getText().toString().equals(title)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String tap(Youtube22689 activity, String title) {
        View row = row(activity.getListView(), title);
        // getPositionForView gives the adapter position, header included; the data string of the
        // intent the click started is returned.
        activity.getListView().performItemClick(row, activity.getListView().getPositionForView(row), 0);
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    private static void broadcast(Youtube22689 activity, String action) {
        activity.sendBroadcast(new Intent(action).putExtra("URL", Youtube22689.feedUrl));
        idle();
    }

    private static void drag(View view, float distance) {
        // Down at y=10, one move down by distance, then up.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 50, 10 + distance, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 50, 10 + distance, 0));
        idle();
    }

    @Test
    public void listShowsStoredEntries() throws Exception {
        // Runs AsyncTasks inline on the calling thread, so the thumbnail decode finishes during
        // launch.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        File file = new File(app.getCacheDir(), "a1.png");
        FileOutputStream out = new FileOutputStream(file);
        // A 4x3 PNG in the cache directory; the entry's thumb and _data columns point at it, and a
        // row bitmap of width 4 shows it came from this file.
        Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        ContentValues thumb = new ContentValues();
        thumb.put("thumb", HOST + "a1.png");
        thumb.put("_data", file.getPath());
        // The title's markup and the summary's leading spaces must be gone in the row; 5 minutes 5
        // seconds old reads as 5 minutes ago.
        resolver.update(store("<b>First</b> video", "  About the first", "watch?v=a1", 5 * 60000 + 5000), thumb, null, null);
        // The summary equals the title and the entry is two days and a minute old: expect no
        // description and a date starting with 2 days.
        store("Second", "Second", "watch?v=b2", 2 * 86400000L + 60000);
        long old = 10 * 86400000L;
        // Ten days old shows the medium date; an empty summary hides the description, and with no
        // thumb the default drawable is shown.
        store("Third", "", "watch?v=c3", old);

        ListView list = launch().getListView();
        View row = row(list, "First video");
        assertEquals("About the first", text(row, R.id.entry_description));
        assertEquals("5 minutes ago", text(row, R.id.entry_date));
        assertEquals(4, ((BitmapDrawable) ((ImageView) row.findViewById(R.id.thumbnail)).getDrawable()).getBitmap().getWidth());
        row = row(list, "Second");
        assertEquals(View.GONE, row.findViewById(R.id.entry_description).getVisibility());
        assertTrue(text(row, R.id.entry_date).startsWith("2 days - "));
        row = row(list, "Third");
        assertEquals(View.GONE, row.findViewById(R.id.entry_description).getVisibility());
        assertTrue(text(row, R.id.entry_date).startsWith(DateFormat.getDateInstance(DateFormat.MEDIUM)
                .format(new Date(System.currentTimeMillis() - old)) + " - "));
        assertEquals(R.drawable.rss_feed_default,
                shadowOf(((ImageView) row.findViewById(R.id.thumbnail)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tapOpensVideoInAppThatTakesItElseLink() {
        store("Clip", "", "watch?v=vid1", 60000);
        store("Page", "", "page", 120000);
        Youtube22689 activity = launch();
        // With no app taking vnd.youtube, both taps open the stored link.
        assertEquals(HOST + "watch?v=vid1", tap(activity, "Clip"));
        assertEquals(HOST + "page", tap(activity, "Page"));

        ComponentName player = new ComponentName("com.example.player", "com.example.player.Play");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(player);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("vnd.youtube");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(player, filter);
        // Once an activity accepts ACTION_VIEW for vnd.youtube, the tap sends it the video id from
        // the v parameter instead.
        assertEquals("vnd.youtube:vid1", tap(activity, "Clip"));
    }

    @Test
    public void longPressSharesLinkButHeaderSharesNothing() {
        store("Clip", "", "watch?v=vid1", 60000);
        store("Other", "", "watch?v=vid2", 120000);
        Youtube22689 activity = launch();
        ListView list = activity.getListView();

        // Position 0 is the header; a long press on it starts nothing.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        assertNull(shadowOf(activity).getNextStartedActivity());

        View row = row(list, "Other");
        list.getOnItemLongClickListener().onItemLongClick(list, row, list.getPositionForView(row), 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // startsWith leaves open whatever follows the link in the shared text.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(HOST + "watch?v=vid2"));
    }

    @Test
    public void aboutItemShowsAboutDialog() {
        Youtube22689 activity = launch();
        MenuBuilder menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);

        activity.onOptionsItemSelected(menu.findItem(R.id.about));
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("About Mivorio Videos", shadowOf(dialog).getTitle().toString());
        // The version text is read from the app_version view inside the dialog's layout.
        assertEquals("Version 1.0", ((TextView) dialog.findViewById(R.id.app_version)).getText().toString());
    }

    @Test
    public void menuRefreshShowsProgressUntilProcessedThenNewEntries() {
        store("Old", "", "watch?v=old", 60000);
        Youtube22689 activity = launch();
        MenuBuilder menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        broadcast(activity, PROCESSED); // ends the refresh that the launch started
        // Clears the services started so far, so the next getNextStartedService returns the one
        // the refresh item starts.
        shadowOf(app).clearStartedServices();

        activity.onOptionsItemSelected(menu.findItem(R.id.refresh));
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(RssService.class.getName(), service.getComponent().getClassName());
        assertEquals(Youtube22689.feedUrl, service.getStringExtra("URL"));
        // FEED_STARTING turns the refresh item into a progress bar; PROCESSED removes it, and the
        // list then shows the entry stored in between next to the old one.
        broadcast(activity, "com.mivorio.dev174024.app195426.intent.action.FEED_STARTING");
        assertTrue(menu.findItem(R.id.refresh).getActionView() instanceof ProgressBar);

        store("New", "", "watch?v=new", 1000);
        broadcast(activity, PROCESSED);
        assertNull(menu.findItem(R.id.refresh).getActionView());
        assertNotNull(row(activity.getListView(), "New"));
        assertNotNull(row(activity.getListView(), "Old"));
    }

    @Test
    public void pullingListDownFarEnoughRefreshes() {
        store("Old", "", "watch?v=old", 60000);
        Youtube22689 activity = launch();
        broadcast(activity, PROCESSED);
        shadowOf(app).clearStartedServices();
        View pull = activity.findViewById(R.id.pull_refresh_list);
        // The header row is list child 0, and its second child is the pull state text.
        TextView state = (TextView) ((ViewGroup) activity.getListView().getChildAt(0)).getChildAt(1);

        // A 20 px pull starts no service; a 200 px pull starts the refresh and shows Refreshing…
        // until PROCESSED puts the prompt back.
        drag(pull, 20);
        assertNull(shadowOf(app).getNextStartedService());
        drag(pull, 200);
        assertEquals(Youtube22689.feedUrl, shadowOf(app).getNextStartedService().getStringExtra("URL"));
        assertEquals("Refreshing…", state.getText().toString());
        broadcast(activity, PROCESSED);
        assertEquals("Pull down to refresh", state.getText().toString());
    }
}
