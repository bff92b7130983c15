/*
 * Supplies the adapter's shared transparent placeholder for every image an HTML fragment names, so
 * no image is ever fetched.
 */
package com.mivorio.dev174024.app195426;

import android.graphics.drawable.Drawable;
import android.text.Html;

final class BlankImageGetter implements Html.ImageGetter {
    @Override
    public final Drawable getDrawable(String source) {
        return RssEntryAdapter.placeholder;
    }
}
