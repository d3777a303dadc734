/*
 * On each ball selection, hides every child of the Pokeball fields layout, shows only the children
 * whose tag lists the chosen ball's identifier, and then records the position in the item adapter.
 */
package com.syrerix.pokedict;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.syrerix.pokedict.widget.ItemSpinnerAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Handles Pokeball selection and reveals the conditional input fields associated with that ball.
 */
class PokeballSpinnerListener implements AdapterView.OnItemSelectedListener {
    private final ItemSpinnerAdapter adapter;
    private final ArrayList pokeballRows;
    final TabCatchRateCalculator calculator;

    PokeballSpinnerListener(TabCatchRateCalculator calculator, ArrayList pokeballRows, ItemSpinnerAdapter adapter) {
        this.calculator = calculator;
        this.pokeballRows = pokeballRows;
        this.adapter = adapter;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long rowId) {
        // The position indexes pokeballRows directly, so the list must be in the spinner's order.
        String selectedIdentifier = (String) ((HashMap) pokeballRows.get(position)).get("identifier");
        LinearLayout fieldsLayout = (LinearLayout) calculator.tools.findViewById(R.id.LLPokeballFields);
        for (int i = 0; i < fieldsLayout.getChildCount(); i++) {
            View child = fieldsLayout.getChildAt(i);
            child.setVisibility(View.GONE);
            // A tag is a comma-separated list of ball identifiers matched exactly, with no
            // trimming, e.g. a tag of a,b shows the child for ball a or b; an untagged child
            // always stays hidden.
            String[] ids = null;
            if (child.getTag() != null) {
                ids = child.getTag().toString().split(",");
            }
            if (ids != null) {
                for (String id : ids) {
                    if (id.equals(selectedIdentifier)) {
                        child.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        this.adapter.setSelectedPosition(position);
    }

    public void onNothingSelected(AdapterView<?> arg0) {
    }
}
