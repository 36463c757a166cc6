/*
 * Feeds a ViewPager with fragments paired to topic statuses by index. Page count and titles come
 * from statuses and pages come from fragments, so fragments must hold at least as many entries as
 * statuses.
 */
package com.norridex.duke_article.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.norridex.duke.duke_common.model.topic.TopicStatusBean;
import com.evnoto.util.ObjTool;

import java.util.List;

public class TopicPagerAdapter extends FragmentStatePagerAdapter {

	private List<TopicStatusBean> statuses;
	private List<Fragment> fragments;

	public TopicPagerAdapter(FragmentManager fm,List<TopicStatusBean> statuses ,List<Fragment> fragments) {
		super(fm);
		this.statuses= statuses;
		this.fragments=fragments;

	}


	@Override
	public int getCount() {
		if (ObjTool.isNotNull(statuses)) {
			return statuses.size();
		}
		// When ObjTool.isNotNull rejects statuses, the pager has no pages and titles fall back to
		// an empty string.
		return 0;
	}

	@Nullable
	@Override
	public CharSequence getPageTitle(int position) {
		if (ObjTool.isNotNull(statuses)) {
			return statuses.get(position).getName();
		}
		return "";
	}


	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	/**
	 * Returning POSITION_NONE makes the ViewPager drop and recreate every page on
	 * notifyDataSetChanged, at the cost of rebuilding fragment views on each refresh.
	 */
	@Override
	public int getItemPosition(Object object) {
		//特别注意：最好加上这句，不然调用notifyDataSetChanged()无法刷新数据
		return POSITION_NONE;
	}
}
