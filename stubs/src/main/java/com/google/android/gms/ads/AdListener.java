/*
 * Stand-in for the Google Mobile Ads SDK's AdListener: an ad service that can't be had here.
 * Only the members that AdMobUtils calls.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdClosed() {
	}

	/** Gives a load's answer: loaded, or failed for want of a network. */
	void answer(boolean loaded) {
		if (loaded) {
			onAdLoaded();
		} else {
			onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
		}
	}
}
