package com.google.analytics.tracking.android;

public interface as {
    void a(boolean optedOut);
}
