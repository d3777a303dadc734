/*
 * Resolves the typed Pokemon, normalises the level input, then walks the stat id and base value
 * rows fetched for that Pokemon's id and fills the matching table row for each one. For every
 * matched row it clamps the entered stat and EV and writes them back, shows the base stat, and
 * sets the static stat multiplier from the selected nature. It then shows the stat range for IVs 0
 * and 31 and the result text from the tools object. The multiplier is shared static state, so it
 * is reset to 1.0 before each stat is calculated.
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

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Fills each stat row from the Pokemon's base stats and the entered level, nature, EVs and stat
 * values, showing the possible stat range and the calculated result.
 */
class IvCalcButtonListener implements View.OnClickListener {
    final TabIVCalculator calculator;
    private final SQLiteDatabase database;
    private final ArrayList rows;

    IvCalcButtonListener(TabIVCalculator parent, SQLiteDatabase database, ArrayList rows) {
        this.calculator = parent;
        this.database = database;
        this.rows = rows;
    }

    @Override
    public void onClick(View view) {
        String typedName = ((TextView) calculator.rootView.findViewById(R.id.ACTVPokemon)).getText().toString();
        PokemonInfo pokemon = calculator.tools.findPokemonByName(typedName);
        if (pokemon == null) {
            StyledDialog.showWarningDialog(this.calculator.tools, this.calculator.tools.getString(R.string.warning),
                    this.calculator.tools.getString(R.string.enter_valid_pokemon_name), 1, null);
            return;
        }
        EditText levelEditText = (EditText) this.calculator.rootView.findViewById(R.id.ETLevel);
        int level = this.calculator.tools.clampParsedInt(levelEditText.getText(), 1, 100);
        // The clamped level is written back so the field shows the value actually used, e.g. 150
        // becomes 100.
        levelEditText.setText(String.valueOf(level));

        HashMap nature = (HashMap) ((Spinner) this.calculator.rootView.findViewById(R.id.SNature)).getSelectedItem();
        // A nature counts as neutral when its description equals the localized neutral string, and
        // such natures skip the multiplier lookup.
        boolean isNeutralNature = ((String) nature.get("description")).equals(calculator.tools.getString(R.string.neutral));

        Cursor statCursor = this.database.rawQuery(MainActivity.gsv(89), new String[]{pokemon.pokemonId});
        while (statCursor.moveToNext()) {
            String statId = statCursor.getString(statCursor.getColumnIndex("stat_id"));
            int baseStatValue = statCursor.getInt(statCursor.getColumnIndex("base_value"));
            // Each cursor row updates at most one table row, the first whose stat id matches; a
            // cursor stat that no row matches is ignored.
            for (IvStatRow row : (ArrayList<IvStatRow>) this.rows) {
                if (row.statId.equals(statId)) {
                    // HP is recognised only when the row's stat name is exactly HP, and it uses
                    // the separate HP formula below.
                    Boolean isHp = row.statName.equals("HP");
                    int statValue = this.calculator.tools.clampParsedInt(row.statInput.getText(), 0, 999);
                    int effortValue = this.calculator.tools.clampParsedInt(row.evInput.getText(), 0, 255);
                    row.statInput.setText(String.valueOf(statValue));
                    row.evInput.setText(String.valueOf(effortValue));
                    row.baseView.setText(String.valueOf(baseStatValue));
                    // The reset is needed because the multiplier persists between calls and would
                    // otherwise carry the previous stat's nature factor.
                    StatCalculator.setMultiplier(1.0f);
                    if (!isNeutralNature) {
                        if (((String) nature.get("increased_stat_id")).equals(statId)) {
                            // The raised stat gets 1.1 and the lowered stat 0.9; every other stat
                            // keeps 1.0.
                            StatCalculator.setMultiplier(1.1f);
                        } else if (((String) nature.get("decreased_stat_id")).equals(statId)) {
                            StatCalculator.setMultiplier(0.9f);
                        }
                    }
                    int lowestStatValue;
                    int highestStatValue;
                    // Stat range for IVs 0 and 31
                    if (isHp) {
                        lowestStatValue = StatCalculator.calcHp(baseStatValue, 0, effortValue, level);
                        highestStatValue = StatCalculator.calcHp(baseStatValue, 31, effortValue, level);
                    } else {
                        lowestStatValue = StatCalculator.calcStat(baseStatValue, 0, effortValue, level);
                        highestStatValue = StatCalculator.calcStat(baseStatValue, 31, effortValue, level);
                    }
                    row.rangeView.setText(String.valueOf(lowestStatValue) + "-" + String.valueOf(highestStatValue));
                    row.resultView.setText(calculator.tools.findStatRange(
                            baseStatValue, level, effortValue, statValue, isHp));
                    break;
                }
            }
        }
        statCursor.close();
    }
}
