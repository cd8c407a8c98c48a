/*
 * Drives the app from the start screen, using the served sample content. Each test checks what the
 * screens show and which intents their taps send. Device.serve runs before each test, so every
 * screen downloads from the same base URL and one storage directory serves the whole run. Results
 * arrive after downloads, so tests wait through Device.waitFor, which idles the main looper in
 * steps until a condition holds or ten seconds pass.
 */
package com.selvivex.tamt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Adapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selvivex.tamt.Device;
import com.selvivex.tamt.TamtApp;
import com.selvivex.tamt.sksturm.R;
import com.selvivex.tamt.view.adapter.TamtAdapter;
import com.selvivex.widget.TailoredAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The screens, each reached from the start screen with the sample content of the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	/**
	 * Base URL that all expected URLs below are built on.
	 */
	private static final String BASE = "http://localhost:8642";

	/**
	 * The content server and the temporary card directory are created on the first call only.
	 * Later calls only set the shadowed storage directory and its mounted state again for the new
	 * test.
	 */
	@Before
	public void serve() throws Exception {
		Device.serve();
	}

	/**
	 * Width of the bitmap inside an ImageView's BitmapDrawable, or 0 when there is no bitmap. The
	 * tests use it to tell which downloaded image is showing: 120, 400 or 480 pixels wide. Any
	 * drawable that is not a BitmapDrawable makes the cast throw.
	 */
	private static int width(ImageView view) {
		Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
		return bitmap == null ? 0 : bitmap.getWidth();
	}

	@Test
	public void startScreenBuildsButtonsFromTheDefinition() throws Exception {
		Activity start = Device.launch();
		ViewGroup top = (ViewGroup) start.findViewById(R.id.tamtStartScreenTopLayout);
		ViewGroup list = (ViewGroup) start.findViewById(R.id.tamtStartScreenLayout);
		// Buttons are added only once the definition has downloaded, so the test waits for them
		// before counting.
		Device.waitFor(() -> list.getChildCount() > 0);
		// The definition gives one top button with a state-list background and six list buttons,
		// the first titled News.
		assertEquals(1, top.getChildCount());
		assertTrue(top.getChildAt(0).getBackground() instanceof StateListDrawable);
		assertEquals(6, list.getChildCount());
		assertEquals("News", ((TextView) list.getChildAt(0).findViewById(R.id.tamtButtonTextView)).getText().toString());
		// getCreatedFromResId names the drawable resource behind the view's background. Here the
		// sixth and final button must use the _last variant.
		assertEquals(R.drawable.tamt_mainbutton_background_last, shadowOf(list.getChildAt(5).getBackground()).getCreatedFromResId());
		top.getChildAt(0).performClick();
		// Tapping the top button asks for a TamtWebview, passing its title and page URL as extras.
		Intent intent = shadowOf(start).getNextStartedActivity();
		assertEquals(TamtWebview.class.getName(), intent.getComponent().getClassName());
		assertEquals("Stadium map", intent.getStringExtra(TamtActivity.TITLE));
		assertEquals(BASE + "/page.html", intent.getStringExtra(TamtActivity.URL));
	}

	@Test
	public void startScreenShowsExitWhenTheDefinitionFails() throws Exception {
		// Points the definition at a URL that yields none. The start screen then shows the
		// no-connection toast and makes the exit button visible, and tapping it finishes the
		// activity.
		TamtApp.getDefaultproperties().setProperty("APP_DEFINITION", BASE + "/missing.xml");
		Activity start = Device.launch();
		View exit = start.findViewById(R.id.tamtExitButton);
		Device.waitFor(() -> exit.getVisibility() == View.VISIBLE);
		assertEquals(start.getString(R.string.error_no_connection), ShadowToast.getTextOfLatestToast());
		exit.performClick();
		assertTrue(start.isFinishing());
	}

	@Test
	public void optionsMenuStartsOtherScreens() throws Exception {
		Activity news = Device.open("News");
		RoboMenu menu = new RoboMenu(news);
		// The menu gets 7 items. Item 2, titled Team, has an icon and starts a screen titled Team,
		// while selecting item 1 starts nothing.
		assertTrue(news.onCreateOptionsMenu(menu));
		assertEquals(7, menu.size());
		MenuItem team = menu.getItem(2);
		assertEquals("Team", team.getTitle().toString());
		assertNotNull(team.getIcon());
		news.onOptionsItemSelected(menu.getItem(1));
		assertNull(shadowOf(news).getNextStartedActivity());
		news.onOptionsItemSelected(team);
		assertEquals("Team", shadowOf(news).getNextStartedActivity().getStringExtra(TamtActivity.TITLE));
	}

	@Test
	public void listScreenShowsSectionsDatesAndThumbnails() throws Exception {
		Activity news = Device.open("News");
		ListView list = (ListView) news.findViewById(android.R.id.list);
		// The test waits for both the adapter and a 120-pixel thumbnail in row 1, because the
		// thumbnail arrives only after the list itself.
		Device.waitFor(() -> list.getAdapter() != null
				&& width((ImageView) list.getAdapter().getView(1, null, list).findViewById(R.id.tamtThumbnail)) == 120);
		TamtAdapter adapter = (TamtAdapter) list.getAdapter();
		// Five rows. Row 3 is a bare TextView reading Club, not a post layout, and row 1 shows the
		// post's name and date.
		assertEquals(5, adapter.getCount());
		assertEquals("Club", ((TextView) adapter.getView(3, null, list)).getText().toString());
		View row = adapter.getView(1, null, list);
		assertEquals("Home win in the derby", ((TextView) row.findViewById(R.id.tamtName)).getText().toString());
		assertEquals("2026-12-10", ((TextView) row.findViewById(R.id.tamtDate)).getText().toString());
		// The target screen depends on the clicked position. Position 2 opens a
		// TamtGalleryActivity with gallery.xml as its URL, and position 1 opens a TamtWebview.
		list.performItemClick(row, 2, 2);
		Intent intent = shadowOf(news).getNextStartedActivity();
		assertEquals(TamtGalleryActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(BASE + "/gallery.xml", intent.getStringExtra(TamtActivity.URL));
		list.performItemClick(row, 1, 1);
		assertEquals(TamtWebview.class.getName(), shadowOf(news).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void listScreenWithHiddenDescriptionShowsTitlesOnly() throws Exception {
		Activity team = Device.open("Team");
		ListView list = (ListView) team.findViewById(android.R.id.list);
		Device.waitFor(() -> list.getAdapter() != null);
		// Team has 2 rows. Each row shows the name but has no tamtText view at all, and its date
		// text is empty.
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Goalkeepers", ((TextView) row.findViewById(R.id.tamtName)).getText().toString());
		assertNull(row.findViewById(R.id.tamtText));
		assertEquals("", ((TextView) row.findViewById(R.id.tamtDate)).getText().toString());
	}

	@Test
	public void swipeScreenShowsImagesWithOneDotEach() throws Exception {
		TamtSwipeListActivity photos = (TamtSwipeListActivity) Device.open("Photos");
		// The swipe screen fills a gallery and a list. The test waits until both have adapters and
		// gallery item 1 shows a 120-pixel image.
		Device.waitFor(() -> photos.gallery.getAdapter() != null && photos.listView.getAdapter() != null && width((ImageView)
				photos.gallery.getAdapter().getView(1, null, photos.gallery).findViewById(R.id.TamtSwipeImageView)) == 120);
		assertEquals(3, photos.gallery.getAdapter().getCount());
		assertEquals(3, photos.statusBar.getChildCount());
		View item = photos.gallery.getAdapter().getView(1, null, photos.gallery);
		assertEquals("New kit", ((TextView) item.findViewById(R.id.TamtSwipeText)).getText().toString());
		// Passing item back as convertView for position 0 must rebind the text, so a reused view
		// shows the new post's title, not the old one.
		View recycled = photos.gallery.getAdapter().getView(0, item, photos.gallery);
		assertEquals("Derby in pictures", ((TextView) recycled.findViewById(R.id.TamtSwipeText)).getText().toString());
		// Selecting position 2 keeps one dot per item (3 dots) and gives the third dot the active
		// background.
		photos.gallery.getOnItemSelectedListener().onItemSelected(photos.gallery, item, 2, 2);
		assertEquals(3, photos.statusBar.getChildCount());
		assertEquals(R.drawable.tamt_swipe_status_bar_item_active,
				shadowOf(photos.statusBar.getChildAt(2).getBackground()).getCreatedFromResId());
		// Clicking an image opens the gallery screen. The list below the strip shows each post's
		// date.
		photos.gallery.performItemClick(item, 0, 0);
		assertEquals(TamtGalleryActivity.class.getName(), shadowOf(photos).getNextStartedActivity().getComponent().getClassName());
		View row = photos.listView.getAdapter().getView(1, null, photos.listView);
		assertEquals("2026-12-09", ((TextView) row.findViewById(R.id.tamtDate)).getText().toString());
	}

	@Test
	public void galleryScreenFillsTheStripAndLoadsTheChosenImage() throws Exception {
		Activity news = Device.open("News");
		ListView list = (ListView) news.findViewById(android.R.id.list);
		Device.waitFor(() -> list.getAdapter() != null);
		// Position 2 is the row that opens the gallery, and Device.next starts that screen from
		// the intent that was sent.
		list.performItemClick(null, 2, 2);
		Activity galleryScreen = Device.next();
		Gallery strip = (Gallery) galleryScreen.findViewById(R.id.Gallery);
		ImageView large = (ImageView) galleryScreen.findViewById(R.id.GalleryImageView);
		// Once the strip has its 3 items, the large view shows the 480-pixel image. Selecting item
		// 2 replaces it with the 400-pixel one.
		Device.waitFor(() -> strip.getAdapter().getCount() == 3 && width(large) == 480);
		strip.setSelection(2);
		Device.waitFor(() -> width(large) == 400);
	}

	@Test
	public void webViewLoadsItsUrlAndKeepsOnlyFacebookLinks() throws Exception {
		Activity community = Device.open("Community");
		WebView web = (WebView) community.findViewById(R.id.tamt_webview);
		assertEquals("Community", ((TextView) community.findViewById(R.id.title)).getText().toString());
		assertEquals(BASE + "/page.html", shadowOf(web).getLastLoadedUrl());
		// The first link loads in the same WebView. The other link does not, and is instead handed
		// on as an ACTION_VIEW intent.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.facebook.com/club");
		assertEquals("https://www.facebook.com/club", shadowOf(web).getLastLoadedUrl());
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://example.org/");
		assertEquals(Intent.ACTION_VIEW, shadowOf(community).getNextStartedActivity().getAction());
	}

	@Test
	public void matchTabsSwitchUrls() throws Exception {
		Activity match = Device.open("Match");
		WebView web = (WebView) match.findViewById(R.id.tamt_webview);
		Button live = (Button) match.findViewById(R.id.button_liveticker);
		// The live button is visible. Each of the three buttons loads page.html with its own tab
		// query, and the pressed live button switches to the reversed header background.
		assertEquals(View.VISIBLE, live.getVisibility());
		match.findViewById(R.id.button_spielplan).performClick();
		assertEquals(BASE + "/page.html?tab=fixtures", shadowOf(web).getLastLoadedUrl());
		live.performClick();
		assertEquals(BASE + "/page.html?tab=live", shadowOf(web).getLastLoadedUrl());
		assertEquals(R.drawable.tamt_section_header_reverse, shadowOf(live.getBackground()).getCreatedFromResId());
		match.findViewById(R.id.button_tabelle).performClick();
		assertEquals(BASE + "/page.html?tab=table", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void tabScreenMakesOneTabPerItem() throws Exception {
		TamtTabActivity more = (TamtTabActivity) Device.open("More");
		ShadowTabHost tabs = shadowOf(more.getTabHost());
		// Tabs are created only after the definition downloads, so the test waits for the
		// Community tag.
		Device.waitFor(() -> tabs.getSpecByTag("Community") != null);
		// The News tab shows its label and a state-list icon. Its content intent opens a
		// TamtListActivity whose own title bar is GONE.
		ShadowTabHost.ShadowTabSpec news = shadowOf(tabs.getSpecByTag("News"));
		assertEquals("News", news.getIndicatorLabel());
		assertTrue(news.getIndicatorIcon() instanceof StateListDrawable);
		Activity shown = Device.start(news.getContentAsIntent());
		assertTrue(shown instanceof TamtListActivity);
		assertEquals(View.GONE, shown.findViewById(R.id.tamtTitlebar).getVisibility());
	}

	@Test
	public void tabScreenShowsExitWhenTheDefinitionFails() throws Exception {
		// A tab screen given a URL that yields no definition takes the same failure path as the
		// start screen: the no-connection toast, then an exit button that finishes the screen.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TamtTabActivity.class);
		intent.putExtra(TamtActivity.URL, BASE + "/missing.xml");
		Activity tab = Device.start(intent);
		LinearLayout exit = (LinearLayout) tab.findViewById(R.id.tamtExitButton);
		Device.waitFor(() -> exit.getVisibility() == View.VISIBLE);
		assertEquals(tab.getString(R.string.error_no_connection), ShadowToast.getTextOfLatestToast());
		exit.performClick();
		assertTrue(tab.isFinishing());
	}

	@Test
	public void titleBarGoesHomeShowsInfoAndShares() throws Exception {
		Activity team = Device.open("Team");
		// The logo goes home to TamtStartActivity. The flags must equal exactly
		// FLAG_ACTIVITY_CLEAR_TOP, which clears activities above an existing start screen instead
		// of stacking a new one.
		team.findViewById(R.id.titlebar_logo).performClick();
		Intent home = shadowOf(team).getNextStartedActivity();
		assertEquals(TamtStartActivity.class.getName(), home.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
		// Info opens a webview on info.html, and that screen hides its own info button.
		team.findViewById(R.id.tamt_titlebar_info).performClick();
		Activity info = Device.next();
		assertEquals(BASE + "/info.html", shadowOf((WebView) info.findViewById(R.id.tamt_webview)).getLastLoadedUrl());
		assertEquals(View.GONE, info.findViewById(R.id.tamt_titlebar_info).getVisibility());
		// Share sends a chooser wrapping ACTION_SEND. The subject is "Share: " plus the screen
		// title, and the text is the screen's feed URL.
		team.findViewById(R.id.tamt_titlebar_share).performClick();
		Intent chooser = shadowOf(team).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("Share: Team", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(BASE + "/team.xml", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void adAreaShowsTheTailoredBannerOpensItsClickAndIsDestroyedWithTheScreen() throws Exception {
		Activity news = Device.open("News");
		TailoredAdView ad = (TailoredAdView) news.findViewById(R.id.tamtAdView);
		WebView banner = (WebView) ad.getChildAt(0);
		// The banner loads banner.html with the club code.
		assertEquals(BASE + "/banner.html?code=club", shadowOf(banner).getLastLoadedUrl());
		WebViewClient client = shadowOf(banner).getWebViewClient();
		// shouldOverrideUrlLoading returns false, so the WebView itself handles the link load.
		assertFalse(client.shouldOverrideUrlLoading(banner, BASE + "/ck.php?n=1"));
		// With an anchor hit test set, loading that resource starts an activity that views the
		// link's URL.
		shadowOf(banner).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, BASE + "/ck.php?n=1"));
		client.onLoadResource(banner, BASE + "/ck.php?n=1");
		assertEquals(BASE + "/ck.php?n=1", shadowOf(news).getNextStartedActivity().getDataString());
		((TamtActivity) news).onDestroy();
		// onDestroy, called just above, must destroy the banner WebView and remove it from the ad
		// view.
		assertTrue(shadowOf(banner).wasDestroyCalled());
		assertEquals(0, ad.getChildCount());
	}
}
