/*
 * Reacts to a tab change on a MoveDetail screen by loading the first page of the newly selected
 * tab. When that tab holds more rows than fit on one page, it rebuilds the page bar with one
 * numbered button per page, and each button gets a MoveDetailPageButtonClickListener that loads
 * its own page. Scroll callbacks do nothing.
 */
package com.syrerix.pokedict;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import com.syrerix.pokedictlib.widget.TabItem;

class MoveDetailPageChangeListener implements ViewPager.OnPageChangeListener {
    final MoveDetail moveDetail;
    private final LayoutInflater inflater;

    MoveDetailPageChangeListener(MoveDetail detail, LayoutInflater inflater) {
        this.moveDetail = detail;
        this.inflater = inflater;
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        TabItem tab = this.moveDetail.tabLayout.getTab(position);
        this.moveDetail.loadTabPage(tab, 0);
        // 100 rows per page
        int pageCount = (int) Math.ceil(((Integer) this.moveDetail.rowCounts.get(tab.getTag().toString() + "-" + this.moveDetail.versionGroup + "-" + this.moveDetail.moveId)).intValue() / 100.0F);
        if (pageCount > 1) {
            LinearLayout pages = (LinearLayout) this.moveDetail.findViewById(R.id.LLPages);
            pages.removeAllViews();

            for (int page = 0; page < pageCount; ++page) {
                Button button = (Button) this.inflater.inflate(R.layout.page_indicator, pages, false);
                button.setText(String.valueOf(page + 1));
                button.setOnClickListener(new MoveDetailPageButtonClickListener(this, pages, button, page));
                pages.addView(button);
            }

            // The first button starts selected, matching the page 0 load above.
            pages.getChildAt(0).setSelected(true);
        }
    }
}
