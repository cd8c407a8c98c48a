/*
 * One feed section with its type and name attributes and its posts in document order. It flattens
 * the posts into thumbnail URLs and into post maps, which Feed joins across all its sections.
 */
package com.selvivex.tamt.data;

import java.util.ArrayList;
import java.util.HashMap;

public class Section implements TamtObject {
	public static final String ATTRIBUTE_TYPE = "type";
	public static final String ATTRIBUTE_NAME = "name";
	public static final String TAG = "section";
	
	public ArrayList<BasicTamtFeedItem> posts = new ArrayList<BasicTamtFeedItem>();
	public String type;
	public String name;

	public Section() {
	}

	public ArrayList<String> getThumbList() {
		ArrayList<String> thumbs = new ArrayList<String>();
		for(BasicTamtFeedItem h : posts) {
			thumbs.addAll(h.getThumbList());
		}
		return thumbs;
	}

	/**
	 * Adds each post's own subTags map, not a copy, so changes made through the returned list
	 * reach the posts.
	 */
	public ArrayList<HashMap<String, String>> getList() {
		ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		for(BasicTamtFeedItem ht : posts) {
			list.add(ht.subTags);
		}
		return list;				
	}

	

}
