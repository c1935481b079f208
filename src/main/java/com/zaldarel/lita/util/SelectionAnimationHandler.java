package com.zaldarel.lita.util;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import java.util.Map;

/**
 * Animates the choices of the post dialog: messages 0 and 1 bring choice 0 and 1 up, messages
 * 10 and 11 take them down; the dialog closes when the last one is down.
 */
class SelectionAnimationHandler extends Handler {

	final View container;
	final Dialog dialog;
	private final Map<Integer, View> views;

	SelectionAnimationHandler(View container, Dialog dialog, Map<Integer, View> views) {
		this.container = container;
		this.dialog = dialog;
		this.views = views;
	}

	@Override
	public void handleMessage(Message msg) {
		boolean show = msg.what < 10;
		int index = show ? msg.what : msg.what - 10;
		View view = views.get(index);
		if (view == null) {
			return;
		}
		Animation animation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_PARENT, show ? 1f : 0f, Animation.RELATIVE_TO_PARENT, show ? 0f : 1f);
		animation.setDuration(200);
		animation.setFillAfter(!show);
		if (!show && index == views.size() - 1) {
			animation.setAnimationListener(new DismissAnimationListener(this));
		}
		view.setVisibility(View.VISIBLE);
		view.startAnimation(animation);
	}
}
