/*
 * Fragment counterpart of LTActivity. On each attach it creates a Handler, lets the subclass build
 * its model through createModelDelegate, and hands that Handler to the model, so model messages
 * reach dispatchMessage. Pause and resume bracket page analytics by getPageName, and pause also
 * stops video playback.
 */
package com.zaldarel.lita.module;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.zaldarel.lita.media.video.VideoPlayerManager;
import com.umeng.analytics.MobclickAgent;

public abstract class LTFragment<T extends LTModel> extends Fragment implements Handler.Callback, ModelCreator{
    public T model;
    public Handler handler;
    public FragmentActivity activity;

    public String getPageName(){
    	return this.getClass().getName();
    }
	
	@Override  
    public boolean handleMessage(Message msg) {  
        // Messages the subclass does not handle are reported as unhandled by returning false.
        if (!dispatchMessage(msg.what, msg.obj)) {
            switch (msg.what) {
            default:
                return false;
            }
        }  
        return true;  
    }
    
    protected abstract boolean dispatchMessage(int what, Object obj);

    @Override
  	public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a FragmentActivity; any other Activity makes this cast throw.
        this.activity = (FragmentActivity) activity;
        handler = new Handler(this);
        createModelDelegate();
        if(model != null){
            model.setHandler(handler);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
         MobclickAgent.onPageEnd(getPageName());
         VideoPlayerManager.getInstance(activity).stop();
    }

    @Override
    public void onResume() {
        super.onResume();
         MobclickAgent.onPageStart(getPageName());
    }
}
