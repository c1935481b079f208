/*
 * When a head wall detail row's container is tapped, opens that user's personal home, using the
 * User that HeadWallDetailRow.bindHolder stored as the container's tag.
 */
package com.zaldarel.lita.module.adapter.comment;

import android.view.View;

import com.zaldarel.lita.R;
import com.zaldarel.lita.datatype.bean.User;
import com.zaldarel.lita.util.Navigator;

class HeadWallDetailClickListener implements View.OnClickListener {

    final HeadWallDetailRow owner;

    HeadWallDetailClickListener(HeadWallDetailRow owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the container is handled; other view ids do nothing.
            case R.id.container:
                User data = (User) v.getTag(R.id.tag_dispatch_item);
                Navigator.openPersonalHome(owner.activity, data.uid, data);
            break;
        }
    }

}
