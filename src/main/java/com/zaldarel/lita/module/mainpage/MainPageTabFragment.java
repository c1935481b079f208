/*
 * Hosts a pager of post lists, one ChoiceListFragment per content filter, under a tab indicator.
 * The tabs are built in onActivityCreated only when the root view was freshly inflated: three
 * fixed filters, plus sound and video tabs when the remote params "show_voice" or "show_video"
 * equal "true". Each tab gets a copy of the fragment's arguments with its own filter_type. The
 * selected index is read from and saved to default shared preferences under the "tab_type"
 * argument, which onAttach loads. The page and tab listeners keep currentTabIndex and filterType
 * current, and selecting a tab refreshes the current page back to the top.
 */
package com.zaldarel.lita.module.mainpage;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaldarel.lita.R;
import com.zaldarel.lita.module.LTFragment;
import com.zaldarel.lita.module.adapter.RowType;
import com.zaldarel.lita.view.navigationbar.TabPageIndicator;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MainPageTabFragment extends LTFragment{
	
	/**
	 * Static and shared by every instance; replaced by the remote param "show_line_num" and falls
	 * back to "5" when that is empty.
	 */
	public static String lineNumConfig = "5";
	
	/**
	 * Parallel to rowTypes: index i in both lists describes tab i.
	 */
	private List<Integer> iconResIds = new ArrayList<Integer>() ;  
	List<RowType> rowTypes = new ArrayList<RowType>();
	
	private ViewPager viewPager;
	TabPageIndicator tabIndicator;  
	
	private TabPagerAdapter pagerAdapter;
	private List<TabInfo> pageInfos;
	private View rootView;
	int currentTabIndex;
	/**
	 * True when onCreateView handed back the earlier view, in which case onActivityCreated keeps
	 * the existing pager and tabs.
	 */
	private boolean rootViewReused;
	public int filterType = Integer.valueOf(RowType.POST_ALL.getTypeValue());
	private String tabType = "Newest";
	
	private void bindTabListeners() {
		tabIndicator.setOnPageChangeListener(new TabPageChangeListener(this));
		tabIndicator.setOnTabSelectedListener(new TabSelectedListener(this));
	}
	
	final Fragment getCurrentPage(){
		FragmentManager fm = getChildFragmentManager();
		int pageNum = viewPager.getCurrentItem();
		// FragmentPagerAdapter tags its pages "android:switcher:<container id>:<item id>", and the
		// item id here is the position. The result is null before the page is created.
		return (Fragment)fm.findFragmentByTag("android:switcher:" + R.id.activitycontainer + ":" + pageNum);
		
	}
	
	@Override
	protected boolean dispatchMessage(int what, Object obj) {
		return false;
	}
	
	public void backToTop(){
		Fragment curPage = getCurrentPage();
		if(curPage != null && curPage instanceof BackToTopRefreshListener)
			((BackToTopRefreshListener)curPage).onRefreshAndBackToTop();
	}
	
	public TabPageIndicator getTabIndicator() {
		return tabIndicator;
	}
	
	@Override
	public void createModelDelegate() {
		
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		if(!rootViewReused){
			iconResIds.clear();
			rowTypes.clear();
			iconResIds.add(R.drawable.bg_topic_all);
			iconResIds.add(R.drawable.bg_topic_img);
			iconResIds.add(R.drawable.bg_topic_text);
			rowTypes.add(RowType.POST_ALL);
			rowTypes.add(RowType.POST_IMAGE_ROW);
			rowTypes.add(RowType.POST_TXT_ROW);
			
			String showVoice = MobclickAgent.getConfigParams(activity, "show_voice");
	        if(!TextUtils.isEmpty(showVoice) && "true".equals(showVoice)){
	        	iconResIds.add(R.drawable.bg_topic_sound);
	        	rowTypes.add(RowType.POST_SOUND_ROW);
	        }
	        showVoice = MobclickAgent.getConfigParams(activity, "show_video");
	        if(!TextUtils.isEmpty(showVoice) && "true".equals(showVoice)){
	        	iconResIds.add(R.drawable.bg_topic_video);
	        	rowTypes.add(RowType.POST_VIDEO_ROW);
	        }
	        
	        Bundle args;
	        
	        lineNumConfig = MobclickAgent.getConfigParams(activity, "show_line_num");
	        if(TextUtils.isEmpty(lineNumConfig))
	        	lineNumConfig = "5";
	        
	        pageInfos = new ArrayList<TabInfo>();
			for(int i = 0; i < iconResIds.size(); i++){
				 // Copies the arguments so one tab's filter_type does not overwrite another's.
				 args = new Bundle(getArguments());
		         args.putInt("filter_type", Integer.valueOf(rowTypes.get(i).getTypeValue()));
				 pageInfos.add(new TabInfo(new TabFragmentFactory(), iconResIds.get(i), 
						 rowTypes.get(i).toString(), ChoiceListFragment.class, args));
			}
			pagerAdapter = new TabPagerAdapter(activity, getChildFragmentManager());
	    	pagerAdapter.setPageInfos(pageInfos);
	    	viewPager = (ViewPager) getView().findViewById(R.id.activitycontainer);
	    	viewPager.setAdapter(pagerAdapter);  
			
			tabIndicator = (TabPageIndicator) getView().findViewById(R.id.indicator);  
			// The default is the current value, 0 at first. A saved index past the tab count is
			// reset, e.g. 4 saved while the video tab is off and only 3 tabs exist.
			currentTabIndex = PreferenceManager.getDefaultSharedPreferences(activity).
					getInt(tabType, currentTabIndex);
			if(currentTabIndex >= rowTypes.size())
				currentTabIndex = 0;
			tabIndicator.setViewPager(viewPager, currentTabIndex);
			filterType = Integer.valueOf(rowTypes.get(currentTabIndex).getTypeValue());
			bindTabListeners();
		}
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		tabType = getArguments().getString("tab_type");
		
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		
		// A reused view is taken off its old parent first, because a view can have only one
		// parent.
		if(rootView != null && rootView.getParent() != null){
			((ViewGroup)rootView.getParent()).removeView(rootView);
			rootViewReused = true;
		}else{
			rootView = inflater.inflate(R.layout.btn_layout, container, false);
			rootViewReused = false;
		}
		return rootView;
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		Field childFragmentManager;
		try {
			// Clears the support Fragment's private child manager by reflection, so the next
			// attach creates a new one. It throws if that field name is absent.
			childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);
		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Saves the selected tab under tabType so onActivityCreated can restore it.
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt(
				tabType, 
				currentTabIndex).commit();
	}
}
