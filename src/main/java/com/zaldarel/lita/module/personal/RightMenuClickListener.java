/*
 * Handles the option chosen from a post's right-hand menu. delete_topic passes the stored pid, the
 * hasTagValue flag and the fragment's handler to SocialRequests.notifyPidState. Any other id is
 * ignored.
 */
package com.zaldarel.lita.module.personal;

import android.view.View;

import com.zaldarel.lita.R;
import com.zaldarel.lita.module.stats.SocialRequests;

class RightMenuClickListener implements View.OnClickListener {

    final PersonalPostListAdapter owner;
    final String tagValue;

    final boolean hasTagValue;

    RightMenuClickListener(PersonalPostListAdapter owner, String val, boolean hasVal) {
        this.owner = owner;
        this.tagValue = val;
        this.hasTagValue = hasVal;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.string.delete_topic) {
            SocialRequests.notifyPidState(tagValue, owner.fragment.handler, hasTagValue);
        }
    }
}
