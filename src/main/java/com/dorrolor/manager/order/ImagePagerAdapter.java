/*
 * Feeds a ViewPager-style container with one full-size ImageView per URL. Views come from a pool
 * that destroyItem refills, so pages scrolled away are reused instead of being created again.
 * instantiateItem and destroyItem must run in pairs for the pool to stay in step with the
 * container.
 */
package com.dorrolor.manager.order;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norridex.duke.duke_common.base.helper.ImageLoader2;
import com.dorrolor.manager.R;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {
	Context context;
	List<String> urls;
	List<ImageView> recycled;

	public ImagePagerAdapter(Context context, List<String> urls) {
		this.context = context;
		this.urls = urls;
		recycled = new ArrayList<ImageView>();
	}

	@Override
	public int getCount() {
		return urls.size();
	}


	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView view = null;
		if (recycled.isEmpty()) {
			view = new ImageView(context);
		} else {
			view = recycled.remove(0);
		}
		// Clears the reused view's old picture so the previous page's image does not show while
		// the new URL loads. The placeholder drawable is also passed to the loader.
		view.setImageDrawable(null);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		ImageLoader2.getInstance().display(context,view, urls.get(position),
				R.drawable.duke_common_pic_thumb);
		container.addView(view, params);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		ImageView view = (ImageView) object;
		container.removeView(view);
		recycled.add(view);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
