package com.mivorio.dev174024.app195426;

/**
 * Handles the singleton behavior of Analytics tracker.
 */
final class AnalyticsHolder {
    /** Singleton instance. */
    public static final AnalyticsTracker instance = new AnalyticsTracker();
}
