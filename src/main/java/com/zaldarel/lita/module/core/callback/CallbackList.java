/*
 * Keeps the handlers subscribed to one event and sends each result to all of them as messages.
 * Records hold their handlers weakly. A record whose handler is removed or collected is only
 * marked cleared, and removeCleared, which addRecord also runs first, drops it later.
 */
package com.zaldarel.lita.module.core.callback;

import android.os.Handler;

import java.util.ArrayList;

public class CallbackList {

    ArrayList records = new ArrayList();

    public CallbackList() {
    }

    public synchronized void addHandler(Handler handler, int what, Object token) {
        addRecord(new CallbackRecord(handler, what, token));
    }

    public synchronized void removeHandler(Handler handler) {
        int size = records.size();
        for (int i = 0; i < size; i++) {
            CallbackRecord record = (CallbackRecord) records.get(i);
            Handler recordHandler = record.getHandler();
            // Records whose handler was already collected are cleared here too, so one call prunes
            // both the given handler and dead entries.
            if (recordHandler == null || recordHandler == handler) {
                record.clear();
            }
        }
        removeCleared();
    }

    public synchronized void removeCleared() {
        // Walks backwards so removing index i doesn't shift the entries still to be checked.
        for (int i = records.size() - 1; i >= 0; i--) {
            if (((CallbackRecord) records.get(i)).handlerRef == null) {
                records.remove(i);
            }
        }
    }

    public void deliver(AsyncResult asyncResult){
        deliverToAll(asyncResult.result, asyncResult.exception);
    }

    public synchronized void addRecord(CallbackRecord record) {
        removeCleared();
        records.add(record);
    }

    private synchronized void deliverToAll(Object result, Throwable exception) {
        int size = records.size();
        for (int i = 0; i < size; i++) {
            ((CallbackRecord) records.get(i)).deliver(result, exception);
        }
    }

    public void deliverEmpty(){
        deliverToAll(null, null);
    }
}
