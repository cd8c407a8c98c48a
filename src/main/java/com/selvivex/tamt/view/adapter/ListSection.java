/*
 * Pairs a section caption with the adapter that supplies that section's rows.
 */
package com.selvivex.tamt.view.adapter;

import android.widget.Adapter;

class ListSection {
	protected String title;
	protected Adapter adapter;
	
	public ListSection(String title, Adapter adapter) {
		this.title = title;
		this.adapter = adapter;
	}
}
