package com.google.analytics.tracking.android;

import android.content.Context;

public class ap {
    public static ap a(Context context) { return new ap(); }
    public bn a(String trackingId) { return new bn(); }
    public void a(as callback) {}
    public void b(boolean optOut) {}
}
