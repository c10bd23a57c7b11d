/*
 * Sizes and fills a MsgView badge for an unread count, showing a small dot when the count is zero
 * or less and a numbered badge otherwise. Both methods rewrite the view's layout params, which
 * must be RelativeLayout params because they are cast to that type.
 */
package com.prirevia.pay.View.tablayout.utils;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.prirevia.pay.View.tablayout.widget.MsgView;

public class UnreadMsgUtils {

    /**
     * 显示未读消息
     *
     * @param rtv :显示未读消息或红点 的控件
     * @param num :num>0显示消息，num<=0显示红点
     */
    public static void show(MsgView rtv, int num) {
        // A null view is ignored rather than failing.
        if (rtv == null) return;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rtv.getLayoutParams();
        DisplayMetrics dm = rtv.getResources().getDisplayMetrics();
        rtv.setVisibility(View.VISIBLE);
        // The dot has no stroke, empty text and is 5dp square, so at density 2.0 it is 10 by 10
        // px.
        if (num <= 0) {//圆点,设置默认宽高
            rtv.setStrokeWidth(0);
            rtv.setText("");
            lp.width = (int) (5 * dm.density);
            lp.height = (int) (5 * dm.density);
            rtv.setLayoutParams(lp);
        } else {
            // The badge is always 18dp tall. One digit gives an 18dp circle, 10 to 99 wraps its
            // width with 6dp side padding, and 100 or more shows "99+" in the same way.
            lp.height = (int) (18 * dm.density);
            if (num > 0 && num < 10) {//圆 设置默认宽度
                lp.width = (int) (18 * dm.density);
                rtv.setText(num + "");
            } else if (num > 9 && num < 100) {//两位数,宽度自适应
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                rtv.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);
                rtv.setText(num + "");
            } else {//数值过大显示99+
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                rtv.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);
                rtv.setText("99+");
            }
            rtv.setLayoutParams(lp);
        }

    }

    /**
     * 设置控件大小，比如设置点的大小
     */
    public static void setSize(MsgView rtv, int size) {
        if (rtv == null) return;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rtv.getLayoutParams();
        lp.width = size;
        lp.height = size;
        rtv.setLayoutParams(lp);
    }
}
