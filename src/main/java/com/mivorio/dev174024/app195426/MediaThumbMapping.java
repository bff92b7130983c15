/*
 * Writes a matched attribute value into the item's thumb field; RssItemMapping registers it for
 * the media group thumbnail.
 */
package com.mivorio.dev174024.app195426;

import com.a.a.a.a;
import com.a.a.a.c;

final class MediaThumbMapping extends a {
	final RssItemMapping owner;

	MediaThumbMapping(RssItemMapping rssItemMapping, c type, String xPath, String... fields) {
		super(type, xPath, fields);
		this.owner = rssItemMapping;
	}
	
	@Override
	public final void a(int position, String value, Object target) {
		((RssItem)target).setField("thumb", value);
	}
}
