/*
 * Shows a list of image paths, one per RecyclerView row, and reports taps through an
 * OrderDetailRvAdapter.OnPictureClickListener. onCreateViewHolder and onBindViewHolder delegate to
 * createItemHolder and bindItem, which inflate the row layout and load the path at that position.
 * The listener must be set with setListener before rows are bound, since bindItem attaches a click
 * handler only when one is present.
 */
package com.dorrolor.manager.order;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norridex.duke.duke_common.base.ui.view.CustomScaleImageView;
import com.dorrolor.manager.R;
import com.norridex.duke.duke_common.base.helper.ImageLoader2;

import java.util.ArrayList;

public class OrderPreviewAdapter extends RecyclerView.Adapter{


    private OrderDetailRvAdapter.OnPictureClickListener listener;
    public ArrayList<String> paths;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((PreviewViewHolder) holder,position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent,viewType);
    }

    static class PreviewViewHolder extends RecyclerView.ViewHolder{


        PreviewViewHolder(View itemView) {
            super(itemView);
        }
    }

    public OrderPreviewAdapter(ArrayList<String> paths){
        this.paths = paths;
    }

    public void setListener(OrderDetailRvAdapter.OnPictureClickListener listener){
        this.listener = listener;
    }

    @NonNull
    public PreviewViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType){
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_a_order_detail, parent, false);
        return new PreviewViewHolder(v);
    }

    public void bindItem(@NonNull PreviewViewHolder holder, final int position){
        // The inflated layout's root must be a CustomScaleImageView, otherwise this cast throws
        // ClassCastException.
        ImageView v = (CustomScaleImageView) holder.itemView;
        ImageLoader2.loadImage(paths.get(position),v, R.drawable.duke_common_default_img);
        if (listener != null) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the whole paths list plus the tapped index, so the receiver can show
                    // the full set starting at that picture.
                    listener.onPictureClick(paths, position);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return paths.size();
    }
}
