/*
 * Animation listener that stops clicks on the host's container while the animation runs, then
 * dismisses the host's dialog when it ends.
 */
package com.zaldarel.lita.util;

import android.view.animation.Animation;

class DismissAnimationListener implements Animation.AnimationListener {
	
	final SelectionAnimationHandler host;
	
	DismissAnimationListener(SelectionAnimationHandler host) {
		this.host = host;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		// Taps on the container are ignored from the first frame onward.
		host.container.setClickable(false);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		host.dialog.dismiss();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		// nothing to do
	}

}
