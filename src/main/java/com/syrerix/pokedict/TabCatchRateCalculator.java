/*
 * Builds the catch rate calculator tab once and reuses its view afterwards. setTools must be
 * called before the view is created, because the Tools instance provides the Pokémon
 * autocompletes, the database and the context. The view wires two Pokémon fields, a poke ball
 * spinner filled from the database, a status-effect spinner, an HP bar coupled to an HP text
 * field, and a calculate button that hands this fragment to its listener.
 */
package com.syrerix.pokedict;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;

import com.syrerix.pokedict.util.CatchCalculator;
import com.syrerix.pokedict.widget.GroupedSpinnerAdapter;
import com.syrerix.pokedict.widget.HPBarView;
import com.syrerix.pokedict.widget.ItemSpinnerAdapter;
import com.syrerix.pokedictlib.db.DbQuery;

import java.util.ArrayList;
import java.util.HashMap;

public class TabCatchRateCalculator extends Fragment {
	CatchCalculator catchRateCalculator = new CatchCalculator();
	View rootView = null;
	Tools tools;
	boolean syncHpBar = true;
	HPBarView hpBar;
	
	public TabCatchRateCalculator setTools(Tools toolsInstance) {
		tools = toolsInstance;
		return this;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The cached view is returned so that spinners and listeners are not built a second time.
		if (rootView != null)
			return rootView;

		rootView = inflater.inflate(R.layout.tools_tab_catch_rate_calculator, container, false);
		
		// Tell the Tools class about the auto complete
		tools.loadPokemon((AutoCompleteTextView)rootView.findViewById(R.id.ACTVSourcePokemon));
		tools.loadPokemon((AutoCompleteTextView)rootView.findViewById(R.id.ACTVTargetPokemon));
		
		// Setup Pokeball Spinner
		Spinner spinner = (Spinner)rootView.findViewById(R.id.SPokeball);
		setupPokeballSpinner(spinner);
		
		// Setup Status Effect Spinner
		GroupedSpinnerAdapter spinnerAdapter = new GroupedSpinnerAdapter(tools, CatchCalculator.statusEffects, "name");
		spinner = (Spinner)rootView.findViewById(R.id.SStatusEffect);
		spinner.setAdapter(spinnerAdapter);
		// The grouped adapter also acts as its spinner's selection listener.
		spinner.setOnItemSelectedListener(spinnerAdapter);
		
		// Setup HP bar
		hpBar = (HPBarView)rootView.findViewById(R.id.HPBarView);
		hpBar.setOnValueChangedListener(new HpSliderListener(this));
		EditText ETHPLeft = (EditText) rootView.findViewById(R.id.ETHPLeft);
		ETHPLeft.addTextChangedListener(new HPTextWatcher(this));
		// The starting HP of 100 is set only after both HP listeners are attached.
		hpBar.setValue(100);

		// Add listener to calculate button
		rootView.findViewById(R.id.BTCalculate)
			.setOnClickListener(new CatchRateButtonListener(this));

		return rootView;
	}
	
	/**
	 * Fills the spinner with poke ball rows as HashMaps and selects the row whose identifier is
	 * "poke-ball"; if no row has it, no selection is made.
	 */
	private void setupPokeballSpinner(Spinner spinner) {
		ArrayList pokeballItems = DbQuery.queryRows(MainActivity.gsv(104) + MainActivity.gsv(105) + MainActivity.gsv(106)
													+ MainActivity.gsv(107) + MainActivity.gsv(108),
										  			tools.getDatabase());

		ItemSpinnerAdapter spinnerAdapter = new ItemSpinnerAdapter(tools, pokeballItems);
		spinner.setAdapter(spinnerAdapter);
		spinner.setOnItemSelectedListener(new PokeballSpinnerListener(this, pokeballItems, spinnerAdapter));
		
		// Select poke-ball by default
		for (int i = 0; i < pokeballItems.size(); i++) {
			String id = (String)((HashMap)pokeballItems.get(i)).get("identifier");
			if (id.equals("poke-ball")) {
				spinner.setSelection(i);
				break;
			}
		}
	}
}
