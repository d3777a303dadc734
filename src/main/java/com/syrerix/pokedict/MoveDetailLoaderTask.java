package com.syrerix.pokedict;

import android.view.View;
import android.widget.LinearLayout;

import com.syrerix.pokedictlib.widget.TabItem;

/**
 * Builds a tab's move list, then posts the result through runOnUiThread, where the views are
 * changed.
 */
class MoveDetailLoaderTask implements Runnable {
    final MoveDetail moveDetail;
    private final int pageCount;
    private final TabItem item;
    private final int itemIndex;
    private final View view;
    private final LinearLayout layout;
    private final int totalPages;

    MoveDetailLoaderTask(MoveDetail detail, int pageCount, TabItem item, int itemIndex, View view, LinearLayout layout, int totalPages) {
        this.moveDetail = detail;
        this.pageCount = pageCount;
        this.item = item;
        this.itemIndex = itemIndex;
        this.view = view;
        this.layout = layout;
        this.totalPages = totalPages;
    }

    public void run() {
        LinearLayout moveList;
        // With no pages, nothing is built. The null list tells the UI updater to show the given
        // view instead.
        if (this.pageCount > 0) {
            moveList = this.moveDetail.buildMoveList(this.item.getTag().toString(), this.itemIndex);
        } else {
            moveList = null;
        }

        this.moveDetail.runOnUiThread(new MoveDetailUiUpdater(this, moveList, this.view, this.layout, this.totalPages));
    }
}
