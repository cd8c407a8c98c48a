/*
 * Web view screen with three tab buttons, each loading its own URL extra into the inherited web
 * view. onCreate adds the tab bar below the title bar and moves the web view between the tab bar
 * and the ad view. Each click handler marks its own button with the reverse background, resets the
 * other two, then loads URL, URL2 or URL3.
 */
package com.selvivex.tamt.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.selvivex.tamt.R;

public class TamtMatch extends TamtWebview {

	/**
	 * With the PACKAGE prefix, these keys receive the app item elements named url2 and url3
	 * through TamtActivity.startActivity.
	 */
	public static final String 			URL2 = PACKAGE+".url2";
	public static final String 			URL3 = PACKAGE+".url3";
	
	private Button 						tabelleButton;
	private Button 						spielplanButton;
	private Button 						livetickerButton;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		View v = getLayoutInflater().inflate(R.layout.tamt_match, null);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.BELOW, R.id.tamtTitlebar);
		tamtLayout.addView(v, layoutParams);

		RelativeLayout.LayoutParams webviewLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		webviewLayoutParams.addRule(RelativeLayout.ABOVE, R.id.tamtAdView);
		// Depends on the inflated tab bar carrying the tamtMatchView id.
		webviewLayoutParams.addRule(RelativeLayout.BELOW, R.id.tamtMatchView);
		webview.setLayoutParams(webviewLayoutParams);

		tabelleButton = (Button) findViewById(R.id.button_tabelle);
		spielplanButton = (Button) findViewById(R.id.button_spielplan);
		livetickerButton = (Button) findViewById(R.id.button_liveticker);
		
		String url3 = getIntent().getStringExtra(URL3);
		// The live ticker button is made visible only when a third URL was passed.
		if (url3 != null) {
			livetickerButton.setVisibility(View.VISIBLE);
		}

		// The first tab starts out marked as selected.
		tabelleButton.setBackgroundResource(R.drawable.tamt_section_header_reverse);
		spielplanButton.setBackgroundResource(R.drawable.tamt_section_header);
		livetickerButton.setBackgroundResource(R.drawable.tamt_section_header);
	}

	public void onClickSpielplan(View v) {
		spielplanButton.setBackgroundResource(R.drawable.tamt_section_header_reverse);
		tabelleButton.setBackgroundResource(R.drawable.tamt_section_header);
		livetickerButton.setBackgroundResource(R.drawable.tamt_section_header);
		webview.loadUrl(getIntent().getStringExtra(URL2));
	}

	public void onClickTabelle(View v) {
		tabelleButton.setBackgroundResource(R.drawable.tamt_section_header_reverse);
		spielplanButton.setBackgroundResource(R.drawable.tamt_section_header);
		livetickerButton.setBackgroundResource(R.drawable.tamt_section_header);
		webview.loadUrl(getIntent().getStringExtra(URL));
	}

	public void onClickLiveticker(View v) {
		livetickerButton.setBackgroundResource(R.drawable.tamt_section_header_reverse);
		tabelleButton.setBackgroundResource(R.drawable.tamt_section_header);
		spielplanButton.setBackgroundResource(R.drawable.tamt_section_header);
		webview.loadUrl(getIntent().getStringExtra(URL3));
	}

}
