package com.zaldarel.lita.util;

import android.content.Context;
import android.content.Intent;

import com.zaldarel.lita.datatype.MultipleListPackClass;
import com.zaldarel.lita.datatype.bean.User;
import com.zaldarel.lita.module.personal.LTPersonalHomePageActivity;
import com.zaldarel.lita.module.postdetail.LTPostDetailActivity;

/**
 * Opens a user's home page and a post's detail page with the extras those screens read.
 */
public class Navigator {

    /**
     * user may be null; the page then loads the profile by uid alone.
     */
    public static void openPersonalHome(Context context, String uid, User user) {
        Intent intent = new Intent(context, LTPersonalHomePageActivity.class);
        intent.putExtra("visit_uid", uid);
        if (user != null) {
            intent.putExtra("visit_data", user);
        }
        context.startActivity(intent);
    }

    public static void openPostDetail(Context context, MultipleListPackClass<?> pack) {
        Intent intent = new Intent(context, LTPostDetailActivity.class);
        intent.putExtra(LTPostDetailActivity.POST_DETAIL_BY_POST_ITEM, pack);
        context.startActivity(intent);
    }

    public static void openPostDetailById(Context context, String pid) {
        Intent intent = new Intent(context, LTPostDetailActivity.class);
        intent.putExtra(LTPostDetailActivity.POST_DETAIL_BY_POST_ID, pid);
        context.startActivity(intent);
    }
}
