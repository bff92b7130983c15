/*
 * Remembers the rel and type values that arrive with codes 0 and 1. On code 2 it records obj as
 * lastHref and stores it as the item's link when the remembered type and rel allow it.
 */
package com.mivorio.dev174024.app195426;

import com.a.a.a.a;
import com.a.a.a.c;

final class LinkHandler extends a {
    /**
     * Rel and type start as empty strings, not null, so an href that arrives before either is set
     * is rejected; they are never reset, so values carry over to later calls.
     */
    private String lastHref = "";
    private String rel = "";
    private String type = "";
    final ParentHandler parent;

    LinkHandler(ParentHandler parent, c type, String xPath, String... fields) {
        super(type, xPath, fields);
        this.parent = parent;
    }

    @Override
    public final void a(int what, String obj, Object item) {
        RssItem rssItem = (RssItem) item;
        switch (what) {
            case 2:
                lastHref = obj;
                // Only HTML links with rel "self" or "alternate" are used as the entry link
                if (((type == null) || type.equals("text/html")) && ((rel == null) || rel.equals("self") || rel.equals("alternate"))) {
                    rssItem.setField("link", obj);
                    return;
                }
                return;
            case 0:
                rel = obj;
                return;
            case 1:
                type = obj;
                return;
            default:
        }
    }
}
