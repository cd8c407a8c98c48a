/*
 * Shows a list of bitmaps in a Gallery as fixed-size square thumbnails. Bitmaps are appended
 * through addItem and served by position. Each call to getView builds a fresh ImageView sized from
 * the screen density, with the theme's gallery item background.
 */
package com.selvivex.tamt.view.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.selvivex.tamt.R;

import java.util.ArrayList;

public class TamtGalleryImageAdapter extends BaseAdapter {
    private int mGalleryItemBackground;
    
    private static final int PREVIEW_SIZE_DP = 100;
    
    private Context mContext;

    /**
     * Holds the thumbnails in the order they were added; positions index straight into this list.
     */
    private ArrayList<Bitmap> bitmapFromUrl = new ArrayList<Bitmap>(); 
    
    public TamtGalleryImageAdapter(Context c) {
        mContext = c;
        // Reads the theme's galleryItemBackground attribute; if it is not set, 0 is stored and
        // used as the background resource.
        TypedArray a = mContext.obtainStyledAttributes(R.styleable.GalleryTheme);
        mGalleryItemBackground = a.getResourceId(
                R.styleable.GalleryTheme_android_galleryItemBackground, 0);
        a.recycle();
    }

    public void addItem(Bitmap item) {
    	bitmapFromUrl.add(item);
	}
    
    @Override
    public int getCount() 
    {
    	return bitmapFromUrl.size();
    }
    
    @Override
    public Bitmap getItem(int position) 
    {
    	   return bitmapFromUrl.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The convertView is ignored, so each request creates a new ImageView.
        ImageView i = new ImageView(mContext);
        
        final DisplayMetrics metrics = new DisplayMetrics();
		((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getMetrics(metrics);
		// Converts the preview size from dp to pixels; at a density of 1.5 this is 100 × 1.5 = 150
		// px per side.
		int size =  (int) (PREVIEW_SIZE_DP * metrics.density);
        
        i.setLayoutParams(new Gallery.LayoutParams(size, size));
        
        i.setImageBitmap(bitmapFromUrl.get(position));
        
        // CENTER_CROP fills the square cell and crops whatever part of the bitmap falls outside
        // it.
        i.setScaleType(ImageView.ScaleType.CENTER_CROP);
        
        i.setBackgroundResource(mGalleryItemBackground);

        return i;
    }
}
