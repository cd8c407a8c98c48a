/*
 * Background task that fetches one feed URL and parses it with SAX through FeedHandler. Back on
 * the UI thread, it stores the Feed in TamtHelper's cache, notifies every listener and starts a
 * ThumbDownloader for thumbnails not yet held locally. Any URL, I/O, parser or SAX error yields a
 * null Feed, and then no listener is called.
 */
package com.selvivex.tamt.data.io;

import android.os.AsyncTask;

import com.selvivex.tamt.TamtHandler;
import com.selvivex.tamt.data.Feed;
import com.selvivex.tamt.data.FeedHandler;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.XMLReader;

public class FeedDownloader extends AsyncTask<String, Void, Feed> {
	protected ArrayList<TamtHandler> listeners = new ArrayList<TamtHandler>();
	protected ThumbDownloader thumbDownloader;

	public FeedDownloader(ArrayList<TamtHandler> listeners) {
		// Keeps the caller's list itself rather than a copy, so addListener changes that list, and
		// listeners added before onPostExecute still receive the feed.
		this.listeners = listeners;
	}

	@Override
	protected Feed doInBackground(String... params) {
		try {
			// Only the first parameter is read; TamtHelper always passes exactly one URL.
			URL url = new URL(params[0]);
			SAXParserFactory spf = SAXParserFactory.newInstance();
			// FeedHandler reads localName, which only a namespace-aware parser fills
			spf.setNamespaceAware(true);
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			// do not resolve external entities of the downloaded feed
			try {
				xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (SAXNotRecognizedException e) {
				// parser does not know these features
			} catch (SAXNotSupportedException e) {
				// parser does not support changing these features
			}
			FeedHandler handler = new FeedHandler(params[0]);
			xr.setContentHandler(handler);
			InputStream in = url.openStream();
			try {
				xr.parse(new InputSource(in));
			} finally {
				in.close();
			}
			return handler.getFeed();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		}
		
		return null;
	}

	@Override
	protected void onPostExecute(Feed result) {
		// onPostExecute runs on the UI thread, the same thread AsyncTask requires for execute, so
		// TamtHelper's lists are changed from that one thread.
		TamtHelper.removeFeedDownloader(this);
		if (result != null) {
			// The feed is cached under its own url field, which later registerTamtDownload calls
			// compare with the requested string.
			TamtHelper.addFeed(result.url, result);
			for(TamtHandler handler : listeners){
				handler.processTamt(result);				
			}

			// Uses DataUtil's default size of 100, so thumbnails already in memory or on disk are
			// not fetched again.
			String[] dlUrls = DataUtil.getBitmapsToDownload(result.getThumbList());
			if(dlUrls.length > 0){
				TamtHelper.newThumbDownloader(listeners, dlUrls);
			}
		}
	}

	@Override
	protected void onCancelled() {
		if (thumbDownloader != null) {
			thumbDownloader.cancel(false);
		}
	}
	
	public void addListener(TamtHandler handler){
		this.listeners.add(handler);
	}
}
