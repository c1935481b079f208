/*
 * Handles taps in the like head wall row: the "more" area and the five avatar slots. It reads the
 * owning HeadWallRow's activity, listener and dataPack.
 */
package com.zaldarel.lita.module.adapter.comment;

import android.view.View;

import com.zaldarel.lita.R;
import com.zaldarel.lita.datatype.bean.User;
import com.zaldarel.lita.util.Navigator;
import com.umeng.analytics.MobclickAgent;

class HeadWallClickListener implements View.OnClickListener {

    final HeadWallRow owner;

    HeadWallClickListener(HeadWallRow owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_wall_more:
                MobclickAgent.onEvent(owner.activity, "E050A02");
                // When nobody is logged in, handleNotLoggedIn sends the user to the login screen
                // and returns true, so the listener is not called.
                if (owner.handleNotLoggedIn()) {
                    return;
                }
                owner.listener.onHeadWallMoreClick(v, owner.dataPack);
            break;
            case R.id.image1:
            case R.id.image2:
            case R.id.image3:
            case R.id.image4:
            case R.id.image5:
                MobclickAgent.onEvent(owner.activity, "E050A01");
                // The User is the tag that HeadWallRow.bindHolder puts on each visible slot.
                // Hidden slots have a null tag but are GONE and cannot be tapped.
                User data = (User) v.getTag(R.id.tag_dispatch_item);
                Navigator.openPersonalHome(owner.activity, data.uid, data);
            break;
        }
    }

}
