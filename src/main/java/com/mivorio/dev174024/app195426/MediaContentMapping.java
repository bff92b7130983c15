/*
 * Collects two attribute values of one media content element and writes the stored link into
 * media_link only when the second value qualifies.
 */
package com.mivorio.dev174024.app195426;

import com.a.a.a.a;
import com.a.a.a.c;

final class MediaContentMapping extends a {
	final RssItemMapping owner;

	/**
	 * Holds the value from position 0 until position 1 arrives; if position 1 comes first,
	 * whatever link an earlier call stored is used.
	 */
	private String link;
	private String type;

	MediaContentMapping(RssItemMapping rssItemMapping, c type, String xPath, String... fields) {
		super(type, xPath, fields);
		this.owner = rssItemMapping;
		this.link = "";
		this.type = "";
	}
	
	@Override
	public final void a(int position, String value, Object target) {
		RssItem item = (RssItem)target;
		switch (position) {
		case 0:
			this.link = value;
			return;
		case 1:
			this.type = value;
			// format 5 marks the embeddable media link
			if (this.type != null && this.type.equals("5")) {
				item.setField("media_link", this.link);
			}
			return;
		default:
			return;
		}
	}
}
