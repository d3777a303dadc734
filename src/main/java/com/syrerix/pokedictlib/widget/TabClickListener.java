/*
 * Switches to a fixed tab when clicked: through the attached ViewPager if there is one, otherwise
 * through the TabLayout's own setCurrentPosition.
 */
package com.syrerix.pokedictlib.widget;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final TabLayout tabLayout;
    private final int position;

    TabClickListener(TabLayout layout, int position) {
        tabLayout = layout;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (tabLayout.viewPager != null) {
            tabLayout.viewPager.setCurrentItem(this.position);
        } else {
            tabLayout.setCurrentPosition(this.position);
        }
    }
}
