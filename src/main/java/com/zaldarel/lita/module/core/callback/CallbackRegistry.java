/*
 * Process-wide map from an integer event id to a CallbackList; the list is created the first time
 * that id is registered. Notify, deliver and remove calls for an id nobody registered are ignored.
 * The single instance is built on the first getInstance call.
 */
package com.zaldarel.lita.module.core.callback;

import android.os.Handler;
import android.util.SparseArray;

public class CallbackRegistry {

    private final SparseArray<CallbackList> callbacks = new SparseArray<CallbackList>();


    private static CallbackRegistry instance = null;

    public static CallbackRegistry getInstance()
    {
        if(instance == null)
        {
            instance = new CallbackRegistry();
        }
        return instance;
    }

    private CallbackRegistry(){
    }


    public void notifyEmpty(int eventId){
        CallbackList list = callbacks.get(eventId);
        if(list != null)
        {
            // Each handler gets an AsyncResult with null result and exception, carrying only its
            // own token.
            list.deliverEmpty();
        }
    }

    public void removeHandler(int eventId, Handler handler){
        CallbackList list = callbacks.get(eventId);
        if(list != null)
        {
            list.removeHandler(handler);
        }
    }

    public void register(int eventId, Handler handler, int what, Object token) {
        CallbackList list = callbacks.get(eventId);
        if(list == null)
        {
            list = new CallbackList();
            callbacks.put(eventId, list);
        }

        list.addHandler(handler, what, token);
    }

    public void registerDefault(int eventId, Handler handler, Object token){
        // Uses the event id itself as the Message what, so a handler registered for event 115
        // receives msg.what == 115.
        register(eventId, handler, eventId, token);
    }


    public void deliver(int eventId, AsyncResult result){
        CallbackList list = callbacks.get(eventId);
        if(list != null)
        {
            list.deliver(result);
        }
    }
}
