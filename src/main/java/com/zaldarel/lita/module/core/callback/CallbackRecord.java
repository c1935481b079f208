/*
 * Pairs a weakly held Handler with a message code and a token, and turns each delivered result
 * into a Message whose obj is an AsyncResult.
 */
package com.zaldarel.lita.module.core.callback;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class CallbackRecord {

    WeakReference handlerRef;
    int what;
    Object token;

    public CallbackRecord(Handler handler, int what, Object token) {
        this.handlerRef = new WeakReference(handler);
        this.what = what;
        this.token = token;
    }

    public Handler getHandler() {
        return handlerRef == null ? null : (Handler) handlerRef.get();
    }

    public void clear() {
        this.handlerRef = null;
        this.token = null;
    }

    void deliver(Object result, Throwable exception) {
        Handler h = getHandler();
        // A collected handler gets nothing; the record clears itself so the owning list's
        // removeCleared can drop it later.
        if (h == null) {
            clear();
        } else {
            Message msg = Message.obtain();
            msg.what = what;
            msg.obj = new AsyncResult(this.token, result, exception);
            h.sendMessage(msg);
        }
    }

}
