/*
 * Called by HPBarView.setValue with the clamped value and the previous one.
 */
package com.syrerix.pokedict.widget;

public interface ValueChangedListener {
	void onValueChanged(int value, int oldValue);
}
