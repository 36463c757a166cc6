/*
 * Builds row views for a comment floor list: one view for a single reply and one for a collapsed
 * hidden-floors row. Both methods inflate a layout without attaching it, and the parent supplies
 * only the Context. A reply of type "2" is shown as a voice clip. Its play area carries the
 * attachment as a tag and uses the click listener given to the constructor. Any other type is
 * shown as text. Every reply row gets its floor number, the author and the formatted creation
 * time.
 */
package com.norridex.duke.duke_common.ui.view.floorview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norridex.duke.duke_common.R;
import com.norridex.duke.duke_common.model.VideoCommentStruct;
import com.evnoto.util.DateTool;

public class CommentFloorViewFactory {
    /**
     * Shared by every voice row. The handler can read the attachment from the clicked view's tag.
     */
    private View.OnClickListener clickListener;

    public CommentFloorViewFactory(View.OnClickListener l) {
        clickListener = l;
    }

    public View createSubFloorView(VideoCommentStruct comment, ViewGroup parent) {
        // Inflated with a null root, so the caller adds the view, and layout_ params on the XML
        // root are not applied.
        View subFloorView = ((LayoutInflater) parent.getContext().getSystemService(Context
                .LAYOUT_INFLATER_SERVICE)).inflate(R.layout.duke_common_view_cdtv5_comment_sub_floor, null);
        TextView tvFloor = (TextView) subFloorView.findViewById(R.id.sub_floor_num);
        TextView tvUsername = (TextView) subFloorView.findViewById(R.id.sub_floor_username);
        TextView tvContent = (TextView) subFloorView.findViewById(R.id.sub_floor_content);

        View voiceLayout = subFloorView.findViewById(R.id.fl_voice);
        TextView tvDuration = (TextView) subFloorView.findViewById(R.id.tv_voice);
        ImageView imgVoice = (ImageView) subFloorView.findViewById(R.id.iv_voice);

        // The literal comes first in equals, so a null type falls through to the text branch.
        if ("2".equals(comment.getType())) {
            tvContent.setVisibility(View.GONE);
            voiceLayout.setVisibility(View.VISIBLE);
            // Appends two single quotes to the duration, so 12 shows as 12''.
            tvDuration.setText(comment.getDuration() + "''");
            voiceLayout.setTag(comment.getAttach());
            voiceLayout.setOnClickListener(clickListener);
            // A running animation is stopped and reset to its first frame, so the new row starts
            // idle.
            AnimationDrawable drawable = (AnimationDrawable) imgVoice.getDrawable();
            if (drawable.isRunning()) {
                drawable.stop();
                drawable.selectDrawable(0);
            }
        } else {
            tvContent.setVisibility(View.VISIBLE);
            voiceLayout.setVisibility(View.GONE);
            tvContent.setText(comment.getContent());
        }
        tvFloor.setText(String.valueOf(comment.getFloorNum()));
        // The creation time is in seconds. Multiplying by 1000L makes the millisecond value a
        // long, since 1,500,000,000 s × 1000 would overflow an int.
        tvUsername.setText(comment.getUsername() + " " + DateTool.parseDateString(comment.getCreat_at() * 1000L, "yyyy-MM-dd HH:mm") + " 发布");
        return subFloorView;
    }

    public View createHideFloorView(VideoCommentStruct comment, ViewGroup parent) {
        View hideFloorView = ((LayoutInflater) parent.getContext().getSystemService(Context
                .LAYOUT_INFLATER_SERVICE)).inflate(R.layout.duke_common_view_cdtv5_comment_hide_floor, null);
        TextView tvHide = (TextView) hideFloorView.findViewById(R.id.hide_text);
        // The arrow goes on the left at its intrinsic size, with 5dp of spacing before the label.
        tvHide.setCompoundDrawablesWithIntrinsicBounds(R.drawable.duke_common_biz_tie_comment_expand_arrow,
                0, 0, 0);
        tvHide.setCompoundDrawablePadding(parent.getContext().getResources().getDimensionPixelOffset(R.dimen.dp5));
        View pb = hideFloorView.findViewById(R.id.hide_pb);
        // The progress bar starts hidden, leaving only the label and arrow visible.
        pb.setVisibility(View.GONE);
        return hideFloorView;
    }
}
