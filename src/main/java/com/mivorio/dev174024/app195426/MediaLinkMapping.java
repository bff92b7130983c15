/*
 * Writes a matched value straight into the item's media_link, where RssItem resolves it against
 * the current base URL.
 */
package com.mivorio.dev174024.app195426;

import com.a.a.a.a;
import com.a.a.a.c;

final class MediaLinkMapping extends a {
	final RssItemFields owner;

	MediaLinkMapping(RssItemFields rssItemFields, c type, String xPath, String... fields) {
		super(type, xPath, fields);
		this.owner = rssItemFields;
	}
	
	@Override
	public final void a(int i, String value, Object target) {
		((RssItem)target).setField("media_link", value);
	}
}
