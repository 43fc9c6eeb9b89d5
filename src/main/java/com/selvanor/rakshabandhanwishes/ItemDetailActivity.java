/*
 * Shows one wish, read by id through DataBaseHelper, and lets the user toggle its favourite flag
 * or step to a neighbouring wish. onCreate reads the list kind from Extras.SELECTION, defaulting
 * to ALL_LIST, and the wish id from Extras.DATA, and shows that wish. It then disables the
 * navigation buttons and starts an interstitial load. The id on screen is kept in a field, so
 * onClick can store the favourite flag for it or ask the helper for the id that follows or
 * precedes it in the same list.
 */
package com.selvanor.rakshabandhanwishes;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.selvanor.rakshabandhanwishes.helper.DataBaseHelper;
import com.selvanor.rakshabandhanwishes.interfaces.Extras;
import com.selvanor.rakshabandhanwishes.models.ItemDetails;
import com.selvanor.rakshabandhanwishes.utils.AdMobUtils;

/**
 * One wish, with next and previous within the list it was opened from. Next and previous stay
 * disabled until AdMobUtils' interstitial closes or fails to load.
 */
public class ItemDetailActivity extends Activity implements View.OnClickListener {

	/**
	 * Static, so each new instance replaces the buttons of any earlier one; the tests reach them
	 * through the class.
	 */
	public static Button next, previous;
	private DataBaseHelper dataBaseHelper;
	private TextView title, description;
	private CheckBox favourite;
	private int selection;
	/**
	 * Id of the wish on screen, as a string; onClick needs it to be a decimal integer for
	 * Integer.parseInt.
	 */
	private String id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_item_detail);
		dataBaseHelper = new DataBaseHelper(this);
		title = findViewById(R.id.title);
		description = findViewById(R.id.description);
		favourite = findViewById(R.id.favourite);
		next = findViewById(R.id.next);
		previous = findViewById(R.id.previous);
		favourite.setOnClickListener(this);
		next.setOnClickListener(this);
		previous.setOnClickListener(this);

		selection = getIntent().getIntExtra(Extras.SELECTION, Extras.ALL_LIST);
		show(getIntent().getStringExtra(Extras.DATA));

		next.setEnabled(false);
		previous.setEnabled(false);
		AdMobUtils adMobUtils = new AdMobUtils(this);
		adMobUtils.setInterstitialVisible(false);
		adMobUtils.loadInterstitial();
	}

	private void show(String itemId) {
		id = itemId;
		// An unknown id gives an item with no fields set, so the views go blank and the box is
		// unchecked.
		ItemDetails item = dataBaseHelper.getRecordUsingid(itemId);
		title.setText(item.getTitle());
		description.setText(item.getDescription());
		favourite.setChecked(item.isFavorite());
	}

	@Override
	public void onClick(View v) {
		if (v == favourite) {
			// Stored at once, so MainActivity's favourites list shows the change on its next
			// onResume.
			dataBaseHelper.updateFavourite(id, favourite.isChecked());
			return;
		}
		int currentId = Integer.parseInt(id);
		// 0 means there is none in that direction: the current wish stays.
		int itemId = v == next ? dataBaseHelper.getNextItemId(selection, currentId)
				: dataBaseHelper.getPrevItemId(selection, currentId);
		if (itemId != 0) {
			show(String.valueOf(itemId));
		}
	}
}
