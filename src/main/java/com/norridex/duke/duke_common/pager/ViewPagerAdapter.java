/*
 * Feeds a fixed list of prebuilt views to a ViewPager. A page's view is added to the container
 * when the pager asks for it and removed when the pager discards it.
 */
package com.norridex.duke.duke_common.pager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.evnoto.util.ObjTool;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    private List<View> views;

    public ViewPagerAdapter(List<View> products) {
        this.views = products;
    }

    @Override
    public int getCount() {
        if(ObjTool.isNotNull(views)){
            return views.size();
        }
        return 0;
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        return addPage(view,position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same list view that addPage inserted, matched by position.
        container.removeView(views.get(position));
    }

    public View addPage(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // addPage returns the view itself as the page key, so an identity comparison is enough.
        return view == object;
    }
}
