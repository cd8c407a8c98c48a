package com.selvivex.tamt;

import android.content.Context;
import android.widget.AdapterView;

/**
 * Shared base for controllers that take a Feed and also react to item clicks in an AdapterView.
 */
public abstract class TamtBaseController implements TamtHandler, AdapterView.OnItemClickListener{
	
	protected Context context;
	protected String typeFilter;
	
	/**
	 * Create TamtController with a type filter
	 * 
	 * @param ctx Context to use
	 * @param typeFilter Only Sections with the given type string will be processed. If set to null or empty string then all sections will be processed.
	 */
	public TamtBaseController(Context ctx,String typeFilter){
		context = ctx;
		this.typeFilter = typeFilter;	
	}
}
