/*
 * Shows one post's detail page: the post row, an optional row of users who liked it, a comment
 * heading with a paged comment list, and a bottom bar for typing a text comment, holding to record
 * a voice comment, or toggling collection. Rows start from the intent (a full post or only a pid)
 * in mListData, are rebuilt by the post-detail request and extended by the comment-list request
 * keyed on the last comment's ctime. A sent comment is shown at once with a client-made cid, kept
 * in localFalseWritingComments, then given the server cid or removed when message 107 arrives. Row
 * positions depend on hasLikeData and hasComment, which the refresh, like and local-insert paths
 * keep in step with mListData.
 */
package com.zaldarel.lita.module.postdetail;

import android.content.Intent;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.kubility.demo.RecordInfo;
import com.zaldarel.lita.R;
import com.zaldarel.lita.application.LTApplication;
import com.zaldarel.lita.datatype.MultipleListPackClass;
import com.zaldarel.lita.datatype.PostDetailCombinationData;
import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.datatype.bean.ActiveCount;
import com.zaldarel.lita.datatype.bean.Comment;
import com.zaldarel.lita.datatype.bean.PersonalDetail;
import com.zaldarel.lita.datatype.bean.Topic;
import com.zaldarel.lita.datatype.bean.User;
import com.zaldarel.lita.datatype.item.CommentContent;
import com.zaldarel.lita.datatype.item.CommentItem;
import com.zaldarel.lita.datatype.item.CommentTagItem;
import com.zaldarel.lita.datatype.item.PostItem;
import com.zaldarel.lita.datatype.listinfo.CommentListInfo;
import com.zaldarel.lita.datatype.listinfo.LikeListInfo;
import com.zaldarel.lita.module.LTSwipeRefreshListActivity;
import com.zaldarel.lita.module.adapter.PostsListAdapter;
import com.zaldarel.lita.module.adapter.RowActionHandler;
import com.zaldarel.lita.module.core.DataManager;
import com.zaldarel.lita.module.core.callback.AsyncResult;
import com.zaldarel.lita.module.core.callback.CallbackRegistry;
import com.zaldarel.lita.module.login.LTLoginActivity;
import com.zaldarel.lita.module.personal.LTCollectionModel;
import com.zaldarel.lita.net.ResponseListener;
import com.zaldarel.lita.util.InputUtils;
import com.zaldarel.lita.util.Logger;
import com.zaldarel.lita.util.Navigator;
import com.zaldarel.lita.util.ScreenUtils;
import com.zaldarel.lita.view.MicDialog2;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own click, key and touch listener; every handler dispatches on the view id, so a new
 * control must get both a listener registration in initView and a case here.
 */
public class LTPostDetailActivity extends LTSwipeRefreshListActivity<LTPostDetailModel> implements View.OnClickListener,
		View.OnKeyListener, View.OnTouchListener {
	/**
	 * processIntent reads this extra first; the pid extra below is only used when this one is
	 * absent.
	 */
	public static final String POST_DETAIL_BY_POST_ITEM = "post_detail_by_post_item";
	public static final String POST_DETAIL_BY_POST_ID = "post_detail_by_post_id";
	/**
	 * Only used by the success path of refreshData, to decide whether the first load scrolls past
	 * the post row.
	 */
	enum PostDetailType {
		BY_POST_ITEM, BY_POST_ID
	}

	PostDetailType mPostDetailType = PostDetailType.BY_POST_ITEM;

	/**
	 * The post whose topic.pid drives every request; stays null when the intent carries neither
	 * extra, and then refreshData and loadMoreData do nothing.
	 */
	PostItem mPostItem;

	/**
	 * Added invisible in initView, made visible after the first successful refresh, and removed
	 * once any comment row exists.
	 */
	View footerView;

	/**
	 * Backing list for the adapter, in order: post at 0, like row at 1 if present, then the
	 * comment heading and comments. Refresh replaces it with a new list; other paths edit it in
	 * place and hand it back with setItems.
	 */
	List<MultipleListPackClass<?>> mListData = new ArrayList<MultipleListPackClass<?>>();
	
  //记录本地填写的评论，返回新旧id并添加
	List<CommentItem> localFalseWritingComments = new ArrayList<CommentItem>();

	/**
	 * Recorder dialog built in initSoundPart; its handler is mHandler, so its messages reach
	 * handleMessageDelegate.
	 */
	private MicDialog2 micDialog2;

	/**
	 * Press time of the hold button; only written to the log.
	 */
	private long timestamp_hz;
	/**
	 * Set by updateSendTipe while the finger is above the hold button, and read on release to
	 * throw the recording away.
	 */
	private boolean cancleSend = false;
	/**
	 * Set to true only when a release ends a recording of acceptable length; message 22 sends a
	 * voice comment only while this is true.
	 */
	private boolean isCommitVoice = false;

	/**
	 * getBean reads the recorded file's path from this when it builds a voice comment.
	 */
	private RecordInfo recordInfo;
	
	/**
	 * Overlay shown while text input is active; touching it hides the keyboard and clears the
	 * typed text.
	 */
	View transparent_touch_layout;
	private RelativeLayout pd_sound_reply_tipe;
	private ImageView pd_sound_reply_tipe_cancel;
	private TextView pd_sound_reply_tipe_reply_name;
	private ImageView post_comment_sound_icon;
	private ImageView post_comment_keyboard_icon;
	/**
	 * Send and collect share one slot: afterTextChanged shows send only while the edit field holds
	 * text.
	 */
	ImageView pd_bottom_send;
	ImageView pd_bottom_collect;
	private TextView post_comment_hold;
	EditText pd_post_comment_edit;
	/**
	 * Cover over the edit field; it is hidden for logged-in users in initView and again in
	 * onResume, so returning from login hides it.
	 */
	private TextView pd_post_comment_edit_front;

	/**
	 * Kept so onStopLoadMore and onStop can cancel the request still in flight.
	 */
	private Request<?> getMoreRequest;
	private Request<?> refreshRequest;
	
	/**
	 * Turns true after the first successful refresh; recording, switching to the keyboard and
	 * collecting are ignored until then.
	 */
	boolean loaded = false;
	
	/**
	 * Lets the first successful refresh scroll the list once, and never again.
	 */
	boolean firstInActivity = true;
	/**
	 * hasComment and hasLikeData together give the row layout that getCommentFirstIndex and
	 * removelocalFalseWritingComment rely on.
	 */
	private boolean hasComment = false;
	private boolean hasLikeData = false;

	/**
	 * Limits in seconds: stopRecored keeps a recording only when its length is above
	 * minRecoredTime and below maxRecoredTime, so 2 seconds or 60 seconds are both rejected.
	 */
	private int minRecoredTime = 2;
	private int maxRecoredTime = 60;

	/**
	 * 
	 * 回复评论的id
	 */
	String replyCid = "";
	/**
	 * 
	 * 回复的用户的id
	 */
	String replyUid = "";
	/**
	 * 回复评论的下类型
	 */
	String replyType = "";
	/**
	 * 回复评论的用户的名称:
	 */
	String replyUserName = "";
	/** 如果是文字回复:回复的评论的内容 **/
	String replyCommentContent = "";
	/** 如果是语音回复：回复的评论体的地址 **/
	String replyCommentContentUrl = "";
	/** 如果是语音回复：回复的评论的语音长度 **/
	String replyCommentContentUrlLength = "";
	
	/**
	 * Adapter callbacks. The reply handlers copy the target comment's ids, type and content into
	 * the reply fields, which getBean and commentPut read when the next comment is sent.
	 */
	private RowActionHandler mRowClickHandler = new RowActionHandler() {

		@Override
		public void onAvatarClick(View view, MultipleListPackClass<?> mlpc) {
			// The cast assumes the row holds a PostItem.
			PostItem itemDate = (PostItem) mlpc.getItemDate();
			Navigator.openPersonalHome(LTPostDetailActivity.this, itemDate.user.uid, itemDate.user);
		}

		@Override
    public void onHeadWallMoreClick(View view, MultipleListPackClass<?> mlpc) {
      // Opens the head wall for this page's post pid, whatever row was tapped.
      Intent intent = new Intent(LTPostDetailActivity.this, HeadWallDetailActivity.class);
      intent.putExtra("pid", mPostItem.topic.pid);
      startActivity(intent);
    }
		
		@Override
		public void onReplyComment(View view, MultipleListPackClass<?> mlpc) {
			// Type "2" comments carry media_url and media_length, so a voice target switches to
			// voice input with the sound tip; any other type keeps its body and switches to text
			// input with the name in the hint.
			CommentItem itemDate = (CommentItem) mlpc.getItemDate();
			replyCid = itemDate.comment.comment.cid;
			replyUid = itemDate.comment.user.uid;
			replyUserName = itemDate.comment.user.user_name;
			replyType = itemDate.comment.comment.type;

			if ("2".equals(itemDate.comment.comment.type)) {
				replyCommentContentUrl = itemDate.comment.comment.media_url;
				replyCommentContentUrlLength = itemDate.comment.comment.media_length;
				showSoundCommentLayout();
				showSoundReplyTipe();
			} else {
				replyCommentContent = itemDate.comment.comment.body;
				showTextCommentLayout();
				showTextReplyTipe();
				// Unlike onReplySoundComment, this path also hides a sound tip left from an
				// earlier voice reply.
				cancelSoundReplyTipe();
			}

		}

		@Override
		public void onReplySoundComment(View view, MultipleListPackClass<?> mlpc) {
			// Same field copying as onReplyComment, except that the text branch leaves the sound
			// reply tip as it is.
			CommentItem itemDate = (CommentItem) mlpc.getItemDate();
			replyCid = itemDate.comment.comment.cid;
			replyUid = itemDate.comment.user.uid;
			replyUserName = itemDate.comment.user.user_name;
			replyType = itemDate.comment.comment.type;

			if ("2".equals(itemDate.comment.comment.type)) {
				// 界面操作
				replyCommentContentUrl = itemDate.comment.comment.media_url;
				replyCommentContentUrlLength = itemDate.comment.comment.media_length;
				showSoundCommentLayout();
				showSoundReplyTipe();
			} else {
				replyCommentContent = itemDate.comment.comment.body;
				showTextCommentLayout();
				showTextReplyTipe();
			}
		}

	};

	@Override
	public void createModelDelegate() {
		mModel = new LTPostDetailModel(this);
	}

	/**
	 * Registers mHandler for five message codes before any request starts so no response is
	 * missed; onDestroy removes the same five.
	 */
	public void init() {
		// 注册评论响应
		CallbackRegistry.getInstance().registerDefault(107, mHandler, null);
		// 注册收藏和取消收藏响应
		CallbackRegistry.getInstance().registerDefault(109, mHandler, null);
		CallbackRegistry.getInstance().registerDefault(110, mHandler, null);
		// 注册点赞响应
		CallbackRegistry.getInstance().registerDefault(104, mHandler, null);
		 
		 // Message 113 carries a pid and raises that post's comment count through
		 // asyncAddReplyNoPost.
		 CallbackRegistry.getInstance().registerDefault(113, mHandler, null);
		
		// Order matters: processIntent fills mListData and mPostItem, initView sets the layout and
		// finds the views, and only then does initData attach the adapter and start the first
		// refresh.
		processIntent();
		initView();
		initData();
		initSoundPart();
		
	}

	/**
	 * A whole post item in the intent is used as is. With only a pid, a placeholder PostItem
	 * holding that pid and a user is built so a row and the requests have something to use until
	 * the refresh replaces the list.
	 */
	private void processIntent() {
		Intent intent = getIntent();
		if (intent != null) {
			// Unchecked cast; the extra must have been stored as a MultipleListPackClass holding a
			// PostItem.
			MultipleListPackClass<PostItem> mlpc = (MultipleListPackClass<PostItem>) intent.getSerializableExtra(POST_DETAIL_BY_POST_ITEM);
			String pid = intent.getStringExtra(POST_DETAIL_BY_POST_ID);
			if (mlpc != null) {
				mPostDetailType = PostDetailType.BY_POST_ITEM;

				mPostItem = mlpc.getItemDate();
				mListData.add(mlpc);
			} else if (!TextUtils.isEmpty(pid)) {
				mPostDetailType = PostDetailType.BY_POST_ID;

				mlpc = new MultipleListPackClass<PostItem>();
				mPostItem = new PostItem();
				mlpc.setItemDate(mPostItem);

				mPostItem.topic = new Topic();
				mPostItem.topic.pid = pid;

				mPostItem.user = new User();
				// The placeholder's user is the current user when a personal detail exists,
				// otherwise an empty User.
				PersonalDetail personalDetail = DataManager.getInstance()
						.getPersonalDetailManager().getPersonalDetail();
				if (personalDetail != null) {
					mPostItem.user = personalDetail.getUser();
				}
				mListData.add(mlpc);
			}
		}
	}

	private void initView() {
		setContentView(R.layout.activity_pd);
		
		findViewById(R.id.title_bar_back_touch_view).setOnClickListener(this);
		
		TextView titleLable = (TextView) findViewById(R.id.title_bar_title_lable);
		titleLable.setText(getResources().getString(R.string.pd_detail_title));
		
		// The footer is added here, before initData sets the adapter, and kept invisible until
		// data arrives.
		footerView = LayoutInflater.from(this).inflate(R.layout.model_055_post_detail_footer, null);
		((TextView) footerView.findViewById(R.id.pd_detail_btn)).setText(getResources().getString(R.string.pd_detail_lookmore));
		mListView.addFooterView(footerView);
		footerView.setVisibility(View.INVISIBLE);
		pd_sound_reply_tipe = (RelativeLayout) findViewById(R.id.pd_sound_reply_tipe);
		pd_sound_reply_tipe_cancel = (ImageView) findViewById(R.id.pd_sound_reply_tipe_cancel);
		pd_sound_reply_tipe_reply_name = (TextView) findViewById(R.id.pd_sound_reply_tipe_reply_name);
		post_comment_sound_icon = (ImageView) findViewById(R.id.post_comment_sound_icon);
		post_comment_keyboard_icon = (ImageView) findViewById(R.id.post_comment_keyboard_icon);
		pd_bottom_send = (ImageView) findViewById(R.id.pd_bottom_send);
		pd_bottom_collect = (ImageView) findViewById(R.id.pd_bottom_collect);
		post_comment_hold = (TextView) findViewById(R.id.post_comment_hold);
		pd_post_comment_edit = (EditText) findViewById(R.id.pd_post_comment_edit);
		pd_post_comment_edit_front = (TextView) findViewById(R.id.pd_post_comment_edit_front);
		
		// Hides the login cover only for a logged-in user; otherwise taps on it go through
		// isDeviceLogin.
		PersonalDetail pDetail = DataManager.getInstance().getPersonalDetailManager().getPersonalDetail();
		if (pDetail != null && pDetail.isLogin()) {
			pd_post_comment_edit_front.setVisibility(View.GONE);
		}

		transparent_touch_layout = findViewById(R.id.transparent_touch_layout);
		
		post_comment_sound_icon.setOnClickListener(this);
		post_comment_keyboard_icon.setOnClickListener(this);
		pd_bottom_collect.setOnClickListener(this);
		post_comment_hold.setOnClickListener(this);
		pd_bottom_send.setOnClickListener(this);
		pd_sound_reply_tipe_cancel.setOnClickListener(this);
		transparent_touch_layout.setOnTouchListener(this);
		post_comment_hold.setOnTouchListener(this);
		pd_post_comment_edit.setOnKeyListener(this);
		
		pd_post_comment_edit_front.setOnClickListener(this);
		pd_post_comment_edit.setOnClickListener(this);
		
		// Only shows the overlay when the field gains focus; hiding it is left to
		// resetTextCommentPutView, cancelTextReplyTipe and onKey.
		pd_post_comment_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if (pd_post_comment_edit.hasFocus()) {
							transparent_touch_layout.setVisibility(View.VISIBLE);
						}
					}
				});

		pd_post_comment_edit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Zero length brings back the collect icon; any text, even spaces, shows send.
				if (s.length() == 0) {
					pd_bottom_send.setVisibility(View.GONE);
					pd_bottom_collect.setVisibility(View.VISIBLE);
				} else {
					pd_bottom_collect.setVisibility(View.GONE);
					pd_bottom_send.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	private void initData() {
		// The adapter gets the same list instance that holds the intent's row, then
		// startRefreshing begins the first load.
		mAdapter = new PostsListAdapter(this, mRowClickHandler);
		setListAdapter(mAdapter);
		mAdapter.setItems(mListData);
		startRefreshing();
	}

	private void initSoundPart() {
		// The record limit is set before prepare, and recordInfo is fetched only after prepare and
		// setFilePath.
		micDialog2 = new MicDialog2(this, 2);
		micDialog2.setHandler(mHandler);
		micDialog2.setMaxRecordTime(maxRecoredTime);
		micDialog2.prepare();
		micDialog2.setFilePath("");
		recordInfo = micDialog2.getRecordInfo();
	}

	@Override
	protected boolean handleMessageDelegate(int msg, Object obj) {
		switch (msg) {
		case 107: {
			// A null result removes every local comment; otherwise each local comment whose cid
			// equals the returned comment's ctime takes the server cid.
			AsyncResult asyncResult = (AsyncResult) obj;
			Comment comment = asyncResult == null ? null : (Comment) asyncResult.result;
			if (asyncResult==null || comment == null) {
				// 如果返回为空的话
				removelocalFalseWritingComment();
			} else {
				//如果返回的结果不为空则将客户端临时的id转为服务器生成的id
				for (CommentItem bean : localFalseWritingComments) {
					if (bean.comment.comment.cid.equals(comment.ctime)) {
						bean.comment.comment.cid=comment.cid;
					}
				}
			}
			return true;
		}
		case 113:{
			AsyncResult asyncResult = (AsyncResult) obj;
			// The result is only used when it is a String, taken as the post's pid.
			if (asyncResult != null && asyncResult.result instanceof String) {
				asyncAddReplyNoPost((String) asyncResult.result);
			}
		}
			break;
		case 104: {
			// The like event is dropped with no current user or when its result is another post's
			// pid.
			PersonalDetail personalDetail = DataManager.getInstance().getPersonalDetailManager().getPersonalDetail();
			if (personalDetail == null) {
				break;
			}
			AsyncResult async = (AsyncResult) obj;
			if (!mPostItem.topic.pid.equals(async.result)) {
				break;
			}

			MultipleListPackClass<LikeListInfo> mlpc;
			User user = personalDetail.getUser();
			// With a like row at index 1, the current user goes first in a new array one longer: 3
			// likers become 4, the user at 0 and the old ones at 1 to 3.
			if (hasLikeData) {
				mlpc = (MultipleListPackClass<LikeListInfo>) mAdapter.getPackItem(1);
				LikeListInfo likeListInfo = mlpc.getItemDate();
				User[] newUserArray = new User[likeListInfo.list.length + 1];
				newUserArray[0] = user;
				User[] oldUserArray = new User[likeListInfo.list.length];
				User[] oldUserArrays = likeListInfo.list;
				for (int i = 0; i < oldUserArrays.length; i++) {
					newUserArray[i + 1] = oldUserArrays[i];
				}
				likeListInfo.list = newUserArray;
			} else {
				mlpc = new MultipleListPackClass<LikeListInfo>();
				LikeListInfo likeListInfo = new LikeListInfo();
				// Without a like row it goes to index 1, between the post and the comment heading
				// when comments exist, or is appended after the post when none do.
				if (hasComment) {
					// 目前有评论有标题--》+1
					likeListInfo.list = new User[] { user };
					mlpc.setItemDate(likeListInfo);
					mListData.add(1, mlpc);
				} else {
					// 无评论有标题-》+2
					likeListInfo.list = new User[] { user };
					mlpc.setItemDate(likeListInfo);
					mListData.add(mlpc);
				}
				hasLikeData = true;
			}
			// Hands the same list back so the adapter shows the changed like row.
			mAdapter.setItems(mListData);
		}
			break;
		case 109: {
			// Messages 109 and 110 only set the collect icon's selected state, which the collect
			// click later reads to choose add or cancel.
			pd_bottom_collect.setSelected(true);
		}
			break;
		case 110: {
			pd_bottom_collect.setSelected(false);
		}
			break;	
		case 22: {
			// Sends the recorded voice (a null text makes getBean build a voice comment) and
			// clears the reply tip, but only when the last release accepted the recording.
			if (isCommitVoice) {
				commentPut(null);
				resetReplyTipe();
			}

			return true;
		}
		default:
			break;
		}

		return false;
	}

	/**
	 * 获取第一条Comment的索引
	 */
	public int getCommentFirstIndex() {
		// Counts the rows before the first comment: likes and comments give 3 (post, like row,
		// heading); comments only give 2 (post, heading); neither gives 1; likes without comments
		// give 0.
		if (hasLikeData&&hasComment) {
			return 3;
		}
		if (!hasLikeData && hasComment) {
			return 2;
		}
		if (!hasLikeData && !hasComment) {
			return 1;
		}
		return 0;
	}

	@Override
	public void onRefresh() {
		// Runs only when the base class allows refreshing.
		if (isRefreshEnable()) {
			setEmptyText(R.string.common_empty_refreshing);
			refreshData();
		}
	}

	private void refreshData() {
		if (mPostItem != null) {
			// The collect icon is set from the locally cached collection pids before the request
			// returns.
			boolean isCollect = DataManager.getInstance().getCollectionPids().contains(mPostItem.topic.pid);
			pd_bottom_collect.setSelected(isCollect);
			 //加载时，需要清空他们对comment的设置
      hasComment = false;
      hasLikeData = false;
			final HashMap<String, String> param = new HashMap<String, String>();
			param.put("pid", mPostItem.topic.pid);
			// The TypeToken keeps the generic response type for Gson parsing.
			Type type = new TypeToken<RespProtocol<PostDetailCombinationData>>() {
			}.getType();
			ResponseListener<RespProtocol<PostDetailCombinationData>> listener = new ResponseListener<RespProtocol<PostDetailCombinationData>>() {

				@Override
				public void onRequestError(int id, VolleyError error) {
					setEmptyText(R.string.common_empty_failed);
					// The status code is logged only when a network response exists; the toast and
					// stopRefreshing happen in every error case.
					if (error != null && error.networkResponse != null) {
						Logger.logInfo("detail", error.networkResponse.statusCode + error.getMessage());
					}

					Toast.makeText(mContext, R.string.network_connect_failed, Toast.LENGTH_SHORT).show();

					stopRefreshing();
				}

				@Override
				public void onRequestSuccess(int id, RespProtocol<PostDetailCombinationData> protocol) {
					// The footer is shown and loaded set even when protocol.data is null, so the
					// bottom bar works after any successful reply.
					footerView.setVisibility(View.VISIBLE);
					stopRefreshing();

					loaded = true;

					PostDetailCombinationData data = protocol.data;
					if (null != data) {
						// 刷新将本地data清空
						removelocalFalseWritingComment();
						mListData = processFreshData(data);
						mAdapter.setItems(mListData);
						if (firstInActivity&&mPostDetailType==PostDetailType.BY_POST_ITEM) {
							// On the first load of a page opened with a full post, the list jumps
							// to position 2.
							mListView.setSelection(2);
              firstInActivity = false;
            }
						Logger.logInfo("lita_test", protocol.data.toString());
					}
				}
			};
			refreshRequest = LTApplication.apiClient.requestPostDetail(param, type, listener);
		}
	}

	@Override
	public void onLoadMore() {
		loadMoreData();
	}

	@Override
	public void onStopLoadMore() {
		if (getMoreRequest != null && !getMoreRequest.isCanceled()) {
			getMoreRequest.cancel();
		}
	}

	private void loadMoreData() {
		// Uses the last adapter item as the paging cursor; it must be a comment row, since its
		// ctime becomes maxtime.
		if (mPostItem != null) {
			MultipleListPackClass<CommentItem> mlpc = (MultipleListPackClass<CommentItem>) mAdapter.getPackItem(mAdapter
					.getCount() - 1);
			CommentItem commentItem = mlpc.getItemDate();
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("pid", mPostItem.topic.pid);
			params.put("maxtime", commentItem.comment.comment.ctime);

			Type type = new TypeToken<RespProtocol<CommentListInfo>>() {
			}.getType();
			ResponseListener<RespProtocol<CommentListInfo>> listener = new ResponseListener<RespProtocol<CommentListInfo>>() {

				@Override
				public void onRequestError(int id, VolleyError error) {
					stopLoadingMore();
				}

				@Override
				public void onRequestSuccess(int id, RespProtocol<CommentListInfo> protocol) {
					CommentListInfo commentListInfo = protocol.data;

					// The same new rows go into mListData and the adapter so both stay the same
					// length for later index-based edits.
					List<MultipleListPackClass<?>> moreData = processGetMoreData(commentListInfo);
					mListData.addAll(moreData);
					mAdapter.appendItems(moreData);
					stopLoadingMore();
				}
			};
			getMoreRequest = LTApplication.apiClient.requestCommentList(params, type, listener);
		}
	}

	/**
	 * Builds rows in order: post, like row (only with a non-empty list), then heading and comments
	 * (only with a non-empty list), setting hasLikeData and hasComment to match. With no topic it
	 * returns an empty list and leaves both flags false.
	 */
	protected List<MultipleListPackClass<?>> processFreshData(PostDetailCombinationData data) {
		List<MultipleListPackClass<?>> listData = new ArrayList<MultipleListPackClass<?>>();

		PostItem postItem = data.topic;
		if (postItem != null) {
			// 添加body
			boolean isFollow = DataManager.getInstance().getFollowingManager()
					.isFollowing(postItem.user.uid);
			postItem.user.isFollow = isFollow;
			int mStatus = DataManager.getInstance().getItemStatusManager().getTypeOneValue(postItem.topic.pid);
			postItem.active_count.mUpOrDownState = mStatus;
			MultipleListPackClass<PostItem> mlpc = new MultipleListPackClass<PostItem>();
			mlpc.setItemDate(postItem);
			listData.add(mlpc);

			// 添加like数据
			LikeListInfo likeInfo = data.like;
			if (likeInfo == null) {
				hasLikeData = false;
			} else if (likeInfo.list != null
					&& likeInfo.list.length != 0) {
				PersonalDetail personalDetail = DataManager.getInstance()
						.getPersonalDetailManager().getPersonalDetail();
				MultipleListPackClass<LikeListInfo> mlpcLikeList = new MultipleListPackClass<LikeListInfo>();

				// Swaps the first entry matching the logged-in user for the local user object;
				// later matches are left.
				for (int i = 0; i < likeInfo.list.length; i++) {
					if (personalDetail != null && personalDetail.isLogin()
							&& personalDetail.uid.equals(likeInfo.list[i].uid)) {
						likeInfo.list[i] = personalDetail.getUser();
						break;
					}
				}

				mlpcLikeList.setItemDate(likeInfo);
				listData.add(mlpcLikeList);
				hasLikeData = true;
			} else {
				hasLikeData = false;
			}

			// 添加Comment的标题和数据
			CommentListInfo commentInfo = data.comment;
			if (commentInfo == null) {
				hasComment = false;
			} else if (commentInfo.list != null && !commentInfo.list.isEmpty()) {
				CommentTagItem commentTagItem = new CommentTagItem();
				// This heading uses a fixed name, while localFalseWriting takes its heading from a
				// string resource.
				commentTagItem.tagName = "Comment";
				MultipleListPackClass<CommentTagItem> mlpcComment = new MultipleListPackClass<CommentTagItem>();
				mlpcComment.setItemDate(commentTagItem);
				listData.add(mlpcComment);
				// Paging follows the server's haveMore flag for the first page.
				mListView.setLoadMoreEnable(commentInfo.info.haveMore());
				hasComment = true;
				mListView.removeFooterView(footerView);
				List<CommentItem> list = commentInfo.list;

				// 将本地的直接拼接到list上，这样下面刷新逻辑不变
				list.addAll(0, localFalseWritingComments);

				for (CommentItem bean : list) {
					// Each comment's up/down state is looked up by its cid.
					int itemStatus = DataManager
							.getInstance()
							.getItemStatusManager()
							.getTypeTwoValue(bean.comment.comment.cid);
					bean.comment.active_count.mUpOrDownState = itemStatus;
					MultipleListPackClass<CommentItem> mlpcCommentItem = new MultipleListPackClass<CommentItem>();
					mlpcCommentItem.setItemDate(bean);
					listData.add(mlpcCommentItem);
				}
			} else {
				hasComment = false;
			}
		}
		return listData;
	}

	/**
	 * A missing info object or a null list shows a toast, stops paging and returns no rows;
	 * otherwise paging follows haveMore. Unlike processFreshData, no up/down state is applied
	 * here.
	 */
	protected List<MultipleListPackClass<?>> processGetMoreData(CommentListInfo commentListInfo) {
		List<MultipleListPackClass<?>> list = new ArrayList<MultipleListPackClass<?>>();
		if (commentListInfo == null) {

			Toast.makeText(this, getResources().getString(R.string.pd_not_more), Toast.LENGTH_SHORT).show();
			mListView.setLoadMoreEnable(false);
			return list;
		}
		List<CommentItem> comments = commentListInfo.list;
		if (comments == null) {
			Toast.makeText(this, getResources().getString(R.string.pd_not_more), Toast.LENGTH_SHORT).show();
			mListView.setLoadMoreEnable(false);

			return list;
		}
		mListView.setLoadMoreEnable(commentListInfo.info.haveMore());
		for (CommentItem bean : comments) {
			MultipleListPackClass<CommentItem> mlpcCommentItem = new MultipleListPackClass<CommentItem>();
			mlpcCommentItem.setItemDate(bean);
			list.add(mlpcCommentItem);
		}

		return list;
	}

	@Override
	protected void onStop() {
		super.onStop();
		 clearTempRecordFile();
     
		if (getMoreRequest != null && !getMoreRequest.isCanceled()) {
			getMoreRequest.cancel();
			getMoreRequest = null;
		}
		if (refreshRequest != null && !refreshRequest.isCanceled()) {
			refreshRequest.cancel();
			refreshRequest = null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		PersonalDetail pDetail = DataManager.getInstance().getPersonalDetailManager().getPersonalDetail();
		if (pDetail != null && pDetail.isLogin()) {
			pd_post_comment_edit_front.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		// The overlay consumes the touch and resets the text input.
		case R.id.transparent_touch_layout:
			resetTextCommentPutView();

			return true;
		case R.id.post_comment_hold: {
			// On press, a logged-out user is sent to login and the gesture stops here; later move
			// and up events still pass on, but stopRecored ignores them while the dialog is idle.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				if (isDeviceLogin()) {
					break;
				}
			}	

			// Recording waits for the first successful refresh.
			if (loaded) {
				processCommentHold(v, event);
			}
		}
			break;
		default:
			break;
		}

		return false;
	}

	/**
	 * Press starts recording, moves switch between the recording and cancel tips, and release
	 * decides whether to keep the recording.
	 */
	private void processCommentHold(View v, MotionEvent event) {
		int action = event.getAction();

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			if (!isDeviceLogin()) {
				startRecored(event);
			}
			break;
		case MotionEvent.ACTION_MOVE:

			updateSendTipe(event);

			break;
		case MotionEvent.ACTION_UP:
			stopRecored(event);
			break;
		}

	}

	/**
	 * Shows the overlay and keyboard, and swaps the sound icon in for the keyboard icon.
	 */
	final void showTextCommentLayout() {
		transparent_touch_layout.setVisibility(View.VISIBLE);
		post_comment_sound_icon.setVisibility(View.VISIBLE);
		post_comment_keyboard_icon.setVisibility(View.GONE);

		pd_post_comment_edit.setVisibility(View.VISIBLE);
		post_comment_hold.setVisibility(View.GONE);
		
		pd_post_comment_edit.requestFocus();
		InputUtils.showKeyboard(this,pd_post_comment_edit);
	}

	/**
	 * Any typed text is cleared when switching to voice input, which also brings the collect icon
	 * back through afterTextChanged.
	 */
	final void showSoundCommentLayout() {
		post_comment_sound_icon.setVisibility(View.GONE);
		post_comment_keyboard_icon.setVisibility(View.VISIBLE);

		pd_post_comment_edit.getText().clear();
		
		InputUtils.hideKeyboard(this);

		pd_post_comment_edit.setVisibility(View.GONE);
		post_comment_hold.setVisibility(View.VISIBLE);
	}

	private void startRecored(MotionEvent event) {
		// Only starts when the dialog is idle, and clears any cancel state left from the last
		// gesture.
		if (micDialog2.isIdle()) {
			cancleSend = false;
			timestamp_hz = System.currentTimeMillis();
			Logger.logVerbose("time", "按下时间-->" + timestamp_hz);
			Logger.logVerbose("time", "时间间隔-->" + (timestamp_hz - micDialog2.getStartTime()));

			micDialog2.showRecordingTip();
			micDialog2.startRecording();
		}

	}

	private void stopRecored(MotionEvent event) {
		// Checks run in order: slid-up cancel, too short, too long. A 2-second recording is too
		// short, 60 seconds too long, 30 seconds is kept. The dialog is cancelled in every branch;
		// only isCommitVoice tells message 22 whether to send.
		if (!micDialog2.isIdle()) {

			if (cancleSend) {
				isCommitVoice = false;
				micDialog2.cancel();
				Toast.makeText(this, getResources().getString(R.string.pd_tips_give_up), Toast.LENGTH_SHORT).show();
			} else if (micDialog2.getRecordedSeconds() <= minRecoredTime) {
				isCommitVoice = false;
				micDialog2.cancel();
				Toast.makeText(this, getResources().getString(R.string.pd_recordtoshort), Toast.LENGTH_SHORT).show();
			} else if (micDialog2.getRecordedSeconds() >= maxRecoredTime) {
				isCommitVoice = false;
				micDialog2.cancel();
				Toast.makeText(this, getResources().getString(R.string.pd_recordtotoolong), Toast.LENGTH_SHORT).show();
			} else {
				isCommitVoice = true;
				micDialog2.cancel();
			}
		}
	}

	/**
	 * Builds a rectangle from the screen's top-left corner across the full screen width down to
	 * the hold button's top edge. With the button's top at y 1700, a finger at raw y 1500 is
	 * inside, so the move counts as a cancel.
	 */
	private boolean isContainsAtLocation(MotionEvent event) {
		int num1 = (int) event.getRawX();
		int num2 = (int) event.getRawY();
		int[] arrayOfInt = new int[2];

		post_comment_hold.getLocationOnScreen(arrayOfInt);
		int width = ScreenUtils.getScreenWidth(this);

		int left = 0;
		int top = 0;

		Rect rect = new Rect(left, top, width, arrayOfInt[1]);

		return rect.contains(num1, num2);
	}

	private void updateSendTipe(MotionEvent event) {
		// Outside the area the recording tip shows and the send stays active; inside, the cancel
		// tip shows and release will discard the recording.
		if (!isContainsAtLocation(event)) {
			micDialog2.showRecordingTip();
			cancleSend = false;
		} else {
			micDialog2.showCancelTip();
			cancleSend = true;
		}
	}

	/**
	 * Returns true when there is no logged-in user, after showing a toast and opening the login
	 * screen; returns false, with no side effect, for a logged-in user.
	 */
	public boolean isDeviceLogin() {
		PersonalDetail personalDetail = DataManager.getInstance()
				.getPersonalDetailManager().getPersonalDetail();
		if (personalDetail == null || !personalDetail.isLogin()) {
			Toast.makeText(this, R.string.match_failure_login, Toast.LENGTH_SHORT).show();

			Intent intent = new Intent(this, LTLoginActivity.class);
			intent.putExtra("intent_type", "back_in_the");
			startActivity(intent);
			return true;
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_back_touch_view:
			finish();
			break;
		case R.id.post_comment_sound_icon:
			if (!isDeviceLogin()) {
				// When a reply target is set, the tip moves from the text hint to the sound tip.
				if (!"".equals(replyCid)) {
					showSoundReplyTipe();
					cancelTextReplyTipe();
				}
				showSoundCommentLayout();
			}
			break;
		case R.id.post_comment_keyboard_icon:
			if (!isDeviceLogin()) {
				if (loaded) {
					if (!"".equals(replyCid)) {
						showTextReplyTipe();
						cancelSoundReplyTipe();
					}
					showTextCommentLayout();
				}
			}
			break;
		case R.id.pd_bottom_send: {
			String commet = pd_post_comment_edit.getText().toString();
			// Text made only of whitespace is refused with a toast; the send button is only
			// visible while the field holds text.
			if(!TextUtils.isEmpty(commet)&&TextUtils.isEmpty(commet.trim())){
				Toast.makeText(mContext, mContext.getResources().getString(R.string.pd_not_null), Toast.LENGTH_SHORT).show();
				return ;
			}
			// commentPut clears the reply fields, and resetTextCommentPutView then clears the
			// field and hides the keyboard.
			commentPut(commet);
			resetTextCommentPutView();
		}
			break;
		case R.id.pd_bottom_collect:
			// The analytics event is sent before the login check, so it counts taps from
			// logged-out users too.
			MobclickAgent.onEvent(mContext, "E050B01");
			if (!isDeviceLogin()) {
				if (loaded) {
					// The icon's selected state, set by refreshData and messages 109 and 110,
					// decides between cancel and add.
					if (pd_bottom_collect.isSelected()) {
						LTCollectionModel.staticCancelCollectionPost(mPostItem.topic, null, pd_bottom_collect);
					} else {
						LTCollectionModel.staticAddCollectionPost(mPostItem.topic, null, pd_bottom_collect);
					}
				}
			}
			break;
		case R.id.pd_post_comment_edit:
			if (!isDeviceLogin()) {
				// The overlay is shown only while the input method is active.
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				if (imm.isActive()) {
					transparent_touch_layout.setVisibility(View.VISIBLE);
				}
			}
			break;
		case R.id.pd_post_comment_edit_front:
			if (isDeviceLogin()) {
				
			}
			break;

		case R.id.pd_sound_reply_tipe_cancel:
			resetReplyTipe();

			break;
		default:
			break;
		}
	}

	/**
	 * The background step does nothing; onPostExecute runs on the main thread, raises the comment
	 * count of the first row when it is this pid's PostItem, and then notifies code 108.
	 */
	private void asyncAddReplyNoPost(final String pid){
		AsyncTask<String, Void, Boolean> task = new AsyncTask<String, Void, Boolean>() {
			
			private Boolean updateAddReplyNoPost(List<MultipleListPackClass<?>> itemList, String pid) {
				boolean hasEffect = false;
				if (null != itemList && itemList.size() != 0) {
						MultipleListPackClass<?> mlc = (MultipleListPackClass<?>) itemList.get(0);
						Object beanObj = mlc.getItemDate();
						if (beanObj instanceof PostItem) {
							PostItem pItem = (PostItem) beanObj;
							Topic t = pItem.topic;
							if (t != null && pid.equals(t.pid)) {
								pItem.active_count.comment_count++;
								hasEffect = true;
							}
						}
				}
				return hasEffect;
			}

			@Override
			protected Boolean doInBackground(String... args) {
				return Boolean.TRUE;
			}

			protected void onPostExecute(Boolean hasEffect) {
				// notify listeners when the post's comment count changed
				if (updateAddReplyNoPost(mListData, pid)) {
					CallbackRegistry.getInstance().notifyEmpty(108);
				}
			}
		};

		task.execute(pid);
	}
	private void commentPut(String commet) {

		// With networkType 0 only a toast is shown; the comment is not built and the reply fields
		// are kept.
		if (LTApplication.networkType == 0) {
			Toast.makeText(mContext, R.string.pd_not_net, Toast.LENGTH_SHORT).show();
		} else {
		  boolean replyComment = false;
			// The comment counts as a reply only when the target's uid, name and cid are all
			// non-empty.
			if (!TextUtils.isEmpty(replyUid) && !TextUtils.isEmpty(replyUserName) && !TextUtils.isEmpty(replyCid)) {
				replyComment = true;
			}
			// The comment is built and shown locally before it is sent; the reply fields are
			// cleared only after getBean and sendComment have read them.
			CommentItem bean = getBean(commet, replyComment);
			localFalseWriting(bean);
			LTCommentPostingManager.getInstance().sendComment(mPostItem.topic.pid, replyCid, bean.comment.comment,
					LTPostDetailActivity.this);
			resetReply();
		}
	}

	private void resetReply() {
		replyCid = "";
		replyUid = "";
		replyType = "";
		replyUserName = "";
		replyCommentContent = "";
		replyCommentContentUrl = "";
		replyCommentContentUrlLength = "";

	}

	/** 恢复文本发送部分状态 **/
	private void resetTextCommentPutView() {
		// Leaves the reply fields alone; commentPut or resetReply clears those.
		InputUtils.hideKeyboard(this);
		pd_post_comment_edit.getText().clear();
		pd_post_comment_edit.setHint(getResources().getString(R.string.pd_input_hint));
		transparent_touch_layout.setVisibility(View.GONE);
	}

	private void localFalseWriting(CommentItem commentItem) {
		// With no comments yet, the footer goes and a heading plus the comment are appended;
		// otherwise the comment is inserted at the first comment index, so the newest shows first.
		// With likes and comments that index is 3.
		if (!hasComment) {
			mListView.removeFooterView(footerView);
		}
		MultipleListPackClass<CommentItem> mlpcCommentItem = new MultipleListPackClass<CommentItem>();
		
		localFalseWritingComments.add(commentItem);
		mlpcCommentItem.setItemDate(commentItem);

		CommentTagItem commentTagItem = new CommentTagItem();
		commentTagItem.tagName = getResources().getString(R.string.pd_comment);
		MultipleListPackClass<CommentTagItem> mlpcComment = new MultipleListPackClass<CommentTagItem>();
		mlpcComment.setItemDate(commentTagItem);
		if (hasComment) {
			mListData.add(getCommentFirstIndex(), mlpcCommentItem);
		} else {
			mListData.add(mlpcComment);
			mListData.add(mlpcCommentItem);
			hasComment = true;
    }

		mAdapter.setItems(mListData);
		// Scrolls to position 2 so the new comment is in view.
		mListView.setSelection(2);
	}

	/**
	 * Clears the reply fields and hides the sound tip; the text hint is left as it is.
	 */
	public void resetReplyTipe() {
		resetReply();
		pd_sound_reply_tipe.setVisibility(View.GONE);
	}

	public void resetRecoredView() {
		// Discards a recording in progress and blocks the send that message 22 would make.
		if (micDialog2 != null && micDialog2.isShowing()) {
			isCommitVoice = false;
			micDialog2.cancel();
		}
	}

	/**
	 * A null text builds a voice comment (type "2", path of the recorded file, recorded seconds);
	 * any other value builds a text comment (type "1").
	 */
	public CommentItem getBean(String commet, boolean b) {
		CommentItem tempBean = new CommentItem();
		tempBean.comment = new CommentContent();
		tempBean.comment.comment = new Comment();
		tempBean.comment.comment.replyComment = b;
		if (commet == null) {
			tempBean.comment.comment.type = "2";
			tempBean.comment.comment.media_url = recordInfo.getRecordFile().getAbsolutePath();
			tempBean.comment.comment.media_length = micDialog2.getRecordedSeconds() + "";
		} else {
			tempBean.comment.comment.type = "1";
			tempBean.comment.comment.body = commet;
		}

		// The temporary cid is whole seconds and ctime is milliseconds: at 5000123 ms the cid is
		// "5000" and ctime "5000123".
		long timmer = new Date().getTime();
		int cid2 = (int) (timmer / 1000);
		tempBean.comment.comment.cid = cid2+"";
		tempBean.comment.comment.ctime = timmer + "";

		// Without a personal detail the comment has no user.
		PersonalDetail detail = DataManager.getInstance().getPersonalDetailManager().getPersonalDetail();
		if (detail != null) {
			User user = new User();
			user.big_avatar = detail.big_avatar;
			user.gender = detail.gender;
			user.small_avatar = detail.small_avatar;
			user.uid = detail.uid;
			user.user_name = detail.user_name;
			tempBean.comment.user = user;
		}

		tempBean.comment.active_count = new ActiveCount();

		// For a reply, preinfo holds the target comment built from the reply fields: media for a
		// type "2" target, body otherwise.
		if (b) {
			tempBean.preinfo = new CommentContent();
			tempBean.preinfo.comment = new Comment();
			if ("2".equals(replyType)) {
				tempBean.preinfo.comment.type = "2";
				tempBean.preinfo.comment.media_url = replyCommentContentUrl;
				tempBean.preinfo.comment.media_length = replyCommentContentUrlLength;
			} else {
				tempBean.preinfo.comment.type = "1";
				tempBean.preinfo.comment.body = replyCommentContent;
			}

			tempBean.preinfo.user = new User();
			tempBean.preinfo.user.uid = replyUid;
			tempBean.preinfo.user.user_name = replyUserName;
		}
		return tempBean;
	}

	protected void removelocalFalseWritingComment() {
		if (!localFalseWritingComments.isEmpty()) {
			// Removes the row at the first comment index from both the list and the adapter. When
			// it was the only comment (with likes: post, like row, heading and comment, fewer than
			// 5 rows; without: fewer than 4) the heading at 2 or 1 also goes and hasComment is
			// cleared.
			if (hasLikeData) {
				// 一条评论
				if (mAdapter.getCount() < 5) {
					mListData.remove(getCommentFirstIndex());
					mAdapter.removeItem(getCommentFirstIndex());
					mListData.remove(2);
					mAdapter.removeItem(2);
					hasComment=false;
				}else{
					mListData.remove(getCommentFirstIndex());
					mAdapter.removeItem(getCommentFirstIndex());
				}
			} else {
				// 一条评论
				if (mAdapter.getCount() < 4) {
					mListData.remove(getCommentFirstIndex());
					mAdapter.removeItem(getCommentFirstIndex());
					mListData.remove(1);
					mAdapter.removeItem(1);
					hasComment=false;
				}else{
					mListData.remove(getCommentFirstIndex());
					mAdapter.removeItem(getCommentFirstIndex());
				}
			}
			// The pending list is emptied before the file cleanup, so the cleanup keeps none of
			// their recordings.
			localFalseWritingComments.clear();
			// 清空本地录音文件
			clearTempRecordFile();
		}
	}

	public void showSoundReplyTipe() {
		// Shows the target's name after the reply prefix in the sound tip.
		pd_sound_reply_tipe_reply_name.setText(getResources().getString(R.string.pd_reply) + replyUserName);
		pd_sound_reply_tipe.setVisibility(View.VISIBLE);
	}

	public void cancelSoundReplyTipe() {
		pd_sound_reply_tipe_reply_name.setText(getResources().getString(R.string.pd_reply));
		pd_sound_reply_tipe.setVisibility(View.GONE);
	}

	public void showTextReplyTipe() {
		// The hint shows the target user's name while replying by text.
		pd_post_comment_edit.setHint("@//" + replyUserName);
	}

	/**
	 * Clears the text and hint and hides the overlay, but keeps the reply fields.
	 */
	public void cancelTextReplyTipe() {
		pd_post_comment_edit.getText().clear();
		pd_post_comment_edit.setHint(getResources().getString(R.string.pd_input_hint));
		transparent_touch_layout.setVisibility(View.GONE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// init runs after the base onCreate so the base class's setup exists first.
		super.onCreate(savedInstanceState);
		init();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the five codes registered in init so the registry keeps no handler of a finished
		// screen.
		CallbackRegistry.getInstance().removeHandler(107, mHandler);
		CallbackRegistry.getInstance().removeHandler(109, mHandler);
		CallbackRegistry.getInstance().removeHandler(110, mHandler);
		CallbackRegistry.getInstance().removeHandler(104, mHandler);
		CallbackRegistry.getInstance().removeHandler(113, mHandler);
	}

	/**
	 * 清除临时录音文件
	 */
	private void clearTempRecordFile() {

		// A copy of the pending list taken on the calling thread, so the background loop never
		// reads the live list.
		final List<CommentItem> pendingComments = new ArrayList<CommentItem>(localFalseWritingComments);
		AsyncTask<String, String, String> task = new AsyncTask<String, String, String>() {

			@Override
			protected String doInBackground(String... params) {
				// A file in the cache folder is kept only when its path equals a pending comment's
				// media_url; with no pending comment, every file is deleted.
				File file = new File(
						Environment.getExternalStorageDirectory().getAbsolutePath()
								+ "/android/data/com.zaldarel.lita/temp_record_cache/");
				File[] files = file.listFiles();
				if (files != null) {
					for (File f : files) {
						boolean pending = false;
						for (CommentItem bean : pendingComments) {
							// A file is kept when its path matches any pending comment's
							// media_url.
							pending |= f.getAbsolutePath().equals(bean.comment.comment.media_url);
						}
						if (!pending) {
							f.delete();
						}
					}
				}
				return "";
			}
		};
		task.execute("");
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only a back key release while the input method is active leaves reply mode: the reply
		// fields are cleared, the text emptied and the overlay hidden. Returning false lets the
		// back key keep its normal handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_UP) {
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				if (imm.isActive()) {
					// 退出回复状态
					resetReply();
					pd_post_comment_edit.getText().clear();
					pd_post_comment_edit.setHint(getResources().getString(R.string.pd_comment));
					transparent_touch_layout.setVisibility(View.GONE);
				}
			}
		}
		return false;
	}
}
