/*
 * Puts the finished type chart into its container. It replaces any old content with chartView and
 * posts TypeChartHeaderWidthTask to size the head label against the header. It then sets the
 * chart's initialized flag to false and dismisses the loading dialog.
 */
package com.syrerix.pokedict;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syrerix.pokedictlib.dialogs.LoadingDialog;

class TypeChartLayoutTask implements Runnable {

    private final RelativeLayout container;
    private final View chartView;
    private final LinearLayout headerLayout;
    final TypeChart chart;

    TypeChartLayoutTask(TypeChart chart, RelativeLayout container, View chartView, LinearLayout headerLayout) {
        this.chart = chart;
        this.container = container;
        this.chartView = chartView;
        this.headerLayout = headerLayout;
    }

    @Override
    public void run() {
        // Removing the old views first leaves chartView as the container's only child.
        container.removeAllViews();
        container.addView(chartView);

        // The header's width is read later through post, because it may not be measured yet at
        // this point.
        headerLayout.post(new TypeChartHeaderWidthTask(this, chartView, headerLayout));

        chart.initialized = false;

        LoadingDialog.dismissCurrent();
    }
}
