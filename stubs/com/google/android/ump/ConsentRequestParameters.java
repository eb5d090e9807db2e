// Stand-in for the User Messaging Platform SDK's ConsentRequestParameters (no registry here
// serves it): it carries nothing.
package com.google.android.ump;

public class ConsentRequestParameters {

	public static class Builder {
		public ConsentRequestParameters build() {
			return new ConsentRequestParameters();
		}
	}
}
