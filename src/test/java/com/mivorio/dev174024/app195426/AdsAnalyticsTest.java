/*
 * Robolectric tests of the feed screen's analytics and ads. Each test launches Youtube22689 and
 * counts the analytics hits, kept as text lines whose prefix names a screen or an event category
 * and action. They cover the screen view, the About dialog event and its notice, the house ad's
 * clicks and slide-away timing, and the interstitial's ten-minute spacing.
 */
package com.mivorio.dev174024.app195426;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.analytics.tracking.android.ap;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdsAnalyticsTest {

    private Application app;
    private List<String> hits;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        hits = ap.a(app).a("UA-00000000-0").hits;
        // Clearing the list before each test means the counts below see only that test's hits.
        hits.clear();
    }

    private ActivityController<Youtube22689> launch() {
        ActivityController<Youtube22689> controller = Robolectric.buildActivity(Youtube22689.class).setup();
        // Idling the main looper runs the work the launch posted before any assert.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private List<String> hitsStartingWith(String prefix) {
        List<String> found = new ArrayList<String>();
        for (String hit : hits) {
            if (hit.startsWith(prefix)) {
                found.add(hit);
            }
        }
        return found;
    }

    @Test
    public void screenViewAndAboutEventReachAnalyticsAndOptOutHidesNotice() {
        Youtube22689 activity = launch().get();
        // One screen view is expected for the launch.
        assertEquals(1, hitsStartingWith("screen RSS").size());

        activity.showDialog(0);
        assertEquals(1, hitsStartingWith("event About Dialog/Shown/").size());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.analytics_notice).getVisibility());
        dialog.dismiss();

        ap.a(app).b(true);
        assertFalse(TapgageHelper.isAnalyticsEnabled(app));
        // Robolectric's showDialog prepares a dialog only when it creates it; the platform does so
        // on every showing.
        activity.onPrepareDialog(0, dialog);
        dialog.show();
        // With analytics off, the notice is hidden when the dialog is prepared again.
        assertEquals(View.GONE, dialog.findViewById(R.id.analytics_notice).getVisibility());

        ap.a(app).b(false);
        assertTrue(TapgageHelper.isAnalyticsEnabled(app));
    }

    @Test
    public void houseAdShowsOpensSiteOrToastsAndSlidesAway() {
        Youtube22689 activity = launch().get();
        ViewGroup content = (ViewGroup) activity.findViewById(R.id.contentLayout);
        assertEquals(1, content.getChildCount());
        View ad = content.getChildAt(0);
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertEquals(1, hitsStartingWith("event Ads/Shown/").size());

        ad.performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://www.appmaker.example", opened.getDataString());

        // From here Robolectric throws ActivityNotFoundException for intents that nothing
        // resolves, so the second click must end in the toast.
        shadowOf(app).checkActivities(true);
        ad.performClick();
        assertEquals("Error loading URL", ShadowToast.getTextOfLatestToast());

        // The ad is still up after 19 s and gone by 21 s, which bounds when its slide-away starts
        // and finishes.
        shadowOf(Looper.getMainLooper()).idleFor(19, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, ad.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertEquals(View.GONE, ad.getVisibility());
    }

    @Test
    public void interstitialShowsOnceThenNotForTenMinutes() {
        ActivityController<Youtube22689> controller = launch();
        assertEquals(1, hitsStartingWith("event Ads/Interstitial Shown/").size());

        long due = app.getSharedPreferences("com.mivorio.dev174024.app195426.tapgage", 0)
                .getLong("tapgageAdExpiration", 0L) - System.currentTimeMillis();
        // The stored expiry must lie between 590000 and 600000 ms after now, that is within 10 s
        // below ten minutes, allowing for the time the launch took.
        assertTrue(due > 590000L && due <= 600000L);

        // Neither restarting the screen nor launching a new one before the expiry may add a second
        // interstitial hit.
        controller.pause().stop().restart().start().resume();
        launch();
        assertEquals(1, hitsStartingWith("event Ads/Interstitial Shown/").size());
    }
}
