/*
 * Shows a searchable list of abilities read from the app's database, under a banner ad. onCreate
 * connects the keyword field to a text watcher and the list to an item-click listener. It then
 * hands the database to ListQuery, creates the adapter and runs the initial query. The search
 * button reveals the keyword field and asks for the soft keyboard.
 */
package com.syrerix.pokedict;

import static com.syrerix.pokedict.MainActivity.gsv;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import com.syrerix.pokedict.database.DatabaseHelper;
import com.syrerix.pokedictlib.util.AdBanner;
import com.syrerix.pokedictlib.widget.ListQuery;

import net.sqlcipher.database.SQLiteDatabase;

public class Abilities extends Activity {
	
	EditText keywordEdit;
	ListView abilityList;
	private SQLiteDatabase mDb = null;
	private ListQuery adapter;
	
	public void onBTBackClick(View v) {
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.abilities);
		
		// Show banner ad
		new AdBanner(this, R.id.LLAdMob, getString(R.string.admob_unit_id)).loadAd();
		
		mDb = DatabaseHelper.getDatabase(this);
		
		keywordEdit = (EditText)findViewById(R.id.ETKeyword);
		
		keywordEdit.addTextChangedListener(new AbilitiesTextWatcher(this));
		
		abilityList = (ListView)findViewById(R.id.ListView);
		View emptyView = (View)findViewById(R.id.TVEmptyListView);
		abilityList.setEmptyView(emptyView);
		abilityList.setOnItemClickListener(new AbilitiesItemClickListener(this));
		
		// The database is set on ListQuery statically, before the adapter is created and before
		// loadAbilities runs its query.
		ListQuery.setDatabase(mDb);
		// Each column name is bound to the view id at the same position, so name fills TVTitle,
		// normal_count fills TVNormalCount and hidden_count fills TVHiddenCount.
		adapter = new ListQuery(
			abilityList, R.layout.abilities_list_item, new String[]{"name", "normal_count", "hidden_count"}, new int[]{R.id.TVTitle, R.id.TVNormalCount, R.id.TVHiddenCount}
		);
		
		loadAbilities();
	}
	
	public void onShowAbilitiesSearchClick(View v){
		
		keywordEdit.setVisibility(View.VISIBLE);
		keywordEdit.requestFocus();
		
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(keywordEdit, InputMethodManager.SHOW_IMPLICIT);
	}
	
	private void loadAbilities() {
		// The query text is four gsv fragments joined together, and it takes no bind arguments,
		// hence the null.
		String sql = new StringBuilder().append(gsv(448)).append(gsv(449)).append(gsv(450)).append(gsv(451)).toString();
		adapter.runQuery(sql, null);
	}
	
	
}
