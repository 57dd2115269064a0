// Stand-in for AdMob's ad request (an ad service, not served here): a plain value that asks for
// nothing.
package com.google.android.gms.ads;

public class AdRequest {
	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
