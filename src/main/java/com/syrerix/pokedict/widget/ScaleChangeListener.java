/*
 * Receives MapImageView.clampScale updates, and notices when the scale reaches 1 or 3.
 */
package com.syrerix.pokedict.widget;

public interface ScaleChangeListener {
	void onMaxZoom();
	void onScaleChanged(float newScale, float oldScale);
	void onMinZoom();
}
