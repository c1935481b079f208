/*
 * Click handler for the share dialog's two buttons. The share button reads the trimmed input and,
 * when it is not empty, passes it to ShareManager.reportPost with a new loading dialog and this
 * dialog. The cancel button cancels the dialog.
 */
package com.zaldarel.lita.share;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.zaldarel.lita.util.DialogUtils;
import com.zaldarel.lita.R;

class ShareDialogClickListener implements View.OnClickListener {

    final ShareManager owner;

    final Dialog dialog;

    final EditText input;

    ShareDialogClickListener(ShareManager owner, Dialog dialog, EditText input) {
        this.owner = owner;
        this.dialog = dialog;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_share:
                String content = input.getText().toString().trim();
                // Input made only of whitespace counts as empty: a toast is shown, no loading
                // dialog is created, and the dialog stays open.
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(owner.activity, R.string.roc_share_empty_value, Toast.LENGTH_SHORT).show();
                    return;
                }
                Dialog loading = DialogUtils.createLoadingDialog(owner.activity, R.string.roc_dialog_hint_string);
                owner.reportPost(content, loading, dialog);
                break;
            case R.id.tv_cancel:
                dialog.cancel();
                break;
        }
    }
}
