/*
 * Checks on the bundled widgets. The unread badge's sizes come from UnreadMsgUtils, and
 * NiceSpinner hides whichever item it shows. LoopView's wheel is tested with and without looping,
 * and SlidingTabLayout is tied to the screen's pager. Touches are fed as raw MotionEvents, and the
 * main looper is run forward so animations and posted callbacks finish before the asserts.
 */
package com.prirevia.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.prirevia.pay.View.libspinner.NiceSpinner;
import com.prirevia.pay.View.loopview.LoopView;
import com.prirevia.pay.View.loopview.OnItemSelectedListener;
import com.prirevia.pay.View.tablayout.SlidingTabLayout;
import com.prirevia.pay.View.tablayout.listener.OnTabSelectListener;
import com.prirevia.pay.View.tablayout.utils.UnreadMsgUtils;
import com.prirevia.pay.View.tablayout.widget.MsgView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WidgetsTest extends PayTestSupport {

    @Test
    public void theUnreadBadgeIsADotANumberOrNinetyNinePlus() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout parent = new RelativeLayout(activity);
        MsgView badge = new MsgView(activity);
        // The badge sits in a RelativeLayout, so the helpers have layout params to resize; the 1x1
        // start size is overwritten.
        parent.addView(badge, new RelativeLayout.LayoutParams(1, 1));
        float density = activity.getResources().getDisplayMetrics().density;

        // Zero gives an empty 5dp dot, one digit an 18dp circle, and more than 99 the text 99+ at
        // wrap-content width. Widths are dp times density, truncated: 18dp at density 1.5 is 27px.
        UnreadMsgUtils.show(badge, 0);
        assertEquals("", badge.getText().toString());
        assertEquals((int) (5 * density), badge.getLayoutParams().width);
        UnreadMsgUtils.show(badge, 5);
        assertEquals("5", badge.getText().toString());
        assertEquals((int) (18 * density), badge.getLayoutParams().width);
        UnreadMsgUtils.show(badge, 120);
        assertEquals("99+", badge.getText().toString());
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, badge.getLayoutParams().width);
        // setSize takes pixels: 12 stays 12 with no density scaling.
        UnreadMsgUtils.setSize(badge, 12);
        assertEquals(12, badge.getLayoutParams().height);
    }

    @Test
    public void theSpinnerLeavesOutOnlyThePickedItemAndAttachingPicksNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NiceSpinner spinner = new NiceSpinner(activity, null);
        activity.setContentView(spinner);
        List<Integer> picks = new ArrayList<>();
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                picks.add(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Attaching fires no pick, and the hint slot sits hidden at index 3, after the three
        // items.
        spinner.attachDataSource(Arrays.asList("A", "B", "C"));
        assertTrue(picks.isEmpty());

        spinner.performClick();
        ListView list = (ListView) latestPopup().getContentView();
        // Before any pick, position 1 lies below hidden slot 3, so it picks B at index 1 and drops
        // the trailing blank.
        list.performItemClick(null, 1, 1);
        ListAdapter shown = list.getAdapter();
        // B is now hidden, so the list shows A and C, with C at position 1.
        assertEquals(2, shown.getCount());
        assertEquals("A", shown.getItem(0));
        assertEquals("C", shown.getItem(1));
        // Position 1 is at or past selectedIndex 1, so it maps to index 2; the same tap position
        // reports 1 and then 2.
        list.performItemClick(null, 1, 1);
        assertEquals(Arrays.asList(1, 2), picks);
        assertEquals("C", spinner.getText().toString());
    }

    @Test
    public void theWheelStopsAtItsEndsUnlessItLoops() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoopView wheel = new LoopView(activity, null);
        List<Integer> reported = new ArrayList<>();
        wheel.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                reported.add(index);
            }
        });
        wheel.setItems(Arrays.asList("0", "1", "2", "3", "4"));
        wheel.setInitPosition(1);
        // items stand 40dp apart: eight up from item 1 wraps round to item 4
        drag(wheel, -8 * 40 * activity.getResources().getDisplayMetrics().density);
        // Eight steps on from item 1 in a five-item loop: (1 + 8) mod 5 = 4.
        assertEquals(4, wheel.getSelectedItem());
        // The loop mode changes after items are set, and setInitPosition(1) resets the wheel
        // before the second drag.
        wheel.setNotLoop();
        wheel.setInitPosition(1);
        // A 1000px drag would pass item 0, but without looping the wheel stops at its first item.
        drag(wheel, 1000);
        assertEquals(0, wheel.getSelectedItem());
        // Only the two drags report; setInitPosition fires no callback.
        assertEquals(Arrays.asList(4, 0), reported);
    }

    /** Drags the wheel by dy pixels and lets go without a fling. */
    private static void drag(View wheel, float dy) {
        long t = SystemClock.uptimeMillis();
        // The three events are a second apart, so the release speed stays low. The one-second idle
        // lets the wheel settle and report.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 2000, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, 2000 + dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10, 2000 + dy, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void theTabsFollowThePagerAndKeepItsOwnListener() {
        open(order(), false);
        ViewPager pager = bank.findViewById(R.id.myviewpager);
        SlidingTabLayout strip = bank.findViewById(R.id.slide_tabLayout);
        List<String> calls = new ArrayList<>();
        // The pager's own listener is set before setViewPager, and it must still hear page changes
        // afterwards.
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                calls.add("page " + position);
            }
        });
        strip.setViewPager(pager);
        strip.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                calls.add("select " + position);
            }

            @Override
            public void onTabReselect(int position) {
                calls.add("reselect " + position);
            }
        });
        ViewGroup tabs = (ViewGroup) strip.getChildAt(0);
        // Tapping tab 0 while page 0 is current counts only as a reselect. setCurrentItem(1) then
        // reaches the pager listener but fires no onTabSelect.
        tabs.getChildAt(0).performClick();
        pager.setCurrentItem(1);
        int selectColor = ((TextView) tabs.getChildAt(1)).getCurrentTextColor();
        assertFalse(selectColor == ((TextView) tabs.getChildAt(0)).getCurrentTextColor());
        // After the move, tab 1's text takes 0xFFFF9932 and tab 0 keeps a different colour.
        assertEquals(0xFFFF9932, selectColor);
        assertEquals(Arrays.asList("reselect 0", "page 1"), calls);
    }
}
