/*
 * Stand-in for the Google Mobile Ads SDK's banner view: no ad server is reachable here, so a load
 * answers, on the main looper, from the device's own network state. It draws nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.selvanor.rakshabandhanwishes.utils.MobyiUtils;

public class AdView extends View {

	private AdListener listener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * Ignores the request, whose contents the SDK sends to its ad server.
	 */
	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener != null) {
				listener.answer(MobyiUtils.isNetworkConnection(getContext()));
			}
		});
	}
}
