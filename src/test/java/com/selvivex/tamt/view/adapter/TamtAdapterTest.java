/*
 * Checks how TamtAdapter lays three sections of 2, 0 and 1 items into one list, each preceded by a
 * header row.
 */
package com.selvivex.tamt.view.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.ArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Rows, items and view types of a list with one header per section. */
@RunWith(RobolectricTestRunner.class)
public class TamtAdapterTest {

	@Test
	public void headersShiftRowsItemsAndViewTypes() {
		Context context = RuntimeEnvironment.getApplication();
		TamtAdapter adapter = new TamtAdapter(context);
		adapter.addListSection("First", new ArrayAdapter<String>(context, 0, new String[] {"a", "b"}));
		adapter.addListSection("Empty", new ArrayAdapter<String>(context, 0, new String[0]));
		adapter.addListSection("Last", new ArrayAdapter<String>(context, 0, new String[] {"c"}));
		// Rows run 0 header First, 1 a, 2 b, 3 header Empty, 4 header Last, 5 c, so the count is 6
		// and position 6 has no item.
		assertEquals(6, adapter.getCount());
		assertTrue(adapter.getItem(0) instanceof ListSection);
		assertEquals("b", adapter.getItem(2));
		assertTrue(adapter.getItem(3) instanceof ListSection);
		assertEquals("c", adapter.getItem(5));
		assertNull(adapter.getItem(6));
		// Headers are view type 0 and the items of section i, counting from 0, are type i + 1, so
		// c in the third section is type 3 and three sections give 4 types.
		assertEquals(4, adapter.getViewTypeCount());
		assertEquals(0, adapter.getItemViewType(4));
		assertEquals(3, adapter.getItemViewType(5));
		// Header rows can't be selected; item rows can.
		assertFalse(adapter.isEnabled(3));
		assertTrue(adapter.isEnabled(1));
	}
}
