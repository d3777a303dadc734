/*
 * Switches the type chart's mode to the data string of the chosen list entry and rebuilds the
 * chart.
 */
package com.syrerix.pokedict;

import android.view.View;

import com.syrerix.pokedictlib.dialogs.ItemChosenListener;
import com.syrerix.pokedictlib.widget.ListEntry;

class ChartModeSelectListener implements ItemChosenListener {

	final TypeChart chart;
	
	ChartModeSelectListener(TypeChart chart) {
		this.chart = chart;
	}
	
	@Override
	public void onItemChosen(ListEntry item, int position, View view) {
		// Assigned before initChart so that call runs with the new mode.
		chart.mode = item.data.toString();
		chart.initChart();
	}
}
