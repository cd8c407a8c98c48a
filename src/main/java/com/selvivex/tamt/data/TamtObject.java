/*
 * Common contract for feed parts that flatten into a list of string maps, one map per post.
 */
package com.selvivex.tamt.data;

import java.util.ArrayList;
import java.util.HashMap;

public interface TamtObject {
	public ArrayList<HashMap<String, String>> getList();
}
