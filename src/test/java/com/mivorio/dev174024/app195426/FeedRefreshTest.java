/*
 * End-to-end tests of feed refresh. A local HTTP server serves fixture feeds, refresh drives the
 * feed screen and RssService as the host would, and entries renders each stored row as a line of
 * text for comparison. The tests check that RSS and Atom entries are stored once across repeated
 * refreshes. They also check that opening the database trims an oversized channel and deletes its
 * thumbnail file, and that an unreachable feed still ends with a toast and both broadcasts.
 */
package com.mivorio.dev174024.app195426;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics lets BitmapFactory decode the served thumbnail into real pixels for the colour
 * check.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedRefreshTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = app.getContentResolver();
    private HttpServer server;
    private String base;

    /** Serves src/test/resources/feed/ as a plain static server would, with this server's address in the feeds. */
    @Before
    public void serveFeeds() throws Exception {
        // Port 0 lets the system pick a free port, which is why the fixtures' fixed address has to
        // be rewritten on each request.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        base = "http://localhost:" + server.getAddress().getPort() + "/";
        server.createContext("/", exchange -> {
            String name = exchange.getRequestURI().getPath();
            byte[] body;
            try {
                // A missing fixture surfaces as a RuntimeException inside the handler.
                body = Files.readAllBytes(Paths.get(getClass().getResource("/feed" + name).toURI()));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            if (name.endsWith(".xml")) {
                // Links inside the fixtures use a fixed address; swapping it for this server's
                // base makes them resolve here, and entries swaps base back to / so the
                // expectations stay stable.
                body = new String(body, "UTF-8").replace("http://localhost:8765/", base).getBytes("UTF-8");
            } else {
                // Anything that is not a feed is a thumbnail, served as a BMP image.
                exchange.getResponseHeaders().add("Content-Type", "image/bmp");
            }
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String lastUpdate(long channelId) {
        Cursor cursor = resolver.query(ContentUris.withAppendedId(ChannelsContract.CONTENT_URI, channelId), null, null, null, null);
        cursor.moveToFirst();
        String text = cursor.getString(cursor.getColumnIndexOrThrow("last_update"));
        cursor.close();
        return text;
    }

    /** Refreshes as the feed screen does, runs the service it starts and waits until the screen hears the end. */
    private long refresh(String url) throws Exception {
        // The activity is constructed without running its lifecycle, so the test sets the static
        // feed URL and the entries cursor itself.
        Youtube22689 screen = Robolectric.buildActivity(Youtube22689.class).get();
        Youtube22689.feedUrl = url;
        screen.refreshFeed(true);
        screen.cursor = resolver.query(EntriesContract.CONTENT_URI, null, "channel_id = " + screen.channelId, null, null);
        // refreshFeed only asks for the service to start; the test takes that intent and runs
        // RssService itself.
        Intent intent = shadowOf(app).getNextStartedService();
        Robolectric.buildService(RssService.class, intent).create().startCommand(0, 1);
        // Polls for up to 200 rounds of 50 ms, about 10 s, idling the main looper each round so
        // that broadcasts and posted work reach the screen; a non-empty last_update marks the end.
        for (int i = 0; i < 200 && lastUpdate(screen.channelId).equals(""); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(lastUpdate(screen.channelId).equals(""));
        return screen.channelId;
    }

    /** The rows of a channel; "-" for a pubdate that is no date, and the thumbnail's colour. */
    private String entries(long channelId, String order) throws Exception {
        // With a null order the provider sorts by pubdate DESC, which is why the expected Atom
        // lines run newest first.
        Cursor cursor = resolver.query(EntriesContract.CONTENT_URI, null, "channel_id = ?", new String[] { "" + channelId }, order);
        StringBuilder text = new StringBuilder();
        while (cursor.moveToNext()) {
            // An unparseable pubdate is written as -, so the expectation does not depend on what
            // text the undated entry holds.
            String pubdate = cursor.getString(cursor.getColumnIndexOrThrow("pubdate"));
            text.append(cursor.getString(cursor.getColumnIndexOrThrow("title")) + "|"
                    + cursor.getString(cursor.getColumnIndexOrThrow("link")).replace(base, "/") + "|"
                    + cursor.getString(cursor.getColumnIndexOrThrow("media_link")).replace(base, "/") + "|"
                    + cursor.getString(cursor.getColumnIndexOrThrow("summary")) + "|"
                    + (FeedUtils.parseDate(pubdate) == null ? "-" : pubdate) + "|"
                    + cursor.getString(cursor.getColumnIndexOrThrow("thumb")).replace(base, "/"));
            if (cursor.getString(cursor.getColumnIndexOrThrow("thumb")).length() > 0) {
                // left open: closing it needs java.io opened to Robolectric on this JDK
                Bitmap thumb = BitmapFactory.decodeStream(resolver.openInputStream(ContentUris.withAppendedId(EntriesContract.CONTENT_URI, cursor.getLong(0))));
                // Each channel of the pixel at (4,4) is divided by 32 and rounded, so 0,128,128
                // prints as 0,4,4 and small decoding differences do not change the line.
                int pixel = thumb.getPixel(4, 4);
                text.append(" " + Math.round(Color.red(pixel) / 32f) + "," + Math.round(Color.green(pixel) / 32f)
                        + "," + Math.round(Color.blue(pixel) / 32f));
            }
            text.append("\n");
        }
        cursor.close();
        return text.toString();
    }

    @Test
    public void refreshStoresTheEntriesOfRssAndAtomFeedsOnce() throws Exception {
        long atom = refresh(base + "feed.xml?v=2");
        long rss = refresh(base + "rss.xml");
        String atomEntries = "Market in the rain|/videos/clip2.html||Stalls under umbrellas.|2026-12-16T06:00:00Z|\n"
                + "Harbour at dawn|/watch?v=clip1|/v/clip1|Boats leave the harbour at dawn. The fishing fleet of the old town"
                + " sets out before sunrise every morning of the year, in calm weather and in rough, and comes home in the"
                + " afternoon with the catch that the market sells by evening. This clip follows one boat from the quay to"
                + " the open sea and back again|2026-12-15T09:30:00Z|/thumb.bmp 0,4,4\n"
                + "Bridge at night|https://videos.example/watch?v=clip3|https://videos.example/v/clip3|Lights on the bridge.|2026-12-14T08:00:00Z|\n";
        String rssEntries = "Notes|/posts/2||Undated notes.|-|\n"
                + "Opening day|/posts/1|/posts/1.mp4|The new hall opens.|2026-12-16T22:15:00Z|\n";
        assertEquals(atomEntries, entries(atom, null));
        assertEquals(rssEntries, entries(rss, "title"));

        // A second refresh must return the same channel id and leave the entry lines unchanged, so
        // repeated fetches duplicate neither channels nor entries.
        assertEquals(atom, refresh(base + "feed.xml?v=2"));
        assertEquals(rss, refresh(base + "rss.xml"));
        assertEquals(atomEntries, entries(atom, null));
        assertEquals(rssEntries, entries(rss, "title"));
    }

    @Test
    public void openingTheDatabaseKeepsTheNewestHundredEntriesOfAChannelOverTwoHundred() throws Exception {
        ContentValues values = new ContentValues();
        values.put("title", "big");
        values.put("link", "big");
        long channelId = ContentUris.parseId(resolver.insert(ChannelsContract.CONTENT_URI, values));
        File thumb = new File(app.getCacheDir(), "0.jpg");
        thumb.createNewFile();
        for (int i = 0; i < 201; i++) {
            values.clear();
            values.put("channel_id", channelId);
            values.put("link", "/posts/" + i);
            // Entry i gets minute i/60 and second i%60, so i=200 is 00:03:20 and ordering by
            // pubdate matches the order of i.
            values.put("pubdate", String.format("2026-12-01T00:%02d:%02dZ", i / 60, i % 60));
            if (i == 0) {
                values.put("_data", thumb.getPath()); // the others have none
            }
            resolver.insert(EntriesContract.CONTENT_URI, values);
        }
        // Opening and closing a helper is what triggers the trim that the test name describes.
        new DatabaseHelper(app).close();
        Cursor cursor = resolver.query(EntriesContract.CONTENT_URI, null, "channel_id = ?", new String[] { "" + channelId }, "pubdate");
        assertEquals(100, cursor.getCount());
        cursor.moveToFirst();
        // Of the 201 entries the 100 newest are i=101 to 200, so the oldest survivor is
        // /posts/101.
        assertEquals("/posts/101", cursor.getString(cursor.getColumnIndexOrThrow("link")));
        cursor.close();
        // Entry 0 was trimmed, and its _data file is deleted with it.
        assertFalse(thumb.exists());
    }

    @Test
    public void unreachableFeedStillEndsWithFeedProcessedAndAToast() throws Exception {
        // Binding to port 0 and closing the socket at once yields a port with nothing listening,
        // so opening the feed fails.
        ServerSocket socket = new ServerSocket(0);
        String url = "http://localhost:" + socket.getLocalPort() + "/feed.xml";
        socket.close();
        refresh(url);
        assertEquals("Unable to refresh the feed", ShadowToast.getTextOfLatestToast());
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        // Exactly one start broadcast and one end broadcast are sent, and the end carries the same
        // URL.
        assertEquals(2, broadcasts.size());
        assertTrue(broadcasts.get(0).getAction().endsWith("FEED_STARTING"));
        assertTrue(broadcasts.get(1).getAction().endsWith("FEED_PROCESSED"));
        assertEquals(url, broadcasts.get(1).getStringExtra("URL"));
    }
}
