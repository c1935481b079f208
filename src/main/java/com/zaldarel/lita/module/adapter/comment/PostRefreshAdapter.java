/*
 * List row of type POST_REFRESH_POSITION_ROW whose data is a pack of String rather than a post.
 * createView inflates post_refresh and keeps its title TextView in a TextRowHolder. getPackItem
 * exposes the string pack, and createClickListener supplies a PostRefreshClickListener bound to
 * this adapter.
 */
package com.zaldarel.lita.module.adapter.comment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldarel.lita.R;
import com.zaldarel.lita.datatype.MultipleListPackClass;
import com.zaldarel.lita.datatype.item.PostItem;
import com.zaldarel.lita.module.adapter.BaseRowItem;
import com.zaldarel.lita.module.adapter.RowActionListener;
import com.zaldarel.lita.module.adapter.RowType;
import com.zaldarel.lita.module.adapter.RowViewHolder;
import com.zaldarel.lita.module.adapter.holder.TextRowHolder;

/**
 * 刷新位置行
 */
public class PostRefreshAdapter extends BaseRowItem {

    protected final Activity activity;
    protected final LayoutInflater inflater;
    protected final MultipleListPackClass<String> stringPack;
    /**
     * source is typed for post packs even though this row's own data is the string pack.
     */
    protected final RowActionListener<MultipleListPackClass<PostItem>> source;

    protected final int rowMode;

    public PostRefreshAdapter(Activity activity, RowActionListener<MultipleListPackClass<PostItem>> source,
                              MultipleListPackClass<String> stringPack, final int rowMode) {
        this.activity = activity;
        this.source = source;
        this.stringPack = stringPack;
        // The inflater is derived once from the activity and reused by createView.
        this.inflater = LayoutInflater.from(activity);
        this.rowMode = rowMode;
    }

    @Override
    protected View createView() {
        TextRowHolder holder = new TextRowHolder();
        // Inflating with a null parent drops the layout params declared on the XML root.
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.post_refresh, null);
        bindViews(view, holder);
        view.setTag(holder);
        return view;
    }

    protected void bindViews(ViewGroup view, RowViewHolder viewHolder) {
        TextRowHolder holder = (TextRowHolder) viewHolder;
        holder.text = (TextView) view.findViewById(R.id.refresh_position_title);
    }

    @Override
    protected void bindHolder(RowViewHolder viewHolder) {

    }

    @Override
    public int getViewType() {
        return RowType.POST_REFRESH_POSITION_ROW.ordinal();
    }

    @Override
    public Object getPackItem() {
        return getStringPack();
    }

    @Override
    public View.OnClickListener createClickListener() {
        return new PostRefreshClickListener(this);
    }

    public MultipleListPackClass<String> getStringPack() {
        return stringPack;
    }


}
