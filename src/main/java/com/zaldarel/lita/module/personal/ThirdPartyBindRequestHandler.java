/*
 * Receives the authorization result for one platform and chooses which server request to send.
 * After a successful authorization (4096) it unbinds when the personal detail's platform string
 * already contains the platform name, and binds otherwise, passing callbackHandler to receive the
 * reply. Cancel (4097) and error (4098) re-enable the row, hide its spinner and show a bind
 * failure toast.
 */
package com.zaldarel.lita.module.personal;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.zaldarel.lita.R;

class ThirdPartyBindRequestHandler extends Handler {
    final LTPersonalSettingsActivity activity;
    final View view;
    final String platformName;
    final Handler callbackHandler;

    ThirdPartyBindRequestHandler(LTPersonalSettingsActivity activity, View view, String platformName,
            Handler callbackHandler) {
        this.activity = activity;
        this.view = view;
        this.platformName = platformName;
        this.callbackHandler = callbackHandler;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 4096:
                // For example, with the platform string "a,X", the platform X leads to an unbind
                // request.
                if (activity.personalDetail.getPlatform().contains(platformName)) {
                    LTSetModel.unbindThirdPartyAccount(activity.mContext, platformName, callbackHandler);
                } else {
                    LTSetModel.bindThirdPartyAccount(activity.mContext, platformName, callbackHandler);
                }
                break;

            case 4097:
            case 4098:
                view.setEnabled(true);
                view.findViewById(R.id.proc_third_party_check).setVisibility(View.GONE);
                Toast.makeText(activity.mContext, R.string.bind_fail_syspw, 0).show();
                break;

            default:
                break;
        }
    }
}
