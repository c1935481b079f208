/*
 * Builds one list row of the comment-tag type from a MultipleListPackClass holding a
 * CommentTagItem. createView inflates the comment tag wrapper layout, hands it with a new
 * TextRowHolder to bindView and stores the holder as the layout's tag. getViewType reports
 * RowType.COMMENT_TAG so the list can keep this row apart from other row kinds, and getPackItem
 * exposes the stored item as the row's data. Taps on its views are routed to a
 * CommentTagClickListener tied to this row.
 */
package com.zaldarel.lita.module.adapter.comment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaldarel.lita.R;
import com.zaldarel.lita.datatype.MultipleListPackClass;
import com.zaldarel.lita.datatype.item.CommentTagItem;
import com.zaldarel.lita.module.adapter.BaseRowItem;
import com.zaldarel.lita.module.adapter.RowActionListener;
import com.zaldarel.lita.module.adapter.RowType;
import com.zaldarel.lita.module.adapter.RowViewHolder;
import com.zaldarel.lita.module.adapter.holder.TextRowHolder;

public class CommentTagRow extends BaseRowItem {

    protected final Activity activity;
    /**
     * Assigned from a raw RowActionListener in the constructor, so the generic type is not checked
     * when the row is built.
     */
    protected final RowActionListener<MultipleListPackClass<CommentTagItem>> callback;
    /**
     * Data for this row; getTagItem and getPackItem both return it unchanged.
     */
    protected final MultipleListPackClass<CommentTagItem> tagItem;
    protected final LayoutInflater inflater;
    protected final int position;


    public CommentTagRow(Activity activity, RowActionListener callback, MultipleListPackClass item, int pos) {
        this.activity = activity;
        this.callback = callback;
        tagItem = item;
        inflater = LayoutInflater.from(activity);
        position = pos;
    }

    @Override
    protected View createView() {
        TextRowHolder holder = new TextRowHolder();
        // Inflated with a null parent; the holder is attached to the layout afterwards so later
        // rebinds can fetch it from the tag.
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.card_layout_comment_tag_wrapper, null);
        bindView(layout, holder);
        layout.setTag(holder);
        return layout;
    }

    protected void bindView(ViewGroup layout, RowViewHolder vh) {
        TextRowHolder holder = (TextRowHolder) vh;
    }

    @Override
    protected void bindHolder(RowViewHolder viewHolder) {
    }

    @Override
    public int getViewType() {
        // The ordinal is the row's view-type key, so each RowType constant maps to one layout
        // kind.
        return RowType.COMMENT_TAG.ordinal();
    }

    @Override
    public Object getPackItem() {
        return getTagItem();
    }

    @Override
    public View.OnClickListener createClickListener() {
        return new CommentTagClickListener(this);
    }

    public MultipleListPackClass<CommentTagItem> getTagItem() {
        return tagItem;
    }
}
