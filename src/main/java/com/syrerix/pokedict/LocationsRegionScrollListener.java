/*
 * Keeps a region bar in step with scrolling in the locations list. On each scroll it reads the
 * "region" of the first visible row. When that region differs from the screen's shownRegion, it
 * stores it there and updates the TextSwitcher. The bar is shown when a row is found and hidden
 * otherwise.
 */
package com.syrerix.pokedict;

import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;

import com.syrerix.pokedict.widget.KeyValueStore;

class LocationsRegionScrollListener implements AbsListView.OnScrollListener {

    private final TextSwitcher regionSwitcher;
    private final LinearLayout regionBar;
    final Locations screen;

    LocationsRegionScrollListener(Locations screen, TextSwitcher regionSwitcher, LinearLayout regionBar) {
        this.screen = screen;
        this.regionSwitcher = regionSwitcher;
        this.regionBar = regionBar;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Any exception thrown here, such as a row that is not a KeyValueStore or a null
        // shownRegion, hides the bar instead of breaking the scroll callback.
        try {
            KeyValueStore item = (KeyValueStore)view.getItemAtPosition(firstVisibleItem);

            if (item != null) {
                // Text is set only when the region changes, so the switcher is not reset on every
                // scroll event within the same region.
                if (!screen.shownRegion.equals(item.getValue("region"))) {
                    screen.shownRegion = item.getValue("region");
                    regionSwitcher.setText(screen.shownRegion);
                }
                regionBar.setVisibility(View.VISIBLE);
            } else {
                regionBar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            regionBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {}
}
