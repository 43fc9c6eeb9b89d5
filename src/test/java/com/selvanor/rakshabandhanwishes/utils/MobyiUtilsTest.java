/*
 * Checks MobyiUtils' two device probes under Robolectric: network state, read through the
 * ConnectivityManager shadow, and tablet detection, from the screen-size qualifier. Robolectric
 * starts with a connected network, so the first check is true before any change.
 */
package com.selvanor.rakshabandhanwishes.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class MobyiUtilsTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void networkCountsOnlyWhenConnected() {
		assertTrue(MobyiUtils.isNetworkConnection(context));
		ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A network that exists but is DISCONNECTED must count as no connection, the same as
		// having no network at all.
		shadowOf(connMgr).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		assertFalse(MobyiUtils.isNetworkConnection(context));
		shadowOf(connMgr).setActiveNetworkInfo(null);
		assertFalse(MobyiUtils.isNetworkConnection(context));
	}

	@Test
	public void largeAndXlargeScreensAreTablets() {
		// Only the size qualifier changes: normal fails, while large and xlarge both count.
		RuntimeEnvironment.setQualifiers("normal");
		assertFalse(new MobyiUtils().isTablet(context));
		RuntimeEnvironment.setQualifiers("large");
		assertTrue(new MobyiUtils().isTablet(context));
		RuntimeEnvironment.setQualifiers("xlarge");
		assertTrue(new MobyiUtils().isTablet(context));
	}
}
