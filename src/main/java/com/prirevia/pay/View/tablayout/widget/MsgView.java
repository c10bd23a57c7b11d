package com.prirevia.pay.View.tablayout.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The unread badge: white text on a red, fully rounded background, so a square size is a dot or
 * a circle and a wide one a pill. UnreadMsgUtils sets its text and size.
 */
public class MsgView extends TextView {
    private final GradientDrawable background = new GradientDrawable();

    public MsgView(Context context) {
        this(context, null);
    }

    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        background.setColor(Color.parseColor("#F6404F"));
        background.setCornerRadius(1000);
        setBackground(background);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setGravity(Gravity.CENTER);
    }

    /**
     * Width in pixels of a white ring around the badge; 0 draws none.
     */
    public void setStrokeWidth(int width) {
        background.setStroke(width, Color.WHITE);
    }
}
