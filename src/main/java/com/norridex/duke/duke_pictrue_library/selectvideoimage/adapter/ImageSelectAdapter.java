/*
 * Backs a picture-picking grid that holds the chosen FileItem list and shows one cell per item.
 * While fewer than maxCount items are chosen, it also shows one add-button cell after them.
 * Callers change the list through addItem, addItems, setItems or clearItems, and each of these
 * calls notifyDataSetChanged so the grid redraws. getView then builds each cell from the item's
 * upload state, paths and progress. A delete tap removes the tapped item, calls the
 * ImageSelectListener and redraws. Tapping a cell's status text while its upload state is 99 asks
 * UploadManager to pause that upload.
 */
package com.norridex.duke.duke_pictrue_library.selectvideoimage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norridex.android.common.util.BitmapFileUtil;
import com.norridex.duke.duke_common.base.helper.ImageLoader2;
import com.norridex.duke.duke_common.base.helper.ScreenUtils;
import com.norridex.duke.duke_common.model.FileItem;
import com.norridex.duke.duke_pictrue_library.R;
import com.norridex.duke.duke_upload.UploadManager;
import com.evnoto.util.ObjTool;

import java.util.ArrayList;
import java.util.List;

public class ImageSelectAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    /**
     * Public, and getItems returns this same list object, so changes made from outside skip
     * notifyDataSetChanged and only show after the next refresh.
     */
    public ArrayList<FileItem> items;
    /**
     * Only stored for callers through the setter and getter; getView does not read it.
     */
    private int selectedPosition = -1;// 选中的位置
    private boolean editable;
    private ImageSelectListener listener;
    private ViewGroup.LayoutParams itemLayoutParams;
    private int columnCount = 3;
    /**
     * Cap on the picture count; once items reaches it, getCount drops the add-button cell.
     */
    private int maxCount = 9;
    private int addImageRes = R.drawable.add_image;

    public ImageSelectAdapter(Context context, int maxCount, int columnCount, ImageSelectListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.maxCount = maxCount;
        this.columnCount = columnCount;
        this.listener = listener;

        items = new ArrayList<>();
        // Splits the screen width, minus 16 dp of margin and 10 dp per gap, across the columns.
        // With 3 columns the gaps total 36 dp, so on a 1080 px screen at density 3 each column is
        // (1080 - 108) / 3 = 324 px.
        int itemWidth = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dpToPx(context, 16 + 10 * (columnCount - 1))) / columnCount;
        // Width follows the grid column, and the height is 6/7 of the computed width: 324 px gives
        // 324*6/7 = 277 px after integer division.
        itemLayoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemWidth * 6 / 7);
    }

    /**
     * Takes effect on the next getView; no redraw is requested here.
     */
    public void setAddImageRes(int addImageRes) {
        this.addImageRes = addImageRes;
    }

    /**
     * A null item is skipped, but the grid still redraws.
     */
    public void addItem(FileItem item) {
        if (ObjTool.isNotNull(item)) {
            items.add(item);
        }
        notifyDataSetChanged();
    }

    public void addItems(List<FileItem> listItems) {
        if (ObjTool.isNotNull(listItems)) {
            items.addAll(listItems);
        }
        notifyDataSetChanged();
    }

    /**
     * Clears first, so a null list leaves the grid with only the add-button cell.
     */
    public void setItems(List<FileItem> listItems) {
        items.clear();
        if (ObjTool.isNotNull(listItems)) {
            items.addAll(listItems);
        }
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public ArrayList<FileItem> getItems() {
        return items;
    }

    public boolean getEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    @Override
    public int getCount() {
        int count = items.size();
        // Adds one cell for the add button while under the cap: with maxCount 9, 3 items give 4
        // cells, and 9 items give 9 cells with no add button.
        return count < maxCount ? ++count : count;
    }

    //获取图片的个数
    public int getItemCount() {
        if (ObjTool.isNotNull(items)) {
            return items.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return getFileItem(position);
    }

    public FileItem getFileItem(int position) {
        // Index items.size() is the add-button cell, which has no FileItem, so null is returned;
        // any other index must lie inside the list.
        if (position == items.size()) {
            return null;
        } else {
            return items.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a fresh layout is inflated on each call, so every cell gets
        // its own holder and listeners, and the visibility resets below start from the layout's
        // own state.
        convertView = inflater.inflate(R.layout.video_image_select_adapter, parent, false);
        ImageViewHolder holder = new ImageViewHolder(convertView);
        holder.container.setLayoutParams(itemLayoutParams);
        holder.thumbnail.setVisibility(View.VISIBLE);
        holder.processText.setVisibility(View.VISIBLE);
        holder.deleteButton.setVisibility(View.VISIBLE);
        holder.videoIcon.setVisibility(View.GONE);
        holder.sizeText.setVisibility(View.VISIBLE);
        holder.flagText.setVisibility(View.VISIBLE);
        holder.flagText.setOnClickListener(null);
        // The position is stored on the delete button so the shared deleteClickListener can find
        // which item to remove.
        holder.deleteButton.setTag(position);
        holder.deleteButton.setClickable(true);
        holder.deleteButton.setOnClickListener(deleteClickListener);
        if (position == items.size()) {// 最后一个item，添加按钮
            holder.thumbnail.setBackgroundResource(addImageRes);
            holder.thumbnail.setImageDrawable(null);
            if (position == 50) {
                holder.thumbnail.setVisibility(View.GONE);
                holder.flagText.setText("");
            }
            holder.processText.setText("");
            holder.processText.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.GONE);
            holder.sizeText.setVisibility(View.GONE);
            holder.flagText.setVisibility(View.GONE);
        } else {// 正常item
            // Only positions below items.size() reach this branch, so item is a list entry.
            final FileItem item = getFileItem(position);
            // Sets the status label from upstate first; the code below may overwrite it.
            showUploadState(item, holder.flagText);
            // Only file type 1 gets a thumbnail, size and progress; other types keep the layout
            // defaults plus the status text.
            if (item.getFiletype() == 1) {
                // With no local image, file path or remote url, the delete button and size text
                // stay hidden; progress and status text are made visible again a few lines down.
                if (!ObjTool.isNotNull(item.getImagePath()) && !ObjTool.isNotNull(item.getFilepath()) && !ObjTool.isNotNull(item.getFileurl())) {//上传的时候，需要看filepath
                    holder.processText.setVisibility(View.GONE);
                    holder.deleteButton.setVisibility(View.GONE);
                    holder.sizeText.setVisibility(View.GONE);
                    holder.flagText.setVisibility(View.GONE);
                }
                // A remote url means the file is on the server, so the thumbnail loads from it and
                // the label is forced to the finished text, whatever upstate said.
                if (ObjTool.isNotNull(item.getFileurl())) {
                    ImageLoader2.getInstance().display(context, holder.thumbnail, item.getFileurl(), R.drawable.duke_common_default_img);
                    holder.flagText.setVisibility(View.VISIBLE);
                    holder.flagText.setText("上传完毕");
                } else {
                    ImageLoader2.getInstance().display(context, holder.thumbnail, item.getImagePath(), R.drawable.duke_common_default_img);
                }
                // When the size is zero or below, the size text keeps its layout default.
                if (item.getFilesize() > 0) {
                    holder.sizeText.setText(BitmapFileUtil.formatFileSize(item.getFilesize()));
                }
                holder.processText.setVisibility(View.VISIBLE);
                holder.processText.setText(item.getProgress() + "%");
                holder.flagText.setVisibility(View.VISIBLE);
                holder.flagText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only an upload in state 99, the one labelled click-to-pause, is paused;
                        // taps in other states do nothing.
                        if (99 == item.getUpstate()) {
                            UploadManager.getInstance().pauseUpload(item);
                        }
                    }
                });
            }
        }
        return convertView;
    }

    /**
     * Maps upload state codes to label text, and unknown codes clear the label. Codes -11, 93 and
     * 100 share the failure text, and 92 and 96 share the finished text.
     */
    private void showUploadState(FileItem item, TextView flagTextView) {
        if (item == null) return;
        switch (item.getUpstate()) {
            case -11:
            case 93:
            case 100:
                flagTextView.setText("上传失败");
                break;
            case 92:
            case 96:
                flagTextView.setText("上传完毕");
                break;
            case 99:
                flagTextView.setText("点击暂停");
                break;
            case 102:
                flagTextView.setText("等待上传");
                break;
            case 103:
                flagTextView.setText("已暂停");
                break;
            default:
                flagTextView.setText("");
                break;
        }
    }

    View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag was set in getView, and the add-button cell hides its delete button, so the
            // tag holds a list item's position.
            int position = (int) v.getTag();
            FileItem item = getFileItem(position);
            // Removes by object match rather than by index, then tells the listener before
            // redrawing.
            items.remove(item);
            if (ObjTool.isNotNull(listener)) {
                listener.onDataChanged();
            }
            notifyDataSetChanged();
        }
    };

    class ImageViewHolder {
        public ImageView thumbnail;
        public ImageView deleteButton;
        public ImageView videoIcon;
        public TextView flagText;
        public TextView sizeText;
        public TextView processText;
        public RelativeLayout container;

        public ImageViewHolder(View convertView) {
            thumbnail = (ImageView) convertView.findViewById(R.id.item_grida_image);
            deleteButton = (ImageView) convertView.findViewById(R.id.img_del);
            videoIcon = (ImageView) convertView.findViewById(R.id.img_video);
            flagText = (TextView) convertView.findViewById(R.id.tv_flag);
            sizeText = (TextView) convertView.findViewById(R.id.tv_size);
            processText = (TextView) convertView.findViewById(R.id.tv_process);
            container = (RelativeLayout) convertView.findViewById(R.id.layout);
        }
    }

    public interface ImageSelectListener {
        void onDataChanged();
    }
}
