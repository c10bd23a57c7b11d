package com.prirevia.pay.View.libspinner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A text field that shows its hint until an item is picked. A tap drops down the attached items
 * but the one shown; a pick shows that item and reports its index in the attached list.
 */
public class NiceSpinner extends TextView {
    private final SpinnerTextFormatter spinnerTextFormatter = new SimpleSpinnerTextFormatter();
    private final ListView listView;
    private final PopupWindow popupWindow;
    /** The attached items; until the first pick one more, empty slot stands last for the hint. */
    private final List<String> entries = new ArrayList<>();
    private boolean picked;
    private NiceSpinnerAdapterWrapper adapter;
    private AdapterView.OnItemSelectedListener onItemSelectedListener;

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the list leaves out the shown item, so positions from it on stand one further on
                int index = position >= adapter.selectedIndex ? position + 1 : position;
                if (!picked) {
                    entries.remove(entries.size() - 1);
                    picked = true;
                }
                adapter.selectedIndex = index;
                adapter.notifyDataSetChanged();
                setText(spinnerTextFormatter.format(String.valueOf(adapter.getItemInDataset(index))));
                popupWindow.dismiss();
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(parent, view, index, id);
                }
            }
        });
        popupWindow = new PopupWindow(context);
        popupWindow.setContentView(listView);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter != null && adapter.getCount() > 0 && !popupWindow.isShowing()) {
                    popupWindow.setWidth(getWidth());
                    popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    popupWindow.showAsDropDown(NiceSpinner.this);
                }
            }
        });
    }

    /**
     * Replaces the items and shows the hint again; no listener is called.
     */
    public void attachDataSource(List<String> list) {
        entries.clear();
        entries.addAll(list);
        entries.add("");
        picked = false;
        adapter = new NiceSpinnerAdapterWrapper(getContext(),
                new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, entries),
                getCurrentTextColor(), android.R.drawable.list_selector_background, spinnerTextFormatter);
        adapter.selectedIndex = list.size();
        listView.setAdapter(adapter);
        setText(null);
    }

    public void setArrowDrawable(int drawableId) {
        setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableId, 0);
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }
}
