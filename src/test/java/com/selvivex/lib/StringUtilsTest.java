/*
 * maxString gives the index of the longest entry, and on a tie the first one wins (index 1, not
 * 2). Empty input gives 0 and "", and null gives "".
 */
package com.selvivex.lib;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringUtilsTest {

	@Test
	public void theFirstLongestEntryWins() {
		assertEquals(1, StringUtils.maxString(new String[] {"ab", "abc", "xyz", "a"}));
		assertEquals("abc", StringUtils.getMaxString(new String[] {"ab", "abc", "xyz", "a"}));
	}

	@Test
	public void emptyInputGivesNothing() {
		assertEquals(0, StringUtils.maxString(new String[0]));
		assertEquals("", StringUtils.getMaxString(new String[0]));
		assertEquals("", StringUtils.getMaxString(null));
	}
}
