/*
 * Supplies a tab's title plus drawable resource ids for its selected and unselected icons.
 */
package com.prirevia.pay.View.tablayout.listener;

import androidx.annotation.DrawableRes;

public interface CustomTabEntity {
    String getTabTitle();

    @DrawableRes
    int getTabSelectedIcon();

    @DrawableRes
    int getTabUnselectedIcon();
}
