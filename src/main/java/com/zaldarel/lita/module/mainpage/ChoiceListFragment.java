/*
 * Shows one tab's list of posts, feeding results from the model into the list adapter and
 * remembering scroll and refresh state per refresh tag. The model reports back through
 * dispatchMessage by code: 1 for locally stored posts, 2 for a refresh response, 3 for a load-more
 * page, 2457 for a network error and 4115 for a vote change. The list data lives in listPacks, and
 * each handler rebuilds the adapter from it or appends to both. The last refresh time and the
 * scroll position are kept in activity-private preferences under keys built from
 * model.mCurrentRefreshTag. On destroy, the number of viewed post ids is reported to analytics as
 * a size bucket.
 */
package com.zaldarel.lita.module.mainpage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.etiennelawlor.quickreturn.library.enums.QuickReturnType;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.zaldarel.lita.R;
import com.zaldarel.lita.datatype.MultipleListPackClass;
import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.datatype.item.PostItem;
import com.zaldarel.lita.datatype.listinfo.PostListInfo;
import com.zaldarel.lita.module.LTListFragment;
import com.zaldarel.lita.module.adapter.PostsListAdapter;
import com.zaldarel.lita.module.adapter.RowType;
import com.zaldarel.lita.module.adapter.click.PostItemClickHandler;
import com.zaldarel.lita.module.core.DataManager;
import com.zaldarel.lita.module.core.callback.CallbackRegistry;
import com.zaldarel.lita.util.DateUtils;
import com.zaldarel.lita.util.Logger;
import com.zaldarel.lita.util.PostListMapper;
import com.zaldarel.lita.util.ViewAnimations;
import com.zaldarel.lita.view.navigationbar.TabPageIndicator;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ChoiceListFragment extends LTListFragment<LTChoiceModel> implements
		BackToTopRefreshListener {

	/**
	 * Shows the animated count of new posts after a refresh; onResume hides it again.
	 */
	private TextView countText;

	/**
	 * Pinned indicator parent, moved by the quick-return scroll listener together with the tab
	 * indicator.
	 */
	private View pinnedView;

	/**
	 * Package-visible; saveScrollPosition stores it as the first visible row for the current
	 * refresh tag.
	 */
	int lastPosition;

	/**
	 * Pixel offset of that row from the list top, passed back to setSelectionFromTop on restore.
	 */
	int lastPositionOffset;

	/**
	 * Set in createModelDelegate; holds "time_<tag>", "<tag>_lastposition" and
	 * "<tag>_lastposition_offset".
	 */
	private SharedPreferences prefs;

	/**
	 * A set, so a post id counted twice still adds one to the size reported in onDestroy.
	 */
	Set<String> viewedPostIds;

	public ChoiceListFragment() {
		viewedPostIds = new HashSet<String>();
	}

	/**
	 * Removes only the first refresh-hint row and stops, so the index stays valid after remove.
	 * The return value lets the refresh handler rebind the adapter even when no new posts arrived.
	 */
	private boolean removeRefreshRow(final List<MultipleListPackClass<?>> datas) {
		boolean found = false;
		for (int i = 0; i < datas.size(); i++) {
			MultipleListPackClass<?> pack = datas.get(i);
			if (pack.getRowType() == RowType.POST_REFRESH_POSITION_ROW) {
				datas.remove(i);
				found = true;
				break;
			}
		}
		return found;
	}

	/**
	 * Expects the incoming list newest first. Posts with a ctime later than the current head's
	 * ctime are new; each older one is matched by position to listPacks[i - newCount], and on
	 * equal pid its counts are copied in. Example: head ctime 100, incoming ctimes 120, 110, 100
	 * (pid A), 90 (pid B) gives two new posts, then A is matched to listPacks[0] and B to
	 * listPacks[1]. Matching stops at the first pid mismatch or at the end of listPacks. Returns
	 * null when nothing is new; with an empty listPacks every incoming post is mapped.
	 */
	private List<MultipleListPackClass<?>> filterNewPosts(
			final List<PostItem> models) {
		List<MultipleListPackClass<?>> filterItems = null;
		if (models != null && models.size() != 0) {
			// filter posts with proper ctime
			if (listPacks.size() > 0
					&& listPacks.get(0) instanceof MultipleListPackClass<?>) {

				final String newestCTime = ((PostItem) listPacks.get(0)
						.getItemDate()).topic.ctime;

				List<PostItem> posts = new ArrayList<PostItem>();
				for (int i = 0; i < models.size(); i++) {
					PostItem post = models.get(i);
					if (Long.parseLong(post.topic.ctime) > Long
							.parseLong(newestCTime)) {
						posts.add(post);
					} else {
						if (i - posts.size() >= listPacks.size())
							break;
						PostItem viewedPost = (PostItem) listPacks
								.get(i - posts.size()).getItemDate();
						if (post.topic.pid.equals(viewedPost.topic.pid)) {
							// The user's own vote state is kept while the server's counts replace
							// the local ones.
							int oldVoteState = viewedPost.active_count.mUpOrDownState;
							viewedPost.active_count = post.active_count;
							viewedPost.active_count.mUpOrDownState = oldVoteState;
						} else {
							break;
						}
					}
				}

				if (posts.size() > 0)
					filterItems = PostListMapper.toPostPackList(posts);
			} else
				filterItems =  PostListMapper.toPostPackList(models);

		}
		return filterItems;
	}
	
	/**
	 * Counts only the leading run of incoming posts newer than the current head, e.g. ctimes 120,
	 * 90, 130 against head 100 gives 1. An empty listPacks counts every post.
	 */
	private int countNewPosts(final List<PostItem> models){
		int count = 0;
		if (models != null && models.size() != 0) {
			// filter posts with proper ctime

			if (listPacks.size() > 0
					&& listPacks.get(0) instanceof MultipleListPackClass<?>) {

				String newestCTime = ((PostItem) listPacks.get(0).getItemDate()).topic.ctime;
				
				List<PostItem> posts = new ArrayList<PostItem>();
				for (int i = 0; i < models.size(); i++) {
					PostItem post = models.get(i);
					if (Long.parseLong(post.topic.ctime) > Long
							.parseLong(newestCTime)) {
						count++;
					} else {
						break;
					}
				}

			} else {
				count = models.size();
			}
		}
		return count;
	}

	/**
	 * A null or empty list shows a count of "0".
	 */
	private void updateCountText(
			final List<MultipleListPackClass<?>> newPosts) {
		if (newPosts != null && newPosts.size() != 0) {
			ViewAnimations.showAnimatedText(activity, countText,
					activity.getString(R.string.noticecout,
							String.valueOf(newPosts.size())));
		} else {
			ViewAnimations.showAnimatedText(activity, countText,
					activity.getString(R.string.noticecout,
							"0"));
		}
	}

	/**
	 * Installs the list scroll listener: the tab indicator and the pinned view both act as
	 * quick-return headers shifted by minus quick_return_height. Image loading pauses during
	 * scroll and fling. The parent fragment must be a MainPageTabFragment.
	 */
	private void updateEmptyStatus() {
		TabPageIndicator indicatorBar = ((MainPageTabFragment) this
				.getParentFragment()).getTabIndicator();
		com.etiennelawlor.quickreturn.library.a.a qrHeader = new com.etiennelawlor.quickreturn.library.a.a(
				QuickReturnType.HEADER, indicatorBar,
				-(int) getResources().getDimension(R.dimen.quick_return_height),
				null, 0);
		com.etiennelawlor.quickreturn.library.a.a qrHeader2 = new com.etiennelawlor.quickreturn.library.a.a(
				QuickReturnType.HEADER, pinnedView,
				-(int) getResources().getDimension(R.dimen.quick_return_height),
				null, 0);

		PauseOnScrollListener listener = new PauseOnScrollListener(
				ImageLoader.getInstance(), true, true, new ListScrollListener(
						this, qrHeader, qrHeader2));
		listView.setOnScrollListener(listener);
	}

	/**
	 * Runs only while the save-browsing preference is on (default true). A saved position beyond
	 * the adapter count is ignored, e.g. position 40 with 30 rows leaves the list at the top.
	 */
	private void restoreScrollPosition() {

		Boolean isOpenScroll = DataManager.getInstance().getPreferences()
				.getBoolean("preferences_save_browsing_schedule", true);

		if (isOpenScroll) {
			int position = prefs.getInt(
					model.mCurrentRefreshTag + "_lastposition", 0);
			if (adapter.getCount() > position) {
				lastPositionOffset = prefs.getInt(model.mCurrentRefreshTag
						+ "_lastposition_offset", 0);
				listView.setSelectionFromTop(position, lastPositionOffset);
			}

		}
	}

	/**
	 * Keys carry the refresh tag, so each tab keeps its own position.
	 */
	private void saveScrollPosition() {

		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(model.mCurrentRefreshTag + "_lastposition",
				lastPosition);
		editor.putInt(model.mCurrentRefreshTag + "_lastposition_offset",
				lastPositionOffset).commit();

	}

	@Override
	protected void initData(Bundle savedInstanceState) {

		View headerPlaceholder = activity.getLayoutInflater().inflate(
				R.layout.post_list_item_headerplacehoder, listView, false);
		// The header row is not selectable and is added before the adapter is set.
		listView.addHeaderView(headerPlaceholder, null, false);

		countText = (TextView) getView().findViewById(R.id.countText);
		pinnedView = getView().findViewById(R.id.rl_indicatorParent);

		setListAdapter(new PostsListAdapter(activity, new PostItemClickHandler(
				activity)));

		updateEmptyStatus();
		model.AsyncInitDate(1);
	}

	@Override
	protected boolean dispatchMessage(int what, Object obj) {

		// Once the fragment is detached or not added, spinners are stopped and the message is
		// consumed without touching views. A vote change (4115) still pushes listPacks to the
		// adapter.
		if (activity == null || isDetached() == true || isAdded() == false) {
			stopRefreshing();
			stopLoadingMore();
			if (what == 4115) {
				if (adapter != null) {
					adapter.setItems(listPacks);
				}
			}
			return true;
		}

		boolean isHandled = true;

		switch (what) {
		// locally stored posts loaded
		case 1:
			if (obj != null && ((List<?>) obj).size() != 0) {
				listPacks = (List<MultipleListPackClass<?>>) obj;

				// The last item's ctime becomes the load-more cursor.
				pageTitle = ((PostItem) listPacks.get(listPacks.size() - 1)
						.getItemDate()).topic.ctime;
				adapter.setItems(listPacks);

				// A missing refresh time defaults to now, so isRefreshDue judges a fresh install
				// by the current time.
				long lastTime = prefs.getLong(
						"time_" + model.mCurrentRefreshTag,
						new Date().getTime());
				if (DateUtils
						.isRefreshDue(new Date(lastTime), model.mTabType)) {
					startRefreshing();
				} else {
					restoreScrollPosition();
				}
				listView.setLoadMoreEnable(true);
			} else {
				startRefreshing();
			}
			break;
		// refresh response
		case 2:
			RespProtocol<PostListInfo> respData = (RespProtocol<PostListInfo>) obj;
			if (respData.requestOk()) {
				PostListInfo liteList = respData.data;
				if (liteList != null && liteList.list != null
						&& liteList.list.size() != 0) {
					// Only tab type 0 with existing posts merges. Every other case replaces the
					// list and resets the cursor.
					if (model.mTabType == 0
							&& listPacks != null && listPacks.size() > 0 ) {
						// The hint row goes first, so filterNewPosts compares positions against
						// posts only.
						boolean isRemoved = removeRefreshRow(listPacks);
						List<MultipleListPackClass<?>> newPosts = filterNewPosts(liteList.list);
						if( newPosts != null && newPosts.size() > 0){
							// When every incoming post is new, nothing links them to the old list,
							// so the old list is dropped. Otherwise, e.g. 5 new of 20, the list
							// becomes the 5 new posts, a hint row, then the old posts.
							if(newPosts.size() == liteList.list.size()){
								listPacks = newPosts;
								pageTitle = liteList.info.maxtime;
							} else {
								MultipleListPackClass<String> mlpc = new MultipleListPackClass<String>();
								mlpc.setItemDate(activity.getString(R.string.tab_refresh_hint));
								listPacks.add(0, mlpc);
								listPacks.addAll(0, newPosts);
							}
							adapter.setItems(listPacks);
						} else {
							if( isRemoved){
								adapter.setItems(listPacks);
							}
						}
							
						CallbackRegistry.getInstance().notifyEmpty(108);
						updateCountText(newPosts);
					} else {
						// The count is computed before listPacks is replaced, so it is measured
						// against the old head.
						ViewAnimations.showAnimatedText(activity, countText,
								activity.getString(R.string.noticecout,
										String.valueOf(countNewPosts(liteList.list))));
						listPacks = PostListMapper.toPostPackList(liteList.list);
						adapter.setItems(listPacks);
						pageTitle = liteList.info.maxtime;
					}
					listView.setLoadMoreEnable(liteList.info.haveMore());
				} else {
					listView.setLoadMoreEnable(false);
					ViewAnimations.showAnimatedText(activity, countText,
							activity.getString(R.string.noticecout,
									"0"));
					setEmptyText(R.string.empty_refresh_again);
				}

				// The refresh time is saved after any successful response, even an empty one.
				prefs.edit()
						.putLong("time_" + model.mCurrentRefreshTag,
								new Date().getTime()).commit();
			} else {
				setEmptyText(R.string.empty_refresh_failed);
				respData.showMsg(activity);
			}
			stopRefreshing();
			break;

		// request error
		case 2457:
			setEmptyText(R.string.empty_refresh_failed);
			if (obj != null)
				Logger.logInfo("choice", "" + ((VolleyError) obj).getMessage());
			// Duration 0 is Toast.LENGTH_SHORT.
			Toast.makeText(activity, R.string.msg_network_error, 0).show();
			stopRefreshing();
			stopLoadingMore();
			break;

		// load more response
		case 3:
			respData = (RespProtocol<PostListInfo>) obj;
			List<MultipleListPackClass<?>> curPosts = null;
			if (respData.requestOk()) {
				PostListInfo liteList = respData.data;
				// The page's posts are appended, the last page's too; load-more stays on while
				// the server reports more pages.
				if (liteList != null && liteList.list != null
						&& liteList.list.size() != 0) {
					curPosts = PostListMapper.toPostPackList(liteList.list);
					pageTitle = liteList.info.maxtime;
					listPacks.addAll(curPosts);
					// Both listPacks and the adapter receive the page, so later
					// setItems(listPacks) calls keep it.
					adapter.appendItems(curPosts);
				}
				listView.setLoadMoreEnable(liteList != null && liteList.info.haveMore());
			} else {
				respData.showMsg(activity);
			}
			stopLoadingMore();
			break;

		// vote state of an item changed
		case 4115:
			// Rebinds the same list so changed vote counts redraw.
			adapter.setItems(listPacks);
			break;

		default:
			isHandled = false;
			break;
		}
		return isHandled;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.normal_listview;
	}

	@Override
	public void createModelDelegate() {
		// prefs and model are created here; onCreate and every handler depend on them.
		prefs = activity.getPreferences(Context.MODE_PRIVATE);
		model = new LTChoiceModel(activity, this);
	}

	@SuppressLint("NewApi")
	public void initViews() {
		pinnedView.setTranslationY(0);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		model.registObserver();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		model.clear();
		model.unregistObserver();
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String range ="300+";
		// Buckets run in tens up to 100, in thirties up to 190, then 191-210, 211-250 and 251-300;
		// anything larger stays "300+". Example: 145 ids gives "131-160". The bucket is keyed by
		// refresh tag and the raw size is sent as the value.
		if(viewedPostIds.size() >= 0 && viewedPostIds.size() <= 10){
			range = "0-10";
		} else if(viewedPostIds.size() > 10 && viewedPostIds.size() <= 20){
			range = "11-20";
		} else if(viewedPostIds.size() > 20 && viewedPostIds.size() <= 30){
			range = "21-30";
		} else if(viewedPostIds.size() > 30 && viewedPostIds.size() <= 40){
			range = "31-40";
		} else if(viewedPostIds.size() > 40 && viewedPostIds.size() <= 50){
			range = "41-50";
		} else if(viewedPostIds.size() > 50 && viewedPostIds.size() <= 60){
			range = "51-60";
		} else if(viewedPostIds.size() > 60 && viewedPostIds.size() <= 70){
			range = "61-70";
		} else if(viewedPostIds.size() > 70 && viewedPostIds.size() <= 80){
			range = "71-80";
		} else if(viewedPostIds.size() > 80 && viewedPostIds.size() <= 90){
			range = "81-90";
		} else if(viewedPostIds.size() > 90 && viewedPostIds.size() <= 100){
			range = "91-100";
		} else if(viewedPostIds.size() > 100 && viewedPostIds.size() <= 130){
			range = "101-130";
		} else if(viewedPostIds.size() > 130 && viewedPostIds.size() <= 160){
			range = "131-160";
		} else if(viewedPostIds.size() > 160 && viewedPostIds.size() <= 190){
			range = "161-190";
		} else if(viewedPostIds.size() > 190 && viewedPostIds.size() <= 210){
			range = "191-210";
		} else if(viewedPostIds.size() > 210 && viewedPostIds.size() <= 250){
			range = "211-250";
		} else if(viewedPostIds.size() > 250 &&viewedPostIds.size() <= 300){
			range = "251-300";
		}
		hashMap.put(model.mCurrentRefreshTag, range);
		MobclickAgent.onEventValue(activity, "E880A01", hashMap, viewedPostIds.size());
		Logger.logInfo("destory", model.mCurrentRefreshTag+"___"+viewedPostIds.size());
	}

	@Override
	public void onLoadMore() {
		if (isLoadMoreEnable()) {
			// pageTitle is the cursor set by the last load or refresh.
			model.getLoadMoreDate(pageTitle);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		Boolean isOpenScroll = DataManager.getInstance().getPreferences()
				.getBoolean("preferences_save_browsing_schedule", true);
		if (isOpenScroll) {
			saveScrollPosition();
		}
	}

	@Override
	public void onRefresh() {
		if (isRefreshEnable()) {
			setEmptyText(R.string.empty_loading);
			model.getRefreshDate();
		}
	}

	@Override
	public void onRefreshAndBackToTop() {
		// Ignored while a refresh is already running, so no second request starts.
		if (!swipeRefreshLayout.isRefreshing()) {
			listView.scrollToPosition(0, true);
			startRefreshing();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Hides a count left over from before the pause.
		if (countText != null)
			countText.setVisibility(View.GONE);
	}
}
