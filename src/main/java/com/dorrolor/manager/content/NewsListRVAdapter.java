/*
 * Turns a list of NewsEntity items into RecyclerView rows. Each row shows a title, editor name and
 * avatar, channel, picture, and three clickable frames. The constructor reads two permission keys
 * once through ReviewListChecker, and at bind time those flags decide whether two of the frames
 * are visible. getItemViewType reports a single type, so createItemViewHolder inflates only the
 * picture-right layout. onBindViewHolder fills that row through bindRightHolder before handing off
 * to the base adapter. Clicks on the frames go to the shared OnItemClickListener together with the
 * clicked view and the row position.
 */
package com.dorrolor.manager.content;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norridex.duke.duke_common.base.helper.ReviewListChecker;
import com.norridex.duke.duke_common.base.helper.Validator;
import com.norridex.duke.duke_common.base.ui.view.CustomScaleImageView;
import com.dorrolor.manager.R;
import com.dorrolor.manager.R2;
import com.norridex.duke.duke_common.base.helper.ImageLoader2;
import com.dorrolor.manager.base.BaseRecyclerAdapter;
import com.dorrolor.manager.base.BaseRecyclerAdapter.OnItemClickListener;
import com.dorrolor.manager.base.BaseViewHolder;
import com.dorrolor.manager.bean.NewsEntity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class NewsListRVAdapter extends BaseRecyclerAdapter<NewsEntity, RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_PIC_LARGE = 0x01;
    private static final int VIEW_TYPE_PIC_RIGHT = 0x02;
    /**
     * Both flags are read once, in the constructor. A permission change only affects adapters
     * created afterwards.
     */
    private boolean canRetract;
    private boolean canSendAll;

    public NewsListRVAdapter(OnItemClickListener listener, List<NewsEntity> list) {
        super(listener);
        // The caller's list is kept by reference, not copied. Later edits the caller makes to it
        // show up on the next bind, as long as the adapter is notified.
        items = list;
        // Each flag stores what isInReviewList returned for its key. bindRightHolder later uses it
        // to show or hide the group-send frame and the cancel frame.
        canSendAll = ReviewListChecker.isInReviewList("wechat:news:sendAll");
        canRetract = ReviewListChecker.isInReviewList("wechat:news:retract");
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The viewType argument is ignored: getItemViewType always returns VIEW_TYPE_PIC_RIGHT, so
        // only this layout is ever inflated.
        int resId = R.layout.item_f_news_list_pic_right;
        // attachToRoot is false so the row gets layout params from the RecyclerView while the
        // RecyclerView itself attaches the row.
        View view = LayoutInflater.from(parent.getContext()).inflate(resId, parent, false);
        return new NewsListViewRightHolder(view);
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position) {
        super.onBindItem(holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only picture-right holders are filled here. Any other holder goes straight to the base
        // implementation.
        if (holder instanceof NewsListViewRightHolder) {
            bindRightHolder((NewsListViewRightHolder) holder, position);
        }
        // The base onBindViewHolder runs after the row has been filled, so anything it sets on the
        // holder comes last.
        super.onBindViewHolder(holder, position);
    }

    /**
     * Fills a picture-right row from items at position; any exception (index out of range) is
     * printed and the row is left partly filled.
     */
    private void bindRightHolder(@NonNull NewsListViewRightHolder holder, int position) {
        try {
            NewsEntity entity = items.get(position);
            holder.mTitle.setText(entity.getTitle());
            // A missing creator shows an empty editor name and the default avatar.
            holder.mEditor.setText(entity.getCreateUserData() == null ? "" : entity.getCreateUserData().getName());
            ImageLoader2.displayImage(entity.getImage(), holder.mPic, R.drawable.duke_common_default_img);
            holder.mChannel.setText(entity.getCategoryName());
            // Both branches set visibility because holders are recycled. A row reused from another
            // position must not keep a frame shown by its earlier bind.
            if (canSendAll) {
                holder.mGroupSend.setVisibility(View.VISIBLE);
            } else {
                holder.mGroupSend.setVisibility(View.GONE);
            }
            if (canRetract) {
                holder.mCancel.setVisibility(View.VISIBLE);
            } else {
                holder.mCancel.setVisibility(View.GONE);
            }
            // All three frames send the same callback with the same position. The clicked view
            // passed along is what separates them.
            if (onItemClickListener != null) {
                holder.mSendResult.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(v, position);
                    }
                });
                holder.mGroupSend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(v, position);
                    }
                });
                holder.mCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(v, position);
                    }
                });
            }
            // The else branch also sets the image, so a recycled row does not keep the previous
            // item's avatar.
            if (entity.getCreateUserData() != null) {
                ImageLoader2.displayImage(entity.getCreateUserData().getPhoto(), holder.mEditorPic, R.mipmap.test_2);
            } else {
                holder.mEditorPic.setImageResource(R.mipmap.test_2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills a large-picture row. The creator is read without a null check, so an entity with no
     * creator data throws at the editor line. The catch prints the exception, and the channel,
     * picture, listeners and avatar keep their values from the earlier bind.
     */
    private void bindLargeHolder(@NonNull NewsListViewLargeHolder holder, int position) {
        try {
            NewsEntity entity = items.get(position);
            holder.mTitle.setText(entity.getTitle());
            holder.mEditor.setText(entity.getCreateUserData().getName());
            holder.mChannel.setText(entity.getCategoryName());
            // The picture and play button are shown only when newstype equals "3" and the video
            // cover is not blank. For example, newstype "3" with a blank cover hides both. Calling
            // equals on the literal also handles a null newstype without throwing.
            if ("3".equals(entity.getNewstype()) && Validator.isNotBlank(entity.getVideocover())) {
                holder.mPlayBt.setVisibility(View.VISIBLE);
                holder.mPic.setVisibility(View.VISIBLE);
                ImageLoader2.displayImage(entity.getVideocover(), holder.mPic, R.drawable.duke_common_default_img);
            } else {
                holder.mPic.setVisibility(View.GONE);
                holder.mPlayBt.setVisibility(View.GONE);
            }
            if (onItemClickListener != null) {
                holder.mSendResult.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(v, position);
                    }
                });
                holder.mGroupSend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(v, position);
                    }
                });
                holder.mCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(v, position);
                    }
                });
            }
            ImageLoader2.displayImage(entity.getCreateUserData().getPhoto(), holder.mEditorPic, R.mipmap.test_2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE_PIC_RIGHT;
    }

    /**
     * These fields are set by NewsListRVAdapter$NewsListViewLargeHolder_ViewBinding, which looks
     * up the same ids and classes, and its unbind nulls them.
     */
    static class NewsListViewLargeHolder extends BaseViewHolder {
        @BindView(R2.id.f_news_list_cancel)
        FrameLayout mCancel;
        @BindView(R2.id.i_f_content_channel)
        TextView mChannel;
        @BindView(R2.id.i_f_content_editor)
        TextView mEditor;
        @BindView(R2.id.i_f_news_list_editor_pic)
        CircleImageView mEditorPic;
        @BindView(R2.id.f_news_list_tv_group_send)
        FrameLayout mGroupSend;
        @BindView(R2.id.i_f_content_pic)
        CustomScaleImageView mPic;
        @BindView(R2.id.i_f_play_bt)
        ImageButton mPlayBt;
        @BindView(R2.id.f_news_list_tv_result_group_send)
        FrameLayout mSendResult;
        @BindView(R2.id.i_f_content_title)
        TextView mTitle;

        NewsListViewLargeHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * These fields are set and cleared by NewsListRVAdapter$NewsListViewRightHolder_ViewBinding,
     * using the ids listed here.
     */
    static class NewsListViewRightHolder extends BaseViewHolder {
        @BindView(R2.id.f_news_list_cancel)
        FrameLayout mCancel;
        @BindView(R2.id.i_f_news_list_channel)
        TextView mChannel;
        @BindView(R2.id.i_f_news_list_editor)
        TextView mEditor;
        @BindView(R2.id.i_f_news_list_editor_pic)
        CircleImageView mEditorPic;
        @BindView(R2.id.f_news_list_tv_group_send)
        FrameLayout mGroupSend;
        @BindView(R2.id.i_f_news_list_pic)
        ImageView mPic;
        @BindView(R2.id.f_news_list_tv_result_group_send)
        FrameLayout mSendResult;
        @BindView(R2.id.i_f_news_list_title)
        TextView mTitle;

        NewsListViewRightHolder(View itemView) {
            super(itemView);
        }
    }
}
