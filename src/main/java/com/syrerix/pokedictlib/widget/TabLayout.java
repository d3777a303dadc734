package com.syrerix.pokedictlib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal strip of tab titles. With a ViewPager attached the pager shows the tab contents;
 * without one the owner places the content itself and listens through delegatePageListener.
 */
public class TabLayout extends HorizontalScrollView {
    final List<TabItem> tabs = new ArrayList<TabItem>();
    ViewPager viewPager;
    ViewPager.OnPageChangeListener delegatePageListener;
    int currentPosition = 0;
    float currentPositionOffset = 0.0f;
    int selectedPosition = 0;
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(0xFF33B5E5);
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
    }

    public void addTab(TabItem tab) {
        tabs.add(tab);
    }

    /**
     * One clickable title per tab. The contents are not added here.
     */
    public void buildTabs() {
        tabsContainer.removeAllViews();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < tabs.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(tabs.get(i).title);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setFocusable(true);
            tab.setOnClickListener(new TabClickListener(this, i));
            tab.setSelected(i == selectedPosition);
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
        }
        getViewTreeObserver().addOnGlobalLayoutListener(new TabLayoutGlobalLayoutListener(this));
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.setAdapter(new TabPagerAdapter(this, LayoutInflater.from(getContext())));
        pager.addOnPageChangeListener(new TabPageChangeListener(this, pager));
        buildTabs();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegatePageListener = listener;
    }

    /**
     * With a pager the pager is moved and reports back. Without one the delegate is told even
     * when the position does not change.
     */
    public void setCurrentPosition(int position) {
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
            return;
        }
        currentPosition = position;
        currentPositionOffset = 0.0f;
        selectedPosition = position;
        scrollToTab(position, 0);
        invalidate();
        if (delegatePageListener != null) {
            delegatePageListener.onPageSelected(position);
        }
    }

    /**
     * Scrolls the strip so the tab, moved on by offset of its width, is at the left edge, and
     * marks the selected tab.
     */
    void scrollToTab(int position, float offset) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            tabsContainer.getChildAt(i).setSelected(i == selectedPosition);
        }
        if (position < 0 || position >= tabsContainer.getChildCount()) {
            return;
        }
        View tab = tabsContainer.getChildAt(position);
        scrollTo(tab.getLeft() + (int) (offset * tab.getWidth()), 0);
    }

    public TabItem getTab(int position) {
        return tabs.get(position);
    }

    public TabItem getCurrentTab() {
        return tabs.get(selectedPosition);
    }

    /**
     * Draws the indicator under the current tab, sliding toward the next one by the offset.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (currentPosition < 0 || currentPosition >= tabsContainer.getChildCount()) {
            return;
        }
        View tab = tabsContainer.getChildAt(currentPosition);
        float left = tab.getLeft();
        float right = tab.getRight();
        if (currentPositionOffset > 0.0f && currentPosition + 1 < tabsContainer.getChildCount()) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            left += (next.getLeft() - left) * currentPositionOffset;
            right += (next.getRight() - right) * currentPositionOffset;
        }
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }
}
