/*
 * Handles the server reply to an avatar image upload. On success it writes the returned image path
 * into both avatar fields of the cached personal detail, saves it, sends the model message 258
 * with the new path and shows a success toast. It then deletes the local cropped file on a new
 * thread through AvatarRefreshRunnable. A failed reply shows the server's message, and a network
 * error shows a failure toast.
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

class AvatarUploadListener implements ResponseListener {
    final LTSetModel model;

    final Dialog dialog;
    final String avatarPath;

    AvatarUploadListener(LTSetModel model, Dialog dialog, String avatarPath) {
        this.model = model;
        this.dialog = dialog;
        this.avatarPath = avatarPath;
    }

    @Override
    public void onRequestSuccess(int arg0, Object arg1) {
        // The cast is unchecked: the reply must have been parsed as RespProtocol<UploadImageUri>.
        handleResponse(arg0, (RespProtocol<UploadImageUri>)arg1);
    }

    public void handleResponse(int requestId, RespProtocol<UploadImageUri> request) {
        // The dialog is cancelled first so it closes on a failed reply as well as a successful
        // one.
        dialog.cancel();

        if (request.requestOk()) {
            PersonalDetail detail = DataManager.getInstance().getPersonalDetailManager().getPersonalDetail();
            detail.small_avatar = request.data.img_path;
            detail.big_avatar = request.data.img_path;
            DataManager.getInstance().getPersonalDetailManager().setPersonalDetail(detail);
            model.sendMessage(258, detail.small_avatar);
            DialogUtils.showAutoDismissToast(model.mActivity, R.string.set_success);
            
            // 回收裁剪的文件
            new Thread(new AvatarRefreshRunnable(this)).start();
        } else {
            request.showMsg(model.mActivity);
        }
    }

    @Override
    public void onRequestError(int requestId, VolleyError arg1) {
        arg1.printStackTrace();
        dialog.cancel();
        Toast.makeText(model.mActivity, R.string.set_fail, 0).show();
    }

}
