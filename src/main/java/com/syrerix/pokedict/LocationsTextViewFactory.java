/*
 * Creates the TextViews that a ViewSwitcher, such as the locations region switcher, swaps between.
 * Each one gets bold text in the field-label colour at the common label size.
 */
package com.syrerix.pokedict;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

class LocationsTextViewFactory implements ViewSwitcher.ViewFactory {

    final Locations screen;

    LocationsTextViewFactory(Locations screen) {
        this.screen = screen;
    }

    @Override
    public View makeView() {
        TextView text = new TextView(screen);
        // getDimensionPixelSize already returns pixels, so the size is applied with
        // COMPLEX_UNIT_PX to avoid converting it a second time.
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, screen.getResources().getDimensionPixelSize(R.dimen.common_label_text_size));
        text.setTextColor(screen.getResources().getColor(R.color.field_label));
        text.setTypeface(Typeface.DEFAULT_BOLD);
        return text;
    }
}
