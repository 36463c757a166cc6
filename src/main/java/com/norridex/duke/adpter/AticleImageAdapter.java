/*
 * Feeds article images, each with an optional caption, into an AdapterView, and sizes every cell
 * from how many images are loaded. The constructor measures the usable width and the spacing, then
 * sets up the shared ImageLoader. addDatas appends rows. The overridden notifyDataSetChanged
 * recomputes cell width and height before views are redrawn, so sizes change only on that call.
 * getView reuses each row's ViewHolder, applies the computed size to the image, starts an
 * asynchronous load, and shows or hides the caption.
 */
package com.norridex.duke.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnefen.connectevent.utils.CommonUtil;
import com.norridex.duke.R;
import com.norridex.duke.base.CustomApplication;
import com.norridex.duke.base.ImgTool;
import com.norridex.duke.model.FileItem;
import com.evnoto.util.ObjTool;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.evnoto.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class AticleImageAdapter extends BaseAdapter {
    /**
     * Width available to one row of cells: screen width minus a fixed horizontal inset, set once
     * in the constructor.
     */
    private int screenWidth = 0;
    /**
     * Cell size in pixels, recomputed by setItemWidth. Both stay 0 until the first
     * notifyDataSetChanged, so views bound before that get zero-sized images.
     */
    private int itemWidth = 0;
    private int itemHeight = 0;
    private int itemSpacing = 0;
    /**
     * Height-to-width ratio applied to every cell, so a 500 px wide cell is (int)(500*0.862)=431
     * px tall.
     */
    private float portion = 0.862f;

    private Context context;
    /**
     * Backing rows; only addDatas and clearDatas change it.
     */
    private List<FileItem> list = new ArrayList<>();


    public AticleImageAdapter(Context context){
        this.context = context;
        this.screenWidth = CommonUtil.getScreenWidth(context) - context.getResources().getDimensionPixelOffset(R.dimen.dp27_5);
        this.itemSpacing = context.getResources().getDimensionPixelOffset(R.dimen.dp12_5);
        // Reconfigures the process-wide ImageLoader each time an adapter is constructed.
        initImageCache();
    }

    /**
     * Chooses one, two or three cells across from the row count and subtracts one spacing for each
     * gap between cells. With screenWidth 1000 and itemSpacing 40, one item gives 1000x862, two
     * give (1000-40)/2=480 wide by 413 high, and three or more give (1000-80)/3=306 wide by 263
     * high. An empty list also takes the three-across branch.
     */
    public void setItemWidth(){
        switch (list.size()){
            case 1:
                itemWidth = screenWidth;
                itemHeight = (int) (itemWidth * portion);
                break;
            case 2:
                itemWidth = (screenWidth - itemSpacing)/2;
                itemHeight =  (int) (itemWidth * portion);
                break;
            default:
                itemWidth = (screenWidth - 2*itemSpacing)/3;
                itemHeight =  (int) (itemWidth * portion);
                break;
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public FileItem getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated with no parent, so the row root's XML layout parameters are not resolved
            // against the parent.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_aticle_imgs, null);
            viewHolder = new ViewHolder();
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_description);
            viewHolder.img = (ImageView) convertView.findViewById(R.id.img);
            convertView.setTag(viewHolder);
        } else {
            // Recycled row: reuse the views found when it was first inflated instead of searching
            // again.
            viewHolder = (AticleImageAdapter.ViewHolder) convertView.getTag();
        }

        // LinearLayout params require the image's parent in item_aticle_imgs to be a LinearLayout.
        // They are set on every bind because the cell size can change between notifications.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth,itemHeight);
        viewHolder.img.setLayoutParams(params);

        FileItem bean = list.get(position);
        LogUtils.e("imgurl=="+bean.getImgurl());

        // With no URL, no load starts, so a recycled ImageView keeps whatever it showed before.
        if (ObjTool.isNotNull(bean.getImgurl())){
            ImageLoader.getInstance().displayImage(bean.getImgurl(),viewHolder.img, ImgTool.options_home_maket);
        }

        // GONE rather than INVISIBLE, so a row without a caption takes no space for it.
        if (ObjTool.isNotNull(bean.getDescription())){
            viewHolder.tvName.setText(bean.getDescription());
            viewHolder.tvName.setVisibility(View.VISIBLE);
        }else{
            viewHolder.tvName.setVisibility(View.GONE);
        }
        return convertView;
    }


    /**
     * Recomputes the cell size from the current row count before the list redraws. clearDatas also
     * comes through here, so an emptied list resets to the three-across size.
     */
    @Override
    public void notifyDataSetChanged() {
        setItemWidth();
        super.notifyDataSetChanged();
    }

    /**
     * Appends without notifying. Call notifyDataSetChanged afterwards so the cell size and the
     * shown rows follow the new count. A null list is ignored.
     */
    public void addDatas(List<FileItem> rows){
        if(rows != null){
            list.addAll(rows);
            LogUtils.e("list==="+rows);
        }
    }

    public void clearDatas(){
        list.clear();
        notifyDataSetChanged();
    }

    class ViewHolder {
        public TextView tvTime;
        public TextView tvName;
        public ImageView img;
    }

    protected void initImageCache() {
        // Keeps a 2 MB weak memory cache, a disk cache of 10 MB and at most 100 files named by
        // MD5, and three download threads. Requests run newest first (LIFO), so images for rows
        // just shown start before older queued ones.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(CustomApplication.getInstance())
                .threadPoolSize(3)
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new WeakMemoryCache())
                .memoryCacheSize(2*1024 * 1024)
                .discCacheSize(10 * 1024 * 1024)
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .discCacheFileCount(100)
                .memoryCache(new WeakMemoryCache())
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .imageDownloader(new BaseImageDownloader(context, 5000, 30000)) // connectTimeout (5 s), readTimeout (30 s)超时时间
                .build();

        ImageLoader.getInstance().init(config);
    }

}
