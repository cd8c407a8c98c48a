/*
 * Merges several child adapters into one list, putting a header row before each section. Every
 * position method walks the sections in the order they were added. Each section takes one header
 * slot plus its adapter's count, and the position is reduced by that size until it falls inside a
 * section. View types are renumbered so that each child's types get their own range after the
 * single header type. Sections should be added before the adapter is attached to a list, because
 * the type count is summed from them.
 */
package com.selvivex.tamt.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvivex.tamt.R;

import java.util.ArrayList;
import java.util.List;

public class TamtAdapter extends BaseAdapter 
{
	private static int TYPE_HEADER= 0;
	
	private List<ListSection> listSections = new ArrayList<ListSection>();
	
	private LayoutInflater mInflater;
	
	public TamtAdapter(Context ctx)
	{
		// The inflater is kept so header rows can be inflated on demand.
		mInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
    protected View getHeaderView(String caption, View convertView, ViewGroup parent) {
    	
    	TextView result = (TextView) convertView;
	        
        // A header view is inflated only when nothing is recycled; otherwise the given view is
        // reused as a TextView.
        if (convertView == null) {
	        	result = (TextView)mInflater.inflate(R.layout.tamt_header, null);
	        }
        
        result.setText(caption);
        
        return result;
	}
	
	@Override
	public long getItemId(int position) {
	    return position;
	}
	
	
	@Override
	public int getCount() {
	    // For example, sections of 2 and 3 items give (2+1)+(3+1) = 7 rows.
	    int total = 0;
	    for (ListSection section : this.listSections)
	        total+= section.adapter.getCount() + 1; // add one for header
	    return total;
	}
	
	@Override
	public Object getItem(int position) {
	    // Position 0 within a section is its header, so the section object itself stands in as
	    // that row's item.
	    for (ListSection section : this.listSections) {
	        if (position == 0) return section;
	        
	        int size = section.adapter.getCount() + 1;
	        
	        if (position < size){
	        	// The one is subtracted to skip the header, so section row 1 maps to child item 0.
	        	return section.adapter.getItem(position - 1);
	        }
	
	        // otherwise jump into next section
	        position -= size;
	    }
	    // Positions at or past getCount() match no section.
	    return null;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    for (ListSection section : this.listSections) {
	        // check if position inside this section
	        if (position == 0) return getHeaderView(section.title, convertView, parent);
	        
	        int size = section.adapter.getCount() + 1;
	        if (position < size) return section.adapter.getView(position - 1, convertView, parent);
	
	        // otherwise jump into next section
	        position -= size;
	    }
	    return null;
	}
	
	public void addListSection(String title, Adapter adapter) {
	    this.listSections.add(new ListSection(title,adapter));
	}
	
	@Override
	public int getViewTypeCount() {
	    // With sections whose adapters report 1 and 2 types, the total is 1+1+2 = 4.
	    int total = 1; // one type for the section headers
	    for (ListSection section : this.listSections) {
	        total+= section.adapter.getViewTypeCount();
	    }
	    return total;
	}
	
	@Override
	public boolean isEnabled(int position) {
	    // Header rows are not selectable.
	    return getItemViewType(position) != TYPE_HEADER;
	}
	
	@Override
	public int getItemViewType(int position) {
	    // Child type numbers start at 1 because 0 is reserved for headers.
	    int typeOffset = TYPE_HEADER + 1; // start counting from here
	    for (ListSection section : this.listSections) {
	        if (position == 0) return TYPE_HEADER;
	        int size = section.adapter.getCount() + 1;
	        if (position < size) return typeOffset + section.adapter.getItemViewType(position - 1);
	
	        // otherwise jump into next section
	        position -= size;
	        // After each section, the offset moves past that section's types, so the second
	        // section's types start at 1 plus the first section's type count.
	        typeOffset += section.adapter.getViewTypeCount();
	    }
	    // -1 is returned for a position beyond the last section.
	    return -1;
	}
}
