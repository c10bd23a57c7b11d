/*
 * Hides the soft keyboard for a view's window, but only when the input method manager reports it
 * active.
 */
package com.prirevia.pay.View.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 一些简单的工具类 类 合集
 *
 */
public class MyUtils {
    /**
     * 软键盘 隐藏
     */
    public static void softKeyHide(Context activity, View v) {


        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {

            // The view only supplies the window token, which it has only while attached.
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

        }

    }
}
