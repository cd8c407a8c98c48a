/*
 * Base for one feed post. It stores the text of each recognized field element in subTags under the
 * element name, and TAG holds the post's own element name.
 */
package com.selvivex.tamt.data;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class BasicTamtFeedItem {
	public final String TAG;
	public static final String TAG_TEXTAREA = "textarea";
	public static final String TAG_TEXTFIELD = "textfield";
	public static final String TAG_DATE = "date";
	public static final String TAG_IMAGE = "image";
	public static final String TAG_URL = "url";
	public HashMap<String, String> subTags = new HashMap<String, String>();

	public BasicTamtFeedItem(String tag) {
		TAG = tag;
	}
	
	/**
	 * Returns a new list holding at most the "image" value, so posts without an image add nothing
	 * to thumbnail lists.
	 */
	public ArrayList<String> getThumbList(){
		ArrayList<String> thumbs = new ArrayList<String>();
		String imageURL = subTags.get(TAG_IMAGE);
		if(null != imageURL){
			thumbs.add(imageURL);
		}
		
		return thumbs;
	}
		
}
