/*
 * Its a(String, Object) override strips leading whitespace from body and stores the result in the
 * RssItem field named by text; trailing whitespace is kept.
 */
package com.mivorio.dev174024.app195426;

import com.a.a.a.a;
import com.a.a.a.c;

final class TextHandler extends a {
    final String text;

    TextHandler(c type, String xPath, String[] fields, String text) {
        super(type, xPath, fields);
        this.text = text;
    }

    @Override
    public final void a(String body, Object item) {
        RssItem rssItem = (RssItem) item;
        String value = body.replaceAll("^\\s+", "");
        rssItem.setField(text, value);
    }
}
