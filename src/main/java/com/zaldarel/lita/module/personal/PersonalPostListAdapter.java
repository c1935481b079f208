package com.zaldarel.lita.module.personal;

import android.text.TextUtils;
import android.view.View;

import com.zaldarel.lita.R;
import com.zaldarel.lita.datatype.MultipleListPackClass;
import com.zaldarel.lita.datatype.item.PostItem;
import com.zaldarel.lita.module.adapter.RowActionHandler;
import com.zaldarel.lita.util.DialogUtils;
import com.zaldarel.lita.util.Navigator;

class PersonalPostListAdapter extends RowActionHandler {

    final LTPersonalHomePageFragment fragment;

    PersonalPostListAdapter(LTPersonalHomePageFragment fragment,
            boolean enableDialog, String visitUid) {
        super(enableDialog, visitUid);
        this.fragment = fragment;
    }

    /**
     * Opens the poster's home page only for a PostItem whose author differs from the visited user.
     * Tapping the page owner's own avatar does nothing.
     */
    @Override
    public void onAvatarClick(View v, MultipleListPackClass<?> mlListPack) {
        Object date = mlListPack.getItemDate();
        if (date != null && date instanceof PostItem) {
            PostItem item = (PostItem) date;
            if (!mVisitUid.equals(item.user.uid)) {
                Navigator.openPersonalHome(fragment.activity, item.user.uid, item.user);
            }
        }
    }

    @Override
    public void onContentClick(View view, MultipleListPackClass<?> mlListPack) {

        Navigator.openPostDetail(fragment.activity, mlListPack);
    }

    @Override
    public void onRightMenuClick(View v, MultipleListPackClass<?> mlListPack) {

        // The post id and type travel on the view's tags: a forward row puts its own id under the
        // pid key and the original's pid under tag_forward_pid, so a non-empty type tag (a
        // forward) becomes hasTagValue. delete_topic is the only option offered.
        String pid = (String) v.getTag(R.id.application_key);
        String mute = (String) v.getTag(R.id.tag_forward_pid);
        int[] ids = {R.string.delete_topic};

        boolean indeed = mute != null && !TextUtils.isEmpty(mute) ? true : false;
        DialogUtils.showOptionsDialog(fragment.activity, ids,
                new RightMenuClickListener(this, pid, indeed));
    }
}
