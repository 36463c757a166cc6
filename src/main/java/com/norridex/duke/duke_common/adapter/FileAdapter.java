/*
 * Lists attachments and picks an icon from the file URL's extension. A tapped attachment is opened
 * according to its extension: archives only show a toast, audio and video go to a routed preview
 * screen, and anything else opens EnClosureActivity once storage permissions are granted. The
 * adapter keeps one list instance and copies callers' items into it. Clicks are wired when a
 * holder is created, from onItemClickListener, so the listener has to be set before the list first
 * creates holders.
 */
package com.norridex.duke.duke_common.adapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norridex.duke.duke_common.R;
import com.norridex.duke.duke_common.base.helper.PermissionHelper;
import com.norridex.duke.duke_common.model.FileItem;
import com.norridex.duke.duke_common.ui.act.EnClosureActivity;
import com.evnoto.util.ObjTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 附件列表适配器
 */

public class FileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Always the list instance made in the constructor; setFiles refills it instead of replacing
	 * it.
	 */
	private List<FileItem> files;
	private Context context;
	private View.OnClickListener onItemClickListener;

	public FileAdapter(Context context) {
		files = new ArrayList<FileItem>();
		this.context = context;
		files = files;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.duke_common_file_item,
				parent, false);
		return new FileViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if(holder instanceof FileViewHolder) {
			FileViewHolder fileViewHolder = (FileViewHolder) holder;
			FileItem fileItem = files.get(position);
			fileViewHolder.titleView.setText(fileItem.getDescription());
			// Reset to visible on each bind because a recycled holder may have been hidden by the
			// last branch below.
			fileViewHolder.iconView.setVisibility(View.VISIBLE);
			String type = "";
			// The extension runs from the last dot and includes it, and the checks are
			// case-sensitive. For example, ".docx" contains "doc" and gets the word icon, while
			// ".PDF" matches nothing and the icon is hidden. A URL with no dot leaves type empty.
			int index = fileItem.getFileurl().lastIndexOf(".");
			if (index >= 0) {
				type = fileItem.getFileurl().substring(index);
			}
			if (type.contains("doc")) {
				fileViewHolder.iconView.setImageResource(R.drawable.icon_world);
			} else if (type.contains("jpg") || type.contains("png") || type.contains("gif")
					|| type.contains("jpeg")) {
				fileViewHolder.iconView.setImageResource(R.drawable.icon_picture);
			} else if(type.contains("ppt")) {
				fileViewHolder.iconView.setImageResource(R.drawable.icon_ppt);
			} else if(type.contains("xls")) {
				fileViewHolder.iconView.setImageResource(R.drawable.icon_slxs);
			} else if(type.contains("pdf")) {
				fileViewHolder.iconView.setImageResource(R.drawable.icon_pdf);
			} else if(type.contains("rar") || type.contains("zip")) {
				fileViewHolder.iconView.setImageResource(R.drawable.icon_yasuo);
			} else if(type.contains("mp4") || type.contains("flv") || type.contains("mov")) {
				fileViewHolder.iconView.setImageResource(R.drawable.icon_video);
			} else if(type.contains("mp3")) {
				fileViewHolder.iconView.setImageResource(R.drawable.icon_audio);
			} else {
				fileViewHolder.iconView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public int getItemCount() {
		// A null list counts as zero items.
		if(ObjTool.isNotNull(files))
			return files.size();
		return 0;
	}

	public List<FileItem> getFiles() {
		return files;
	}

	public void setFiles(List<FileItem> files) {
		// Skipped when given the adapter's own list, since clearing it first would also empty the
		// source. No change notification is sent here.
		if(files!=this.files){
			this.files.clear();
			this.files.addAll(files);
		}
	}

	public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	class FileViewHolder extends RecyclerView.ViewHolder {

		TextView titleView;
		TextView statusView;
		TextView sizeView;
		ImageView iconView;

		public FileViewHolder(View itemView) {
			super(itemView);
			titleView = (TextView) itemView.findViewById(R.id.tv_title);
			statusView = (TextView) itemView.findViewById(R.id.tv_status);
			sizeView = (TextView) itemView.findViewById(R.id.tv_size);
			iconView = (ImageView) itemView.findViewById(R.id.iv_type);
			itemView.setTag(this);
			// Reads onItemClickListener at this moment; a listener set afterwards does not reach
			// holders that already exist.
			itemView.setOnClickListener(onItemClickListener);
		}
	}

	/**
	 * Uses the same extension rule as binding, but here mp3 goes to the preview screen with type 4
	 * along with the video formats.
	 */
	public void openFile(final Context context, View view, final FileItem fileItem) {
		String type = "";
		int index = fileItem.getFileurl().lastIndexOf(".");
		if (index >= 0) {
			type = fileItem.getFileurl().substring(index);
		}
		if(type.contains("rar")
				|| type.contains("zip")) {
			Toast.makeText(context, "客户端暂不支持压缩文件下载，请到PC端下载", Toast.LENGTH_SHORT).show();
		} else if(type.contains("mp4")
				|| type.contains("mp3")
				|| type.contains("flv")
				|| type.contains("mov")) {
			Bundle bundle = new Bundle();
			bundle.putString("path", fileItem.getFileurl());
			bundle.putInt("type", 4);
			ARouter.getInstance().build("/pictrue_library/FFmpegPreviewActivity")
					.with(bundle).navigation();
		} else {
			// Only onGranted is implemented here, so the attachment opens only once both
			// permissions are granted.
			PermissionHelper.getInstance().checkPermissions(context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new String[]{"读取", "写入"}, new PermissionHelper.Callback() {
				@Override
				public void onGranted() {
					Intent intent = new Intent(context, EnClosureActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("url", fileItem.getFileurl());
					intent.putExtras(bundle);
					context.startActivity(intent);
				}
			});
		}
	}
}
