/*
 * Lists items in a ListView through a ListQuery, optionally narrowed to one pocket. onCreate opens
 * the database, wires the row click listener, builds the pocket ListDialog once, wires the search
 * box watcher, then builds the ListQuery and calls loadItems. pocketFilter is the state loadItems
 * reads: 0 or less lists all items, and a positive value adds a where clause.
 * ListQuery.setDatabase is called before the ListQuery is built and first queried.
 */
package com.syrerix.pokedict;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.syrerix.pokedict.database.DatabaseHelper;
import com.syrerix.pokedictlib.util.AdBanner;
import com.syrerix.pokedictlib.dialogs.ListDialog;
import com.syrerix.pokedictlib.widget.CheckableArrayAdapter;
import com.syrerix.pokedictlib.widget.ListEntry;
import com.syrerix.pokedictlib.widget.ListQuery;

import java.util.ArrayList;

import net.sqlcipher.database.SQLiteDatabase;

public class Items extends Activity {
	SQLiteDatabase database = null;
	EditText keywordField;
	ListView itemList;
	/**
	 * Package-visible pocket id; 0 means no pocket filter.
	 */
	int pocketFilter = 0;
	private ListQuery itemAdapter;
	private ListDialog pocketMenu;
	
	private void buildPocketMenu() {
		ArrayList<ListEntry> entries = new ArrayList<ListEntry>();
		
		// Takes no arguments; each row supplies identifier, name and item_pocket_id.
		Cursor c = database.rawQuery(MainActivity.gsv(373), null);
		
		// buildPocketMenu runs in onCreate while pocketFilter is still 0, so this "all" entry
		// carries 0, the value loadItems treats as no filter.
		entries.add(new ListEntry(getString(R.string.all_items), 0,
				pocketFilter));
		
		// Each pocket entry gets its name, the drawable id item_pocket_<identifier> (0 when no
		// such drawable exists), and its item_pocket_id in the same position where the "all" entry
		// carries 0.
		while (c.moveToNext()) {
			String pocketIdentifier = c.getString(c.getColumnIndex("identifier"));
			int icon = getResources().getIdentifier(
					"item_pocket_" + pocketIdentifier,
					"drawable", getPackageName());
			
			entries.add(new ListEntry(c.getString(c.getColumnIndex("name")),
									  icon, c.getInt(c.getColumnIndex("item_pocket_id"))));
		}
		
		c.close();
		
		// The dialog is built once here; showPocketMenu only shows it again and does not rebuild
		// entries or requery.
		pocketMenu = new ListDialog(this);
		pocketMenu.setItems(entries);
		pocketMenu.setTitle(getString(R.string.item_pockets));
		pocketMenu.setShowRadioButtons(true);
		pocketMenu.setOnItemClickListener(new ItemsFilterListener(this));
		
		// Tweaks the adapter built by the dialog: icon position 2, one line per row.
		CheckableArrayAdapter adapter = pocketMenu.build().getAdapter();
		adapter.setIconPosition(2);
		adapter.setSingleLine(true);
	}
	
	final void loadItems() {
		String criteria = "";
		
		// Worked case: with pocketFilter 3, criteria becomes gsv(374) + "3", then "where " + that
		// + " "; with 0 it stays empty and the query is just gsv(375) + gsv(376) + "order by
		// i.name".
		if (pocketFilter > 0)
			criteria = MainActivity.gsv(374) + pocketFilter;
		
		if (!criteria.equals(""))
			criteria = "where " + criteria + " ";
		
		// runQuery takes no bound arguments; a new ItemsRowBinder is attached to its result on
		// every reload.
		itemAdapter.runQuery(MainActivity.gsv(375) +
							 MainActivity.gsv(376) +
							 criteria +
							 "order by i.name", null).setViewCallback(new ItemsRowBinder(this));
	}
	
	public void showPocketMenu() {
		pocketMenu.show();
	}
	
	public void onBTBackClick(View v) {
    	finish();
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.items);
		
		new AdBanner(this, R.id.LLAdMob, getString(R.string.admob_unit_id)).loadAd();
		
		// Load database
		database = DatabaseHelper.getDatabase(this);
		
		// Set up item list
		itemList = (ListView)findViewById(R.id.ListView);
		// The list shows TVEmptyListView whenever the query gives no rows.
		itemList.setEmptyView(findViewById(R.id.TVEmptyListView));
		itemList.setOnItemClickListener(new ItemsItemClickListener(this));
		
		// Load pocket menu
		buildPocketMenu();
		
		// Configure the search box
		keywordField = (EditText)findViewById(R.id.ETKeyword);
		keywordField.addTextChangedListener(new ItemsTextWatcher(this));
		
		// Load item list
		ListQuery.setDatabase(database);
		
		// The "name" column fills TVTitle and "category" fills TVDescription in each
		// image_list_item row.
		itemAdapter = new ListQuery(itemList, R.layout.image_list_item,
									new String[] { "name", "category" },
									new int[] { R.id.TVTitle, R.id.TVDescription });
		
		// First load runs with pocketFilter still 0, so every item is listed.
		loadItems();
		
		Button b = (Button)findViewById(R.id.show_item_filter);
		b.setOnClickListener(new ItemsFilterClickListener(this));
	}
	
	/**
	 * The field is made visible before requestFocus, since a view that is not visible cannot take
	 * focus; SHOW_IMPLICIT then asks the input method to open the keyboard.
	 */
	public void onShowItemSearchClick(View v) {
    	// Display search box
		keywordField.setVisibility(View.VISIBLE);
		keywordField.requestFocus();
		InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(
													Activity.INPUT_METHOD_SERVICE);
		inputMethodManager.showSoftInput(keywordField, InputMethodManager.SHOW_IMPLICIT);
    }
}
