/*
 * Checks TamtHelper's registry of downloads. Registering a feed url starts one FeedDownloader and
 * later listeners get the cached Feed straight away, registered downloads can be cancelled
 * together, and a finished thumbnail download is not touched by cancelling.
 */
package com.selvivex.tamt.data.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.AsyncTask;

import com.selvivex.tamt.Device;
import com.selvivex.tamt.TamtHandler;
import com.selvivex.tamt.data.Feed;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The download registry: one download per feed, the cached feed to later listeners at once. */
@RunWith(RobolectricTestRunner.class)
public class TamtHelperTest {

	/**
	 * Keeps only the last feed it is given; thumbnail updates are ignored.
	 */
	static class Listener implements TamtHandler {
		Feed feed;

		public void processTamt(Feed feed) {
			this.feed = feed;
		}

		public void thumbsUpdate() {
		}
	}

	@Test
	public void aDownloadedFeedIsCachedForNewListeners() throws Exception {
		Device.serve();
		String url = "http://localhost:8642/news.xml?helper";
		Listener first = new Listener();
		assertNotNull(TamtHelper.registerTamtDownload(url, first));
		Device.waitFor(() -> first.feed != null);
		assertEquals(3, first.feed.sections.size());
		Listener second = new Listener();
		// Null means no new download was started; the cached Feed was already handed over during
		// the call, since the next line checks it without waiting.
		assertNull(TamtHelper.registerTamtDownload(url, second));
		assertSame(first.feed, second.feed);
	}

	@Test
	public void runningDownloadsCanBeCancelled() throws Exception {
		// A loopback socket that never accepts, so the feed download sent to it is still
		// unfinished when it is cancelled; closing it ends the test.
		try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			Listener listener = new Listener();
			FeedDownloader download = TamtHelper.registerTamtDownload("http://localhost:" + silent.getLocalPort() + "/feed.xml", listener);
			TamtHelper.cancleDownloads(true);
			assertTrue(download.isCancelled());
		}
	}

	@Test
	public void aFinishedThumbnailDownloadLeavesTheRegistry() throws Exception {
		Device.serve();
		ThumbDownloader thumbs = TamtHelper.newThumbDownloader(new Listener(), new String[] {"http://localhost:8642/p3.png?helper"});
		Device.waitFor(() -> thumbs.getStatus() == AsyncTask.Status.FINISHED);
		// A task that has already finished must not be marked cancelled by a later
		// cancleDownloads.
		TamtHelper.cancleDownloads(false);
		assertFalse(thumbs.isCancelled());
	}
}
