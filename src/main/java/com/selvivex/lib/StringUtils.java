/*
 * Finds the longest string in an array; a null or empty array yields an empty string.
 */
package com.selvivex.lib;

public class StringUtils {
	public static int maxString(String[] arr){
		int len = 0;
		int pos = 0;
		for(int i = 0; i < arr.length; i++){
			String t = arr[i];
			// Strict greater-than keeps the first of equal-length strings; a null element throws.
			if(t.length() > len){
				len = t.length();
				pos = i;
			}
		}		
		return pos;
	}
	public static String getMaxString(String[] arr){
		if(arr == null || arr.length == 0)
			return "";
		int pos = maxString(arr);
		return arr[pos];
    }
}
