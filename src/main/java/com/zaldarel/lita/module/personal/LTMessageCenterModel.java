/*
 * Requests message-center pages of 20 and keeps the newest request in mLastRequest, so each new
 * refresh or load-more first cancels the one before it. Refresh and load-more differ only in the
 * maxtime cursor, the type token and the callback.
 */
package com.zaldarel.lita.module.personal;

import android.app.Activity;

import com.android.volley.Request;
import com.zaldarel.lita.application.LTApplication;
import com.zaldarel.lita.datatype.bean.PersonalDetail;
import com.zaldarel.lita.module.LTModel;
import com.zaldarel.lita.module.core.DataManager;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class LTMessageCenterModel extends LTModel {

    private static final long serialVersionUID = 1L;
    public Request<?> mLastRequest;

    PersonalDetail mPersonalInfo = DataManager.getInstance().getPersonalDetailManager().getPersonalDetail();

    public LTMessageCenterModel(Activity activity) {
        super(activity);
    }

    /**
     * Does nothing until a first request has been made.
     */
    public void cancelRunningRequest() {
        if (mLastRequest != null) {
            mLastRequest.cancel();
        }
    }

    /**
     * Cancelling first keeps a refresh, or an older page, from arriving after this page.
     */
    public void getLoadMoreDate(String maxTime) {
        cancelRunningRequest();
        Map<String, String> parme = new HashMap<>();
        parme.put("per", String.valueOf(20));
        // Load-more sends a refresh's parameters plus maxtime, the uptime of the last message
        // shown, so the list goes on from there.
        parme.put("maxtime", maxTime);
        Type type = new MessageCenterTypeToken(this).getType();
        mLastRequest = LTApplication.apiClient.getMessageList(parme, type, new MessageRefreshCallback(this));
    }

    /**
     * No maxtime is sent, so this asks for the newest page.
     */
    public void getRefreshDate() {
        cancelRunningRequest();
        Map<String, String> parme = new HashMap<>();
        parme.put("per", String.valueOf(20));
        Type type = new MessageListTypeToken(this).getType();
        mLastRequest = LTApplication.apiClient.getMessageList(parme, type, new MessageListCallback(this));
    }

}
