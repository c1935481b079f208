/*
 * Builds and binds one post row in a list. createView inflates the layout, and bindViews stores
 * its child views in a PostHolder and gives every clickable child the row's shared click listener.
 * bindHolder then fills those views from the PostItem in dataPack and tags each clickable view
 * with dataPack under R.id.bind_data_key, so onItemClick later reads the item back from whichever
 * view was clicked. Clicks are routed by view id to the RowActionHandler callbacks, the share
 * dialog, follow model calls, or local up/down vote updates. A post with tab_type 4 and a nonzero
 * post_status is treated as pending and blocks those actions; only its label reacts, retrying a
 * failed upload.
 */
package com.zaldarel.lita.module.adapter.comment;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zaldarel.lita.R;
import com.zaldarel.lita.application.LTApplication;
import com.zaldarel.lita.datatype.MultipleListPackClass;
import com.zaldarel.lita.datatype.bean.ActiveCount;
import com.zaldarel.lita.datatype.bean.PersonalDetail;
import com.zaldarel.lita.datatype.bean.Topic;
import com.zaldarel.lita.datatype.bean.User;
import com.zaldarel.lita.datatype.item.PostItem;
import com.zaldarel.lita.module.adapter.BaseRowItem;
import com.zaldarel.lita.module.adapter.RowActionHandler;
import com.zaldarel.lita.module.adapter.RowType;
import com.zaldarel.lita.module.adapter.RowViewHolder;
import com.zaldarel.lita.module.adapter.holder.PostHolder;
import com.zaldarel.lita.module.adapter.marker.RowHolderMarker;
import com.zaldarel.lita.module.core.DataManager;
import com.zaldarel.lita.module.core.WeakAdapterRegistry;
import com.zaldarel.lita.module.core.callback.AsyncResult;
import com.zaldarel.lita.module.core.callback.CallbackRegistry;
import com.zaldarel.lita.module.login.LTLoginActivity;
import com.zaldarel.lita.module.mainpage.MainPageTabFragment;
import com.zaldarel.lita.module.personal.LTFollowingAndFollowerModel;
import com.zaldarel.lita.module.personal.LTPersonalHomePageActivity;
import com.zaldarel.lita.module.postdetail.LTPostDetailActivity;
import com.zaldarel.lita.module.posting.PostManager;
import com.zaldarel.lita.module.stats.SocialRequests;
import com.zaldarel.lita.share.ShareManager;
import com.zaldarel.lita.util.DateUtils;
import com.zaldarel.lita.module.login.LTLoginRegisterDialog;
import com.zaldarel.lita.util.ImageDisplayer;
import com.zaldarel.lita.util.ProcessUtils;
import com.zaldarel.lita.util.ViewAnimations;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

/**
 * Renders post rows.
 */
public class PostRow extends BaseRowItem {
	/**
	 * Callback code under which the static block registers eventHandler as the default receiver.
	 */
	private static int MAINPAGE_POST_REFRESH_CODE = 108;
    protected RowActionHandler listener;
	/**
	 * Wraps the PostItem this row shows; the same object is attached to the clickable views as a
	 * tag.
	 */
	protected MultipleListPackClass<PostItem> dataPack;
	protected int index;
	protected Activity activity;
	protected LayoutInflater inflater;
	/**
	 * Static, so one handler is shared by every PostRow, and the registration below runs once when
	 * the class is initialised, not once per row.
	 */
	private static Handler eventHandler = new RefreshHandler();
	static {
		CallbackRegistry.getInstance().registerDefault(MAINPAGE_POST_REFRESH_CODE, eventHandler, null);

	}

	/**
	 * dataPack is taken as a raw MultipleListPackClass and stored in the PostItem-typed field, so
	 * its item is only checked as a PostItem when it is read. The inflater is derived from the
	 * given activity.
	 */
	public PostRow(Activity activity, RowActionHandler listener, MultipleListPackClass dataPack, int index) {
		this.activity = activity;
		this.listener = listener;
		this.dataPack = dataPack;
		this.inflater = LayoutInflater.from(activity);
		this.index = index;
	}

	@Override
	protected View createView() {
		ViewGroup layout = null;
		PostHolder holder = new PostHolder();
		// Inflated with a null parent, so the root's layout_ parameters from the XML are not
		// applied here.
		layout = (ViewGroup) inflater.inflate(R.layout.lt_post_row_item_layout, null);
		bindViews(layout, holder);
		// The holder rides on the row view as its tag so it can be recovered from that view later.
		layout.setTag(holder);
		return layout;
	}

	/**
	 * Finds the child views of a post row, stores them in the holder and
	 * hooks up the click listener.
	 */
	protected void bindViews(ViewGroup rowView, RowViewHolder holder) {
		// The holder is registered before its fields are filled in.
		WeakAdapterRegistry.getInstance().register(holder);
		PostHolder pHolder = (PostHolder) holder;
		// The rootView field holds the avatar image, and a click on it is routed to onAvatarClick.
		pHolder.rootView = (ImageView) rowView.findViewById(R.id.photo_image);
		pHolder.followLayout = (LinearLayout) rowView.findViewById(R.id.post_follow_layout);
		pHolder.titleText = (TextView) rowView.findViewById(R.id.user_title_textview);
		pHolder.timeText = (TextView) rowView.findViewById(R.id.time_text);
		pHolder.followButton = (ImageButton) rowView.findViewById(R.id.follow_post_btn);
		pHolder.moreButton = (ImageButton) rowView.findViewById(R.id.right_toolbar_btn);
		pHolder.upLabel = (TextView) rowView.findViewById(R.id.up_tag);
		pHolder.nameText = (TextView) rowView.findViewById(R.id.photo_title_tv);
		// The post detail screen shows the whole body. Other screens cap it at
		// MainPageTabFragment.lineNumConfig lines with an end ellipsis, and parseInt throws
		// NumberFormatException if that config is not a number.
		if (activity instanceof LTPostDetailActivity) {
			pHolder.nameText.setMaxLines(Integer.MAX_VALUE);
			pHolder.nameText.setEllipsize(null);
		} else {
			pHolder.nameText.setMaxLines(Integer.parseInt(MainPageTabFragment.lineNumConfig));
			pHolder.nameText.setEllipsize(TextUtils.TruncateAt.END);
		}

		pHolder.upLayout = (LinearLayout) rowView.findViewById(R.id.up_layout);
		pHolder.upCount = (TextView) rowView.findViewById(R.id.up_num_text);
		pHolder.downLayout = (LinearLayout) rowView.findViewById(R.id.down_layout);
		pHolder.downCount = (TextView) rowView.findViewById(R.id.down_num_text);
		pHolder.commentLayout = (LinearLayout) rowView.findViewById(R.id.comment_layout);
		pHolder.commentCount = (TextView) rowView.findViewById(R.id.comment_num_tv);
		pHolder.shareLayout = (LinearLayout) rowView.findViewById(R.id.share_layout);
		pHolder.shareCount = (TextView) rowView.findViewById(R.id.share_num_tv);
		// All ten views share one listener, and onItemClick tells them apart by view id.
		pHolder.rootView.setOnClickListener(clickListener);
		pHolder.followLayout.setOnClickListener(clickListener);
		pHolder.followButton.setOnClickListener(clickListener);
		pHolder.moreButton.setOnClickListener(clickListener);
		pHolder.upLabel.setOnClickListener(clickListener);
		pHolder.nameText.setOnClickListener(clickListener);
		pHolder.upLayout.setOnClickListener(clickListener);
		pHolder.downLayout.setOnClickListener(clickListener);
		pHolder.commentLayout.setOnClickListener(clickListener);
		pHolder.shareLayout.setOnClickListener(clickListener);
	}

	@Override
	protected void bindHolder(RowViewHolder holder) {
		// Binds data to view.
		final PostHolder pHolder = (PostHolder) holder;
		// The bound data comes from the dataPack field. Click handling instead uses the pack
		// tagged on the clicked view.
		PostItem postItem = dataPack.getItemDate();
		User user = postItem.user;
		final Topic topic = postItem.topic;
		final ActiveCount activeCount = postItem.active_count;

		// With no topic there is no timestamp, so an empty string clears whatever the recycled
		// view showed before.
		if (topic != null) {
		    pHolder.timeText.setText(DateUtils.formatTimestamp(topic.ctime));
		}else {
		    pHolder.timeText.setText("");
		}

		
		// Hidden by default because holders are reused. Only the pending own-post branch below
		// shows the label again.
		pHolder.upLabel.setVisibility(View.GONE);

		PersonalDetail detail = DataManager.getInstance().getPersonalDetailManager().getPersonalDetail();

		// Own post: the signed-in user's uid matches the author. Avatar and name then come from
		// the local personal detail instead of the post's user object.
		if (detail != null && detail.uid != null && user != null && detail.uid.equals(user.uid)) {
			ImageDisplayer.displayImage2(pHolder.rootView, detail.small_avatar, detail.gender);
			pHolder.titleText.setText(detail.user_name != null ? detail.user_name : "");

			pHolder.followButton.setVisibility(View.GONE);

			// The more button is considered only when the handler enables options and the author
			// is the uid being visited.
			if (listener.mOptionBtnEnable && user.uid.equals(listener.mVisitUid)) {
				// Status 1 (failed) shows the release-fail label with 14dp left padding. Any other
				// nonzero status (sending) shows the sending label with 6dp.
				if (postItem.tab_type == 4 && postItem.post_status != 0) {
					pHolder.moreButton.setVisibility(View.GONE);
					// For a failed post (status 1) the label gets 14dp left padding; for any other
					// nonzero status it gets 6dp, e.g. status 2 shows the sending text.
					int dp4 = LTLoginRegisterDialog.dpToPx(activity, 4.0F);
					if (postItem.post_status == 1) {
						pHolder.upLabel.setBackgroundResource(R.drawable.up_tag_bg2);
						pHolder.upLabel.setPadding(LTLoginRegisterDialog.dpToPx(activity, 14.0F), dp4, dp4, dp4);
						pHolder.upLabel.setText(R.string.release_fail);
					} else {
						pHolder.upLabel.setBackgroundResource(R.drawable.up_tag_bg);
						pHolder.upLabel.setPadding(LTLoginRegisterDialog.dpToPx(activity, 6.0F), dp4, dp4, dp4);
						pHolder.upLabel.setText(R.string.sending);
					}
					pHolder.upLabel.setVisibility(View.VISIBLE);
				} else {
					// Holders that implement RowHolderMarker are never switched to a visible more
					// button here.
					if (!(holder instanceof RowHolderMarker)) {
						pHolder.moreButton.setVisibility(View.VISIBLE);
					}
				}
			} else {
				pHolder.moreButton.setVisibility(View.GONE);
			}

		} else {
			// Someone else's post: the follow button is shown with its selected state mirroring
			// user.isFollow.
			ImageDisplayer.displayImage2(pHolder.rootView, user != null ? user.small_avatar : null, user.gender);
			pHolder.titleText.setText(user.user_name != null ? user.user_name : "");
			// On the personal home page the follow button is hidden when the author is the profile
			// being visited, since following that profile from its own posts is not offered there.
			if (activity instanceof LTPersonalHomePageActivity) {
				if (!TextUtils.isEmpty(listener.mVisitUid) && listener.mVisitUid.equals(user.uid)) {
					pHolder.followButton.setVisibility(View.GONE);
				} else {
					pHolder.followButton.setSelected(user != null ? user.isFollow : false);
					pHolder.followButton.setVisibility(View.VISIBLE);
				}
			} else {
				pHolder.followButton.setSelected(user != null ? user.isFollow : false);
				pHolder.followButton.setVisibility(View.VISIBLE);
			}
			// Voting is re-enabled on every bind, because recycled views may carry an earlier
			// state.
			pHolder.upLayout.setEnabled(true);
			pHolder.downLayout.setEnabled(true);
			pHolder.moreButton.setVisibility(View.GONE);
		}
		

		pHolder.nameText.setText((topic != null)? ((topic.body != null)?topic.body:""):"");
		// mUpOrDownState 1 selects the up layout and 2 selects the down layout. Any other value,
		// or a null activeCount, leaves both unselected.
		if (activeCount != null && activeCount.mUpOrDownState == 1) {
			pHolder.upLayout.setSelected(true);
		} else {
			pHolder.upLayout.setSelected(false);
		}
		if (activeCount != null && activeCount.mUpOrDownState == 2) {
			pHolder.downLayout.setSelected(true);
		} else {
			pHolder.downLayout.setSelected(false);
		}
		// The counts are written as plain numbers, e.g. up_count 12 gives "12". All four are blank
		// when activeCount is null.
		pHolder.upCount.setText((activeCount != null)? String.valueOf(activeCount.up_count):"");
		pHolder.downCount.setText((activeCount != null)? String.valueOf(activeCount.down_count):"");
		pHolder.commentCount.setText((activeCount != null)? String.valueOf(activeCount.comment_count):"");
		pHolder.shareCount.setText((activeCount != null)? String.valueOf(activeCount.share_count):"");

		// These tags let onItemClick find the item from the clicked view alone, so a recycled view
		// always acts on the item it was bound to last.
		pHolder.rootView.setTag(R.id.bind_data_key, dataPack);
		pHolder.followLayout.setTag(R.id.bind_data_key, dataPack);
		pHolder.followButton.setTag(R.id.bind_data_key, dataPack);
		// Besides its keyed tag, the follow button keeps the author's uid as its plain tag, or an
		// empty string when there is no user.
		pHolder.followButton.setTag(user != null ? user.uid : "");
		pHolder.nameText.setTag(R.id.bind_data_key, dataPack);
		pHolder.upLayout.setTag(R.id.bind_data_key, dataPack);
		pHolder.downLayout.setTag(R.id.bind_data_key, dataPack);
		pHolder.commentLayout.setTag(R.id.bind_data_key, dataPack);
		pHolder.shareLayout.setTag(R.id.bind_data_key, dataPack);
		pHolder.moreButton.setTag(R.id.bind_data_key, dataPack);
		pHolder.upLabel.setTag(R.id.bind_data_key, dataPack);
		pHolder.shareCount.setTag(R.id.bind_data_key, dataPack);
		// The more button also carries the post id under R.id.application_key.
		pHolder.moreButton.setTag(R.id.application_key, topic.pid);
	}

	/**
	 * Any non-empty is_delete value counts as deleted. In that case a toast is shown and true is
	 * returned; a null or empty value returns false with no toast.
	 */
	protected boolean showIfDeleted(PostItem postItem) {
		boolean isDeleted = false;
		if (postItem.topic != null && !TextUtils.isEmpty(postItem.topic.is_delete)) {
			Toast.makeText(activity, R.string.post_is_deleted, Toast.LENGTH_SHORT).show();
			isDeleted = true;
		}
		return isDeleted;
	}

	public MultipleListPackClass getDataPack() {
		return dataPack;
	}

	@Override
	public int getViewType() {
		// Always reports the text row type, while onItemClick still branches on the pack's own row
		// type.
		return RowType.POST_TXT_ROW.ordinal();
	}

	/**
	 * When user clicks post content and when the post has been deleted, then we
	 * should notify user first and do nothing.
	 *
	 * @param view
	 */
	protected void onItemClick(View view) {
		if (LTApplication.networkType == 0) {
			// 没有网络.
			Toast.makeText(activity, R.string.the_network_error, Toast.LENGTH_SHORT).show();
		} else {
			// Click handling stops quietly when the view has no pack or the pack has no item.
			MultipleListPackClass pack = (MultipleListPackClass) view.getTag(R.id.bind_data_key);
			if (pack == null || pack.getItemDate() == null) {
				return;
			}
			PostItem curPost = (PostItem) pack.getItemDate();
			// While a post is pending, every control except the label only shows a toast.
			if (curPost.tab_type == 4 && curPost.post_status != 0) {
				if (view.getId() == R.id.up_tag) {
					// Only a status of 1 reacts. The label takes the sending look, status 2
					// is stored on the item and through PostManager, and then uploadTopic is
					// called with the topic.
					if (curPost.post_status == 1) {
						((TextView) view).setBackgroundResource(R.drawable.up_tag_bg);
						int dp4 = LTLoginRegisterDialog.dpToPx(activity, 4.0F);
						((TextView) view).setPadding(LTLoginRegisterDialog.dpToPx(activity, 6.0F), dp4, dp4, dp4);
						((TextView) view).setText(R.string.sending);
						// Status moves from 1 to 2 before the upload starts. A second tap then
						// does nothing, since only status 1 reacts, and a rebind shows the sending
						// label.
						curPost.post_status = 2;
						PostManager.getInstance().updatePostItem(curPost, curPost.topic.pid, 2);
						PostManager.getInstance().uploadTopic(curPost.topic, activity);
					}
				} else {
					Toast.makeText(activity, R.string.post_is_releasing, Toast.LENGTH_SHORT).show();
				}
			} else {
				if (null != listener) {
					switch (view.getId()) {
					case R.id.photo_image:
					case R.id.post_follow_layout:
						listener.onAvatarClick(view, pack);
						break;
					case R.id.share_layout:
						// Rapid repeat taps are dropped before any share work starts.
						if (ProcessUtils.isFastClick()) return; // 防止多次点击.

						if (showIfDeleted(curPost)) return;

						ShareManager shareManager = null;
						// Text rows share without an image. Image rows need topic.media_url and
						// the other row types need topic.image. A URL starting with "http" must
						// already sit in ImageLoader's disk cache, while any other value is read
						// as a local file path. If the file is missing, the share fails with a
						// toast.
						if (pack.getRowType() != RowType.POST_TXT_ROW) {
							String shareImage = curPost.topic.image;
							if (pack.getRowType() == RowType.POST_IMAGE_ROW) {
								shareImage = curPost.topic.media_url;
							}
							
							if (TextUtils.isEmpty(shareImage)) {
								Toast.makeText(activity, R.string.share_error, Toast.LENGTH_SHORT).show();
								return;
							}
							
							File file = null;
							if(shareImage.startsWith("http")) {
								file = ImageLoader.getInstance().getDiskCache().get(shareImage);
							} else {
								file = new File(shareImage);
							}
							if(file == null || !file.exists()) {
								Toast.makeText(activity, R.string.share_error, Toast.LENGTH_SHORT).show();
								return;
							}
						}
						// Looked up inside the clicked share layout and handed to ShareManager
						// together with the post and the listener.
						TextView share_num_text = (TextView) view.findViewById(R.id.share_num_tv);
						shareManager = new ShareManager(activity, curPost, share_num_text, listener);
						shareManager.createShareDialog();

						break;
					case R.id.follow_post_btn:
						// The analytics event is sent before the login check, so taps from
						// logged-out users are counted too.
						MobclickAgent.onEvent(activity, "E010B01");
						if (ensureLoggedIn()) return; // 如果未登录，直接处理.
						if(curPost.user != null) {
							// The follow state is flipped and shown at once. The model call that
							// follows gets the button view along with the user.
							curPost.user.isFollow =! curPost.user.isFollow;
							view.setSelected(curPost.user.isFollow ? true : false);
							if (curPost.user.isFollow) {// 添加关注操作
							    
								LTFollowingAndFollowerModel.staticAddFollowPost(curPost.user, view);
							}else {// 取消关注操作
								
								LTFollowingAndFollowerModel.staticCancelFollowPost(curPost.user, view);
							}
						}

						break;
					case R.id.comment_layout:
					case R.id.photo_title_tv:
						// 如果本条数据已经被删除，则不能跳转到评论页.
					    RowType type = pack.getRowType();
					    // Each row type logs its own analytics event. The content is opened only
					    // when the post is not deleted.
					    switch (type) {
                        case POST_TXT_ROW:
                            MobclickAgent.onEvent(activity, "E010A04");
                            break;
					    case POST_IMAGE_ROW:
					        MobclickAgent.onEvent(activity, "E010A02");
                            break;
					    case POST_SOUND_ROW:
					        MobclickAgent.onEvent(activity, "E010A03");
					        break;
					    case POST_VIDEO_ROW:
					        MobclickAgent.onEvent(activity, "E010A01");
					        break;
                        default:
                            break;
                        }
						if(!showIfDeleted(curPost)){
							listener.onContentClick(view, pack);
						}
						break;
					case R.id.up_layout:
						// One vote per post: any state above 0, up or down, blocks both buttons.
						if (curPost.active_count != null && curPost.active_count.mUpOrDownState > 0)
							return;
						if (showIfDeleted(curPost)) return;
						// The vote is applied locally first, e.g. up_count 5 becomes 6 on screen
						// with state 1. The post id is then delivered under code 104 and sent
						// through SocialRequests. The down branch mirrors this with down_count,
						// state 2 and code 105.
						curPost.active_count.up_count++;
						TextView up_num_text = (TextView) view.findViewById(R.id.up_num_text);
						up_num_text.setText(String.valueOf(curPost.active_count.up_count));
						curPost.active_count.mUpOrDownState = 1;
						view.setSelected(true);
						View anim_view = view.findViewById(R.id.up_icon);
						ViewAnimations.playAnimation(activity, anim_view);
						CallbackRegistry.getInstance().deliver(104,
								new AsyncResult(null, curPost.topic.pid, null));
						SocialRequests.updateLikeStatus(curPost.topic.pid, 1, "up");
						break;
					case R.id.down_layout:
						if (curPost.active_count != null && curPost.active_count.mUpOrDownState > 0)
							return;
						if (showIfDeleted(curPost)) return;
						curPost.active_count.down_count++;
						TextView down_num_text = (TextView) view.findViewById(R.id.down_num_text);
						down_num_text.setText(String.valueOf(curPost.active_count.down_count));
						curPost.active_count.mUpOrDownState = 2;
						view.setSelected(true);
						anim_view = view.findViewById(R.id.down_icon);
						ViewAnimations.playAnimation(activity, anim_view);
						CallbackRegistry.getInstance().deliver(105,
								new AsyncResult(null, curPost.topic.pid, null));
						SocialRequests.updateLikeStatus(curPost.topic.pid, 1, "down");
						break;
					case R.id.right_toolbar_btn:
						listener.onRightMenuClick(view, pack);
						break;
					}
				}

			}
		}
	}

	/**
	 * Uses the same test as showIfDeleted but shows no toast.
	 */
	protected boolean isDeleted(PostItem curPost) {
		return curPost.topic != null && !TextUtils.isEmpty(curPost.topic.is_delete);
	}

	@Override
	public Object getPackItem() {
		return getDataPack();
	}

	@Override
	public View.OnClickListener createClickListener() {
		// Each call returns a new forwarder bound to this row.
		return new RowClickForwarder(this);
	}

	/**
	 * Returns true when the user is not logged in, after showing a toast and starting
	 * LTLoginActivity; callers return as soon as it does. Returns false when a logged-in personal
	 * detail exists.
	 */
	protected boolean ensureLoggedIn() {
		PersonalDetail info = DataManager.getInstance().getPersonalDetailManager().getPersonalDetail();
		if (info == null || !info.isLogin()) {
			Toast.makeText(activity, R.string.need_login, Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(activity, LTLoginActivity.class);
			intent.putExtra("intent_type", "back_in_the");
			activity.startActivity(intent);
			return true;
		}
		return false;
	}

}
