/*
 * Handler that reacts only to message 100 by showing the rate dialog, gated by the "isRate" launch
 * preference (default true). The preference is set false after showing, so later 100 messages do
 * nothing.
 */
package com.zaldarel.lita.module.mainpage;

import android.os.Handler;
import android.os.Message;

import com.zaldarel.lita.R;

class RateHandler extends Handler {
	final LTMainPageActivity activity;

	RateHandler(final LTMainPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {
		case 100:
			if (activity.launchPrefs.getBoolean(
					"isRate", true)) {
				LTRateDialog ltrateDialog = new LTRateDialog(
						activity.mContext, R.style.dialog_simple);
				ltrateDialog.show();
				ltrateDialog.setCanceledOnTouchOutside(false);
				activity.prefsEditor.putBoolean(
						"isRate", false);
				activity.prefsEditor.commit();
			}
			break;
		}
	}
}
