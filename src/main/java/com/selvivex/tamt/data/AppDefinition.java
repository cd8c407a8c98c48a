/*
 * Holds one parsed app description: its source URL, optional ad and info settings, and its items
 * in document order.
 */
package com.selvivex.tamt.data;

import java.net.URL;
import java.util.ArrayList;

public class AppDefinition {
	public URL url;
	public String adUrl;
	public String adMob;
	public String adTailored;
	public String infoUrl;
	public ArrayList<AppItem> activities;
	public AppDefinition() {
		activities = new ArrayList<AppItem>();
	}
		
}
