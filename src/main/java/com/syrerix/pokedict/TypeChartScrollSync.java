/*
 * Mirrors horizontal scrolling from one HorizontalScrollView onto another. On every scroll change
 * reported by the observer, the target is moved to the source's x offset, with y held at 0.
 */
package com.syrerix.pokedict;

import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;

class TypeChartScrollSync implements ViewTreeObserver.OnScrollChangedListener {

    private final HorizontalScrollView sourceScroll;
    private final HorizontalScrollView targetScroll;
    final TypeChart chart;

    /**
     * The constructor takes the target view before the source, so callers must pass the view to
     * follow last.
     */
    TypeChartScrollSync(TypeChart chart, HorizontalScrollView targetScroll, HorizontalScrollView sourceScroll) {
        this.chart = chart;
        this.targetScroll = targetScroll;
        this.sourceScroll = sourceScroll;
    }

    @Override
    public void onScrollChanged() {
        targetScroll.scrollTo(sourceScroll.getScrollX(), 0);
    }
}
