package com.prirevia.pay.View.libspinner;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The drop-down list of a NiceSpinner. selectedIndex is the index in the data set of the item the
 * spinner shows; a subclass leaves that item out of the list.
 */
public abstract class NiceSpinnerBaseAdapter extends BaseAdapter {
    private final Context context;
    private final int textColor;
    private final int backgroundSelector;
    private final SpinnerTextFormatter spinnerTextFormatter;
    private final int padding;
    int selectedIndex;

    NiceSpinnerBaseAdapter(Context context, int textColor, int backgroundSelector, SpinnerTextFormatter spinnerTextFormatter) {
        this.context = context;
        this.textColor = textColor;
        this.backgroundSelector = backgroundSelector;
        this.spinnerTextFormatter = spinnerTextFormatter;
        padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
    }

    /**
     * The item at a data set index, whether or not the list shows it.
     */
    public abstract Object getItemInDataset(int position);

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setPadding(padding, padding, padding, padding);
        view.setTextColor(textColor);
        view.setBackgroundResource(backgroundSelector);
        view.setText(spinnerTextFormatter.format(String.valueOf(getItem(position))));
        return view;
    }
}
