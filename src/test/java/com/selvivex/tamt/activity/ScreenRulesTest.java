/*
 * Tests one screen rule at a time. Each test builds a single activity from an intent it makes
 * itself, or drives an ActivityController directly, instead of going through the start screen. The
 * ad tests register an AppDefinition in TamtApp and read the first child of the ad view. The last
 * two tests hold AsyncTask work in a paused executor, so they can choose when downloads run
 * relative to pause and resume.
 */
package com.selvivex.tamt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Gallery;
import android.widget.ListView;

import com.google.ads.AdView;
import com.selvivex.tamt.Device;
import com.selvivex.tamt.TamtApp;
import com.selvivex.tamt.TamtListViewController;
import com.selvivex.tamt.data.AppDefinition;
import com.selvivex.tamt.data.Feed;
import com.selvivex.tamt.data.HtmlText;
import com.selvivex.tamt.data.Section;
import com.selvivex.tamt.data.io.FeedDownloader;
import com.selvivex.tamt.sksturm.R;
import com.selvivex.tamt.view.adapter.TamtAdapter;
import com.selvivex.tamt.view.adapter.TamtSectionAdapter;
import com.selvivex.widget.TailoredAdView;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

/** The rules the screens rest on: ad priority, list sections, pausing and resuming, missing parts. */
@RunWith(RobolectricTestRunner.class)
public class ScreenRulesTest {
	/**
	 * Root of the URLs built here. The ad checks only compare the URLs a WebView was asked to
	 * load.
	 */
	private static final String BASE = "http://localhost:8642";

	/**
	 * Builds a webview screen whose AppDefinition carries the given ad fields, and returns its ad
	 * view. The definition is registered in TamtApp under its URL before the intent names that URL
	 * in APPXMLURL, so the screen gets it from TamtApp. Each name gives a separate URL, so one
	 * call's definition is not picked up by another.
	 */
	private TailoredAdView adFor(String name, String adMob, String adTailored, String adUrl) throws Exception {
		AppDefinition definition = new AppDefinition();
		definition.url = new URL(BASE + "/" + name + ".xml");
		definition.adMob = adMob;
		definition.adTailored = adTailored;
		definition.adUrl = adUrl;
		TamtApp.addAppDefinition(definition.url, definition);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TamtWebview.class);
		intent.putExtra(TamtActivity.APPXMLURL, definition.url.toString());
		intent.putExtra(TamtActivity.URL, BASE + "/page.html");
		return (TailoredAdView) Device.start(intent).findViewById(R.id.tamtAdView);
	}

	@Test
	public void adAreaTakesAdMobThenTailoredThenUrlElseHides() throws Exception {
		// The order this asserts: with adMob set, the first child is an AdView. With only
		// adTailored, a WebView loads banner.html with code=club. With only adUrl, a WebView loads
		// that URL. With none, the ad view is GONE and has no children.
		assertTrue(adFor("all", "pub-1", "club", BASE + "/ad.html").getChildAt(0) instanceof AdView);
		WebView tailored = (WebView) adFor("tailored", null, "club", BASE + "/ad.html").getChildAt(0);
		assertEquals(BASE + "/banner.html?code=club", shadowOf(tailored).getLastLoadedUrl());
		WebView url = (WebView) adFor("url", null, null, BASE + "/ad.html").getChildAt(0);
		assertEquals(BASE + "/ad.html", shadowOf(url).getLastLoadedUrl());
		TailoredAdView none = adFor("none", null, null, null);
		assertEquals(View.GONE, none.getVisibility());
		assertEquals(0, none.getChildCount());
	}

	/**
	 * A section of the given type and name, holding the given number of empty HtmlText posts.
	 */
	private static Section section(String type, String name, int posts) {
		Section section = new Section();
		section.type = type;
		section.name = name;
		for (int i = 0; i < posts; i++) {
			section.posts.add(new HtmlText());
		}
		return section;
	}

	@Test
	public void listShowsHeadersOnlyForNamedSectionsOfItsType() throws Exception {
		TamtActivity screen = (TamtActivity) Device.start(new Intent(RuntimeEnvironment.getApplication(), TamtListActivity.class));
		ListView list = new ListView(screen);
		Feed feed = new Feed();
		// The first section has a null name and the second an empty one, so neither has a usable
		// name. Only the third, of type swipe, is named.
		feed.sections.add(section("standard", null, 2));
		feed.sections.add(section("standard", "", 1));
		feed.sections.add(section("swipe", "Pictures", 4));
		// Filtering on "standard" gives a TamtSectionAdapter over the two standard sections. It
		// has 2 + 1 = 3 rows, which means no header rows are added.
		new TamtListViewController(screen, list, "standard", R.layout.tamt_list_item, false).processTamt(feed);
		assertTrue(list.getAdapter() instanceof TamtSectionAdapter);
		assertEquals(3, list.getAdapter().getCount());
		// With no type filter the controller uses a TamtAdapter. Its count, written 3 + 2 + 1 + 4,
		// is the seven posts of all three sections plus three more rows.
		new TamtListViewController(screen, list, null, R.layout.tamt_list_item, false).processTamt(feed);
		assertTrue(list.getAdapter() instanceof TamtAdapter);
		assertEquals(3 + 2 + 1 + 4, list.getAdapter().getCount());
	}

	@Test
	public void pausingAListScreenCancelsItsDownload() throws Exception {
		// The socket is bound with a backlog of 1 but is never accepted or answered. The feed
		// request therefore stays pending, and the download is still running when the activity
		// pauses.
		try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), TamtListActivity.class);
			intent.putExtra(TamtActivity.URL, "http://localhost:" + silent.getLocalPort() + "/feed.xml");
			ActivityController<TamtListActivity> controller = Robolectric.buildActivity(TamtListActivity.class, intent).setup();
			FeedDownloader download = controller.get().feedDownloader;
			// The FeedDownloader was taken from the activity after setup; pause must leave it
			// cancelled. try-with-resources closes the socket afterwards.
			controller.pause();
			assertTrue(download.isCancelled());
		}
	}

	@Test
	public void startScreenWithOnlyTopItemsLeavesTheListEmpty() throws Exception {
		File file = File.createTempFile("top", ".xml");
		Files.write(file.toPath(), ("<app infoUrl='i'><activity name='TamtWebview' position='top'>"
				+ "<title>Map</title><icon>icon_news</icon><drawable>button_background_shape</drawable></activity></app>").getBytes());
		// Points APP_DEFINITION at a temporary file whose only activity has position top. The
		// start screen should then build one top button and no list buttons.
		TamtApp.getDefaultproperties().setProperty("APP_DEFINITION", file.toURI().toString());
		Activity start = Device.launch();
		ViewGroup top = (ViewGroup) start.findViewById(R.id.tamtStartScreenTopLayout);
		// waitFor runs the main looper until the top button exists. The empty list is checked only
		// after that, so it cannot pass just because nothing had loaded yet.
		Device.waitFor(() -> top.getChildCount() == 1);
		assertEquals(0, ((ViewGroup) start.findViewById(R.id.tamtStartScreenLayout)).getChildCount());
	}

	@Test
	public void infoOnAScreenWithoutAnAppDefinitionOpensNothing() throws Exception {
		// No APPXMLURL is given, so the screen has no AppDefinition; tapping info must start no
		// activity.
		Activity screen = Device.start(new Intent(RuntimeEnvironment.getApplication(), TamtListActivity.class));
		screen.findViewById(R.id.tamt_titlebar_info).performClick();
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	/**
	 * Starts the content server and sends AsyncTasks to a PausedExecutorService, so background
	 * work runs only when runAll is called.
	 */
	private static PausedExecutorService background() throws Exception {
		Device.serve();
		PausedExecutorService background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
		return background;
	}

	@Test
	public void galleryGoesOnLoadingThumbnailsAfterAPause() throws Exception {
		PausedExecutorService background = background();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TamtGalleryActivity.class);
		intent.putExtra(TamtActivity.URL, BASE + "/gallery.xml?paused");
		ActivityController<TamtGalleryActivity> controller = Robolectric.buildActivity(TamtGalleryActivity.class, intent).setup();
		// The first runAll and idle carry out the feed download and deliver it. After pause and
		// resume, a second runAll and idle run whatever resuming queued. The strip must still end
		// with 3 items.
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		controller.pause().resume();
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, ((Gallery) controller.get().findViewById(R.id.Gallery)).getAdapter().getCount());
	}

	@Test
	public void tabScreenResumedDuringItsDownloadMakesEachTabOnce() throws Exception {
		PausedExecutorService background = background();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TamtTabActivity.class);
		intent.putExtra(TamtActivity.URL, BASE + "/tabs.xml?resumed");
		ActivityController<TamtTabActivity> controller = Robolectric.buildActivity(TamtTabActivity.class, intent).setup();
		// Here pause and resume happen before any background work runs, so the download completes
		// only afterwards. The shadow's private tabSpecs list is read by reflection, and it must
		// hold exactly 2 specs, one per tab.
		controller.pause().resume();
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		List<?> tabs = ReflectionHelpers.getField(shadowOf(controller.get().getTabHost()), "tabSpecs");
		assertEquals(2, tabs.size());
	}
}
