/*
 * Fills the stat calculator for the pokemon named in the text field. It normalizes the level, IV
 * and EV inputs, reads the pokemon's base stats, and writes each computed stat into the matching
 * StatRow. A non-neutral nature gives its raised stat a 1.1 multiplier and its lowered stat 0.9.
 * An unknown name shows a warning instead.
 */
package com.syrerix.pokedict;

import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.syrerix.pokedict.util.StatCalculator;
import com.syrerix.pokedictlib.dialogs.StyledDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import net.sqlcipher.database.SQLiteDatabase;

class StatFillListener implements View.OnClickListener {
	
	/**
	 * Supplied by the caller; only the cursor opened here is closed.
	 */
	private final SQLiteDatabase database;
	private final ArrayList statRows;
	final TabStatCalculator calculator;
	
	StatFillListener(TabStatCalculator tabStatCalculator, SQLiteDatabase database, ArrayList statRows) {
		this.calculator = tabStatCalculator;
		this.database = database;
		this.statRows = statRows;
	}

	@Override
	public void onClick(View v) {
		String pokemonName = ((TextView) calculator.rootView.findViewById(R.id.ACTVPokemon)).getText().toString();
		PokemonInfo pokemon = calculator.tools.findPokemonByName(pokemonName);
		if (pokemon != null) {
			EditText etLevel = (EditText) calculator.rootView.findViewById(R.id.ETLevel);
			// Bounds 1 and 100 go to clampParsedInt, and the result is written back so the field
			// shows the level actually used.
			int level = calculator.tools.clampParsedInt(etLevel.getText(), 1, 100);
			etLevel.setText(String.valueOf(level));
			Spinner snature = (Spinner) calculator.rootView.findViewById(R.id.SNature);
			HashMap nature = (HashMap) snature.getSelectedItem();
			// Neutral is detected by comparing the nature's description with the localized
			// "neutral" string, so the two texts must match exactly.
			boolean isNeutral = ((String) nature.get("description")).equals(calculator.tools.getString(R.string.neutral));
			Cursor baseStat = database.rawQuery("select stat_id, base_value from pokemon_stats where pokemon_id = ?", new String[] {
				pokemon.pokemonId
			});
			for (; baseStat.moveToNext(); ) {
				String statId = baseStat.getString(baseStat.getColumnIndex("stat_id"));
				int baseValue = baseStat.getInt(baseStat.getColumnIndex("base_value"));
				for (Iterator i = statRows.iterator(); i.hasNext();) {
					StatRow row = (StatRow) i.next();
					// Base stats are matched to rows by stat id, and the break stops at the first
					// match; a row with no base stat keeps its old values.
					if (row.statId.equals(statId)) {
						int iv = calculator.tools.clampParsedInt(row.ivInput.getText(), 0, 31);
						int ev = calculator.tools.clampParsedInt(row.evInput.getText(), 0, 255);
						row.ivInput.setText(String.valueOf(iv));
						row.evInput.setText(String.valueOf(ev));
						row.baseView.setText(String.valueOf(baseValue));
						// The multiplier is static, so it is reset to 1.0 for each row before any
						// nature adjustment; otherwise a 1.1 or 0.9 from an earlier stat would
						// carry over.
						StatCalculator.setMultiplier(1.0F);
						if (!isNeutral) {
							if (((String) nature.get("increased_stat_id")).equals(statId)) {
								StatCalculator.setMultiplier(1.1F);
							} else if (((String) nature.get("decreased_stat_id")).equals(statId)) {
								StatCalculator.setMultiplier(0.9F);
							}
						}
						int stat = 0;
						// HP gets its own formula, chosen by the row's name "HP" rather than its
						// stat id.
						if (row.statName.equals("HP")) {
							stat = StatCalculator.calcHp(baseValue, iv, ev, level);
						}
						else {
							stat = StatCalculator.calcStat(baseValue, iv, ev, level);
						}						
						row.outputView.setText(String.valueOf(stat));
						break;
					}
				}
			}
			baseStat.close();
		} else {
			StyledDialog.showWarningDialog(calculator.tools, calculator.tools.getString(R.string.warning), calculator.tools.getString(R.string.enter_valid_pokemon_name),
					1, null);
		}
	}
}
