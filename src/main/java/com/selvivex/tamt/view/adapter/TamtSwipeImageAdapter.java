/*
 * Feeds a Gallery with swipe items, each described by a string map. The map's "image" entry is a
 * path that DataUtil loads into a bitmap, and its "textfield" entry is the caption. Item views are
 * inflated once and then recycled through a ViewHolder kept in the view's tag. Every bind sets the
 * image and text again for the current position.
 */
package com.selvivex.tamt.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvivex.tamt.R;
import com.selvivex.tamt.data.io.DataUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class TamtSwipeImageAdapter extends BaseAdapter {
	
    /**
     * This size is passed to DataUtil.getLocalBitmap with each image path.
     */
    private static final int REQUIRED_SIZE = 480;
    
    private LayoutInflater mInflater;
    /**
     * Parent handed to inflate, without attaching, so the item layout keeps its layout parameters.
     */
    private Gallery gallery;
	/**
	 * Each map needs "image" and "textfield" keys; when a key is missing, get returns null for it.
	 */
	private ArrayList<HashMap<String, String>> items;
    
    public TamtSwipeImageAdapter(Context c, ArrayList<HashMap<String, String>> items, Gallery gallery) 
    {
    	
        this.items = items;
        this.gallery = gallery;
        
        mInflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
    }
    
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public HashMap<String, String> getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		HashMap<String,String> item = getItem(position);
		
		View vi = convertView;
		ViewHolder holder;
	    // A new view is inflated only when none is recycled; either way it is bound to this
	    // position's image and text below.
	    if(convertView == null)
	    {
	    	// Inflating against the gallery without attaching lets the item's root layout
	    	// parameters resolve as Gallery parameters.
	    	vi = mInflater.inflate(R.layout.tamt_swipe_item, gallery, false);
	    	holder = new ViewHolder();
	    	holder.title = (TextView)vi.findViewById(R.id.TamtSwipeText);
	        holder.image = (ImageView)vi.findViewById(R.id.TamtSwipeImageView);
	        // The holder is stored in the tag so recycled views skip the findViewById lookups.
	        vi.setTag(holder);
	    }
	    else
	    {
			holder = (ViewHolder) vi.getTag();
	    }
	    // The image view is tagged with the path it is showing for this position.
	    holder.image.setTag(item.get("image"));
	    
	    holder.image.setImageBitmap(DataUtil.getLocalBitmap(item.get("image"), REQUIRED_SIZE));
	    holder.title.setText(item.get("textfield"));
	    // The caption is moved to the front of its parent's drawing order, so it is drawn over the
	    // image.
	    holder.title.bringToFront();
		
		return vi;
	}

    /**
     * Holder for the list items.
     */
    public class ViewHolder{
        public TextView title;
        public ImageView image;
        public LinearLayout statusbar;
    }
}
