/*
 * Builds the list of handlers that pull an item's fields out of a feed. For each path the mapping
 * supplies, it adds a TextHandler that stores that element's text under a fixed field name, plus
 * an ItemHandler for the item element itself. The mapping then appends its own handlers. After
 * that it adds media handlers when full media is saved, or thumbnail handlers when only resized
 * thumbnails are wanted.
 */
package com.mivorio.dev174024.app195426;

import com.a.a.a.c;

import java.util.ArrayList;
import java.util.Map;

public final class EntryParser {
    /**
     * Wraps one field name and its path in a TextHandler with an empty field array and
     * c.CHARACTER, then appends it to al.
     */
    public static void addCharacterField(ArrayList al, String fieldName, String rssPath) {
        TextHandler textHandler = new TextHandler(c.CHARACTER, rssPath, new String[0], fieldName);
        al.add(textHandler);
    }

    public final void addItemFields(ArrayList al, RssItemMapping mapping, boolean resizeThumb, boolean saveFullMedia) {
        // Keys missing from the mapping's map are skipped, so a feed format only gets handlers for
        // the paths it declares; RssItemFields, for example, has no content or updated key.
        Map ns = mapping.getNamespaces();
        String path = (String) ns.get("title");
        if (path != null) {
            addCharacterField(al, "title", path);
        }
        path = (String) ns.get("link");
        if (path != null) {
            addCharacterField(al, "link", path);
        }
        path = (String) ns.get("description");
        if (path != null) {
            addCharacterField(al, "description", path);
        }
        path = (String) ns.get("content");
        if (path != null) {
            addCharacterField(al, "content", path);
        }
        path = (String) ns.get("pubdate");
        if (path != null) {
            addCharacterField(al, "pubdate", path);
        }
        path = (String) ns.get("updated");
        if (path != null) {
            addCharacterField(al, "updated", path);
        }
        path = (String) ns.get("encoded");
        if (path != null) {
            addCharacterField(al, "encoded", path);
        }
        path = (String) ns.get("ITEM");
        if (path != null) {
            // The ItemHandler gets this parser and the bare item path, with c.TAG.
            ItemHandler itemHandler = new ItemHandler(this, c.TAG, path);
            al.add(itemHandler);
        }
        mapping.addItemMappings(al);
        // saveFullMedia takes priority over resizeThumb, and when this branch falls through to the
        // thumb call its second argument is always true.
        if(saveFullMedia){
        	mapping.addMediaMappings(al);
        }else if(resizeThumb){
        	mapping.addThumbMappings(al, !saveFullMedia);
        }

    }
}
