/*
 * Static registry that starts feed and thumbnail downloads, keeps the running tasks so they can be
 * cancelled together, and caches parsed feeds by URL for the life of the process. A cache hit is
 * answered synchronously and starts no FeedDownloader. A miss starts one, which later stores its
 * Feed through addFeed and removes itself through removeFeedDownloader.
 */
package com.selvivex.tamt.data.io;

import com.selvivex.tamt.TamtHandler;
import com.selvivex.tamt.data.Feed;

import java.util.ArrayList;
import java.util.HashMap;

public class TamtHelper {
    private static ArrayList<FeedDownloader> feedDownloads = new ArrayList<FeedDownloader>();
    private static ArrayList<ThumbDownloader> thumbDownloads = new ArrayList<ThumbDownloader>();
    private static HashMap<String, Feed> cachedFeeds = new HashMap<String, Feed>();

    public static FeedDownloader registerTamtDownload(String url, TamtHandler listener) {
        ArrayList<TamtHandler> listeners = new ArrayList<TamtHandler>();
        listeners.add(listener);

        return registerTamtDownload(url, listeners);
    }

    public static FeedDownloader registerTamtDownload(String url, ArrayList<TamtHandler> listeners) {
        // A hit needs a stored Feed whose url field equals this string. The thumbnail download
        // starts before the listeners are called, and null is returned because no feed task
        // exists.
        if (cachedFeeds.containsKey(url)) {
            Feed feed = cachedFeeds.get(url);

            String[] dlUrls = DataUtil.getBitmapsToDownload(feed.getThumbList());
            if (dlUrls.length > 0) {
                newThumbDownloader(listeners, dlUrls);
            }

            for (TamtHandler handler : listeners) {
                handler.processTamt(feed);
            }

            return null;
        }

        return newFeedDownloader(listeners, url);
    }

    /**
     * force is passed to AsyncTask.cancel as mayInterruptIfRunning; tasks are not removed from the
     * lists here.
     */
    public static void cancleDownloads(boolean force) {
        cancleFeedDownloads(force);
        cancleThumbDownloads(force);
    }

    private static void cancleFeedDownloads(boolean force) {
        for (FeedDownloader dl : feedDownloads) {
            dl.cancel(force);
        }
    }

    private static void cancleThumbDownloads(boolean force) {
        for (ThumbDownloader dl : thumbDownloads) {
            dl.cancel(force);
        }
    }

    public static void addFeed(String url, Feed feed) {
        cachedFeeds.put(url, feed);
    }

    public static void removeFeedDownloader(FeedDownloader fdl) {
        // Thumb downloaders remove themselves through removeThumbDownloader when they finish.
        feedDownloads.remove(fdl);
    }

    public static void removeThumbDownloader(ThumbDownloader tdl) {
        thumbDownloads.remove(tdl);
    }

    public static FeedDownloader newFeedDownloader(ArrayList<TamtHandler> listeners, String url) {
        FeedDownloader feedDownloader = new FeedDownloader(listeners);
        feedDownloads.add(feedDownloader);

        // AsyncTask.execute must be called from the UI thread, so registerTamtDownload and both
        // newThumbDownloader methods must be called from it too.
        feedDownloader.execute(new String[]{url});

        return feedDownloader;
    }

    public static ThumbDownloader newThumbDownloader(ArrayList<TamtHandler> listeners, String[] dlUrls) {
        ThumbDownloader thumbDownloader = new ThumbDownloader(listeners);
        thumbDownloads.add(thumbDownloader);

        thumbDownloader.execute(dlUrls);

        return thumbDownloader;
    }

    public static ThumbDownloader newThumbDownloader(TamtHandler listener, String[] dlUrls) {
        ArrayList<TamtHandler> listeners = new ArrayList<TamtHandler>();
        listeners.add(listener);

        return newThumbDownloader(listeners, dlUrls);
    }
}
