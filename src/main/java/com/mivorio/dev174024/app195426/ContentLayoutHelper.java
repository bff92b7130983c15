package com.mivorio.dev174024.app195426;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Fills a screen's content layout, the strip below its list, with the picked ad.
 */
final class ContentLayoutHelper {
    static void setUp(Activity activity, LinearLayout layout) {
        AdChoice ad = AdSelector.pickAd();
        if (ad != null) {
            // The strip sits at the bottom of the screen, so the ad slides down out of it.
            ad.show(activity, layout, SlideDirection.DOWN);
        }
    }
}
