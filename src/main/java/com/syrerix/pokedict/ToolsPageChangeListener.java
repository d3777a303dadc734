package com.syrerix.pokedict;

import android.support.v4.view.ViewPager;

/**
 * Saves the selected tab under "default_tab_tools", which Tools.onCreate reads on the next start.
 */
class ToolsPageChangeListener implements ViewPager.OnPageChangeListener {
    final Tools tools;

    ToolsPageChangeListener(Tools tools) {
        this.tools = tools;
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        tools.getPreferences().edit().putInt("default_tab_tools", position).commit();
    }
}
