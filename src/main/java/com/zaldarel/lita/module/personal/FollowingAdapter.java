/*
 * Lists people as FollowingItem rows and handles taps on them. getView recycles rows through
 * FollowingViewHolder and tags each row and follow button with its item, which onClick reads back.
 * Tapping the button flips the item's is_follow flag and the button's selection at once, then
 * posts the follow or unfollow through LTFollowingAndFollowerModel. Tapping elsewhere on the row
 * opens that person's home page.
 */
package com.zaldarel.lita.module.personal;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldarel.lita.R;
import com.zaldarel.lita.datatype.item.FollowingItem;
import com.zaldarel.lita.util.ImageDisplayer;
import com.zaldarel.lita.util.Navigator;

import java.util.List;

public class FollowingAdapter extends BaseAdapter implements View.OnClickListener{
    private List<FollowingItem> items;
    final LTFollowingAndFollowerModel model;

    public FollowingAdapter(LTFollowingAndFollowerModel activity) {
        model = activity;
    }

    public FollowingItem getItemAt(int position) {
        return items.get(position);
    }

    public List<FollowingItem> getItems() {
        return items;
    }

    public void setItems(List<FollowingItem> items) {
        this.items = items;
        // An empty list signals invalidation and a non-empty one a change, so observers hear about
        // both cases.
        if(this.getCount() == 0){
            notifyDataSetInvalidated();
        }else{
            this.notifyDataSetChanged();
        }
    }

    public void appendItems(List<FollowingItem> items) {
        if (this.items != null) {
            // Appends in place to the list last given to setItems, so the caller's list grows too;
            // when there is no list yet, the given one is adopted.
            this.items.addAll(items);
        } else {
            this.items = items;
        }
        if(this.getCount() == 0){
            notifyDataSetInvalidated();
        }else{
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FollowingViewHolder holder;
        if (convertView == null) {
            holder = new FollowingViewHolder(this);
            convertView = View.inflate(model.mActivity, R.layout.personal_following_list_item, null);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.personal_item_avatar);
            holder.nameView = (TextView) convertView.findViewById(R.id.personal_item_name);
            holder.introView = (TextView) convertView.findViewById(R.id.personal_item_intro);
            holder.followButton = (ImageButton) convertView.findViewById(R.id.follow_toggle_button);

            // Row and button share this adapter as click listener; onClick tells them apart by
            // view id.
            convertView.setOnClickListener(this);
            holder.followButton.setOnClickListener(this);

            convertView.setTag(holder);
        } else {
            holder = (FollowingViewHolder) convertView.getTag();
        }

        FollowingItem item = getItemAt(position);

        ImageDisplayer.displayImage2(holder.avatarView, item.small_avatar, item.gender);
        holder.nameView.setText(item.user_name);
        if (!TextUtils.isEmpty(item.introduction)) {
            holder.introView.setText(item.introduction);
            holder.introView.setVisibility(View.VISIBLE);
        } else {
            holder.introView.setVisibility(View.GONE);
        }
        // The signed-in user's own row hides the button; other rows select it when is_follow is
        // "1" and attach the item for onClick.
        if(model.mPersonalInfo != null && model.mPersonalInfo.isLogin() && model.mPersonalInfo.uid.equals(item.uid)){
            holder.followButton.setVisibility(View.GONE);
        }else{
            holder.followButton.setVisibility(View.VISIBLE);
            holder.followButton.setSelected("1".equals(item.is_follow));
            holder.followButton.setTag(R.id.personal_following_item_tag, item);
        }
        // The plain tag is the uid string, which FollowToggleCallback compares before resetting
        // the button after a failure.
        holder.followButton.setTag(item.uid);
        // The row carries its item under the same key, so a row tap reaches the default branch of
        // onClick with it.
        convertView.setTag(R.id.personal_following_item_tag, item);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        FollowingItem item = (FollowingItem)v.getTag(R.id.personal_following_item_tag);
        // Taps on the signed-in user's own entry do nothing.
        if(model.mPersonalInfo != null && model.mPersonalInfo.isLogin() && model.mPersonalInfo.uid.equals(item.uid))
            return;

        switch (v.getId()){
            case R.id.follow_toggle_button:
                // Example: is_follow "0" becomes "1", the button is selected and a follow is
                // posted; "1" becomes "0" and an unfollow is posted, with the button passed along
                // either way.
                item.is_follow = "1".equals(item.is_follow) ? "0" :"1";
                v.setSelected("1".equals(item.is_follow));
                if(v.isSelected()){//添加关注
                    LTFollowingAndFollowerModel.staticAddFollowPost(item,v);
                }else{
                    //取消关注
                    LTFollowingAndFollowerModel.staticCancelFollowPost(item,v);
                }
                break;
            default:
                Navigator.openPersonalHome(model.mActivity,item.uid,null);
                break;
        }
    }
}
