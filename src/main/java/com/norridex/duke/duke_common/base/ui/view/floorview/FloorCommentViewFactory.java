/*
 * Builds standalone rows for a comment thread from VideoCommentStruct entries: createSubFloorView
 * fills a floor row showing either text or a clickable voice panel, and createHideFloorView builds
 * a row with a left arrow icon and its progress view hidden. Both inflate without a parent, so the
 * caller must attach the returned view.
 */
package com.norridex.duke.duke_common.base.ui.view.floorview;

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

public class FloorCommentViewFactory {


    /**
     * One listener is shared by every voice panel this factory builds; it tells the panels apart
     * only by their tags.
     */
    private View.OnClickListener clickListener;


    public FloorCommentViewFactory(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Needs rootView only for its Context; the row it returns is not added to rootView.
     */
    public View createSubFloorView(VideoCommentStruct subFloor, ViewGroup rootView) {
        Context context = rootView.getContext();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null root means the layout's own root layout params are not applied
        // until the caller adds the view to a parent.
        View ll = inflater.inflate(R.layout.duke_common_cdtv5_comment_sub_floor, null);
        TextView tvFloorNum = (TextView) ll.findViewById(R.id.sub_floor_num);
        TextView tvFromUser = (TextView) ll.findViewById(R.id.sub_floor_username);
        TextView tvContent = (TextView) ll.findViewById(R.id.sub_floor_content);
        View flVoice = ll.findViewById(R.id.fl_voice);
        TextView tvVoice = (TextView) ll.findViewById(R.id.tv_voice);
        ImageView ivVoice = (ImageView) ll.findViewById(R.id.iv_voice);

        // Only a type of exactly "2" shows the voice panel; any other value, including null, falls
        // through to the text branch.
        if ("2".equals(subFloor.getType())) {
            tvContent.setVisibility(View.GONE);
            flVoice.setVisibility(View.VISIBLE);


            tvVoice.setText(subFloor.getDuration() + "''");
            // The click listener can find the attachment for the tapped panel only through this
            // tag.
            flVoice.setTag(subFloor.getAttach());
            flVoice.setOnClickListener(clickListener);

            // Throws ClassCastException unless iv_voice holds an AnimationDrawable.
            AnimationDrawable drawable = (AnimationDrawable) ivVoice.getDrawable();

            // A running animation is stopped and rewound to frame 0, so the new row starts at rest
            // on its first frame.
            if (drawable.isRunning()) {
                drawable.stop();
                drawable.selectDrawable(0);
            }


        } else {
            tvContent.setVisibility(View.VISIBLE);
            flVoice.setVisibility(View.GONE);
            tvContent.setText(subFloor.getContent());
        }


        tvFloorNum.setText(String.valueOf(subFloor.getFloorNum()));
        // The long literal 1000l makes the multiplication long, so an int timestamp such as
        // 1500000000 becomes 1500000000000 instead of overflowing.
        tvFromUser.setText(subFloor.getUsername() + " " + DateTool.parseDateString(subFloor.getCreat_at() * 1000l, "yyyy-MM-dd HH:mm") + " 发布");
        return ll;
    }

    public View createHideFloorView(VideoCommentStruct subFloor, ViewGroup rootView) {
        Context context = rootView.getContext();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View ll = inflater.inflate(R.layout.duke_common_cdtv5_comment_hide_floor, null);
        TextView tvFloorNum = (TextView) ll.findViewById(R.id.hide_text);

        // Puts the arrow on the left only; the three zeros leave top, right and bottom empty.
        tvFloorNum.setCompoundDrawablesWithIntrinsicBounds(R.drawable.duke_common_biz_tie_comment_expand_arrow, 0, 0, 0);
        tvFloorNum.setCompoundDrawablePadding(rootView.getContext().getResources().getDimensionPixelOffset(R.dimen.dp5));
        View pb = ll.findViewById(R.id.hide_pb);
        pb.setVisibility(View.GONE);
        return ll;
    }

}
