/*
 * Turns broadcast message codes into updates of the personal home page lists. Before each message
 * it reloads model.mListData and model.mDataMaps from the fragment, so the update tasks work on
 * the lists the fragment holds now. A String result inside the AsyncResult is taken as the pid.
 * Codes 102 and 103 turn follow on or off, 104 and 105 pass vote state 1 or 2, and 113 adds a
 * reply.
 */
package com.zaldarel.lita.module.personal;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.zaldarel.lita.module.core.callback.AsyncResult;

class PersonalHomeHandler extends Handler {

    final LTPersonalHomePageModel model;

    PersonalHomeHandler(LTPersonalHomePageModel model) {
        this.model = model;
    }

    @Override
    public void handleMessage(Message msg) {

        if (model.mFragment instanceof LTPersonalHomePageFragment) {
            model.mListData = ((LTPersonalHomePageFragment) model.mFragment).getListPacks();
            model.mDataMaps = ((LTPersonalHomePageFragment) model.mFragment).getPagesByType();
        }
        String pid = null;
        // When msg.obj is present it is cast to AsyncResult. A result of any type other than
        // String leaves pid null.
        if (msg.obj != null) {
            AsyncResult result = (AsyncResult) msg.obj;
            if (result != null && result.result instanceof String) {
                pid = (String) result.result;
            }
        }
        switch (msg.what) {

            case 102:
                // Follow changes need a non-empty pid. For each one, both the list items and the
                // fragment's follow count are updated.
                if (!TextUtils.isEmpty(pid)) {
                    model.asyncUpdateDate(pid, true);
                    ((LTPersonalHomePageFragment) model.mFragment)
                            .updateFollowCount(pid, true);
                }
                break;
            case 103:
                if (!TextUtils.isEmpty(pid)) {
                    model.asyncUpdateDate(pid, false);
                    ((LTPersonalHomePageFragment) model.mFragment)
                            .updateFollowCount(pid, false);
                }
                break;
            case 104:
                model.asyncUpdatePraiseOpposeDate(pid, 1);
                break;
            case 105:
                model.asyncUpdatePraiseOpposeDate(pid, 2);
                break;
            case 113:
                model.asyncAddReplyNoPost(pid);
                break;
            default:
                break;
        }
    }
}
