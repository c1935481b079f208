/*
 * Applies the server's reply to binding or unbinding one third-party platform to its row on the
 * settings screen. Messages 4101 and 4103 carry a RespProtocol for bind and unbind. On success the
 * activity's personal detail platform string gains or loses the platform name and is saved through
 * the personal detail manager, and the row's selected state follows. Codes 4102 and 4104 only show
 * a failure toast, which is skipped when the activity has no context.
 */
package com.zaldarel.lita.module.personal;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.zaldarel.lita.R;
import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.module.core.DataManager;

/**
 * Handles bind and unbind results for one platform's row. Every branch re-enables the view and
 * hides its proc_third_party_check spinner.
 */
class ThirdPartyBindHandler extends Handler {
    final LTPersonalSettingsActivity activity;
    final View view;
    final String platformName;

    ThirdPartyBindHandler(LTPersonalSettingsActivity activity, View view, String platformName) {
        this.activity = activity;
        this.view = view;
        this.platformName = platformName;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 4102:
                view.setEnabled(true);
                view.findViewById(R.id.proc_third_party_check).setVisibility(View.GONE);
                if (activity.mContext != null) {
                    Toast.makeText(activity.mContext, R.string.split_login_fail, 0).show();
                }
                break;

            case 4101:
                RespProtocol request = (RespProtocol) msg.obj;
                if (request.requestBindingOk()) {
                    // Appends the platform's name to the platform string, e.g. "a" becomes
                    // "a,Facebook", then persists it so the bound state survives restarts.
                    activity.personalDetail.setPlatform(activity.personalDetail.getPlatform() + "," + platformName);
                    DataManager.getInstance().getPersonalDetailManager().setPersonalDetail(activity.personalDetail);
                    view.setSelected(true);
                } else {
                    // On the reply code "100015", the account ShareSDK keeps in its local store
                    // for this platform is removed.
                    if ("100015".equals(request.code)) {
                        ShareSDK.getPlatform(activity.mContext, platformName).getDb().removeAccount();
                    }
                }
                // Shows the server's message whether the bind succeeded or not.
                request.showMsg(activity.mContext);
                view.setEnabled(true);
                view.findViewById(R.id.proc_third_party_check).setVisibility(View.GONE);
                break;

            case 4104:
                view.setEnabled(true);
                view.findViewById(R.id.proc_third_party_check).setVisibility(View.GONE);
                if (activity.mContext != null) {
                    Toast.makeText(activity.mContext, R.string.bind_fail, 0).show();
                }
                break;

            case 4103:
                request = (RespProtocol) msg.obj;
                if (request.requestUnbindingOk()) {
                    // A null platform string skips the update, yet the row is still deselected.
                    if (activity.personalDetail.getPlatform() != null) {
                        // Removes every occurrence of the name but leaves its separating comma:
                        // "a,X" becomes "a,". ThirdPartyBindRequestHandler's contains check only
                        // needs the name to be gone.
                        activity.personalDetail.setPlatform(activity.personalDetail.getPlatform().replace(
                                platformName, ""));
                        DataManager.getInstance().getPersonalDetailManager().setPersonalDetail(activity.personalDetail);
                    }
                    view.setSelected(false);
                }
                request.showMsg(activity.mContext);
                view.setEnabled(true);
                view.findViewById(R.id.proc_third_party_check).setVisibility(View.GONE);
                break;
        }
    }
}
