/*
 * Supplies a ViewPager with one prebuilt fragment per menu. The menu list gives the page count and
 * titles, and the fragment list, indexed by the same position, gives the pages.
 */
package com.norridex.duke.rmtmain.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.norridex.duke.duke_common.model.MenuData;
import com.evnoto.util.ObjTool;

import java.util.List;

public class MenuPagerAdapter extends FragmentPagerAdapter {
    public List<MenuData> menus;
    private List<Fragment> fragments;

    public MenuPagerAdapter(FragmentManager fm, List<MenuData> menus, List<Fragment> fragments) {
        super(fm);
        this.menus = menus;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // The page count comes only from menus, so fragments needs at least as many entries. A
        // null menu list yields no pages.
        return menus == null ? 0 : menus.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns null when the fragment list is null.
        if (ObjTool.isNotNull(fragments)) {
            return fragments.get(position);
        }
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (ObjTool.isNotNull(menus)) {
            return menus.get(position).getName();
        }
        return null;
    }
}
