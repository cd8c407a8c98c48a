package com.selvivex.tamt.data;

/**
 * Simple Image representation
 *
 */
public class Image {
	public String mThumbUrl;
	public String mHighResUrl;

}
