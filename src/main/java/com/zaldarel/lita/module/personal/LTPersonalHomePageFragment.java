/*
 * Shows a user's profile: a header with background, avatar, name, introduction, follow button and
 * a tab bar of counts, above one list that holds either the user's posts or their comments.
 * LTPersonalHomePageModel does the loading, and its results come back as numbered messages to
 * dispatchMessage. A refresh runs in two phases: header detail (message 4), then the first page
 * (message 2). Later pages (message 3) use a per-tab max-time cursor. Per-tab maps keep each tab's
 * list, load-more flag, cursor and pending-first-load flag, so switching between the posts and
 * comments tabs restores its state. On the viewer's own profile, local pending posts are merged
 * into the posts list and counts are patched locally.
 */
package com.zaldarel.lita.module.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.zaldarel.lita.R;
import com.zaldarel.lita.datatype.MultipleListPackClass;
import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.datatype.bean.PersonalDetail;
import com.zaldarel.lita.datatype.bean.User;
import com.zaldarel.lita.datatype.item.FollowingItem;
import com.zaldarel.lita.datatype.item.PostForwardItem;
import com.zaldarel.lita.datatype.item.PostItem;
import com.zaldarel.lita.datatype.listinfo.PostAndForwardListInfo;
import com.zaldarel.lita.datatype.listinfo.PostPersonalCommentListInfo;
import com.zaldarel.lita.media.video.VideoPlayerManager;
import com.zaldarel.lita.module.LTListFragment;
import com.zaldarel.lita.module.SwipeBackTouchListener;
import com.zaldarel.lita.module.adapter.PostsListAdapter;
import com.zaldarel.lita.module.core.DataManager;
import com.zaldarel.lita.module.core.callback.AsyncResult;
import com.zaldarel.lita.module.login.LTLoginActivity;
import com.zaldarel.lita.module.mainpage.BackToTopRefreshListener;
import com.zaldarel.lita.module.mainpage.LTMainPageActivity;
import com.zaldarel.lita.module.posting.ImageSelectActivity;
import com.zaldarel.lita.module.posting.LTPhotoViewActivity;
import com.zaldarel.lita.util.DialogUtils;
import com.zaldarel.lita.util.ImageDisplayer;
import com.zaldarel.lita.util.ImageOptions;
import com.zaldarel.lita.util.Logger;
import com.zaldarel.lita.util.PostListMapper;
import com.zaldarel.lita.util.ScreenUtils;
import com.zaldarel.lita.view.navigationbar.LTPersonalNavigation;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Receives clicks from the header buttons and from the background-image options dialog, and can be
 * asked by its host to scroll back to the top and refresh.
 */
public class LTPersonalHomePageFragment extends LTListFragment<LTPersonalHomePageModel> implements View.OnClickListener, BackToTopRefreshListener
{
	/**
	 * Uid of the profile being shown. It comes from the "visit_uid" argument, falls back to the
	 * logged-in user's uid when that argument is empty, and then to the activity's "visit_uid"
	 * extra.
	 */
	private String visitUid;
	private ImageView bgImageView;
	private ImageView avatarView;
	private TextView nameView;
	private ImageButton followButton;
	private TextView introView;
	LTPersonalNavigation navigation;
	TextView topicCountView;
	/**
	 * True when visitUid equals the uid of the logged-in user's detail held by DataManager. That
	 * enables pending posts, the settings and collection buttons, background changes and local
	 * count updates.
	 */
	public boolean isSelfProfile;
	/**
	 * Detail drawn in the header. For the own profile it starts as the shared logged-in detail.
	 * For another user it is built from a User passed as "visit_data", or stays null until the
	 * header response arrives.
	 */
	PersonalDetail personalDetail;

	/**
	 * Same values as the message codes 4 and 5 that dispatchMessage handles for full header and
	 * fans-only header responses.
	 */
	private final int headerRequestType = 4;
	private final int fansRequestType = 5;

	/**
	 * Saved list per navigation type (0 posts, 1 comments). switchNavigation stores a snapshot
	 * here when leaving a tab; message 1 replaces the whole map with cached lists.
	 */
	Map<Integer, List<MultipleListPackClass<?>>> pagesByType = new HashMap<Integer, List<MultipleListPackClass<?>>>();
	/**
	 * Per navigation type: true until that type's first page has arrived. onCreate seeds types 0
	 * and 1 with true; message 2 sets the current type to false. switchNavigation reads it to
	 * decide whether to show loading and start refreshing.
	 */
	private Map<Integer, Boolean> headerLoadedByType = new HashMap<Integer, Boolean>();
	/**
	 * Whether load-more should be re-enabled when switching back to a type; missing counts as
	 * false.
	 */
	private Map<Integer, Boolean> haveMoreByType = new HashMap<Integer, Boolean>();
	/**
	 * Paging cursor per type, handed to getLoadMoreDate. It is taken from a response's maxtime or,
	 * for cached lists, from the ctime of the last cached item.
	 */
	private Map<Integer, String> maxTimeByType = new HashMap<Integer, String>();

	/**
	 * Local pending posts of the own profile, queried from the model and merged into the posts
	 * list. Message 100 uses this exact list to remove the old entries from listPacks.
	 */
	List<MultipleListPackClass<?>> falseWritingList = new ArrayList<>();

	/**
	 * Chooses the refresh phase: false means onRefresh requests the header first. Message 4 sets
	 * it to true and calls onRefresh again. Message 2 resets it to false, so every refresh cycle
	 * re-fetches the header.
	 */
	private boolean headerLoaded;
	/**
	 * Allows one automatic jump to the comments tab on the first header response; it is cleared
	 * only when that jump happens.
	 */
	private boolean firstLoad = true;

	/**
	 * Counts entries whose post_status is nonzero; statuses [0, 2, 1] give 2. Every entry must
	 * wrap a PostItem, or the cast throws.
	 */
	private int countDrafts(List<MultipleListPackClass<?>> drafts)
	{
		int countDrafts = 0;
		for (MultipleListPackClass<?> item : drafts)
		{
			countDrafts = ((PostItem)item.getItemDate()).post_status == 0 ? countDrafts : countDrafts + 1;
		}
		return countDrafts;
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.lt_list;
	}

	@Override
	public void createModelDelegate()
	{
		model = new LTPersonalHomePageModel(activity, this);
	}

	public Map<Integer, List<MultipleListPackClass<?>>> getPagesByType()
	{
		return this.pagesByType;
	}

	public PersonalDetail getPersonalDetail()
	{
		return this.personalDetail;
	}

	/**
	 * Returns true after showing a toast and opening the login screen when no logged-in detail
	 * exists, so callers can stop. Returns false when logged in.
	 */
	public boolean checkLoginAndRedirect()
	{
		PersonalDetail pd = DataManager.getInstance().getPersonalDetailManager().getPersonalDetail();
		if ((pd == null) || (!pd.isLogin()))
		{
			Toast.makeText(activity, R.string.error_pls_login_first, 0).show();
			Intent intent = new Intent(activity, LTLoginActivity.class);
			intent.putExtra("intent_type", "back_in_the");
			activity.startActivity(intent);
			return true;
		}
		return false;
	}

	/**
	 * Applies a follow or unfollow locally without a reload. On the own profile it moves the
	 * follow count. On another profile it moves that user's fans count, but only when uid is the
	 * visited user.
	 */
	public void updateFollowCount(String uid, boolean isIncreaseCount)
	{
		int d = 1;
		if ((this.navigation != null) && (this.personalDetail != null))
		{
			if (this.isSelfProfile)
			{
				// An empty count is read as 0, and a decrease never goes below 0. For example, "3"
				// decreased gives "2", while "0" decreased keeps d at 0 and stays "0".
				int current = !TextUtils.isEmpty(this.personalDetail.follow_count) ? Integer.valueOf(this.personalDetail.follow_count).intValue() : 0;
				if (!isIncreaseCount)
					d = current == 0 ? 0 : -1;
				current += d;
				this.personalDetail.follow_count = String.valueOf(current);
				this.navigation.setTabText(activity.getString(R.string.personal_follow),
						this.personalDetail.follow_count);
			}
			else
			{
				if (uid.equals(this.visitUid))
				{
					int current = !TextUtils.isEmpty(this.personalDetail.fans_count) ? Integer
							.valueOf(this.personalDetail.fans_count).intValue() : 0;
					if (!isIncreaseCount)
						d = current == 0 ? 0 : -1;
					current += d;
					this.personalDetail.fans_count = String.valueOf(current);
					this.navigation.setTabText(activity.getString(R.string.personal_fans),
							this.personalDetail.fans_count);
				}
			}
		}
	}

	/**
	 * Handles the model's result codes and local events. It returns true for every listed code and
	 * false for any other.
	 */
	@Override
	protected boolean dispatchMessage(int what, Object msg)
	{
		boolean ret = true;
		switch (what)
		{
		case 1:
			// cached lists per navigation type
			this.pagesByType = (HashMap)msg;
			// List cached for the tab currently shown. The cursor logic below then picks the type
			// whose last item supplies maxTimeByType.
			List cachedList = this.pagesByType.get(Integer.valueOf(this.model.mCurrentNavigationType));
			if (this.model.mCurrentNavigationType == 0)
			{
				if ((cachedList != null) && (cachedList.size() > 0))
				{
					MultipleListPackClass lastPack = (MultipleListPackClass)cachedList.get(cachedList.size() - 1);
					// The posts list mixes forwards and original posts, so the last item's ctime
					// sits at topic.topic.ctime for a forward and at topic.ctime for a post.
					if (lastPack.getItemDate() instanceof PostForwardItem)
						this.maxTimeByType.put(Integer.valueOf(this.model.mCurrentNavigationType), ((PostForwardItem)lastPack.getItemDate()).topic.topic.ctime);
					else
						this.maxTimeByType.put(Integer.valueOf(this.model.mCurrentNavigationType), ((PostItem)lastPack.getItemDate()).topic.ctime);
				}
			}
			else
			{
				// On any non-posts tab, the cursor is rebuilt from the comments list (type 1),
				// whatever the current type is.
				List commentList = this.pagesByType.get(Integer.valueOf(1));
				if ((commentList != null) && (commentList.size() > 0))
				{
					MultipleListPackClass lastComment = (MultipleListPackClass)commentList.get(commentList.size() - 1);
					this.maxTimeByType.put(Integer.valueOf(1), ((PostPersonalCommentListInfo.PostPersonalCommentItem)lastComment.getItemDate()).topic.topic.ctime);
				}
			}
			// Cached data has no paging info, so load-more is turned on. The next page request
			// then finds out whether more exist.
			if ((cachedList != null) && (cachedList.size() > 0))
			{
				this.listPacks = this.model.mergeFalseWritingDate(true, cachedList, this.falseWritingList);
				this.adapter.setItems(this.listPacks);
				this.haveMoreByType.put(Integer.valueOf(this.model.mCurrentNavigationType), Boolean.valueOf(true));
				this.listView.setLoadMoreEnable(true);
			}
			break;
		case 4:
			// header info; loads the first page once it arrived
			RespProtocol resDetailInfo = (RespProtocol)msg;
			boolean err = false;
			if (resDetailInfo.requestOk())
			{
				// With forceUpdate false, the header is redrawn only when the new detail differs
				// from the one held.
				updateDetail((PersonalDetail)resDetailInfo.data, false);
				if (resDetailInfo.data != null)
				{
					// A profile with "0" posts but a comment_count other than "0" opens on the
					// comments tab. This happens only on the first header response, and only while
					// no list items exist yet.
					if ((firstLoad) && (this.listPacks.size() == 0) && ("0".equals(((PersonalDetail)resDetailInfo.data).post_count)) && (!"0".equals(((PersonalDetail)resDetailInfo.data).comment_count)))
					{
						selectNavigationTab(1);
						firstLoad = false;
					}
					// Second phase: with headerLoaded set, the onRefresh call below requests the
					// list page instead of the header again.
					headerLoaded = true;
					onRefresh();
				}
				else
				{
					Logger.logError("devtag", "data对象为null");
					err = true;
				}
			}
			else
			{
				resDetailInfo.showMsg(activity);
				err = true;
			}
			// Both a failed request and a response without data end the refresh with the failure
			// text in the empty view.
			if (err)
			{
				showLoadState(PersonalLoadState.FAIL);
				stopRefreshing();
			}
			break;
		case 5:
			// Fans-only header refresh, requested from message 106; it updates the header without
			// touching the list or the refresh state.
			RespProtocol resDetailFansInfo = (RespProtocol)msg;
			if (resDetailFansInfo.requestOk())
				updateDetail((PersonalDetail)resDetailFansInfo.data, false);
			break;
		case 2:
			// first page of the current navigation type
			RespProtocol resFriendInfo = (RespProtocol)msg;
			if (resFriendInfo.requestOk())
			{
				// The response is applied only when its data type matches the current tab. Any
				// other result disables load-more for that tab and leaves the list as it was.
				if ((this.model.mCurrentNavigationType == 0) && (resFriendInfo.data != null) && ((resFriendInfo.data instanceof PostAndForwardListInfo)))
				{
					PostAndForwardListInfo info = (PostAndForwardListInfo)resFriendInfo.data;
					// Only the posts tab merges local pending posts into the fresh first page.
					this.listPacks = this.model.mergeFalseWritingDate(false, PostListMapper.toPostAndForwardPackList(info.list), this.falseWritingList);
					this.adapter.setItems(this.listPacks);
					this.haveMoreByType.put(Integer.valueOf(this.model.mCurrentNavigationType), Boolean.valueOf(info.info.haveMore()));
					this.maxTimeByType.put(Integer.valueOf(this.model.mCurrentNavigationType), info.info.maxtime);
					this.listView.setLoadMoreEnable(info.info.haveMore());
				}
				else if ((this.model.mCurrentNavigationType == 1) && (resFriendInfo.data != null) && ((resFriendInfo.data instanceof PostPersonalCommentListInfo)))
				{
					PostPersonalCommentListInfo info = (PostPersonalCommentListInfo)resFriendInfo.data;
					this.listPacks = PostListMapper.toPersonalCommentPackList(info.list);
					this.adapter.setItems(this.listPacks);
					this.haveMoreByType.put(Integer.valueOf(this.model.mCurrentNavigationType), Boolean.valueOf(info.info.haveMore()));
					this.maxTimeByType.put(Integer.valueOf(this.model.mCurrentNavigationType), info.info.maxtime);
					this.listView.setLoadMoreEnable(info.info.haveMore());
				}
				else
				{
					this.haveMoreByType.put(Integer.valueOf(this.model.mCurrentNavigationType), Boolean.valueOf(false));
					this.listView.setLoadMoreEnable(false);
				}

				// Marks the tab's first page as loaded, so a later switch back to it no longer
				// starts a refresh on its own.
				this.headerLoadedByType.put(Integer.valueOf(this.model.mCurrentNavigationType), Boolean.valueOf(false));
				// On another user's profile, pull-to-refresh is switched off once a tab's first
				// page has loaded.
				if (!this.isSelfProfile)
					this.swipeRefreshLayout.setEnabled(false);
				showLoadState(PersonalLoadState.NOTING);
				// Resets the two-phase refresh, so the next refresh starts again with the header.
				this.headerLoaded = false;
			}
			else
			{
				resFriendInfo.showMsg(activity);
				showLoadState(PersonalLoadState.FAIL);
			}
			stopRefreshing();
			break;
		case 3:
			// next page of the current navigation type
			RespProtocol resFriendMoreInfo = (RespProtocol)msg;
			if (resFriendMoreInfo.requestOk())
			{
				boolean noMore = false;
				// An empty page, or data that doesn't match the tab, ends paging for the tab.
				if ((this.model.mCurrentNavigationType == 0) && (resFriendMoreInfo.data != null) && ((resFriendMoreInfo.data instanceof PostAndForwardListInfo)))
				{
					PostAndForwardListInfo info = (PostAndForwardListInfo)resFriendMoreInfo.data;
					if ((info.list == null) || (info.list.size() == 0))
					{
						noMore = true;
					}
					else
					{
						List temp = PostListMapper.toPostAndForwardPackList(info.list);
						this.listPacks.addAll(temp);
						this.adapter.appendItems(temp);
						// The stored flag also requires a full page of 20 items. For example, the
						// server may report more while only 12 items came, so 12 ≠ 20 stores
						// false; the list view itself follows the server flag alone.
						this.haveMoreByType.put(Integer.valueOf(this.model.mCurrentNavigationType), Boolean.valueOf((info.info
								.haveMore()) && (temp.size() == Integer.valueOf("20").intValue())));
						this.maxTimeByType.put(Integer.valueOf(this.model.mCurrentNavigationType), info.info.maxtime);
						this.listView.setLoadMoreEnable(info.info.haveMore());
					}
				}
				else if ((this.model.mCurrentNavigationType == 1) && (resFriendMoreInfo.data != null) && ((resFriendMoreInfo.data instanceof PostPersonalCommentListInfo)))
				{
					PostPersonalCommentListInfo info = (PostPersonalCommentListInfo)resFriendMoreInfo.data;
					if ((info.list == null) || (info.list.length == 0))
					{
						noMore = true;
					}
					else
					{
						List temp = PostListMapper.toPersonalCommentPackList(info.list);
						this.listPacks.addAll(temp);
						this.adapter.appendItems(temp);
						this.haveMoreByType.put(Integer.valueOf(this.model.mCurrentNavigationType), Boolean.valueOf((info.info
								.haveMore()) && (temp.size() == Integer.valueOf("20").intValue())));
						this.maxTimeByType.put(Integer.valueOf(this.model.mCurrentNavigationType), info.info.maxtime);
						this.listView.setLoadMoreEnable(info.info.haveMore());
					}
				}
				else
				{
					noMore = true;
				}
				if (noMore)
				{
					this.haveMoreByType.put(Integer.valueOf(this.model.mCurrentNavigationType), Boolean.valueOf(false));
					this.listView.setLoadMoreEnable(false);
				}
			}
			else
			{
				resFriendMoreInfo.showMsg(activity);
			}
			stopLoadingMore();
			break;
		case 4113:
			// two comma-separated ids handed to the delete task
			String[] deleteArgs = ((String)msg).split(",");
			// The message must hold uid and post id separated by a comma, as in "uid,pid"; both
			// parts go to the delete task.
			loadAsync(deleteArgs[0], deleteArgs[1]);
			break;
		case 4114:
			Toast.makeText(activity, R.string.msg_post_delete_failed, Toast.LENGTH_SHORT).show();
			break;
		case 257:
			// uploaded background image
			String bgPath=(String)msg;
			// Keeps the new background in personalDetail so later redraws show it. personalDetail
			// must be non-null here.
			this.personalDetail.profile_bgimg=bgPath;
			ImageLoader.getInstance().displayImage(this.personalDetail.profile_bgimg,
					new ImageViewAware(bgImageView, false),
                    ImageOptions.getPlainOptions());
			break;
		// No network: both the refresh and load-more indicators are stopped, and the failure text
		// is shown.
		case 2457:
			showLoadState(PersonalLoadState.FAIL);
			Toast.makeText(activity, R.string.toast_no_network, Toast.LENGTH_SHORT).show();
			stopRefreshing();
			stopLoadingMore();
			break;
		case 100:
			// pending local posts reloaded
			if (this.isSelfProfile)
			{
				int oldDrafts = 0;
				if (this.model.mCurrentNavigationType != 0)
				{
					switchNavigation(0);
					selectNavigationTab(0);
				}
				List drafts = new ArrayList();
				this.model.queryFalseWritingDate(drafts);
				oldDrafts = countDrafts(this.falseWritingList);
				// Must run before falseWritingList is replaced, because removeAll matches the old
				// pending objects.
				this.listPacks.removeAll(this.falseWritingList);
				this.falseWritingList = drafts;

				int drafts_new = countDrafts(this.falseWritingList);
				this.listPacks.addAll(0, drafts);
				this.adapter.setItems(this.listPacks);
				this.adapter.notifyDataSetChanged();

				// A refresh is posted only when the number of nonzero-status pending posts grew;
				// for example, 1 old and 2 new posts the runnable, while 2 and 2 does not.
				if (drafts_new > oldDrafts)
					this.listView.post(new PersonalRefreshRunnable(this));
			}
			break;
		case 112:
			// own post count increased by one
			if (!this.isSelfProfile)
				break;
			// An empty or non-numeric post_count counts as 0, so it becomes "1"; "7" becomes "8".
			int current = 0;
			if (!TextUtils.isEmpty(this.personalDetail.post_count))
			{
				try
				{
					current = Integer.valueOf(this.personalDetail.post_count).intValue();
				}
				catch (NumberFormatException e)
				{
					e.printStackTrace();
				}
			}
			this.personalDetail.post_count = String.valueOf(++current);
			this.navigation.setTabText(activity.getString(R.string.personal_post), this.personalDetail.post_count);

			// Writes the updated detail back, so other screens reading DataManager see the new
			// post count.
			DataManager.getInstance().getPersonalDetailManager().setPersonalDetail(this.personalDetail);
			break;
		case 106:
			// fans count changed
			if ((!this.isSelfProfile) || (this.navigation == null))
				break;
			// On your own profile the fans tab always shows the count from
			// your own detail, which this profile holds.
			this.navigation.setTabText(activity.getString(R.string.personal_fans),
					this.personalDetail.fans_count);

			// A non-null AsyncResult additionally triggers a fans-only header request (message 5),
			// unless a refresh is already running and will reload the header anyway.
			if ((msg != null) && ((msg instanceof AsyncResult)) && (((AsyncResult)msg).result != null) && (!this.swipeRefreshLayout.isRefreshing()))
				this.model.getHeaderDate(5);
			break;
		default:
			ret = false;
		}

		return ret;
	}

	/**
	 * Draws a detail into the header and tabs. A null detail or one with an empty uid is ignored.
	 * Unless forceUpdate is set, an equal detail causes no redraw.
	 */
	private void updateDetail(PersonalDetail detailInfo, boolean forceUpdate)
	{
		if ((detailInfo == null) || (TextUtils.isEmpty(detailInfo.uid)))
			return;
		detailInfo.setPlatform(detailInfo.getPlatform());
		if ((forceUpdate) || (!detailInfo.equals(this.personalDetail)))
		{
			this.personalDetail = detailInfo;
			// A background URL equal to the text "null" is skipped like an empty one.
			if (!TextUtils.isEmpty(detailInfo.profile_bgimg) && !"null".equals(detailInfo.profile_bgimg))
			{
				ImageLoader.getInstance().displayImage(detailInfo.profile_bgimg,
						new ImageViewAware(bgImageView, false),
                        ImageOptions.getPlainOptions());

			}
			ImageDisplayer.displayImage2(avatarView, detailInfo.small_avatar, detailInfo.gender);
			avatarView.setOnClickListener(this);

			if (!TextUtils.isEmpty(detailInfo.user_name))
				this.nameView.setText(detailInfo.user_name);
			if (!TextUtils.isEmpty(detailInfo.introduction))
			{
				this.introView.setText(detailInfo.introduction);
				this.introView.setVisibility(View.VISIBLE);
			}
			else
			{
				// Without an introduction a placeholder text is set; the view is made visible
				// further down only when follow_count is present.
				this.introView.setText(R.string.personal_no_desc);
			}

			// A detail without follow_count stops here: the follow button, tabs and topic counts
			// stay as they were.
			if (detailInfo.follow_count == null)
				return;
			// On another profile the server's is_follow ("true" or anything else) is
			// authoritative. The locally kept following list is corrected to match by adding or
			// removing the visited user.
			boolean isFollowed = DataManager.getInstance().getFollowingManager().isFollowing(visitUid);
			if (!this.isSelfProfile)
			{
				if ("true".equals(detailInfo.is_follow))
				{
					this.followButton.setSelected(true);
					if (!isFollowed)
					{
						FollowingItem item = new FollowingItem();
						item.copyByPersonalInfo(detailInfo);
						DataManager.getInstance().getFollowingManager().addFollowing(item);
					}
				}
				else
				{
					this.followButton.setSelected(false);
					if (isFollowed)
					{
						DataManager.getInstance().getFollowingManager().removeFollowing(visitUid);
					}
				}
				this.followButton.setOnClickListener(this);
				// The button's tag carries the uid of the shown profile.
				this.followButton.setTag(this.personalDetail.uid);
				this.followButton.setVisibility(View.VISIBLE);
			}
			this.introView.setVisibility(View.VISIBLE);
			// The tabs are built once, when the bar is hidden and still has no tab views; later
			// details only replace the four counts.
			if (!this.navigation.isShown() && ((ViewGroup)this.navigation.getChildAt(0)).getChildCount() == 0)
			{
				// Insertion order fixes the tab positions: 0 posts, 1 comments, 2 follows, 3 fans.
				// These are the positions switchNavigation acts on.
				Map params = new LinkedHashMap();
				params.put(activity.getString(R.string.personal_post), detailInfo.post_count);
				params.put(activity.getString(R.string.personal_float_report_tab_title), detailInfo.comment_count);
				params.put(activity.getString(R.string.personal_follow), detailInfo.follow_count);
				params.put(activity.getString(R.string.personal_fans), detailInfo.fans_count);
				this.navigation.setTabs(params, this.model.mCurrentNavigationType);
				this.navigation.setVisibility(View.VISIBLE);
			}
			else
			{
				this.navigation.setTabText(activity.getString(R.string.personal_post), detailInfo.post_count);
				this.navigation.setTabText(activity.getString(R.string.personal_float_report_tab_title), detailInfo.comment_count);
				this.navigation.setTabText(activity.getString(R.string.personal_follow), detailInfo.follow_count);
				this.navigation.setTabText(activity.getString(R.string.personal_fans), detailInfo.fans_count);
			}

			if (this.isSelfProfile)
				this.navigation.setTabText(activity.getString(R.string.personal_fans),
						this.personalDetail.fans_count);

			// The topic and forward counts are formatted into one text, shown only while the posts
			// tab is active.
			this.topicCountView.setText(activity.getString(R.string.personal_int_count, new Object[] { detailInfo.topic_count,
					detailInfo.forward_count }));

			if (this.model.mCurrentNavigationType == 0)
				this.topicCountView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Sets the empty view's text for a load state; the empty view lives in the list header and
	 * must exist before this is called.
	 */
	private void showLoadState(PersonalLoadState state)
	{
		switch (state)
		{
		case LOADING:
			setEmptyText(R.string.stat_loading);
			break;
		case NOTING:
			setEmptyText(R.string.stat_no_data);
			break;
		case FAIL:
			setEmptyText(R.string.stat_failure);
		}
	}

	/**
	 * Deletes a post through a background task built with this fragment, the uid and the post id.
	 */
	private void loadAsync(String uid, String pid)
	{
		new PersonalDeletePostTask(this, uid, pid).execute(new String[0]);
	}

	/**
	 * Positions 0 and 1 swap the list in place. Position 2 opens the following list of the visited
	 * user, and any other position opens their followers.
	 */
	final void switchNavigation(int position)
	{
		switch (position)
		{
		case 0:
		case 1:
			VideoPlayerManager.getInstance(activity).stop();
			this.listView.setLoadMoreEnable(false);
			stopRefreshing();
			stopLoadingMore();
			// Running requests are cancelled before the type changes, so a late response for the
			// old tab is not applied to the new one.
			this.model.cancelRunningRequest();
			// Snapshot of the list under the old type. It is a copy, so later changes to listPacks
			// don't alter the saved page.
			this.pagesByType.put(Integer.valueOf(this.model.mCurrentNavigationType), new ArrayList(this.listPacks));
			this.model.mCurrentNavigationType = position;
			List cache = (List)this.pagesByType.get(Integer.valueOf(this.model.mCurrentNavigationType));
			if ((cache == null) || (cache.size() == 0))
			{
				this.listPacks = new ArrayList();
				this.adapter.setItems(this.listPacks);
			}
			else
			{
				this.listPacks = cache;
				this.adapter.setItems(this.listPacks);
			}
			// Only types 0 and 1 are seeded in onCreate, and this flag is unboxed directly. True
			// means the tab's first page is still missing, so loading starts; otherwise the
			// restored list is shown as it is.
			Boolean headerLoaded = (Boolean)this.headerLoadedByType.get(Integer.valueOf(this.model.mCurrentNavigationType));
			if (!this.isSelfProfile)
			{
				this.swipeRefreshLayout.setEnabled(headerLoaded.booleanValue());
			}
			if (headerLoaded.booleanValue())
			{
				showLoadState(PersonalLoadState.LOADING);
				startRefreshing();
			}
			else
			{
				showLoadState(PersonalLoadState.NOTING);
			}
			if (this.model.mCurrentNavigationType == 0)
			{
				this.topicCountView.setVisibility(View.VISIBLE);
			}
			else
			{
				this.topicCountView.setVisibility(View.GONE);
			}
			Boolean haveMoreBoolean = (Boolean)this.haveMoreByType.get(Integer.valueOf(this.model.mCurrentNavigationType));

			this.listView.setLoadMoreEnable((haveMoreBoolean != null) && (haveMoreBoolean.booleanValue()));
			break;
		case 2:
			Intent intent = new Intent(activity, LTFollowingAndFollowerActivity.class).putExtra(LTFollowingAndFollowerActivity.extraIntentType, LTFollowingAndFollowerActivity.typeFollowing).putExtra(
					LTFollowingAndFollowerActivity.extraVisitUid, this.visitUid);
			activity.startActivity(intent);
			break;
		default:
			activity.startActivity(new Intent(activity, LTFollowingAndFollowerActivity.class).putExtra(LTFollowingAndFollowerActivity.extraIntentType, LTFollowingAndFollowerActivity.typeFollower).putExtra(
					LTFollowingAndFollowerActivity.extraVisitUid, this.visitUid));
		}
	}

	/**
	 * Moves only the model's current type and the tab highlight, without loading or swapping list
	 * data; it does nothing when both already equal position.
	 */
	private void selectNavigationTab(int position)
	{
		if ((this.model.mCurrentNavigationType != position) || (this.navigation.getCurrentItemPosition() != position))
		{
			this.model.mCurrentNavigationType = position;
			this.navigation.setCurrentItem(position);
			if (this.model.mCurrentNavigationType == 1)
			{
				this.topicCountView.setVisibility(View.GONE);
			}
			else
			{
				this.topicCountView.setVisibility(View.VISIBLE);
			}

		}
	}
	
	/**
	 * Builds the list header and wires its buttons. The setup depends on whether this is the own
	 * profile and on which activity hosts the fragment. It also moves the empty view into the
	 * header.
	 */
	private void initHeaderView()
	{
		View headerView = View.inflate(activity, R.layout.lt_personal_header, null);

		this.bgImageView = ((ImageView)headerView.findViewById(R.id.lt_personal_header_bg_img));

		ImageButton backBtn = (ImageButton)headerView.findViewById(R.id.lt_personal_header_back_btn);
		ImageButton setBtn = (ImageButton)headerView.findViewById(R.id.lt_personal_header_set_btn);

		this.avatarView = ((ImageView)headerView.findViewById(R.id.lt_personal_header_avatar));

		this.nameView = ((TextView)headerView.findViewById(R.id.lt_personal_header_name));
		ImageButton collectionBtn = (ImageButton)headerView.findViewById(R.id.lt_personal_header_collection_btn);
		this.followButton = ((ImageButton)headerView.findViewById(R.id.lt_personal_header_follow_btn));
		this.introView = ((TextView)headerView.findViewById(R.id.lt_personal_header_introduction));

		this.navigation = ((LTPersonalNavigation)headerView.findViewById(R.id.lt_personal_header_navigation));
		this.topicCountView = ((TextView)headerView.findViewById(R.id.lt_personal_header_topic_count));
		ScreenUtils.setBannerSize(this.bgImageView);
		if (this.isSelfProfile)
		{
			this.bgImageView.setOnClickListener(this);
			// The settings button stays hidden when the previous screen was passed as the main
			// page activity class.
			Serializable object=activity.getIntent().getSerializableExtra("intent_last_activity");
			if (object != LTMainPageActivity.class)
			{
				setBtn.setVisibility(View.VISIBLE);
				setBtn.setOnClickListener(this);
			}
			collectionBtn.setVisibility(View.VISIBLE);
			collectionBtn.setOnClickListener(this);
			if (this.activity instanceof LTMainPageActivity)
				backBtn.setVisibility(View.GONE);
		}
		else
		{
			backBtn.setVisibility(View.VISIBLE);
		}
		backBtn.setOnClickListener(this);
		// Draws whatever detail is already known (own detail or one built from a passed User); a
		// null detail is skipped until the header response.
		updateDetail(this.personalDetail, true);

		this.emptyView = headerView.findViewById(R.id.lt_include_refresh_empty);
		this.emptyText = ((TextView)headerView.findViewById(R.id.lt_common_refresh_empty_text));
		ViewGroup.LayoutParams params = this.emptyView.getLayoutParams();
		// The empty view takes 4/5 of the content height; for example, a content height of 1000
		// gives 800.
		params.height = (ScreenUtils.contentHeight * 4 / 5);
		this.emptyView.setLayoutParams(params);
		showLoadState(PersonalLoadState.LOADING);
		this.listView.addHeaderView(headerView);
	}

	/**
	 * Requires initHeaderView to have run first, since the tab listener goes on the navigation
	 * view created there.
	 */
	private void initListeners()
	{
		if (this.activity instanceof LTPersonalHomePageActivity)
			this.listView.setOnTouchListener(new SwipeBackTouchListener(activity));
		// Image loading pauses during both scroll and fling, and scroll events are forwarded to
		// the video scroll listener.
		this.listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true,
				new PersonalVideoScrollListener(this)));

		this.navigation.setOnTabSelectedListener(new PersonalNavigationTabListener(this));
	}

	/**
	 * The header comes first because the adapter and listeners rely on views it creates. Only the
	 * own profile loads settings and starts the model's local data init before the refresh begins.
	 */
	@Override
	protected void initData(Bundle savedInstanceState)
	{
		initHeaderView();
		setListAdapter(new PostsListAdapter(activity, new PersonalPostListAdapter(this, true, this.visitUid)));
		initListeners();
		if (this.isSelfProfile)
		{
			LTSetModel.getSettingInfo();
			this.model.AsyncInitDate();
		}
		startRefreshing();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (getArguments() != null)
		{
			this.visitUid = getArguments().getString("visit_uid");

			if (TextUtils.isEmpty(this.visitUid))
			{
				PersonalDetail pd = DataManager.getInstance().getPersonalDetailManager().getPersonalDetail();
				this.visitUid = pd.uid;
			}
		}
		if (this.visitUid == null)
			this.visitUid = activity.getIntent().getStringExtra("visit_uid");
		if (this.visitUid == null)
		{
			Toast.makeText(activity, "visit id is empty!", Toast.LENGTH_SHORT).show();
			activity.finish();
			return;
		}
		this.model.mVisitingId = this.visitUid;
		// Both list tabs start with their first page pending, which switchNavigation relies on.
		this.headerLoadedByType.put(Integer.valueOf(0), Boolean.valueOf(true));
		this.headerLoadedByType.put(Integer.valueOf(1), Boolean.valueOf(true));

		// Own profile when the logged-in detail has the visited uid. Only then are pending posts
		// queried into falseWritingList.
		PersonalDetail pd = DataManager.getInstance().getPersonalDetailManager().getPersonalDetail();
		if ((pd != null) && (this.visitUid.equals(pd.uid)))
		{
			this.isSelfProfile = true;
			this.personalDetail = pd;
			this.model.queryFalseWritingDate(this.falseWritingList);
		}
		else if (activity.getIntent().getSerializableExtra("visit_data") != null && activity.getIntent().getSerializableExtra("visit_data") instanceof User)
		{
			User temp=(User)activity.getIntent().getSerializableExtra("visit_data");
			this.personalDetail=new PersonalDetail();
			this.personalDetail.copyDataByUser(temp);
		}
		// Paired with unregistObserver in onDestroy.
		this.model.registObserver();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		this.model.clear();
		this.model.unregistObserver();
	}

	/**
	 * Uses the stored cursor of the current tab; a tab with no stored cursor passes null.
	 */
	@Override
	public void onLoadMore()
	{
		if (isLoadMoreEnable())
		{
			String maxTime = (String)this.maxTimeByType.get(Integer.valueOf(this.model.mCurrentNavigationType));
			this.model.getLoadMoreDate(maxTime);
		}
	}

	/**
	 * First phase requests the header (message 4), whose handler calls back here for the list page
	 * (message 2).
	 */
	@Override
	public void onRefresh()
	{
		if (isRefreshEnable())
			if (!this.headerLoaded)
			{
				showLoadState(PersonalLoadState.LOADING);
				this.model.getHeaderDate(4);
			}
			else
			{
				this.model.getRefreshDate();
			}
	}

	@Override
	@Deprecated
	public void onRefreshAndBackToTop()
	{
		if (!this.swipeRefreshLayout.isRefreshing())
		{
			this.listView.scrollToPosition(0, true);
			startRefreshing();
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		selectNavigationTab(this.model.mCurrentNavigationType);
	}

	/**
	 * Header buttons and the background options dialog share this listener; the dialog reports its
	 * option under the string resource id it was built with.
	 */
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.lt_personal_header_back_btn:
			activity.finish();
			break;
		case R.id.lt_personal_header_set_btn:
			startActivityForResult(new Intent(activity, LTPersonalSettingsActivity.class), 8193);
			break;
		case R.id.lt_personal_header_collection_btn:
			startActivity(new Intent(activity, LTCollectionActivity.class));
			break;
		case R.id.lt_personal_header_follow_btn:
			MobclickAgent.onEvent(activity, "E010B01");
			if (checkLoginAndRedirect())
				return;
			// The button state flips before the request is sent, and the button is passed along
			// with the follow data to the model call.
			this.followButton.setSelected(!this.followButton.isSelected());
			if (this.followButton.isSelected())
				LTFollowingAndFollowerModel.staticAddFollowPost(new FollowingItem().copyByPersonalInfo(this.personalDetail), this.followButton);
			else
				LTFollowingAndFollowerModel.staticCancelFollowPost(new FollowingItem().copyByPersonalInfo(this.personalDetail), this.followButton);
			break;
		case R.id.lt_personal_header_avatar:
			// The photo viewer gets the big avatar, else the small one, else a drawable chosen by
			// gender "1".
			String defaultUri = "1".equals(this.personalDetail.gender) ? ImageDownloader.Scheme.DRAWABLE.wrap("2130837683") : ImageDownloader.Scheme.DRAWABLE.wrap("2130837684");
			String imageUri = !TextUtils.isEmpty(this.personalDetail.big_avatar) || !TextUtils.isEmpty(this.personalDetail.small_avatar) ? TextUtils.isEmpty(this.personalDetail.big_avatar) ? this.personalDetail.small_avatar : this.personalDetail.big_avatar : defaultUri;
			startActivity(new Intent(activity, LTPhotoViewActivity.class).putExtra("intent_image_uri", imageUri));
			activity.overridePendingTransition(R.anim.zoom_enter, R.anim.zoomout);
			break;
		case R.id.lt_personal_header_bg_img:
			DialogUtils.showOptionsDialog(activity,  new int[]{R.string.personal_select_img}, this);
			break;
		case R.string.personal_select_img:
		    Intent intent = new Intent(activity,ImageSelectActivity.class);
		    intent.putExtra("is_crop_intent",true);
			startActivityForResult(intent, 8195);
			break;
		}
	}

	/**
	 * Only successful results are handled. Request 8193 (settings) reloads and force-redraws the
	 * shared logged-in detail. Request 8195 (cropped image pick) uploads the chosen background
	 * from the "image-path" extra.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK)
		{
			if (requestCode == 8193)
			{
				this.personalDetail = DataManager.getInstance().getPersonalDetailManager().getPersonalDetail();
				updateDetail(this.personalDetail, true);
				this.adapter.notifyDataSetChanged();
			}
			else if (requestCode == 8195)
			{
				String bgPath = data.getStringExtra("image-path");
				model.uploadBgImage(bgPath);
			}
		}
	}

}
