/*
 * Holds frames in the order they arrive and shows each as a centre-cropped ImageView of fixed
 * width and full height, built in code. Frames are added one at a time through addFrame, which
 * tells the list about only the new position.
 */
package com.norridex.duke.duke_edit_video.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norridex.duke.duke_edit_video.model.VideoEditInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 剪辑页的缩略图条：取到的帧按顺序排开，每张同宽。
 */
public class ThumbnailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final int itemWidth;
    private final List<VideoEditInfo> frames = new ArrayList<>();

    public ThumbnailAdapter(Context context, int itemWidth) {
        this.context = context;
        this.itemWidth = itemWidth;
    }

    public void addFrame(VideoEditInfo info) {
        frames.add(info);
        // Notifying only the inserted position lets the list add the new thumbnail without
        // rebinding the earlier ones.
        notifyItemInserted(frames.size() - 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        return new RecyclerView.ViewHolder(imageView) {
        };
    }

    /**
     * If a frame's bitmap is null, its image is left empty.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageBitmap(frames.get(position).bitmap);
    }

    @Override
    public int getItemCount() {
        return frames.size();
    }
}
