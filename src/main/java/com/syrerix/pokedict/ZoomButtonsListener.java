/*
 * Swaps the region map's zoom button icons from scale callbacks: at maximum zoom the plus icon is
 * disabled, at minimum the minus icon is disabled, and any other scale change enables both.
 */
package com.syrerix.pokedict;

import com.syrerix.pokedict.widget.ScaleChangeListener;

/**
 * Updates the zoom buttons' icons based on the current zoom level.
 */
class ZoomButtonsListener implements ScaleChangeListener {
    final RegionMap map;

    ZoomButtonsListener(RegionMap map) {
        this.map = map;
    }

    @Override
    public void onMaxZoom() {
        map.zoomMinusButton.setImageResource(R.drawable.icon_zoom_minus);
        map.zoomPlusButton.setImageResource(R.drawable.icon_zoom_plus_disabled);
    }

    /**
     * Both icons are reset here, because a change away from either limit has to re-enable the
     * button disabled there.
     */
    @Override
    public void onScaleChanged(float newScale, float oldScale) {
        map.zoomMinusButton.setImageResource(R.drawable.icon_zoom_minus);
        map.zoomPlusButton.setImageResource(R.drawable.icon_zoom_plus);
    }

    @Override
    public void onMinZoom() {
        map.zoomMinusButton.setImageResource(R.drawable.icon_zoom_minus_disabled);
        map.zoomPlusButton.setImageResource(R.drawable.icon_zoom_plus);
    }
}
