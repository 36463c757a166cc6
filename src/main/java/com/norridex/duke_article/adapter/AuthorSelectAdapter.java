/*
 * Backs a ListView of UserInfo entries kept in an internal list. Callers grow the list with
 * addUsers and empty it with clearUsers, and both call notifyDataSetChanged so the list redraws.
 * getView recycles row views through an AuthorViewHolder stored in the view's tag and fills in
 * only the name and channel.
 */
package com.norridex.duke_article.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norridex.android.common.model.user.UserInfo;
import com.norridex.duke_article.R;

import java.util.ArrayList;
import java.util.List;

public class AuthorSelectAdapter extends BaseAdapter {
	private Context context;
	protected int mode;
	private List<UserInfo> users=new ArrayList<>();
	public AuthorSelectAdapter(Context context) {
		this.context = context;
	}



	@Override
	public int getCount() {
		return users.size();
	}


	@Override
	public Object getItem(int position) {
		return getUser(position);
	}
	
	public UserInfo getUser(int position) {
		return users.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		AuthorViewHolder holder;
		if (convertView == null) {
			// Inflating with a null parent means the layout parameters declared on the row's root
			// in XML are not applied.
			convertView=LayoutInflater.from(context).inflate(R.layout.duke_article_item_author_select, null);
			holder = new AuthorViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.positionView = convertView.findViewById(R.id.tv_position);
			holder.channelView = convertView.findViewById(R.id.tv_channel);
			holder.layoutView=convertView.findViewById(R.id.layout);
			convertView.setTag(holder);
		} else {
			holder = (AuthorViewHolder) convertView.getTag();
		}
		UserInfo user = users.get(position);
		// Concatenating an empty string makes a null real name show as the text null rather than
		// throwing.
		holder.nameView.setText(user.getReal_name()+"");
		holder.channelView.setText(user.getChannel_name());
	   return convertView;
	}
	class AuthorViewHolder {
		public View layoutView;
		public TextView nameView;
		public TextView positionView;
		public TextView channelView;
		public TextView tagView;
		public ImageView avatarView;
		public TextView extraView;
		public ImageView checkView;
		public ImageView arrowView;
	}
	public void addUsers(List<UserInfo> users) {
		// Appends to the existing entries rather than replacing them; call clearUsers first to
		// replace the list.
		this.users.addAll(users);
		notifyDataSetChanged();
	}
	public  void clearUsers(){
		this.users.clear();
		notifyDataSetChanged();
	}
	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they are reused after clearUsers.
		return position;
	}
}
