/*
 * Completes a collect or uncollect request for one topic. On success it posts 256 to the optional
 * handler and sets the optional view's selected state. It also adds or removes the topic pid in
 * DataManager's collection ids, shows a toast and updates topic.isCollection. Finally it saves the
 * ids under "cache_collection_pids" and notifies callbacks with 109 for collect or 110 for
 * uncollect. A response that is not ok shows its message and then takes the same path as a network
 * error.
 */
package com.zaldarel.lita.module.personal;

import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.zaldarel.lita.R;
import com.zaldarel.lita.application.LTApplication;
import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.datatype.bean.Topic;
import com.zaldarel.lita.module.core.DataManager;
import com.zaldarel.lita.module.core.callback.CallbackRegistry;
import com.zaldarel.lita.net.ResponseListener;
import com.zaldarel.lita.util.ObjectFileStore;

final class TopicCollectCallback implements ResponseListener {
    /**
     * True for a collect request and false for an uncollect; it picks the branch in every step
     * below.
     */
    final boolean collected;
    final Handler handler;
    final Topic topic;
    final View view;

    TopicCollectCallback(Handler handler, View view, boolean collected, Topic topic) {
        this.handler = handler;
        this.view = view;
        this.collected = collected;
        this.topic = topic;
    }

    public void onCollectResult(int requestType, RespProtocol<Object> response) {
        if (response.requestOk()) {
            // The handler and the view may be null, and each is used only when set.
            if (this.handler != null) {
                this.handler.sendEmptyMessage(256);
            }
            if (this.view != null) {
                this.view.setSelected(this.collected);
            }
            if (this.collected) {
                DataManager.getInstance().getCollectionPids().add(this.topic.pid);
                Toast.makeText(LTApplication.appContext, R.string.collect_success_text, Toast.LENGTH_SHORT).show();
            } else {
                DataManager.getInstance().getCollectionPids().remove(this.topic.pid);
                Toast.makeText(LTApplication.appContext, R.string.collect_del_success_text, Toast.LENGTH_SHORT).show();
            }
            // Set before the notification so that listeners read the new state.
            this.topic.isCollection = this.collected;
            // The whole id collection is rewritten after each change, so the cache matches memory.
            ObjectFileStore.saveObject(LTApplication.appContext, "cache_collection_pids", DataManager.getInstance().getCollectionPids());
            if (this.topic.isCollection) {
                CallbackRegistry.getInstance().notifyEmpty(109);
            } else {
                CallbackRegistry.getInstance().notifyEmpty(110);
            }
            return;
        }
        // With a null error, the error path skips the stack trace but still posts 2457, clears the
        // view and shows the failure toast.
        response.showMsg(null);
        onRequestError(requestType, null);
    }

    public void onRequestError(int requestType, VolleyError error) {
        if (this.handler != null) {
            this.handler.sendEmptyMessage(2457);
        }
        if (this.view != null) {
            // The view is always deselected on failure, whatever the direction.
            this.view.setSelected(false);
        }
        if (error != null) {
            error.printStackTrace();
        }
        // The failure toast's wording depends on whether the request was a collect or an
        // uncollect.
        if (this.collected) {
            Toast.makeText(LTApplication.appContext, R.string.collect_failed_text, Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(LTApplication.appContext, R.string.collect_del_failed_text, Toast.LENGTH_SHORT).show();
    }

    public void onRequestSuccess(int requestType, Object object) {
        onCollectResult(requestType, (RespProtocol) object);
    }
}
