/*
 * Plain holder for one tab: its factory, index, tag, fragment class and arguments, plus the
 * fragment instance the factory fills in.
 */
package com.zaldarel.lita.module.mainpage;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * 一个Tab实体，封装tab相关属性
 */

 class TabInfo {
    final TabFragmentFactory factory;
    int index;
    String tag;
    Class<?> clazz;
    Bundle args;
    Fragment fragment;

    public TabInfo(TabFragmentFactory factory, int index, String tag,
			Class<?> clazz, Bundle args) {
		super();
		this.factory = factory;
		this.index = index;
		this.tag = tag;
		this.clazz = clazz;
		this.args = args;
	}

}
