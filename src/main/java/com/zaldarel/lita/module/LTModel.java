/*
 * Base model holding the screen's Activity, an optional Fragment, and a Handler through which it
 * posts results back to the owning LTActivity or LTFragment. It is also a HashMap, so subclasses
 * can store key-value state on it.
 */
package com.zaldarel.lita.module;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;

import java.util.HashMap;

public abstract class LTModel extends HashMap<String, Object>
{
    private static final long serialVersionUID = 1L;

    protected Handler mHandler;
    public Activity mActivity;
    public Fragment mFragment;
    
    public LTModel(){}
    
    public LTModel(Activity activity) {
    	mActivity = activity;
    }
    
    public LTModel(Activity activity, Fragment fragment){
    	this(activity);
    	mFragment = fragment;
    }
    
    public void setHandler(Handler handler){
        mHandler = handler;
    }
    
    public void dispenseMessage(int what, Object obj){
        //override in subclass
    }
    
    public void sendMessage(int what, Object obj){
        
        // Before setHandler or after cannel, messages are silently dropped.
        if(mHandler != null) {
            Message msg = Message.obtain();
            msg.what = what;
            msg.obj = obj;
            mHandler.sendMessage(msg);
        }
    }
    
    public void cannel(){
    	mHandler = null;
    }
}
