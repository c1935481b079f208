/*
 * Makes the main page's data requests. getNewMsgPrompt asks the API client for new-message polling
 * state, hands the response to PollingResponseListener, and skips the request when
 * LTApplication.networkType is 0.
 */
package com.zaldarel.lita.module.mainpage;

import android.app.Activity;

import com.zaldarel.lita.application.LTApplication;
import com.zaldarel.lita.module.LTModel;

import java.lang.reflect.Type;

public class LTMainPageModel extends LTModel {
    public LTMainPageModel(Activity activity) {
        super(activity);
    }


    /**
     * Polling message status
     **/
    public void getNewMsgPrompt() {
        if (LTApplication.networkType != 0) {
            Type dataType = new PollingMessageTypeToken(this).getType();
            LTApplication.apiClient.requestNewMsgPrompt(null, dataType, new PollingResponseListener(this));
        }
    }
}
