/*
 * Feeds a ViewPager one LiveAuditListFragment per menu, titled by the menu name. It keeps the page
 * the pager last marked primary so the host can reach it.
 */
package com.dorrolor.manager.zhibo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.dorrolor.manager.bean.Menu;

import java.util.List;

/**
 * 直播审核分页：每个菜单一页直播列表，页标题是菜单名。
 */
public class LiveListPagerAdapter extends FragmentStatePagerAdapter {
    private List<Menu> menus;
    private LiveAuditListFragment currentFragment;

    public LiveListPagerAdapter(FragmentManager fm, List<Menu> menus) {
        super(fm);
        this.menus = menus;
    }

    @Override
    public int getCount() {
        return menus.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return menus.get(position).getName();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new LiveAuditListFragment();
        Bundle bundle = new Bundle();
        // Each page receives only the menu name, under "name". Two menus with the same name
        // therefore give pages identical arguments.
        bundle.putString("name", menus.get(position).getName());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Every page comes from getItem, so the cast holds. currentFragment stays null until the
        // pager first marks a page primary.
        currentFragment = (LiveAuditListFragment) object;
        super.setPrimaryItem(container, position, object);
    }

    public LiveAuditListFragment getCurrentFragment() {
        return currentFragment;
    }
}
