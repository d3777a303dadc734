/*
 * Builds the damage calculator tab with attacker and defender Pokémon fields, a move spinner and
 * two ability spinners. Touching a spinner runs groupSpinnerItems with the Pokémon field that the
 * spinner belongs to. That method regroups the spinner's items so the ones the database links to
 * the typed Pokémon can be ordered apart from the rest. The calculate button's listener receives
 * every field, the spinners and one shared DamageCalculator.
 */
package com.syrerix.pokedict;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;

import com.syrerix.pokedict.util.DamageCalculator;
import com.syrerix.pokedict.widget.GroupedSpinnerAdapter;
import com.syrerix.pokedict.widget.MovesSpinnerAdapter;
import com.syrerix.pokedictlib.db.DbQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class TabDamageCalculator extends Fragment {
	View rootView = null;
	Tools tools;
	
	// Group and sort moves and abilities
	final void groupSpinnerItems(AutoCompleteTextView acTV, Spinner spinner) {
		PokemonInfo pokemonInfo = tools.findPokemonByName(acTV.getText().toString());
		GroupedSpinnerAdapter adapter = (GroupedSpinnerAdapter)spinner.getAdapter();
		ArrayList spinnerItems = adapter.getItems();
		
		// Sort all items by name first
		Collections.sort(spinnerItems, new DamageCalcNameComparator(this));
		
		// For an unknown Pokémon name, only the first sort happens and no groups change.
		if (pokemonInfo == null)
			return;
		
		// Query the right items
		ArrayList pokemonSpecificItems = null;
		
		// The spinner's id picks the query: both ability spinners use queryAbilities, and the move
		// spinner uses queryMoves.
		if (spinner.getId() == R.id.SAttackerAbility || spinner.getId() == R.id.SDefenderAbility)
		   pokemonSpecificItems = queryAbilities(pokemonInfo.pokemonId);
		else if (spinner.getId() == R.id.SMove)
			pokemonSpecificItems = queryMoves(pokemonInfo.pokemonId);

		// Assign groups for each item
		for (Object itemObj : spinnerItems) {
			HashMap item = (HashMap)itemObj;
			// Every item is reset to "1" first so that tags from an earlier Pokémon don't carry
			// over.
			item.put("group", "1");
			
			// Items with an is_default key go to group "0" whenever the Pokémon has at least one
			// specific row.
			if (item.containsKey("is_default") && pokemonSpecificItems.size() > 0) {
				item.put("group", "0");
			}
			else {
				for(Object qryItemObj : pokemonSpecificItems) {
					HashMap qryItem = (HashMap)qryItemObj;
					if (((String)item.get("name")).equals(qryItem.get("name"))) {
						// Item is pokemon specific
						item.put("group", "0");
						// Removing the matched row keeps it from matching a second item with the
						// same name; the loop breaks right after, so the for-each is never resumed
						// on the modified list.
						pokemonSpecificItems.remove(qryItem);
						break;
					}
				}
			}
		}

		Collections.sort(spinnerItems, new DamageCalcGroupComparator(this));
		
		// Tells the adapter to redraw after the items were reordered in place.
		adapter.notifyDataSetChanged();
	}

	private void populateAbilitySpinner(Spinner spinner) {
		String queryString = MainActivity.gsv(93);
		ArrayList abilities = DbQuery.queryRows(queryString, this.tools.getDatabase());
		// Insert ignore ability at front
		abilities.add(0, new IgnoreAbilityEntry(this));
		GroupedSpinnerAdapter abilityAdapter = new GroupedSpinnerAdapter(this.tools, abilities, "name");
		spinner.setAdapter(abilityAdapter);
		spinner.setOnItemSelectedListener(abilityAdapter);
	}

	/**
	 * The Pokémon id is the single bound parameter; the group loop in groupSpinnerItems compares
	 * rows by their "name" value.
	 */
	private ArrayList queryAbilities(String pokemonId) {
		String queryString = MainActivity.gsv(90) + MainActivity.gsv(91) + MainActivity.gsv(92);
		return DbQuery.queryRows(queryString, this.tools.getDatabase(), new String[] {pokemonId});
	}

	/**
	 * Loads all moves; the moves adapter also serves as the selection listener.
	 */
	private void populateMoveSpinner(Spinner spinner) {
		String queryString = MainActivity.gsv(94) + MainActivity.gsv(95) + MainActivity.gsv(96) + MainActivity.gsv(97)
				+ MainActivity.gsv(98) + MainActivity.gsv(99) + MainActivity.gsv(100);
		ArrayList moves = DbQuery.queryRows(queryString, this.tools.getDatabase());
		MovesSpinnerAdapter movesAdapter = new MovesSpinnerAdapter(this.tools, moves);
		spinner.setAdapter(movesAdapter);
		spinner.setOnItemSelectedListener(movesAdapter);
	}

	public TabDamageCalculator setTools(Tools toolInstance) {
		tools = toolInstance;
		return this;
	}

	/**
	 * Same pattern as queryAbilities: the Pokémon id is the only parameter, and the rows are
	 * matched by "name".
	 */
	public ArrayList queryMoves(String pokemonId) {
		String queryString = MainActivity.gsv(101) + MainActivity.gsv(102) + MainActivity.gsv(103);
		return DbQuery.queryRows(queryString, this.tools.getDatabase(), new String[] {pokemonId});
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Reuses the view built on the first call.
		if (rootView != null)
			return rootView;
		
		// Inflate the layout for this fragment
		rootView = inflater.inflate(R.layout.tools_tab_damage_calculator, container, false);

		// Bind our layout elements
		AutoCompleteTextView attackerACTV = (AutoCompleteTextView) rootView.findViewById(R.id.ACTVAttackerPokemon);
		AutoCompleteTextView defenderACTV = (AutoCompleteTextView) rootView.findViewById(R.id.ACTVDefenderPokemon);
		Spinner moveSpinner = (Spinner) rootView.findViewById(R.id.SMove);
		Spinner atkrAbilitySpinner = (Spinner) rootView.findViewById(R.id.SAttackerAbility);
		Spinner dfndrAbilitySpinner = (Spinner) rootView.findViewById(R.id.SDefenderAbility);

		// Override touchListeners to group spinners depending which is selected
		atkrAbilitySpinner.setOnTouchListener(new SpinnerTouchListener(this, attackerACTV, atkrAbilitySpinner));
		dfndrAbilitySpinner.setOnTouchListener(new SpinnerTouchListener(this, defenderACTV, dfndrAbilitySpinner));
		moveSpinner.setOnTouchListener(new SpinnerTouchListener(this, attackerACTV, moveSpinner));

		// Load the Pokemon names from the database
		tools.loadPokemon(attackerACTV);
		tools.loadPokemon(defenderACTV);
		// Load the moves
		populateMoveSpinner(moveSpinner);
		// Populate attacker and defender abilities
		populateAbilitySpinner(atkrAbilitySpinner);
		populateAbilitySpinner(dfndrAbilitySpinner);
		// Create a damage calculator instance to do all the calculations
		DamageCalculator damageCalc = new DamageCalculator(this.tools);
		// Bind the calculate button with appropriate listener
		rootView.findViewById(R.id.BTCalculate)
			.setOnClickListener(new DamageCalcButtonListener(this, attackerACTV, defenderACTV, 
					damageCalc, moveSpinner, atkrAbilitySpinner, dfndrAbilitySpinner));

		return rootView;
	}
}
