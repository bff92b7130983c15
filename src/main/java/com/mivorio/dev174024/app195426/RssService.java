/*
 * Runs each refresh request on the IntentService worker thread. It reads the feed URL, the channel
 * id and two feature flags from the extras, then announces the start. It parses the stream into an
 * RssItem bound to the channel and finally announces the end. Any exception is turned into a toast
 * on the main thread before the end is announced.
 */
package com.mivorio.dev174024.app195426;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.a.a.a.b;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * Fetches one feed on the service's worker thread and stores its entries through the handlers of
 * RssItemFields (RSS 2.0) and ParentHandler (Atom). FEED_PROCESSED follows every FEED_STARTING,
 * also when the refresh fails.
 */
public class RssService extends IntentService {

    public RssService() {
        super("RssService");
    }

    private void broadcast(boolean starting, String url) {
        Intent intent = new Intent(starting ? "com.mivorio.dev174024.app195426.intent.action.FEED_STARTING"
                : "com.mivorio.dev174024.app195426.intent.action.FEED_PROCESSED");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("URL", url);
        intent.putExtra("STARTING", starting);
        sendBroadcast(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String url = intent.getStringExtra("URL");
        // With no CHANNEL_ID extra the item is bound to channel -1.
        long channelId = intent.getLongExtra("CHANNEL_ID", -1);
        boolean mediaSupport = intent.getBooleanExtra("MEDIA_SUPPORT", false);
        boolean youTubeFeed = intent.getBooleanExtra("YOU_TUBE_FEED", false);

        broadcast(true, url);
        try {
            ArrayList handlers = new ArrayList();
            EntryParser entryParser = new EntryParser();
            // Both field sets get the same flags; the RSS fields are added before the Atom fields.
            entryParser.addItemFields(handlers, new RssItemFields(mediaSupport), mediaSupport, youTubeFeed);
            entryParser.addItemFields(handlers, new ParentHandler(), mediaSupport, youTubeFeed);

            RssItem item = new RssItem(getContentResolver(), channelId);
            // Relative xml:base values start from the folder of the feed.
            item.setField("feed_xmlbase", url);
            InputStream in = new URL(url).openStream();
            try {
                // The finally closes the stream even when parsing throws; the exception then still
                // reaches the catch below.
                new b(handlers).a(in, item);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            // The service runs off the main thread, so the toast is posted to the main looper
            // rather than shown here.
            new Handler(Looper.getMainLooper()).post(new ToastRunnable(this, "Unable to refresh the feed"));
        }
        broadcast(false, url);
    }
}
