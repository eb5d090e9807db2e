// Stand-in for the Google Mobile Ads SDK's AdRequest (no registry here serves the SDK): it
// carries nothing, as the stand-ins fetch nothing.
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
