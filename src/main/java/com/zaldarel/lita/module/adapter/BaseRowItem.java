/*
 * Reuses a recycled row view or builds a new one, then refills it through the RowViewHolder kept
 * in its tag.
 */
package com.zaldarel.lita.module.adapter;

import android.view.View;

public abstract class BaseRowItem implements RowItem{

    protected View.OnClickListener clickListener;

    protected abstract View createView();
    protected abstract  void bindHolder(RowViewHolder holder);
    @Override
    public View bindView(View convertView) {
        View view = convertView;
        RowViewHolder holder;
        if(view == null){
            view = createView();
        }
        // createView must store a RowViewHolder with setTag, because both new and recycled views
        // are read from the tag here.
        holder = (RowViewHolder) view.getTag();
        bindHolder(holder);
        return view;
    }

    @Override
    public void setClickListener(View.OnClickListener listener){
        this.clickListener = listener;
    }
}
