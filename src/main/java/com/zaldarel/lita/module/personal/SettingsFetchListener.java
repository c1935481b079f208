/*
 * Copies the notice settings fetched from the server into local preferences. The up and cmt values
 * go to the praise and comment notice keys, the same keys NoticeToggleListener writes. A failed
 * reply or a network error is only logged, and the stored values stay as they were.
 */
package com.zaldarel.lita.module.personal;

import android.content.SharedPreferences;

import com.android.volley.VolleyError;
import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.datatype.bean.Settings;
import com.zaldarel.lita.module.core.DataManager;
import com.zaldarel.lita.net.ResponseListener;
import com.zaldarel.lita.util.Logger;

final class SettingsFetchListener implements ResponseListener {

    @Override
    public void onRequestSuccess(int arg0, Object arg1) {
        handleResponse(arg0, (RespProtocol<Settings>)arg1);
    }
    
    public void handleResponse(int requestId, RespProtocol<Settings> result) {
        if (result.requestOk()) {
            Settings settings = result.data;
            SharedPreferences.Editor editor = DataManager.getInstance().getPreferences().edit();
            editor.putInt("preferences_praise_notice", settings.up);
            editor.putInt("preferences_comment_notice", settings.cmt);
            // Both values are committed in one edit, so neither key is written without the other.
            editor.commit();
        } else {
            // 不显示错误
            Logger.logError("devuser", "获取设置信息失败");
        }
    }


    @Override
    public void onRequestError(int arg0, VolleyError arg1) {
        // 不显示错误
        Logger.logError("devuser", "获取设置信息失败");
    }
    
    

}
