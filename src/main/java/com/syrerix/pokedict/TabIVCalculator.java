/*
 * Builds the IV calculator tab once and reuses its view afterwards. After filling the Pokémon
 * field and the nature spinner, it inflates one table row per stat returned by a query. Each row's
 * input and output views go into an IvStatRow. The rows are kept in query order and handed, with
 * the database handle, to the calculate button's listener.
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

public class TabIVCalculator extends Fragment {
	View rootView = null;
	Tools tools;
	

	public TabIVCalculator setTools(Tools toolsInstance) {
		tools = toolsInstance;
		return this;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Returns the cached view so the stat rows aren't added a second time.
		if (rootView != null)
			return rootView;
		
		// Inflate the layout for this fragment
		rootView = inflater.inflate(R.layout.tools_tab_iv_calculator, container, false);

		ArrayList stats = new ArrayList();
		
		// Load the Pokemon names from the database
		tools.loadPokemon((AutoCompleteTextView) rootView
						.findViewById(R.id.ACTVPokemon));
		// Set up the natures
		tools.loadNatureSpinner((Spinner) rootView.findViewById(R.id.SNature));
		LinearLayout llTBody = (LinearLayout)rootView.findViewById(R.id.LLTBody);
	
		// This handle is passed on to the button listener and is not closed in this method.
		SQLiteDatabase db = tools.getDatabase();
		
		// The query takes no parameters; each row must have short_name and stat_id columns.
		Cursor cursor = db.rawQuery(MainActivity.gsv(87) + MainActivity.gsv(88), null);
		
		View statRow;
		IvStatRow ivStatRow;
		
		while (cursor.moveToNext()) {
			String shortName = cursor.getString(cursor.getColumnIndex("short_name"));
			String statId = cursor.getString(cursor.getColumnIndex("stat_id"));
			// Inflated with no parent and attached by addView below.
			statRow = inflater.inflate(R.layout.iv_calculator_row, null);
			((TextView)statRow.findViewById(R.id.TVName)).setText(shortName);
			ivStatRow = new IvStatRow(this);
			ivStatRow.statInput = (EditText)statRow.findViewById(R.id.ETFieldStat);
			ivStatRow.evInput = (EditText)statRow.findViewById(R.id.ETFieldEV);
			ivStatRow.rangeView = (TextView)statRow.findViewById(R.id.TVRange);
			ivStatRow.baseView = (TextView)statRow.findViewById(R.id.TVBaseStat);
			ivStatRow.resultView = (TextView)statRow.findViewById(R.id.TVPossibleIVs);
			ivStatRow.statId = statId;
			ivStatRow.statName = shortName;
			// The list order matches the order of rows in the table body.
			stats.add(ivStatRow);
			llTBody.addView(statRow);
		}
		
		cursor.close();

		// Add listener to calculate button
		rootView.findViewById(R.id.BTCalculate).setOnClickListener(
				new IvCalcButtonListener(this, db, stats));

		return rootView;
	}
}
