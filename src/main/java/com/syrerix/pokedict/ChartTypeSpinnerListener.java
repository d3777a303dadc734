/*
 * Tracks the type picked in the chart's type spinner. It forwards the selection to the grouped
 * adapter, stores the entry's type_id as the chart's first type, and builds the chart the first
 * time the spinner is visible.
 */
package com.syrerix.pokedict;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.syrerix.pokedict.widget.GroupedSpinnerAdapter;

import java.util.HashMap;

class ChartTypeSpinnerListener implements AdapterView.OnItemSelectedListener {

	final TypeChart chart;
	private final GroupedSpinnerAdapter adapter;
	private final Spinner spinner;
	
	ChartTypeSpinnerListener(TypeChart chart, GroupedSpinnerAdapter adapter, Spinner spinner) {
		this.chart = chart;
		this.adapter = adapter;
		this.spinner = spinner;
	}
	
	@Override
	public void onItemSelected(AdapterView parent, View view, int position, long id) {
		// Forwarded first so the adapter also sees every selection.
		adapter.onItemSelected(parent, view, position, id);
		HashMap entry = (HashMap) spinner.getItemAtPosition(position);
		chart.firstTypeId = (String) entry.get("type_id");
		// firstTypeId changes on every selection, but initChart runs only while the spinner is
		// shown and the chart is not yet initialized; otherwise the new type just waits in
		// firstTypeId.
		if(spinner.getVisibility() == View.VISIBLE) {
			if(!chart.initialized) {
				chart.initChart();
			}
		}
	}
	
	@Override
	public void onNothingSelected(AdapterView parent) {}
}
