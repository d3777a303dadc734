/*
 * Builds the single-type chart grid from one query whose rows come grouped by type_id. Each new
 * type adds a three-letter badge to the top bar, a full-name badge to the left bar and a new body
 * row. Every cursor row adds one damage cell to the current body row, and the finished grid and
 * left bar go to the chart's syncScroll.
 */
package com.syrerix.pokedict;

import android.content.ContentValues;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrerix.pokedict.util.DisplayUtils;

class TypeChartDamageBuilder implements Runnable { 
	
	final TypeChart chart;
	
	TypeChartDamageBuilder(TypeChart chart) {
		this.chart = chart;
	}
	
	public void run() {
		LayoutInflater inflater = LayoutInflater.from(chart);
		// construimos la vista
        View rootView = inflater.inflate(R.layout.type_chart_grid, null);
        // lpWW sizes each body row; lpFF makes each badge fill its label cell.
        LinearLayout.LayoutParams lpWW = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams lpFF = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		LinearLayout topBar = (LinearLayout) rootView.findViewById(R.id.LLTopBar);
        LinearLayout leftBar = (LinearLayout) rootView.findViewById(R.id.LLLeftBar);
		// mostramos las filas y columnas solicitadas en una rejilla con un scroll horizontal y vertical
        LinearLayout body = (LinearLayout) rootView.findViewById(R.id.LLBody); 
		// la matriz la construimos fila a fila, empezando una nueva
		// con cada cambio de tipo
		Cursor chartInfo = chart.database.rawQuery(
				MainActivity.gsv(34) +
				MainActivity.gsv(35) + 
				MainActivity.gsv(36) + 
				MainActivity.gsv(37) +
				MainActivity.gsv(38) +
				MainActivity.gsv(39), 
				null);
		// prevType is the type of the body row being filled and bodyRow is that row; both change
		// only on a new type_id, so the query order decides the grid.
		String prevType = "";
		LinearLayout bodyRow = null;
		while (chartInfo.moveToNext()) {
			String firstType = chartInfo.getString(chartInfo.getColumnIndex("type_id"));
			String firstTypeName = chartInfo.getString(chartInfo.getColumnIndex("name")); 
			// Example: type_ids arriving as a, a, b give two rows, the first with two cells and
			// the second with one; an id that reappears later would start a second row of its own.
			if(!prevType.equals(firstType)) {
				prevType = firstType;  					
				// nombre del tipo en la barra superior
				String identifier = chartInfo.getString(chartInfo.getColumnIndex("identifier"));                    	
				View label = inflater.inflate(R.layout.type_chart_cell_label, null);
				// The top badge uses the first three characters of the name, so every type name
				// needs at least three.
				TextView block = DisplayUtils.createTypeBadge(chart, firstTypeName.substring(0, 3), identifier, null);
				block.setLayoutParams(lpFF);
				RelativeLayout child = (RelativeLayout) label.findViewById(R.id.RLTopBarCell);
				child.setVisibility(View.VISIBLE);
				child.addView(block);
				topBar.addView(label);
				// nombre del tipo en la barra izquierda (repetido)
				label = inflater.inflate(R.layout.type_chart_cell_label, null);
				block = DisplayUtils.createTypeBadge(chart, firstTypeName, identifier, null);
				block.setLayoutParams(lpFF);
				child = (RelativeLayout) label.findViewById(R.id.RLLeftBarCell);
				child.setVisibility(View.VISIBLE);
				child.addView(block);
				leftBar.addView(label);
				// empieza una nueva fila
				bodyRow = new LinearLayout(chart);
				bodyRow.setLayoutParams(lpWW);
				bodyRow.setOrientation(LinearLayout.HORIZONTAL);
				body.addView(bodyRow);
			} 
			// en la fila de prevType, ponemos la casilla factor del daño
			ContentValues values = DisplayUtils.getEffectivenessValues(chart, chartInfo.getInt(chartInfo.getColumnIndex("damage_factor")));
			values.put("hint", chartInfo.getString(chartInfo.getColumnIndex("damage_text")) + 
					" = " + values.getAsString("effectiveness"));
			View value = chart.createValueCell(values, inflater);
			bodyRow.addView(value);
		}
		chartInfo.close();
		chart.syncScroll(rootView, leftBar);
	}
}
