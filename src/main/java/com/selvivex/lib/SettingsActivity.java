/*
 * Adds a version entry to the activity's preference screen, titled with the package's version name
 * and summarised with its version code, either under the root or inside a new version-info
 * category; any failure is caught and passed to Log.w, leaving the screen without the entry.
 */
package com.selvivex.lib;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;

public class SettingsActivity extends PreferenceActivity {	
	
	protected void addVersionPreference(boolean addToPreferenceCategory) {
		// Call after a preference screen is set; if root is null, the add inside the try throws
		// and is caught, so no entry appears.
		PreferenceScreen root = getPreferenceScreen();
		PreferenceCategory prefCat = new PreferenceCategory(this);
		prefCat.setTitle(getString(R.string.versionsinfo));
		try {
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS);
			Preference versionText = new Preference(this);
			versionText.setTitle(getString(R.string.version, info.versionName));
			versionText.setSummary(getString(R.string.build, info.versionCode));
			if(addToPreferenceCategory){
				root.addPreference(prefCat);
				prefCat.addPreference(versionText);
			} else {
				root.addPreference(versionText);
			}
		} catch (Exception e) {
			Log.w("Showing version name failed", e);
		}
	}
	/**
	 * Places the entry straight under the root, with no category.
	 */
	protected void addVersionPreference() {
		addVersionPreference(false);
	}
}
