/*
 * Base list fragment combining a SwipeRefreshLayout, a SwipeListView, an empty-state view and a
 * MultiTypeListAdapter. onCreateView inflates the layout from getLayoutId and reuses that root on
 * later calls. onActivityCreated then looks up the views and calls initData, but only for a
 * freshly inflated layout. Subclasses set their adapter through setListAdapter, after which
 * FragmentDataObserver toggles the empty view as the data changes. The refresh and load-more gates
 * check the global network state and stop the spinners when they refuse.
 */
package com.zaldarel.lita.module;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.zaldarel.lita.R;
import com.zaldarel.lita.application.LTApplication;
import com.zaldarel.lita.datatype.MultipleListPackClass;
import com.zaldarel.lita.module.adapter.MultiTypeListAdapter;
import com.zaldarel.lita.module.core.SkinSettingManager;
import com.zaldarel.lita.module.mainpage.LTMainPageActivity;
import com.zaldarel.lita.module.login.LTLoginRegisterDialog;
import com.zaldarel.lita.view.swiperefresh.SwipeListView;
import com.zaldarel.lita.view.swiperefresh.SwipeRefreshCallback;
import com.zaldarel.lita.view.swiperefresh.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class LTListFragment<T extends LTModel> extends LTFragment<T> implements SwipeRefreshCallback {
    /**
     * True when onCreateView returned a cached root. It tells onActivityCreated to skip view
     * lookup and data setup.
     */
    private boolean viewCreated;
    private View rootView;

    protected String pageTitle;
    public MultiTypeListAdapter adapter;
    public List<MultipleListPackClass<?>> listPacks = new ArrayList<>();
    public SwipeListView listView;

    protected TextView emptyText;
    protected View emptyView;
    protected SwipeRefreshLayout swipeRefreshLayout;

    private DataSetObserver dataObserver =  new FragmentDataObserver(this);
    
    /**
     * A null or empty adapter shows the empty view. This dereferences emptyView, so it is only
     * reached through the observer that setListAdapter registers when emptyView exists.
     */
    void updateEmptyStatus() {
        boolean empty = adapter == null || adapter.isEmpty();
        if (empty) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    private void initViews(){
        emptyView = getView().findViewById(R.id.empty);
        emptyText = (TextView)getView().findViewById(R.id.txt_empty);
        if (emptyText != null) {
            emptyText.setText(R.string.tap_to_refresh);
        }

        swipeRefreshLayout = (SwipeRefreshLayout) getView().findViewById(R.id.swipe_container);
        if (swipeRefreshLayout == null) {
            // Fails fast when the layout from getLayoutId lacks the swipe_container or swipe_list
            // ids.
            throw new RuntimeException("Your content must have a SwipeRefreshLayout whose id attribute is 'swipe_container'");
        }

        listView = (SwipeListView)getView().findViewById(R.id.swipe_list);
        if (listView == null) {
            throw new RuntimeException("Your content must have a ListView whose id attribute is 'swipe_list'");
        }

        // Fragments hosted in LTMainPageActivity get a 4 dp top padding on the list, converted to
        // pixels by dpToPx.
        if(activity instanceof LTMainPageActivity)
            listView.setPadding(0, LTLoginRegisterDialog.dpToPx(activity, 4.0F), 0, 0);

        swipeRefreshLayout.setOnRefreshListener(this);
        SkinSettingManager skinManager = SkinSettingManager.getInstance();
        // The four loading colors come from theme attributes, so the refresh spinner follows the
        // active skin.
        int first = skinManager.resolveThemeAttr(activity, R.attr.colorLoadingFirst);
        int second = skinManager.resolveThemeAttr(activity, R.attr.colorLoadingSecond);
        int third = skinManager.resolveThemeAttr(activity, R.attr.colorLoadingThird);
        int quarter = skinManager.resolveThemeAttr(activity, R.attr.colorLoadingFourth);
        swipeRefreshLayout.setColorScheme(first, second, third, quarter);
    }

    protected void setEmptyText(int resId) {
        if (emptyText != null) {
            emptyText.setText(resId);
        }
    }

    protected abstract void initData(Bundle savedInstanceState);

    /**
     * Needs listView, so call it after initViews, for example from initData. The observer is
     * registered only when an empty view exists, because updateEmptyStatus would otherwise
     * dereference null.
     */
    protected void setListAdapter(MultiTypeListAdapter adapter) {
        this.adapter = adapter;
        if(emptyView != null)
            this.adapter.registerDataSetObserver(dataObserver);
        listView.setAdapter(adapter);
    }

    public List<MultipleListPackClass<?>> getListPacks() {
        return listPacks;
    }

    protected abstract int getLayoutId();

    public void startRefreshing() {
        if(swipeRefreshLayout != null)
            swipeRefreshLayout.setRefreshing(true);
    }

    public void stopRefreshing() {
        if(swipeRefreshLayout != null)
            swipeRefreshLayout.setRefreshing(false);
    }

    public void stopLoadingMore() {
        if(swipeRefreshLayout != null)
            swipeRefreshLayout.setLoadingMore(false);
    }


    public boolean isRefreshEnable(){
        // A networkType of 0 is treated as offline. A short toast appears, the empty text switches
        // to the offline message, and the spinner is stopped so it does not keep spinning.
        if(LTApplication.networkType == 0){
            Toast.makeText(this.activity, R.string.network_not_available, 0).show();
            setEmptyText(R.string.empty_network_not_available);
            stopRefreshing();
            return false;
        }
        else{
            return true;
        }
    }

    
    public boolean isLoadMoreEnable() {
		if(LTApplication.networkType == 0){
			stopLoadingMore();
			return false;
		}
		else if(adapter != null && adapter.getCount() == 0)
		{
		    stopLoadingMore();
		    return false;
		}
		else{
			return true;
		}
	}

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Skipped for a reused root view, whose views and data were already set up during the
        // first creation.
        if(!viewCreated){
            initViews();
            initData(savedInstanceState);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A cached root still attached to its old parent is detached so it can be returned again.
        // A cached root with no parent falls to the else branch, so a fresh layout is inflated and
        // set up again.
        if(rootView != null && rootView.getParent() != null){
            ViewGroup vp = (ViewGroup) rootView.getParent();
            vp.removeView(rootView);
            viewCreated = true;
        }else{
            rootView = inflater.inflate(getLayoutId(), container, false);
            viewCreated = false;
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the model's handler so results the model sends after destruction are ignored.
        model.cannel();
    }

    @Override
    public void onStopLoadMore() {

    }

    @Override
    public void onResume() {
        super.onResume();
        if(adapter != null){
            // Rebinding the rows on resume also fires the observer, which refreshes the empty
            // view.
            adapter.notifyDataSetChanged();
        }

    }
}
