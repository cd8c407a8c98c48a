/*
 * Callback that receives a list of Image objects through galleryDataAvailable.
 */
package com.selvivex.tamt.data;

import java.util.ArrayList;

public interface GalleryFeedListener {
	public void galleryDataAvailable(ArrayList<Image> value);
}
