/*
 * Shows one feed section as swipeable images in a Gallery, with a row of status markers and a
 * click handler that opens the matching detail screen. processTamt builds the image adapter from
 * the first section whose type equals the filter, then adds one status marker per adapter entry.
 * thumbsUpdate redraws the gallery when images arrive.
 */
package com.selvivex.tamt;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.LinearLayout;

import com.selvivex.tamt.activity.TamtActivity;
import com.selvivex.tamt.activity.TamtGalleryActivity;
import com.selvivex.tamt.activity.TamtWebview;
import com.selvivex.tamt.data.Feed;
import com.selvivex.tamt.data.Section;
import com.selvivex.tamt.view.adapter.TamtSwipeImageAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class TamtSwipeViewController extends TamtBaseController{

	private Gallery gallery;
	protected Context mContext;
	protected TamtActivity activity;
	private LayoutInflater mInflater;

	protected LinearLayout statusBar;
	
	public TamtSwipeViewController(TamtActivity activity,Gallery gallery,String typeFilter) {
		super(activity.getApplicationContext(), typeFilter);
		this.mContext = activity.getApplicationContext();
		this.gallery = gallery;
		this.activity = activity;
		this.mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void processTamt(Feed feed){
		// Only the first matching section is used; with a null or empty filter no adapter is set
		// here and the gallery keeps whatever adapter it had.
		for(Section s:feed.sections){
			if(typeFilter!=null && typeFilter.length()>0){
				if(s.type.equals(typeFilter)){
					setAdapter(s.getList());
					break;
				}
			}
		}
		
		// setup status bar
		statusBar = (LinearLayout) gallery.getRootView().findViewById(R.id.TamtSwipeStatusBar);
		statusBar.setVisibility(View.VISIBLE);
		if(gallery.getAdapter()!=null){
			// One marker is inflated per gallery entry, e.g. five items give five markers.
			for ( int i=0;i<gallery.getAdapter().getCount();i++){
				statusBar.addView(mInflater.inflate(R.layout.tamt_swipe_status,null));
			}
		}
	}
	
	public void thumbsUpdate() {
		BaseAdapter ba = (BaseAdapter) gallery.getAdapter();
		if(ba!=null){
			ba.notifyDataSetChanged();
		}
	}
	
	private void setAdapter(ArrayList<HashMap<String,String>> urls) {
		TamtSwipeImageAdapter ta = new TamtSwipeImageAdapter(context,urls,gallery);
		gallery.setAdapter(ta);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Adapter adapter = gallery.getAdapter();
		@SuppressWarnings("unchecked")
		HashMap<String,Object> item = (HashMap<String, Object>) adapter.getItem(position);
		
		// A null item opens nothing; otherwise the item's type chooses between the gallery
		// activity and the web view.
		if(item!=null){
			Intent intent;
			if (item.get("type").equals("gallery")) {
				intent = new Intent(activity, TamtGalleryActivity.class);
				intent.putExtra(TamtGalleryActivity.URL,(String) item.get("url"));
			} else {
				intent = new Intent(activity, TamtWebview.class);
			}
			
			intent.putExtra(TamtActivity.APPXMLURL, this.activity.getAppUrl().toString());
			intent.putExtra(TamtWebview.URL,(String) item.get("url"));
			intent.putExtra(TamtWebview.TITLE, activity.getTitleStr());
			activity.startActivity(intent);
		}
	}

	
}
