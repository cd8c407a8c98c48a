/*
 * Callbacks for receiving a parsed feed and for redrawing after thumbnails change.
 */
package com.selvivex.tamt;

import com.selvivex.tamt.data.Feed;

public interface TamtHandler {
	public void processTamt(Feed feed);
	public void thumbsUpdate();
}
