/*
 * Satisfies TamtHandler with empty callbacks, so delivered feeds and thumbnail refreshes are
 * ignored.
 */
package com.selvivex.tamt;

import com.selvivex.tamt.data.Feed;

public class TamtGalleryController implements TamtHandler{

	public TamtGalleryController(){
		super();
	}
	
	
	public void processTamt(Feed feed){
		
	}
	
	public void thumbsUpdate() {
	}
}
