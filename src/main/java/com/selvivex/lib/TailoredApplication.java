/*
 * Application subclass offering a network check and a one-shot start flag.
 */
package com.selvivex.lib;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.State;

public class TailoredApplication extends Application {
	private boolean isAppStart = true;
	public boolean isConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// Only the CONNECTED state counts, so CONNECTING or having no active network gives false.
		if(cm.getActiveNetworkInfo() != null){
			State state = cm.getActiveNetworkInfo().getState();
			if(State.CONNECTED.equals(state)) {
				return true;
			}
		}
		return false;
	}
	/**
	 * True on the first call only, then false for the life of this Application instance.
	 */
	public boolean isAppStart(){
		boolean tmp = isAppStart;
		if(isAppStart)isAppStart = false;
		return tmp;
	}
}
