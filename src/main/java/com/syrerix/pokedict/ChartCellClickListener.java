/*
 * Shows a fixed label as a toast on the chart screen when a chart cell is tapped; the tapped view
 * itself is ignored.
 */
package com.syrerix.pokedict;

import android.view.View;

import com.syrerix.pokedict.util.DisplayUtils;

class ChartCellClickListener implements View.OnClickListener {
	
	final TypeChart chart;
	private final String label;
	
	ChartCellClickListener(TypeChart chart, String label) {
		this.chart = chart;
		this.label = label;
	}
	
	@Override
	public void onClick(View v) {
		DisplayUtils.showToast(chart, label);
	}
}
