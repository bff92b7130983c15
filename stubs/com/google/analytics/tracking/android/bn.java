package com.google.analytics.tracking.android;

public class bn {
    public void a(boolean flag) {}
    public void b(String version) {}
    public void c(String screen) {}
    public void a(String category, String action, String label, Long value) {}
}
