/*
 * Maps a matched attribute value onto an RssItem's thumb field; RssItemMapping registers it for
 * the thumbnail inside the media group path.
 */
package com.mivorio.dev174024.app195426;

import com.a.a.a.a;
import com.a.a.a.c;

final class GroupThumbUrlMapping extends a {
	final RssItemMapping owner;

	GroupThumbUrlMapping(RssItemMapping rssItemMapping, c type, String xPath, String... fields) {
		super(type, xPath, fields);
		this.owner = rssItemMapping;
	}
	
	@Override
	public final void a(int position, String value, Object target) {
		((RssItem)target).setField("thumb", value);
	}
}
