/*
 * Handles taps on the image and text posting buttons. When the login helper returns false, it
 * opens PostingActivity with a matching post_type extra, logs an analytics event and forwards the
 * tap to the wrapped listener. When the helper returns true, the tap ends there. Taps on any other
 * view go straight to the wrapped listener.
 */
package com.zaldarel.lita.util;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zaldarel.lita.R;
import com.zaldarel.lita.module.posting.PostingActivity;
import com.umeng.analytics.MobclickAgent;

class PostTypeClickListener implements View.OnClickListener {

	final LoginDialogHelper      panel;
	final Activity               activity;
	final View.OnClickListener   listener;

	PostTypeClickListener(LoginDialogHelper panel, Activity activity, View.OnClickListener listener) {
		this.panel = panel;
		this.activity = activity;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.img_btn : {
				if (!panel.promptLoginIfNeeded()) {
					Intent i = new Intent(activity, PostingActivity.class);
					i.putExtra("post_type", "post_image");
					activity.startActivity(i);
					MobclickAgent.onEvent(panel.context, "E030A01");
				} else {
					return;
				}
				break;
			}
			case R.id.txt_btn : {
				if (!panel.promptLoginIfNeeded()) {
					Intent i = new Intent(activity, PostingActivity.class);
					i.putExtra("post_type", "post_text");
					activity.startActivity(i);
					MobclickAgent.onEvent(panel.context, "E030A02");
				} else {
					return;
				}
				break;
			}
			default : {
				break;
			}
		}

		// Reached after a successful launch or for an unknown id; both early returns skip it.
		listener.onClick(v);
	}

}
