/*
 * Creates and upgrades the SQLite database of channels and their entries, and trims over-full
 * channels every time a helper is built. The constructor opens the database writable straight
 * away, which runs onCreate or onUpgrade first. The trim then deletes each large channel's oldest
 * entries together with the media files they point to. Any version change other than one to two
 * drops both tables, empties the external cache folder and rebuilds the schema.
 */
package com.mivorio.dev174024.app195426;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import java.io.File;

final class DatabaseHelper extends SQLiteOpenHelper {
    DatabaseHelper(Context context) {
        // Version 2 is the schema that onCreate builds; a device still on version 1 goes through
        // the column-adding branch of onUpgrade.
        super(context, "rssfeed.db", null, 2);
        // Runs inside the constructor, so the database is opened, created or upgraded, and trimmed
        // before the helper is handed back.
        trimOldEntries();
    }

    /**
     * Deletes each file directly inside the app's cache folder on external storage; it does not
     * recurse, so a subfolder goes only if already empty, and a missing folder is skipped.
     */
    private static void clearCacheDirectory() {
        File cacheDir = new File(Environment.getExternalStorageDirectory() + "/Android/data/com.mivorio.dev174024.app195426/cache");
        if (cacheDir.isDirectory()) {
            String[] children = cacheDir.list();
            for (int i = 0; i < children.length; i++) {
                new File(cacheDir, children[i]).delete();
            }
        }
    }

    // Keeps only the newest 100 entries of every channel that has more than 200
    private void trimOldEntries() {
        SQLiteDatabase db = getWritableDatabase();
        Cursor channelCursor = null;
        // This outer cursor walks the channels, and column 0 is read as the channel _id because
        // _id is the first column of rssfeed_channel.
        Cursor entryCursor = db.rawQuery("SELECT * FROM rssfeed_channel", null);
        if (entryCursor != null && entryCursor.moveToFirst()) {
            do {
                long numEntries = DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM rssfeed_entry WHERE channel_id=" + entryCursor.getLong(0), null);
                // Example: a channel with 250 entries passes this test and loses its 150 oldest,
                // while one with 180 is left alone even though it holds more than 100.
                if (numEntries > 200) {
                    // Only one inner cursor is held at a time, so the previous channel's cursor is
                    // closed before it is replaced.
                    if (channelCursor != null) {
                        channelCursor.close();
                    }
                    // In SQLite, LIMIT -1 OFFSET 100 means no limit after skipping 100 rows, so
                    // this selects every entry past the 100 newest; pubdate is TEXT, so "newest"
                    // follows string order.
                    channelCursor = db.rawQuery("SELECT * FROM rssfeed_entry WHERE _id in( SELECT _id FROM rssfeed_entry WHERE channel_id=" + entryCursor.getLong(0)+" ORDER BY pubdate DESC LIMIT -1 OFFSET 100)", null);
                    if (channelCursor.moveToFirst()) {
                        do {
                            // Files named by a non-null _data value are deleted first, because the
                            // DELETE below removes the only record of those paths.
                            int mediaColumn = channelCursor.getColumnIndex("_data");
                            if (mediaColumn != -1 && !channelCursor.isNull(mediaColumn)) {
                                String mediaPath = channelCursor.getString(mediaColumn);
                                File mediaFile = new File(mediaPath);
                                if (mediaFile.exists()) {
                                    mediaFile.delete();
                                }
                            }
                        } while (channelCursor.moveToNext());
                    }
                    // Uses the same subquery as the select above, so the rows removed are the ones
                    // whose files were just deleted.
                    db.execSQL("DELETE FROM rssfeed_entry WHERE _id in( SELECT _id FROM rssfeed_entry WHERE channel_id=" + entryCursor.getLong(0) + " ORDER BY pubdate DESC LIMIT -1 OFFSET 100)");
                }
            } while (entryCursor.moveToNext());
        }
        if (entryCursor != null) {
            entryCursor.close();
        }
        if (channelCursor != null) {
            channelCursor.close();
        }
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // Title and link are UNIQUE, so a second channel sharing either value violates the
        // constraint; has_been_read and _data have no default and start as null.
        db.execSQL("CREATE TABLE rssfeed_channel (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT UNIQUE,link TEXT UNIQUE,last_update TEXT);");
        db.execSQL("CREATE TABLE rssfeed_entry (_id INTEGER PRIMARY KEY AUTOINCREMENT, channel_id INTEGER,title TEXT,description TEXT,summary TEXT,content TEXT,link TEXT,pubdate TEXT,updated TEXT,author TEXT,thumb TEXT,has_been_read boolean,media_link TEXT,_data TEXT);");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        assert newVersion == 2;
        // Going from 1 to 2 only adds media_link and keeps the stored data; an SQLException, for
        // example when the column already exists, is swallowed.
        if (oldVersion == 1 && newVersion == 2) {
            try {
                db.execSQL("ALTER TABLE rssfeed_entry ADD COLUMN media_link TEXT");
            } catch (SQLException e) {
            }
        } else {
            // Any other version pair discards all channels, entries and cached files, then
            // rebuilds both tables.
            db.execSQL("DROP TABLE IF EXISTS rssfeed_channel");
            db.execSQL("DROP TABLE IF EXISTS rssfeed_entry");
            clearCacheDirectory();
            onCreate(db);
        }
    }
}
