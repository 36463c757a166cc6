/*
 * Shows a three-column grid of upload tiles whose rows come from the shared static fields in Bimp,
 * not from a list the adapter owns. Position 0 is the single video slot Bimp.video, positions 1..n
 * map to Bimp.tempSelectBitmap entries 0..n-1, and the last position is an add-image tile.
 * onBindViewHolder picks one of these three layouts, loads thumbnails with Glide and labels each
 * file's upload state through initUploadState. Each tile stores its position as a view tag, so the
 * shared onClick can send taps either to the registered item listener or to onCheckDelete.
 * onCheckDelete confirms with a dialog, changes Bimp, tells UpLoadManager and refreshes the whole
 * grid.
 */
package com.norridex.duke.adpter;

import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norridex.duke.R;
import com.norridex.duke.adpter.recyclerview.OnRecyclerViewItemClickListener;
import com.norridex.duke.model.FileItem;
import com.norridex.duke.ui.edit.EditActivity;
import com.norridex.duke.ui.edit.img.utils.FileUtil;
import com.norridex.duke.ui.edit.img.utils.Util;
import com.norridex.duke.ui.edit.upload.UpLoadManager;
import com.norridex.duke.util.Bimp;
import com.norridex.duke.util.DPUtil;
import com.norridex.duke.util.FileUtils;
import com.evnoto.util.ObjTool;
import com.jalrirex.camera.views.dialog.SureSubmitNewDialog;
import com.evnoto.util.LogUtils;

/**
 * The adapter is the click listener for both the tile body and the delete icon of every holder, so
 * onClick tells them apart by view id.
 */
public class EditGridViewAdapter
        extends RecyclerView.Adapter<EditGridViewAdapter.ImgViewHolder>
        implements View.OnClickListener {

    private int selectedPosition = -1;
    private EditActivity context;
    private boolean shape;
    /**
     * One LayoutParams object, computed once in the constructor and set on every holder's root
     * layout, so all tiles share the same fixed size.
     */
    private ViewGroup.LayoutParams params;
    private LayoutInflater inflater;
    private SureSubmitNewDialog dialog;
    /**
     * Number of columns assumed when the screen width is divided into tile widths in the
     * constructor.
     */
    private int COLUMNUM = 3;

    /**
     * Stays null until setOnItemClickListener is called; while null, taps on a tile body do
     * nothing.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public boolean isShape() {
        return shape;
    }

    public void setShape(boolean shape) {
        this.shape = shape;
    }

    public EditGridViewAdapter(EditActivity context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        // Takes the dp30 margin and one dp15 gap between each pair of columns off the screen
        // width, then splits the rest evenly. If dp30 is 90 px and dp15 is 45 px on a 1080 px
        // screen: 1080 - (90 + 45*2) = 900, and 900 / 3 = 300 px per tile.
        int WIDTH = (DPUtil.getScreenWidth(context) - (context.getResources().getDimensionPixelOffset(R.dimen.dp30) + (context.getResources().getDimensionPixelOffset(R.dimen.dp15) * (COLUMNUM - 1)))) / COLUMNUM;
        // Height keeps a 37:43 ratio with integer division; a 300 px width gives 11100 / 43 = 258
        // px.
        params = new AbsListView.LayoutParams(WIDTH, (WIDTH * 37) / 43);
    }

    /**
     * Maps a grid position to its data: 0 returns Bimp.video, and the add tile at size + 1 returns
     * null. Any other positive position reads tempSelectBitmap at position - 1. With three
     * selected files, position 2 returns entry 1 and position 4 returns null; a negative position
     * also returns null.
     */
    public FileItem getItem(int _position) {
        FileItem fileItem = null;
        if (_position == 0) {
            fileItem = Bimp.video;
        } else if (_position == Bimp.tempSelectBitmap.size() + 1) {//加号位置没有对应的条目
        } else if (_position > 0) {
            LogUtils.e("postion==" + (_position - 1));
            fileItem = Bimp.tempSelectBitmap.get(_position - 1);
        }
        return fileItem;
    }


    @Override
    public ImgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_published_grida,
                parent, false);
        ImgViewHolder vh = new ImgViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ImgViewHolder holder, int position) {
        holder.image.setVisibility(View.VISIBLE);
        holder.imageDelete.setVisibility(View.VISIBLE);
        holder.tvProgress.setVisibility(View.VISIBLE);
        holder.tvSize.setVisibility(View.VISIBLE);
        holder.tvFlag.setVisibility(View.VISIBLE);
        holder.imagePlay.setVisibility(View.VISIBLE);
        holder.bottom.setVisibility(View.VISIBLE);
        // Clears any flag listener left by an earlier bind, so a reused holder cannot pause or
        // resume another item. Only image-type tiles attach a new one.
        holder.tvFlag.setOnClickListener(null);


        // The bind-time position is the tag onClick reads back. It stays correct because every
        // deletion refreshes the whole grid with notifyDataSetChanged.
        holder.imageDelete.setTag(position);
        if (position == 0) {
            final FileItem item = Bimp.video;
            holder.layout.setTag(position);
            // A video that already has a remote URL shows its remote thumbnail (imgurl) and a
            // fixed completed label, whatever its upstate.
            if (item != null && ObjTool.isNotNull(item.getFileurl())) {

                try {
                    Glide.with(context).load(item.getImgurl()).placeholder(R.drawable.default_img)
                            .centerCrop()
                            .error(R.drawable.default_img).centerCrop().into(holder.image);

                } catch (OutOfMemoryError | Exception e) {
                    // Any failure while setting up the Glide request, OutOfMemoryError included,
                    // is swallowed after asking for garbage collection; the view keeps whatever it
                    // showed before.
                    System.gc();
                }
                holder.tvProgress.setText(item.getProgress() + "%");
                holder.imagePlay.setImageResource(R.drawable.icn_play_big);
                holder.image.setVisibility(View.VISIBLE);
                holder.tvSize.setText(FileUtils.FormetFileSize(item.getFilesize()));
                holder.tvFlag.setVisibility(View.VISIBLE);
                holder.tvFlag.setText("上传完毕");
            } else if (item != null && item.getImagePath() != null) {
                // Clears the old bitmap first so a recycled holder doesn't briefly show another
                // tile's image while Glide loads.
                holder.image.setImageBitmap(null);
                try {
                    // Prefers the thumbnail path, passed as is, and falls back to the video file
                    // path formatted through FileUtil.getFormatFilePath.
                    Glide.with(context).load(
                            ObjTool.isNotNull(item.getThumbnailPath()) ? item.getThumbnailPath() :
                                    (FileUtil.getFormatFilePath(item.getImagePath())))
                            .centerCrop()
                            .placeholder(R.drawable.default_img).error(R.drawable.default_img)
                            .into(holder.image);

                } catch (OutOfMemoryError | Exception e) {
                    System.gc();
                }
                holder.tvSize.setText(FileUtils.FormetFileSize(item.getFilesize()));
                holder.imagePlay.setVisibility(View.GONE);
                holder.tvProgress.setText(item.getProgress() + "%");
                // The play icon is hidden in states 99, 102 and 103 (the pause, waiting and resume
                // labels in initUploadState) and shown in every other state; for example, upstate
                // 96 shows it.
                if (item.getUpstate() != 99 &&
                        item.getUpstate() != 102 &&
                        item.getUpstate() != 103
                ) {
                    holder.imagePlay.setImageResource(R.drawable.icn_play_big);
                    holder.imagePlay.setVisibility(View.VISIBLE);
                } else {
                    holder.imagePlay.setVisibility(View.GONE);
                }

                initUploadState(item, holder.tvFlag);

            } else {
                // With no item or no local path, slot 0 becomes an add-video tile and all upload
                // details and the delete icon are hidden.
                holder.image.setImageResource(R.drawable.add_video);
                holder.imagePlay.setVisibility(View.GONE);
                holder.imageDelete.setVisibility(View.GONE);
                holder.tvFlag.setText("");
                holder.tvFlag.setVisibility(View.GONE);
                holder.tvProgress.setVisibility(View.GONE);
                holder.tvSize.setVisibility(View.GONE);
                holder.bottom.setVisibility(View.GONE);
            }
            // Runs after the branches above and overrides their visibility for an item that
            // ObjTool.isNotNull finds has neither a local path nor a remote URL.
            if (item != null && !ObjTool.isNotNull(item.getImagePath()) &&
                    !ObjTool.isNotNull(item.getFileurl())) {//没有文件时隐藏上传信息
                holder.tvProgress.setVisibility(View.GONE);
                holder.imagePlay.setVisibility(View.GONE);
                holder.tvSize.setVisibility(View.GONE);
                holder.tvFlag.setVisibility(View.GONE);

            }
        } else if (position == Bimp.tempSelectBitmap.size() + 1) {
            holder.layout.setTag(position);
            if (position == Util.num) {
                holder.image.setVisibility(View.GONE);
                holder.tvFlag.setText("");
            }
            holder.image.setVisibility(View.VISIBLE);
            holder.imageDelete.setVisibility(View.GONE);
            holder.tvProgress.setVisibility(View.GONE);
            holder.imagePlay.setVisibility(View.GONE);
            holder.tvSize.setVisibility(View.GONE);
            holder.tvFlag.setVisibility(View.GONE);

            // The last position is always the add-image tile, with no data and no delete icon.
            holder.image.setImageResource(R.drawable.add_image);
            holder.bottom.setVisibility(View.GONE);
        } else {
            // The item is used without a null check, so every tempSelectBitmap entry must be
            // non-null here.
            final FileItem item = getItem(position);
            holder.layout.setTag(position);

            // Sets the flag text before the filetype switch, so an item whose filetype is neither
            // 1 nor 2 still gets its label, with the default visibilities from the top of the
            // method.
            initUploadState(item, holder.tvFlag);
            switch (item.getFiletype()) {
                case 1:
                    // For images, the remote URL wins over the local file path when both exist.
                    if (ObjTool.isNotNull(item.getFileurl())) {
                        try {
                            Glide.with(context).load(item.getFileurl()).placeholder
                                    (R.drawable.default_img).centerCrop().error(R.drawable.default_img).into(holder.image);
                        } catch (OutOfMemoryError | Exception e) {
                            System.gc();
                        }
                    } else {
                        try {
                            Glide.with(context).load(FileUtil.getFormatFilePath
                                    (item.getImagePath())).centerCrop()
                                    .placeholder(R.drawable.default_img).into(holder.image);
                        } catch (OutOfMemoryError | Exception e) {
                            System.gc();
                        }
                    }
                    holder.image.setVisibility(View.VISIBLE);
                    holder.imagePlay.setVisibility(View.GONE);
                    holder.tvProgress.setVisibility(View.VISIBLE);
                    if (ObjTool.isNotNull(item.getFileurl())) {
                        holder.tvSize.setText(FileUtils.FormetFileSize(item.getFilesize()));
                    } else {
                        holder.tvSize.setText(FileUtils.FormetFileSize(item.getFilesize()));
                    }

                    holder.tvProgress.setText(item.getProgress() + "%");
                    LogUtils.e("pos===" + position);
                    holder.tvFlag.setVisibility(View.VISIBLE);
                    // Tapping the flag stops that item's upload in state 99 and resumes it in
                    // state 103. A new listener is attached on each bind so it refers to the
                    // current item.
                    holder.tvFlag.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            if (99 == item.getUpstate()) {
                                UpLoadManager.getInstance().stop(item);
                            } else if (103 == item.getUpstate()) {
                                UpLoadManager.getInstance().startUpload(item);
                            }

                        }
                    });

                    // Checks imagePath and filepath rather than the URL, so an item with only a
                    // remote URL also has its progress, size and flag hidden.
                    if (!ObjTool.isNotNull(item.getImagePath()) &&
                            !ObjTool.isNotNull(item.getFilepath())) {//没有文件时隐藏上传信息
                        holder.tvProgress.setVisibility(View.GONE);
                        holder.imagePlay.setVisibility(View.GONE);
                        holder.tvSize.setVisibility(View.GONE);
                        holder.tvFlag.setVisibility(View.GONE);

                    }

                    break;
                // A video entry inside the list follows the same three-way choice as slot 0, but
                // here the thumbnail path is also passed through FileUtil.getFormatFilePath.
                case 2:
                    if (ObjTool.isNotNull(item.getFileurl())) {
                        try {
                            Glide.with(context).load(item.getFileurl()).placeholder
                                    (R.drawable.default_img).centerCrop()
                                    .error(R.drawable.default_img).into(holder.image);
                        } catch (OutOfMemoryError | Exception e) {
                            System.gc();
                        }
                        if (ObjTool.isNotNull(item.getFileurl())) {
                            holder.tvSize.setText(FileUtils.FormetFileSize(item.getFilesize()));
                        } else {
                            holder.tvSize.setText(FileUtils.FormetFileSize(item.getFilesize()));
                        }
                        holder.imagePlay.setImageResource(R.drawable.icn_play_big);

                    } else if (item != null && item.getImagePath() != null) {

                        try {
                            Glide.with(context).load(
                                    ObjTool.isNotNull(item.getThumbnailPath()) ? FileUtil
                                            .getFormatFilePath(item.getThumbnailPath())
                                            : FileUtil
                                            .getFormatFilePath(item.getImagePath()))
                                    .centerCrop()
                                    .placeholder(R.drawable.default_img).error(R.drawable.default_img)
                                    .into(holder.image);
                        } catch (OutOfMemoryError | Exception e) {
                            System.gc();
                        }

                        holder.imagePlay.setVisibility(View.VISIBLE);

                        if (ObjTool.isNotNull(item.getFileurl())) {
                            holder.tvSize.setText(FileUtils.FormetFileSize(item.getFilesize()));
                        } else {
                            holder.tvSize.setText(FileUtils.FormetFileSize(item.getFilesize()));
                        }
                        holder.tvProgress.setText(item.getProgress() + "%");
                        holder.imagePlay.setImageResource(R.drawable.icn_play_big);
                    } else {

                        // Decodes the add-video drawable on the UI thread instead of going through
                        // Glide.
                        holder.image.setImageBitmap(BitmapFactory.decodeResource(context
                                .getResources(), R.drawable.add_video));
                        holder.imagePlay.setVisibility(View.GONE);
                        holder.imageDelete.setVisibility(View.GONE);
                        holder.tvFlag.setText("");
                        holder.tvFlag.setVisibility(View.GONE);
                        holder.tvProgress.setVisibility(View.GONE);
                        holder.tvSize.setVisibility(View.GONE);
                        holder.bottom.setVisibility(View.GONE);
                    }

                    if (!ObjTool.isNotNull(item.getImagePath()) &&
                            !ObjTool.isNotNull(item.getFilepath())) {//没有文件时隐藏上传信息
                        holder.tvProgress.setVisibility(View.GONE);
                        holder.imagePlay.setVisibility(View.GONE);
                        holder.tvSize.setVisibility(View.GONE);
                        holder.tvFlag.setVisibility(View.GONE);

                    }

                    break;
            }
        }
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public int getItemCount() {
        // Always two more than the selection: the video slot plus the add tile. Three selected
        // files give 5 positions, with the add tile at 4.
        return Bimp.tempSelectBitmap.size() + 2;
    }

    /**
     * Non-static so it can read the adapter's params and register the adapter itself as click
     * listener; params must therefore be set before the first holder is created.
     */
    class ImgViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public ImageView imagePlay;
        public ImageView imageDelete;
        public TextView tvFlag;
        public TextView tvSize;
        public TextView tvProgress;
        public RelativeLayout bottom;
        public FrameLayout layout;

        public ImgViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.item_grida_image);
            imagePlay = (ImageView) view.findViewById(R.id.img_play);
            imageDelete = (ImageView) view.findViewById(R.id.img_delete);
            tvFlag = (TextView) view.findViewById(R.id.tv_flag);
            tvSize = (TextView) view.findViewById(R.id.tv_size);
            tvProgress = (TextView) view.findViewById(R.id.tv_process);
            bottom = (RelativeLayout) view.findViewById(R.id.item_bottom_layout);
            layout = (FrameLayout) view.findViewById(R.id.layout);
            // Gives the root frame the shared size computed in the constructor.
            layout.setLayoutParams(params);
            imageDelete.setOnClickListener(EditGridViewAdapter.this);
            layout.setOnClickListener(EditGridViewAdapter.this);
        }

    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; both kinds of view carry the integer position set as their tag in
        // onBindViewHolder.
        switch (v.getId()) {
            case R.id.layout:
                if (mOnItemClickListener != null) {
                    int pos = (int) v.getTag();
                    // For the add tile getItem returns null, so the listener gets a null item
                    // together with that position.
                    mOnItemClickListener.onItemClick(v, getItem(pos), pos);
                }
                break;
            case R.id.img_delete:
                int position = (int) v.getTag();
                onCheckDelete(position);
                break;
        }
    }

    /**
     * Looks up the item first, so the dialog title and the later removal both act on the item
     * shown at that position when it was bound.
     */
    private void onCheckDelete(final int position) {

        final FileItem item = getItem(position);
        String title = null;

        // Filetype 1 gets the image prompt and 2 the video prompt; any other type leaves the title
        // null.
        if (item.getFiletype() == 1) {
            title = "您确定要删除该图片吗！";
        } else if (item.getFiletype() == 2) {
            title = "您确定要删除该视频吗！";
        }
        // Kept in a field so both button callbacks can dismiss it; each delete tap replaces it
        // with a new dialog.
        dialog = new SureSubmitNewDialog(context,
                R.style.MyDialog, new SureSubmitNewDialog.ButtonOnClickListener() {

            @Override
            public void onClickButton1() {

                if (item != null) {
                    switch (item.getFiletype()) {
                        case 1:
                            // position >= 1 excludes the video slot. The entry at position - 1 is
                            // removed from the selection, and that same object is then removed
                            // from UpLoadManager.
                            if (position >= 1 &&
                                    ObjTool.isNotNull(Bimp.tempSelectBitmap)) {
                                FileItem item = Bimp.tempSelectBitmap.remove(position - 1);
                                UpLoadManager.getInstance().remove(item);
                            }
                            notifyDataSetChanged();
                            break;
                        case 2:
                            // A video deletion acts on Bimp.video, replacing it with a new
                            // FileItem typed as video, so slot 0 is never null afterwards.
                            UpLoadManager.getInstance().remove(Bimp.video);
                            FileItem videoDefault = new FileItem();
                            videoDefault.setFiletype(2);
                            Bimp.video = videoDefault;
                            notifyDataSetChanged();
                            break;
                    }
                    // Runs after either kind of removal so the activity can recheck what has been
                    // added.
                    context.checkHasAddation();
                }
                dialog.dismiss();
            }

            @Override
            public void onClickButton2() {
                dialog.dismiss();

            }
        }, title, "确定", "取消");
        dialog.show();
    }

    /**
     * Turns upload state codes into the flag text: -11, 93 and 100 show failure; 92 and 96 show
     * completion; 99 shows the pause prompt; 102 shows waiting; 103 shows the resume prompt. Any
     * other code clears the text, and a null item leaves the view untouched.
     */
    private void initUploadState(FileItem item, TextView tvFlag) {
        if (item != null) {
            switch (item.getUpstate()) {
                case -11:
                case 93:
                case 100:
                    tvFlag.setText("上传失败");
                    break;
                case 92:
                case 96:
                    tvFlag.setText("上传完毕");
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
                default:
                    tvFlag.setText("");
                    break;
            }

        }
    }

}
