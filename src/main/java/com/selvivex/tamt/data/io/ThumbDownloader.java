/*
 * Downloads each given thumbnail URL in turn through DataUtil.getBitmap at size 100. It notifies
 * every listener after each URL and once more at the end.
 */
package com.selvivex.tamt.data.io;

import android.os.AsyncTask;

import com.selvivex.tamt.TamtHandler;

import java.util.ArrayList;

public class ThumbDownloader extends AsyncTask<String, Void, Void> {
    private final static int REQUIRED_SIZE = 100;
    private ArrayList<TamtHandler> listeners;

    public ThumbDownloader(ArrayList<TamtHandler> listeners) {
        this.listeners = listeners;
    }

    @Override
    protected Void doInBackground(String... urls) {
        for (String curUrl : urls) {
            // Cancellation is checked only between URLs, so a download already in progress
            // finishes first.
            if (isCancelled()) {
                break;
            }

            DataUtil.getBitmap(curUrl, REQUIRED_SIZE);
            publishProgress();
        }

        return null;
    }

    @Override
    protected void onProgressUpdate(Void... nothing) {
        for (TamtHandler listener : listeners) {
            listener.thumbsUpdate();
        }
    }

    @Override
    protected void onPostExecute(Void nothing) {
        TamtHelper.removeThumbDownloader(this);
        for (TamtHandler listener : listeners) {
            listener.thumbsUpdate();
        }

    }
}
