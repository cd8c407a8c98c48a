/*
 * Stand-in for the legacy AdMob SDK's AdView, which no registry here serves. No ad is fetched: it
 * is a plain banner box of the asked size that says "Ad" once loadAd has been called.
 */
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AdView extends TextView {
	private boolean destroyed;

	public AdView(Activity activity, AdSize size, String publisherId) {
		super(activity);
		float density = activity.getResources().getDisplayMetrics().density;
		setLayoutParams(new LinearLayout.LayoutParams((int) (size.width * density), (int) (size.height * density)));
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.DKGRAY);
		setTextColor(Color.WHITE);
	}

	public void loadAd(AdRequest request) {
		if (!destroyed) {
			setText("Ad");
		}
	}

	public void destroy() {
		destroyed = true;
		setText(null);
	}
}
