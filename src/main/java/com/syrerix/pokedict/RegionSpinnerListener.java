package com.syrerix.pokedict;

import android.view.View;
import android.widget.AdapterView;

import com.syrerix.pokedict.widget.GroupedSpinnerAdapter;

/**
 * Handles region selection in the region spinner of the region map screen.
 */
class RegionSpinnerListener implements AdapterView.OnItemSelectedListener {
    private final GroupedSpinnerAdapter selectionListener;
    final RegionMap map;

    RegionSpinnerListener(RegionMap map, GroupedSpinnerAdapter existingListener) {
        this.map = map;
        this.selectionListener = existingListener;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int rowId, long spinnerPos) {
        // The wrapped adapter is told of every selection first, even when the location does not
        // change.
        selectionListener.onItemSelected(adapterView, view, rowId, spinnerPos);
        // Reselecting the current row does not call showLocation again.
        if (map.locationIndex != rowId) {
            map.locationIndex = rowId;
            map.showLocation(false);
        }
    }

    public void onNothingSelected(AdapterView<?> arg0) {
    }
}
