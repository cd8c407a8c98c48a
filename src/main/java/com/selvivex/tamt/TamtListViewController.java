/*
 * Fills a ListView from a feed and opens a detail screen when a row is tapped. processTamt keeps
 * the sections whose type matches the filter, or all sections when the filter is null or empty,
 * and setAdapter binds their item maps either grouped under section names or as one flat list.
 * thumbsUpdate only tells the current adapter to redraw, and onItemClick reads the tapped item's
 * type and url to pick the target activity.
 */
package com.selvivex.tamt;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.selvivex.tamt.activity.TamtActivity;
import com.selvivex.tamt.activity.TamtGalleryActivity;
import com.selvivex.tamt.activity.TamtWebview;
import com.selvivex.tamt.data.Feed;
import com.selvivex.tamt.data.Section;
import com.selvivex.tamt.view.adapter.TamtAdapter;
import com.selvivex.tamt.view.adapter.TamtSectionAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class TamtListViewController extends TamtBaseController{

	protected TamtActivity activity;
	protected ListView listView;
	protected Context mContext;
	protected boolean showDate;
	protected int resId;

	/**
	 * Controller for Data from a TA Mobile Tool App for use with a ListView
	 * 
	 * @param activity Parent Activity
	 * @param lv ListView to handle data
	 * @param typeFilter Sections with a type like this will only be processed. If set to null or empty string then all sections will be processed
	 * @param resId Id of the Layout to use for the list entry
	 * @param showDate Will add the date column to the Adapter
	 */
	public TamtListViewController(TamtActivity activity,ListView lv,String typeFilter,int resId,boolean showDate) {
		super(activity.getApplicationContext(), typeFilter);
		this.mContext = activity.getApplicationContext();
		this.listView = lv;
		this.activity = activity;
		this.resId = resId;
		this.showDate = showDate;
		
	}

	public void processTamt(Feed feed){
		// Set once any kept section has a non-empty name; this flag alone chooses grouped or flat
		// display.
		boolean showSections = false;
		ArrayList<Section> sections = new  ArrayList<Section>();
		for(Section s:feed.sections){
			if(typeFilter!=null && typeFilter.length()>0){
				if(s.type.equals(typeFilter)){
					sections.add(s);
					if(s.name!=null && s.name.length()>0 ){
						showSections = true;
					}
				}
			} else {
				sections.add(s);
				if(s.name!=null && s.name.length()>0 ){
					showSections = true;
				}
			}
		}
		setAdapter(sections,showSections);
	}
	
	public void thumbsUpdate() {
		ListAdapter la = listView.getAdapter();
		if(la!=null){
			if (la instanceof BaseAdapter) {
				BaseAdapter ba = (BaseAdapter) la;
				ba.notifyDataSetChanged();
			} else if (la instanceof HeaderViewListAdapter) {
				BaseAdapter ba = (BaseAdapter) ((HeaderViewListAdapter) la).getWrappedAdapter();
				ba.notifyDataSetChanged();
			}

		}
	}
	
	private void setAdapter(ArrayList<Section> sections,boolean showSections) {
		TamtSectionAdapter ta;
		
		int[] to;
		String[] from;
		
		// from and to are parallel arrays: the value under each key in from goes to the view id at
		// the same index, so "date" reaches R.id.tamtDate only when showDate is set.
		if(showDate){
			to = new int[]{R.id.tamtName,R.id.tamtText,R.id.tamtThumbnail,R.id.tamtDate};
			from = new String[]{"textfield","textarea","image","date"};
		} else {
			to = new int[]{R.id.tamtName,R.id.tamtText,R.id.tamtThumbnail};
			from = new String[]{"textfield","textarea","image"};
		}
		
		// Grouped mode gives each kept section its own adapter, added under the section's name.
		if (showSections) {
			TamtAdapter tamtAdapter = new TamtAdapter(context);
			
			for (Section s : sections) {
				ta = new TamtSectionAdapter(context,s.getList(),resId,from,to);
				tamtAdapter.addListSection(s.name, ta);
			}
			listView.setAdapter(tamtAdapter);
		} else {
			// Flat mode joins every kept section's items, in feed order, behind a single adapter.
			ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
			for (Section s : sections) {
				list.addAll(s.getList());
			}
			ta = new TamtSectionAdapter(context,list,resId,from,to);
			listView.setAdapter(ta);
		}

	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		@SuppressWarnings("unchecked")
		HashMap<String,Object> item = (HashMap<String, Object>) listView.getAdapter().getItem(position);
		
		Intent intent;
		// Items typed "gallery" open the gallery activity with their url; any other type opens the
		// web view.
		if (item.get("type").equals("gallery")) {
			intent = new Intent(activity, TamtGalleryActivity.class);
			intent.putExtra(TamtGalleryActivity.URL,(String) item.get("url"));
		} else {
			intent = new Intent(activity, TamtWebview.class);
		}
		
		// Every target gets the app URL, the item url under the web view key and the current
		// title, so a gallery intent carries the url under both keys.
		intent.putExtra(TamtActivity.APPXMLURL, activity.getAppUrl().toString());
		intent.putExtra(TamtWebview.URL,(String) item.get("url"));
		intent.putExtra(TamtWebview.TITLE, activity.getTitleStr());
		activity.startActivity(intent);
	}

	
}
