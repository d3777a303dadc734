/*
 * Holds the two chart mode choices; their data strings "single" and "dual" become TypeChart.mode
 * when picked.
 */
package com.syrerix.pokedict;

import com.syrerix.pokedictlib.widget.ListEntry;

import java.util.ArrayList;

class ChartModeList extends ArrayList {
	
	final TypeChart chart;

	ChartModeList(TypeChart chart) {
		super();
		this.chart = chart;
		add(new ListEntry(chart.getString(R.string.single), 0, "single"));
		add(new ListEntry(chart.getString(R.string.dual), 0, "dual"));
	}
}
