package com.zaldarel.lita.module.mainpage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.zaldarel.lita.R;
import com.zaldarel.lita.datatype.MultipleListPackClass;
import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.datatype.bean.Info;
import com.zaldarel.lita.datatype.item.PostForwardItem;
import com.zaldarel.lita.datatype.item.PostItem;
import com.zaldarel.lita.datatype.listinfo.PostAndForwardListInfo;
import com.zaldarel.lita.module.LTListFragment;
import com.zaldarel.lita.module.adapter.PostsListAdapter;
import com.zaldarel.lita.module.adapter.click.PostItemClickHandler;
import com.zaldarel.lita.module.personal.LTMessageCenterActivity;
import com.zaldarel.lita.util.ImageDisplayer;
import com.zaldarel.lita.util.PostListMapper;
import com.zaldarel.lita.util.ViewAnimations;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 动态容器Fragment
 */
public class DynamicListFragment extends LTListFragment<LTDynamicModel> implements
        View.OnClickListener, BackToTopRefreshListener {

    private View messageBanner;
    private TextView messageText;
    private ImageView avatarView;
    private TextView countView;

    private void updateCountText(List<MultipleListPackClass<?>> result) {
        //显示包含新消息的条数。消息按照时间降序排列，从头计数直至遇到一条早于第一条旧消息为止
        int count = 0;
        if (this.listPacks != null && this.listPacks.size() > 0 && result != null) {
            //找到第一条主贴
            Object itemDateFirst = this.listPacks.get(0).getItemDate();
            String firstCtime;
            if (itemDateFirst instanceof PostForwardItem) {
                if (((PostForwardItem) itemDateFirst).topic == null
                        || ((PostForwardItem) itemDateFirst).topic.topic == null) {
                    return;
                }
                firstCtime = ((PostForwardItem) itemDateFirst).topic.topic.ctime;

            } else {
                if (((PostItem) itemDateFirst).topic == null) {
                    return;
                }
                firstCtime = ((PostItem) itemDateFirst).topic.ctime;
            }
            //遍历
            for (MultipleListPackClass<?> item : result) {
                String mainBodyCtime;
                Object itemDate = item.getItemDate();
                if (itemDate instanceof PostForwardItem) {
                    mainBodyCtime = ((PostForwardItem) itemDate).topic.topic.ctime;
                } else {
                    mainBodyCtime = ((PostItem) itemDate).topic.ctime;
                }
                if (Long.parseLong(mainBodyCtime) > Long.parseLong(firstCtime)) {
                    //新消息
                    count++;
                } else {
                    //停止计数
                    break;
                }
            }
        } else {
            if (result != null) {
                count = result.size();
            }
        }

        //显示数据刷新的条数
        ViewAnimations.showAnimatedText(activity, countView, activity.getString(R.string.dynamic_count_text,
                (count == 0) ? "0 " : String.valueOf(count)));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //init head views
        countView = (TextView) getView().findViewById(R.id.count_text);

        View headView = View.inflate(activity, R.layout.view_message_banner, null);
        messageBanner = headView.findViewById(R.id.message_banner);
        messageBanner.setOnClickListener(this);
        avatarView = (ImageView) messageBanner.findViewById(R.id.message_avatar_image);
        messageText = (TextView) messageBanner.findViewById(R.id.message_count);
        listView.addHeaderView(headView);

        initViews();

        PostsListAdapter adapter = new PostsListAdapter(activity, new PostItemClickHandler(activity));
        setListAdapter(adapter);

        //video play follows list scrolling
        PauseOnScrollListener scrollListener = new PauseOnScrollListener(ImageLoader.getInstance(), true, true,
                new VideoAutoPlayScrollListener(this));
        listView.setOnScrollListener(scrollListener);

        model.AsyncInitDate();
    }

    public void applyInfo(Info info) {
        //Set next page mark
        pageTitle = info.maxtime;

        listView.setLoadMoreEnable(info.haveMore());
    }

    @Override
    protected boolean dispatchMessage(int what, Object data) {

        //fragment attach验证失败时，禁止进行UI更新操作，避免CrashHandler
        if (activity == null || isDetached() || !isAdded()) {
            stopRefreshing();
            stopLoadingMore();
            if (what == 4115
                    && adapter != null) {
                adapter.setItems(listPacks);
            }
            return true;
        }

        switch (what) {

            case 1: {
                if (data == null) {
                    startRefreshing();
                    break;
                }

                HashMap<Info, List<MultipleListPackClass<?>>> map =
                        (HashMap<Info, List<MultipleListPackClass<?>>>) data;
                Set<Map.Entry<Info, List<MultipleListPackClass<?>>>> entries = map.entrySet();
                for (Map.Entry<Info, List<MultipleListPackClass<?>>> entry : entries) {
                    applyInfo(entry.getKey());
                    listPacks = entry.getValue();
                    adapter.setItems(listPacks);
                }
                startRefreshing();
                break;
            }


            case 2: {

                RespProtocol<PostAndForwardListInfo> protocol = (RespProtocol<PostAndForwardListInfo>) data;
                if (protocol.requestOk()) {
                    //清除指引提示信息
                    LTMainPageActivity.pollingMessage.feed_count = 0;
                    ((LTMainPageActivity)activity).updateUnreadBadge(LTMainPageActivity.pollingMessage.msg.count);

                    PostAndForwardListInfo lists = protocol.data;
                    applyInfo(lists.info);
                    List<MultipleListPackClass<?>> result = PostListMapper.toPostAndForwardPackList(lists.list);

                    //update count tip
                    updateCountText(result);

                    listPacks = result;
                    adapter.setItems(listPacks);
                    setEmptyText(R.string.empty_dynamic);
                } else {
                    setEmptyText(R.string.empty_dynamic_error);
                    protocol.showMsg(activity);
                }

                stopRefreshing();
                break;
            }

            case 3:

                RespProtocol<PostAndForwardListInfo> protocol = (RespProtocol<PostAndForwardListInfo>) data;
                if (protocol.requestOk()) {
                    PostAndForwardListInfo lists = protocol.data;
                    applyInfo(lists.info);
                    if (lists.list != null && lists.list.size() >= 0) {
                        List<MultipleListPackClass<?>> result = PostListMapper.toPostAndForwardPackList(lists.list);
                        listPacks.addAll(result);
                        adapter.appendItems(result);
                    }
                } else {
                    protocol.showMsg(activity);
                }

                stopLoadingMore();
                break;

            case 2457: {
                setEmptyText(R.string.empty_dynamic_error);
                Toast.makeText(activity, R.string.toast_error_request_error, Toast.LENGTH_SHORT).show();
                stopRefreshing();
                stopLoadingMore();
                break;
            }

            case 4115: {
                adapter.setItems(listPacks);
                break;
            }

            default:
                return false;
        }
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_prtlist;
    }

    @Override
    public void createModelDelegate() {
        model = new LTDynamicModel(activity, this);

    }

    public void initViews() {
        if (messageBanner != null) {
            if (LTMainPageActivity.pollingMessage.msg.count > 0) {
                messageText.setText(activity.getString(R.string.message_unread,
                        LTMainPageActivity.pollingMessage.msg.count));
                ImageDisplayer.displayImage2(avatarView,
                        LTMainPageActivity.pollingMessage.msg.avatar,
                        LTMainPageActivity.pollingMessage.msg.gender);
                messageBanner.setVisibility(View.VISIBLE);
            } else {
                messageBanner.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK &&
                requestCode == 8194) {
            //更新消息个数
            int count = data.getIntExtra("read_message_number", 0);
            LTMainPageActivity parentActivity = (LTMainPageActivity) activity;
            if (LTMainPageActivity.pollingMessage != null
                    && LTMainPageActivity.pollingMessage.msg != null
                    && count != 0) {
                LTMainPageActivity.pollingMessage.msg.avatar = null;
                LTMainPageActivity.pollingMessage.msg.gender = null;
                if (count > 0) {
                    int finalCount = LTMainPageActivity.pollingMessage.msg.count - count;
                    LTMainPageActivity.pollingMessage.msg.count = finalCount;
                } else {
                    LTMainPageActivity.pollingMessage.msg.count = 0;
                }
                parentActivity.updateUnreadBadge(LTMainPageActivity.pollingMessage.msg.count);

                initViews();
            }
        }

    }

    @Override
    public void onClick(View v) {
        startActivityForResult(new Intent(activity, LTMessageCenterActivity.class),
                8194);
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
    }

    @Override
    public void onLoadMore() {
        if (isLoadMoreEnable()) {
            model.getLoadMoreDate(pageTitle);
        }
    }

    @Override
    public void onRefresh() {
        //List is loading into view
        if (isRefreshEnable()) {
            setEmptyText(R.string.loading);
            model.getRefreshDate();
        }
    }

    @Override
    public void onRefreshAndBackToTop() {
        //后台刷新时：不刷新
        if (!swipeRefreshLayout.isRefreshing()) {
            listView.scrollToPosition(0, true);
            startRefreshing();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        //recovery new post status
        if (countView != null) {
            countView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStopLoadMore() {
        model.cancelLoadMoreRequest();
    }
}
