// Stand-in for the Google Mobile Ads SDK's AdView (no registry here serves the SDK): a plain
// placeholder banner, shown once loadAd is called. It fetches nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class AdView extends TextView {

	private AdSize adSize;

	public AdView(Context context) {
		super(context);
		setVisibility(View.GONE);
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
		setWidth(adSize.getWidthInPixels(getContext()));
		setHeight(adSize.getHeightInPixels(getContext()));
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.LTGRAY);
		setTextColor(Color.BLACK);
		setText("Ad");
		setVisibility(View.VISIBLE);
	}

	public void resume() {
	}

	public void pause() {
	}

	public void destroy() {
		setVisibility(View.GONE);
	}
}
