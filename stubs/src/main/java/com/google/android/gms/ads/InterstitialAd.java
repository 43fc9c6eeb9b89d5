/*
 * Stand-in for the Google Mobile Ads SDK's InterstitialAd: no ad server is reachable here, so a
 * load answers, on the main looper, from the device's own network state. show() draws nothing
 * and closes the ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.selvanor.rakshabandhanwishes.utils.MobyiUtils;

public class InterstitialAd {

	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	/**
	 * Drops the id, whereas the SDK keeps it and needs it set before loadAd.
	 */
	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		handler.post(() -> {
			loaded = MobyiUtils.isNetworkConnection(context);
			if (listener != null) {
				listener.answer(loaded);
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		loaded = false;
		handler.post(() -> {
			if (listener != null) {
				listener.onAdClosed();
			}
		});
	}
}
