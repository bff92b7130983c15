/*
 * Maps four content URIs onto two SQLite tables opened through DatabaseHelper: channels and
 * entries, each as a whole table or as a single row. Every call first resolves the URI with match,
 * which throws for anything else. For single-row URIs, rowSelection and rowArgs put the row id in
 * front of the caller's selection and arguments. Changes notify observers of the given URI, and
 * query registers its cursor on that URI. openFile stores a thumbnail path in the row before
 * handing the file to openFileHelper.
 */
package com.mivorio.dev174024.app195426;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Channels and entries of the feeds, kept by DatabaseHelper. An entry's thumbnail is a file in the
 * cache folder, opened through entries/# and named by the entry's _data column.
 */
public class RSSFeedProvider extends ContentProvider {
    private static final String AUTHORITY = "com.mivorio.dev174024.app195426.provider.RSSFeed";
    private static final int CHANNELS = 1;
    private static final int CHANNEL_ID = 2;
    private static final int ENTRIES = 3;
    private static final int ENTRY_ID = 4;
    /**
     * The codes are ordered so that those below ENTRIES are channel URIs, which table and getType
     * rely on.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        uriMatcher.addURI(AUTHORITY, "channels", CHANNELS);
        uriMatcher.addURI(AUTHORITY, "channels/#", CHANNEL_ID);
        uriMatcher.addURI(AUTHORITY, "entries", ENTRIES);
        uriMatcher.addURI(AUTHORITY, "entries/#", ENTRY_ID);
    }

    private DatabaseHelper dbHelper;

    private static int match(Uri uri) {
        int match = uriMatcher.match(uri);
        if (match == UriMatcher.NO_MATCH) {
            // An unknown URI fails at once with IllegalArgumentException rather than falling
            // through to a table.
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return match;
    }

    private static boolean isRow(Uri uri) {
        int match = match(uri);
        return match == CHANNEL_ID || match == ENTRY_ID;
    }

    private static String table(int match) {
        return match < ENTRIES ? "rssfeed_channel" : "rssfeed_entry";
    }

    /** Narrows the selection to the row that a .../# URI names. */
    private static String rowSelection(Uri uri, String selection) {
        if (!isRow(uri)) {
            return selection;
        }
        // For entries/7 with selection read=1 the result is _id=? AND (read=1); the brackets keep
        // an OR in the caller's selection from escaping the id test.
        return TextUtils.isEmpty(selection) ? "_id=?" : "_id=? AND (" + selection + ")";
    }

    private static String[] rowArgs(Uri uri, String[] selectionArgs) {
        if (!isRow(uri)) {
            return selectionArgs;
        }
        ArrayList<String> args = new ArrayList<String>();
        // The id goes first so it binds to the _id=? that rowSelection puts at the front; caller
        // arguments follow in their own order.
        args.add(uri.getLastPathSegment());
        if (selectionArgs != null) {
            args.addAll(Arrays.asList(selectionArgs));
        }
        return args.toArray(new String[args.size()]);
    }

    private void notifyChange(Uri uri) {
        getContext().getContentResolver().notifyChange(uri, null);
    }

    @Override
    public boolean onCreate() {
        dbHelper = new DatabaseHelper(getContext());
        return true;
    }

    /**
     * Entries come newest first unless the caller gives an order.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int match = match(uri);
        // Only the entries list gets the default; entries/# and channel queries keep the caller's
        // order, even when it is null.
        if (sortOrder == null && match == ENTRIES) {
            sortOrder = "pubdate DESC";
        }
        Cursor cursor = dbHelper.getReadableDatabase().query(table(match), projection,
                rowSelection(uri, selection), rowArgs(uri, selectionArgs), null, null, sortOrder);
        // Lets the cursor observe notifyChange calls made for this URI.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return (isRow(uri) ? "vnd.android.cursor.item/" : "vnd.android.cursor.dir/")
                + (match(uri) < ENTRIES ? "vnd.rssfeed.channel" : "vnd.rssfeed.entry");
    }

    /**
     * A channel whose link is known keeps its row, and an entry stored again for the same channel
     * and link updates its row; either way the URI of that row is returned.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int match = match(uri);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor;
        if (match == CHANNELS) {
            cursor = db.query(table(match), new String[] { "_id" }, "link=?",
                    new String[] { values.getAsString("link") }, null, null, null);
        } else {
            cursor = db.query(table(match), new String[] { "_id" }, "channel_id=? AND link=?",
                    new String[] { values.getAsString("channel_id"), values.getAsString("link") }, null, null, null);
        }
        // -1 marks that no row with this link exists yet.
        long id = cursor.moveToFirst() ? cursor.getLong(0) : -1;
        cursor.close();
        if (id == -1) {
            // SQLiteDatabase.insert also returns -1 when the insert fails, and that value is then
            // appended to the returned URI.
            id = db.insert(table(match), null, values);
            notifyChange(uri);
        } else if (match == ENTRIES) {
            db.update(table(match), values, "_id=?", new String[] { Long.toString(id) });
            notifyChange(uri);
        }
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = dbHelper.getWritableDatabase().delete(table(match(uri)),
                rowSelection(uri, selection), rowArgs(uri, selectionArgs));
        notifyChange(uri);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = dbHelper.getWritableDatabase().update(table(match(uri)), values,
                rowSelection(uri, selection), rowArgs(uri, selectionArgs));
        notifyChange(uri);
        return count;
    }

    /**
     * Opening an entry for writing gives it a file in the cache folder that DatabaseHelper clears.
     */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Only a single entry row can have a file; channel URIs and the entries list are refused.
        if (match(uri) != ENTRY_ID) {
            throw new FileNotFoundException(uri.toString());
        }
        if (mode.contains("w")) {
            File cacheDir = new File(Environment.getExternalStorageDirectory() + "/Android/data/com.mivorio.dev174024.app195426/cache");
            cacheDir.mkdirs();
            ContentValues values = new ContentValues();
            // The file is named by the entry id, so entries/12 writes to 12.jpg, and a second
            // write to the same entry reuses that file.
            values.put("_data", new File(cacheDir, uri.getLastPathSegment() + ".jpg").getPath());
            update(uri, values, null, null);
        }
        // openFileHelper looks the path up in the row's _data column, so the update above must
        // come before it; a read of an entry whose _data was never set has no path to open.
        return openFileHelper(uri, mode);
    }
}
