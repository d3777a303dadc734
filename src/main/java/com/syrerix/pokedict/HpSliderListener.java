package com.syrerix.pokedict;

import android.widget.EditText;

import com.syrerix.pokedict.widget.ValueChangedListener;

/**
 * Syncs HP slider changes back to the HP text field.
 */
class HpSliderListener implements ValueChangedListener {
    final TabCatchRateCalculator calculator;

    HpSliderListener(TabCatchRateCalculator parent) {
        this.calculator = parent;
    }

    @Override
    public void onValueChanged(int newValue, int previousValue) {
        // syncHpBar is false only while the text field is written, and is then set to true
        // whatever its earlier value.
        calculator.syncHpBar = false;
        ((EditText) calculator.rootView.findViewById(R.id.ETHPLeft)).setText(String.valueOf(newValue));
        calculator.syncHpBar = true;
    }
}
