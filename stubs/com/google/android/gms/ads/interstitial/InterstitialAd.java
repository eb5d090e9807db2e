// Stand-in for the Google Mobile Ads SDK's InterstitialAd (no registry here serves the SDK): it
// "loads" at once, and shows a plain full-screen placeholder that a tap closes. It fetches nothing.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;

public class InterstitialAd {

	public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
		callback.onAdLoaded(new InterstitialAd());
	}

	public void show(Activity activity) {
		final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		TextView placeholder = new TextView(activity);
		placeholder.setText("Interstitial ad");
		placeholder.setGravity(Gravity.CENTER);
		placeholder.setTextColor(Color.WHITE);
		placeholder.setBackgroundColor(Color.DKGRAY);
		placeholder.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setContentView(placeholder);
		dialog.show();
	}
}
