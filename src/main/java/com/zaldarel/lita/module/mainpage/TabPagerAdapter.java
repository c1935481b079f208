/*
 * Pager adapter that builds its pages from a list of TabInfo through a TabFragmentFactory, and
 * gives the tab indicator each page's badge value and title. setPageInfos has to be called before
 * the pager asks for pages; until then the count is zero.
 */
package com.zaldarel.lita.module.mainpage;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;

import com.zaldarel.lita.view.navigationbar.TabProvider;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter implements
		TabProvider {

	private List<TabInfo> pageInfos;

	private TabFragmentFactory fragmentFactory;

	public TabPagerAdapter(FragmentActivity activity, FragmentManager fm) {
		super(fm);
		this.fragmentFactory = new TabFragmentFactory(activity);
	}

	@Override
	public int getTabBadge(int position) {
		return pageInfos.get(position).index;
	}

	public void setPageInfos(List<TabInfo> pageInfos) {
		this.pageInfos = pageInfos;
	}

	@Override
	public String getTabTitle(int position) {
		// The title is the TabInfo tag, which MainPageTabFragment fills with the row type's
		// string.
		return pageInfos.get(position).tag;
	}

	@Override
	public int getCount() {
		return pageInfos == null ? 0 : pageInfos.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragmentFactory.createFragment(pageInfos.get(position));
	}

	/**
	 * POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged and
	 * rebuild it.
	 */
	@Override
	public int getItemPosition(Object object) {
		return PagerAdapter.POSITION_NONE;
	}
}
