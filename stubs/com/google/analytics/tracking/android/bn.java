// Stand-in for the analytics SDK's tracker: keeps and logs the hits it is sent; nothing leaves the device.
package com.google.analytics.tracking.android;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class bn {
    final String trackingId;
    boolean flag;
    String appVersion;
    /** The hits sent so far, oldest first: "screen NAME" or "event CATEGORY/ACTION/LABEL/VALUE". */
    public final List<String> hits = new ArrayList<String>();

    bn(String trackingId) {
        this.trackingId = trackingId;
    }

    public void a(boolean flag) {
        this.flag = flag;
    }

    /** Sets the app version sent with the hits. */
    public void b(String version) {
        this.appVersion = version;
    }

    /** Sends a screen view. */
    public void c(String screen) {
        keep("screen " + screen);
    }

    /** Sends an event. */
    public void a(String category, String action, String label, Long value) {
        keep("event " + category + "/" + action + "/" + label + "/" + value);
    }

    private synchronized void keep(String hit) {
        hits.add(hit);
        Log.i("Analytics", trackingId + " " + appVersion + ": " + hit);
    }
}
