/*
 * LinearLayout that, when its parent allows some maximum width, widens itself to a set fraction of
 * the screen width, with separate fractions for portrait and landscape. It measures normally
 * first, and measures again with exact sizes only when widening is needed.
 */
package com.syrerix.pokedictlib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

import com.syrerix.pokedict.R;

public class WeightedLinearLayout extends LinearLayout {
    /**
     * Fractions of the screen width, read from XML. 0, which the one-argument constructor also
     * leaves, turns widening off.
     */
    private float landscapeWeight;
    private float portraitWeight;

    public WeightedLinearLayout(Context context) {
        super(context);
    }

    public WeightedLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.WeightedLinearLayout);
        this.landscapeWeight = attributes.getFloat(R.styleable.WeightedLinearLayout_landscapeWeight, 0.0f);
        this.portraitWeight = attributes.getFloat(R.styleable.WeightedLinearLayout_portraitWeight, 0.0f);
        attributes.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean measureAgain = false;
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        // Orientation is judged from the screen size, so a square screen counts as landscape.
        boolean isPortrait = metrics.widthPixels < metrics.heightPixels;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        // The height is locked to the first pass, so a second pass changes only the width.
        int widthSpec = MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY);
        float weight = isPortrait ? this.portraitWeight : this.landscapeWeight;
        // Widen an AT_MOST layout to the configured fraction of the screen width
        if (widthMode == MeasureSpec.AT_MOST && weight > 0.0f && measuredWidth < metrics.widthPixels * weight) {
            // E.g. screen width 1080, weight 0.5 and measured width 400: 400 < 540, so it measures
            // again at exactly 540. The cast drops fractions, so weight 0.333 gives 359. This size
            // is not capped by the parent's limit.
            widthSpec = MeasureSpec.makeMeasureSpec((int) (weight * metrics.widthPixels), MeasureSpec.EXACTLY);
            measureAgain = true;
        }
        if (measureAgain) {
            super.onMeasure(widthSpec, heightSpec);
        }
    }
}
