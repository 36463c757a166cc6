/*
 * Shows draft articles in a RecyclerView using the aticle_item_draft row layout; a type fixed at
 * construction decides how each row's status badge looks. Rows change only through addDatas and
 * clearDatas, each followed by a full refresh. onBindViewHolder fills in the title, the formatted
 * add time, the badge and photo or video markers from the bean at that position. For the default
 * type the badge text comes first from the status data, may be replaced by an upload-state label,
 * and then takes a background chosen by status code.
 */
package com.norridex.duke.adpter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norridex.duke.R;
import com.norridex.duke.model.AticleBean;
import com.norridex.duke.model.AticleStatuBean;
import com.norridex.duke.ui.edit.EditActivity;
import com.norridex.duke.ui.home.AticleDetailActivity;
import com.norridex.duke.util.StatusUtil;
import com.norridex.duke.util.TimeUtils;
import com.evnoto.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class AticleListAdapter_draft extends RecyclerView.Adapter<AticleListAdapter_draft.ViewHolder> {

    private Context context;
    private List<AticleBean> userList = new ArrayList<>();
    /**
     * Fixed at construction. 0 hides the corner images on row 0, 1 hides the badge, 2 puts
     * getReal_name in the badge, and any other value builds the badge from status and upload
     * state.
     */
    protected int type;


    public AticleListAdapter_draft(Context context,int type){
        this.context = context;
        this.type = type;
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as id, so ids move with slots rather than with articles.
        return position;
    }

    @Override
    public int getItemCount() {
        return userList.size();
    }

    public AticleBean getItem(int position) {
        return userList.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null root leaves the item without parent-resolved XML layout parameters, so the layout
        // manager's defaults apply.
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.aticle_item_draft, null, false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        AticleBean  bean = userList.get(position);

        // Only mode 0 changes corner visibility, hiding them above the first row and showing them
        // on every later row.
        if (type == 0){
            if (position == 0){
                viewHolder.imgConnerLeftTop.setVisibility(View.INVISIBLE);
                viewHolder.imgConnerRightTop.setVisibility(View.INVISIBLE);
            }else{
                viewHolder.imgConnerLeftTop.setVisibility(View.VISIBLE);
                viewHolder.imgConnerRightTop.setVisibility(View.VISIBLE);
            }
        }

        viewHolder.tvName.setText(bean.getArticle_title());
        viewHolder.tvTime.setText(""+ TimeUtils.longToTime1(bean.getArticle_addtime()));

        // The badge container is shown, but the badge ends GONE since the final visibility call
        // wins.
        if(type == 1){
            viewHolder.tvStatusLayout.setVisibility(View.VISIBLE);
            viewHolder.tvStatus.setVisibility(View.VISIBLE);
            viewHolder.tvStatus.setVisibility(View.GONE);
        }else if (type == 2){
            viewHolder.tvStatus.setText(""+bean.getReal_name());
            viewHolder.tvStatus.setBackgroundResource(R.drawable.icon_label_shen);
        }else{

            // Base label: the status object's name if present, else the raw status string mapped
            // by StatusUtil.
            AticleStatuBean statuBean = bean.getArticle_status_new();
            if (statuBean == null){
                String status = bean.getArticle_status();
                viewHolder.tvStatus.setText(StatusUtil.getArticleStatusStr(status));
            }else{
                viewHolder.tvStatus.setText(statuBean.getName());
            }

            // Upload state 1 or 2 overrides the base label with fixed text and a background,
            // checked before any status code styling.
            if (1 == bean.getNeedSubmit()){
                viewHolder.tvStatus.setBackgroundResource(R.drawable.icon_label_ing);
                viewHolder.tvStatus.setText("上传中");
            }else if (2 == bean.getNeedSubmit()){
                viewHolder.tvStatus.setBackgroundResource(R.drawable.icon_label_shen);
                viewHolder.tvStatus.setText("上传失败");
            }else if (statuBean!=null){
                viewHolder.tvStatus.setText(statuBean.getName());

                // Each of codes 3 to 8 picks its own background. Other codes keep whatever
                // background the recycled view had.
                if ("3".equals(statuBean.getStatus())){
                    viewHolder.tvStatus.setBackgroundResource(R.drawable.icon_label_jiao);
                }else if ("4".equals(statuBean.getStatus())){
                    viewHolder.tvStatus.setBackgroundResource(R.drawable.icon_label_shen);
                }else if ("5".equals(statuBean.getStatus())){
                    viewHolder.tvStatus.setBackgroundResource(R.drawable.icon_label_ing);
                }else if ("6".equals(statuBean.getStatus())){
                    viewHolder.tvStatus.setBackgroundResource(R.drawable.icon_label_daicai);
                }else if ("7".equals(statuBean.getStatus())){
                    viewHolder.tvStatus.setBackgroundResource(R.drawable.icon_label_cai);
                }else if ("8".equals(statuBean.getStatus())){
                    viewHolder.tvStatus.setBackgroundResource(R.drawable.icon_label_tui);
                }
            }
        }

        // Photo and video markers appear only for counts above zero.
        if (bean.getArticle_img_num() > 0){
            viewHolder.imgPhoto.setVisibility(View.VISIBLE);
        }else{
            viewHolder.imgPhoto.setVisibility(View.GONE);
        }
        if (bean.getArticle_video_num() > 0){
            viewHolder.imgVideo.setVisibility(View.VISIBLE);
        }else{
            viewHolder.imgVideo.setVisibility(View.GONE);
        }
    }


    /**
     * Caches child views per inflated row so binding does no repeated lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public View layout;
        public TextView tvTime;
        public TextView tvName;
        public TextView tvStatus;
        public View tvStatusLayout;
        public ImageView imgPhoto;
        public ImageView imgVideo;
        public ImageView imgConnerLeftTop,imgConnerLeftBottom,imgConnerRightBottom,imgConnerRightTop;

        public ViewHolder(View itemView){
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvName = (TextView) itemView.findViewById(R.id.tv_title);
            tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
            imgPhoto = (ImageView) itemView.findViewById(R.id.img_photo);
            imgVideo = (ImageView) itemView.findViewById(R.id.img_video);
            imgConnerLeftTop = (ImageView) itemView.findViewById(R.id.img_conner_left_top);
            imgConnerLeftBottom = (ImageView) itemView.findViewById(R.id.img_conner_left_top);
            imgConnerRightBottom = (ImageView) itemView.findViewById(R.id.img_conner_right_top);
            imgConnerRightTop = (ImageView) itemView.findViewById(R.id.img_conner_right_top);

            tvStatusLayout = itemView.findViewById(R.id.status_layout_right);
        }
    }

    /**
     * Chooses the detail screen for type 0 or the edit screen for type 1 from its argument, not
     * the type field. The bean goes in under "bean", so AticleBean must be Serializable or
     * Parcelable.
     */
    private void startActivity(int postion,int type){
        Intent intent = null;
        AticleBean bean = getItem(postion);
        switch (type){
            case 0:
                intent = new Intent(context, AticleDetailActivity.class);
                intent.putExtra("bean", bean);
                break;
            case 1:
                intent = new Intent(context, EditActivity.class);
                intent.putExtra("bean", bean);
                break;
        }

        context.startActivity(intent);
    }

    /**
     * Appends and refreshes every row; null input changes nothing.
     */
    public void addDatas(List<AticleBean> rows){
        LogUtils.e("addDatas="+rows);
        if(rows != null){
            userList.addAll(rows);
            notifyDataSetChanged();
        }
    }

    /**
     * Clears all rows and refreshes to an empty list.
     */
    public void clearDatas(){
        userList.clear();
        notifyDataSetChanged();
    }

}
