/*
 * Routes taps on a post row's avatar and content for one Activity. An avatar tap on the signed-in
 * user's own post fires callback event 118 through CallbackRegistry. Any other avatar tap opens
 * that author's personal home, and a content tap opens the post detail screen with the whole pack.
 */
package com.zaldarel.lita.module.adapter.click;

import android.app.Activity;
import android.view.View;

import com.zaldarel.lita.util.Navigator;
import com.zaldarel.lita.datatype.MultipleListPackClass;
import com.zaldarel.lita.datatype.bean.PersonalDetail;
import com.zaldarel.lita.datatype.item.PostItem;
import com.zaldarel.lita.module.adapter.RowActionHandler;
import com.zaldarel.lita.module.core.callback.CallbackRegistry;
import com.zaldarel.lita.module.core.DataManager;

/**
 * Handles avatar and content clicks on post rows.
 *
 */
public class PostItemClickHandler extends RowActionHandler {

    private Activity activity;

    public PostItemClickHandler(Activity activity){
        this.activity = activity;
    }

    @Override
    public void onAvatarClick(View view, final MultipleListPackClass multipleListPackClass) {
        Object obj = multipleListPackClass.getItemDate();
        // Null when no one is signed in; the own-post test below then fails, and the author's home
        // opens.
        PersonalDetail user = DataManager.getInstance().getPersonalDetailManager().getPersonalDetail();
        // Packs whose item is not a PostItem are ignored.
        if(obj == null || !(obj instanceof PostItem)){
            return;
        }
        PostItem postItem = (PostItem)obj;

        if(user != null && postItem.user.uid.equals(user.uid)){
            CallbackRegistry.getInstance().notifyEmpty(118);
        } else {
            Navigator.openPersonalHome(activity,postItem.user.uid,postItem.user);
        }
    }

    @Override
    public void onContentClick(View view, MultipleListPackClass multipleListPackClass) {
        Navigator.openPostDetail(activity,multipleListPackClass);
    }
}
