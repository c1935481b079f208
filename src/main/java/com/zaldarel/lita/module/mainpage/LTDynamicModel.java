/*
 * Backs the dynamic page list. Initial data comes from a local cache source through a
 * CallbackTask, and the first page and later pages are requested from apiClient at 20 items per
 * page. Load-more requests are kept in mLastRequest so clear() can cancel them, and per-post
 * changes are applied by background tasks. registObserver and unregistObserver share one handler
 * over the same six callback ids.
 */
package com.zaldarel.lita.module.mainpage;

import android.app.Activity;
import android.os.Handler;
import android.support.v4.app.Fragment;

import com.android.volley.Request;
import com.zaldarel.lita.application.LTApplication;
import com.zaldarel.lita.datatype.MultipleListPackClass;
import com.zaldarel.lita.module.CallbackTask;
import com.zaldarel.lita.module.LTModel;
import com.zaldarel.lita.module.core.callback.CallbackRegistry;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LTDynamicModel extends LTModel {
	public static String mChachePrefix = "my_dynamic_page";
	List<MultipleListPackClass<?>> mListData;
	private Handler mObserverHandler;
	public Request<?> mLastRequest;

	public LTDynamicModel(Activity activity, Fragment fragmen) {
		super(activity, fragmen);
	}

	final void asyncAddReplyNoPost(String pid) {
		new CommentCountUpdateTask(this).execute(pid);

	}

	final void asyncDeletePost(String pid) {
		new RemoveItemsTask(this).execute(pid);

	}

	// 后台处理UI更新
	final void asyncUpdateDate(String data, boolean isPick) {
		new FollowStateUpdateTask(this, isPick).execute(data);
	}

	final void asyncUpdatePraiseOpposeDate(String data, int voteCount) {
		new VoteUpdateTask(this, voteCount).execute(data);
	}

	public void AsyncInitDate() {
		// Each call starts a new task with load type 1 and no refresh tag; nothing keeps or
		// cancels an earlier one.
		new CallbackTask<>(1, mHandler, new LocalCacheDataSource(this)).execute();
	}

	public void cancelLoadMoreRequest() {
		if (mLastRequest != null) {
			mLastRequest.cancel();
		}
	}

	@Override
	public void clear() {
		// Base state is cleared first, then any pending load-more request is cancelled.
		super.clear();
		cancelLoadMoreRequest();
	}

	public void getLoadMoreDate(String time) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("per", "20");
		// time is the cursor for the next older page; the first-page request omits maxtime.
		params.put("maxtime", time);
		Type responseType = new CachedResponseType(this).getType();
		// An earlier load-more request is not cancelled before this reference is replaced.
		mLastRequest = LTApplication.apiClient.requestDynamicList(params, responseType, new MorePageCallback(
				this));
	}

	public void getRefreshDate() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("per", "20");
		Type responseType = new DynamicResponseType(this).getType();
		// The first-page request is not stored in mLastRequest, so cancelLoadMoreRequest and clear
		// cannot cancel it.
		LTApplication.apiClient.requestDynamicList(params, responseType, new FirstPageCallback(this));
	}

	// 注册观察者
	public void registObserver() {
		// Registers six ids, not the eight used by the choice model. unregistObserver must remove
		// the same set.
		mObserverHandler = new DynamicMessageHandler(this);
		CallbackRegistry.getInstance().registerDefault(102,
				mObserverHandler, null);
		CallbackRegistry.getInstance().registerDefault(103, mObserverHandler,
				null);
		CallbackRegistry.getInstance().registerDefault(104, mObserverHandler,
				null);
		CallbackRegistry.getInstance().registerDefault(105,
				mObserverHandler, null);
		CallbackRegistry.getInstance().registerDefault(111,
				mObserverHandler, null);
		CallbackRegistry.getInstance().registerDefault(113, mObserverHandler,
				null);

	}
	
	// 反注册观察者
	public void unregistObserver() {
		if (null != mObserverHandler) {
			CallbackRegistry.getInstance()
					.removeHandler(102, mObserverHandler);
			CallbackRegistry.getInstance().removeHandler(103, mObserverHandler);
			CallbackRegistry.getInstance()
					.removeHandler(104, mObserverHandler);
			CallbackRegistry.getInstance().removeHandler(105,
					mObserverHandler);
			CallbackRegistry.getInstance().removeHandler(111,
					mObserverHandler);
			CallbackRegistry.getInstance().removeHandler(113, mObserverHandler);
		}
	}

}
