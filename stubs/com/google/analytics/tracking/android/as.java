// Stand-in for the analytics SDK's opt-out callback interface.
package com.google.analytics.tracking.android;

public interface as {
    void a(boolean optedOut);
}
