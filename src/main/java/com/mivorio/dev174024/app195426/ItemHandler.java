/*
 * Turns one parsed feed item into a database row. Once the item has gathered data, empty fields
 * are filled from fallbacks and a plain-text summary is derived. A thumbnail is fetched and
 * downsampled, and the row is inserted through the item's content resolver. A decoded thumbnail is
 * then written as JPEG into the new row's stream. A failure while fetching the thumbnail only
 * blanks the thumb value, and a failure while writing it is ignored.
 */
package com.mivorio.dev174024.app195426;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.a.a.a.a;
import com.a.a.a.c;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

final class ItemHandler extends a {
    final EntryParser parser;

    ItemHandler(EntryParser parser, c type, String xPath, String... fields) {
        super(type, xPath, fields);
        this.parser = parser;
    }

    @Override
    public final void a(boolean start, Object item) {
        RssItem rssItem = (RssItem) item;
        if (start) {
            // At the item's start it is reset; at its end it is written.
            rssItem.reset();
        } else if (rssItem.hasData) {
            ContentValues values = new ContentValues();
            // The encoded text fills description and content only where those are null or empty.
            if ((rssItem.description == null || rssItem.description.equals("")) && rssItem.encoded != null && !rssItem.encoded.equals("")) {
                rssItem.description = rssItem.encoded;
            }
            if ((rssItem.content == null || rssItem.content.equals("")) && rssItem.encoded != null && !rssItem.encoded.equals("")) {
                rssItem.content = rssItem.encoded;
            }
            // When pubDate equals the item's uuid, a non-empty updated value takes its place;
            // pubDate must be non-null here, since equals is called on it.
            if (rssItem.pubDate.equals(rssItem.uuid) && rssItem.updated != null && !rssItem.updated.equals("")) {
                rssItem.pubDate = rssItem.updated;
            }
            values.put("title", rssItem.title);
            values.put("link", rssItem.link);
            values.put("media_link", rssItem.mediaLink);
            values.put("description", rssItem.description);
            values.put("content", rssItem.content);
            values.put("channel_id", rssItem.rowId);
            values.put("pubdate", rssItem.pubDate);
            values.put("updated", rssItem.updated);
            values.put("thumb", rssItem.thumb);
            // The summary starts from description, or from content when description is null or
            // empty.
            String description = rssItem.description;
            String summaryText = rssItem.content;
            if (description == null || description.equals("")) {
                description = summaryText;
            }
            // Jsoup reduces the HTML to the body's visible text, so tags and entities do not reach
            // the summary.
            Document doc = Jsoup.parse(description);
            if (doc == null) {
                doc = Jsoup.parseBodyFragment(description);
            }
            if (doc != null) {
                description = doc.body().text();
            }
            // Cut to the first 300 characters, so a 1000-character text keeps characters 0 to 299.
            String summary = description.length() > 300 ? description.substring(0, 300) : description;
            values.put("summary", summary);
            Bitmap bitmap = null;
            if (rssItem.thumb != null && !rssItem.thumb.equals("")) {

                InputStream content = null;
                InputStream inStream = null;
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // The first pass reads only the image bounds, so no pixel memory is allocated.
                    options.inJustDecodeBounds = true;

                    content = (InputStream) new URL(rssItem.thumb).getContent();
                    inStream = new BufferedInputStream(content, 4096);
                    BitmapFactory.decodeStream(new SkipSafeInputStream(inStream), null, options);
                   
                    // BitmapFactory reports -1 when the bounds could not be read; options is then
                    // nulled, so the second pass decodes at full size with defaults.
                    if (options.outWidth != -1 && options.outHeight != -1) {
                    	// Measures along whichever side is further from 100 pixels, choosing
                    	// height on a tie.
                    	final boolean useHeight = Math.abs(options.outHeight - 100) >= Math.abs(options.outWidth - 100);
                        // Downsample large images by a power of two towards about 100 pixels
                        int size = options.outWidth * options.outHeight;
                        // Only images of at least 40,000 pixels are shrunk. Example: 800 by 600
                        // compares 500 against 700, so it uses width: 800/100 is 8, the sample
                        // size is 8, and the result is 100 by 75.
                        if(size >= (200*200)){
                        	// Both branches divide as integers before widening, so 250 becomes 2,
                        	// not 2.5.
                        	double newSize = useHeight ? (double) (options.outHeight / 100) : options.outWidth / 100;
                        	// Rounds newSize down to a power of two: 5 gives 2^2 = 4, 3 gives 2,
                        	// and 8 stays 8.
                        	options.inSampleSize =   (int) Math.pow(2.0D, Math.floor(Math.log(newSize) / Math.log(2.0D)));
                        }                      
                        // Cleared so the second pass returns pixels at the chosen sample size.
                        options.inJustDecodeBounds = false;

                    } else {
                        options = null;
                    }

                    // The first stream was used up by the bounds pass, so the URL is opened again
                    // for the real decode.
                    inStream.close();
                    if (content != null) {
                        content.close();
                    }

                    content = (InputStream) new URL(rssItem.thumb).getContent();
                    inStream = new BufferedInputStream(content, 4096);
                    bitmap = BitmapFactory.decodeStream(new SkipSafeInputStream(inStream), null, options);

                    // An undecodable image blanks the stored thumb, so the adapter shows its
                    // default icon instead of starting a loader.
                    if (bitmap == null) {
                        values.put("thumb", "");
                    }
                    inStream.close();
                    if (content != null) {
                        content.close();
                    }

                } catch (Exception e) {
                	// Any failure while fetching or decoding also blanks thumb, and only the raw
                	// content stream is closed here.
                	values.put("thumb", "");
                    try {
                        if (content != null) {
                            content.close();
                        }
                    } catch (Exception e1) {
                    }
                }
            }

            // Insert returns the new row's URI, which is then used to open the stream the bitmap
            // is written to.
            Uri entryRow = rssItem.resolver.insert(EntriesContract.CONTENT_URI, values);
            if (bitmap != null) {
                try {
                    OutputStream os = rssItem.resolver.openOutputStream(entryRow, "w");
                    // Stored as JPEG at quality 50 only after the row exists, so a failed write
                    // leaves the row without image data.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 50, os);
                    os.flush();
                    os.close();
                } catch (Exception e) {
                }
            }
        }
    }
}
