/*
 * Maps RSS item elements to field names for EntryParser, and adds a media content url handler only
 * when media is enabled. Every path sits under /rss/channel/item, and namespaced elements are
 * written with the namespace URI in brackets before the local name.
 */
package com.mivorio.dev174024.app195426;

import com.a.a.a.c;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class RssItemFields extends RssItemMapping {
    private boolean mediaEnabled = false;

    public RssItemFields(boolean enabled){
    	mediaEnabled = enabled;    	
    }

    @Override
    public final Map getNamespaces() {
        // A new map is built on each call, so callers get their own copy to change.
        HashMap hm = new HashMap();
        hm.put("title", "/rss/channel/item/title");
        hm.put("link", "/rss/channel/item/link");
        hm.put("description", "/rss/channel/item/description");
        hm.put("pubdate", "/rss/channel/item/pubDate");
        hm.put("encoded", "/rss/channel/item/[http://purl.org/rss/1.0/modules/content/]encoded");
        hm.put("ITEM", "/rss/channel/item");
        return hm;
    }

    @Override
    public final void addItemMappings(ArrayList al) {
    	if(mediaEnabled){
    		// Reads the url attribute of the Media RSS content element, passed with c.ATTRIBUTE.
    		MediaLinkMapping mediaMapping = new MediaLinkMapping(this, c.ATTRIBUTE, "/rss/channel/item/[http://search.yahoo.com/mrss/]content", "url");
    		al.add(mediaMapping);           	
    	}
    }

    @Override
    public final String getBasePath() {
        return "/rss/channel/item";
    }
}
