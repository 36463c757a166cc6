/*
 * Backs a grid of upload tiles for picking pictures and a video, laid out in one of three ways by
 * the mode string. "model_image" shows the picture list plus an add tile, "model_video" shows one
 * tile, and any other mode shows the current video first, then the pictures, then an add tile.
 * getCount, getItemAt and getView share these position rules, and getView hands each position to
 * one of the bind methods. Callers change data through the add, set and clear methods, and each of
 * them calls notifyDataSetChanged so the grid redraws. The delete listener edits currentItem or
 * items itself, then notifies both the listener and the grid.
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

public class LegacyVideoImageSelectAdapter extends BaseAdapter {


    /**
     * Called after a tap on a delete icon changes the data, in every mode except "model_video";
     * the add, set and clear methods never call it.
     */
    public interface OnDataChangedListener {
        void onDataChanged();
    }

    private Context context;
    private LayoutInflater inflater;

    private OnDataChangedListener listener;

    /**
     * 单个视频图片-模型
     */
    private String mode;
    /**
     * Video slot shown at position 0 outside "model_image" mode. The methods here only store a
     * non-null item into it, and they force its file type to 2 each time.
     */
    public FileItem currentItem;
    /**
     * Picture tiles in display order. getItems returns this same list, so changes made through it
     * show only after notifyDataSetChanged.
     */
    public ArrayList<FileItem> items;
    private boolean multiSelect;

    /**
     * Only stored and returned; nothing here reads it when drawing.
     */
    private int selectedPosition = -1;
    private int columnCount = 3;
    /**
     * Picture count at which getCount stops adding the add tile.
     */
    private int maxCount = 9;
    private int addImageRes = R.drawable.add_image;
    /**
     * Built once in the constructor and applied to every inflated row, so all tiles share one
     * height.
     */
    private ViewGroup.LayoutParams itemLayoutParams;

    public LegacyVideoImageSelectAdapter(Context context, int maxCount, String mode, OnDataChangedListener listener) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.maxCount = maxCount;
        this.listener = listener;
        this.mode = mode;

        currentItem = new FileItem();
        currentItem.setFiletype(2);

        items = new ArrayList<>();

        // Splits the screen width into columnCount tiles after a 16dp margin and 10dp gaps. For
        // example, a 1080px screen with dip2px(36) giving 108 yields (1080 - 108) / 3 = 324.
        int width = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 16 + (columnCount - 1) * 10)) / columnCount;
        // The height is 6/7 of the tile width, so 324 becomes 277 after integer division.
        itemLayoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width * 6 / 7);
    }

    public void setAddImageRes(int imageres) {
        addImageRes = imageres;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    /**
     * A null argument resets the slot to an empty item, which bindCurrentItem draws as the
     * add-video placeholder.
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

    /**
     * Notifies even when data is null.
     */
    public void addItems(List<FileItem> data) {
        if (ObjTool.isNotNull(data)) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Clears first, so passing null leaves the list empty.
     */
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
     * The count follows getItemAt's layout. With maxCount 9, "model_image" gives 4 tiles for 3
     * items and 9 tiles for 9 items, dropping the add tile. The default mode gives 5 tiles for 3
     * items (video, three pictures, add tile) and 10 tiles for 9 items, again without the add
     * tile.
     */
    @Override
    public int getCount() {
        int itemCount = items.size();
        if ("model_image".equals(mode)) {
            if (itemCount >= maxCount) {
                return itemCount;
            }
            return 1 + itemCount;
        } else if ("model_video".equals(mode)) {//只显示一个框
            return 1;
        }

        if (itemCount >= maxCount) {
            return itemCount + 1;
        }
        return 2 + itemCount;
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0.
        return 0;
    }

    /**
     * Counts pictures only, not the video slot or the add tile.
     */
    public int getItemCount() {
        if (ObjTool.isNotNull(items)) {
            return items.size();
        }
        return 0;
    }

    /**
     * Maps a grid position to its FileItem and returns null for the add tile. In the default mode
     * picture i sits at i+1, so with 3 items position 2 gives items.get(1) and position 4 gives
     * null. In "model_video" mode every position gives currentItem.
     */
    public FileItem getItemAt(int position) {
        if ("model_image".equals(mode)) {
            if (position < items.size()) {
                return items.get(position);
            } else {
                return null;
            }
        } else if ("model_video".equals(mode)) {
            return currentItem;
        } else {
            if (position == 0) {
                return currentItem;
            } else if (position == (items.size() + 1)) {
                return null;
            } else {
                return items.get(position - 1);
            }
        }
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a fresh row on each call without using convertView. It then sets a baseline
        // with every overlay visible and the delete icon wired, and the bind methods hide whatever
        // a tile does not use.
        View view = inflater.inflate(R.layout.video_image_select_adapterold, parent, false);
        ViewHolder holder = new ViewHolder(view);

        holder.itemLayout.setLayoutParams(itemLayoutParams);
        holder.imageView.setVisibility(View.VISIBLE);
        holder.progressView.setVisibility(View.VISIBLE);
        holder.deleteView.setVisibility(View.VISIBLE);
        holder.videoIcon.setVisibility(View.GONE);
        holder.sizeView.setVisibility(View.VISIBLE);
        holder.flagView.setVisibility(View.VISIBLE);
        holder.flagView.setOnClickListener(null);
        // The delete listener reads this tag to find which tile was tapped.
        holder.deleteView.setTag(position);
        holder.deleteView.setClickable(true);
        holder.deleteView.setOnClickListener(deleteClickListener);
        // In "model_video" mode neither branch runs, so the single tile keeps the baseline with
        // nothing loaded.
        if ("model_image".equals(mode)) {
            // Position items.size() is the add tile; getCount includes it only while the list is
            // below maxCount.
            if (position == items.size()) {
                bindAddItem(holder);
            } else {
                FileItem item = getItemAt(position);
                bindListItem(holder, item);
            }
        } else if (!"model_video".equals(mode)) {
            if (position == 0) {
                FileItem item = currentItem;
                bindCurrentItem(holder, item);
            } else if (position == (items.size() + 1)) {
                bindAddItem(holder);
            } else {
                FileItem item = getItemAt(position);
                bindListItem(holder, item);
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
     * 删除当前图片
     */
    View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Position stored as the tag in getView.
            int p = (int) v.getTag();

            if ("model_image".equals(mode)) {
                // getItemAt maps the position to an item, and items.remove then drops the first
                // matching entry.
                FileItem item = getItemAt(p);
                items.remove(item);
                if (ObjTool.isNotNull(listener)) {
                    listener.onDataChanged();
                }
            } else if (!"model_video".equals(mode)) {
                // Position 0 is the video slot, so it is replaced by an empty type-2 item instead
                // of being removed from the list.
                if (p == 0) {
                    currentItem = new FileItem();
                    currentItem.setFiletype(2);
                } else {
                    FileItem item = getItemAt(p);
                    items.remove(item);
                }
                if (ObjTool.isNotNull(listener)) {
                    listener.onDataChanged();
                }

            }
            // Runs in every mode, including "model_video", where nothing changes and the listener
            // is not called.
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
                holder.flagView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Pausing is requested only while upstate is 99, the state that
                        // setUploadStateText labels as tap to pause.
                        if (99 == item.getUpstate()) {
                            UploadManager.getInstance().pauseUpload(item);
                        }
                    }
                });
                holder.videoIcon.setVisibility(View.VISIBLE);
            } else {
                holder.imageView.setImageResource(R.drawable.add_video);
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
     * Only file type 1 gets a preview, size, progress and a pause tap; other types get just the
     * state text over the baseline view.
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
            holder.flagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (99 == item.getUpstate()) {
                        UploadManager.getInstance().pauseUpload(item);
                    }
                }
            });
        }
    }

    /**
     * 添加按钮位置
     */
    private void bindAddItem(ViewHolder holder) {
        // Uses the resource from setAddImageRes and hides every overlay, leaving only the add
        // image.
        holder.imageView.setImageResource(addImageRes);
        holder.progressView.setText("");
        holder.progressView.setVisibility(View.GONE);
        holder.deleteView.setVisibility(View.GONE);
        holder.sizeView.setVisibility(View.GONE);
        holder.flagView.setVisibility(View.GONE);
    }

    /**
     * 上传状态初始化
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
                flagView.setText("点击暂停");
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
