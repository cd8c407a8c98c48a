package com.selvivex.tamt.view.adapter;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Rows of one feed section; TamtViewBinder puts the cached thumbnail, or the placeholder, into
 * image views.
 */
public class TamtSectionAdapter extends SimpleAdapter {

	public TamtSectionAdapter(Context context, ArrayList<HashMap<String, String>> data, int resource,
			String[] from, int[] to) {
		super(context, data, resource, from, to);
		// Without this, SimpleAdapter would read an image column's value itself as a resource id
		// or uri.
		setViewBinder(new TamtViewBinder());
	}
}
