/*
 * Applies a chosen version group to a MoveDetail screen: the entry's data becomes versionGroup,
 * and the tab layout is moved back to its first position.
 */
package com.syrerix.pokedict;

import android.view.View;

import com.syrerix.pokedictlib.dialogs.ItemChosenListener;
import com.syrerix.pokedictlib.widget.ListEntry;

class MoveDetailFilterListener implements ItemChosenListener {
    final MoveDetail moveDetail;

    MoveDetailFilterListener(MoveDetail detail) {
        this.moveDetail = detail;
    }

    @Override
    public void onItemChosen(ListEntry entry, int position, View view) {
        // versionGroup is part of the rowCounts key that MoveDetailPageChangeListener reads.
        this.moveDetail.versionGroup = entry.data.toString();
        this.moveDetail.tabLayout.setCurrentPosition(0);
    }
}
