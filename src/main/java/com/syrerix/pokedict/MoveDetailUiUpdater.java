/*
 * Finishes a MoveDetailLoaderTask on the UI thread. A null list makes the given view visible.
 * Otherwise the list is added to the container, and when there is more than one page MoveDetail's
 * HSVPageBar view is shown.
 */
package com.syrerix.pokedict;

import android.view.View;
import android.widget.LinearLayout;

import com.syrerix.pokedictlib.dialogs.LoadingDialog;

class MoveDetailUiUpdater implements Runnable {
    final MoveDetailLoaderTask parent;
    private final LinearLayout layout;
    private final View view;
    private final LinearLayout container;
    private final int pageCount;

    MoveDetailUiUpdater(MoveDetailLoaderTask parent, LinearLayout layout, View view, LinearLayout container, int pageCount) {
        this.parent = parent;
        this.layout = layout;
        this.view = view;
        this.container = container;
        this.pageCount = pageCount;
    }

    public void run() {
        if (this.layout == null) {
            this.view.setVisibility(View.VISIBLE);
        } else {
            this.container.addView(this.layout);
            if (this.pageCount > 1) {
                this.parent.moveDetail.findViewById(R.id.HSVPageBar).setVisibility(View.VISIBLE);
            }

        }

        // The loading dialog is dismissed on both paths, so an empty result also closes it.
        LoadingDialog.dismissCurrent();
    }
}
