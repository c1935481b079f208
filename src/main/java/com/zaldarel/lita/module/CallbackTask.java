/*
 * Runs a ResultProcessor on an AsyncTask background thread, then posts the result to a Handler as
 * a Message whose what is the task's code, unless the task was cancelled.
 */
package com.zaldarel.lita.module;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

public class CallbackTask <T> extends AsyncTask<Object, Void, T> {
    private Handler handler;
    private ResultProcessor<T> processor;
    public String tag;
    private int what;

    public CallbackTask(int what, Handler handler,
    		ResultProcessor<T> processor){
    	this.what = what;
    	this.handler = handler;
    	this.processor = processor;
    }

    public CallbackTask(int what, String tag, Handler handler,
    		ResultProcessor<T> processor){
    	this.what = what;
    	this.tag = tag;
    	this.handler = handler;
    	this.processor = processor;
    }

    @Override
	protected T doInBackground(Object... params) {
        // The varargs array is passed whole, so process receives an Object[] as its single
        // argument.
        if (!this.isCancelled() && processor != null) {
            return processor.process(params);
        } 
        return null;
	}
	
	@Override
    protected void onPostExecute(T result) {
        // A what of zero or less makes the task fire-and-forget: the result is computed but never
        // posted.
        if (!isCancelled() && what > 0 && handler != null) {
            Message msg = Message.obtain();
            msg.what = what;
            msg.obj = result;
            handler.sendMessage(msg);
        }
	}
}
