/*
 * Builds the views for nested comment floors. One kind is a row per comment showing its floor
 * number, author, time, and either text or a playable voice clip. The other is a collapsed
 * placeholder row. Voice taps go to the single listener passed in, which can tell the clip apart
 * by the view's tag.
 */
package com.norridex.duke.view.floorview.cdtv5;

import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norridex.duke.R;
import com.norridex.duke.model.VideoCommentStruct;
import com.evnoto.util.DateTool;

public class SubFloorFactory{
	private View.OnClickListener voiceClickListenr;
	
	public SubFloorFactory(View.OnClickListener voiceClickListenr) {
		this.voiceClickListenr = voiceClickListenr;
	}

	//构造子楼层view
	public View buildSubFloor(VideoCommentStruct cmt, ViewGroup group){
		// Inflated without a parent, so the caller adds the returned view to a container itself.
		LayoutInflater inflater = (LayoutInflater) group.getContext().getSystemService(group.getContext().LAYOUT_INFLATER_SERVICE);
		View child=inflater.inflate(R.layout.cdtv5_comment_sub_floor, null);
		
		
		
		TextView floorNum = (TextView) child.findViewById(R.id.sub_floor_num);
		TextView username = (TextView) child.findViewById(R.id.sub_floor_username);
		TextView content = (TextView) child.findViewById(R.id.sub_floor_content);
		
		View flVoice= child.findViewById(R.id.fl_voice);
		TextView tvVoice= (TextView) child.findViewById(R.id.tv_voice);
		ImageView ivVoice= (ImageView) child.findViewById(R.id.iv_voice);

		// Type "2" marks a voice comment: the text is hidden and the voice bar shows the duration
		// followed by two apostrophes, so 12 becomes 12''.
		if("2".equals(cmt.getType())){
			content.setVisibility(View.GONE);
			flVoice.setVisibility(View.VISIBLE);
			tvVoice.setText(cmt.getDuration()+"''");
			// The attachment is stored as the tag so the shared click listener can tell which clip
			// was tapped.
			flVoice.setTag(cmt.getAttach());
			flVoice.setOnClickListener(voiceClickListenr);
			// Stops the icon animation and rewinds it to frame 0 if it is running, so the row
			// starts on the idle frame; the cast requires the layout's icon drawable to be an
			// AnimationDrawable.
			AnimationDrawable ad= (AnimationDrawable) ivVoice.getDrawable();
			if(ad.isRunning()){
				ad.stop();
				ad.selectDrawable(0);
			}
		}else{
			content.setVisibility(View.VISIBLE);
			flVoice.setVisibility(View.GONE);
			content.setText(cmt.getContent());

		}
		floorNum.setText(String.valueOf(cmt.getFloorNum()));
		// Creation time is multiplied by 1000L in long arithmetic to get milliseconds, so 90
		// becomes 90,000. The line reads: name, a space, the formatted time, then 发布.
		username.setText(cmt.getUsername()+" "+ DateTool.parseDateString(cmt.getCreat_at()*1000L, "yyyy-MM-dd HH:mm") + " 发布");
		return child;
	}
	
	//构造折叠楼层view
	public View buildSubHideFloor(VideoCommentStruct cmt, ViewGroup group){
		LayoutInflater inflater = (LayoutInflater) group.getContext().getSystemService(group.getContext().LAYOUT_INFLATER_SERVICE);
		View child=inflater.inflate(R.layout.cdtv5_comment_hide_floor, null);
		TextView hide_text  = (TextView) child.findViewById(R.id.hide_text);
		hide_text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.biz_tie_comment_expand_arrow,0,0,0);
		hide_text.setCompoundDrawablePadding(group.getContext().getResources().getDimensionPixelOffset(R.dimen.dp5));
		View hide_pb=child.findViewById(R.id.hide_pb);
		hide_pb.setVisibility(View.GONE);
		return child;
	}
}
