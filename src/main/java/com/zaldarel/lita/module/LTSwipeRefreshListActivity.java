/*
 * Base activity for a swipe-to-refresh list screen. Whenever the content view changes,
 * onContentChanged runs setSwipeListView. That method looks up the empty view, the
 * SwipeRefreshLayout and the SwipeListView, wires the refresh and item-click listeners, and
 * reattaches any adapter already set. setListAdapter falls back to the default swipe_list layout
 * if no content was set, then registers AdapterDataObserver so the empty view tracks the data.
 * Network and adapter checks gate refresh and load-more, and page analytics run on pause and
 * resume.
 */
package com.zaldarel.lita.module;

import android.database.DataSetObserver;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zaldarel.lita.R;
import com.zaldarel.lita.application.LTApplication;
import com.zaldarel.lita.util.Logger;
import com.zaldarel.lita.module.adapter.MultiTypeListAdapter;
import com.zaldarel.lita.module.core.SkinSettingManager;
import com.zaldarel.lita.module.mainpage.BackToTopRefreshListener;
import com.zaldarel.lita.view.swiperefresh.SwipeListView;
import com.zaldarel.lita.view.swiperefresh.SwipeRefreshLayout;
import com.umeng.analytics.MobclickAgent;

public abstract class LTSwipeRefreshListActivity<T extends LTModel> extends LTActivity<T> implements BackToTopRefreshListener {
    private final DataSetObserver mDataSetObserver = new AdapterDataObserver(this);
    private final AdapterView.OnItemClickListener mOnClickListener = new ItemClickForwarder(this);
    /**
     * False until setSwipeListView has run once. Later runs mean the content was replaced, so the
     * current adapter must be attached to the new list view.
     */
    private boolean mFinishedStart = false;

    private TextView mEmptyText;
    protected View mEmptyView;
    public MultiTypeListAdapter mAdapter;
    public SwipeListView mListView;
    protected SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Setting the default layout triggers onContentChanged, which fills mListView, so callers can
     * use it right afterwards.
     */
    private void ensureList() {
        if (mListView != null) {
            return;
        }
        setContentView(R.layout.swipe_list);
    }

    public boolean isLoadMoreEnable(){
		// Load-more is refused, and its spinner stopped, when networkType is 0 or the adapter has
		// no rows. A null adapter passes.
		if(LTApplication.networkType == 0){
			stopLoadingMore();
			Logger.logError("jdoe", "不该被执行到的代码");
			return false;
		}
		else if(mAdapter != null && mAdapter.getCount() == 0)
		{
		    stopLoadingMore();
		    return false;
		}
		else{
			return true;
		}
	}
    
	public boolean isRefreshEnable(){
		if(LTApplication.networkType == 0){
		    // When offline, a refresh shows a short toast, switches the empty text to the offline
		    // message and stops the spinner.
		    Toast.makeText(this, R.string.network_not_available, 0).show();
		    
		    setEmptyText(R.string.empty_network_not_available);
		    stopRefreshing();
			return false;
		}
		else{
			return true;
		}
	}
    
    /**
     * content changed
     */
    public void onContentChanged() {
        super.onContentChanged();
        setSwipeListView();
    }
    
    protected void onListItemClick(ListView l, View v, int position, long id) {
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getPageName());
    }

    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getPageName());
    }

    public void setEmptyText(int resId) {
        if (mEmptyText != null) {
            mEmptyText.setText(resId);
        }
    }

    public void setListAdapter(MultiTypeListAdapter adapter) {
        // Locks on the activity while the list is ensured and the adapter is swapped in and bound;
        // ensureList must run before mListView is touched.
        synchronized (this) {
            ensureList();
            mAdapter = adapter;
            mAdapter.registerDataSetObserver(mDataSetObserver);
            mListView.setAdapter(adapter);
        }
    }

    public void setSwipeListView() {
        // Look up views.  Throw if we can't find a ListView or SwipeRefreshLayout.
        mEmptyView = findViewById(R.id.empty);
        mEmptyText = (TextView)findViewById(R.id.txt_empty);
        // A missing empty view or empty text is tolerated; only the two swipe views are required.
        if(mEmptyText != null)
            mEmptyText.setText(R.string.tap_to_refresh);
        mSwipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipe_container);
        if (mSwipeRefreshLayout == null) {
            throw new RuntimeException("Your content must have a SwipeRefreshLayout " +
                    "whose id attribute is 'swipe_container'");
        }
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // 后续使用皮肤的颜色
        SkinSettingManager skinSettingManager = SkinSettingManager.getInstance();
        int colorSchemeResourceFirst = skinSettingManager.resolveThemeAttr(this, R.attr.colorLoadingFirst);
        int colorSchemeResourceSecond = skinSettingManager.resolveThemeAttr(this, R.attr.colorLoadingSecond);
        int colorSchemeResourceThird = skinSettingManager.resolveThemeAttr(this, R.attr.colorLoadingThird);
        int colorSchemeResourceFourth = skinSettingManager.resolveThemeAttr(this, R.attr.colorLoadingFourth);
        mSwipeRefreshLayout.setColorScheme(colorSchemeResourceFirst, colorSchemeResourceSecond, colorSchemeResourceThird, colorSchemeResourceFourth);

        mListView = (SwipeListView)findViewById(R.id.swipe_list);
        if (mListView == null) {
            throw new RuntimeException("Your content must have a ListView " +
                    "whose id attribute is 'swipe_list'");
        }
        mListView.setOnItemClickListener(mOnClickListener);
        // On the first run the list view gets no adapter here, because setListAdapter binds it
        // itself.
        if (mFinishedStart && mAdapter != null) {
            mListView.setAdapter(mAdapter);
        }
        // With no adapter yet, this shows the empty view.
        updateEmptyStatus(mAdapter);
        mFinishedStart = true;
    }

    /**
     * These spinner methods need setSwipeListView to have run, since mSwipeRefreshLayout is only
     * assigned there.
     */
    public void startRefreshing() {
        mSwipeRefreshLayout.setRefreshing(true);
    }
    
    public void stopLoadingMore(){
        mSwipeRefreshLayout.setLoadingMore(false);
    }

    public void stopRefreshing() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * The adapter argument decides emptiness; a missing empty view makes this a no-op.
     */
    public void updateEmptyStatus(BaseAdapter adapter) {
        boolean empty = adapter == null || adapter.isEmpty();
        if (empty) {
            if (mEmptyView != null) {
                mEmptyView.setVisibility(View.VISIBLE);
            }
        } else {
            if (mEmptyView != null) {
                mEmptyView.setVisibility(View.GONE);
            }
        }
    }
    
    @Override
    public void onRefreshAndBackToTop() {
        
    }

    @Override
    public void onStopLoadMore() {
        
    }

}
