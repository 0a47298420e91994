// Stand-in for the ad library's AdView: a plain strip with the word "ad". It serves no ad and
// calls no network.
package com.google.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

	/**
	 * Ad size and unit attributes go unread here, unlike the library's AdView.
	 */
	public AdView(Context context, AttributeSet set) {
		super(context, set);
		setText("ad");
		setGravity(Gravity.CENTER);
		setTextColor(Color.BLACK);
		setBackgroundColor(Color.LTGRAY);
	}

	/** Serves no ad and touches no view, so it may be called off the UI thread. */
	public void loadAd(AdRequest request) {
	}
}
