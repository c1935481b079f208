/*
 * Loads and refreshes the post list for one main-page tab, either the choice tab or the newest
 * tab, using a filter type read from the fragment arguments. Local loading runs through a
 * CallbackTask keyed by mCurrentRefreshTag. Network refresh and load-more requests go through
 * LTApplication.apiClient and are tracked in mLastRequest, so a new request or clear() can cancel
 * the previous one. Per-post changes are handed to background tasks. registObserver must be paired
 * with unregistObserver, because both walk the same eight callback ids with one shared handler.
 */
package com.zaldarel.lita.module.mainpage;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;

import com.android.volley.Request;
import com.zaldarel.lita.application.LTApplication;
import com.zaldarel.lita.database.DatabaseManager;
import com.zaldarel.lita.datatype.MultipleListPackClass;
import com.zaldarel.lita.module.CallbackTask;
import com.zaldarel.lita.module.LTModel;
import com.zaldarel.lita.module.adapter.RowType;
import com.zaldarel.lita.module.core.DataManager;
import com.zaldarel.lita.module.core.callback.CallbackRegistry;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LTChoiceModel extends LTModel {
	/**
	 * Tab 种类: 0 表示精选 1表示最新
	 */
	public int mTabType = 0;
	/**
	 * Starts as the POST_ALL row type's value parsed to an int. The constructor or setFilterType
	 * may replace it, and it is sent as the "type" request parameter.
	 */
	int mFilterType = Integer.valueOf(RowType.POST_ALL.getTypeValue());
	String NO_FOLLOW_TAG = "no_follow_tag";
	String HAVE_NEW_FOLLOW_TAG = "have_new_follow_tag";
	/**
	 * Joins tab and filter into a key such as "1_3" for tab 1 and filter 3. It must be rebuilt
	 * whenever either part changes, as the constructor and setFilterType do, or AsyncInitDate
	 * would compare against a stale key.
	 */
	public String mCurrentRefreshTag = mTabType + "_" + mFilterType;
	List<MultipleListPackClass<?>> mListData;
	public Request<?> mLastRequest;
	public AsyncTask mLastInitTask;
	private Handler mObserverHandler;
	DatabaseManager mDaoManager = DataManager.getInstance().getDatabase();
	/**
	 * Sent as the "topic" parameter. The value "new" also turns on the location parameters in both
	 * request builders.
	 */
	private String mPostInterfaceStr = "post";

	public LTChoiceModel(Activity activity, Fragment fragment) {
		super(activity, fragment);
		// 获取传送的参数,若有的话,则根据来源设置页面类型
		Bundle bundle = fragment.getArguments();
		if (bundle != null) {
			String type = bundle.getString("tab_type");
			// Only the exact value "Newest" selects the newest tab. A missing or different value
			// keeps the choice tab and the "post" topic.
			if (type != null && type.equals("Newest")) {
				mPostInterfaceStr = "new";
				mTabType = 1;
			}
			// Keeps the current filter when the argument is absent.
			mFilterType = bundle.getInt("filter_type", mFilterType);
			mCurrentRefreshTag = mTabType + "_" + mFilterType;
		}
	}

	final void asyncAddReplyNoPost(String pid) {
		new CommentCountTask(this).execute(pid);
	}

	final void asyncDeletePost(String pid) {
		new RemoveTopicItemsTask(this).execute(pid);
	}

	final void asyncUpdateDate(String pid, boolean isPick) {
		new FollowUpdateTask(this, isPick).execute(pid);
	}

	final void asyncUpdatePraiseOpposeDate(String pid, int voteCount) {
		new VoteStateUpdateTask(this, voteCount).execute(pid);
	}

	public void AsyncInitDate(int loadType) {
		// The cast relies on mLastInitTask having been created below as a CallbackTask. A running
		// task is cancelled only when it was started for a different tab/filter key; one with the
		// same key is left running while a new task starts beside it.
		if (mLastInitTask != null) {
			if (!mCurrentRefreshTag.equals(((CallbackTask<?>) mLastInitTask).tag)) {
				mLastInitTask.cancel(true);
			}
		}
		mLastInitTask = new CallbackTask<>(loadType, mCurrentRefreshTag, mHandler,
				new ChoiceModelDataLoader(this)).execute();
	}

	public void cancelReadDataDB() {
		if (mLastInitTask != null) {
			mLastInitTask.cancel(true);
		}
	}

	public void cancelRunningRequest() {
		if (mLastRequest != null) {
			mLastRequest.cancel();
		}
	}

	@Override
	public void clear() {
		// Stops the local load task and the pending network request before the base class clears
		// its state.
		cancelReadDataDB();
		cancelRunningRequest();
		super.clear();
	}

	public void getLoadMoreDate(String time) {
		// Only one list request is tracked, so the previous one is cancelled before mLastRequest
		// is overwritten.
		cancelRunningRequest();
		Map<String, String> params = new HashMap<String, String>();
		params.put("type", String.valueOf(mFilterType));
		// time is the paging cursor for older posts, whereas a refresh sends "0".
		params.put("maxtime", time);
		params.put("order", "ctime");
		params.put("per", "20");
		String[] currentLocInfo = DataManager.getInstance().getLocationHolder().getLocation();
		// The location array holds longitude at index 0 and latitude at index 1. It is sent only
		// for the newest topic and only when a location is known.
		if ("new".equals(mPostInterfaceStr) && currentLocInfo != null) {
			params.put("longitude", currentLocInfo[0]);
			params.put("latitude", currentLocInfo[1]);
		}
		params.put("topic", mPostInterfaceStr);
		// Load-more and refresh use different type tokens and listeners, so their responses are
		// parsed and applied separately.
		Type responseType = new PostListRefreshTypeToken(this).getType();
		mLastRequest = LTApplication.apiClient.requestPostList(params, responseType, new PostListRefreshResponseListener(
				this));
	}

	public void getRefreshDate() {
		cancelRunningRequest();
		Map<String, String> params = new HashMap<String, String>();
		params.put("type", String.valueOf(mFilterType));
		params.put("maxtime", "0");
		params.put("order", "ctime");
		params.put("per", "20");
		// 添加位置信息
		String[] currentLocInfo = DataManager.getInstance().getLocationHolder().getLocation();
		if ("new".equals(mPostInterfaceStr) && currentLocInfo != null) {
			params.put("longitude", currentLocInfo[0]);
			params.put("latitude", currentLocInfo[1]);
		}
		params.put("topic", mPostInterfaceStr);
		Type responseType = new PostListTypeToken(this).getType();
		mLastRequest = LTApplication.apiClient.requestPostList(params, responseType, new PostListResponseListener(this));
	}

	// 注册观察者
	public void registObserver() {
		// Each call creates a new handler, and unregistObserver can remove only the handler stored
		// here.
		mObserverHandler = new ChoiceModelHandler(this);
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
		CallbackRegistry.getInstance().registerDefault(116,
				mObserverHandler, null);
		CallbackRegistry.getInstance().registerDefault(101,
				mObserverHandler, null);
	}

	public void setFilterType(int filterType) {
		mFilterType = filterType;
		// Rebuilds the refresh key so the next AsyncInitDate sees the new filter.
		mCurrentRefreshTag = mTabType + "_" + mFilterType;
	}

	// 反注册观察者
	public void unregistObserver() {
		// Removes exactly the eight ids registered above. An id added to one method needs the same
		// id in the other.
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
			CallbackRegistry.getInstance().removeHandler(116,
					mObserverHandler);
			CallbackRegistry.getInstance().removeHandler(101,
					mObserverHandler);
		}
	}
}
