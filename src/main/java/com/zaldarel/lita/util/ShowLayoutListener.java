/*
 * When the dialog shows, works out a spacing once and stores it in panel.mode. It then applies
 * that spacing as a margin on each view after index 0 and gives every view the same click
 * listener. Finally it posts handler messages 0 and 1 at 50 ms and 100 ms. Views are looked up in
 * the map by index, from 0 up to ids.length minus 1.
 */
package com.zaldarel.lita.util;

import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.Map;

class ShowLayoutListener implements DialogInterface.OnShowListener {

	final LoginDialogHelper     panel;
	final Map<Integer, View>    views;
	final View.OnClickListener  listener;
	final int                   ids[];
	final Handler               handler;

	ShowLayoutListener(LoginDialogHelper panel, Map<Integer, View> views, View.OnClickListener listener, int[] ids, Handler h) {
		this.panel = panel;
		this.views = views;
		this.listener = listener;
		this.ids = ids;
		handler = h;
	}

	@Override
	public void onShow(DialogInterface d) {
		if (panel.mode==0) {
			// spacing that spreads two views evenly across the screen width
			int w = views.get(0).getWidth();
			// Example: a screen 1080 wide and a view 300 wide give (1080-600)/3 = 160. The value
			// is computed only while mode is 0, so later shows reuse it.
			panel.mode = (panel.screenWidth-w*2)/3;
		}

		views.get(0).setOnClickListener(listener);
		for (int i=1; i<ids.length; i++) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)views.get(i).getLayoutParams();
			// Index 2 gets the spacing as a top margin; every other index gets it as a left
			// margin.
			if (i==2) {
				params.topMargin = panel.mode;
			} else {
				params.leftMargin = panel.mode;
			}
			views.get(i).setLayoutParams(params);
			views.get(i).setOnClickListener(listener);
		}
		handler.sendEmptyMessageDelayed(0, 50);
		handler.sendEmptyMessageDelayed(1, 100);
	}

}
