/*
 * Holds the content URI that entry rows are inserted into and addressed through with an appended
 * id, a second list URI, and the BaseColumns column names.
 */
package com.mivorio.dev174024.app195426;

import android.net.Uri;
import android.provider.BaseColumns;

public final class EntriesContract implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.parse("content://com.mivorio.dev174024.app195426.provider.RSSFeed/entries");
    public static final Uri LIST_CONTENT_URI = Uri.parse("content://com.mivorio.dev174024.app195426.provider.RSSFeed/entrieslist");
}
