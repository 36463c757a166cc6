/*
 * Backs a grid for one upload slot whose content is either a video in currentItem or pictures in
 * items. While nothing is loaded it shows two tiles: currentItem drawn as the add-video tile, and
 * an add-image tile. Once currentItem has a path or URL, or ObjTool.isNotNull accepts items, it
 * collapses to one tile. hasContent drives getCount, getItemAt and getView alike, so all three
 * change together. Tapping the delete icon clears both the video slot and the picture list, then
 * notifies the listener and the grid.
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
import com.evnoto.util.ObjTool;

import java.util.ArrayList;
import java.util.List;

public class VideoImageSelectAdapter extends BaseAdapter {

    public interface OnDataChangedListener {
        void onDataChanged();
    }

    private Context context;
    private LayoutInflater inflater;

    private OnDataChangedListener listener;

    /**
     * Video slot. The methods here only store a non-null item into it, and they force its file
     * type to 2 each time.
     */
    public FileItem currentItem;
    /**
     * Picture list; while it has content, only its first entry can appear, and only when the video
     * slot is empty.
     */
    public ArrayList<FileItem> items;
    private boolean multiSelect;

    private int selectedPosition = -1;
    /**
     * Sets the tile width used for the shared row height; the constructor overrides the default 3.
     */
    private int columnCount = 3;
    private int addImageRes = R.drawable.add_image;
    private int addVideoRes = R.drawable.add_video;
    /**
     * Built once in the constructor and applied to every inflated row.
     */
    private ViewGroup.LayoutParams itemLayoutParams;

    public VideoImageSelectAdapter(Context context, int maxCount, int columnCount, OnDataChangedListener listener) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.listener = listener;
        this.columnCount = columnCount;
        currentItem = new FileItem();
        currentItem.setFiletype(2);
        items = new ArrayList<>();

        // Splits the screen width into columnCount tiles after a 16dp margin and 10dp gaps. For
        // example, with 4 columns, a 1080px screen and dip2px(46) giving 138, (1080 - 138) / 4 =
        // 235, and the height is 235 * 6 / 7 = 201.
        int width = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 16 + (columnCount - 1) * 10)) / columnCount;
        itemLayoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width * 6 / 7);
    }

    /**
     * imgRes backs the add-image tile and videoRes backs the empty video tile; both are set as
     * backgrounds, not image drawables.
     */
    public void setAddResources(int imgRes, int videoRes) {
        addImageRes = imgRes;
        addVideoRes = videoRes;
    }

    /**
     * A null argument resets the slot to an empty item, so the grid returns to its two add tiles
     * unless items has content.
     */
    public void setCurrentItem(FileItem item) {
        if (ObjTool.isNotNull(item)) {
            currentItem = item;
        } else {
            currentItem = new FileItem();
        }
        currentItem.setFiletype(2);
        notifyDataSetChanged();
    }

    public FileItem getCurrentItem() {
        return currentItem;
    }

    public void addItem(FileItem item) {
        if (!ObjTool.isNotNull(item)) {
            return;
        }
        items.add(item);
        notifyDataSetChanged();
    }

    public void addItems(List<FileItem> data) {
        if (ObjTool.isNotNull(data)) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setItems(List<FileItem> data) {
        items.clear();
        if (ObjTool.isNotNull(data)) {
            items.addAll(data);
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

    public boolean getMultiSelect() {
        return multiSelect;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    /**
     * True when the video slot has an image path or file URL, or when ObjTool.isNotNull accepts
     * the picture list.
     */
    public boolean hasContent() {
        if (ObjTool.isNotNull(currentItem.getImagePath()) || ObjTool.isNotNull(currentItem.getFileurl())) {
            return true;
        }

        if (ObjTool.isNotNull(items)) {
            return true;
        }
        return false;
    }

    /**
     * One tile while content exists, otherwise two (add video, add image).
     */
    @Override
    public int getCount() {
        if (hasContent()) {
            return 1;
        }
        return 2;
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public int getItemCount() {
        if (ObjTool.isNotNull(items)) {
            return items.size();
        }
        return 0;
    }

    /**
     * With content, position is ignored: currentItem wins if it has a path or URL, otherwise the
     * first picture is returned. Without content, position 0 gives the empty currentItem and
     * position 1 gives null for the add tile.
     */
    public FileItem getItemAt(int position) {
        if (hasContent()) {
            if (ObjTool.isNotNull(currentItem.getImagePath()) || ObjTool.isNotNull(currentItem.getFileurl())) {
                return currentItem;
            }

            if (ObjTool.isNotNull(items)) {
                return items.get(0);
            }
        } else {
            if (position == 0) {
                return currentItem;
            } else {
                return null;
            }
        }
        return null;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a fresh row on each call. It then sets a baseline with every overlay visible
        // and the delete icon wired, and the bind methods hide whatever a tile does not use.
        View view = inflater.inflate(R.layout.video_image_select_adapter, parent, false);
        ViewHolder holder = new ViewHolder(view);

        holder.itemLayout.setLayoutParams(itemLayoutParams);
        holder.imageView.setVisibility(View.VISIBLE);
        holder.progressView.setVisibility(View.VISIBLE);
        holder.deleteView.setVisibility(View.VISIBLE);
        holder.videoIcon.setVisibility(View.GONE);
        holder.sizeView.setVisibility(View.VISIBLE);
        holder.flagView.setVisibility(View.VISIBLE);
        holder.flagView.setOnClickListener(null);
        holder.deleteView.setTag(position);
        holder.deleteView.setClickable(true);
        holder.deleteView.setOnClickListener(clearClickListener);
        if (hasContent()) {
            //当前是否有项目存在
            if (ObjTool.isNotNull(items) && getItemAt(position) != currentItem) {
                FileItem item = getItemAt(position);
                bindListItem(holder, item);
            } else {
                FileItem item = currentItem;
                bindCurrentItem(holder, item);
            }
        } else {
            if (position == 0) {
                FileItem item = currentItem;
                bindCurrentItem(holder, item);
            } else {
                // Position 1 of the two-tile layout is the add-image tile.
                bindAddItem(holder);
            }
        }

        return view;
    }

    class ViewHolder {

        public ImageView imageView;
        public ImageView deleteView;
        public ImageView videoIcon;
        public TextView flagView;
        public TextView sizeView;
        public TextView progressView;
        public RelativeLayout itemLayout;

        public ViewHolder(View view) {
            imageView = view.findViewById(R.id.item_grida_image);
            deleteView = view.findViewById(R.id.img_del);
            videoIcon = view.findViewById(R.id.img_video);
            flagView = view.findViewById(R.id.tv_flag);
            sizeView = view.findViewById(R.id.tv_size);
            progressView = view.findViewById(R.id.tv_process);
            itemLayout = view.findViewById(R.id.layout);
        }
    }

    /**
     * 清除所有数据
     */
    View.OnClickListener clearClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tapped position is read, but the clear runs the same way for every tile.
            int p = (int) v.getTag();

            // Resets the video slot and empties the pictures together, which returns the grid to
            // its two add tiles.
            currentItem = new FileItem();
            currentItem.setFiletype(2);
            items.clear();
            // Called without a null check, so the adapter must be built with a non-null listener.
            listener.onDataChanged();
            notifyDataSetChanged();
        }
    };

    /**
     * 绑定当前视频
     */
    private void bindCurrentItem(ViewHolder holder, FileItem item) {
        if (null != item && ObjTool.isNotNull(item.getFileurl())) {
            if (ObjTool.isNotNull(item.getThumbnailPath())) {
                ImageLoader2.getInstance().display(context, holder.imageView, item.getThumbnailPath(), R.drawable.duke_common_default_img);
            } else if (ObjTool.isNotNull(item.getImgurl())) {
                ImageLoader2.getInstance().display(context, holder.imageView, item.getImgurl(), R.drawable.duke_common_default_img);
            } else {
                ImageLoader2.getInstance().display(context, holder.imageView, item.getFileurl(), R.drawable.duke_common_default_img);
            }

            if (item.getFilesize() > 0) {
                holder.sizeView.setText(BitmapFileUtil.formatFileSize(item.getFilesize()));
            }

            holder.videoIcon.setVisibility(View.VISIBLE);
            holder.progressView.setText(item.getProgress() + "%");
            // An uploaded video always shows the finished label, whatever its upstate.
            holder.flagView.setText("上传完毕");
        } else {
            if (ObjTool.isNotNull(item) && ObjTool.isNotNull(item.getImagePath())) {
                ImageLoader2.getInstance().display(context, holder.imageView, item.getImagePath(), R.drawable.duke_common_default_img);
                if (item.getFilesize() > 0) {
                    holder.sizeView.setText(BitmapFileUtil.formatFileSize(item.getFilesize()));
                }
                holder.progressView.setText(item.getProgress() + "%");
                setUploadStateText(item, holder.flagView);
                holder.videoIcon.setVisibility(View.VISIBLE);
            } else {
                // The placeholder is a background, so the foreground drawable is cleared to let it
                // show.
                holder.imageView.setBackgroundResource(addVideoRes);
                holder.imageView.setImageDrawable(null);
                holder.deleteView.setVisibility(View.GONE);
                holder.progressView.setText("");
                holder.flagView.setText("");
                holder.progressView.setVisibility(View.GONE);
                holder.videoIcon.setVisibility(View.GONE);
            }

            //文件路径为空时隐藏头部控制区域
            if (!ObjTool.isNotNull(item.getImagePath()) && !ObjTool.isNotNull(item.getFileurl())) {
                holder.progressView.setVisibility(View.GONE);
                holder.deleteView.setVisibility(View.GONE);
                holder.progressView.setText("");
                holder.sizeView.setVisibility(View.GONE);
                holder.flagView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only file type 1 gets a preview, size and progress; other types get just the state text over
     * the baseline view.
     */
    private void bindListItem(ViewHolder holder, FileItem item) {
        setUploadStateText(item, holder.flagView);
        if (item.getFiletype() == 1) {
            //文件路径为空时隐藏头部控制区域
            if (!ObjTool.isNotNull(item.getImagePath()) && !ObjTool.isNotNull(item.getFilepath()) && !ObjTool.isNotNull(item.getFileurl())) {
                holder.progressView.setVisibility(View.GONE);
                holder.deleteView.setVisibility(View.GONE);
                holder.sizeView.setVisibility(View.GONE);
                holder.flagView.setVisibility(View.GONE);
            }
            //将图片显示在ImageView中
            if (ObjTool.isNotNull(item.getFileurl())) {
                ImageLoader2.getInstance().display(context, holder.imageView, item.getFileurl(), R.drawable.duke_common_default_img);
                holder.flagView.setVisibility(View.VISIBLE);
                holder.flagView.setText("上传完毕");
            } else {
                ImageLoader2.getInstance().display(context, holder.imageView, item.getImagePath(), R.drawable.duke_common_default_img);
            }
            //文件大小不为0时才显示
            if (item.getFilesize() > 0) {
                holder.sizeView.setText(BitmapFileUtil.formatFileSize(item.getFilesize()));
            }

            holder.progressView.setVisibility(View.VISIBLE);
            holder.progressView.setText(item.getProgress() + "%");
            holder.flagView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 添加按钮位置
     */
    private void bindAddItem(ViewHolder holder) {

        // The add image is a background, and the foreground drawable is cleared so it shows.
        holder.imageView.setBackgroundResource(addImageRes);
        holder.imageView.setImageDrawable(null);
        holder.progressView.setText("");
        holder.progressView.setVisibility(View.GONE);
        holder.deleteView.setVisibility(View.GONE);
        holder.sizeView.setVisibility(View.GONE);
        holder.flagView.setVisibility(View.GONE);
    }

    /**
     * 上传状态设置
     */
    private void setUploadStateText(FileItem item, TextView flagView) {
        if (item == null) {
            return;
        }
        switch (item.getUpstate()) {
            case 102:
                flagView.setText("等待上传");
                break;
            case 99:
                flagView.setText("上传中");
                break;
            case -11:
            case 93:
            case 100:
                flagView.setText("上传失败");
                break;
            case 92:
            case 96:
                flagView.setText("上传完毕");
                break;
            case 103:
                flagView.setText("已暂停");
                break;
            default:
                flagView.setText("");
                break;
        }
    }
}
