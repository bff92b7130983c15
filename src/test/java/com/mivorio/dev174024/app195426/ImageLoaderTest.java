/*
 * Checks the thumbnail path of IndexAdapter: the first getView for entry 0 returns an empty
 * ImageView while the loader decodes elsewhere. The test drains the main looper every 10 ms, for
 * up to ten seconds, until the result is posted. A second getView for the same entry must have its
 * drawable at once, wrapping the same Bitmap object the first view received.
 */
package com.mivorio.dev174024.app195426;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    @Test
    public void thumbnailLoadsOnLoaderThreadThenComesFromCache() throws Exception {
        final Gallery11955_Index index = Robolectric.buildActivity(Gallery11955_Index.class).get();
        // The activity is only built, never created, so the thumbnail size is set here by hand.
        index.thumbSize = 96;
        final IndexAdapter adapter = new IndexAdapter(index, index);
        final FrameLayout parent = new FrameLayout(index);

        final ImageView first = (ImageView) adapter.getView(0, null, parent).findViewById(R.id.thumbnail);
        assertNull(first.getDrawable());
        // LoaderTask decodes on its own thread and posts the result to the main looper
        final long deadline = System.currentTimeMillis() + 10000;
        while (first.getDrawable() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(first.getDrawable());
        assertNull(first.getTag());

        // the same file again: set at once, the very bitmap the cache holds
        final ImageView second = (ImageView) adapter.getView(0, null, parent).findViewById(R.id.thumbnail);
        assertSame(((BitmapDrawable) first.getDrawable()).getBitmap(),
                ((BitmapDrawable) second.getDrawable()).getBitmap());
        assertNull(second.getTag());
    }
}
