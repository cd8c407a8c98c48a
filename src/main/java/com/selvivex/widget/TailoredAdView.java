/*
 * Places an ad banner inside this LinearLayout in one of three ways: a Google Ads banner, a
 * WebView loading a URL built from the taBannerUrl string resource, or a WebView loading any given
 * URL. Both WebView paths go through createAndAddWebView, which sizes the view and attaches it
 * before the caller configures and loads it. Each show method appends a new child and returns it,
 * so calling one twice leaves two banners in the layout.
 */
package com.selvivex.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.selvivex.tamt.R;

public class TailoredAdView extends LinearLayout {

    public TailoredAdView(Context context) {
        super(context);
    }

    public TailoredAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TailoredAdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The banner is added to the layout before the request is made, so it holds its place while
     * the ad is still loading.
     */
    public View showAdMob(Activity act, String publisherID) {
        AdView adView = new AdView(act, AdSize.BANNER, publisherID);

        addView(adView);

        AdRequest adRequest = new AdRequest();
        // Requests from these listed devices and from the emulator are marked as test requests, so
        // they receive test ads instead of live ones.
        adRequest.addTestDevice("3CE4EC2D68CA3C44DEC5A69327B0C093");
        adRequest.addTestDevice("059DA80058F31E11C2693E5E63674EC0");
        adRequest.addTestDevice("44B4860A3CEA1C689B47E9E3BD20D19E");
        adRequest.addTestDevice(AdRequest.TEST_EMULATOR);

        adView.loadAd(adRequest);

        return adView;
    }

    public View showTailoredAd(final Activity act, String invocationCode) {
        WebView adView = createAndAddWebView(act);

        adView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only ck.php links load, so that onLoadResource opens them externally; every
                // other navigation is kept out of the banner, so the ad page stays put.
                return !url.contains("ck.php");
            }


            @Override
            public void onLoadResource(WebView view, String url) {
                if (url.contains("ck.php")) {
                    // Type 0 is HitTestResult.UNKNOWN_TYPE. A ck.php load therefore leaves the app
                    // only when the WebView recognises what was last touched, such as a link or an
                    // image. Loads that are not tied to a recognised touch stay inside the banner.
                    if (view.getHitTestResult().getType() > 0) {
                        Context context = view.getContext();
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        context.startActivity(intent);
                        // Once the external viewer has been asked to show the click page, this
                        // stops the banner's own load of it, so the ad page stays in place.
                        view.stopLoading();
                    }
                }
            }

        });

        adView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Swallow move events so the banner cannot be scrolled
                return (event.getAction() == MotionEvent.ACTION_MOVE);
            }
        });

        WebSettings settings = adView.getSettings();
        settings.setJavaScriptEnabled(true);
        // With caching off, every call fetches the banner afresh from the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // invocationCode fills the format argument of taBannerUrl, so that string resource must
        // hold a matching placeholder.
        String str = getResources().getString(R.string.taBannerUrl, invocationCode);
        adView.loadUrl(str);

        return adView;
    }

    public View showAdUrl(final Activity act, String url) {
        WebView adView = createAndAddWebView(act);

        WebSettings s = adView.getSettings();
        s.setJavaScriptEnabled(true);
        // SINGLE_COLUMN reflows the page to the view's width, so the content fits the fixed-size
        // banner.
        s.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        adView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        adView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation, whether a tap or a redirect, is handed to an external viewer.
                // Returning true keeps the WebView on the first page.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                act.startActivity(intent);
                return true;
            }

        });

        adView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Swallow move events so the banner cannot be scrolled
                return (event.getAction() == MotionEvent.ACTION_MOVE);
            }
        });


        adView.loadUrl(url);

        return adView;
    }

    private WebView createAndAddWebView(Context ctx) {
        WebView adView = new WebView(ctx);

        // getDimensionPixelOffset truncates the scaled size to whole pixels; for example, 50dp at
        // density 1.5 gives 75.
        LinearLayout.LayoutParams layoutParams = new LayoutParams(getResources().getDimensionPixelOffset(R.dimen.taBannerWidth),
                getResources().getDimensionPixelOffset(R.dimen.taBannerHeight));
        addView(adView, layoutParams);

        return adView;
    }

}
