/*
 * Runs after the TabLayout's next layout pass to scroll it to the current tab, taking the position
 * from the ViewPager when one is attached.
 */
package com.syrerix.pokedictlib.widget;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewTreeObserver;

class TabLayoutGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final TabLayout tabLayout;

    TabLayoutGlobalLayoutListener(TabLayout layout) {
        tabLayout = layout;
    }

    @Override
    @SuppressLint("NewApi")
    public void onGlobalLayout() {

        // The listener removes itself first, so later layout passes don't repeat the scroll; the
        // removal method was renamed in API 16, hence the version check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            tabLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            tabLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }

        if (tabLayout.viewPager != null) {
            tabLayout.currentPosition = tabLayout.viewPager.getCurrentItem();
        }
        tabLayout.scrollToTab(tabLayout.currentPosition, 0);
    }
}
