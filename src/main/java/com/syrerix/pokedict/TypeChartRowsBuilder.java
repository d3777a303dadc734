/*
 * Builds the dual-type chart grid in two passes. First it lists every type to fill the top bar and
 * record the names in column order. Then, for each type-pair row of a second query, it adds a
 * two-badge label to the left bar and a row of effectiveness cells to the body. The grid and left
 * bar then go to the chart's syncScroll.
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

import java.util.ArrayList;

class TypeChartRowsBuilder implements Runnable { 
	
	final TypeChart chart;
	
	TypeChartRowsBuilder(TypeChart chart) {
		this.chart = chart;
	}
	
    public void run() {
        // construimos la vista
        LayoutInflater inflater = LayoutInflater.from(chart);
        View rootView = inflater.inflate(R.layout.type_chart_grid, null);
        // la barra de la izquierda sera el tipo de ataque
        LinearLayout headLabel = (LinearLayout) rootView.findViewById(R.id.LLHeadLabel);
        ((TextView) headLabel.getChildAt(0)).setText(R.string.attack);
        ((TextView) headLabel.getChildAt(1)).setText(R.string.defense);
        // barra superior para el tipo de Defensa
        LinearLayout topBar = (LinearLayout) rootView.findViewById(R.id.LLTopBar);
        LinearLayout leftBar = (LinearLayout) rootView.findViewById(R.id.LLLeftBar);
        // mostramos las filas y columnas solicitadas en una rejilla con un scroll horizontal y vertical
        LinearLayout body = (LinearLayout) rootView.findViewById(R.id.LLBody); 
        Cursor types = chart.database.rawQuery(
        		MainActivity.gsv(18) +
        		MainActivity.gsv(19), null);
        // Names in the order the first query returns them; each cell's hint takes its column name
        // from here, so this order must match the factor order in _values.
        ArrayList typeNames = new ArrayList();
        LinearLayout.LayoutParams lpFW = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams lpFF = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        //generamos cada uno de los nombres de los tipos (para la barra superior)
        for(; types.moveToNext();) {
        	String name = types.getString(types.getColumnIndex("name"));           		
            View label = inflater.inflate(R.layout.type_chart_cell_label, null);
            // The badge uses the first three characters, so each type name needs at least three.
            TextView block = DisplayUtils.createTypeBadge(chart, name.substring(0, 3), types.getString(types.getColumnIndex("identifier")), null);
            block.setLayoutParams(lpFF);
            RelativeLayout child = (RelativeLayout) label.findViewById(R.id.RLTopBarCell);
            child.setVisibility(View.VISIBLE);
            child.addView(block);
            topBar.addView(label);
            typeNames.add(name);               	
        }
        // Closed before the second query opens.
        types.close();
        //generamos una celda de la izquierda y todas las filas asociadas
        Cursor chartInfo = chart.database.rawQuery(
        		MainActivity.gsv(20) +
        		MainActivity.gsv(21) +
        		MainActivity.gsv(22) +
        		MainActivity.gsv(23) +
        		MainActivity.gsv(24) +
        		MainActivity.gsv(25) +
        		MainActivity.gsv(26) +
        		MainActivity.gsv(27) +
        		MainActivity.gsv(28) +
        		MainActivity.gsv(29) +
        		MainActivity.gsv(30) +
        		MainActivity.gsv(31) + 
        		chart.firstTypeId + MainActivity.gsv(32) +
        		MainActivity.gsv(33), 
        		null);
        for(; chartInfo.moveToNext();) {
        	String type1 = chartInfo.getString(chartInfo.getColumnIndex("type1"));
        	String type2 = chartInfo.getString(chartInfo.getColumnIndex("type2"));
        	String identifier1 = chartInfo.getString(chartInfo.getColumnIndex("identifier1"));
        	String identifier2 = chartInfo.getString(chartInfo.getColumnIndex("identifier2"));
        	// This first row only wraps the left label and goes into leftBar; the variable is then
        	// reused for the body row.
        	LinearLayout bodyRow = new LinearLayout(chart);
        	bodyRow.setLayoutParams(lpFW);
        	bodyRow.setOrientation(LinearLayout.HORIZONTAL);
        	//barra izq
        	View label = inflater.inflate(R.layout.type_chart_cell_label, null);
            TextView block = DisplayUtils.createTypeBadge(chart, type1.substring(0, 3), identifier1, null);
            block.setLayoutParams(lpFF);
            RelativeLayout child = (RelativeLayout) label.findViewById(R.id.RLCellDualMode1);
            child.setVisibility(View.VISIBLE);
           	child.addView(block);
           	// A row whose two types are equal stands for a single type, so its second badge shows
           	// "-" with identifier "none" instead of the type again.
           	if(!type1.equals(type2)) {
	            block = DisplayUtils.createTypeBadge(chart, type2.substring(0, 3), identifier2, null);
           	} else {
           		block = DisplayUtils.createTypeBadge(chart, "-", "none", null);
           	}
           	block.setLayoutParams(lpFF);
           	child = (RelativeLayout) label.findViewById(R.id.RLCellDualMode2);
            child.setVisibility(View.VISIBLE);
           	child.addView(block);
           	bodyRow.addView(label);
           	leftBar.addView(bodyRow);
        	// celda tipo x tipo
        	bodyRow = new LinearLayout(chart);
        	bodyRow.setLayoutParams(lpFW);
        	bodyRow.setOrientation(LinearLayout.HORIZONTAL);
        	// Example: with typeNames [A, B, C] and _values "1,2,0" on pair X/Y, three cells are
        	// made, the second hinted "B -> X/Y = " plus its effectiveness; a single-type row X
        	// gives "B -> X = ".
        	String[] factorList = chartInfo.getString(chartInfo.getColumnIndex("_values")).split(",");
        	// The k-th factor belongs to the k-th name, so each row's _values must hold no more
        	// entries than typeNames or get(k) throws.
        	for(int k=0;k<factorList.length;++k) {
	        	ContentValues values = DisplayUtils.getEffectivenessValues(chart, Integer.parseInt(factorList[k]));
	        	values.put("hint", ((String) typeNames.get(k)) + " -> " + (type1.equals(type2) ? type1 : type1 + "/" + type2) + " = " + values.getAsString("effectiveness"));
		        View cell = chart.createValueCell(values, inflater);
		        bodyRow.addView(cell);
        	}               	
        	body.addView(bodyRow);
        }
        chartInfo.close();
        chart.syncScroll(rootView, leftBar);       		
	  }
}
