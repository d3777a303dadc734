/*
 * Looks up the attacker and defender by their typed names, loads level, attack, defense, the
 * chosen move and both abilities into the shared damage calculator, and shows its result. The
 * attacker is checked before the defender, and an unknown name shows a warning dialog and leaves
 * the result block as it was. calculateDamage returns an array read as the low and high ends of
 * the range, which is printed as low-high next to both names and pictures.
 */
package com.syrerix.pokedict;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.syrerix.pokedict.util.DamageCalculator;
import com.syrerix.pokedictlib.dialogs.StyledDialog;
import com.syrerix.pokedictlib.widget.AssetImageView;

import java.util.HashMap;

/**
 * Validates inputs, runs the damage calculator, and displays the computed range.
 */
class DamageCalcButtonListener implements View.OnClickListener {
    final TabDamageCalculator calculator;
    private final AutoCompleteTextView attackerInput;
    private final AutoCompleteTextView defenderInput;
    private final DamageCalculator damageCalc;
    private final Spinner moveSpinner;
    private final Spinner attackerAbilitySpinner;
    private final Spinner defenderAbilitySpinner;

    DamageCalcButtonListener(TabDamageCalculator parent, AutoCompleteTextView attackerInput,
                             AutoCompleteTextView defenderInput, DamageCalculator damageCalc,
                             Spinner moveSpinner, Spinner attackerAbilitySpinner, Spinner defenderAbilitySpinner) {
        this.calculator = parent;
        this.attackerInput = attackerInput;
        this.defenderInput = defenderInput;
        this.damageCalc = damageCalc;
        this.moveSpinner = moveSpinner;
        this.attackerAbilitySpinner = attackerAbilitySpinner;
        this.defenderAbilitySpinner = defenderAbilitySpinner;
    }

    @Override
    public void onClick(View view) {
        PokemonInfo attackerStats = this.calculator.tools.findPokemonByName(this.attackerInput.getText().toString());
        if (attackerStats == null) {
            StyledDialog.showWarningDialog(this.calculator.tools, this.calculator.tools.getString(R.string.warning),
                    this.calculator.tools.getString(R.string.enter_valid_pokemon_name), 1, null);
        } else {
            PokemonInfo defenderStats = this.calculator.tools.findPokemonByName(this.defenderInput.getText().toString());
            if (defenderStats == null) {
                StyledDialog.showWarningDialog(this.calculator.tools, this.calculator.tools.getString(R.string.warning),
                        this.calculator.tools.getString(R.string.enter_valid_pokemon_name), 1, null);
            } else {
                this.damageCalc.setAttacker(attackerStats);
                this.damageCalc.setDefender(defenderStats);
                // Level is clamped to 1..100 and attack and defense to 1..255, so out-of-range
                // text reaches the calculator as a bounded number, e.g. an attack of 300 becomes
                // 255.
                this.damageCalc.setLevel(this.calculator.tools.clampParsedInt(
                        ((EditText) this.calculator.rootView.findViewById(R.id.ETAttackerLevel)).getText(), 1, 100));
                this.damageCalc.setAttack(this.calculator.tools.clampParsedInt(
                        ((EditText) this.calculator.rootView.findViewById(R.id.ETAttackerAttack)).getText(), 1, 255));
                this.damageCalc.setDefense(this.calculator.tools.clampParsedInt(
                        ((EditText) this.calculator.rootView.findViewById(R.id.ETDefenderDefense)).getText(), 1, 255));
                // The move spinner's selected map is passed whole, while each ability spinner's
                // map contributes only its name value.
                this.damageCalc.setMoveData((HashMap) this.moveSpinner.getSelectedItem());
                this.damageCalc.setAbility((String) ((HashMap) this.attackerAbilitySpinner.getSelectedItem()).get("name"));
                this.damageCalc.setDefenderAbility((String) ((HashMap) this.defenderAbilitySpinner.getSelectedItem()).get("name"));
                // Index 0 is shown as the lower bound and index 1 as the upper, so a result of
                // {34, 41} is displayed as 34-41.
                int[] damage = this.damageCalc.calculateDamage();
                ((TextView) this.calculator.rootView.findViewById(R.id.TVDamage))
                        .setText(String.valueOf(damage[0]) + "-" + String.valueOf(damage[1]));
                ((TextView) this.calculator.rootView.findViewById(R.id.TVAttackerName)).setText(attackerStats.name);
                ((TextView) this.calculator.rootView.findViewById(R.id.TVDefenderName)).setText(defenderStats.name);
                ((AssetImageView) this.calculator.rootView.findViewById(R.id.AIVAttackerPicture))
                        .loadAsset(attackerStats.getImagePath(), R.drawable.unknown_large);
                ((AssetImageView) this.calculator.rootView.findViewById(R.id.AIVDefenderPicture))
                        .loadAsset(defenderStats.getImagePath(), R.drawable.unknown_large);
                // The result layout becomes visible only after both Pokemon were found and all
                // fields were filled in.
                this.calculator.rootView.findViewById(R.id.RLResult).setVisibility(View.VISIBLE);
            }
        }
    }
}
