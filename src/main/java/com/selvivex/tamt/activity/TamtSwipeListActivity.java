/*
 * Builds a screen where a swiping image strip sits as a header above a scrolling list, and one
 * download feeds both. onCreate inflates the strip and adds it to the list as a header. It wires a
 * list controller and a swipe controller as click listeners, and it keeps a row of status
 * indicators in step with the selected image. registerDownload then passes both controllers to one
 * feed download, so each of them receives the same feed.
 */
package com.selvivex.tamt.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.selvivex.tamt.R;
import com.selvivex.tamt.TamtHandler;
import com.selvivex.tamt.TamtListViewController;
import com.selvivex.tamt.TamtSwipeViewController;
import com.selvivex.tamt.data.AppItem;
import com.selvivex.tamt.data.io.TamtHelper;
import com.selvivex.tamt.view.adapter.TamtSwipeImageAdapter;

import java.util.ArrayList;

/**
 * 
 *         Swipe Mode
 *         Swipe through images above a list
 * 
 */
public class TamtSwipeListActivity extends TamtActivity {

	protected ListView listView;
	protected Gallery gallery;
	protected LinearLayout statusBar;
	protected TamtSwipeImageAdapter imageAdapter;
	/**
	 * Index in statusBar of the indicator currently shown as active; it starts at 0, so the first
	 * selection replaces child 0.
	 */
	protected int oldPosition = 0;
	protected LayoutInflater mInflater;
	protected TamtListViewController controller;
	protected TamtSwipeViewController swipeController;

	public TamtSwipeListActivity() {
		super();
		layoutResource = R.layout.tamt_swipelistview;		
	}
	
	/**
	 * Adds the inflated swipe frame as a list header, then looks up the gallery and status bar
	 * inside that header.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		listView = (ListView) findViewById(android.R.id.list);

		mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		FrameLayout fl = (FrameLayout) mInflater.inflate(R.layout.tamt_swipe_framelayout, null);

		// Header views must be added before an adapter is set on the list, which the list
		// controller does once the feed registered below arrives.
		listView.addHeaderView(fl);


		gallery = (Gallery) fl.findViewById(R.id.tamtSwipe);
		statusBar = (LinearLayout) fl.findViewById(R.id.TamtSwipeStatusBar);

		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView parent, View v, int position, long id) {
				Toast.makeText(TamtSwipeListActivity.this, "" + position, Toast.LENGTH_SHORT).show();
			}
		});

		// The extra is read as a string and parsed, so a missing extra (null) or any value other
		// than "true" (case ignored) gives false and dates stay hidden.
		boolean showDate = Boolean.parseBoolean(getIntent().getStringExtra(PACKAGE + "." + AppItem.SHOWDATE));
		controller = new TamtListViewController(this, listView, "standard", R.layout.tamt_list_item, showDate);
		listView.setOnItemClickListener(controller);		
		swipeController = new TamtSwipeViewController(this, gallery, "swipe");
		// A gallery holds a single click listener, so this replaces the toast listener set above
		// and taps go to the swipe controller.
		gallery.setOnItemClickListener(swipeController);

		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Removes the child at the previously selected index and inserts a newly inflated
				// active indicator at the new index; position must be a valid insert index for
				// statusBar after that removal.
				statusBar.removeViewAt(oldPosition);
				statusBar.addView(mInflater.inflate(R.layout.tamt_swipe_status_active, null), position);
				oldPosition = position;
			}
			
			
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		registerDownload();
	}	
	
	/**
	 * Puts both controllers in one listener list so a single download of url fills the list and
	 * the gallery; it must run after both controllers are created, as onCreate does.
	 */
	protected void registerDownload() {
		ArrayList<TamtHandler> listeners = new ArrayList<TamtHandler>();
		listeners.add(controller);		
		listeners.add(swipeController);

		feedDownloader = TamtHelper.registerTamtDownload(url, listeners);

	}
}
