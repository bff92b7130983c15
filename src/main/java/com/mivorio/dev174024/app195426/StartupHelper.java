package com.mivorio.dev174024.app195426;

import android.app.Activity;

/**
 * Work done each time a screen starts.
 */
final class StartupHelper {
    static void onActivityStart(Activity activity) {
        TapgageInterstitial.showInterstitialIfDue(activity);
    }
}
