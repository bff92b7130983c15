/*
 * Base for feed format mappings. Subclasses supply the item base path and the namespaces, and the
 * add methods append attribute and character mappings under that path to a shared list. Path steps
 * put a bracketed namespace before the local name, and media group paths are derived from the base
 * path.
 */
package com.mivorio.dev174024.app195426;

import com.a.a.a.a;
import com.a.a.a.c;

import java.util.ArrayList;
import java.util.Map;

abstract class RssItemMapping {

	RssItemMapping() {
	}

	public abstract String getBasePath();

	/**
	 * The content mapping lists url first and format second, matching positions 0 and 1 in
	 * MediaContentMapping, so changing that order breaks media_link.
	 */
	public void addMediaMappings(ArrayList<a> items) {
		
		// Mapping of the media group thumbnail
		items.add(new MediaThumbMapping(this, c.ATTRIBUTE, getGroupPath()
				+ "/" + "[http://search.yahoo.com/mrss/]thumbnail",
				"url"));
		
		a mediaContentMapping = new MediaContentMapping( this,
				c.ATTRIBUTE,
				getGroupPath() + "/" + "[" + "http://search.yahoo.com/mrss/"
						+ "]content", "url",
				"[" + "http://gdata.youtube.com/schemas/2007" + "]format");
		items.add(mediaContentMapping);
		EntryParser.addCharacterField(items, "updated", getGroupPath()+ "/[http://gdata.youtube.com/schemas/2007]uploaded");
		EntryParser.addCharacterField(items, "description", getGroupPath()+ "/[http://search.yahoo.com/mrss/]description");
	}
	
	/**
	 * The plain thumbnail is always added and the group thumbnail only when hasMediaGroup is true;
	 * both write thumb, so when both match the later call wins.
	 */
	public void addThumbMappings(ArrayList<a> items, boolean hasMediaGroup) {
		
		items.add(new ThumbUrlMapping(this, c.ATTRIBUTE,
				getBasePath() + "/" + "[http://search.yahoo.com/mrss/]thumbnail", "url"));
		
		if (hasMediaGroup)
		{
			GroupThumbUrlMapping groupThumbNailUrl = new GroupThumbUrlMapping(this,
					c.ATTRIBUTE, getGroupPath()+ "/" + "[http://search.yahoo.com/mrss/]thumbnail",
					"url");
			items.add(groupThumbNailUrl);
		}
	}
	
	/**
	 * By default adds nothing.
	 */
	public void addItemMappings(ArrayList<a> items) {
	}
	
	public abstract Map getNamespaces();
	
	public String getGroupPath() {
		return getBasePath() + "/[http://search.yahoo.com/mrss/]group";
	}
	
}
