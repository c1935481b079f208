/*
 * Shows one liking user as a row with avatar and name. createView inflates the layout and calls
 * the ViewGroup overload of bindHolder once, to look up the views and attach the click listener.
 * The RowViewHolder overload then fills them from dataPack on each bind. That overload leaves the
 * User as a tag on the container, where HeadWallDetailClickListener reads it to open the user's
 * home.
 */
package com.zaldarel.lita.module.adapter.comment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldarel.lita.R;
import com.zaldarel.lita.datatype.MultipleListPackClass;
import com.zaldarel.lita.datatype.bean.User;
import com.zaldarel.lita.module.adapter.BaseRowItem;
import com.zaldarel.lita.module.adapter.RowActionListener;
import com.zaldarel.lita.module.adapter.RowType;
import com.zaldarel.lita.module.adapter.RowViewHolder;
import com.zaldarel.lita.module.adapter.holder.UserRowHolder;
import com.zaldarel.lita.util.ImageDisplayer;

public class HeadWallDetailRow extends BaseRowItem {

    protected final Activity activity;
    protected final RowActionListener<MultipleListPackClass<User>> listener;
    protected final LayoutInflater inflater;
    protected final int position;
    /**
     * The pack must hold a User, since bindHolder reads it as one.
     */
    protected final MultipleListPackClass<User> dataPack;

    /**
     * handler and dataPack are raw types, assigned unchecked to the typed fields.
     */
    public HeadWallDetailRow(Activity activity, RowActionListener handler, MultipleListPackClass dataPack, int position) {
        this.activity = activity;
        this.listener = handler;
        this.dataPack = dataPack;
        this.inflater = LayoutInflater.from(activity);
        this.position = position;
    }

    @Override
    protected View createView() {
        UserRowHolder holder = new UserRowHolder();
        ViewGroup root = (ViewGroup) inflater.inflate(2130903076, null);
        bindHolder(root, holder);
        root.setTag(holder);
        return root;
    }

    /**
     * Despite the shared name, this overload only looks up views and sets the listener; it never
     * reads dataPack.
     */
    protected void bindHolder(ViewGroup root, RowViewHolder viewHolder) {
        UserRowHolder holder = (UserRowHolder) viewHolder;
        holder.container = (LinearLayout) root.findViewById(R.id.container);
        holder.avatar = (ImageView) root.findViewById(R.id.avatar);
        holder.name = (TextView) root.findViewById(R.id.name);
        holder.container.setOnClickListener(clickListener);
    }

    @Override
    protected void bindHolder(RowViewHolder viewHolder) {
        UserRowHolder holder = (UserRowHolder) viewHolder;
        User data = dataPack.getItemDate();
        ImageDisplayer.displayImage2(holder.avatar, data.small_avatar, data.gender);
        holder.name.setText(data.user_name);

        // Set again on every bind, so a recycled view opens the user it currently shows.
        holder.container.setTag(R.id.tag_dispatch_item, data);
    }

    @Override
    public int getViewType() {
        return RowType.HEAD_WALL_DETAIL_ITEM.ordinal();
    }

    @Override
    public Object getPackItem() {
        return getUserPack();
    }

    @Override
    public View.OnClickListener createClickListener() {
        // Each call returns a new listener bound to this row.
        return new HeadWallDetailClickListener(this);
    }

    public MultipleListPackClass<User> getUserPack() {
        return dataPack;
    }

}
