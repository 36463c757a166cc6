package com.norridex.duke.duke_common.ui.view;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * Tab title of the app's pagers: its text colour blends from the normal to the selected colour as
 * the pager scrolls.
 */
public class MyColorTransitionPagerTitleView extends ColorTransitionPagerTitleView {

    public MyColorTransitionPagerTitleView(Context context) {
        // Only the Context constructor exists, so this is built in code, not inflated from layout
        // XML.
        super(context);
    }
}
