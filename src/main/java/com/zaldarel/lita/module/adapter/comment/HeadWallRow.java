/*
 * Shows the users who liked something as up to five avatars, with a like count view and a "more"
 * area. createView calls the ViewGroup overload of bindHolder once to find the views and attach
 * the click listener. The RowViewHolder overload refills the avatars from the LikeListInfo in
 * dataPack on each bind. Each visible avatar keeps its User as a tag for HeadWallClickListener,
 * and handleNotLoggedIn gates the more action before the listener is called.
 */
package com.zaldarel.lita.module.adapter.comment;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zaldarel.lita.R;
import com.zaldarel.lita.datatype.MultipleListPackClass;
import com.zaldarel.lita.datatype.bean.PersonalDetail;
import com.zaldarel.lita.datatype.bean.User;
import com.zaldarel.lita.datatype.listinfo.LikeListInfo;
import com.zaldarel.lita.module.adapter.BaseRowItem;
import com.zaldarel.lita.module.adapter.RowActionListener;
import com.zaldarel.lita.module.adapter.RowType;
import com.zaldarel.lita.module.adapter.RowViewHolder;
import com.zaldarel.lita.module.adapter.holder.ImagesRowHolder;
import com.zaldarel.lita.module.core.DataManager;
import com.zaldarel.lita.module.login.LTLoginActivity;
import com.zaldarel.lita.util.ImageDisplayer;

public class HeadWallRow extends BaseRowItem {
    protected final Activity activity;
    /**
     * HeadWallClickListener calls this with dataPack when the more area is tapped.
     */
    protected final RowActionListener<MultipleListPackClass<LikeListInfo>> listener;
    protected final LayoutInflater inflater;
    protected final int position;
    protected final MultipleListPackClass<LikeListInfo> dataPack;

    public HeadWallRow(Activity activity, RowActionListener handler, MultipleListPackClass dataPack, int position) {
        this.activity = activity;
        this.listener = handler;
        this.dataPack = dataPack;
        this.inflater = LayoutInflater.from(activity);
        this.position = position;
    }

    @Override
    protected View createView() {
        ImagesRowHolder holder = new ImagesRowHolder();
        ViewGroup root = (ViewGroup) inflater.inflate(2130903121, null);
        bindHolder(root, holder);
        root.setTag(holder);
        return root;
    }

    protected void bindHolder(ViewGroup root, RowViewHolder viewHolder) {
        ImagesRowHolder holder = (ImagesRowHolder) viewHolder;
        // Five slots, one per image id, so the fill loop in the other bindHolder stops at index 4.
        holder.images = new ImageView[5];
        holder.images[0] = (ImageView) root.findViewById(R.id.image1);
        holder.images[1] = (ImageView) root.findViewById(R.id.image2);
        holder.images[2] = (ImageView) root.findViewById(R.id.image3);
        holder.images[3] = (ImageView) root.findViewById(R.id.image4);
        holder.images[4] = (ImageView) root.findViewById(R.id.image5);
        for (ImageView image : holder.images) {
            image.setOnClickListener(clickListener);
        }
        // count and badge are looked up here, but the bind method shown sets nothing on them.
        holder.count = (TextView) root.findViewById(R.id.like_count);
        holder.container = (RelativeLayout) root.findViewById(R.id.head_wall_more);
        holder.badge = (ImageView) root.findViewById(R.id.icon_badge);
        holder.container.setOnClickListener(clickListener);
    }

    @Override
    protected void bindHolder(RowViewHolder viewHolder) {
        ImagesRowHolder holder = (ImagesRowHolder) viewHolder;
        User[] images = dataPack.getItemDate().list;
        // Every slot is hidden and its tag cleared first, so a recycled view never keeps avatars
        // or users from an earlier, longer list.
        for (ImageView image : holder.images) {
            image.setVisibility(View.GONE);
            image.setTag(R.id.tag_dispatch_item, null);
        }
        // With a null list all slots stay hidden.
        if (images == null) {
            return;
        }
        int count = images.length;
        // Only min(5, count) slots are filled. For example, 3 likers fill image1 to image3, and 8
        // likers fill all five while the remaining 3 are not shown. Slots beyond count stay
        // hidden.
        for (int i = 0; i < holder.images.length && i < count; i++) {
            holder.images[i].setVisibility(View.VISIBLE);
            ImageDisplayer.displayImage2(holder.images[i], images[i].small_avatar, images[i].gender);
            holder.images[i].setTag(R.id.tag_dispatch_item, images[i]);
        }
    }

    @Override
    public int getViewType() {
        return RowType.HEAD_WALL_ITEM.ordinal();
    }

    @Override
    public Object getPackItem() {
        return getLikePack();
    }

    @Override
    public View.OnClickListener createClickListener() {
        return new HeadWallClickListener(this);
    }

    public MultipleListPackClass<LikeListInfo> getLikePack() {
        return dataPack;
    }

    /**
     * 客户端未登录时，提示用户进行登录
     */
    public boolean handleNotLoggedIn() {
        // A missing personal detail is treated the same as a logged-out user.
        DataManager dm = DataManager.getInstance();
        PersonalDetail user = dm.getPersonalDetailManager().getPersonalDetail();
        if (user == null || !user.isLogin()) {
            // Shows a toast and opens the login activity with an intent_type extra; returning true
            // tells the caller to stop.
            Toast.makeText(activity, 2131099809, Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(activity, LTLoginActivity.class);
            intent.putExtra("intent_type", "back_in_the");
            activity.startActivity(intent);
            return true;
        }
        return false;
    }
}
