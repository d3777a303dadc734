/*
 * Supplies ViewPager pages from the TabLayout's tabs list, one page per tab, using the tab title
 * as the page title. Each page object is the page's view itself, which isViewFromObject compares
 * by identity and destroyItem detaches from the container.
 */
package com.syrerix.pokedictlib.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

class TabPagerAdapter extends PagerAdapter {
    final TabLayout tabLayout;
    private final LayoutInflater inflater;

    TabPagerAdapter(TabLayout layout, LayoutInflater inflater) {
        tabLayout = layout;
        this.inflater = inflater;
    }

    @Override
    public int getCount() {
        return tabLayout.tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabLayout.tabs.get(position).title;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View cv = null;
        TabItem ti = tabLayout.tabs.get(position);
        // A Fragment receives its tab index under "tab_position" before its view is built directly
        // through onCreateView; a View is added as it is.
        if (ti.content instanceof Integer) {
            cv = inflater.inflate((Integer) ti.content, null);
        } else if (ti.content instanceof Fragment) {
            Fragment f = (Fragment) ti.content;
            Bundle b = new Bundle();
            b.putInt("tab_position", position);
            f.setArguments(b);
            cv = f.onCreateView(this.inflater, container, null);
        } else if (ti.content instanceof View) {
            cv = (View) ti.content;
        }
        container.addView(cv);
        return cv;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removal is needed because View content is the same instance each time and must be
        // detached before it can be added again.
        container.removeView((View) object);
    }
}
