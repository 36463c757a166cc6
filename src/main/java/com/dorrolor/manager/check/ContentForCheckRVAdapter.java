/*
 * Shows news items awaiting review as RecyclerView rows, each with a picture, a title with a type
 * suffix, the channel, the review stage name, the editor, and optional pass, reject and edit
 * buttons. The retract and edit permission flags are read once in the constructor. updateButtons
 * then combines them with showButtons and each item's status to decide which buttons appear.
 * onBindViewHolder fills the row through bindContent and then runs the base adapter's binding. All
 * three buttons report to the base class's clickListener with the row position, so the listener
 * must tell them apart by the clicked view.
 */
package com.dorrolor.manager.check;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norridex.duke.duke_common.base.helper.ReviewListChecker;
import com.norridex.duke.duke_common.base.helper.NewsPermissionConstants;
import com.norridex.duke.duke_common.base.helper.Validator;
import com.evnoto.util.ObjTool;
import com.dorrolor.manager.R;
import com.norridex.duke.duke_common.base.helper.ImageLoader2;
import com.dorrolor.manager.base.BaseRecyclerAdapter;
import com.dorrolor.manager.base.BaseViewHolder;
import com.dorrolor.manager.bean.NewsEntity;
import com.dorrolor.manager.view.RoundImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ContentForCheckRVAdapter extends BaseRecyclerAdapter<NewsEntity, RecyclerView.ViewHolder> {

    /**
     * Two view types are reported, but createItemViewHolder ignores viewType and always inflates
     * the same layout. Both types therefore look the same.
     */
    private static final int TYPE_RIGHT_WITH_IMAGE = 2;
    private static final int TYPE_RIGHT = 1;

    /**
     * These flags are fixed at construction. A permission change afterwards is not reflected until
     * a new adapter is created.
     */
    private boolean canEdit;
    private boolean canRetract;
    private boolean canLastVerify;
    /**
     * Defaults to false, so rows show no action buttons until setShowButtons(true) is called.
     */
    private boolean showButtons;
    private String keyword;

    /**
     * This is read only when a row is bound. Rows already on screen keep their button state until
     * they are bound again.
     */
    public void setShowButtons(boolean showButtons) {
        this.showButtons = showButtons;
    }

    private Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * The list is kept by reference, not copied, so later changes to the caller's list appear here
     * after the adapter is notified. A null list makes getItemCount and binding throw.
     */
    public ContentForCheckRVAdapter(OnItemClickListener listener, List<NewsEntity> items) {
        super(listener);
        this.items = items;

        canRetract = ReviewListChecker.isInReviewList("wechat:news:retract");
        canEdit = ReviewListChecker.isInReviewList("wechat:news:edit");
        canLastVerify = ReviewListChecker.isInReviewList("wechat:news:lastverify");
    }

    /**
     * viewType is not used: every row, with or without an image, gets the same layout and holder.
     */
    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        //加载item视图
        View localView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_f_content_pic_right, parent, false);
        return new ContentItemRightHolder(localView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only this adapter's holder gets the content binding. The base adapter's binding runs
        // afterwards for every holder.
        if (holder instanceof ContentItemRightHolder) {
            bindContent((ContentItemRightHolder) holder, position);
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        NewsEntity news = items.get(position);
        // Example: newstype "1" with a non-blank image gives TYPE_RIGHT_WITH_IMAGE (2). Newstype
        // "3" gives TYPE_RIGHT (1) even when it has an image, and so does a blank image with any
        // type.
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
        String type = news.getNewstype();
        // Type "2" appends the (跳转) suffix and "3" appends (视频). A null title is concatenated as
        // the text "null" before the suffix.
        if ("2".equals(type)) {
            holder.mTVTitle.setText(news.getTitle() + "(跳转)");
        } else if ("3".equals(type)) {
            holder.mTVTitle.setText(news.getTitle() + "(视频)");
        } else {
            holder.mTVTitle.setText(news.getTitle());
        }

        // With no creator data, the editor photo and name are reset, because a recycled row may
        // show the previous item's editor.
        if (ObjTool.isNotNull(news.getCreateUserData())) {
            ImageLoader2.displayImage(news.getCreateUserData().getPhoto(), holder.mIVEditorPic, R.mipmap.test_2);
            holder.mTVEditor.setText(news.getCreateUserData().getName());
        } else {
            holder.mIVEditorPic.setImageResource(R.mipmap.test_2);
            holder.mTVEditor.setText("");
        }
        // The default drawable is passed so the loader has an image to show in place of the item
        // picture.
        ImageLoader2.displayImage(news.getImage(),
                holder.mIVPic, R.drawable.duke_common_default_img);
        holder.mTVChannel.setText(news.getCategoryName());
        // The tag shows the review stage name that NewsPermissionConstants maps from the numeric
        // status.
        holder.mTVTag.setText(NewsPermissionConstants.getReviewStageName(news.getStatus()));
        // Button visibility is settled before the click listeners are attached. Both depend on the
        // same bind-time data.
        updateButtons(holder, position, news);

        // Listeners are replaced on every bind so a recycled row reports its new position rather
        // than the one it was first bound with.
        if (clickListener != null) {
            holder.mBTPass.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The pass, reject and edit buttons all send the same callback. The view
                    // argument is what distinguishes them.
                    clickListener.onItemClick(view, position);
                }
            });
            holder.mBTRejection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onItemClick(view, position);
                }
            });
            holder.mBTEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onItemClick(view, position);
                }
            });
        }
    }

    /**
     * Example with showButtons true: status 10 or 0 shows pass labelled 提交审核 and hides reject.
     * Status 9 hides pass and shows reject only with canRetract. Any other status, such as 5,
     * labels pass 审核 and shows reject only with canRetract. Edit follows canEdit in every case.
     */
    private void updateButtons(ContentItemRightHolder holder, int position, NewsEntity news) {
        //主页显示隐藏三个按钮
        if (!showButtons) {
            // Returning early leaves the inner layouts as they were. Only the container is hidden.
            holder.btnContainer.setVisibility(View.GONE);
            return;
        } else {
            holder.btnContainer.setVisibility(View.VISIBLE);
        }
        //通过按钮默认显示
        holder.mBTPassLayout.setVisibility(View.VISIBLE);

        //状态为10或0时只显示提交审核
        if (ObjTool.isNotNull(news) && (10 == news.getStatus() || news.getStatus() == 0)) {
            // The rejection layout is set explicitly in every branch because a recycled row may
            // still carry the visibility from a previous item.
            holder.mBTRejectionLayout.setVisibility(View.GONE);
            holder.mBTPass.setText("提交审核");
        } else if (9 == news.getStatus()) { //状态为9时隐藏通过按钮
            // Status 9 hides pass; rejection follows the retract permission.
            holder.mBTPassLayout.setVisibility(View.GONE);
            holder.mBTRejectionLayout.setVisibility(canRetract ? View.VISIBLE : View.GONE);
        } else {
            // This resets the label, because a recycled row may still show 提交审核 from an item with
            // status 10 or 0.
            holder.mBTPass.setText("审核");
            //是否有权限退回
            if (canRetract) {
                holder.mBTRejectionLayout.setVisibility(View.VISIBLE);
            } else {
                holder.mBTRejectionLayout.setVisibility(View.GONE);
            }
        }
        // Edit visibility depends only on the permission, never on the item status.
        if (canEdit) {
            holder.mBTEditLayout.setVisibility(View.VISIBLE);
        } else {
            holder.mBTEditLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the views of one review row. Its annotated fields are filled by
     * ContentForCheckRVAdapter$ContentItemRightHolder_ViewBinding.
     */
    static class ContentItemRightHolder extends BaseViewHolder {
        /**
         * 图片
         */
        @BindView(R.id.i_f_content_pic)
        RoundImageView mIVPic;
        /**
         * 标题
         */
        @BindView(R.id.i_f_content_title)
        TextView mTVTitle;
        /**
         * 节目类型
         */
        @BindView(R.id.i_f_content_channel)
        TextView mTVChannel;
        /**
         * 标记
         */
        @BindView(R.id.i_f_content_tag)
        TextView mTVTag;
        /**
         * 编辑名称
         */
        @BindView(R.id.i_f_content_editor)
        TextView mTVEditor;
        /**
         * 编辑
         */
        @BindView(R.id.i_f_content_edit)
        Button mBTEdit;
        /**
         * 编辑保存布局
         */
        @BindView(R.id.i_f_content_edit_layout)
        RelativeLayout mBTEditLayout;
        /**
         * 编辑图片
         */
        @BindView(R.id.i_f_content_editor_pic)
        CircleImageView mIVEditorPic;
        /**
         * 通过
         */
        @BindView(R.id.i_f_content_pass)
        Button mBTPass;
        /**
         * 通过保存布局
         */
        @BindView(R.id.i_f_content_pass_layout)
        RelativeLayout mBTPassLayout;
        /**
         * 退回
         */
        @BindView(R.id.i_f_content_rejection)
        Button mBTRejection;
        /**
         * 退回保存布局
         */
        @BindView(R.id.i_f_content_rejection_layout)
        RelativeLayout mBTRejectionLayout;

        /**
         * When showButtons is false, updateButtons toggles only this container.
         */
        @BindView(R.id.btn_container)
        LinearLayout btnContainer;

        ContentItemRightHolder(View view) {
            super(view);
        }
    }
}
