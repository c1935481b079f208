/*
 * Replaces the followed uids stored in the database with the server's list. When that replacement
 * returns true, it also resets the following manager and notifies callbacks with code 101. Failed
 * responses, responses without uids and request errors leave local state untouched.
 */
package com.zaldarel.lita.module.personal;

import com.android.volley.VolleyError;
import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.module.core.DataManager;
import com.zaldarel.lita.module.core.callback.CallbackRegistry;
import com.zaldarel.lita.net.ResponseListener;

final class FollowUidsCallback implements ResponseListener {
    public void onFollowUids(int requestId, RespProtocol<LTFollowingAndFollowerModel.FollowUids> response) {
        if ((response == null) || (!response.requestOk()) ||
                (response.data == null) || (response.data.uids == null)) {
            return;
        }
        // The reset and the notification run only when replaceAll returns true.
        if (DataManager.getInstance().getDatabase().getFollowingDao().replaceAll(response.data.uids)) {
            DataManager.getInstance().getFollowingManager().reset();
            CallbackRegistry.getInstance().notifyEmpty(101);
        }
    }

    public void onRequestError(int requestId, VolleyError error) {
    }

    public void onRequestSuccess(int requestId, Object object) {
        onFollowUids(requestId, (RespProtocol) object);
    }
}
