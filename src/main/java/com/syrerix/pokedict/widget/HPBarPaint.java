/*
 * Paint with anti-aliasing, bitmap filtering and dithering off, so scaled bitmaps draw unsmoothed.
 */
package com.syrerix.pokedict.widget;

import android.graphics.Paint;

class HPBarPaint extends Paint {
	final HPBarView owner;

	HPBarPaint(HPBarView owner) {
		super();
		this.owner = owner;
		setAntiAlias(false);
		setFilterBitmap(false);
		setDither(false);
	}
}
