/*
 * Backs a three-column grid of upload entries. A FileItem list, filled by addItem and addItems,
 * drives getCount and getView. Each row shows the item's image, its formatted size, its progress
 * percentage and a state label chosen from its upload-state code. Rows reuse inflated views
 * through a ViewHolder kept in the view tag, so view lookups and cell sizing happen once per
 * inflated view. The selected position and select mode are only stored here, for callers to read
 * back.
 */
package com.norridex.duke_article.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norridex.android.common.util.BitmapFileUtil;
import com.norridex.duke.duke_common.base.helper.ScreenUtils;
import com.norridex.duke.duke_common.model.FileItem;
import com.norridex.duke_article.R;
import com.evnoto.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class PublishedAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * -1 means no position is selected; the value is only stored and returned, and getView does
     * not read it.
     */
    private int selectedPosition = -1;
    private Context context;
    private Handler handler;
    /**
     * Number of columns the cell-width formula in getView divides the screen width into.
     */
    private int columnCount = 3;


    @Override
    public Object getItem(int i) {
        // Delegates to getFileItem, so an out-of-range index throws as List.get does.
        return getFileItem(i);
    }


    public boolean getSelectMode() {
        return selectMode;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    private boolean selectMode;

    public PublishedAdapter(Context context, Handler handler) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.handler = handler;
    }



    @Override
    public int getCount() {
        return items.size();
    }

    public FileItem getFileItem(int position) {
        return items.get(position);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // A cell is inflated and sized only when the list has no recycled view to reuse; recycled
        // views keep the holder and size set here.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.duke_article_item_published_grida, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.item_grida_image);
            viewHolder.playView = (ImageView) convertView.findViewById(R.id.img_play);
            viewHolder.stateView = (TextView) convertView.findViewById(R.id.tv_flag);
            viewHolder.sizeView = (TextView) convertView.findViewById(R.id.tv_size);
            viewHolder.progressView = (TextView) convertView.findViewById(R.id.tv_process);
            // Cell width is the screen width minus (columnCount - 1) gaps of dp12 and a dp30 total
            // margin, divided by columnCount; e.g. a 1080 px screen with dp12 = 36 px and dp30 =
            // 90 px gives (1080 - (72 + 90)) / 3 = 306.
            int widtho = (ScreenUtils.getScreenWidth(context) - ((columnCount - 1) * context.getResources().getDimensionPixelOffset(R.dimen.dp12) + context.getResources().getDimensionPixelOffset(R.dimen.dp30))) / columnCount;
            viewHolder.layout = (RelativeLayout) convertView.findViewById(R.id.layout);

            // Height keeps a 108:93 width-to-height ratio, so the 306 px cell above gets 93 * 306
            // / 108 = 263.5, truncated to 263 px.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(widtho, (int) (93 * widtho * 1.0 / 108));
            viewHolder.layout.setLayoutParams(params);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // 赋值开始
        viewHolder.imageView.setVisibility(View.VISIBLE);

        FileItem o = getFileItem(position);
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.duke_common_default_img)
                .error(R.drawable.duke_common_default_img);

        // The same default image serves as placeholder and error image, so a recycled cell shows
        // it instead of the previous item's picture until the new one loads.
        Glide.with(context).load(o.getImagePath()).apply(requestOptions).into(viewHolder.imageView);
        viewHolder.imageView.setVisibility(View.VISIBLE);

        viewHolder.progressView.setVisibility(View.VISIBLE);
        viewHolder.sizeView.setVisibility(View.VISIBLE);
        viewHolder.sizeView.setText(BitmapFileUtil.formatFileSize(o.getFilesize()));
        // Progress is shown as the raw number with a percent sign, e.g. 45 becomes "45%".
        viewHolder.progressView.setText(o.getProgress() + "%");
        LogUtils.e("pos===" + position);

        viewHolder.stateView.setVisibility(View.VISIBLE);
        // The label is rewritten on every bind, including the empty default, so a reused view does
        // not show a stale label.
        updateStateText(o, viewHolder.stateView);

        // 赋值结束
        return convertView;
    }


    /**
     * Caches the cell's child views so getView looks them up only once per inflated cell.
     */
    class ViewHolder {
        public RelativeLayout layout;
        public ImageView imageView;
        public ImageView playView;
        public TextView progressView; //显示上传进度
        public TextView stateView; //显示上传状态
        public TextView sizeView; //显示大小
    }


    /**
     * Single source for getCount, getItem and getView; only the add methods and clear change it.
     */
    private List<FileItem> items = new ArrayList<>();

    /**
     * A null item is ignored; otherwise it is appended and the grid is asked to redraw.
     */
    public void addItem(FileItem item) {
        if (item == null) return;
        items.add(item);
        notifyDataSetChanged();
    }

    /**
     * Appends every entry in list order; a null list is a no-op.
     */
    public void addItems(List<FileItem> items) {
        if (items == null) return;
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Only empties the list and requests no redraw, so the grid updates on the next notify from
     * addItem, addItems or the caller.
     */
    public void clear() {
        items.clear();
    }

    /**
     * Maps the item's upload-state code to a label; several codes share one label, and any
     * unlisted code gets an empty label.
     */
    private void updateStateText(FileItem info, TextView stateTextV) {
        switch (info.getUpstate()) {

            case 99:
                // 上传中-->点击提示暂停
                stateTextV.setText("点击暂停");
                break;
            case 103:
                // 暂停-->点击提示继续上传
                stateTextV.setText("点击继续");
                break;
            case -11:
            case 93:
            case 100:
                // 上传失败-->点击重新上传
                stateTextV.setText("上传失败");
                break;
            case 102:
                // 等待上传
                stateTextV.setText("等待上传");
                break;
            case 92:
            case 96:
                // 上传完成
                stateTextV.setText("上传完毕");
                break;
            default:
                stateTextV.setText("");
        }
    }
}
