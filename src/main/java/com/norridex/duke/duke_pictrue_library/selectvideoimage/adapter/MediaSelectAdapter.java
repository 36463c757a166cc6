/*
 * Backs a media grid that can put one cover placeholder ahead of the chosen FileItem list. When
 * placeholderItem.isNull() is false, the cover takes position 0 and every list item shifts down by
 * one, and getFileItem does that mapping for getCount, getView and delete taps alike. mediaModel
 * picks the binding: in "model_image" every cell goes through bindItem, while in the default mode
 * the cover goes through bindUploadedItem and the rest through bindItem. A delete either resets
 * the cover to an empty file-type-2 item or removes a list item, then calls the
 * MediaSelectListener and redraws.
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

public class MediaSelectAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    /**
     * Public, and getItems returns this same list, so outside changes only show after the next
     * refresh.
     */
    public ArrayList<FileItem> items;
    private int selectedPosition = -1;// 选中的位置
    private boolean editable;
    private MediaSelectListener listener;
    private ViewGroup.LayoutParams itemLayoutParams;
    /**
     * The constructor never sets it and there is no setter, so the item size is always worked out
     * for 3 columns.
     */
    private int columnCount = 3;
    private int maxCount = 9;
    private int addImageRes = R.drawable.add_image;
    /**
     * The adapter's own methods keep this non-null: the constructor, setPlaceholderItem and the
     * delete listener each put a FileItem here with file type 2.
     */
    public FileItem placeholderItem;// 封面占位
    /**
     * Selects the binding and delete behaviour; any value other than "model_image" and
     * "model_video" takes the cover-aware path.
     */
    private String mediaModel;

    public MediaSelectAdapter(Context context, int maxCount, String mediaModel, MediaSelectListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.maxCount = maxCount;
        this.listener = listener;
        this.mediaModel = mediaModel;
        // The cover starts as a bare FileItem with file type 2; whether it takes a cell depends on
        // its isNull().
        placeholderItem = new FileItem();
        placeholderItem.setFiletype(2);
        items = new ArrayList<>();
        // columnCount still holds its field default of 3 here. The gaps total 16 + 10*2 = 36 dp,
        // so a 1080 px screen at density 3 gives (1080 - 108) / 3 = 324 px wide and 277 px high.
        int itemWidth = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dpToPx(context, 16 + 10 * (columnCount - 1))) / columnCount;
        itemLayoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemWidth * 6 / 7);
    }

    public void setAddImageRes(int addImageRes) {
        this.addImageRes = addImageRes;
    }

    /**
     * No redraw here; the new mode applies on the next getView or delete tap.
     */
    public void setMediaModel(String mediaModel) {
        this.mediaModel = mediaModel;
    }

    /**
     * A null argument becomes an empty FileItem. Either way the file type is forced to 2, which
     * the delete listener checks to tell the cover from a list item.
     */
    public void setPlaceholderItem(FileItem fileItem) {
        if (ObjTool.isNotNull(fileItem)) {
            placeholderItem = fileItem;
        } else {
            placeholderItem = new FileItem();
        }
        placeholderItem.setFiletype(2);
        notifyDataSetChanged();
    }

    public FileItem getPlaceholderItem() {
        return placeholderItem;
    }

    public void addItem(FileItem item) {
        // A null item returns early without requesting a redraw.
        if (!ObjTool.isNotNull(item)) {
            return;
        }
        items.add(item);
        notifyDataSetChanged();
    }

    public void addItems(List<FileItem> listItems) {
        if (ObjTool.isNotNull(listItems)) {
            items.addAll(listItems);
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces only the list; the cover placeholder is kept.
     */
    public void setItems(List<FileItem> listItems) {
        items.clear();
        if (ObjTool.isNotNull(listItems)) {
            items.addAll(listItems);
        }
        notifyDataSetChanged();
    }

    /**
     * The cover stays, so a non-empty placeholder still shows one cell.
     */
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
        // When the placeholder is non-empty it takes the extra cell at index 0. There is no
        // add-button cell, and the count is not capped by maxCount.
        if (placeholderItem.isNull()) {
            return items.size();
        } else {
            return items.size() + 1;
        }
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

    /**
     * With a non-empty cover and items [A, B], positions 0, 1 and 2 give the cover, A and B; with
     * an empty cover, positions 0 and 1 give A and B.
     */
    public FileItem getFileItem(int position) {
        if (!placeholderItem.isNull() && position == 0) {
            return placeholderItem;
        } else if (!placeholderItem.isNull()) {
            return items.get(position - 1);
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
        // its own holder and listeners, and the resets below start from the layout's own state.
        convertView = inflater.inflate(R.layout.video_image_select_adapter, parent, false);
        MediaViewHolder holder = new MediaViewHolder(convertView);
        holder.container.setLayoutParams(itemLayoutParams);
        holder.thumbnail.setVisibility(View.VISIBLE);
        holder.processText.setVisibility(View.VISIBLE);
        holder.deleteButton.setVisibility(View.VISIBLE);
        holder.videoIcon.setVisibility(View.GONE);
        holder.sizeText.setVisibility(View.VISIBLE);
        holder.flagText.setVisibility(View.VISIBLE);
        holder.flagText.setOnClickListener(null);
        // The position is stored on the delete button for deleteClickListener, which maps it back
        // through getFileItem.
        holder.deleteButton.setTag(position);
        holder.deleteButton.setClickable(true);
        holder.deleteButton.setOnClickListener(deleteClickListener);
        // In the "model_image" mode every position maps through getFileItem, shifted by one when
        // the placeholder is non-empty; the screen adds pictures with its own button.
        if ("model_image".equals(mediaModel)) {
            // bindItem draws only file type 1 in full, so a non-empty cover at position 0 in this
            // mode gets just its status label.
            bindItem(holder, getFileItem(position));
        } else if ("model_video".equals(mediaModel)) {

        } else {
            // Position 0 is the cover only when the cover is non-empty; otherwise it is the first
            // list item.
            if (position == 0 && !placeholderItem.isNull()) {//最前面是一个封面
                bindUploadedItem(holder, placeholderItem);
            } else { // 正常item (可能占据前面一个)
                bindItem(holder, getFileItem(position));
            }
        }
        // Applied after every binding: an item whose isOnlyShow is true gets no delete button, the
        // cover included.
        FileItem fileItem = getFileItem(position);
        if (fileItem.isOnlyShow()) {
            holder.deleteButton.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Draws the cover cell in three cases: already uploaded with a remote url, a local cover
     * picture not yet uploaded, or no picture at all, which shows the add-video image instead.
     */
    private void bindUploadedItem(MediaViewHolder holder, final FileItem item) {
        if (item != null && ObjTool.isNotNull(item.getFileurl())) {//封面已经上传完了
            // Thumbnail source order is thumbnailPath, then imgurl, then fileurl itself.
            if (ObjTool.isNotNull(item.getThumbnailPath())) {
                ImageLoader2.getInstance().display(context, holder.thumbnail, item.getThumbnailPath(), R.drawable.duke_common_default_img);
            } else if (ObjTool.isNotNull(item.getImgurl())) {
                ImageLoader2.getInstance().display(context, holder.thumbnail, item.getImgurl(), R.drawable.duke_common_default_img);
            } else {
                ImageLoader2.getInstance().display(context, holder.thumbnail, item.getFileurl(), R.drawable.duke_common_default_img);
            }
            if (item.getFilesize() > 0) {
                holder.sizeText.setText(BitmapFileUtil.formatFileSize(item.getFilesize()));
            }
            // The video icon is shown in both cover cases that have a picture, not in the empty
            // case.
            holder.videoIcon.setVisibility(View.VISIBLE);
            holder.processText.setText(item.getProgress() + "%");
            holder.flagText.setText("上传完毕");
        } else {//封面未上传
            if (ObjTool.isNotNull(item) && ObjTool.isNotNull(item.getImagePath())) {//有封面
                ImageLoader2.getInstance().display(context, holder.thumbnail, item.getImagePath(), R.drawable.duke_common_default_img);
                if (item.getFilesize() > 0) {
                    holder.sizeText.setText(BitmapFileUtil.formatFileSize(item.getFilesize()));
                }
                holder.processText.setText(item.getProgress() + "%");
                showUploadState(item, holder.flagText);
                // Same pause rule as list items: only state 99 pauses the cover upload.
                holder.flagText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (99 == item.getUpstate()) {
                            UploadManager.getInstance().pauseUpload(item);
                        }
                    }
                });
                holder.videoIcon.setVisibility(View.VISIBLE);
            } else {//无封面
                // Empty cover: shows the add-video picture with no delete button, progress or
                // video icon.
                holder.thumbnail.setImageResource(R.drawable.add_video);
                holder.deleteButton.setVisibility(View.GONE);
                holder.processText.setText("");
                holder.flagText.setText("");
                holder.processText.setVisibility(View.GONE);
                holder.videoIcon.setVisibility(View.GONE);
            }
            // Runs for both not-uploaded cases. With neither a local image nor a url, it also
            // hides the size and status text, which the empty-cover branch above left in place.
            if (!ObjTool.isNotNull(item.getImagePath()) && !ObjTool.isNotNull(item.getFileurl())) {
                holder.processText.setVisibility(View.GONE);
                holder.deleteButton.setVisibility(View.GONE);
                holder.processText.setText("");
                holder.sizeText.setVisibility(View.GONE);
                holder.flagText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Draws a list cell as ImageSelectAdapter does. When a remote url is present it also sets the
     * item's progress to 100, changing the FileItem itself so the text reads 100%.
     */
    private void bindItem(MediaViewHolder holder, final FileItem item) {
        showUploadState(item, holder.flagText);
        if (item.getFiletype() == 1) {
            // With no local image, file path or remote url, the delete button and size stay
            // hidden; progress and status text are shown again below.
            if (!ObjTool.isNotNull(item.getImagePath()) && !ObjTool.isNotNull(item.getFilepath()) && !ObjTool.isNotNull(item.getFileurl())) {//上传的时候，需要看filepath
                holder.processText.setVisibility(View.GONE);
                holder.deleteButton.setVisibility(View.GONE);
                holder.sizeText.setVisibility(View.GONE);
                holder.flagText.setVisibility(View.GONE);
            }
            // A remote url forces the finished label and loads the thumbnail from the server copy;
            // otherwise the local imagePath is used.
            if (ObjTool.isNotNull(item.getFileurl())) {
                ImageLoader2.getInstance().display(context, holder.thumbnail, item.getFileurl(), R.drawable.duke_common_default_img);
                holder.flagText.setVisibility(View.VISIBLE);
                item.setProgress(100L);
                holder.flagText.setText("上传完毕");
            } else {
                ImageLoader2.getInstance().display(context, holder.thumbnail, item.getImagePath(), R.drawable.duke_common_default_img);
            }
            if (item.getFilesize() > 0) {
                holder.sizeText.setText(BitmapFileUtil.formatFileSize(item.getFilesize()));
            }
            holder.processText.setVisibility(View.VISIBLE);
            holder.processText.setText(item.getProgress() + "%");
            holder.flagText.setVisibility(View.VISIBLE);
            holder.flagText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (99 == item.getUpstate()) {
                        UploadManager.getInstance().pauseUpload(item);
                    }
                }
            });
        }
    }

    private void bindAddItem(MediaViewHolder holder) {
        holder.thumbnail.setImageResource(addImageRes);
        holder.processText.setText("");
        holder.processText.setVisibility(View.GONE);
        holder.deleteButton.setVisibility(View.GONE);
        holder.sizeText.setVisibility(View.GONE);
        holder.flagText.setVisibility(View.GONE);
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
            // The tag holds the cell position from getView, which may include the cover offset.
            int position = (int) v.getTag();
            if ("model_image".equals(mediaModel)) {
                FileItem item = getFileItem(position);
                items.remove(item);
                if (ObjTool.isNotNull(listener)) {
                    listener.onDataChanged();
                }
            } else if ("model_video".equals(mediaModel)) {

            } else {
                FileItem item = getFileItem(position);
                // The cover is recognised by position 0 plus file type 2, and is reset to an empty
                // file-type-2 item, so getCount drops its cell. With an empty cover, position 0 is
                // list item 0, which is removed unless its own file type is 2.
                if (position == 0 && item.getFiletype() == 2) {
                    placeholderItem = new FileItem();
                    placeholderItem.setFiletype(2);
                } else {
                    // Removes by object match, not by index.
                    items.remove(item);
                }
                if (ObjTool.isNotNull(listener)) {
                    listener.onDataChanged();
                }
            }
            // The redraw runs in every mode, after any listener call.
            notifyDataSetChanged();
        }
    };

    class MediaViewHolder {
        public ImageView thumbnail;
        public ImageView deleteButton;
        public ImageView videoIcon;
        public TextView flagText;
        public TextView sizeText;
        public TextView processText;
        public RelativeLayout container;

        public MediaViewHolder(View convertView) {
            thumbnail = (ImageView) convertView.findViewById(R.id.item_grida_image);
            deleteButton = (ImageView) convertView.findViewById(R.id.img_del);
            videoIcon = (ImageView) convertView.findViewById(R.id.img_video);
            flagText = (TextView) convertView.findViewById(R.id.tv_flag);
            sizeText = (TextView) convertView.findViewById(R.id.tv_size);
            processText = (TextView) convertView.findViewById(R.id.tv_process);
            container = (RelativeLayout) convertView.findViewById(R.id.layout);
        }
    }

    public interface MediaSelectListener {
        void onDataChanged();
    }
}
