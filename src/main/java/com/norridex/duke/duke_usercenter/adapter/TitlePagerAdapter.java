/*
 * Supplies a ViewPager with fragments and tab titles from two parallel lists, held by reference as
 * given. The page count comes from titles alone, so fragments needs at least as many entries. When
 * ObjTool.isNotNull rejects a list, getItem or getPageTitle returns null instead.
 */
package com.norridex.duke.duke_usercenter.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evnoto.util.ObjTool;

import java.util.List;

public class TitlePagerAdapter extends FragmentPagerAdapter {

    private List<String> titles;
    private List<Fragment> fragments;

    public TitlePagerAdapter(FragmentManager fragmentManager, List<String> titles,
                             List<Fragment> fragments) {
        super(fragmentManager);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return titles == null ? 0 : titles.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A fragment list shorter than titles makes get throw IndexOutOfBoundsException for the
        // later positions.
        if (ObjTool.isNotNull(fragments)) {
            return fragments.get(position);
        }
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (ObjTool.isNotNull(titles)) {
            return titles.get(position);
        }
        return null;
    }
}
