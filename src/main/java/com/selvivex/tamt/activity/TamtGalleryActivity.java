/*
 * Shows a strip of thumbnails and one large image for a gallery feed. onCreate wires the strip and
 * starts a GalleryDownloader on the URL extra. galleryDataAvailable stores the image list, starts
 * AddImageTask to load thumbnails one by one into the adapter, and starts ShowImageTask for the
 * first large image. Choosing a thumbnail replaces the running large-image load. The adapter's
 * count and the gallery list share positions, and onResume relies on this when it restarts
 * thumbnail loading cut short by onPause.
 */
package com.selvivex.tamt.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;

import com.selvivex.tamt.R;
import com.selvivex.tamt.TamtGalleryController;
import com.selvivex.tamt.data.GalleryFeedListener;
import com.selvivex.tamt.data.Image;
import com.selvivex.tamt.data.io.DataUtil;
import com.selvivex.tamt.data.io.GalleryDownloader;
import com.selvivex.tamt.view.adapter.TamtGalleryImageAdapter;

import java.util.ArrayList;

public class TamtGalleryActivity extends TamtActivity implements GalleryFeedListener {

	public static final String 		PACKAGE = TamtGalleryActivity.class.getPackage().getName();

	private TamtGalleryImageAdapter	imageAdapter;
	private ArrayList<Image> 		gallery;

	private ImageView 				imgView;

	/**
	 * Size passed to DataUtil.getBitmap: 100 for thumbnails, 300 for the large image.
	 */
	private static final int 		REQUIRED_SIZE 			= 100;
	private static final int 		REQUIRED_SIZE_HIGHRES 	= 300;

	/**
	 * Hides TamtActivity.URL but resolves to the same key, since both classes share a package.
	 */
	public static final String 		URL 				= PACKAGE + ".url";

	TamtGalleryController 			controller = new TamtGalleryController();

	private ShowImageTask 			showImageTask;
	private AddImageTask 			addImageTask;

	public TamtGalleryActivity() {
		layoutResource = R.layout.tamt_gallery;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		imgView = (ImageView) findViewById(R.id.GalleryImageView);
		info.setVisibility(View.GONE);
		share.setVisibility(View.VISIBLE);
		
		imageAdapter = new TamtGalleryImageAdapter(this);

		Gallery galleryView = (Gallery) findViewById(R.id.Gallery);
		galleryView.setAdapter(imageAdapter);
		galleryView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView parent, View v, int position, long id) {
				// Cancelling the earlier load stops its onPostExecute, so a slow old image cannot
				// replace the newly chosen one.
				if (showImageTask != null) showImageTask.cancel(true);
				showImageTask = new ShowImageTask();
				showImageTask.execute(gallery.get(position).mHighResUrl);
			}
		});

		// Selection callbacks wait until a fling stops, so flinging past images does not start a
		// load for each one.
		galleryView.setCallbackDuringFling(false);
		galleryView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (showImageTask != null) showImageTask.cancel(true);
				showImageTask = new ShowImageTask();
				showImageTask.execute(gallery.get(position).mHighResUrl);
			}

			@Override 
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});


		// load feed
		GalleryDownloader dl = new GalleryDownloader(this);
		dl.execute(getIntent().getStringExtra(TamtGalleryActivity.URL));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Thumbnail loading stopped by onPause goes on from the first image not yet in the strip.
		if (addImageTask != null && addImageTask.isCancelled()) {
			// For example, with 10 images and 4 thumbnails already in the adapter, only the images
			// at positions 4 to 9 are loaded again.
			ArrayList<String> thumbUrls = new ArrayList<String>();
			for (Image i : gallery.subList(imageAdapter.getCount(), gallery.size())) {
				thumbUrls.add(i.mThumbUrl);
			}
			addImageTask = new AddImageTask();
			addImageTask.execute(thumbUrls.toArray(new String[0]));
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops thumbnail loading when the screen is paused, until onResume; the loop checks
		// isCancelled between images.
		if (addImageTask != null) {
			addImageTask.cancel(true);
		}
	}

	class ShowImageTask extends AsyncTask<String, Void, Bitmap> {
		@Override
		protected Bitmap doInBackground(String... url) {
			return DataUtil.getBitmap(url[0], REQUIRED_SIZE_HIGHRES);
		}

		@Override
		protected void onPostExecute(final Bitmap bitmap) {
			imgView.setImageBitmap(bitmap);
		}
	}

	class AddImageTask extends AsyncTask<String, Bitmap, Void> {
		@Override
		protected Void doInBackground(String... urls) {
			for (String url : urls) {
				// A bitmap downloaded while the cancel arrives is not shown, because AsyncTask
				// skips progress updates after cancellation. The adapter therefore holds only
				// complete leading positions.
				if (isCancelled()) break;
				Bitmap bitmap = DataUtil.getBitmap(url, REQUIRED_SIZE);
				publishProgress(bitmap);
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(Bitmap... bitmap) {
			// Bitmaps are appended in feed order, keeping each adapter position equal to its
			// gallery position.
			imageAdapter.addItem(bitmap[0]);
			imageAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void galleryDataAvailable(ArrayList<Image> gallery) {
		this.gallery = gallery;
		ArrayList<String> thumbUrls = new ArrayList<String>();
		for (Image i : gallery) {
			thumbUrls.add(i.mThumbUrl);
		}
		addImageTask = new AddImageTask();
		addImageTask.execute(thumbUrls.toArray(new String[0]));

		// An empty feed loads no thumbnails and no large image.
		Image i = gallery.isEmpty() ? null : gallery.get(0);
		if (i!= null) {
			showImageTask = new ShowImageTask();
			showImageTask.execute(i.mHighResUrl);
		}
	}
}
