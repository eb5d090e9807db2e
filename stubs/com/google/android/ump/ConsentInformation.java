// Stand-in for the User Messaging Platform SDK's ConsentInformation (no registry here serves it):
// consent is needed until the stand-in form's answer is kept in the app's default preferences.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class ConsentInformation {

	private static final String KEY = "ump_consent_personalised";

	private final SharedPreferences prefs;

	ConsentInformation(Context context) {
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public interface OnConsentInfoUpdateSuccessListener {
		void onConsentInfoUpdateSuccess();
	}

	public interface OnConsentInfoUpdateFailureListener {
		void onConsentInfoUpdateFailure(FormError error);
	}

	/** Nothing to ask a server: the kept answer is the consent information. */
	public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
			OnConsentInfoUpdateSuccessListener success, OnConsentInfoUpdateFailureListener failure) {
		success.onConsentInfoUpdateSuccess();
	}

	/** Ads may be requested once the form has been answered, either way. */
	public boolean canRequestAds() {
		return prefs.contains(KEY);
	}

	void answer(boolean personalised) {
		prefs.edit().putBoolean(KEY, personalised).commit();
	}
}
