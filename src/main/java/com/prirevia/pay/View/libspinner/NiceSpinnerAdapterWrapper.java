/*
 * Adapts a ListAdapter for the spinner so the currently selected item is left out of the list.
 * getCount is one less than the wrapped count, and getItem skips over the inherited selectedIndex,
 * while getItemInDataset reads the wrapped adapter directly by its original position.
 */
package com.prirevia.pay.View.libspinner;

import android.content.Context;
import android.widget.ListAdapter;

public class NiceSpinnerAdapterWrapper extends NiceSpinnerBaseAdapter {

    private final ListAdapter baseAdapter;

    NiceSpinnerAdapterWrapper(Context context,
                              ListAdapter toWrap,
                              int textColor,
                              int backgroundSelector,
                              SpinnerTextFormatter spinnerTextFormatter) {
        super(context, textColor, backgroundSelector, spinnerTextFormatter);
        baseAdapter = toWrap;
    }

    @Override
    public int getCount() {
        return baseAdapter.getCount() - 1;
    }

    @Override
    public Object getItem(int i) {
        // Positions at or past the selection shift up by one; with selectedIndex 2, positions 0,
        // 1, 2, 3 map to wrapped items 0, 1, 3, 4.
        return baseAdapter.getItem(i >= selectedIndex ? i + 1 : i);
    }

    @Override
    public Object getItemInDataset(int position) {
        return baseAdapter.getItem(position);
    }

}
