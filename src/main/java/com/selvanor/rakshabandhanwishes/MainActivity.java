/*
 * Lists wish titles read through DataBaseHelper and opens ItemDetailActivity for the tapped row.
 * It passes the row's id and this list's kind, so next and previous stay inside the same list.
 * onCreate installs the database, loads the banner and makes the favourites button start a new
 * MainActivity in FAVOURITE_LIST mode. onResume rereads the rows every time, so items and the
 * adapter's titles always share positions.
 */
package com.selvanor.rakshabandhanwishes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.selvanor.rakshabandhanwishes.helper.DataBaseHelper;
import com.selvanor.rakshabandhanwishes.interfaces.Extras;
import com.selvanor.rakshabandhanwishes.models.ItemDetails;
import com.selvanor.rakshabandhanwishes.utils.AdMobUtils;

import java.util.ArrayList;

/**
 * The app's start: installs the bundled wishes and lists all of them, or the favourites only
 * when opened with Extras.SELECTION = FAVOURITE_LIST.
 */
public class MainActivity extends Activity implements AdapterView.OnItemClickListener {

	/**
	 * ALL_LIST or FAVOURITE_LIST, read once from the starting intent and fixed for this instance.
	 */
	private int selection;
	private ListView list;
	/**
	 * Rows behind the list, in the same order as the adapter's titles; onItemClick indexes it by
	 * position.
	 */
	private ArrayList<ItemDetails> items;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Runs before any query; DataBaseHelperTest shows that a later call keeps an existing
		// file, favourites included.
		new DataBaseHelper(this).createDatabase();
		new AdMobUtils(this).loadBanner(R.id.adView);

		selection = getIntent().getIntExtra(Extras.SELECTION, Extras.ALL_LIST);
		list = findViewById(R.id.list);
		list.setOnItemClickListener(this);
		findViewById(R.id.favourites).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, MainActivity.class)
						.putExtra(Extras.SELECTION, Extras.FAVOURITE_LIST));
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A favourite may have changed while a wish was open.
		DataBaseHelper dataBaseHelper = new DataBaseHelper(this);
		items = selection == Extras.FAVOURITE_LIST ? dataBaseHelper.getAllFavouritesRecords()
				: dataBaseHelper.getAllRecords();
		ArrayList<String> titles = new ArrayList<String>();
		for (ItemDetails item : items) {
			titles.add(item.getTitle());
		}
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Example: tapping position 1 of the full list sends id "2", because getAllRecords returns
		// ids 1 to 5 in order.
		startActivity(new Intent(this, ItemDetailActivity.class)
				.putExtra(Extras.DATA, items.get(position).getId())
				.putExtra(Extras.SELECTION, selection));
	}
}
