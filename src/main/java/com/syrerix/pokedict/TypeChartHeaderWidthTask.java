/*
 * Sizes the type chart's LLHeadLabel to the header's width minus 2 pixels, then requests a new
 * layout. For example, a 300 px header gives a 298 px label.
 */
package com.syrerix.pokedict;

import android.view.View;
import android.widget.LinearLayout;

class TypeChartHeaderWidthTask implements Runnable {

    private final View view;
    private final LinearLayout header;
    final TypeChartLayoutTask task;

    TypeChartHeaderWidthTask(TypeChartLayoutTask task, View view, LinearLayout header) {
        this.task = task;
        this.view = view;
        this.header = header;
    }

    @Override
    public void run() {
        LinearLayout headLabel = (LinearLayout)view.findViewById(R.id.LLHeadLabel);
        // This runs from a post on the header, so getWidth reads a size after layout rather than
        // 0.
        headLabel.getLayoutParams().width = header.getWidth() - 2;
        headLabel.requestLayout();
    }
}
