/*
 * Handles the reply to switching the praise or comment notice on or off. A successful reply stores
 * the new state as 1 or 0 in the preference matching the action. A failed reply or a network error
 * shows a toast naming which setting failed to turn on or off.
 */
package com.zaldarel.lita.module.personal;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.zaldarel.lita.R;
import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.module.core.DataManager;
import com.zaldarel.lita.net.ResponseListener;

class NoticeToggleListener implements ResponseListener {
    final LTSetModel model;
    final String action;
    final boolean enable;

    NoticeToggleListener(LTSetModel model, String code, boolean enable) {
        this.model = model;
        this.action = code;
        this.enable = enable;
    }

    @Override
    public void onRequestSuccess(int arg0, Object arg1) {
        handleResponse(arg0, (RespProtocol<Object>)arg1);
    }
    
    public void handleResponse(int requestId, RespProtocol<Object> result) {
        if (result.requestOk()) {
            // Any action other than "up" is treated as the comment notice.
            String prefKey = "up".equals(action)?"preferences_praise_notice":"preferences_comment_notice";
            DataManager.getInstance().getPreferences().edit().putInt(prefKey, enable?1:0).commit();
        } else {
            // onRequestError reads only the action and enable fields, so the null error is never
            // touched.
            onRequestError(0, null);
        }
    }


    @Override
    public void onRequestError(int arg0, VolleyError arg1) {
        int msgId;
        if ("up".equals(action)) {
            msgId = enable?R.string.set_praise_on_fail:R.string.set_praise_off_fail;
        } else {
            msgId = enable?R.string.set_comment_on_fail:R.string.set_comment_off_fail;
        }
        Toast.makeText(model.mActivity, msgId, 0).show();
    }
    
    
    
}
