/*
 * Its a override casts the item to RssItem, and when what is 0 and obj is non-null it stores obj
 * as the feed_xmlbase field. Every other call does nothing, and the parent is only kept.
 */
package com.mivorio.dev174024.app195426;

import com.a.a.a.a;
import com.a.a.a.c;

final class FeedXmlBaseHandler extends a {
    final ParentHandler parent;

    FeedXmlBaseHandler(ParentHandler parent, c type, String xPath, String... fields) {
        super(type, xPath, fields);
        this.parent = parent;
    }

    @Override
    public final void a(int what, String obj, Object item) {
        RssItem rssItem = (RssItem) item;
        switch (what) {
            case 0:
                if (obj != null) {
                    rssItem.setField("feed_xmlbase", obj);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
