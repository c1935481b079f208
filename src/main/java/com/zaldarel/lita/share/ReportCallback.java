/*
 * Handles the response to the report request sent by ShareManager.reportPost. Success cancels both
 * the loading and the report dialog and shows an auto-dismissing toast; an error cancels only the
 * loading dialog, leaving the report dialog open, and shows a failure toast.
 */
package com.zaldarel.lita.share;

import android.app.Dialog;
import android.widget.Toast;

import com.zaldarel.lita.R;
import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.net.ResponseListener;
import com.zaldarel.lita.util.DialogUtils;
import com.android.volley.VolleyError;

class ReportCallback implements ResponseListener {
    final Dialog reportDialog;
    final Dialog loadingDialog;
    final ShareManager helper;

    ReportCallback(ShareManager helper, Dialog loadingDialog, Dialog reportDialog) {
        this.helper = helper;
        this.loadingDialog = loadingDialog;
        this.reportDialog = reportDialog;
    }

    public void handleReportSuccess(int reqCode, RespProtocol<String> resp) {
        loadingDialog.cancel();
        reportDialog.cancel();
        DialogUtils.showAutoDismissToast(helper.activity, 0);
    }

    @Override
    public void onRequestError(int reqCode, VolleyError error) {
        loadingDialog.cancel();
        Toast.makeText(helper.activity, R.string.report_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestSuccess(int reqCode, Object response) {
        // The cast is only checked as RespProtocol at runtime, so the response must match the type
        // token reportPost passes, or a ClassCastException is thrown.
        handleReportSuccess(reqCode, (RespProtocol<String>) response);
    }
}
