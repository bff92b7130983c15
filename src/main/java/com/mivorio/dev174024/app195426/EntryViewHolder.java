/*
 * Caches one list row's views and the _id of the entry bound to it; the adapter keeps it as the
 * row's tag.
 */
package com.mivorio.dev174024.app195426;

import android.widget.ImageView;
import android.widget.TextView;

final class EntryViewHolder {
    TextView titleView = null;
    TextView descriptionView = null;
    TextView dateView = null;
    ImageView thumbnailView = null;
    int entryId = 0;
}
