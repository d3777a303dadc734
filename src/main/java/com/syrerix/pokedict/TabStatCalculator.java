/*
 * Builds the stat calculator tab once and reuses its view afterwards. After filling the Pokémon
 * field and the nature spinner, it adds one row per non-battle-only stat, in stat_id order. Each
 * row's IV and EV inputs, base-stat view and result field go into a StatRow. The StatRow list is
 * handed, with the database handle, to the calculate button's listener.
 */
package com.syrerix.pokedict;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import net.sqlcipher.database.SQLiteDatabase;

public class TabStatCalculator extends Fragment {
	View rootView = null;
	Tools tools;
	
	public TabStatCalculator setTools(Tools toolsInstance) {
		tools = toolsInstance;
		return this;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Returns the cached view so the stat rows aren't added a second time.
		if (rootView != null)
			return rootView;

		// Inflate the layout for this fragment
		rootView = inflater.inflate(R.layout.tools_tab_stat_calculator, container, false);
		
		ArrayList stats = new ArrayList();

		// Load the Pokemon names from the database
		tools.loadPokemon((AutoCompleteTextView) rootView
				.findViewById(R.id.ACTVPokemon));
		// Set up the natures
		tools.loadNatureSpinner((Spinner) rootView.findViewById(R.id.SNature));
		
		LinearLayout llTBody = (LinearLayout)rootView.findViewById(R.id.LLTBody);
		
		SQLiteDatabase db = tools.getDatabase();
		
		// Battle-only stats are excluded, and the ordering by stat_id fixes the row order in both
		// the table and the stats list.
		String query = "select stat_id, short_name from stats where not is_battle_only order by stat_id";
		
		Cursor cursor = db.rawQuery(query, null);
		
		View statRow;
		StatRow newStatRow;
		
		while (cursor.moveToNext()) {
			String shortName = cursor.getString(cursor.getColumnIndex("short_name"));
			String statId = cursor.getString(cursor.getColumnIndex("stat_id"));
			// Inflated with no parent and attached by addView below.
			statRow = inflater.inflate(R.layout.stat_calculator_row, null);
			((TextView)statRow.findViewById(R.id.TVName)).setText(shortName);
			newStatRow = new StatRow(this);
			newStatRow.ivInput = (EditText)statRow.findViewById(R.id.ETFieldIV);
			newStatRow.evInput = (EditText)statRow.findViewById(R.id.ETFieldEV);
			// The result field is an EditText rather than a plain TextView.
			newStatRow.outputView = (EditText)statRow.findViewById(R.id.ETResult);
			newStatRow.baseView = (TextView)statRow.findViewById(R.id.TVBaseStat);
			newStatRow.statId = statId;
			newStatRow.statName = shortName;
			stats.add(newStatRow);
			llTBody.addView(statRow);
		}
		
		cursor.close();
		
		// Add listener to calculate button
		rootView.findViewById(R.id.BTCalculate).setOnClickListener(
				new StatFillListener(this, db, stats));
		
		return rootView;
	}
}
