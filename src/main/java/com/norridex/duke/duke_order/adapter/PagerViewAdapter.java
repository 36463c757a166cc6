/*
 * Hands the page view list to MyViewPagerAdapter and adds no behaviour of its own.
 */
package com.norridex.duke.duke_order.adapter;

import android.view.View;

import com.rd.veuisdk.adapter.MyViewPagerAdapter;

import java.util.List;

public class PagerViewAdapter extends MyViewPagerAdapter{

	public PagerViewAdapter(List<View> mViews) {
		super(mViews);
	}

}
