/*
 * Base activity that pairs a screen with an LTModel and a main-thread Handler. During onCreate it
 * builds the Handler, lets the subclass create mModel through createModelDelegate, and then gives
 * the model that Handler. Messages posted by the model or by sendMessage therefore arrive in
 * handleMessage, which passes them to handleMessageDelegate. The class also applies the default
 * skin theme, reports analytics on create, pause and resume, and stops video playback on pause.
 */
package com.zaldarel.lita.module;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

import com.appsflyer.AppsFlyerLib;
import com.facebook.AppEventsLogger;
import com.zaldarel.lita.R;
import com.zaldarel.lita.media.video.VideoPlayerManager;
import com.zaldarel.lita.module.core.SkinSettingManager;
import com.umeng.analytics.MobclickAgent;

public abstract class LTActivity<T extends LTModel> extends FragmentActivity implements Handler.Callback, ModelCreator{
    public Context mContext;
    
	public T mModel;
    public Handler mHandler;
    

    private ActivityResultListener mOnActivityResultListener;
    
    /**
     * Only one listener is kept: each call replaces the previous one, and passing null removes it.
     */
    public void addOnActivityResultListener(
    		ActivityResultListener listener){
    	mOnActivityResultListener = listener;
    	
    }
    
    public String getPageName(){
    	return this.getClass().getName();
    }
    
    @Override
    public boolean handleMessage(Message msg) {
        return handleMessageDelegate(msg.what, msg.obj);
    }
    abstract protected boolean handleMessageDelegate(int what, Object obj);
    
    protected void onActivityResult(int requestCode, int resultCode,
            Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        if(mOnActivityResultListener != null)
        	mOnActivityResultListener.onActivityResult(requestCode, resultCode, imageReturnedIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        
        AppsFlyerLib.sendTracking(getApplicationContext());
        AppEventsLogger.activateApp(mContext, getString(R.string.facebook_app_id));
        
        // The theme is set here, before subclasses call setContentView after super.onCreate, so
        // their layouts use the current skin.
        setTheme(SkinSettingManager.getInstance().getDefaultSkinResId());
        MobclickAgent.openActivityDurationTrack(false);
        // The Handler is created before createModelDelegate so the model can receive it right
        // after construction.
        mHandler = new Handler(this);
        createModelDelegate();
        
        if(mModel != null){
            mModel.setHandler(mHandler);
        }

    }
    
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        VideoPlayerManager.getInstance(this).stop();
    }

    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Does nothing before onCreate has created the Handler. Otherwise the message is handled later
     * on the Handler's thread, not inline.
     */
    public void sendMessage(int what, Object obj){
        if(mHandler != null) {
            Message msg = Message.obtain();
            msg.what = what;
            msg.obj = obj;
            mHandler.sendMessage(msg);
        }
    }
}
