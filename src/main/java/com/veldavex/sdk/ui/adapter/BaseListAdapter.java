/*
 * Generic adapter base holding a replaceable item list; subclasses supply the row views, while the
 * count and item lookup come straight from the current list.
 */
package com.veldavex.sdk.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over items set with setItems.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    private List<T> items = new ArrayList<T>();

    public BaseListAdapter(Context context) {
    }

    public void setItems(List<T> items) {
        // Keeps the caller's list object itself, not a copy, so later changes to that list show
        // only after another notify.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    public <V extends View> V findViewById(View parent, int id) {
        return parent.findViewById(id);
    }

    /** The walls are not filtered. */
    public Filter getFilter() {
        return null;
    }
}
