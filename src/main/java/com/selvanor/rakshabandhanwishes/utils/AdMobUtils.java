/*
 * Loads banner and interstitial ads for one activity through the Google Mobile Ads SDK. The banner
 * view is shown when an ad arrives and hidden when loading fails. The interstitial is shown as
 * soon as it loads unless the caller has flagged it as visible. When it fails or closes, it
 * re-enables the next and previous controls held statically by ItemDetailActivity. adsFlag records
 * whether the interstitial was shown, failed or is loaded, and isLoadAds reports that flag.
 */
package com.selvanor.rakshabandhanwishes.utils;

import android.app.Activity;
import android.util.Log;

import com.selvanor.rakshabandhanwishes.ItemDetailActivity;
import com.selvanor.rakshabandhanwishes.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdMobUtils {

	/**
	 * loadInterstitial resets this to false; it becomes true when the interstitial is shown, when
	 * it fails, or when isLoadAds finds it loaded.
	 */
	boolean adsFlag = false;
	/**
	 * A boxed Boolean that stays null until setInterstitialVisible is called.
	 */
	Boolean interstitialVisible;
	private Activity mActivity;
	private InterstitialAd mInterstitial;
	private AdView adview;
	
	public AdMobUtils(Activity activity) {
		mActivity = activity;		
	}

	/**
	 * Does nothing when the id is not found in the activity's current layout.
	 */
	public void loadBanner(int adViewId) {
		adview = mActivity.findViewById(adViewId);
		if (adview != null) {
			AdRequest adRequest = new AdRequest.Builder().build();
			adview.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					adview.setVisibility(android.view.View.VISIBLE);
				}
				@Override
				public void onAdFailedToLoad(int errorCode) {
					adview.setVisibility(android.view.View.GONE);
				}
			});
			adview.loadAd(adRequest);
		}
	}

	/**
	 * Shows the interstitial as soon as it loads, unless setInterstitialVisible marked it as
	 * visible. That flag must be set before loading finishes.
	 */
	public void loadInterstitial() {
		// Create an ad.
		mInterstitial = new InterstitialAd(mActivity);
		mInterstitial.setAdUnitId(mActivity.getResources().getString(R.string.admob_full_id));

		// Requests made from an emulator are marked as test-device requests.
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		// Load the interstitial ad.
		mInterstitial.loadAd(adRequest);
		adsFlag = false;
		mInterstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				Log.d("loaded", "onAdLoaded");
				if (mInterstitial.isLoaded()){
					if(!interstitialVisible){
						adsFlag = true;
						mInterstitial.show();
					}
				}else{
					Log.d("Not show", "Interstitial ad was not ready to be shown.");
				}
			}
			@Override
			public void onAdFailedToLoad(int errorCode) {
				String message = String.format("onAdFailedToLoad (%s)", getErrorReason(errorCode));
				adsFlag = true;
				if (ItemDetailActivity.next != null) {
					ItemDetailActivity.next.setEnabled(true);
				}
				if(ItemDetailActivity.previous != null){
					ItemDetailActivity.previous.setEnabled(true);
				}
				Log.d("Loaded", message);
			}
			// Re-enables navigation in the same way as a failed load, since either way the
			// interstitial is no longer in front.
			@Override
			public void onAdClosed() {
				
				super.onAdClosed();
				if (ItemDetailActivity.next != null) {
					ItemDetailActivity.next.setEnabled(true);
				}
				if(ItemDetailActivity.previous != null){
					ItemDetailActivity.previous.setEnabled(true);
				}
			}
		});
	}
	
	/**
	 * Codes that no case matches give an empty string, so the log message then shows empty
	 * parentheses.
	 */
	private String getErrorReason(int errorCode) {
		String errorReason = "";
		switch(errorCode) {
		case AdRequest.ERROR_CODE_INTERNAL_ERROR:
			errorReason = "Internal error";
			break;
		case AdRequest.ERROR_CODE_INVALID_REQUEST:
			errorReason = "Invalid request";
			break;
		case AdRequest.ERROR_CODE_NETWORK_ERROR:
			errorReason = "Network Error";
			break;
		case AdRequest.ERROR_CODE_NO_FILL:
			errorReason = "No fill";
			break;
		}
		return errorReason;
	}
	
	public void setInterstitialVisible(boolean adsStatus) {
		interstitialVisible = adsStatus;
	}
	
	/**
	 * Once true, the flag stays true until the next loadInterstitial resets it, even if no ad is
	 * still loaded.
	 */
	public boolean isLoadAds() {
		if (mInterstitial != null && mInterstitial.isLoaded()) {
			adsFlag = true;
		}
		return adsFlag;
	}

}
