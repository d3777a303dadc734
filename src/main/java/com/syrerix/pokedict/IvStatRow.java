package com.syrerix.pokedict;

import android.widget.EditText;
import android.widget.TextView;

/**
 * View references for one stat row in the IV calculator table: base stat display, EV and stat
 * inputs, stat id and name, computed stat range, and the calculated result.
 */
class IvStatRow {
    public TextView baseView;
    public EditText evInput;
    public EditText statInput;
    public String statId;
    public String statName;
    public TextView resultView;
    public TextView rangeView;
    final TabIVCalculator calculator;

    /**
     * Only calculator is set here. The view fields, statId and statName stay null until assigned.
     */
    IvStatRow(TabIVCalculator parent) {
        this.calculator = parent;
    }
}
