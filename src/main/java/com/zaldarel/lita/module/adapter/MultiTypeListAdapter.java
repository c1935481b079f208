/*
 * Backs a ListView whose rows use several layouts. Subclasses turn each MultipleListPackClass into
 * a RowItem, and the adapter hands view type, view binding and data lookup to the row at each
 * position. Rows live in one list: setItems replaces it, appendItems extends it and removeItem
 * shrinks it, and each of these then notifies observers.
 */
package com.zaldarel.lita.module.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zaldarel.lita.datatype.MultipleListPackClass;

import java.util.ArrayList;
import java.util.List;

public abstract class MultiTypeListAdapter extends BaseAdapter {

    protected final List<RowItem> items = new ArrayList<RowItem>();

    protected MultiTypeListAdapter() {
    }

    protected abstract RowItem createRowItem(MultipleListPackClass<?> item, int rowIndex);

    public void removeItem(int index) {
        items.remove(index);
        this.notifyDataSetChanged();
    }

    public void setItems(List<MultipleListPackClass<?>> packClassList) {
        // A null list leaves the current rows untouched, and items that map to no row are dropped.
        if (packClassList != null) {
            items.clear();
            for (int i = 0; i < packClassList.size(); i++) {
                MultipleListPackClass<?> item = packClassList.get(i);
                RowItem rowItem = createRowItem(item, i);
                if (rowItem != null) {
                    items.add(rowItem);
                }
            }
            // When no rows are left, observers are told the data set is invalid rather than
            // changed.
            if (items.size() <= 0) {
                notifyDataSetInvalidated();
            } else {
                notifyDataSetChanged();
            }
        }
    }

    @SuppressWarnings("unchecked")
    public MultipleListPackClass<?> getPackItem(int position) {
        return (MultipleListPackClass<?>) items.get(position).getPackItem();
    }

    public void appendItems(List<MultipleListPackClass<?>> packClassList) {
        int prevSize = items.size();
        // packClassList must not be null here.
        for (int i = 0; i < packClassList.size(); i++) {
            MultipleListPackClass<?> item = packClassList.get(i);
            // The index continues from the current size: 5 rows plus 3 new items give 5, 6 and 7.
            // It counts input positions, so a dropped item still uses up an index.
            RowItem rowItem = createRowItem(item, prevSize + i);
            if (rowItem != null) {
                items.add(rowItem);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getPackItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return items.get(position).bindView(convertView);
    }

    @Override
    public int getViewTypeCount() {
        return RowType.values().length;
    }

}
