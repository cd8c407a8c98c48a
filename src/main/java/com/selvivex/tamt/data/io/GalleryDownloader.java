package com.selvivex.tamt.data.io;

import com.selvivex.tamt.TamtHandler;
import com.selvivex.tamt.data.BasicTamtFeedItem;
import com.selvivex.tamt.data.Feed;
import com.selvivex.tamt.data.GalleryFeedListener;
import com.selvivex.tamt.data.Image;
import com.selvivex.tamt.data.Section;

import java.util.ArrayList;

/**
 * Downloads a gallery feed the way FeedDownloader does and hands its images on: each post's image
 * is the thumbnail, its url the large image. A failed download notifies nobody.
 */
public class GalleryDownloader extends FeedDownloader {
	private GalleryFeedListener listener;

	public GalleryDownloader(GalleryFeedListener listener) {
		// Passes no TamtHandler. The images reach only the listener given here.
		super(new ArrayList<TamtHandler>());
		this.listener = listener;
	}

	@Override
	protected void onPostExecute(Feed result) {
		// A null result is a failed download. It produces no callback, so the caller must not wait
		// for one.
		if (result != null) {
			ArrayList<Image> images = new ArrayList<Image>();
			// Posts of every section go into one flat list, in section order, then post order.
			for (Section s : result.sections) {
				for (BasicTamtFeedItem post : s.posts) {
					Image image = new Image();
					image.mThumbUrl = post.subTags.get(BasicTamtFeedItem.TAG_IMAGE);
					image.mHighResUrl = post.subTags.get(BasicTamtFeedItem.TAG_URL);
					images.add(image);
				}
			}
			// Also called with an empty list when the feed has sections but no posts.
			listener.galleryDataAvailable(images);
		}
	}
}
