/*
 * On click, hides the view given at construction, which need not be the clicked view, then posts
 * handler messages 10 and 11 at 50 ms and 100 ms.
 */
package com.zaldarel.lita.util;

import android.os.Handler;
import android.view.View;

class HideOnClickListener implements View.OnClickListener {

	final LoginDialogHelper panel;
	final View              view;
	final Handler           handler;

	HideOnClickListener(LoginDialogHelper panel, View v, Handler h) {
		this.panel = panel;
		view = v;
		handler = h;
	}

	@Override
	public void onClick(View v) {
		view.setVisibility(View.GONE);
		handler.sendEmptyMessageDelayed(10, 50);
		handler.sendEmptyMessageDelayed(11, 100);
	}
}
