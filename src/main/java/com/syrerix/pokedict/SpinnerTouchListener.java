package com.syrerix.pokedict;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;

/**
 * Updates the spinner's items from the typed Pokemon when a touch is released.
 */
class SpinnerTouchListener implements View.OnTouchListener {
    final TabDamageCalculator calculator;
    private final AutoCompleteTextView input;
    private final Spinner spinner;

    SpinnerTouchListener(TabDamageCalculator parent, AutoCompleteTextView input, Spinner spinner) {
        this.calculator = parent;
        this.input = input;
        this.spinner = spinner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The spinner is regrouped when the finger lifts.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            calculator.groupSpinnerItems(this.input, this.spinner);
        }
        // The event still goes to the view's own handler, and its result is returned, so normal
        // touch handling is kept.
        return view.onTouchEvent(event);
    }
}
