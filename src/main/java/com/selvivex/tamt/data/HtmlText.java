/*
 * Feed post type for html_text elements; FeedHandler stores "html_text" as its type.
 */
package com.selvivex.tamt.data;

public class HtmlText extends BasicTamtFeedItem{

	public static final String TAG = "html_text";

	public HtmlText() {
		super(TAG);
	}
}
