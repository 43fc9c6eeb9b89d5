/*
 * Robolectric tests that drive both activities end to end against the five bundled wishes. start
 * and open run an activity through its full lifecycle and then idle the main looper. This runs the
 * ad answers posted during onCreate, so buttons and banner reach their settled state. networkDown
 * clears the active network, which makes the ad classes report failed loads. Favourite flags are
 * written through new DataBaseHelper instances and read back through the activities.
 */
package com.selvanor.rakshabandhanwishes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selvanor.rakshabandhanwishes.helper.DataBaseHelper;
import com.selvanor.rakshabandhanwishes.interfaces.Extras;
import com.selvanor.rakshabandhanwishes.utils.AdMobUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * setup() runs create, start and resume, so onResume has already filled the list when this
	 * returns.
	 */
	private static MainActivity start(Intent intent) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	private static ItemDetailActivity open(int selection, String id) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ItemDetailActivity.class)
				.putExtra(Extras.SELECTION, selection).putExtra(Extras.DATA, id);
		ItemDetailActivity detail = Robolectric.buildActivity(ItemDetailActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return detail;
	}

	private static String title(ItemDetailActivity detail) {
		return ((TextView) detail.findViewById(R.id.title)).getText().toString();
	}

	private static void networkDown() {
		Context context = RuntimeEnvironment.getApplication();
		// With no active network, MobyiUtils.isNetworkConnection reports false, so every later ad
		// load fails.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	@Test
	public void launcherListsTheWishesAndATapOpensOne() {
		MainActivity main = start(null);
		ListView list = main.findViewById(R.id.list);
		assertEquals(5, list.getAdapter().getCount());
		assertEquals("To My Dear Brother", list.getAdapter().getItem(1));

		// Row 1 is the second title, so the intent must carry id "2".
		list.performItemClick(null, 1, 1);
		Intent opened = shadowOf(main).getNextStartedActivity();
		assertEquals("2", opened.getStringExtra(Extras.DATA));
		assertEquals(Extras.ALL_LIST, opened.getIntExtra(Extras.SELECTION, -1));
		// Built from the intent that MainActivity produced, so it checks that the extras it sends
		// are the ones ItemDetailActivity reads.
		ItemDetailActivity detail = Robolectric.buildActivity(ItemDetailActivity.class, opened).setup().get();
		assertEquals("To My Dear Brother", title(detail));
		assertTrue(((TextView) detail.findViewById(R.id.description)).getText().toString().startsWith("You teased me"));
	}

	@Test
	public void nextAndPreviousStepWithinTheListTheyCameFrom() {
		start(null);
		ItemDetailActivity detail = open(Extras.ALL_LIST, "1");
		// Wish 1 has no previous wish: getPrevItemId answers 0 and the title stays on wish 1.
		ItemDetailActivity.previous.performClick();
		assertEquals("A Thread of Love", title(detail));
		ItemDetailActivity.next.performClick();
		assertEquals("To My Dear Brother", title(detail));

		new DataBaseHelper(detail).updateFavourite("2", true);
		new DataBaseHelper(detail).updateFavourite("4", true);
		// With only 2 and 4 marked, the favourites list is [2, 4]. Next from 2 lands on 4, next
		// from 4 answers 0 and stays, and previous goes back to 2.
		detail = open(Extras.FAVOURITE_LIST, "2");
		ItemDetailActivity.next.performClick();
		assertEquals("Sweets and Smiles", title(detail));
		ItemDetailActivity.next.performClick();
		assertEquals("Sweets and Smiles", title(detail));
		ItemDetailActivity.previous.performClick();
		assertEquals("To My Dear Brother", title(detail));
	}

	@Test
	public void favouriteBoxMarksAWishForTheFavouritesList() {
		MainActivity main = start(null);
		// The click checks the box and onClick stores it, so wish 3 becomes the only favourite.
		open(Extras.ALL_LIST, "3").findViewById(R.id.favourite).performClick();

		main.findViewById(R.id.favourites).performClick();
		// The captured intent carries FAVOURITE_LIST, so this instance's onResume loads favourites
		// only.
		MainActivity favourites = start(shadowOf(main).getNextStartedActivity());
		ListView list = favourites.findViewById(R.id.list);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("To My Dear Sister", list.getAdapter().getItem(0));
		list.performItemClick(null, 0, 0);
		// The detail screen must receive the favourites kind, or its next and previous would walk
		// the full list.
		assertEquals(Extras.FAVOURITE_LIST, shadowOf(favourites).getNextStartedActivity().getIntExtra(Extras.SELECTION, -1));
	}

	@Test
	public void bannerShowsOnceLoadedAndHidesWhenLoadingFails() {
		assertEquals(View.VISIBLE, start(null).findViewById(R.id.adView).getVisibility());

		networkDown();
		// create() only, so the failed banner load is still queued when the view is forced
		// visible; the idle then runs it and the banner goes GONE.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
		View adView = main.findViewById(R.id.adView);
		adView.setVisibility(View.VISIBLE);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, adView.getVisibility());
	}

	@Test
	public void interstitialDisablesNextAndPreviousUntilItClosesOrFails() {
		start(null);
		// First pass with the network up, second after networkDown, covering an ad that loads and
		// one that fails.
		for (boolean up : new boolean[] {true, false}) {
			if (!up) {
				networkDown();
			}
			// Built with create() only and no SELECTION extra, so no ad answer has run yet and the
			// list kind defaults to ALL_LIST.
			ItemDetailActivity detail = Robolectric.buildActivity(ItemDetailActivity.class,
					new Intent().putExtra(Extras.DATA, "1")).create().get();
			assertFalse(ItemDetailActivity.next.isEnabled());
			assertFalse(ItemDetailActivity.previous.isEnabled());
			AdMobUtils adMobUtils = new AdMobUtils(detail);
			adMobUtils.setInterstitialVisible(false);
			adMobUtils.loadInterstitial();
			// Idling runs both queued answers, the activity's and this one's; the buttons end up
			// enabled and isLoadAds flips to true on both passes.
			assertFalse(adMobUtils.isLoadAds());
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(ItemDetailActivity.next.isEnabled());
			assertTrue(ItemDetailActivity.previous.isEnabled());
			assertTrue(adMobUtils.isLoadAds());
		}
	}
}
