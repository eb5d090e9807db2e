// Stand-in for the Google Mobile Ads SDK's InterstitialAdLoadCallback (no registry here serves the
// SDK): told when the stand-in InterstitialAd has loaded.
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAdLoadCallback {

	public void onAdLoaded(InterstitialAd ad) {
	}
}
