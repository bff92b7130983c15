package com.mivorio.dev174024.app195426;

import android.app.Activity;
import android.content.Context;

/**
 * The screens' way into analytics and ads. Hits go to the AnalyticsTracker; the analytics setting
 * is stored in the app's tapgage preferences and is on until the tracker reports an opt-out.
 */
final class TapgageHelper {

    private static final String PREFS_NAME = "com.mivorio.dev174024.app195426.tapgage";

    private static final String KEY_ANALYTICS_ENABLED = "analyticsEnabled";

    private static final String ADS_CATEGORY = "Ads";

    /** Set once init has run with a context, so a tracker exists. */
    private static boolean available = false;

    static void init(Context context) {
        AnalyticsTracker.getInstance().init(context);
        if (context != null) {
            available = true;
        }
    }

    static void activityStart(Activity activity, String screen) {
        AnalyticsTracker.getInstance().trackScreen(screen);
    }

    static void activityStop(Activity activity) {
        // Hits are held by the analytics service and sent on its own period, so a stop sends
        // nothing.
    }

    static void trackEvent(String category, String action) {
        AnalyticsTracker.getInstance().trackEvent(category, action, null, null);
    }

    static void trackAdShown() {
        trackEvent(ADS_CATEGORY, "Shown");
    }

    static void trackAdHidden() {
        trackEvent(ADS_CATEGORY, "Hidden");
    }

    static void trackAdOpened() {
        trackEvent(ADS_CATEGORY, "Opened");
    }

    static void onInterstitialShown() {
        trackEvent(ADS_CATEGORY, "Interstitial Shown");
    }

    static boolean isAvailable() {
        return available;
    }

    static boolean isAnalyticsEnabled(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_ANALYTICS_ENABLED, true);
    }

    /**
     * Stores the setting only. It is called when the tracker reports an opt-out change, so it
     * does not pass the flag back to the tracker.
     */
    static void setAnalyticsEnabled(Context context, boolean enabled) {
        if (context != null) {
            context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                    .putBoolean(KEY_ANALYTICS_ENABLED, enabled).commit();
        }
    }
}
