/*
 * Shows news items awaiting review as compact rows with a title, an ID and update-date line, a
 * picture, the creator and category line, and an operate icon. The rows carry no action buttons.
 * Instead, updateButtonStates configures pass, edit and reject views that the caller supplies,
 * using each item's status and the retract and edit permission flags read in the constructor. A
 * tap on the operate icon reaches the listener field with the row position. Each holder captures
 * that listener when it is created, so setListener must be called before rows are created.
 */
package com.dorrolor.manager.check;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norridex.duke.duke_common.base.CommonApplication;
import com.norridex.duke.duke_common.base.helper.ReviewListChecker;
import com.norridex.duke.duke_common.base.helper.Validator;
import com.evnoto.util.ObjTool;
import com.dorrolor.manager.R;
import com.norridex.duke.duke_common.base.helper.ImageLoader2;
import com.dorrolor.manager.base.BaseRecyclerAdapter;
import com.dorrolor.manager.base.BaseViewHolder;
import com.dorrolor.manager.bean.NewsEntity;

import java.util.List;

public class ContentForCheckRVAdapterV4 extends BaseRecyclerAdapter<NewsEntity, RecyclerView.ViewHolder> {

    private static final int TYPE_RIGHT_WITH_IMAGE = 2;
    private static final int TYPE_RIGHT = 1;

    private boolean canEdit;
    private boolean canRetract;
    private boolean canLastVerify;
    private boolean showButtons;
    private String keyword;
    /**
     * This is separate from the listener given to the constructor, which goes only to the base
     * adapter. This field feeds the operate icon.
     */
    public OnItemClickListener listener;

    public void setShowButtons(boolean showButtons) {
        this.showButtons = showButtons;
    }

    public boolean isShowButtons() {
        return showButtons;
    }

    private Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * The constructor's listener is passed to the base class only. The public listener field stays
     * null until setListener is called.
     */
    public ContentForCheckRVAdapterV4(OnItemClickListener listener, List<NewsEntity> items) {
        super(listener);
        this.items = items;

        canRetract = ReviewListChecker.isInReviewList("wechat:news:retract");
        canEdit = ReviewListChecker.isInReviewList("wechat:news:edit");
        canLastVerify = ReviewListChecker.isInReviewList("wechat:news:lastverify");
    }

    public OnItemClickListener getListener() {
        return listener;
    }

    /**
     * Only holders created after this call receive the new listener. Existing holders keep the one
     * they captured.
     */
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        //加载item视图
        View localView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_f_content_pic_rightv4, parent, false);
        // The current listener is handed to the new holder here, which is why its value at
        // creation time is the one that counts.
        return new ContentItemRightHolder(localView, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ContentItemRightHolder) {
            bindContent((ContentItemRightHolder) holder, position);
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        NewsEntity news = items.get(position);
        if (!"3".equals(news.getNewstype()) && Validator.isNotBlank(news.getImage())) {
            return TYPE_RIGHT_WITH_IMAGE;
        }
        return TYPE_RIGHT;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindItem(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindItem(holder, position);
    }

    private void bindContent(ContentItemRightHolder holder, final int position) {
        final NewsEntity news = items.get(position);

        holder.tvTitle.setText(news.getTitle());
        // Example: sharedcontentid 42 gives "ID42", then seven spaces, then the update date. Null
        // parts are printed as "null".
        holder.tv_id.setText("ID"+news.getSharedcontentid()+"       "+news.getUpdateDate());
        ImageLoader2.displayImage(news.getImage(),
                holder.mPic, R.drawable.duke_common_default_img);
        // The creator name and category are joined with seven spaces. A null name shows as "null".
        holder.tvChannel.setText(news.getCreateName()+"       "+news.getCategoryName());
        // The holder's click handler reads this field, so a rebinding updates the reported
        // position without a new listener.
        holder.position = position;
    }

    /**
     * 更新按钮
     */
    public void updateButtonStates(TextView tvStatus, ImageView ivStatus,
                                   View passLayout, View editLayout, View rejectionLayout,
                                   View editDivider, View rejectionDivider,
                                   NewsEntity news) {
        //通过按钮默认显示
        passLayout.setVisibility(View.VISIBLE);

        //状态为10或0时只显示提交
        if (ObjTool.isNotNull(news) && (10 == news.getStatus() || news.getStatus() == 0)) {
            // Only passLayout is reset to visible at the start. Any other view hidden by an
            // earlier call stays hidden unless the caller resets it. Status 10 or 0 hides reject
            // and its divider and shows the submit label and icon.
            rejectionLayout.setVisibility(View.GONE);
            rejectionDivider.setVisibility(View.GONE);
            tvStatus.setText("提交");
            ivStatus.setImageResource(R.drawable.icon_shangbao1);
        } else if (9 == news.getStatus()) { //状态为9时隐藏通过按钮
            // Status 9 hides pass and the edit divider and leaves the rejection views and the
            // label untouched.
            passLayout.setVisibility(View.GONE);
            editDivider.setVisibility(View.GONE);
        } else {
            tvStatus.setText("通过");
            ivStatus.setImageResource(R.drawable.icon_tongguo1);

            //是否有权限退回
            if (canRetract) {
                // With canRetract, reject is shown. Without it, both reject and its divider are
                // hidden.
                rejectionLayout.setVisibility(View.VISIBLE);
            } else {
                rejectionLayout.setVisibility(View.GONE);
                rejectionDivider.setVisibility(View.GONE);
            }
        }
        // Edit and its divider follow canEdit regardless of status, though status 9 has already
        // hidden the divider.
        if (canEdit) {
            editLayout.setVisibility(View.VISIBLE);
        } else {
            editLayout.setVisibility(View.GONE);
            editDivider.setVisibility(View.GONE);
        }


    }

    /**
     * Its view fields are filled by ContentForCheckRVAdapterV4$ContentItemRightHolder_ViewBinding.
     * It also keeps the listener and bind position that the operate icon uses.
     */
    static class ContentItemRightHolder extends BaseViewHolder {
        /**
         * 图片
         */
        @BindView(R.id.i_f_news_list_pic)
        ImageView mPic;
        /**
         * 标题
         */
        @BindView(R.id.i_f_news_list_title)
        TextView tvTitle;
        /**
         * 来源
         */
        @BindView(R.id.i_f_news_list_editor)
        TextView tvType;

        @BindView(R.id.tv_id)
        TextView tv_id;

        /**
         * 节目类型
         */
        @BindView(R.id.i_f_news_list_channel)
        TextView tvChannel;
        @BindView(R.id.iv_operate)
        ImageView iv_operate;

        OnItemClickListener listener;

        /**
         * Set by bindContent on each bind. The click handler ignores clicks while it is -1.
         */
        int position;

        ContentItemRightHolder(View view, OnItemClickListener listener) {
            super(view);
            this.listener = listener;

            // The click listener is attached once, at creation. It reads position and the listener
            // at click time, so rebinding needs no new listener.
            iv_operate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (position == -1) return;
                    if (ContentItemRightHolder.this.listener != null) {
                        ContentItemRightHolder.this.listener.onItemClick(view, position);
                    }
                }
            });

            // The font size setting is applied only to the title, and only once when the holder is
            // created.
            CommonApplication.applyFontSize(new TextView[]{tvTitle});
        }
    }
}
