/*
 * Base screen for the app's activities. A subclass sets layoutResource in its constructor, and
 * onCreate inflates it. onCreate then reads the title, page URL, screen id, title-bar flag and app
 * definition URL from the intent, and fills the ad area. The app definition found through appUrl
 * drives the ad choice, the options menu and the info screen. Menu picks and start-screen buttons
 * launch other activities by class name, passing each item's elements as prefixed extras. onPause
 * cancels any feed download a subclass stored, and onDestroy tears down web views in the ad area.
 */
package com.selvivex.tamt.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selvivex.tamt.R;
import com.selvivex.tamt.TamtApp;
import com.selvivex.tamt.data.AppDefinition;
import com.selvivex.tamt.data.AppItem;
import com.selvivex.tamt.data.io.FeedDownloader;
import com.selvivex.widget.TailoredAdView;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

public class TamtActivity extends Activity {

	/**
	 * Package of these activities. It prefixes every extra key, and in startActivity and
	 * makeActivityIntent it turns an item name into a class name.
	 */
	public static final String 		PACKAGE = TamtListActivity.class.getPackage().getName();

	public static final String 		ID 					= PACKAGE + ".id";
	public static final String 		TITLE 				= PACKAGE + ".title";
	public static final String 		HIDETITLEBAR 		= PACKAGE + ".hidetitlebar";
	public static final String 		URL 				= PACKAGE + ".url";
	public static final String 		APPXMLURL 			= PACKAGE + ".appxmlurl";

	protected FeedDownloader 		feedDownloader;

	protected TailoredAdView 		adViewLayout;
	protected View 					adView;
	protected TextView 				titleTextView;
	protected ImageView 			info;
	protected ImageView 			share;

	protected String 				title;
	protected String 				url;
	protected URL 					appUrl;

	/**
	 * Set by each subclass constructor, before onCreate passes it to setContentView.
	 */
	protected int 					layoutResource;

	protected int 					id;
	
	protected boolean 				hideTitleBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layoutResource);

		titleTextView = (TextView) findViewById(R.id.title);
		info = (ImageView)findViewById(R.id.tamt_titlebar_info);
		share = (ImageView)findViewById(R.id.tamt_titlebar_share);
		
		Intent intent = getIntent();

		title = intent.getStringExtra(TITLE);
		if (titleTextView != null) titleTextView.setText(title);

		url = intent.getStringExtra(URL);
		id = intent.getIntExtra(ID, 0);
		hideTitleBar = intent.getBooleanExtra(HIDETITLEBAR, false);
		if (hideTitleBar) {
			((FrameLayout) findViewById(R.id.tamtTitlebar)).setVisibility(View.GONE);
		}

		// appUrl stays null when the extra is absent or is not a valid URL.
		try {
			String appUrlStr = intent.getStringExtra(APPXMLURL);
			if (appUrlStr != null) appUrl = new URL(appUrlStr);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}

		updateAdUrl();
		
	}
	
	/**
	 * Picks one ad kind from the app definition in a fixed order: AdMob id first, then tailored
	 * ad, then ad URL. With none of them the ad view is hidden. Without a definition or an ad view
	 * in the layout, nothing changes.
	 */
	public void updateAdUrl() {
		AppDefinition appDefinition = TamtApp.getAppDefinition(appUrl);
		adViewLayout = (TailoredAdView) findViewById(R.id.tamtAdView);
		if (appDefinition != null && adViewLayout != null) {
			String adUrl = appDefinition.adUrl;
			String adMob = appDefinition.adMob;
			String adTailored = appDefinition.adTailored;
			if (adMob != null) {
				adView = adViewLayout.showAdMob(this, adMob);
			} else if (adTailored != null) {
				adView = adViewLayout.showTailoredAd(this, adTailored);
			} else if (adUrl != null) {
				adView = adViewLayout.showAdUrl(this, adUrl);
			} else {
				adViewLayout.setVisibility(View.GONE);
			}
		}
	}
	
	// recursively destroy child webviews
	@Override
	public void onDestroy() {
		destroyChildrenWebViews(adViewLayout);
		super.onDestroy();
	}
	
	/**
	 * A WebView or AdView is destroyed and not searched further. Any other ViewGroup is walked
	 * depth first and then emptied. A null view, as when the layout has no ad view, matches no
	 * branch and does nothing.
	 */
	public void destroyChildrenWebViews(View view) {
		if (view instanceof WebView) {
			((WebView)view).destroy();
		} else if (view instanceof com.google.ads.AdView) {
			((com.google.ads.AdView)view).destroy();
		} else if (view instanceof ViewGroup) {
			// Children are destroyed but only removed after the loop, so count and indices stay
			// valid while it runs.
			int count = ((ViewGroup)view).getChildCount();
			for (int i=0; i<count; i++) {
				destroyChildrenWebViews(((ViewGroup)view).getChildAt(i));
			}
			((ViewGroup)view).removeAllViews();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		AppDefinition appDefinition = TamtApp.getAppDefinition(appUrl);
		if (appDefinition != null) {
			// Adds one menu item per app item, using the item's id so onOptionsItemSelected can
			// match it back. A trailing "_w" is cut from the icon name, so "news_w" resolves to
			// drawable "news".
			for (AppItem activity : appDefinition.activities) {
				HashMap<String, String> elements = activity.elements;
				MenuItem menuItem = menu.add(Menu.NONE, activity.id, Menu.NONE, elements.get(AppItem.TITLE));
				String iconStr = elements.get(AppItem.ICON).replaceAll("_w$", "");
				int id = getResources().getIdentifier(iconStr, "drawable", getPackageName());
				menuItem.setIcon(id);
			}
			return true;
		} else {
			return false;
		} 
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The matching item is launched only when its id differs from the ID extra this screen was
		// opened with, so choosing the current screen does nothing. With a definition the result
		// is true even when no item matched.
		boolean returnValue = false;
		Intent curIntent = getIntent();
		int oldId = curIntent.getIntExtra(ID, 0);
		int menuId = item.getItemId();

		AppDefinition appDefinition = TamtApp.getAppDefinition(appUrl);
		if (appDefinition != null) {
			for (AppItem activity : appDefinition.activities) {
				if (menuId == activity.id) {
					if (oldId != activity.id) {
						startActivity(activity, appDefinition.url);
					}
					break;
				}
			}
			returnValue = true;
		} else {
			returnValue = false;
		} 

		return returnValue;
	}


	public String getTitleStr() {
		return title;
	}

	/**
	 * Builds the target class as PACKAGE + "." + name; for example, name "TamtListActivity" gives
	 * com.selvivex.tamt.activity.TamtListActivity. Each element key k becomes extra PACKAGE + "."
	 * + k, which is how TamtListActivity and TamtMatch read their settings. An unknown class shows
	 * a toast instead.
	 */
	public void startActivity(AppItem activity, URL appXMLUrl) {
		try {
			Intent intent = new Intent(this, Class.forName(PACKAGE + "." + activity.name));
			intent.putExtra(ID, activity.id);
			intent.putExtra(APPXMLURL, appXMLUrl.toString());
			for (String key : activity.elements.keySet()) {
				intent.putExtra(PACKAGE + "." + key, activity.elements.get(key));
			}
			startActivity(intent);
		} catch (ClassNotFoundException e) {
			Toast.makeText(this, R.string.error_class_not_found, Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}

	/**
	 * Builds the same intent as startActivity but returns it instead of starting it. On an unknown
	 * class it shows the toast and returns null, so callers must check the result.
	 */
	public static Intent makeActivityIntent(Context ctx, AppItem activity, URL appXMLUrl) {
		try {
			Intent intent = new Intent(ctx, Class.forName(PACKAGE + "." + activity.name));
			intent.putExtra(ID, activity.id);
			intent.putExtra(APPXMLURL, appXMLUrl.toString());
			for (String key : activity.elements.keySet()) {
				intent.putExtra(PACKAGE + "." + key, activity.elements.get(key));
			}
			return intent;
		} catch (ClassNotFoundException e) {
			Toast.makeText(ctx, R.string.error_class_not_found, Toast.LENGTH_LONG).show();
			e.printStackTrace();
			return null;
		}
	}
	
	public void onClickInfo(View view) {
		// Id 42 marks the info web view, so tapping info from within it does not open it again.
		// Without a known app definition there is no infoUrl, and nothing opens.
		AppDefinition appDefinition = TamtApp.getAppDefinition(appUrl);
		if (appDefinition != null && (!(this instanceof TamtWebview) || id != 42)) {
			Intent intent = new Intent(this, TamtWebview.class);
			intent.putExtra(TamtWebview.ID, 42);
			intent.putExtra(TamtWebview.TITLE, getString(R.string.info));
			intent.putExtra(TamtWebview.URL, appDefinition.infoUrl);
			intent.putExtra(TamtActivity.APPXMLURL, appUrl.toString());
			startActivity(intent);
		}
	}

	public void onClickShare(View view) {
		Intent intent=new Intent(android.content.Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.share) + ": " + title);
		intent.putExtra(android.content.Intent.EXTRA_TEXT, url);
		startActivity(Intent.createChooser(intent,getString(R.string.send)));
	}

	public void loadHome(View view) {
		Intent intent = new Intent(this, TamtStartActivity.class);
		// CLEAR_TOP reuses a start screen already in the task and finishes the screens above it.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
	}

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        Window window = getWindow();
        window.setFormat(PixelFormat.RGBA_8888);
    }

	public void exit(View view) {
		finish();
	}

	@Override
	protected void onPause() {
		// Subclasses store their feed download here, and it is cancelled before the screen leaves
		// the foreground.
		if (feedDownloader != null) {
			feedDownloader.cancel(true);
		}
		super.onPause();
	}

	public URL getAppUrl() {
		return appUrl;
	}
}
