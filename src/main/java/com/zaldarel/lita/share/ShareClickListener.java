/*
 * Handles every tap in the share sheet built by ShareManager.createShareDialog: it logs an
 * analytics event for the tapped item through MobclickAgent, performs the matching action, then
 * clears the manager's shareEnabled flag and cancels the sheet. Platform taps go to
 * ShareManager.handleShareSelection; the other items preview, copy, collect, uncollect or report
 * the post.
 */
package com.zaldarel.lita.share;

import android.app.Dialog;
import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import com.zaldarel.lita.R;
import com.zaldarel.lita.module.personal.LTCollectionModel;
import com.zaldarel.lita.module.stats.SocialRequests;
import com.umeng.analytics.MobclickAgent;

class ShareClickListener implements View.OnClickListener {
    final ShareManager helper;
    final Dialog dialog;

    ShareClickListener(ShareManager helper, Dialog dialog) {
        this.helper = helper;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The platform cases fall through into one shared handleShareSelection call; each guards
        // its event with an id check so only the tapped item's event is logged, and the first case
        // needs no guard because only its own id enters there. For example, a tap on 2131099843
        // skips the earlier cases, logs E060A05, falls through the remaining guards and passes its
        // id on.
        switch (v.getId()) {
            case 2131099840: // Facebook
                MobclickAgent.onEvent(helper.activity, "E060A01");
            case 2131099841: // Twitter
                if (v.getId() == 2131099841) {
                    MobclickAgent.onEvent(helper.activity, "E060A02");
                }
            case 2131099842: // Tumblr
                if (v.getId() == 2131099842) {
                    MobclickAgent.onEvent(helper.activity, "E060A04");
                }
            case 2131099843: // Google+
                if (v.getId() == 2131099843) {
                    MobclickAgent.onEvent(helper.activity, "E060A05");
                }
            case 2131099844: // Pinterest
                if (v.getId() == 2131099844) {
                    MobclickAgent.onEvent(helper.activity, "E060A06");
                }
            case 2131099845: // Instagram
                if (v.getId() == 2131099845) {
                    MobclickAgent.onEvent(helper.activity, "E060A07");
                }
            case 2131099846: // WhatsApp
                if (v.getId() == 2131099846) {
                    MobclickAgent.onEvent(helper.activity, "E060A08");
                }
            case 2131099847: // system share chooser
                if (v.getId() == 2131099847) {
                    MobclickAgent.onEvent(helper.activity, "E060A09");
                }
            case 2131099849: // Line
            // 2131099850 reaches handleShareSelection without logging an event.
            case 2131099850:
                if (v.getId() == 2131099849) {
                    MobclickAgent.onEvent(helper.activity, "E060A03");
                }
                helper.handleShareSelection(v.getId());
                break;

            case 2131099899: // share preview
                MobclickAgent.onEvent(helper.activity, "E060B05");
                // A logged-out user is sent to login instead of the preview, and the sheet still
                // closes below.
                if (helper.redirectToLoginIfNeeded()) {
                    break;
                }

                helper.buildSharePreviewDialog();
                break;

            case 2131099892: // copy
                MobclickAgent.onEvent(helper.activity, "E060B01");
                ClipboardManager copy = (ClipboardManager) helper.activity
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                // The clipboard text is body, one space, then topic.land; a null field appears as
                // "null".
                copy.setText(helper.post.topic.body + " " + helper.post.topic.land);
                Toast.makeText(helper.activity, R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show();
                break;

            case 2131099894: // add to collection
                MobclickAgent.onEvent(helper.activity, "E060B02");
                if (helper.redirectToLoginIfNeeded()) {
                    break;
                }

                LTCollectionModel.staticAddCollectionPost(helper.post.topic, null, null);
                break;

            case 2131099895: // remove from collection
                MobclickAgent.onEvent(helper.activity, "E060B03");
                if (helper.redirectToLoginIfNeeded()) {
                    break;
                }
                LTCollectionModel.staticCancelCollectionPost(helper.post.topic, null, null);
                break;

            case 2131099896: // report
                MobclickAgent.onEvent(helper.activity, "E060B04");
                SocialRequests.sendKind(helper.post.topic.pid, "1", "4");
                break;
        }
        // Runs for every tap, including redirects to login, so the sheet closes after any choice.
        helper.shareEnabled = false;
        dialog.cancel();
    }
}
