/*
 * Bottom popup for picking a card expiry month and year on two non-looping wheels, then handing
 * the chosen pair to a confirm listener. The base window calls these hooks. initUi must run before
 * initData and initEvent, because both use the wheels it finds. The wheel listeners keep
 * choicedMonth and choicedYear current, and the complete button dismisses the popup and then
 * reports them.
 */
package com.prirevia.pay.View.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prirevia.pay.R;
import com.prirevia.pay.View.BasePopuWindow;
import com.prirevia.pay.View.loopview.LoopView;
import com.prirevia.pay.View.loopview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 卡片有效期（月/年）选择弹框
 */
public class PopuCardValidateTime extends BasePopuWindow implements View.OnClickListener {

    private Context mContext;

    private TextView mTextViewCancel;
    private TextView mTextViewOk;
    private LoopView mLoopViewMonth;
    private LoopView mLoopViewYear;

    private ArrayList<String> years;
    private ArrayList<String> monthes;

    /**
     * These hold the current picks as text, such as "03" and a four-digit year. They are set to
     * defaults in initData and updated by the wheel listeners.
     */
    private String choicedYear;
    private String choicedMonth;

    public PopuCardValidateTime(Context context, View anchorView) {

        super(context, anchorView);
        mContext = context;
    }

    @Override
    protected int getLayoutResId() {

        return R.layout.popu_card_validate_time_l;
    }

    @Override
    protected int getPopuHeight() {
        // Fixed height of 196dp, converted to pixels for this screen. The base constructor asks
        // for it before this class's own mContext is set, so the base's context is used.
        return UnitsUtil.dip2px(super.mContext,196);
    }

    @Override
    protected int getAnimate() {
        return R.style.pop_anim_bottom_style;
    }

    @Override
    protected void initUi() {
        mTextViewCancel = rootView.findViewById(R.id.cancel);
        mTextViewOk = rootView.findViewById(R.id.complete);
        mLoopViewMonth = rootView.findViewById(R.id.wheelviewMonth);
        mLoopViewYear = rootView.findViewById(R.id.wheelviewYear);
    }

    @Override
    protected void initData() {

        Calendar calendar = Calendar.getInstance();
        int curYear = calendar.get(Calendar.YEAR);
        int curMonth = calendar.get(Calendar.MONTH) + 1;//通过Calendar算出的月数要+1
        // The year list runs from the current year through 20 years later, 21 entries in all,
        // because the loop bound is endYear + 1.
        int endYear = curYear + 20;

        years = new ArrayList<>();
        monthes = new ArrayList<>();
        for (int i = 1; i < 13; i++) {
            if (i < 10) {
                monthes.add("0" + String.valueOf(i));
            } else {
                monthes.add(String.valueOf(i));
            }
        }

        // Builds the two-digit form of the current month, so month 3 becomes "03" and matches its
        // entry at index 2.
        StringBuilder key = new StringBuilder();
        if (curMonth < 10) {
            key.append("0");
            key.append(curMonth);
        } else {
            key.append(curMonth);
        }
        int defaultMonth = monthes.indexOf(key.toString());
        // If the key is missing, both wheels stay empty and nothing is chosen.
        if (defaultMonth == -1) {
            return;
        }

        for (int i = curYear; i < endYear + 1; i++) {
            years.add(String.valueOf(i));
        }

        mLoopViewMonth.setItems(monthes);
        mLoopViewMonth.setInitPosition(defaultMonth);
        choicedMonth = monthes.get(defaultMonth);

        mLoopViewYear.setItems(years);
        // The year defaults to index 0, the current year, and the month defaults to the current
        // month.
        mLoopViewYear.setInitPosition(0);
        choicedYear = years.get(0);


        // 设置不循环滚动

        mLoopViewMonth.setNotLoop();
        mLoopViewYear.setNotLoop();
    }

    @Override
    protected void initEvent() {
        mTextViewCancel.setOnClickListener(this);
        mTextViewOk.setOnClickListener(this);

        // A listener index maps straight into the same list that was given to setItems, so each
        // list and its wheel must stay in step.
        mLoopViewMonth.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {

                choicedMonth = monthes.get(index);
            }
        });

        mLoopViewYear.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {

                choicedYear = years.get(index);
            }
        });
    }

    @Override
    protected int getPopuWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.cancel) {
            this.dismiss();

        } else if (i == R.id.complete) {
            // The popup is dismissed first and then the pair is reported. The listener is
            // optional, and if the wheels were never moved, the defaults from initData are sent.
            this.dismiss();
            if (mConfirmListener != null) {
                mConfirmListener.getData(choicedMonth,choicedYear);
            }

        }
    }

    private ConfirmListener mConfirmListener;

    public void setConfirmListener(ConfirmListener mConfirmListener) {
        this.mConfirmListener = mConfirmListener;
    }

    /**
     * Receives the month and year exactly as the wheel strings, with the month zero-padded.
     */
    public  interface ConfirmListener{
        void getData(String month,String year);
    }

}
