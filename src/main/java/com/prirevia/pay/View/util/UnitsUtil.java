package com.prirevia.pay.View.util;

import android.content.Context;

public class UnitsUtil {

    /**
     * dp to pixels for this screen, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
