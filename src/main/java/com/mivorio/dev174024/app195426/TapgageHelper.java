package com.mivorio.dev174024.app195426;

import android.app.Activity;
import android.content.Context;

final class TapgageHelper {
    static void init(Context context) {}
    static void activityStart(Activity activity, String screen) {}
    static void activityStop(Activity activity) {}
    static void trackEvent(String category, String action) {}
    static void trackAdShown() {}
    static void trackAdHidden() {}
    static void trackAdOpened() {}
    static void onInterstitialShown() {}
    static boolean isAvailable() { return false; }
    static boolean isAnalyticsEnabled(Context context) { return false; }
    static void setAnalyticsEnabled(Context context, boolean enabled) {}
}
