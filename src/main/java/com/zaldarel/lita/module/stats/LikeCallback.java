/*
 * Updates local item status after a like request. Only a non-null, OK response for type 1 marks
 * the item: action "up" calls markTypeOne and any other action calls markTypeThree. Errors and
 * other types change nothing.
 */
package com.zaldarel.lita.module.stats;

import com.android.volley.VolleyError;
import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.module.core.DataManager;
import com.zaldarel.lita.net.ResponseListener;

final class LikeCallback implements ResponseListener {

    /**
     * Type, action and id are the values sent with the request, kept here to act on the reply.
     */
    final int type;
    final String action;
    final String id;

    LikeCallback(int type, String action, String id) {
        this.type = type;
        this.action = action;
        this.id = id;
    }

    public void handleLikeResult(int requestId, RespProtocol<Object> data) {
        if (data != null && data.requestOk()) {
            if (type == 1) {
                if ("up".equals(action)) {
                    DataManager.getInstance().getItemStatusManager().markTypeOne(id);
                } else {
                    DataManager.getInstance().getItemStatusManager().markTypeThree(id);
                }
            }
        }
    }

    @Override
    public void onRequestError(int requestId, VolleyError error) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onRequestSuccess(int requestId, Object response) {
        handleLikeResult(requestId, (RespProtocol<Object>) response);
    }
}
