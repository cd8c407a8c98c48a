/*
 * Root of a parsed feed, holding its sections in document order. It flattens them into thumbnail
 * URLs and into one list of post maps.
 */
package com.selvivex.tamt.data;

import java.util.ArrayList;
import java.util.HashMap;

public class Feed implements TamtObject{
	public static final String TAG = "feed";
	public static final String ATTRIBUTE_NAME = "name";
	
	public ArrayList<Section> sections = new ArrayList<Section>();
	public String name;
	public String url;
	private ArrayList<String> thumbs;
	
	public Feed() {		
	}
	
	/**
	 * Built on the first call and cached, so sections added after that call do not show up in
	 * later results.
	 */
	public ArrayList<String> getThumbList() {			
		if (thumbs == null) {
			thumbs = new ArrayList<String>();
			for (Section s : sections) {
				thumbs.addAll(s.getThumbList());
			}			
			return thumbs;
		}else{
			return thumbs;
		}
	}

	/**
	 * Rebuilt on each call by joining every section's post maps in section order.
	 */
	public ArrayList<HashMap<String, String>> getList() {
		ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();		
		for (Section s : sections) {
			list.addAll(s.getList());
		}
		return list;
	}

}
