/*
 * Shows review materials as RecyclerView rows, using one inflated row layout for every item. The
 * fragment passes in its own list and a listener, and the adapter keeps that list as its items.
 * Binding fills the title, the creator's avatar and name, a type label, the account id and the
 * thumbnail. It also wires the two row buttons to report their view and position back through
 * onItemChildClick, where the receiver tells them apart by view id.
 */
package com.dorrolor.manager.check;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.norridex.duke.duke_common.base.helper.Validator;
import com.dorrolor.manager.R;
import com.norridex.duke.duke_common.base.helper.ImageLoader2;
import com.dorrolor.manager.base.BaseRecyclerAdapter;
import com.dorrolor.manager.bean.MaterialEntity;
import com.dorrolor.manager.bean.SimpleUser;

import java.util.List;

public class MaterialAdapter extends BaseRecyclerAdapter<MaterialEntity, RecyclerView.ViewHolder> {
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType is passed along, but createItemViewHolder ignores it and inflates the same
        // layout for all rows.
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on onCreateViewHolder always creating a MaterialViewHolder.
        bindItemViewHolder((MaterialViewHolder) holder, position);
    }

    public MaterialAdapter(List<MaterialEntity> materials, OnItemClickListener clickListener) {
        super(clickListener);
        // The given list is assigned as items directly, so the caller and the adapter work on the
        // same list object.
        items = materials;
    }

    public MaterialViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent for its layout params but not attached, since
        // RecyclerView attaches rows itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_f_wchat_for_check, parent, false);
        return new MaterialViewHolder(itemView);
    }

    public void bindItemViewHolder(final MaterialViewHolder holder, final int position) {
        // The base class's onBindItem runs first on the same holder and position, before any row
        // field is set.
        super.onBindItem(holder, position);

        MaterialEntity material = items.get(position);
        String type = material.getType();

        holder.titleView.setText(material.getMediaName());

        //headView
        SimpleUser user = material.getCreateUserData();
        // With no creator, the avatar and name are reset, because the view may be recycled
        // from another row.
        if (user != null) {
            ImageLoader2.loadImage(user.getPhoto(), holder.editorPic, R.mipmap.test_2);
            holder.editorView.setText(user.getName());
        } else {
            holder.editorPic.setImageResource(R.mipmap.test_2);
            holder.editorView.setText("");
        }

        //判断类型
        if ("0".equals(type) || "4".equals(type)) {
            // Type codes are compared as strings with the constant first, so a null type falls
            // through to the last label. Codes "0" and "4" share one label, and "5" and "6" share
            // another.
            holder.platView.setText("\u56fe\u7247");
        } else if ("2".equals(type)) {
            holder.platView.setText("\u89c6\u9891");
        } else if ("3".equals(type)) {
            holder.platView.setText("\u97f3\u9891");
        } else if ("5".equals(type) || "6".equals(type)) {
            holder.platView.setText("\u591a\u56fe");
        } else {
            // Any other code, including "1", null or an unknown value, gets this default label.
            holder.platView.setText("\u5355\u56fe\u6587");
        }

        //微信号
        holder.channelView.setText(material.getAccountId());

        //新闻图片
        if (Validator.isNotBlank(material.getThumburl())) {
            // The default image acts as the placeholder while loading. When the thumbnail URL is
            // blank it is set directly, so a recycled row does not keep the previous item's
            // picture.
            ImageLoader2.loadImage(material.getThumburl(), holder.picView, R.drawable.duke_common_default_img);
        } else {
            holder.picView.setImageResource(R.drawable.duke_common_default_img);
        }

        //审核按钮
        holder.statusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured when the row is bound. Both buttons report through the
                // same onItemChildClick, so the receiver must distinguish them by the clicked
                // view's id.
                if (itemClickListener != null) {
                    itemClickListener.onItemChildClick(v, position);
                }
            }
        });

        //撤回按钮
        holder.cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemChildClick(v, position);
                }
            }
        });
    }

    /**
     * Holds the row's views, looked up once when the row is inflated so that binding does not
     * search the layout again.
     */
    static class MaterialViewHolder extends RecyclerView.ViewHolder {
        FrameLayout contentLayout;
        ImageView editorPic, picView;
        TextView editorView, channelView, titleView, platView;
        ImageButton playButton;
        Button statusButton;
        FrameLayout cancelLayout;

        public MaterialViewHolder(View itemView) {
            super(itemView);

            editorPic = (ImageView) itemView.findViewById(R.id.i_f_content_editor_pic);
            editorView = (TextView) itemView.findViewById(R.id.i_f_content_editor);
            channelView = (TextView) itemView.findViewById(R.id.i_f_content_channel);
            titleView = (TextView) itemView.findViewById(R.id.i_f_content_title);
            picView = (ImageView) itemView.findViewById(R.id.i_f_content_pic);
            playButton = (ImageButton) itemView.findViewById(R.id.i_f_play_bt);
            cancelLayout = (FrameLayout) itemView.findViewById(R.id.i_f_wchat__cancel);
            statusButton = (Button) itemView.findViewById(R.id.i_f_status);
            platView = (TextView) itemView.findViewById(R.id.i_f_plat);
            contentLayout = (FrameLayout) itemView.findViewById(R.id.i_f_content_fl);
        }
    }
}
