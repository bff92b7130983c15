package com.mivorio.dev174024.app195426;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The entry screen shows the extras that the feed list puts. */
@RunWith(RobolectricTestRunner.class)
public class RSSContentActivityTest {

    private static RSSContentActivity open(boolean inApp) {
        Intent intent = new Intent().putExtra("title", "<i>Clip</i> one").putExtra("link", "http://localhost:8765/v1")
                .putExtra("description", "A <b>short</b> clip").putExtra("OPEN_LINK_IN_APP", inApp);
        return Robolectric.buildActivity(RSSContentActivity.class, intent).setup().get();
    }

    @Test
    public void showsTitleWithDescriptionOrLinkInWebView() {
        RSSContentActivity activity = open(false);
        assertEquals("Clip one", ((TextView) activity.findViewById(R.id.content_title)).getText().toString());
        assertEquals("A short clip", ((TextView) activity.findViewById(R.id.content_description)).getText().toString());
        assertNull(shadowOf((WebView) activity.findViewById(R.id.content_web)).getLastLoadedUrl());

        activity = open(true);
        assertEquals("http://localhost:8765/v1", shadowOf((WebView) activity.findViewById(R.id.content_web)).getLastLoadedUrl());
        assertEquals(View.GONE, activity.findViewById(R.id.content_description).getVisibility());
    }
}
