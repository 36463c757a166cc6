/*
 * Serves a list of FileItem entries to a ViewPager, one zoomable PhotoView per page.
 * instantiateItem builds the view, has Glide load the item's image into it, adds it to the
 * container and returns it as the page key. destroyItem removes that same view, and
 * isViewFromObject matches views by identity. Because getItemPosition returns POSITION_NONE, every
 * page is rebuilt whenever notifyDataSetChanged is called.
 */
package com.norridex.duke.adpter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.norridex.duke.R;
import com.norridex.duke.model.FileItem;
import com.norridex.duke.ui.edit.img.utils.FileUtil;
import com.evnoto.util.ObjTool;
import com.norridex.duke.zoom.PhotoView;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

	/**
	 * The constructor replaces this empty list with the caller's list reference, so later changes
	 * to that list show here once notifyDataSetChanged is called.
	 */
	private List<FileItem> mDatas = new ArrayList<>();

	public ImagePagerAdapter(ArrayList<FileItem> dataList) {
		mDatas = dataList;
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public View instantiateItem(ViewGroup container, final int position) {
		PhotoView photoView = new PhotoView(container.getContext());
		photoView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// getItem returns null for a position past the end, so such a page is added with no image
		// at all.
		FileItem imageItem = (FileItem) getItem(position);
		if(imageItem != null) {
			// The local path wins and goes through FileUtil.getFormatFilePath first; the remote
			// URL is tried only when the path fails ObjTool.isNotNull, and pic_thumb shows while
			// loading and on failure.
			if(ObjTool.isNotNull(imageItem.getImagePath())){
				Glide.with(container.getContext())
						.load(FileUtil.getFormatFilePath(imageItem.getImagePath()))
						.placeholder(R.drawable.pic_thumb).error(R.drawable.pic_thumb)
						.into(photoView);
			}else if(ObjTool.isNotNull(imageItem.getImgurl())){
				Glide.with(container.getContext()).load(imageItem.getImgurl())
						.placeholder(R.drawable.pic_thumb).error(R.drawable.pic_thumb)
						.into(photoView);
			}
		}
		container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// ViewPager hands this view back as the key to isViewFromObject and destroyItem.
		return photoView;
	}

	public Object getItem(int position) {
		return position < mDatas.size() ? mDatas.get(position) : null;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		View view = (View) object;
		((ViewGroup) container).removeView(view);

	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	@Override  
    public int getItemPosition(Object   object) {  
        return POSITION_NONE;  
    }
}
