/*
 * Shows image folders as a list, each row with its folder name, image count and first image.
 * Tapping a row reads the ImageGroup stored as that view's tag during binding and opens
 * ImageListActivity for a result, carrying the folder title and its image paths.
 */
package com.norridex.duke.adpter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norridex.duke.R;
import com.norridex.duke.ui.edit.img.AmbulmMainActivity;
import com.norridex.duke.ui.edit.img.ImageGroup;
import com.norridex.duke.ui.edit.img.ImageListActivity;
import com.norridex.duke.ui.edit.img.utils.FileUtil;
import com.evnoto.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageGroupAdapter extends RecyclerView.Adapter<ImageGroupAdapter.ViewHolder> {

    private Activity mContext = null;

    private List<ImageGroup> mDataList = null;

    /**
     * Keeps the caller's list reference, not a copy, so later changes to that list show up after a
     * refresh; the container argument is not stored.
     */
    public ImageGroupAdapter(Activity context, List<ImageGroup> list, View container) {
        mDataList = list;
        mContext = context;
    }

    public ImageGroup getItem(int position) {
        // Out-of-range positions return null instead of throwing.
        if(position >= 0 && position < mDataList.size()) {
            return mDataList.get(position);
        }
        return null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_group_item, null);
        // The listener is created once per view and reads the group from the view tag, so it
        // always acts on whatever group was last bound to that recycled view.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageGroup imageGroup = (ImageGroup) v.getTag();
                if (imageGroup != null) {
                    ArrayList<String> childList = imageGroup.getImages();
                    Intent mIntent = new Intent(mContext, ImageListActivity.class);
                    mIntent.putExtra("extra_title", imageGroup.getDirName());
                    mIntent.putStringArrayListExtra("extra_images", childList);
                    // Started through the activity with request code
                    // AmbulmMainActivity.AMBULM_PIC, so the chosen result comes back to that
                    // activity's onActivityResult.
                    mContext.startActivityForResult(mIntent, AmbulmMainActivity.AMBULM_PIC);
                }
            }
        });
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ImageGroup item = getItem(position);
        // Set even when item is null, so a tap on that row does nothing instead of reopening a
        // group bound earlier.
        holder.itemView.setTag(item);
        if (item != null) {
            String path = item.getFirstImgPath();

            holder.mTitleTv.setText(item.getDirName());
            // The count is turned into a string and put into the image_count format resource.
            holder.mCountTv.setText(mContext.getString(R.string.image_count, "" + item.getImageCount()));
            holder.mImageIv.setTag(path);
            // Remote paths go to Glide unchanged; path must be non-null here.
            if(path.startsWith("http")) {
                FileUtil.getFormatFilePath(path);

                Glide.with(mContext)
                        .load(path)
                        .placeholder(R.drawable.pic_thumb)
                        .into(holder.mImageIv);
            } else {
                try {
                        // Local paths are formatted by FileUtil before loading, and any exception
                        // is logged, leaving the view as it was.
                        String pathStr = FileUtil.getFormatFilePath(path);
                        Glide.with(mContext)
                                .load(pathStr)
                                .placeholder(R.drawable.pic_thumb)
                                .error(R.drawable.pic_thumb)
                                .into(holder.mImageIv);

                }catch (Exception e){
                    e.printStackTrace();
                    LogUtils.e("e=="+e.getMessage());
                }
            }
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // Assumes the list passed to the constructor is non-null.
        return mDataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView mImageIv;
        public TextView mTitleTv;
        public TextView mCountTv;
        public ViewHolder(View view) {
            super(view);
            mImageIv = (ImageView) view.findViewById(R.id.group_item_image_iv);
            mTitleTv = (TextView) view.findViewById(R.id.group_item_title_tv);
            mCountTv = (TextView) view.findViewById(R.id.group_item_count_tv);
        }
    }

}
