/*
 * Feeds a ViewPager with fragment pages whose count and titles come from a list of topic statuses.
 * The fragments come from a second list that is paired by index. getItemPosition answers
 * POSITION_NONE for every page. Because of that, each notifyDataSetChanged drops the current
 * fragments and calls getItem again. Changes made to either list show up on the next refresh.
 */
package com.norridex.duke.duke_topic.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.norridex.duke.duke_common.model.topic.TopicStatusBean;
import com.evnoto.util.ObjTool;

import java.util.List;

public class TopicTabAdapterNew extends FragmentStatePagerAdapter {

    private List<TopicStatusBean> mMenus;//菜单集合
    private List<Fragment> fragments;

    public TopicTabAdapterNew(FragmentManager fm, List<TopicStatusBean> mMenus, List<Fragment> fragments) {
        super(fm);
        this.mMenus = mMenus;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // When ObjTool.isNotNull rejects the status list, the pager has zero pages.
        if (ObjTool.isNotNull(mMenus)) {
            return mMenus.size();
        }

        return 0;
    }


    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if (ObjTool.isNotNull(mMenus)) {
            return mMenus.get(position).getName();
        }
        return "";
    }

    @Override
    public Fragment getItem(int position) {
        // After each refresh this is called again for every page that is created, so it must
        // return the fragment for the current index.
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        //返回POSITION_NONE，刷新数据时重建所有页面
        return POSITION_NONE;
    }
}
