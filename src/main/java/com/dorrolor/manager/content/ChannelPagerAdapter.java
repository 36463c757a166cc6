/*
 * Feeds a ViewPager one NewsListFragment per channel, titled by the channel name. It also records
 * the page the pager marks as primary, so the host can reach the visible list.
 */
package com.dorrolor.manager.content;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.dorrolor.manager.bean.ChannelEntity;

import java.util.List;

/*
 * 频道分页适配器：每个频道一页新闻列表
 */
public class ChannelPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Stored by reference, not copied. Changing this list without notifyDataSetChanged leaves the
     * pager out of step with getCount.
     */
    private List<ChannelEntity> channels;
    private NewsListFragment currentFragment;

    public ChannelPagerAdapter(FragmentManager fm, List<ChannelEntity> channels) {
        super(fm);
        this.channels = channels;
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return channels.get(position).getName();
    }

    @Override
    public Fragment getItem(int position) {
        // Each page is built fresh from the channel id. FragmentStatePagerAdapter saves and
        // restores a page's state as it leaves and returns.
        return NewsListFragment.newInstance(channels.get(position).getId());
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Every page comes from getItem, so this cast to NewsListFragment holds.
        currentFragment = (NewsListFragment) object;
        super.setPrimaryItem(container, position, object);
    }

    /**
     * The page on screen; null until the pager has shown one.
     */
    public NewsListFragment getCurrentFragment() {
        return currentFragment;
    }
}
