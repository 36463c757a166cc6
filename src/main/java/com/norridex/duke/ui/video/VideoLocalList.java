/*
 * Lets the user pick a video from the device's media store, returning its path as the "data"
 * result, or delete one with a long press. onCreate starts MyThread, which posts 0 to show a
 * progress dialog and then runs onTask off the UI thread. onTask reads the list through
 * VideoUtils, builds the adapter, and posts 1 so the grid is attached on the UI thread. It then
 * starts thumbnail creation with the same list and handler.
 */
package com.norridex.duke.ui.video;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;

import com.norridex.duke.R;
import com.norridex.duke.adpter.VideoGroupAdapter;
import com.norridex.duke.base.BaseActivity;
import com.norridex.duke.base.CommonData;
import com.norridex.duke.base.CustomApplication;
import com.norridex.duke.model.PictureBean;
import com.norridex.duke.util.img.CreateBitmapThumbnailUtil;
import com.evnoto.util.AppTool;
import com.evnoto.util.LogUtils;

import java.io.File;
import java.util.ArrayList;

public class VideoLocalList extends BaseActivity {

	private VideoUtils videoData;
	private GridView videoListView;
	private ProgressDialog dialog = null;
	ArrayList<PictureBean> videoList;
	VideoGroupAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.viewlistview);
		if (CustomApplication.commonConfig != null
				&& CustomApplication.commonConfig.getArticle_video_filesize() != 0) {
			// The shared limit is overridden only when the config gives a nonzero value, and the
			// limit is treated as kilobytes: 20480 gives 20480 / 1024 = 20 in the message, by
			// integer division.
			CommonData.BIGGEST_SIZE = CustomApplication.commonConfig
					.getArticle_video_filesize();
			CommonData.BIGGEST_SIZE_TEXT = "不能选择大于" + CommonData.BIGGEST_SIZE
					/ 1024 + "M的视频";
		}
		LogUtils.e("local==" + CommonData.BIGGEST_SIZE + ","
				+ CommonData.BIGGEST_SIZE_TEXT);
		initTitle();
		titleRightTv.setVisibility(View.GONE);
		titleTv.setText(getResources().getString(R.string.local_video_select));

		videoListView = (GridView) this.findViewById(R.id.lv_show);
		new Thread(new MyThread()).start();
		initLister();
		pageName = "本地视频选择页";
	}

	/**
	 * This runs on the worker thread and only builds the adapter; setAdapter waits for message 1
	 * on the UI thread.
	 */
	public void onTask() {
		videoData = new VideoUtils();
		videoList = videoData.getVideoData(this,handler);

		adapter = new VideoGroupAdapter(this, videoList);
		handler.sendEmptyMessage(1);
		createBitmapThumbnailUtil=new CreateBitmapThumbnailUtil(videoList, VideoLocalList.this, handler);
		createBitmapThumbnailUtil.startCreate();
	}
	CreateBitmapThumbnailUtil createBitmapThumbnailUtil=null;
	@Override
	protected void onDestroy() {
		if (createBitmapThumbnailUtil != null) {
			createBitmapThumbnailUtil.StopCreate();
		}
		super.onDestroy();
	}
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				if (dialog == null || !dialog.isShowing()) {
					dialog = new ProgressDialog(VideoLocalList.this);
					dialog.setMessage("正在加载……");
					dialog.show();
				}
				break;
			case 1:
				// Message 0, posted earlier by MyThread, must have set dialog before this runs.
				if (dialog.isShowing())
					dialog.dismiss();
				videoListView.setAdapter(adapter);
				break;
			case 2:
				adapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
		}
	};

	class MyThread implements Runnable {
		@Override
		public void run() {
			handler.sendEmptyMessage(0);
			onTask();
		}
	}

	private void initLister() {

		videoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				String pathString = videoList.get(position).getPath();
				// The file size is converted to kilobytes before the check: a 30,000,000-byte file
				// gives 29296, which is at least a 20480 limit, so the toast is shown instead of
				// returning a result.
				if (new File(pathString).length() / 1024 >= CommonData.BIGGEST_SIZE) {
					AppTool.tsMsg(VideoLocalList.this,
							CommonData.BIGGEST_SIZE_TEXT);
				} else {
					Intent intent = new Intent();
					LogUtils.e("path: " + pathString);
					intent.putExtra("data", pathString);
					setResult(RESULT_OK, intent);
					finish();
				}
			}
		});

		videoListView
				.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

					@Override
					public boolean onItemLongClick(AdapterView<?> parent,
							View view, int position, long id) {
						// Returning true consumes the long press so the normal item click does not
						// also fire.
						showDelDialog(adapter.getItem(position));
						return true;
					}

				});
	}

	private void showDelDialog(final PictureBean item) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("确定要删除？");
		builder.setTitle("提示");
		builder.setPositiveButton("确认",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						File file = new File(item.getPath());
						// The file is removed from storage first, then the same item is dropped
						// from the adapter so the grid updates.
						file.delete();
						adapter.remove(item);
					}
				});
		builder.setNegativeButton("取消",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();

	}

}
