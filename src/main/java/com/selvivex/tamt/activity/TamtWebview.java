/*
 * Shows the web page named by the URL intent extra in a WebView with zoom controls and JavaScript
 * turned on. It replaces the title with the TITLE extra when that extra is non-empty. Link taps go
 * through a private WebViewClient, which keeps links containing "facebook" in the view and hands
 * every other link to whatever installed app can show it.
 */
package com.selvivex.tamt.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.selvivex.tamt.R;

/**
 * 
 *         Detail Mode - Web View
 * 
 */
public class TamtWebview extends TamtActivity {
	protected WebView webview;
	protected RelativeLayout tamtLayout;
	
	public TamtWebview() {
		super();
		layoutResource = R.layout.tamt_webview;
	}

	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();

		String title = intent.getStringExtra(TamtActivity.TITLE);
		if (title != null && title.length() > 0)
			titleTextView.setText(title);
		
		// Hides info and shows share; both controls come from the inherited activity layout.
		info.setVisibility(View.GONE);
		share.setVisibility(View.VISIBLE);	

		tamtLayout = (RelativeLayout) findViewById(R.id.tamt_layout);
		webview = (WebView) findViewById(R.id.tamt_webview);
		webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webview.requestFocus(View.FOCUS_DOWN);
		webview.getSettings().setBuiltInZoomControls(true);

		webview.setWebViewClient(new MyWebViewClient());
		webview.getSettings().setJavaScriptEnabled(true);
		webview.loadUrl(intent.getStringExtra(TamtActivity.URL));
	}

	/**
	 * Loads facebook links in the same WebView and opens all other links
	 * in different apps.
	 */
	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// A plain substring test on the whole URL, so "facebook" anywhere in it, query text
			// included, keeps the link in this view.
			if (url.contains("facebook")) {
				view.loadUrl(url);
			} else {
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				try {
					startActivity(i);
				} catch (ActivityNotFoundException e) {
					// no installed app handles this link; the page stays
					e.printStackTrace();
				}
			}
			// Returning true tells the WebView the URL was handled here, so it does not also load
			// the link itself after either branch.
			return true;
		}

	}
}
