// Stand-in for AdMob's ad size (an ad service, not served here): the one size the app asks for.
package com.google.android.gms.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize();
}
