/*
 * Lists the gym leaders and elite four entries of one game, chosen through a radio-button dialog,
 * with keyword search and a banner ad. onCreate must call loadGames before loadList. loadGames
 * fills the dialog and sets gameVersionGroupId to the first game's version group, and loadList
 * writes that value into both of its queries. loadList merges gym rows and then elite four rows
 * into one list of string maps, each tagged with a target. On every call it installs a new adapter
 * with a row binder.
 */
package com.syrerix.pokedict;

import static com.syrerix.pokedict.MainActivity.gsv;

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
import com.syrerix.pokedictlib.widget.MapListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.sqlcipher.database.SQLiteDatabase;

public class GymLeaderEliteFour extends Activity {
	
	EditText keywordEdit;
	ListView listView;
	
	private SQLiteDatabase mDb = null;
	
	/**
	 * Built once in loadGames; showGameDialog only shows it.
	 */
	private com.syrerix.pokedictlib.dialogs.ListDialog filterDialog = null;
	/**
	 * Null until loadGames reads its first row. After that it holds the version group id that
	 * loadList writes into its SQL text.
	 */
	String gameVersionGroupId = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gym_leader_elite_four);
		
		// Show banner ad
		new AdBanner(this, R.id.LLAdMob, getString(R.string.admob_unit_id)).loadAd();
		
		mDb = DatabaseHelper.getDatabase(this);
		
		keywordEdit = (EditText) findViewById(R.id.ETKeyword);
		keywordEdit.addTextChangedListener(new GymLeaderEliteFourTextWatcher(this));
		
		listView = (ListView) findViewById(R.id.ListView);
		View emptyView = (View) findViewById(R.id.TVEmptyListView);
		listView.setEmptyView(emptyView);
		listView.setOnItemClickListener(new GymLeaderEliteFourItemClickListener(this));
		
		loadGames();
		loadList();
		
		((Button)findViewById(R.id.show_gym_filter)).setOnClickListener(new GymLeaderEliteFourClickListener(this));
	}

	public void onBTBackClick(View v) {
		finish();
	}
	
	public void onShowGymSearchClick(View v){
		
		keywordEdit.setVisibility(View.VISIBLE);
		keywordEdit.requestFocus();
		
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.showSoftInput(keywordEdit, InputMethodManager.SHOW_IMPLICIT);
	}
	
	private void loadGames() {
		ArrayList<com.syrerix.pokedictlib.widget.ListEntry> items = new ArrayList<com.syrerix.pokedictlib.widget.ListEntry>();
		String sql = new StringBuilder().append(gsv(395)).append(gsv(396)).append(gsv(397)).append(gsv(398)).append(gsv(399)).append(gsv(400)).append(gsv(401)).append(gsv(402)).toString();
		Cursor cursor = mDb.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			int versionGroupIdIndex = cursor.getColumnIndex("version_group_id");
			items.add(new com.syrerix.pokedictlib.widget.ListEntry(cursor.getString(cursor.getColumnIndex("name")), 0, cursor.getString(versionGroupIdIndex)));
			// Only the first game row sets the default; later rows only add dialog entries.
			if (gameVersionGroupId == null) {
				gameVersionGroupId = cursor.getString(versionGroupIdIndex);
			}
		}
		cursor.close();
		
		filterDialog = new com.syrerix.pokedictlib.dialogs.ListDialog(this);
		filterDialog.setItems(items);
		filterDialog.setTitle(getString(R.string.game));
		filterDialog.setShowRadioButtons(true);
		filterDialog.setOnItemClickListener(new GymLeaderEliteFourSelectListener(this));
		// build is called after items, title, radio mode and listener are all set.
		filterDialog.build();
	}
	
	final void loadList() {
		ArrayList<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		
		// Besides the gsv fragments, the localized gym string and the version group id are written
		// straight into the SQL text, which is why no bind arguments are passed.
		String sql = new StringBuilder().append(gsv(403)).append(gsv(404)).append(gsv(405)).append(getString(R.string.gym)).append(gsv(406)).append(gsv(407)).append(gsv(408)).append(gameVersionGroupId).append(gsv(409)).toString();
		Cursor gymLeaderGroup = mDb.rawQuery(sql, null);
		
		int columnCount = gymLeaderGroup.getColumnCount();
		while (gymLeaderGroup.moveToNext()) {
			Map<String, Object> map = new HashMap<String, Object>();
			for (int i = 0; i < columnCount; i++) {
				String colName = gymLeaderGroup.getColumnName(i);
				// Every column is copied as a string under its column name, and SQL NULL becomes
				// an empty string.
				String colValue = gymLeaderGroup.isNull(i) == false ? gymLeaderGroup.getString(i) : "";
				map.put(colName, colValue);
			}
			// target marks which query the row came from: gym_leaders here, and elite_four for the
			// second query.
			map.put("target", "gym_leaders");
			items.add(map);
		}

		gymLeaderGroup.close();
		
		// The second query embeds the localized rematch and elite_four strings plus the same
		// version group id. Its rows are appended after all gym rows.
		String sql2 = new StringBuilder().append(gsv(410)).append(gsv(411)).append(gsv(412)).append(getString(R.string.rematch)).append(gsv(413)).append(gsv(414)).append(getString(R.string.elite_four)).append(gsv(415)).append(gsv(416)).append(gameVersionGroupId).append(gsv(417)).toString();
		Cursor eliteFourGroup = mDb.rawQuery(sql2, null);
		
		int columnCount2 = eliteFourGroup.getColumnCount();
		while (eliteFourGroup.moveToNext()) {
			Map<String, Object> map = new HashMap<String, Object>();
			for (int i = 0; i < columnCount2; i++) {
				String colName = eliteFourGroup.getColumnName(i);
				String colValue = eliteFourGroup.isNull(i) == false ? eliteFourGroup.getString(i) : "";
				map.put(colName, colValue);
			}
			map.put("target", "elite_four");
			items.add(map);
		}

		eliteFourGroup.close();
		
		// name, description and information fill TVTitle, TVDescription and TVInformation by
		// position.
		MapListAdapter adapter = new MapListAdapter(
			this, items, R.layout.gym_leader_elite_four_list_item,
			new String[] { "name", "description", "information" },
			new int[] { R.id.TVTitle, R.id.TVDescription, R.id.TVInformation }
		);
		listView.setAdapter(adapter);
		// Each call replaces the list's adapter with a fresh one that holds both groups.
		adapter.setViewCallback(new GymLeaderEliteFourRowBinder(this));
	}
	
	public void showGameDialog() {
		filterDialog.show();
	}

}
