// Stand-in for the User Messaging Platform SDK (no registry here serves it): the consent form is a
// plain dialog with accept and refuse, and the answer is kept in the app's default preferences.
package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class UserMessagingPlatform {

	public static ConsentInformation getConsentInformation(Context context) {
		return new ConsentInformation(context);
	}

	/** Shows the form only while no answer is kept; else tells the listener at once. */
	public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
		if (getConsentInformation(activity).canRequestAds()) listener.onConsentFormDismissed(null);
		else showPrivacyOptionsForm(activity, listener);
	}

	public static void showPrivacyOptionsForm(Activity activity, final ConsentForm.OnConsentFormDismissedListener listener) {
		final ConsentInformation info = getConsentInformation(activity);
		new AlertDialog.Builder(activity)
				.setTitle("Consent")
				.setMessage("May this app show personalised ads?")
				.setCancelable(false)
				.setPositiveButton("Accept", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						info.answer(true);
					}
				})
				.setNegativeButton("Refuse", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						info.answer(false);
					}
				})
				.setOnDismissListener(new DialogInterface.OnDismissListener() {
					public void onDismiss(DialogInterface dialog) {
						listener.onConsentFormDismissed(null);
					}
				})
				.show();
	}
}
