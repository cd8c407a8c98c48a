package com.selvivex.tamt.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.StateSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.Toast;

import com.selvivex.tamt.R;
import com.selvivex.tamt.TamtApp;
import com.selvivex.tamt.data.AppDefinition;
import com.selvivex.tamt.data.AppDefinitionDownloader;
import com.selvivex.tamt.data.AppItem;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

/**
 * 
 *         The Tabview Activity maps the configurable buttons to tabs.
 */
public class TamtTabActivity extends TabActivity implements TamtDefinitionHandler {

	URL appXml;
	AppDefinitionDownloader appDefinitionDownloader;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.tamt_tabhost);

		Intent intent = getIntent();
		try {
			// A missing or bad URL extra leaves appXml null, and the lookups below then run with a
			// null key.
			appXml = new URL(intent.getStringExtra(TamtActivity.URL));
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		// Tabs are built right away only when the definition is already cached; otherwise onResume
		// starts a download that calls definitionAvailable.
		if (TamtApp.getAppDefinition(appXml) != null) {
			createTabs(TamtApp.getAppDefinition(appXml));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume while nothing is cached and no download is running, so a failed
		// download is tried again the next time the activity comes back.
		if (TamtApp.getAppDefinition(appXml) == null && (appDefinitionDownloader == null
				|| appDefinitionDownloader.getStatus() == AsyncTask.Status.FINISHED)) {
			// start download
			appDefinitionDownloader = new AppDefinitionDownloader(this);
			appDefinitionDownloader.execute(appXml.toString());
		}
	}

	public void definitionAvailable(AppDefinition appDefinition) {
		createTabs(appDefinition);
	}

	private void createTabs(AppDefinition appDefinition) {

		TabHost tabHost = getTabHost(); // The activity TabHost
		TabHost.TabSpec spec; // Reusable TabSpec for each tab

		// create tabs
		for (AppItem a : appDefinition.activities) {
			Intent intent = TamtActivity.makeActivityIntent(this, a, appDefinition.url);
			intent.putExtra(TamtActivity.HIDETITLEBAR, true);
			HashMap<String, String> elements = a.elements;
			String title = elements.get(AppItem.TITLE);
			// Strips a "_w" suffix so one base name gives both icons: "home_w" becomes "home" when
			// selected and "home_w" when unselected.
			String iconStr = elements.get(AppItem.ICON).replaceAll("_w$", ""); // remove _w if included
			// getIdentifier returns 0 for a missing drawable, and getDrawable(0) then throws.
			int resIdSelected = getResources().getIdentifier(iconStr, "drawable", getPackageName());
			int resIdUnselected = getResources().getIdentifier(iconStr+"_w", "drawable", getPackageName());

			// Build a new spec with the icon for each state.
			StateListDrawable stateListDrawable = new StateListDrawable();
			stateListDrawable.addState(new int[] { android.R.attr.state_selected }, getResources().getDrawable(
					resIdSelected));
			stateListDrawable.addState(StateSet.WILD_CARD, getResources().getDrawable(resIdUnselected));

			// Create a spec for the tab
			spec = tabHost.newTabSpec(title).setIndicator(title, stateListDrawable).setContent(intent);
			tabHost.addTab(spec);
		}
	}

	@Override
	public void errorDownload(Exception e) {
		Toast.makeText(this, R.string.error_no_connection, Toast.LENGTH_LONG).show();
		LinearLayout exit = (LinearLayout) findViewById(R.id.tamtExitButton);
		exit.setVisibility(View.VISIBLE);
	}

	public void exit(View view) {
		finish();
	}

}
