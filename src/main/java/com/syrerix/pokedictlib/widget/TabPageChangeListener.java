/*
 * Keeps the TabLayout in step with its ViewPager. Scroll progress updates the layout's position
 * and offset and scrolls the tab strip. A selection tells the old and new Fragment pages that they
 * became hidden or shown. Each event is then forwarded to delegatePageListener if one is set.
 */
package com.syrerix.pokedictlib.widget;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final TabLayout tabLayout;
    private final ViewPager viewPager;

    TabPageChangeListener(TabLayout layout, ViewPager pager) {
        tabLayout = layout;
        viewPager = pager;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // When scrolling goes idle, the strip snaps to the settled page with zero offset.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            tabLayout.scrollToTab(viewPager.getCurrentItem(), 0);
        }

        if (tabLayout.delegatePageListener != null) {
            tabLayout.delegatePageListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        tabLayout.currentPosition = position;
        tabLayout.currentPositionOffset = positionOffset;
        tabLayout.scrollToTab(position, positionOffset);
        // Redraws the layout with the new position and offset.
        tabLayout.invalidate();


        if (tabLayout.delegatePageListener != null) {
            tabLayout.delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // 通知前后两个页面的Fragment可见性变化
        try {
            // selectedPosition still holds the previous page here, so it must be read before the
            // assignment below. Any exception is only printed, and the new selection is still
            // recorded.
            TabItem ti = tabLayout.tabs.get(tabLayout.selectedPosition);
            if (ti.content instanceof Fragment) {
                ((Fragment) ti.content).onHiddenChanged(true);
            }

            ti = tabLayout.tabs.get(position);
            if (ti.content instanceof Fragment) {
                ((Fragment) ti.content).onHiddenChanged(false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        tabLayout.selectedPosition = position;

        if (tabLayout.delegatePageListener != null) {
            tabLayout.delegatePageListener.onPageSelected(position);
        }
    }
}
