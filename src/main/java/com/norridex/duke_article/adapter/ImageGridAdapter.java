/*
 * Feeds an AdapterView with FileItem images and sizes every cell from the screen width, so that
 * one, two or three images fit across a row. The constructor measures the available width and
 * spacing and configures the shared ImageLoader. notifyDataSetChanged recomputes the cell size
 * from the current item count before redrawing. getView then applies that size and loads a
 * thumbnail URL, or the full URL when there is a single image. addItems only appends, so sizes and
 * views refresh only once notifyDataSetChanged is next called.
 */
package com.norridex.duke_article.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norridex.duke.duke_common.base.helper.ScreenUtils;
import com.norridex.duke.duke_common.base.CommonApplication;
import com.norridex.duke.duke_common.model.FileItem;
import com.norridex.duke_article.R;
import com.norridex.duke_article.util.ImageOptions;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.evnoto.util.LogUtils;
import com.evnoto.util.ObjTool;

import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter extends BaseAdapter {

    private Context context;
    /**
     * Screen width minus the dp27_5 dimension, in pixels; this is the width that the cells and the
     * gaps between them share.
     */
    private int availableWidth = 0;
    private int itemWidth = 0;
    private int itemHeight = 0;
    private int spacing = 0;
    /**
     * Cell height is the cell width times this ratio, truncated to an int.
     */
    private float aspectRatio = .862f;
    private List<FileItem> items = new ArrayList<FileItem>();

    public ImageGridAdapter(Context context) {
        this.context = context;
        availableWidth = ScreenUtils.getScreenWidth(context)
                - context.getResources().getDimensionPixelOffset(
                R.dimen.dp27_5);
        spacing = context.getResources().getDimensionPixelOffset(
                R.dimen.dp12_5);

        initImageLoader();
    }

    /**
     * Example with availableWidth 1000 and spacing 40: one item gives 1000 wide; two give
     * (1000-40)/2 = 480 wide and 413 high; three or more give 920/3 = 306 wide and 263 high. An
     * empty list also takes the three-column size.
     */
    public void updateItemSize() {
        switch (items.size()) {
            case 1:
                itemWidth = availableWidth;
                itemHeight = (int) (itemWidth * aspectRatio);
                break;
            case 2:
                itemWidth = (availableWidth - spacing) / 2;
                itemHeight = (int) (itemWidth * aspectRatio);
                break;
            default:
                itemWidth = (availableWidth - spacing * 2) / 3;
                itemHeight = (int) (itemWidth * aspectRatio);

                break;
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getFileItem(position);
    }

    public FileItem getFileItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView carries its holder as the tag, so the views are looked up only
        // when a row is first inflated.
        ImageViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.duke_article_item_aticle_imgs, null);

            holder = new ImageViewHolder();
            holder.description = (TextView) convertView.findViewById(R.id.tv_description);
            holder.image = (ImageView) convertView.findViewById(R.id.img);
            convertView.setTag(holder);
        } else {
            holder = (ImageViewHolder) convertView.getTag();
        }


        // Layout params are rebuilt on every call so that recycled views pick up the size computed
        // for the current item count.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemWidth, itemHeight);
        holder.image.setLayoutParams(lp);
        FileItem fileItem = items.get(position);
        LogUtils.e("imgurl==" + fileItem.getImgurl());
        if (ObjTool.isNotNull(fileItem.getImgurl())) {
            // With more than one item the suffix "_200x200.jpg" is appended, turning "a" into
            // "a_200x200.jpg"; a lone item loads the plain URL to fill its full-width cell.
            if (getCount() != 1) {
                ImageLoader.getInstance().displayImage(fileItem.getImgurl() + "_200x200.jpg", holder.image, ImageOptions.defaultOptions);
            } else {
                ImageLoader.getInstance().displayImage(fileItem.getImgurl(), holder.image, ImageOptions.defaultOptions);

            }
        }


        return convertView;
    }

    /**
     * Recomputes the cell size before the base class triggers a redraw, because getView reads
     * itemWidth and itemHeight.
     */
    @Override
    public void notifyDataSetChanged() {
        updateItemSize();
        super.notifyDataSetChanged();
    }

    /**
     * 增加数据
     */
    public void addItems(List<FileItem> datas) {
        // A null list is ignored. Nothing is notified here, so the caller has to call
        // notifyDataSetChanged.
        if (datas == null) {
            return;
        }
        items.addAll(datas);
        LogUtils.e("list===" + datas);
    }




    /**
     * Notifies so the size is recomputed; with zero items the three-column size is used.
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    class ImageViewHolder {
        public TextView description, title;
        public ImageView image;
    }

    /**
     * Configures the process-wide ImageLoader singleton with the application context on every
     * adapter construction. It uses three loader threads, LIFO ordering so the latest requested
     * images load first, a weak-reference memory cache, and a disk cache of at most 100 MD5-named
     * files.
     */
    protected void initImageLoader() {

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                CommonApplication.getAppContext())
                .threadPoolSize(3)
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new WeakMemoryCache())
                .memoryCacheSize(2 * 1024 * 1024) // 2 M
                .discCacheSize(10 * 1024 * 1024) // 10 M
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .discCacheFileCount(100).memoryCache(new WeakMemoryCache())
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .imageDownloader(
                        new BaseImageDownloader(context, 5 * 1000, 30 * 1000)) // connectTimeout (5s), readTimeout (30s)

                .build();
        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config);
    }
}
