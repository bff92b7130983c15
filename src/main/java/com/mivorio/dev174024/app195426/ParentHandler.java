package com.mivorio.dev174024.app195426;

import com.a.a.a.c;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Paths for Atom entries. The entry link is an element with attributes, so it has no key here and
 * LinkHandler maps it instead.
 */
final class ParentHandler extends RssItemMapping {
    private static final String ATOM = "[http://www.w3.org/2005/Atom]";
    private static final String XML_BASE = "[http://www.w3.org/XML/1998/namespace]base";

    @Override
    public final Map getNamespaces() {
        HashMap hm = new HashMap();
        hm.put("title", getBasePath() + "/" + ATOM + "title");
        hm.put("description", getBasePath() + "/" + ATOM + "summary");
        hm.put("content", getBasePath() + "/" + ATOM + "content");
        hm.put("pubdate", getBasePath() + "/" + ATOM + "published");
        hm.put("updated", getBasePath() + "/" + ATOM + "updated");
        hm.put("ITEM", getBasePath());
        return hm;
    }

    @Override
    public final void addItemMappings(ArrayList al) {
        // rel, type and href are codes 0, 1 and 2 of LinkHandler.
        al.add(new LinkHandler(this, c.ATTRIBUTE, getBasePath() + "/" + ATOM + "link", "rel", "type", "href"));
        al.add(new XmlBaseHandler(this, c.ATTRIBUTE, getBasePath(), XML_BASE));
        al.add(new FeedXmlBaseHandler(this, c.ATTRIBUTE, "/" + ATOM + "feed", XML_BASE));
    }

    @Override
    public final String getBasePath() {
        return "/" + ATOM + "feed/" + ATOM + "entry";
    }
}
