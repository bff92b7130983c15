// Stand-in for the analytics SDK's shared instance: hands out trackers and keeps the app opt-out flag; no server.
package com.google.analytics.tracking.android;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ap {
    private static ap instance;

    private final Map<String, bn> trackers = new HashMap<String, bn>();
    private final List<as> callbacks = new ArrayList<as>();
    private boolean optedOut;

    /** The one shared instance. */
    public static synchronized ap a(Context context) {
        if (instance == null) {
            instance = new ap();
        }
        return instance;
    }

    /** The tracker for a tracking id, the same one on every call. */
    public synchronized bn a(String trackingId) {
        bn tracker = trackers.get(trackingId);
        if (tracker == null) {
            tracker = new bn(trackingId);
            trackers.put(trackingId, tracker);
        }
        return tracker;
    }

    /** Registers a callback that is told when the opt-out state changes. */
    public synchronized void a(as callback) {
        callbacks.add(callback);
    }

    /** Sets the app opt-out flag; a change is reported to every callback. */
    public void b(boolean optOut) {
        List<as> toTell;
        synchronized (this) {
            if (optOut == optedOut) {
                return;
            }
            optedOut = optOut;
            toTell = new ArrayList<as>(callbacks);
        }
        Log.i("Analytics", "app opt-out " + optOut);
        for (as callback : toTell) {
            callback.a(optOut);
        }
    }
}
