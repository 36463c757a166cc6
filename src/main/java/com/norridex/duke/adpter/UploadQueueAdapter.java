/*
 * Shows a three-column grid of upload entries kept in memory. Each cell shows a thumbnail loaded
 * with Glide, the formatted file size, the upload percentage and a status label chosen from the
 * item's upload state code. Cells are sized square from the screen width when first inflated, then
 * reused through a ViewHolder kept in the view's tag. Items are appended one at a time or in bulk
 * and removed all at once, and each of these changes refreshes the grid.
 */
package com.norridex.duke.adpter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norridex.duke.R;
import com.norridex.duke.model.FileItem;
import com.norridex.duke.util.DPUtil;
import com.norridex.duke.util.FileUtils;
import com.evnoto.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class UploadQueueAdapter extends BaseAdapter {
    private boolean shape;

    /**
     * 选中的Item,-1表示未选中(这个position从0开始)
     */
    private int selectedPosition = -1;

    /**
     * Used both to divide the width and to count the dp15 spacings in the cell size calculation.
     */
    private int COLUMNUM = 3;
    private List<FileItem> list = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    private Handler handler;

    public UploadQueueAdapter(Context context, Handler handler) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.handler = handler;
    }

    public boolean isShape() {
        return shape;
    }

    public void setShape(boolean shape) {
        this.shape = shape;
    }

    public int getCount() {
        return list.size();
    }

    @Override
    public FileItem getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {

        // Every position reports id 0, so ids never tell items apart.
        return 0;
    }

    /**
     * 设置选中的position
     */
    public void setSelectedPosition(int position) {
        // Only stores the value; nothing is redrawn, and -1 means no selection.
        selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // Only a freshly inflated cell gets its views looked up and its size set; a recycled cell
        // reuses both from its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_published_grida,
                    parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView
                    .findViewById(R.id.item_grida_image);
            holder.imagePlay = (ImageView) convertView
                    .findViewById(R.id.img_play);
            holder.tvFlag = (TextView) convertView.findViewById(R.id.tv_flag);
            holder.tvSize = (TextView) convertView.findViewById(R.id.tv_size);
            holder.tvProgress = (TextView) convertView.findViewById(R.id.tv_process);
            // Subtracts one dp30 offset and COLUMNUM-1 dp15 offsets from the screen width, then
            // splits the rest evenly. With a 1080 px screen where dp30 is 90 px and dp15 is 45 px:
            // (1080 - (90 + 90)) / 3 = 300 px. Integer division drops any remainder.
            int itemLayoutWidth = (DPUtil.getScreenWidth(context) - (context.getResources()
                    .getDimensionPixelOffset(R.dimen.dp30) + (context.getResources()
                    .getDimensionPixelOffset(R.dimen.dp15)) * (COLUMNUM - 1))) / COLUMNUM;
            holder.layout = (FrameLayout) convertView.findViewById(R.id.layout);
            // The same value is used for width and height, so each cell's frame is square.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(itemLayoutWidth,
                    itemLayoutWidth);
            holder.layout.setLayoutParams(params);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Visibility is reset on every bind because a recycled cell may carry state from another
        // item.
        holder.image.setVisibility(View.VISIBLE);
        FileItem item = getItem(position);

        // The default image shows while loading and again if the load fails; loading into a reused
        // ImageView replaces whatever request it held before.
        Glide.with(context).load(item.getImagePath()).placeholder(R.drawable.default_img)
                .error(R.drawable.default_img).into(holder.image);

        holder.image.setVisibility(View.VISIBLE);

        holder.tvProgress.setVisibility(View.VISIBLE);
        holder.tvSize.setVisibility(View.VISIBLE);
        holder.tvSize.setText(FileUtils.FormetFileSize(item.getFilesize()));
        // The progress number is shown as a percentage, so 45 becomes "45%".
        holder.tvProgress.setText(item.getProgress() + "%");
        LogUtils.e("pos===" + position);
        holder.tvFlag.setVisibility(View.VISIBLE);
        initUploadState(item, holder.tvFlag);

        return convertView;
    }

    class ViewHolder {
        public ImageView image, imagePlay;
        public TextView tvFlag, tvSize, tvProgress;
        public FrameLayout layout;
    }

    /**
     * 添加新的数据
     */
    public void addData(FileItem item) {
        // A null item is ignored and no refresh happens.
        if (item != null) {
            list.add(item);
            notifyDataSetChanged();
        }
    }

    public void addData(List<FileItem> item) {
        // Only a null list is rejected; the items inside it are added as they are.
        if (item != null) {
            list.addAll(item);
            notifyDataSetChanged();
        }
    }

    /**
     * 清空数据
     */
    public void clearDatas() {
        // The grid is notified here, so it drops the old cells at once.
        list.clear();
        notifyDataSetChanged();
    }

    // 按上传状态码显示对应提示文字
    private void initUploadState(FileItem item, TextView tvFlag) {
        // Codes -11, 93 and 100 show the failure text, 92 and 96 the finished text, and 99, 102
        // and 103 the pause, waiting and continue prompts. Any other code clears the label, so a
        // recycled cell never keeps a stale prompt.
        switch (item.getUpstate()) {
            case -11:
            case 93:
            case 100:
                tvFlag.setText("上传失败");
                break;
            case 99:
                tvFlag.setText("点击暂停");
                break;
            case 102:
                tvFlag.setText("等待上传");
                break;
            case 103:
                tvFlag.setText("点击继续");
                break;
            case 92:
            case 96:
                tvFlag.setText("上传完毕");
                break;
            default:
                tvFlag.setText("");
                break;
        }
    }
}
