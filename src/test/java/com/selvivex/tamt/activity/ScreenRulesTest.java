package com.selvivex.tamt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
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

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The rules the screens rest on: ad priority, list sections and cancelling on pause. */
@RunWith(RobolectricTestRunner.class)
public class ScreenRulesTest {
	private static final String BASE = "http://localhost:8642";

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
		assertTrue(adFor("all", "pub-1", "club", BASE + "/ad.html").getChildAt(0) instanceof AdView);
		WebView tailored = (WebView) adFor("tailored", null, "club", BASE + "/ad.html").getChildAt(0);
		assertEquals(BASE + "/banner.html?code=club", shadowOf(tailored).getLastLoadedUrl());
		WebView url = (WebView) adFor("url", null, null, BASE + "/ad.html").getChildAt(0);
		assertEquals(BASE + "/ad.html", shadowOf(url).getLastLoadedUrl());
		TailoredAdView none = adFor("none", null, null, null);
		assertEquals(View.GONE, none.getVisibility());
		assertEquals(0, none.getChildCount());
	}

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
		feed.sections.add(section("standard", null, 2));
		feed.sections.add(section("standard", "", 1));
		feed.sections.add(section("swipe", "Pictures", 4));
		new TamtListViewController(screen, list, "standard", R.layout.tamt_list_item, false).processTamt(feed);
		assertTrue(list.getAdapter() instanceof TamtSectionAdapter);
		assertEquals(3, list.getAdapter().getCount());
		new TamtListViewController(screen, list, null, R.layout.tamt_list_item, false).processTamt(feed);
		assertTrue(list.getAdapter() instanceof TamtAdapter);
		assertEquals(3 + 2 + 1 + 4, list.getAdapter().getCount());
	}

	@Test
	public void pausingAListScreenCancelsItsDownload() throws Exception {
		try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), TamtListActivity.class);
			intent.putExtra(TamtActivity.URL, "http://localhost:" + silent.getLocalPort() + "/feed.xml");
			ActivityController<TamtListActivity> controller = Robolectric.buildActivity(TamtListActivity.class, intent).setup();
			FeedDownloader download = controller.get().feedDownloader;
			controller.pause();
			assertTrue(download.isCancelled());
		}
	}
}
