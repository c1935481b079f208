/*
 * Handles the server reply to a profile background image upload. onRequestSuccess casts the reply
 * and passes it to onBackgroundUploaded. That method closes the progress dialog, stores the
 * returned image path in the shared personal detail, sends message 257 with the path to the model,
 * shows a toast and starts a thread that deletes the local file. A rejected reply shows its own
 * message. A network error closes the dialog and shows an upload-failed toast, and the local file
 * is kept in both cases.
 */
package com.zaldarel.lita.module.personal;

import android.app.Dialog;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.zaldarel.lita.R;
import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.datatype.bean.PersonalDetail;
import com.zaldarel.lita.datatype.bean.UploadImageUri;
import com.zaldarel.lita.module.core.DataManager;
import com.zaldarel.lita.net.ResponseListener;
import com.zaldarel.lita.util.DialogUtils;

class PersonalBackgroundUploadCallback implements ResponseListener {

    final LTPersonalHomePageModel model;
    final Dialog dialog;
    final String cachePath;

    PersonalBackgroundUploadCallback(LTPersonalHomePageModel model,
            Dialog dialog, String cachePath) {
        this.model = model;
        this.dialog = dialog;
        this.cachePath = cachePath;
    }

    public void onBackgroundUploaded(int requestId, RespProtocol<UploadImageUri> resp) {
        // The dialog is cancelled first, so it closes whether or not the reply reports success.
        dialog.cancel();
        if (resp.requestOk()) {
            PersonalDetail detail = DataManager.getInstance().getPersonalDetailManager().getPersonalDetail();
            detail.profile_bgimg = resp.data.img_path;
            DataManager.getInstance().getPersonalDetailManager()
                    .setPersonalDetail(detail);
            model.sendMessage(257, detail.profile_bgimg);

            DialogUtils.showAutoDismissToast(model.mActivity, R.string.change_background_succes);
            new Thread(new PersonalBackgroundDeleteRunnable(this)).start();
        } else {
            resp.showMsg(model.mActivity);
        }
    }

    @Override
    public void onRequestError(int requestId, VolleyError e) {
        e.printStackTrace();
        dialog.cancel();
        Toast.makeText(model.mActivity, R.string.upload_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestSuccess(int requestId, Object respStr) {
        onBackgroundUploaded(requestId, (RespProtocol<UploadImageUri>) respStr);
    }
}
