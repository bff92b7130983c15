// Stand-in for the analytics SDK's exception reporter: reports an uncaught exception to the tracker, then hands it on.
package com.google.analytics.tracking.android;

import android.content.Context;

public class s implements Thread.UncaughtExceptionHandler {
    private final bn tracker;
    private final Thread.UncaughtExceptionHandler next;

    public s(bn tracker, v manager, Thread.UncaughtExceptionHandler next, Context context) {
        this.tracker = tracker;
        this.next = next;
    }

    public void uncaughtException(Thread t, Throwable e) {
        tracker.a("Exception", String.valueOf(e), t.getName(), null);
        if (next != null) {
            next.uncaughtException(t, e);
        }
    }
}
