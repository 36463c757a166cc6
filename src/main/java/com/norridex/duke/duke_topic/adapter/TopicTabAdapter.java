/*
 * Feeds a ViewPager with fragment pages. The page count and titles come from a menu list, and the
 * fragments come from a second list given at construction. The two lists pair up by index. Because
 * the count follows the menus, getItem throws for any position beyond the end of the fragment
 * list.
 */
package com.norridex.duke.duke_topic.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.norridex.duke.duke_common.model.MenuData;
import com.evnoto.util.ObjTool;

import java.util.List;

public class TopicTabAdapter extends FragmentStatePagerAdapter {

    private List<MenuData> mMenus;//菜单集合
    private List<Fragment> fragments;

    public TopicTabAdapter(FragmentManager fm, List<MenuData> mMenus, List<Fragment> fragments) {
        super(fm);
        this.mMenus = mMenus;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // When ObjTool.isNotNull rejects the menu list, the pager has zero pages.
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
        // An empty title is returned when there are no menus, instead of null.
        return "";
    }

    @Override
    public Fragment getItem(int position) {
        // Reads the fragment list by position with no bounds check, so each page position must
        // have a fragment.
        return fragments.get(position);
    }
}
