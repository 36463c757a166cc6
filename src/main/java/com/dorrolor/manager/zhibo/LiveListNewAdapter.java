/*
 * Lists news entities under review in the live module, with pass, reject and edit buttons on each
 * row. The constructor reads three permissions once, and createItemViewHolder inflates one layout
 * for every view type, so rows are ContentItemRightHolder instances. onBindViewHolder dispatches
 * on the holder's class to bindRightItem or bindLargeItem, then hands off to the base adapter.
 * bindRightButtons chooses which buttons appear from showButtons, the entry's status and those
 * permissions, and every button click goes to the single item listener with the row position.
 */
package com.dorrolor.manager.zhibo;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norridex.duke.duke_common.base.helper.NewsPermissionConstants;
import com.norridex.duke.duke_common.base.helper.ReviewListChecker;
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

public class LiveListNewAdapter extends BaseRecyclerAdapter<NewsEntity,RecyclerView.ViewHolder> {

    private Context context;

    /**
     * These permission flags are set once in the constructor. They gate the edit and retract
     * buttons in bindRightButtons and do not follow later permission changes.
     */
    private boolean canOnlineEdit,
            canEdit,
            canRetract,
            checkable;
    /**
     * False by default, which hides every row's button container. A change reaches only rows bound
     * afterwards, so existing rows need a rebind.
     */
    private boolean showButtons;


    private String  keyword;


    public void setShowButtons(boolean showButtons) {
        this.showButtons = showButtons;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public LiveListNewAdapter(OnItemClickListener listener,List<NewsEntity> list)
    {
        super(listener);
        // The caller's list is kept by reference; changes made to it appear only after a notify
        // call.
        this.items = list;
        canRetract = ReviewListChecker.isInReviewList("wechat:live:retract");
        canEdit = ReviewListChecker.isInReviewList("wechat:live:edit");
        canOnlineEdit = ReviewListChecker.isInReviewList("wechat:live:onlineEdit");
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored: both TYPE_IMAGE and TYPE_TEXT rows get the right-picture layout and
        // a ContentItemRightHolder.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_f_content_pic_right, parent, false);
        return new ContentItemRightHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof  ContentItemRightHolder)
            bindRightItem((ContentItemRightHolder) holder, position);
        else if (holder instanceof  ContentItemLargeHolder)
            bindLargeItem((ContentItemLargeHolder) holder, position);
        super.onBindViewHolder(holder,position);
    }
    @Override
    public int getItemViewType(int position) {
        NewsEntity n = this.items.get(position);
        // Entries that are not video (newstype "3") and have a non-blank image get TYPE_IMAGE; a
        // video with an image still gets TYPE_TEXT.
        if (!"3".equals(n.getNewstype()) && (Validator.isNotBlank(n.getImage()))){
            return TYPE_IMAGE;
        }
        return TYPE_TEXT;
    }
    private final static int TYPE_TEXT = 1;
    private final static int TYPE_IMAGE = 2;
    @Override
    public int getItemCount() {
        // Assumes items is set; a null list throws here.
        return items.size();
    }

    @Override
    public void onBindItem(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindItem(holder,position);
    }

    private void bindRightItem(final ContentItemRightHolder holder, final int position) {
        final NewsEntity n = this.items.get(position);
        // Newstype "2" adds (跳转) and "3" adds (视频) to the title, so title T of type 3 shows as
        // T(视频). Other types show the plain title.
        if ("2".equals(n.getNewstype())) {
            holder.mTVTitle.setText(n.getTitle() + "(跳转)");
        } else if ("3".equals(n.getNewstype())) {
            holder.mTVTitle.setText(n.getTitle() + "(视频)");
        } else {
            holder.mTVTitle.setText(n.getTitle());
        }


		// Without creator data the editor name and photo are reset, because a recycled row may
		// show the previous author.
		if(ObjTool.isNotNull(n.getCreateUserData())){
			ImageLoader2.loadImage(n.getCreateUserData().getPhoto(), holder.mIVEditorPic, R.mipmap.test_2);
			holder.mTVEditor.setText(n.getCreateUserData().getName());
		} else {
			holder.mIVEditorPic.setImageResource(R.mipmap.test_2);
			holder.mTVEditor.setText("");
		}
        // The thumb and stage label are overwritten on every bind, so a recycled row does not keep
        // the previous entry's values for them.
        ImageLoader2.loadImage(n.getThumb(), holder.mIVPic, R.drawable.duke_common_default_img);
        //频道名称
        holder.mTVChannel.setText(n.getCategoryName());
        //审核状态名称
        holder.mTVTag.setText(NewsPermissionConstants.getReviewStageName(n.getStatus()));

        //审核按钮
        bindRightButtons(holder,position,n);

        // One listener receives the pass, rejection and edit clicks alike, so it must tell them
        // apart by the clicked view. The position is captured when the row is bound and stays as
        // it was until the row is rebound.
        if (onItemClickListener != null) {
            holder.mBTPass.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v, position);
                }
            });
            holder.mBTRejection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v, position);
                }
            });
            holder.mBTEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v, position);

                }
            });
        }
    }

    /**
     * Runs in two passes. First, the container and pass layout are made visible again, undoing
     * what an earlier status hid on a recycled row, and the status selects the pass and rejection
     * buttons. Then the edit button is decided separately, from the status and the edit
     * permissions.
     */
    private void bindRightButtons(ContentItemRightHolder holder,int postion, NewsEntity news){
        if(!showButtons){
            holder.btnContainer.setVisibility(View.GONE);
            return;
        }
        holder.btnContainer.setVisibility(View.VISIBLE);
        holder.mBTPassLayout.setVisibility(View.VISIBLE);
        //顺序 按钮的处理一定要注意 修改的时候也要注意
        if (ObjTool.isNotNull(news) && news.getStatus() == 0) {//重稿
            holder.mBTRejectionLayout.setVisibility(View.GONE);
            holder.mBTPass.setText("提交审核");
        }
        else if (10 == news.getStatus()) {//被退稿  tui
            // Status 10 hides the whole container, so the edit visibility set below has no visible
            // effect.
            holder.btnContainer.setVisibility(View.GONE);
        }
        else if (9 == news.getStatus()) {//被采用     cai
            // Status 9 hides pass and, with canRetract, turns rejection into 撤回. Without
            // canRetract, neither a pass nor a rejection button shows.
            holder.mBTPassLayout.setVisibility(View.GONE);
            if (canRetract) {
                holder.mBTRejectionLayout.setVisibility(View.VISIBLE);
                holder.mBTRejection.setText("撤回");
            } else {
                holder.mBTRejectionLayout.setVisibility(View.GONE);
            }
        } else { //其他情况
            // Rejection text is reset to the layout's label, since a row recycled from cai shows 撤回.
            holder.mBTPass.setText("审核");
            holder.mBTRejection.setText(holder.mRejectionText);
            if (canRetract) {
                holder.mBTRejectionLayout.setVisibility(View.VISIBLE);
            } else {
                holder.mBTRejectionLayout.setVisibility(View.GONE);
            }
        }


        // Edit depends on canOnlineEdit for status 9 and on canEdit otherwise. Status 9 with
        // canEdit true but canOnlineEdit false hides it; status 1 with canEdit true shows it.
        if (9 == news.getStatus()) {
            //被采用的情况下 看在线编辑权限
            if (canOnlineEdit) {
                //稿件已采用+在线编辑权限
                holder.mBTEditLayout.setVisibility(View.VISIBLE);
            } else {
                holder.mBTEditLayout.setVisibility(View.GONE);
            }
        } else { //其他情况下 看编辑权限
            if (canEdit) {
                holder.mBTEditLayout.setVisibility(View.VISIBLE);
            } else {
                holder.mBTEditLayout.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Any exception while binding is printed and the rest of the row is left unbound; missing
     * creator data shows an empty editor and the default avatar.
     */
    private void bindLargeItem(final ContentItemLargeHolder holder, final int position) {
        try
        {
            final NewsEntity n = this.items.get(position);
            holder.mTVTitle.setText(n.getTitle());

            //所在栏目名称
            holder.mTVChannel.setText(n.getCategoryName());

            // Only pass and rejection get listeners, since this layout has no edit button.
            if (onItemClickListener != null) {
                holder.mBTPass.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(v, position);
                    }
                });
                holder.mBTRejection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(v, position);
                    }
                });
            }


            // The video frame is shown only for newstype "3" with a non-blank cover. Otherwise the
            // whole frame is hidden, taking the picture and play button with it, and all three are
            // made visible again when a recycled row later shows a video.
            if ("3".equals(n.getNewstype()) && (Validator.isNotBlank(n.getVideocover()))) {
                holder.mflContent.setVisibility(View.VISIBLE);
                holder.mIBPlay.setVisibility(View.VISIBLE);
                holder.mIVPic.setVisibility(View.VISIBLE);
                ImageLoader2.loadImage(n.getVideocover(), holder.mIVPic, R.drawable.duke_common_default_img);
            } else {
                holder.mflContent.setVisibility(View.GONE);
            }

            //作者名称 作者头像 从 createUserData 获取
            if (ObjTool.isNotNull(n.getCreateUserData())) {
                holder.mTVEditor.setText(n.getCreateUserData().getName());
                ImageLoader2.loadImage(n.getCreateUserData().getPhoto(), holder.mIVEditorPic, R.mipmap.test_2);
            } else {
                holder.mTVEditor.setText("");
                holder.mIVEditorPic.setImageResource(R.mipmap.test_2);
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Views of the large layout with a video frame; its binding class fills these fields by id.
     */
    static class ContentItemLargeHolder extends BaseViewHolder {
        @BindView(R.id.i_f_content_pic)
        ImageView mIVPic;
        @BindView(R.id.i_f_content_title)
        TextView mTVTitle;
        @BindView(R.id.i_f_content_channel)
        TextView mTVChannel;
        @BindView(R.id.i_f_content_tag)
        TextView mTVTag;
        @BindView(R.id.i_f_content_editor)
        TextView mTVEditor;
        @BindView(R.id.i_f_content_editor_pic)
        CircleImageView mIVEditorPic;
        @BindView(R.id.i_f_content_pass)
        Button mBTPass;
        @BindView(R.id.i_f_content_rejection)
        Button mBTRejection;
        @BindView(R.id.i_f_content_fl)
        FrameLayout mflContent;
        @BindView(R.id.i_f_play_bt)
        ImageButton mIBPlay;

        ContentItemLargeHolder(View view) {
            super(view);
        }
    }

    /**
     * Views of the right-picture layout, with each action button inside its own layout so the
     * adapter can hide a button by hiding that layout.
     */
    static class ContentItemRightHolder extends BaseViewHolder {
        @BindView(R.id.i_f_content_pic)
        RoundImageView mIVPic;
        @BindView(R.id.i_f_content_title)
        TextView mTVTitle;
        @BindView(R.id.i_f_content_channel)
        TextView mTVChannel;
        @BindView(R.id.i_f_content_tag)
        TextView mTVTag;
        @BindView(R.id.i_f_content_editor)
        TextView mTVEditor;
        @BindView(R.id.i_f_content_edit)
        Button mBTEdit;
        @BindView(R.id.i_f_content_edit_layout)
        RelativeLayout mBTEditLayout;
        @BindView(R.id.i_f_content_editor_pic)
        CircleImageView mIVEditorPic;
        @BindView(R.id.i_f_content_pass)
        Button mBTPass;
        @BindView(R.id.i_f_content_pass_layout)
        RelativeLayout mBTPassLayout;
        @BindView(R.id.i_f_content_rejection)
        Button mBTRejection;
        @BindView(R.id.i_f_content_rejection_layout)
        RelativeLayout mBTRejectionLayout;
        @BindView(R.id.btn_container)
        LinearLayout btnContainer;

        /**
         * Holds the rejection button's text as it stands when the holder is built, before any bind
         * relabels it 撤回. bindRightButtons restores it for statuses other than 0, 9 and 10.
         */
        CharSequence mRejectionText;


        ContentItemRightHolder(View view) {
            super(view);
            mRejectionText = mBTRejection.getText();
        }
    }
}
