/*
 * Animation helpers for views. loadAnimation and playAnimation build a new fade from res/anim on
 * each call. showAnimatedText reuses one static fade-in-out across all calls. The pulse and shrink
 * helpers run 200 ms NineOldAndroids property animators on scale.
 */
package com.zaldarel.lita.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;
import com.zaldarel.lita.R;

public class ViewAnimations {
	
	/**
	 * Loaded with the first caller's Activity, then shared by every TextView passed to
	 * showAnimatedText.
	 */
	private static Animation cachedAnimation;
	
	/**
	 * Loads the fade-in animation resource from res/anim/.
	 * @param context an Activity, Fragment or any other class with Context. Used to get ResourceMgr.
	 * @return Built Animation.
	 */
	public static Animation loadAnimation(Context context) {
		int id = R.anim.fade_in;
		return AnimationUtils.loadAnimation(context, id);
	}
	
	public static void showAnimatedText(Activity activity, TextView textView, String content) {
		if (cachedAnimation==null) {
			cachedAnimation = AnimationUtils.loadAnimation(activity, R.anim.fade_in_out);
		}
		
		// Cancelling and resetting the shared animation makes each call restart the fade from the
		// beginning, even if an earlier one is still running.
		textView.clearAnimation();
		cachedAnimation.cancel();
		cachedAnimation.reset();
		
		textView.setText(content);
		textView.setAnimation(cachedAnimation);
		textView.setVisibility(View.VISIBLE);
		cachedAnimation.start();
	}
	
	public static void playAnimation(Context context, View view) {
		if (view!=null) {
			// A fresh instance per call, so views animated at the same time do not share state.
			Animation newAni = AnimationUtils.loadAnimation(context, R.anim.animation_fade_in_one_shot);
			view.setAnimation(newAni);
			newAni.start();
		}
	}
	
	/**
	 * Scales the view up to 1.1x over 200 ms and leaves it there; alpha stays at 1.
	 */
	public static void pulseView(final View view) {
		ObjectAnimator.ofPropertyValuesHolder(view
								, PropertyValuesHolder.ofFloat("alpha", 1f, 1f, 1f)
								, PropertyValuesHolder.ofFloat("scaleX", 1f, 1.1f, 1.1f)
								, PropertyValuesHolder.ofFloat("scaleY", 1f, 1.1f, 1.1f))
		 .setDuration(200)
		 .start();
	}
	
	/**
	 * Undoes pulseView, bringing scale from 1.1x back to 1.0x in 200 ms.
	 */
	public static void shrinkView(final View view) {
		ObjectAnimator.ofPropertyValuesHolder(view
									, PropertyValuesHolder.ofFloat("alpha", 1f, 1f, 1f)
									, PropertyValuesHolder.ofFloat("scaleX", 1.1f, 1.0f, 1.0f)
									, PropertyValuesHolder.ofFloat("scaleY", 1.1f, 1.0f, 1.0f))
		.setDuration(200)
		.start();
	}

}
