/*
 * Keeps a row of equal-width text tabs in step with a ViewPager. setViewPager builds one tab per
 * adapter page and adds this view as a page-change listener. Swipe progress from onPageScrolled
 * moves the indicator, and onPageSelected recolours the tabs. A tap switches the pager's page or
 * reports a reselect to the listener. updateTabColors reads viewPager, and before setViewPager
 * there are no tabs, so its loop never reaches it.
 */
package com.prirevia.pay.View.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.prirevia.pay.View.tablayout.listener.OnTabSelectListener;

/**
 * One tab per page of a ViewPager, titled by the page titles. The selected tab's text takes the
 * select colour and an indicator line runs under it, following the pager while it swipes.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint();
    private final float indicatorHeight;
    private ViewPager viewPager;
    private OnTabSelectListener listener;
    /**
     * The select colour also becomes the indicator's colour at construction; changing it later
     * through setTextSelectColor leaves the indicator as it is.
     */
    private int textSelectColor = Color.parseColor("#FF9932");
    /** The page the indicator starts from, and how far (0 to 1) it has moved towards the next. */
    private int indicatorPosition;
    private float indicatorOffset;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the tab container to the full width, so the weighted tabs share the whole
        // view.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default, and the indicator is painted in onDraw.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        // The indicator is 2 dp tall.
        indicatorHeight = 2 * getResources().getDisplayMetrics().density;
        indicatorPaint.setColor(textSelectColor);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setTextSelectColor(int color) {
        textSelectColor = color;
        updateTabColors();
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Builds the tabs from the pager's adapter. The pager keeps any page-change listener set on
     * it; this one is added beside it.
     */
    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // Removing this listener first means calling setViewPager again does not register it
        // twice.
        pager.removeOnPageChangeListener(this);
        pager.addOnPageChangeListener(this);
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // The pager needs its adapter set before this call, because every tab comes from the
        // adapter.
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the tab that is already current changes no page and only reports a
                    // reselect.
                    if (viewPager.getCurrentItem() == position) {
                        if (listener != null) listener.onTabReselect(position);
                    } else {
                        viewPager.setCurrentItem(position);
                        if (listener != null) listener.onTabSelect(position);
                    }
                }
            });
            // A width of 0 with weight 1 splits the row evenly, for example 3 tabs across a 300 px
            // view are 100 px each.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        // The indicator starts under the current page with no swipe offset.
        indicatorPosition = pager.getCurrentItem();
        indicatorOffset = 0;
        updateTabColors();
    }

    private void updateTabColors() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextColor(i == viewPager.getCurrentItem() ? textSelectColor : Color.GRAY);
        }
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Halfway through a swipe from page 1 to page 2 this gives position 1 and offset 0.5.
        indicatorPosition = position;
        indicatorOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // Colours change only when a page is selected, not during the swipe.
        updateTabColors();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no tabs, or a position past the last tab, nothing is drawn.
        if (indicatorPosition >= tabsContainer.getChildCount()) return;
        View tab = tabsContainer.getChildAt(indicatorPosition);
        float left = tab.getLeft();
        float right = tab.getRight();
        if (indicatorOffset > 0 && indicatorPosition + 1 < tabsContainer.getChildCount()) {
            View next = tabsContainer.getChildAt(indicatorPosition + 1);
            // Tab 1 spans 100 to 200 and tab 2 spans 200 to 300, so at offset 0.25 the indicator
            // runs from 125 to 225.
            left += (next.getLeft() - left) * indicatorOffset;
            right += (next.getRight() - right) * indicatorOffset;
        }
        // The bar is drawn along the bottom edge of the view.
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }
}
