/*
 * Fetches the collected-posts list for LTCollectionActivity through the app-wide API client and
 * starts tasks that update single posts. It also offers static helpers that add or remove a post
 * from the collection and fetch every collected post id. List requests ask for pages of 20. The
 * initial load reports back through mHandler as message 1. registObserver attaches one
 * CollectionHandler to six CallbackRegistry codes, and unregistObserver removes the same six, so
 * the two calls must be paired, as the activity does in onCreate and onDestroy.
 */
package com.zaldarel.lita.module.personal;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.android.volley.Request;
import com.zaldarel.lita.application.LTApplication;
import com.zaldarel.lita.datatype.MultipleListPackClass;
import com.zaldarel.lita.datatype.bean.Topic;
import com.zaldarel.lita.module.CallbackTask;
import com.zaldarel.lita.module.LTModel;
import com.zaldarel.lita.module.core.callback.CallbackRegistry;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LTCollectionModel extends LTModel {
    protected String mMaxTime;
    /**
     * Starts as an empty ArrayList rather than null.
     */
    protected List<MultipleListPackClass<?>> mListData = new ArrayList();
    /**
     * The latest load-more request, kept so that a refresh can cancel it before its page gets
     * appended to the freshly replaced list.
     */
    private Request<?> moreRequest;
    /**
     * Created in registObserver. It stays null until then, which is what unregistObserver checks.
     */
    private Handler mObserverHandler;

    public class CollectionPids implements Serializable {
        public List<String> pids;
    }

    public LTCollectionModel(Activity context) {
        super(context);
    }

    /**
     * Each of these four helpers starts a task on one post id, passed as a one-element array, and
     * gives the task this model.
     */
    final void asyncUpdateDate(String pid, boolean praise) {
        new FollowStateTask(this, praise).execute(new String[]{pid});
    }

    final void asyncUpdatePraiseOpposeDate(String pid, int votestatus) {
        new CollectionVoteTask(this, votestatus).execute(new String[]{pid});
    }

    final void asyncAddReplyNoPost(String pid) {
        new CommentCountTask(this).execute(new String[]{pid});
    }

    final void asyncDeletePost(String pid) {
        new RemovePostTask(this).execute(new String[]{pid});
    }

    public void AsyncInitDate() {
        new CallbackTask<>(1, this.mHandler, new CollectionDataLoader(this)).execute();
    }

    public void getLoadMoreDate(String maxTime) {
        // Requests the next page of 20 using the maxtime cursor from the previous response. The
        // request is kept in moreRequest so a refresh can cancel it.
        Map<String, String> params = new HashMap();
        params.put("per", "20");
        params.put("maxtime", maxTime);
        Type type = new CollectionPageType(this).getType();
        this.moreRequest = LTApplication.apiClient.get(params, type, new CollectionMoreCallback(this));
    }

    public void getRefreshDate() {
        // A pending load-more is cancelled first. Unlike load-more, this request sends no maxtime
        // parameter.
        if (this.moreRequest != null) {
            this.moreRequest.cancel();
        }
        Map<String, String> params = new HashMap();
        params.put("per", "20");
        Type type = new CollectionListType(this).getType();
        LTApplication.apiClient.get(params, type, new CollectionListCallback(this));
    }

    public static void collectionPost(Topic topic, boolean add, Handler handler, View view) {
        Map<String, String> params = new HashMap();
        params.put("pid", topic.pid);
        // Action "1" adds the post to the collection and "0" removes it. The callback receives the
        // handler, view, flag and topic to report the outcome.
        params.put("action", add ? "1" : "0");
        Type type = new ObjectResultTypeToken().getType();
        LTApplication.apiClient.post(params, type, new TopicCollectCallback(handler, view, add, topic));
    }

    public static void staticAddCollectionPost(Topic topic, Handler handler, View view) {
        collectionPost(topic, true, handler, view);
    }

    public static void staticCancelCollectionPost(Topic topic, Handler handler, View view) {
        collectionPost(topic, false, handler, view);
    }

    public static void staticGetAllCollectionPids() {
        Type type = new CollectionPidsType().getType();
        // No parameters are sent; the callback handles the full set of collected post ids.
        LTApplication.apiClient.getAll(null, type, new CollectionPidsCallback());
    }

    void registObserver() {
        this.mObserverHandler = new CollectionHandler(this);
        // Six event codes share one handler. Any code added here must also be removed in
        // unregistObserver.
        CallbackRegistry.getInstance().registerDefault(102, this.mObserverHandler, null);
        CallbackRegistry.getInstance().registerDefault(103, this.mObserverHandler, null);
        CallbackRegistry.getInstance().registerDefault(104, this.mObserverHandler, null);
        CallbackRegistry.getInstance().registerDefault(105, this.mObserverHandler, null);
        CallbackRegistry.getInstance().registerDefault(111, this.mObserverHandler, null);
        CallbackRegistry.getInstance().registerDefault(113, this.mObserverHandler, null);
    }

    void unregistObserver() {
        if (this.mObserverHandler != null) {
            CallbackRegistry.getInstance().removeHandler(102, this.mObserverHandler);
            CallbackRegistry.getInstance().removeHandler(103, this.mObserverHandler);
            CallbackRegistry.getInstance().removeHandler(104, this.mObserverHandler);
            CallbackRegistry.getInstance().removeHandler(105, this.mObserverHandler);
            CallbackRegistry.getInstance().removeHandler(111, this.mObserverHandler);
            CallbackRegistry.getInstance().removeHandler(113, this.mObserverHandler);
        }
    }
}
