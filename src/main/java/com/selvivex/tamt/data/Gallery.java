/*
 * Feed post type for gallery elements; FeedHandler stores "gallery" as its type.
 */
package com.selvivex.tamt.data;

public class Gallery extends BasicTamtFeedItem {
	public static final String TAG = "gallery";
	
	public Gallery() {
		super(TAG);
	}

}
