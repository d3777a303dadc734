package com.syrerix.pokedict;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Syncs the HP text field to the HP slider, clamped to 1..100. Skipped while HpSliderListener
 * writes the field (syncHpBar false).
 */
class HPTextWatcher implements TextWatcher {
    final TabCatchRateCalculator calculator;

    HPTextWatcher(TabCatchRateCalculator parent) {
        this.calculator = parent;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (calculator.syncHpBar) {
            calculator.hpBar.setValue(calculator.tools.clampParsedInt(s, 1, 100));
        }
    }
}
