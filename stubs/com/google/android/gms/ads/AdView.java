// Stand-in for AdMob's banner view (an ad service, not served here): an empty view that records
// its unit id, size, the request it loaded and where its lifecycle stands. It shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	private String mAdUnitId;
	private AdSize mAdSize;
	private AdRequest mLoadedRequest;
	private String mState = "created";

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		mAdUnitId = adUnitId;
	}

	public String getAdUnitId() {
		return mAdUnitId;
	}

	public void setAdSize(AdSize adSize) {
		mAdSize = adSize;
	}

	public AdSize getAdSize() {
		return mAdSize;
	}

	public void loadAd(AdRequest adRequest) {
		mLoadedRequest = adRequest;
	}

	public AdRequest getLoadedRequest() {
		return mLoadedRequest;
	}

	public void pause() {
		mState = "paused";
	}

	public void resume() {
		mState = "resumed";
	}

	public void destroy() {
		mState = "destroyed";
	}

	/** "created", "paused", "resumed" or "destroyed". */
	public String getState() {
		return mState;
	}
}
