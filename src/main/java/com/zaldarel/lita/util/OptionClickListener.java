/*
 * Click handler shared by all options of one dialog: each click dismisses the dialog, and the
 * click is forwarded to the caller's listener only when the clicked view's id differs from
 * selectedId.
 */
package com.zaldarel.lita.util;

import android.app.Dialog;
import android.view.View;

final class OptionClickListener implements View.OnClickListener {

    final int selectedId;
    final Dialog dialog;
    final View.OnClickListener listener;

    OptionClickListener(int selectedId, Dialog dialog, View.OnClickListener listener) {
        this.selectedId = selectedId;
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(final View view) {
        if (view.getId() == selectedId) {
            dialog.dismiss();
        } else {
            dialog.dismiss();
            listener.onClick(view);
        }
    }
}
