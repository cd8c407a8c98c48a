/*
 * Home screen built from the app definition whose URL is read from the app properties. onCreate
 * builds the buttons when the definition is already known. Otherwise onResume starts an
 * AppDefinitionDownloader that reports back through TamtDefinitionHandler: success builds the
 * buttons, and failure shows a toast and the exit button. Items placed at top become image buttons
 * and all others become icon-and-title rows; each one launches its activity through
 * TamtActivity.startActivity.
 */
package com.selvivex.tamt.activity;

import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.StateSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selvivex.tamt.R;
import com.selvivex.tamt.TamtApp;
import com.selvivex.tamt.data.AppDefinition;
import com.selvivex.tamt.data.AppDefinitionDownloader;
import com.selvivex.tamt.data.AppItem;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

public class TamtStartActivity extends TamtActivity implements TamtDefinitionHandler {

	public TamtStartActivity() {
		layoutResource = R.layout.tamt_main;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			// Replaces the appUrl taken from the intent with the configured definition URL; if
			// that URL is malformed, the earlier value is kept.
			appUrl = new URL(TamtApp.getProperty(TamtApp.kAPPDEFINITION));
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}

		if (TamtApp.getAppDefinition(appUrl) != null) {
			createButtons(TamtApp.getAppDefinition(appUrl));
		}
	}


	@Override
	protected void onResume() {
		super.onResume();

		// Runs on every resume while the definition is missing, so coming back after a failed
		// download tries again.
		if (TamtApp.getAppDefinition(appUrl) == null && appUrl != null) {
			AppDefinitionDownloader appDefinitionDownloader = new AppDefinitionDownloader(this);
			appDefinitionDownloader.execute(appUrl.toString());
		} 


	}

	private void createButtons(AppDefinition appDefinition) {
		// top items become image buttons, the rest become list buttons
		LinearLayout parent = (LinearLayout) findViewById(R.id.tamtStartScreenLayout);
		LinearLayout topParent = (LinearLayout) findViewById(R.id.tamtStartScreenTopLayout);
		// Both containers are emptied first, so a repeated call rebuilds the buttons instead of
		// adding duplicates.
		parent.removeAllViews();
		topParent.removeAllViews();
		for (final AppItem item : appDefinition.activities) {
			HashMap<String, String> elements = item.elements;
			
			if (item.position != null && item.position.equals("top")) {
				Button button = new Button(this);
				String drawableStr = elements.get(AppItem.DRAWABLE);
				int id = getResources().getIdentifier(drawableStr, "drawable", getPackageName());
				// A pressed variant is looked up by suffix: drawable "news" looks for
				// "news_pressed". getIdentifier returns 0 when that drawable is absent, which
				// leaves a plain background.
				int idPressed = getResources().getIdentifier(drawableStr+"_pressed", "drawable", getPackageName());
				if (idPressed == 0) {
					button.setBackgroundResource(id);
				} else {
					// The pressed state is added first because the first matching state wins, and
					// WILD_CARD matches every state.
					StateListDrawable states = new StateListDrawable();
					states.addState(new int[] {android.R.attr.state_pressed}, getResources().getDrawable(idPressed));
					states.addState(StateSet.WILD_CARD, getResources().getDrawable(id));
					button.setBackgroundDrawable(states);
				}
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(item, appUrl);
					}
				});
				topParent.addView(button);
			} else {
				// Inflated against parent to get its layout params but not attached; addView
				// attaches it below.
				ViewGroup v = (ViewGroup) getLayoutInflater().inflate(R.layout.tamt_button, parent, false);
				ImageView iconView = (ImageView) v.findViewById(R.id.tamtButtonImageView);
				String iconStr = elements.get(AppItem.ICON);
				int id = getResources().getIdentifier(iconStr, "drawable", getPackageName());
				iconView.setImageResource(id);

				TextView titleView = (TextView) v.findViewById(R.id.tamtButtonTextView);
				titleView.setText(elements.get(AppItem.TITLE));

				v.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(item, appUrl);
					}
				});
				parent.addView(v);
			}
		}

		// The first and last list buttons get rounded-end backgrounds; with one list item both
		// apply to the same view, and the last wins. With only top items the list stays empty.
		if (parent.getChildCount() > 0) {
			ViewGroup firstChild = (ViewGroup) parent.getChildAt(0);
			firstChild.setBackgroundResource(R.drawable.tamt_mainbutton_background_first);
			ViewGroup lastChild = (ViewGroup) parent.getChildAt(parent.getChildCount() -1);
			lastChild.setBackgroundResource(R.drawable.tamt_mainbutton_background_last);
		}
	}

	@Override
	public void definitionAvailable(AppDefinition appDefinition) {
		createButtons(appDefinition);
	}

	@Override
	public void errorDownload(Exception e) {
		// Shows the exit button so the user can leave the screen when no definition could be
		// loaded.
		Toast.makeText(this, R.string.error_no_connection, Toast.LENGTH_LONG).show();
		((LinearLayout) findViewById(R.id.tamtExitButton)).setVisibility(View.VISIBLE);
	}

}
