/*
 * Checks that AppDefinitionDownloader turns the XML at a url into an AppDefinition, passes it to
 * its TamtDefinitionHandler and caches it in TamtApp under that url. It also checks that a
 * definition without infoUrl reaches the handler as an error instead. Each test runs the
 * downloader through download, and the anonymous handler records what it is called with in
 * available and error, which the asserts then read.
 */
package com.selvivex.tamt.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.selvivex.tamt.Device;
import com.selvivex.tamt.TamtApp;
import com.selvivex.tamt.activity.TamtDefinitionHandler;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** How an app definition is read, cached and reported. */
@RunWith(RobolectricTestRunner.class)
public class AppDefinitionDownloaderTest {
	/**
	 * Written only by the handler; JUnit makes a new instance for each test, so both start null in
	 * every test.
	 */
	private AppDefinition available;
	private Exception error;

	private final TamtDefinitionHandler handler = new TamtDefinitionHandler() {
		public void definitionAvailable(AppDefinition appDefinition) {
			available = appDefinition;
		}

		public void errorDownload(Exception e) {
			error = e;
		}
	};

	/**
	 * Calls doInBackground and then onPostExecute directly on the test thread instead of starting
	 * the task, so the handler has already been called when this returns.
	 */
	private AppDefinition download(String url) {
		AppDefinitionDownloader downloader = new AppDefinitionDownloader(handler);
		AppDefinition result = downloader.doInBackground(url);
		downloader.onPostExecute(result);
		return result;
	}

	@Test
	public void readsAdsItemsAndPositionsAndCachesTheDefinition() throws Exception {
		Device.serve();
		AppDefinition definition = download("http://localhost:8642/app.xml");
		assertSame(definition, available);
		assertSame(definition, TamtApp.getAppDefinition("http://localhost:8642/app.xml"));
		assertEquals("club", definition.adTailored);
		assertNull(definition.adMob);
		assertNull(definition.adUrl);
		assertEquals("http://localhost:8642/info.html", definition.infoUrl);
		// The served definition has seven activities, and the second has id 3 and no position, so
		// ids are read from the XML rather than counted.
		assertEquals(7, definition.activities.size());
		AppItem top = definition.activities.get(0);
		assertEquals("top", top.position);
		assertEquals("TamtWebview", top.name);
		assertEquals("button_background_shape", top.elements.get(AppItem.DRAWABLE));
		assertEquals(1, top.id);
		assertEquals(3, definition.activities.get(1).id);
		assertNull(definition.activities.get(1).position);
		assertEquals("true", definition.activities.get(1).elements.get(AppItem.SHOWDATE));
	}

	@Test
	public void aDefinitionWithoutInfoUrlIsReportedAsAnError() throws Exception {
		// A file: uri goes through the same download path without the server; this XML has adUrl
		// and an activity but no infoUrl.
		File file = File.createTempFile("app", ".xml");
		Files.write(file.toPath(), "<app adUrl='x'><activity name='TamtWebview'/></app>".getBytes());
		download(file.toURI().toString());
		assertNotNull(error);
		assertNull(available);
	}
}
