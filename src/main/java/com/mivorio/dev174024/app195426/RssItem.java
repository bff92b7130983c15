/*
 * Accumulates one feed entry's fields as a parser reports them. setField routes each value by its
 * id and resolves links against an xml:base built from the feed URL and nested base values. reset
 * clears the entry for reuse, keeping the uuid and the feed base.
 */
package com.mivorio.dev174024.app195426;

import android.content.ContentResolver;

public final class RssItem {
    boolean hasData;
    ContentResolver resolver;
    long rowId;
    String title, link, mediaLink, description, content, pubDate, thumb, uuid, updated, encoded;
    private String baseUrl; // path of the current xml:base
    private String feedBaseUrl; // feed URL without a trailing file name
    
    RssItem(ContentResolver resolver, long rowId) {
        this.resolver = resolver;
        this.rowId = rowId;
        // Created once per instance and kept across reset, which also uses it as the default
        // pubDate.
        uuid = FeedUtils.newUuid();
        reset();
        this.feedBaseUrl = "";
    }

    public final void reset() {
        title = "";
        link = "";
        mediaLink = "";
        thumb = "";
        description = "";
        content = "";
        pubDate = this.uuid;
        updated = "";
        encoded = "";
        baseUrl = "";
        hasData = true;
    }
    
    public final void setField(String fieldId, String str) {
        if (fieldId == "title") {
            this.title = str;
        } else if (fieldId == "link") {
        	if (str.startsWith("/")) str = str.substring(1);
			
        	if (str != null) {
				// Relative values are joined to baseUrl, while values containing a scheme are kept
				// as given; baseUrl a/b with /c.html gives a/b/c.html.
				if (!baseUrl.equals("") && str.indexOf("http://") == -1 && str.indexOf("https://") == -1) {
					this.link = baseUrl + "/" + str;
				} else {
					this.link = str;
				}
			}
			
			// strip NUL characters from the link
			this.link = this.link.replaceAll("\0", "");
		} else if (fieldId == "media_link") {
			if (str.startsWith("/")) str = str.substring(1);

			if (str != null) {

				if (!baseUrl.equals("") && str.indexOf("http://") == -1 && str.indexOf("https://") == -1) {
					this.mediaLink = baseUrl + "/" + str;
				} else {
					this.mediaLink = str;
				}
			}

			mediaLink = mediaLink.replaceAll("\0", "");

		} else if (fieldId == "description") {
        	// Repeated chunks are joined with a single space, so foo followed by bar gives foo
        	// bar.
        	if (!(this.description.equals(""))) this.description += " ";
        	this.description += str;
        } else if (fieldId == "content") {
        	if (!(this.content.equals(""))) this.content += " ";
        	this.content += str;
        } else if (fieldId == "pubdate") {
        	this.pubDate = FeedUtils.normalizeDate(str);
        } else if (fieldId == "updated") {
        	this.updated = FeedUtils.normalizeDate(str);
		} else if (fieldId == "thumb") {
			this.thumb = str;
		} else if (fieldId == "encoded") {
			this.encoded = str;
		} else if (fieldId == "xmlbase") {
			if (str.startsWith("/")) str = str.substring(1);
			if (str.endsWith("/")) str = str.substring(0, str.length() - 1);

			// Each base is trimmed of edge slashes and appended to the current one, and the first
			// is prefixed by the feed base when that is set; feed base x/feed, then a/, then b
			// gives x/feed/a/b.
			if (baseUrl.equals("")) {
				if (!this.feedBaseUrl.equals("")) {
					this.baseUrl = this.feedBaseUrl + "/" + str;
				} else {
					this.baseUrl = str;
				}
			} else {
				this.baseUrl += ("/" + str);
			}
		} else if (fieldId == "feed_xmlbase") {
			// strip off the last component if it's not a folder
			int i = str.lastIndexOf("/");
			// Only a dot after the last slash marks a file name: x/feed/rss.xml becomes x/feed,
			// while x/feed/ only loses its trailing slash.
			if (i != -1 && str.indexOf(".", i) != -1) {
				str = str.substring(0, i);
			}

			if (str.endsWith("/")) str = str.substring(0, str.length() - 1);

			this.feedBaseUrl = str;

		}
    }
}
