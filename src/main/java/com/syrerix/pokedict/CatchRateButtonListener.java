/*
 * Reads the inputs of the catch rate form from the parent tab's root view, feeds them into the
 * tab's shared catch calculator, and writes the calculator's string form into the capture rate
 * text view. The target name is checked first, and the source Pokemon is looked up only while its
 * row is visible. Either unknown name shows a warning dialog and stops before any result is shown.
 * Every setter runs before toString, so the text is built from the values gathered on this tap.
 */
package com.syrerix.pokedict;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.syrerix.pokedict.util.CatchCalculator;
import com.syrerix.pokedictlib.dialogs.StyledDialog;

import java.util.HashMap;

/**
 * Collects all form inputs and displays the calculated capture rate when tapped.
 */
class CatchRateButtonListener implements View.OnClickListener {
    final TabCatchRateCalculator calculator;

    CatchRateButtonListener(TabCatchRateCalculator parent) {
        this.calculator = parent;
    }

    @Override
    public void onClick(View view) {
        // Names are resolved by the tools object, and a null result means the typed text matched
        // no Pokemon.
        PokemonInfo target = calculator.tools.findPokemonByName(((TextView)
                calculator.rootView.findViewById(R.id.ACTVTargetPokemon)).getText().toString());
        if (target == null) {
            StyledDialog.showWarningDialog(calculator.tools, calculator.tools.getString(R.string.warning),
                    calculator.tools.getString(R.string.enter_valid_pokemon_name), 1, null);
        } else {
            // The target is stored before the source check, so a failing source name still leaves
            // the new target in the shared calculator.
            calculator.catchRateCalculator.setPokemon(target);
            // The source Pokemon only counts while its row is visible; otherwise the calculator
            // keeps whatever trainer it held before.
            if (calculator.rootView.findViewById(R.id.LLSourcePokemon).getVisibility() == View.VISIBLE) {
                PokemonInfo source = calculator.tools.findPokemonByName(((TextView)
                        calculator.rootView.findViewById(R.id.ACTVSourcePokemon)).getText().toString());
                if (source == null) {
                    StyledDialog.showWarningDialog(calculator.tools, calculator.tools.getString(R.string.warning),
                            calculator.tools.getString(R.string.enter_valid_pokemon_name), 1, null);
                    return;
                } else {
                    calculator.catchRateCalculator.setTrainer(source);
                }
            }

            // Spinner items are maps, and the ball is passed on by its identifier value.
            HashMap pokeball = (HashMap) ((Spinner) calculator.rootView.findViewById(R.id.SPokeball)).getSelectedItem();
            calculator.catchRateCalculator.setBallName((String) pokeball.get("identifier"));
            int statusPos = ((Spinner) calculator.rootView.findViewById(R.id.SStatusEffect)).getSelectedItemPosition();
            // The status spinner position indexes the static status effect list directly, so both
            // must share order; the chosen entry's value string is parsed as a float.
            calculator.catchRateCalculator.setStatusRate(Float.parseFloat(
                    (String) ((HashMap) CatchCalculator.statusEffects.get(statusPos)).get("value")));
            int targetGenderButtonId = ((RadioGroup)
                    calculator.rootView.findViewById(R.id.RGTargetGender)).getCheckedRadioButtonId();
            // Each gender group needs a checked radio button, because the gender string is taken
            // from that button's tag.
            calculator.catchRateCalculator.setTargetGender(
                    calculator.rootView.findViewById(targetGenderButtonId).getTag().toString());
            int sourceGenderButtonId = ((RadioGroup)
                    calculator.rootView.findViewById(R.id.RGSourceGender)).getCheckedRadioButtonId();
            calculator.catchRateCalculator.setUserGender(
                    calculator.rootView.findViewById(sourceGenderButtonId).getTag().toString());
            calculator.catchRateCalculator.setHpPercent(calculator.hpBar.getValue());
            // Levels are clamped to 1..100 and, below, the battle turn to 1..99 by the tools
            // helper before they reach the calculator, so for example a typed level of 150 is used
            // as 100.
            calculator.catchRateCalculator.setLevel(calculator.tools.clampParsedInt(
                    ((EditText) calculator.rootView.findViewById(R.id.ETTargetLevel)).getText(), 1, 100));
            calculator.catchRateCalculator.setTrainerLevel(calculator.tools.clampParsedInt(
                    ((EditText) calculator.rootView.findViewById(R.id.ETSourceLevel)).getText(), 1, 100));
            calculator.catchRateCalculator.setUnderwater(
                    ((CheckBox) calculator.rootView.findViewById(R.id.CBIsWaterBattlefield)).isChecked());
            calculator.catchRateCalculator.setCaughtBefore(
                    ((CheckBox) calculator.rootView.findViewById(R.id.CBCaughtPreviously)).isChecked());
            calculator.catchRateCalculator.setNightActive(
                    ((CheckBox) calculator.rootView.findViewById(R.id.CBIsInsideCaveOrNight)).isChecked());
            calculator.catchRateCalculator.setLureActive(
                    ((CheckBox) calculator.rootView.findViewById(R.id.CBIsFishing)).isChecked());
            calculator.catchRateCalculator.setTurn(calculator.tools.clampParsedInt(
                    ((EditText) calculator.rootView.findViewById(R.id.ETBattleTurn)).getText(), 1, 99));
            ((TextView) calculator.rootView.findViewById(R.id.TVCaptureRate))
                    .setText(calculator.catchRateCalculator.toString());
            // The result block is revealed only at the end of a run where every name was found.
            calculator.rootView.findViewById(R.id.LLCaptureRate).setVisibility(View.VISIBLE);
        }
    }
}
