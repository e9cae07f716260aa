/* Stand-in for the Google Mobile Ads SDK (AdMob): no network, no ad is ever served. */
package com.google.android.gms.ads;

import android.content.Context;

/** An interstitial that never loads, so show has nothing to show. */
public class InterstitialAd {
	private String mAdUnitId;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		mAdUnitId = adUnitId;
	}

	public void loadAd(AdRequest adRequest) {
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
