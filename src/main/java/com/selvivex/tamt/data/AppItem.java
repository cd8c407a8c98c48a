/*
 * Describes one configured screen from the app XML: its name, its optional position attribute, its
 * child index as id, and a map from child element names to their text. The static strings are the
 * attribute names and map keys used to read these values.
 */
package com.selvivex.tamt.data;

import java.util.HashMap;

public class AppItem {
	public static String TITLE = "title";
	public static String ICON = "icon";
	public static String DRAWABLE = "drawable";
	public static String HIDEDESCRIPTION = "hideDescription";
	public static String SHOWDATE = "showDate";
	public static String NAME = "name";
	public static String POSITION = "position";
		
	public int id;
	public HashMap<String, String> elements;
	public String name;
	public String position;
	public AppItem() {
		elements = new HashMap<String, String>();		
	}
		
}
