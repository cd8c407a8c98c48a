/*
 * Checks where SettingsActivity puts its version entry. A subclass loads a preference resource and
 * then adds the version entry, either inside a category or straight on the screen. A static flag,
 * set just before the activity is built, chooses which. Each test then asserts that the screen
 * holds exactly one preference, with the expected titles.
 */
package com.selvivex.lib;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	public static class Settings extends SettingsActivity {
		/**
		 * Static because Robolectric constructs the activity itself, so a field is the only way to
		 * get the choice into onCreate; root sets it before every build.
		 */
		static boolean inCategory;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// The resource is loaded before the version entry is added. Both tests count exactly
			// one top-level preference afterwards, so any preference the resource added would
			// break them.
			addPreferencesFromResource(R.xml.empty_settings);
			if (inCategory) {
				addVersionPreference(true);
			} else {
				addVersionPreference();
			}
		}
	}

	private static PreferenceScreen root(boolean inCategory) {
		Settings.inCategory = inCategory;
		return Robolectric.buildActivity(Settings.class).setup().get().getPreferenceScreen();
	}

	@Test
	public void versionGoesIntoTheVersionsinfoCategory() {
		PreferenceScreen root = root(true);
		assertEquals(1, root.getPreferenceCount());
		PreferenceCategory category = (PreferenceCategory) root.getPreference(0);
		assertEquals("Version info", category.getTitle().toString());
		Preference version = category.getPreference(0);
		assertEquals("Version 1.0", version.getTitle().toString());
		assertEquals("Build 1", version.getSummary().toString());
	}

	@Test
	public void versionSitsOnTheScreenWithoutTheCategory() {
		PreferenceScreen root = root(false);
		assertEquals(1, root.getPreferenceCount());
		assertEquals("Version 1.0", root.getPreference(0).getTitle().toString());
	}
}
