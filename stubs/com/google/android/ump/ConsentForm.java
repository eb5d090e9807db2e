// Stand-in for the User Messaging Platform SDK's ConsentForm (no registry here serves it): only the
// listener told when the form is dismissed.
package com.google.android.ump;

public interface ConsentForm {

	interface OnConsentFormDismissedListener {
		void onConsentFormDismissed(FormError error);
	}
}
