/*
 * Callback for a tab being selected, or selected again, by its position.
 */
package com.prirevia.pay.View.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
