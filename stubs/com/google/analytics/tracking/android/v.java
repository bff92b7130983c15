// Stand-in for the analytics SDK's dispatch manager: keeps the dispatch period; nothing is sent anywhere.
package com.google.analytics.tracking.android;

public class v {
    private static v instance;

    int dispatchPeriod;

    /** The one shared instance. */
    public static synchronized v a() {
        if (instance == null) {
            instance = new v();
        }
        return instance;
    }

    /** Sets the dispatch period in seconds. */
    public void a(int period) {
        this.dispatchPeriod = period;
    }
}
