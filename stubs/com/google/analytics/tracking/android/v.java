package com.google.analytics.tracking.android;

public class v {
    public static v a() { return new v(); }
    public void a(int period) {}
}
