/*
 * Binds image columns of a SimpleAdapter row from local image paths, showing a placeholder when no
 * bitmap is returned.
 */
package com.selvivex.tamt.view.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import com.selvivex.tamt.R;
import com.selvivex.tamt.data.io.DataUtil;

public class TamtViewBinder implements SimpleAdapter.ViewBinder
{
    private static final int REQUIRED_SIZE = 100;
	
	@Override
	public boolean setViewValue(View view, Object data,
			String textRepresentation) 
	{
		
		boolean result=false;
		// Returning false for views that are not ImageViews makes SimpleAdapter fall back to its
		// own default binding.
		if ((view instanceof ImageView)) 
		{
			
			ImageView imageView = (ImageView) view;
			
			// The data's string form is treated as the image path.
			Bitmap localBitmap = DataUtil.getLocalBitmap(textRepresentation, REQUIRED_SIZE);
			
			if(localBitmap!=null)
				imageView.setImageBitmap(localBitmap);
			else
				imageView.setImageResource(R.drawable.tamt_placeholder);
				
			result = true;
		} else {
			result= false;
		}
		
		return result;
	}
}
