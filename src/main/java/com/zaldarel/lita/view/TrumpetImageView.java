/*
 * ImageView that shows a looping frame animation while audio plays and a static image otherwise.
 * Both resource ids come from the view's XML attributes, falling back to skin theme attributes,
 * and start and stop swap the background between them.
 */
package com.zaldarel.lita.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zaldarel.lita.application.LTApplication;
import com.zaldarel.lita.module.core.SkinSettingManager;
import com.zaldarel.lita.R;

public class TrumpetImageView extends ImageView{

	AnimationDrawable animation;
	
	int audioPlayAnim;
	int audioPlayBackground;
	
	public TrumpetImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TrumpetImageView);
		// Attribute index 0 is the animation and index 1 the stopped image; if either is missing,
		// the skin manager's theme value is used.
		setAudioPlayAnim(ta.getResourceId(0, SkinSettingManager.getInstance().resolveThemeAttr(LTApplication.appContext, R.attr.voice_playing)));
		setAudioPlayBackground(ta.getResourceId(1, SkinSettingManager.getInstance().resolveThemeAttr(LTApplication.appContext, R.attr.voice_stop)));
		ta.recycle();
	}

	/**
	 * 开始播放动画
	 */
	public void startPlayAnim(boolean isLeft){
		// Stopping the old drawable first means a repeated call never leaves the previous
		// AnimationDrawable running.
		if(animation != null){
			animation.stop();
		}
		setBackgroundResource(audioPlayAnim);
		animation = (AnimationDrawable) getBackground();
		
		if(animation != null){
			// Loops until stopPlayAnim is called.
			animation.setOneShot(false);
			animation.start();
		}
	}
	
	/**
	 * 中断播放动画
	 */
	public void stopPlayAnim(boolean isLeft){
		if(animation != null){
			animation.stop();
		}
		setBackgroundResource(audioPlayBackground);		
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	public void setAudioPlayAnim(int audioPlayAnim) {
		this.audioPlayAnim = audioPlayAnim;
	}

	public void setAudioPlayBackground(int audioPlayBackground) {
		this.audioPlayBackground = audioPlayBackground;
	}

	
}
