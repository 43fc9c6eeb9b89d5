/*
 * Supplies the package name, a store listing address and an advertising feed address built from
 * that name. It also checks for a usable network connection and for a large or extra-large screen.
 */
package com.selvanor.rakshabandhanwishes.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class MobyiUtils {
	
	public static final String PACKAGE_NAME = "com.selvanor.rakshabandhanwishes";
	public static final String APP_URL = "https://play.google.com/store/apps/details?id="+PACKAGE_NAME;
	/**
	 * Not final, so unlike the two addresses above it can be reassigned at run time.
	 */
	public static String WEB_URL = "http://ads.example/advt/json/advertiseAll?id=" + PACKAGE_NAME + "&device=p";
	
	/**
	 * Returns false when there is no active network, and also when one exists but is unavailable
	 * or not connected.
	 */
	public static boolean isNetworkConnection(Context context) {
	      ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	      NetworkInfo activeInfo = connMgr.getActiveNetworkInfo();
	      return activeInfo != null
	              && activeInfo.isAvailable()
	              && activeInfo.isConnected();
	}
	
	/**
	 * An instance method, unlike isNetworkConnection, so the caller needs a MobyiUtils object.
	 */
	public boolean isTablet(Context context) {
	    // Both large and xlarge screens count as tablets.
	    boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
	    // The mask isolates the screen-size bits of screenLayout before they are compared with
	    // each size constant.
	    boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
	    return (xlarge || large);
	}

}
