/*
 * Binds entry rows from a cursor to list rows. Each row shows the title as HTML with placeholder
 * images, a trimmed summary, a relative or absolute date and, in the media layout, a thumbnail.
 * Thumbnails come from a shared soft-reference cache keyed by entry URI, or are loaded in the
 * background by a ThumbnailLoader that fills the same cache. newView stores an EntryViewHolder as
 * each row's tag and bindView reads it back, so both rely on the same view ids. When the cursor
 * requeries, the top row's entry id is captured first and its position is restored afterwards.
 */
package com.mivorio.dev174024.app195426;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.ref.SoftReference;
import java.text.DateFormat;
import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

public final class RssEntryAdapter extends CursorAdapter {
    Context context;
    /**
     * A transparent drawable, shared with BlankImageGetter for any image named inside a title.
     */
    static ColorDrawable placeholder = new ColorDrawable(0);
    private final LayoutInflater inflater;
    private boolean showThumbnails = false;
    /**
     * A process-wide cache shared by every adapter and ThumbnailLoader; soft references let the
     * system reclaim bitmaps, and 15 is only the initial capacity, not a limit.
     */
    static final ConcurrentHashMap<String, SoftReference<Bitmap>> bitmapCache = new ConcurrentHashMap<String, SoftReference<Bitmap>>(15);
    /**
     * One getter serves every Html.fromHtml call, so titles never load images.
     */
    static Html.ImageGetter imageGetter = new BlankImageGetter();

    private int layoutId;
    private int idColumn;
    private int titleColumn;
    private int summaryColumn;
    private int linkColumn;
    private int contentColumn;
    private int pubdateColumn;
    private int thumbColumn;

    private int titleViewId;
    private int descriptionViewId;
    private int dateViewId;
    private int thumbnailViewId;
    private ListView listView;
    /**
     * False in both constructors, so onContentChanged never shifts positions for a header row.
     */
    private boolean hasHeaderOffset;

    /**
     * Text-only layout: thumbnailViewId stays 0 and showThumbnails stays false, so no thumbnail is
     * bound; each column lookup throws if the cursor lacks that column.
     */
    public RssEntryAdapter(Context context1, Cursor c, ListView lv) {
        // The true flag makes CursorAdapter requery on data changes, which goes through
        // onContentChanged below.
        super(context1, c, true);

        context = context1;
        inflater = LayoutInflater.from(context1);
        layoutId = R.layout.rss_entry_row;

        idColumn = c.getColumnIndexOrThrow("_id");
        titleColumn = c.getColumnIndexOrThrow("title");
        summaryColumn = c.getColumnIndexOrThrow("summary");
        linkColumn = c.getColumnIndexOrThrow("link");
        contentColumn = c.getColumnIndexOrThrow("content");
        pubdateColumn = c.getColumnIndexOrThrow("pubdate");
        thumbColumn = c.getColumnIndexOrThrow("thumb");

        titleViewId = R.id.entry_title;
        descriptionViewId = R.id.entry_description;
        dateViewId = R.id.entry_date;

        listView = lv;
        hasHeaderOffset = false;
    }

    /**
     * The byte argument only selects this overload, which picks the media layout and turns
     * thumbnails on.
     */
    public RssEntryAdapter(Context context2, Cursor c, ListView lv, byte dummy) {
        super(context2, c, true);

        context = context2;
        inflater = LayoutInflater.from(context2);
        layoutId = R.layout.rss_media_entry_row;

        idColumn = c.getColumnIndexOrThrow("_id");
        titleColumn = c.getColumnIndexOrThrow("title");
        summaryColumn = c.getColumnIndexOrThrow("summary");
        linkColumn = c.getColumnIndexOrThrow("link");
        contentColumn = c.getColumnIndexOrThrow("content");
        pubdateColumn = c.getColumnIndexOrThrow("pubdate");
        thumbColumn = c.getColumnIndexOrThrow("thumb");

        titleViewId = R.id.entry_title;
        descriptionViewId = R.id.entry_description;
        dateViewId = R.id.entry_date;
        thumbnailViewId = R.id.thumbnail;
        showThumbnails = true;

        listView = lv;
        hasHeaderOffset = false;
    }

    @Override
    public final void bindView(View view, Context context1, Cursor cursor) {
        if (view != null) {
            if (cursor != null) {
                EntryViewHolder viewHolder = (EntryViewHolder) view.getTag();
                if (viewHolder != null) {
                    // Recorded so onContentChanged can tell which entry the top row is showing.
                    viewHolder.entryId = cursor.getInt(idColumn);

                    if (showThumbnails && viewHolder.thumbnailView != null) {
                        // Clears any loader tag left from the row's previous entry, so a pending
                        // ThumbnailLoader sees a different tag and leaves this row alone.
                        viewHolder.thumbnailView.setTag(null);

                        try {
                            // The cache key is the entry's content URI as a string, the same key
                            // ThumbnailLoader stores under.
                            Uri entryUri = ContentUris.withAppendedId(EntriesContract.CONTENT_URI, cursor.getInt(idColumn));
                            if (entryUri != null) {
                                String uriString = entryUri.toString();
                                SoftReference<Bitmap> ref = bitmapCache.get(uriString);
                                Bitmap bitmap = null;
                                if (ref != null) {
                                    bitmap = ref.get();
                                    // A reference whose bitmap was reclaimed is dropped, so the
                                    // next lookup misses at once.
                                    if (bitmap == null) bitmapCache.remove(uriString);
                                }
                                if (bitmap != null) {
                                    viewHolder.thumbnailView.setImageBitmap(bitmap);
                                    viewHolder.thumbnailView.setTag(null);
                                } else {
                                    // Only entries with a non-empty thumb get a loader; the image
                                    // itself is read from the entry URI, not from this value.
                                    String thumbPath = cursor.getString(thumbColumn);
                                    if (thumbPath != null && !thumbPath.equals("")) {
                                        // Cleared first so a recycled row does not show the
                                        // previous entry's image while loading.
                                        viewHolder.thumbnailView.setImageBitmap(null);
                                        ThumbnailLoader loader = new ThumbnailLoader(this, viewHolder.thumbnailView);
                                        // The tag ties this view to its newest loader; only that
                                        // loader may set the image.
                                        viewHolder.thumbnailView.setTag(loader);
                                        loader.execute(new Uri[]{entryUri});
                                    } else {
                                        // Entries without a thumbnail show the default feed icon.
                                        viewHolder.thumbnailView.setImageResource(R.drawable.rss_feed_default);
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                    }

                    if (viewHolder.titleView != null) {
                        String title = cursor.getString(titleColumn);
                        if (title != null) {
                            // Titles are treated as HTML, so tags and entities are rendered and
                            // inline images become the transparent placeholder.
                            viewHolder.titleView.setText(Html.fromHtml(title, imageGetter, null));
                        } else {
                            viewHolder.titleView.setText("");
                        }
                    }

                    if (viewHolder.descriptionView != null) {
                        String summary = cursor.getString(summaryColumn);
                        if (summary != null) {
                            String title2 = cursor.getString(titleColumn);
                            // The summary is hidden when it repeats the title or is empty.
                            if (summary.equals(title2) || summary.equals("")) {
                                viewHolder.descriptionView.setVisibility(View.GONE);
                            } else {
                                // Leading whitespace is stripped, so "\n  Text" shows as "Text".
                                viewHolder.descriptionView.setText(summary.replaceAll("^\\s+", ""));
                                if (viewHolder.descriptionView.getVisibility() != View.VISIBLE) {
                                    viewHolder.descriptionView.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            viewHolder.descriptionView.setVisibility(View.GONE);
                        }
                    }

                    if (viewHolder.dateView != null) {
                        String dateStr = cursor.getString(pubdateColumn);
                        if (dateStr != null && !dateStr.equals("")) {
                            // A date string that FeedUtils cannot parse leaves the view empty.
                            Date pubDate = FeedUtils.parseDate(dateStr);
                            Date now = new Date();
                            if (pubDate != null) {
                                TextView textView = viewHolder.dateView;
                                String displayDate = "";
                                // Relative text for the last three days, absolute date otherwise
                                boolean parsed = false;
                                if (context != null) {
                                    // Milliseconds from publication to now; a negative value means
                                    // the entry is dated in the future.
                                    long timeDiff = now.getTime() - pubDate.getTime();
                                    if (timeDiff < 0) {
                                        parsed = true;
                                    } else if (timeDiff < 60000) {
                                        long arg = timeDiff / 1000;
                                        displayDate = context.getResources().getQuantityString(R.plurals.seconds_ago, (int) arg, new Object[]{arg});
                                    } else if (timeDiff < 3600000) {
                                        // Example: 150,000 ms divides down to 2 minutes.
                                        long val = timeDiff / 60000;
                                        if (val < 0) {
                                            parsed = true;
                                        } else {
                                            displayDate = context.getResources().getQuantityString(R.plurals.minutes_ago, (int) val, new Object[]{val});
                                        }
                                    } else if (timeDiff < 86400000) {
                                        // Example: 7,200,000 ms is 2 hours, and 86,399,999 ms
                                        // still shows 23 hours.
                                        long val2 = timeDiff / 3600000;
                                        if (val2 < 0) {
                                            parsed = true;
                                        } else {
                                            displayDate = context.getResources().getQuantityString(R.plurals.hours_ago, (int) val2, new Object[]{val2});
                                        }
                                    } else if (timeDiff < 259200000) {
                                        long val3 = timeDiff / 86400000;
                                        if (val3 < 0) {
                                            parsed = true;
                                        } else {
                                            // Example: 2 days
                                            // ago is shown as the "2 days" plural, " - ", then the
                                            // short time.
                                            displayDate = context.getResources().getQuantityString(R.plurals.days_ago, (int) val3, new Object[]{val3}) + " - " + DateFormat.getTimeInstance(DateFormat.SHORT).format(pubDate);
                                        }
                                    } else {
                                        parsed = true;
                                    }
                                } else {
                                    parsed = true;
                                }
                                if (parsed) {
                                    // The medium date format is used for dates
                                    // three days or more old, for future dates, and when no
                                    // context is set.
                                    displayDate = DateFormat.getDateInstance(DateFormat.MEDIUM).format(pubDate) + " - " + DateFormat.getTimeInstance(DateFormat.SHORT).format(pubDate);
                                }
                                textView.setText(displayDate);
                            } else {
                                viewHolder.dateView.setText("");
                            }
                        } else {
                            viewHolder.dateView.setText("");
                        }
                    }
                }
            }
        }
    }

    @Override
    public final View newView(Context context1, Cursor cursor, ViewGroup parent) {
        // Inflated with attachToRoot false, because the ListView attaches the row itself.
        View entry = inflater.inflate(layoutId, parent, false);
        if (entry != null) {
            // Each view is looked up once per inflated row; an id missing from the layout leaves
            // that field null, and bindView then skips it.
            EntryViewHolder viewHolder = new EntryViewHolder();
            viewHolder.titleView = (TextView) entry.findViewById(titleViewId);
            viewHolder.descriptionView = (TextView) entry.findViewById(descriptionViewId);
            viewHolder.dateView = (TextView) entry.findViewById(dateViewId);
            if (showThumbnails) {
                viewHolder.thumbnailView = (ImageView) entry.findViewById(thumbnailViewId);
            } else {
                viewHolder.thumbnailView = null;
            }
            entry.setTag(viewHolder);
        }
        return entry;
    }

    // Keeps the entry that was at the top of the list in place after the data changes
    @Override
    protected final void onContentChanged() {
        // Visible stays 0 and id stays -1 when there is no list view, so nothing is restored.
        int visible = 0;
        int id = -1;
        if (listView != null) {
            visible = listView.getFirstVisiblePosition();
            // With a header row, list positions run one ahead of cursor positions.
            if (hasHeaderOffset) --visible;
            if (visible >= 0) {
                // Child 0 is the topmost row on screen, and its holder says which entry it shows.
                View firstChild = listView.getChildAt(0);
                if (firstChild != null) {
                    EntryViewHolder viewHolder = (EntryViewHolder) firstChild.getTag();
                    if (viewHolder != null) {
                        id = viewHolder.entryId;
                    }
                }
            }
        }
        // Requeries the cursor, so the top entry must be captured before this call and looked up
        // again after it.
        super.onContentChanged();

        if (id != -1 && listView != null) {
            Cursor c = getCursor();
            if (c != null && !c.isClosed() && c.moveToFirst()) {
                // A linear scan finds the entry's new cursor index, stopping at the first match.
                int index = 0;
                do {
                    if (c.getInt(idColumn) == id) {
                        if (index != visible) {
                            // Example: the entry was at index 5 and new rows push it to 8, so
                            // row_delta 3 moves the selection three rows down from the current
                            // first position.
                            int row_delta = index - visible;
                            int pos = listView.getFirstVisiblePosition() + row_delta;
                            View firstChild = listView.getChildAt(0);
                            // Keeps the top row's partial scroll, so a row sitting 20 pixels above
                            // the top stays at -20.
                            int offset = firstChild != null ? firstChild.getTop() : 0;
                            listView.setSelectionFromTop(pos, offset);
                        }
                        break;
                    }
                    ++index;
                } while (c.moveToNext());
            }
        }
    }
}
