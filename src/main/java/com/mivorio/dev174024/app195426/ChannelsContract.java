/*
 * Holds the content URI for channel rows, along with the _id and _count column names that
 * BaseColumns provides.
 */
package com.mivorio.dev174024.app195426;

import android.net.Uri;
import android.provider.BaseColumns;

public final class ChannelsContract implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.parse("content://com.mivorio.dev174024.app195426.provider.RSSFeed/channels");
}
