/*
 * List screen for a feed. It reads two string flags from prefixed extras, picks a title-only or
 * full row layout, and lets the controller handle row clicks. It then registers the feed download
 * for the url extra and keeps it in feedDownloader, so TamtActivity.onPause can cancel it.
 */
package com.selvivex.tamt.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.selvivex.tamt.R;
import com.selvivex.tamt.TamtListViewController;
import com.selvivex.tamt.data.AppItem;
import com.selvivex.tamt.data.io.TamtHelper;

public class TamtListActivity extends TamtActivity {

	protected TamtListViewController controller;
	protected ListView 				listView;
	protected SimpleAdapter 		adapter;
	
	public TamtListActivity() {
		layoutResource = R.layout.tamt_listview;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		listView = (ListView) findViewById(android.R.id.list);

		String hide = getIntent().getStringExtra(PACKAGE+ "." + AppItem.HIDEDESCRIPTION);
		String showDate = getIntent().getStringExtra(PACKAGE+ "." + AppItem.SHOWDATE);
		
		boolean date;
		if (showDate != null) {
			// parseBoolean is true only for "true" in any letter case; other text and a missing
			// extra both give false.
			date = Boolean.parseBoolean(showDate);
		} else {
			date = false;
		}

		if (hide != null && Boolean.parseBoolean(hide)) {
			controller = new TamtListViewController(this, listView, "standard", R.layout.tamt_list_item_only_title, date);
		} else {
			controller = new TamtListViewController(this, listView, "standard", R.layout.tamt_list_item, date);
		}

		listView.setOnItemClickListener(controller);
		
		feedDownloader = TamtHelper.registerTamtDownload(url, controller);
	}

	
	protected void registerDownload() {
		TamtHelper.registerTamtDownload(url, controller);
	}

}
