/*
 * Builds one page of a MoveDetail tab's move list and hands the result to the UI thread. run()
 * asks MoveDetail.buildMoveList for the tab's tag and page. It then posts a MoveDetailUiUpdater
 * that gets the built list together with the view, layout and total page count held here.
 */
package com.syrerix.pokedict;

import android.view.View;
import android.widget.LinearLayout;

import com.syrerix.pokedictlib.widget.TabItem;

class MoveDetailLoaderTask implements Runnable {
    final MoveDetail moveDetail;
    private final int rowCount;
    private final TabItem tab;
    private final int page;
    private final View view;
    private final LinearLayout layout;
    private final int totalPages;

    MoveDetailLoaderTask(MoveDetail detail, int rowCount, TabItem tab, int page, View view, LinearLayout layout, int totalPages) {
        this.moveDetail = detail;
        this.rowCount = rowCount;
        this.tab = tab;
        this.page = page;
        this.view = view;
        this.layout = layout;
        this.totalPages = totalPages;
    }

    public void run() {
        LinearLayout moveList;
        // With a rowCount of zero or less nothing is built, and the null list makes the updater
        // show view instead of adding rows.
        if (this.rowCount > 0) {
            moveList = this.moveDetail.buildMoveList(this.tab.getTag().toString(), this.page);
        } else {
            moveList = null;
        }

        this.moveDetail.runOnUiThread(new MoveDetailUiUpdater(this, moveList, this.view, this.layout, this.totalPages));
    }
}
