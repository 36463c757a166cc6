/*
 * Pages one ContentForCheckFragment per menu entry, titled with the menu's name, and remembers
 * which page is currently shown so callers can reach it.
 */
package com.dorrolor.manager.check;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.dorrolor.manager.bean.Menu;

import java.util.List;

/*
 * 菜单分页适配器
 */
public class MenuPagerAdapter extends FragmentStatePagerAdapter {
    private List<Menu> menus;
    public MenuPagerAdapter(FragmentManager fm, List<Menu> menus) {
        super(fm);
        this.menus = menus;
    }

    @Override
    public int getCount() {
        return menus.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return menus.get(position).getName();
    }

    @Override
    public Fragment getItem(int position) {
        // Each call creates a new fragment, and the menu's app class name travels in its arguments
        // under the key "nStatus".
        Fragment fragment = ContentForCheckFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putString("nStatus", menus.get(position).getAppClassName());
        fragment.setArguments(bundle);
        return fragment;
    }

    private ContentForCheckFragment currentFragment;

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The cast holds because getItem only produces ContentForCheckFragment instances.
        // getCurrentFragment returns null until the pager first sets a primary item.
        currentFragment = (ContentForCheckFragment) object;
        super.setPrimaryItem(container, position, object);
    }

    public ContentForCheckFragment getCurrentFragment() {
        return currentFragment;
    }
}
