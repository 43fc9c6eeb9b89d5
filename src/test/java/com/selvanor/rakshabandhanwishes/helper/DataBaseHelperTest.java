/*
 * Robolectric tests of DataBaseHelper on the bundled five-wish database. install copies the
 * database and opens it before each test. Results are compared as lists of ids, so both content
 * and order are checked.
 */
package com.selvanor.rakshabandhanwishes.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.selvanor.rakshabandhanwishes.interfaces.Extras;
import com.selvanor.rakshabandhanwishes.models.ItemDetails;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperTest {

	private DataBaseHelper helper;

	@Before
	public void install() {
		helper = new DataBaseHelper(RuntimeEnvironment.getApplication());
		helper.createDatabase();
		helper.openDatabase();
	}

	/**
	 * Reduces rows to their ids, so whole lists, order included, compare in one assertEquals.
	 */
	private static List<String> ids(ArrayList<ItemDetails> items) {
		List<String> ids = new ArrayList<String>();
		for (ItemDetails item : items) {
			ids.add(item.getId());
		}
		return ids;
	}

	@Test
	public void firstStartCopiesTheWishesAndLaterStartsKeepTheFile() {
		assertEquals(5, helper.getCount());
		ItemDetails first = helper.getAllRecords().get(0);
		assertEquals("A Thread of Love", first.getTitle());
		assertEquals(List.of("1", "2", "3", "4", "5"), ids(helper.getAllRecords()));

		helper.updateFavourite("3", true);
		// A second createDatabase on an existing file must leave it as it is: favourite 3
		// survives.
		new DataBaseHelper(RuntimeEnvironment.getApplication()).createDatabase();
		assertEquals(List.of("3"), ids(helper.getAllFavouritesRecords()));

		helper.closeDataBase();
		// createDatabase copies afresh only after a close and delete, which brings back five
		// wishes and no favourites.
		helper.db_delete();
		helper.createDatabase();
		assertEquals(5, helper.getCount());
		assertEquals(List.of(), ids(helper.getAllFavouritesRecords()));
	}

	@Test
	public void nextAndPreviousStayInTheirListAndAnswerZeroAtTheEnds() {
		// In ALL_LIST the neighbours of 2 are 1 and 3. Past either end, forward from 5 or back
		// from 1, the answer is 0, which ItemDetailActivity treats as staying put.
		assertEquals(3, helper.getNextItemId(Extras.ALL_LIST, 2));
		assertEquals(0, helper.getNextItemId(Extras.ALL_LIST, 5));
		assertEquals(1, helper.getPrevItemId(Extras.ALL_LIST, 2));
		assertEquals(0, helper.getPrevItemId(Extras.ALL_LIST, 1));

		helper.updateFavourite("2", true);
		helper.updateFavourite("4", true);
		// With favourites 2 and 4, the list skips 3, so next from 2 is 4.
		assertEquals(4, helper.getNextItemId(Extras.FAVOURITE_LIST, 2));
		assertEquals(0, helper.getNextItemId(Extras.FAVOURITE_LIST, 4));
		assertEquals(2, helper.getPrevItemId(Extras.FAVOURITE_LIST, 4));
		assertEquals(0, helper.getPrevItemId(Extras.FAVOURITE_LIST, 2));
	}

	@Test
	public void favouritesFollowUpdatesOnAndOff() {
		helper.updateFavourite("3", true);
		helper.updateFavourite("1", true);
		// Favourites come back in id order, not in the order they were marked.
		assertEquals(List.of("1", "3"), ids(helper.getAllFavouritesRecords()));
		helper.updateFavourite("3", false);
		assertEquals(List.of("1"), ids(helper.getAllFavouritesRecords()));
		assertFalse(helper.getRecordUsingid("3").isFavorite());
	}

	@Test
	public void unknownIdGivesAnItemWithNoFieldsSet() {
		// 99 is past the five rows: the result is a new item, not null, with every field left at
		// its default.
		ItemDetails item = helper.getRecordUsingid("99");
		assertNull(item.getId());
		assertNull(item.getTitle());
		assertNull(item.getDescription());
		assertFalse(item.isFavorite());
	}
}
