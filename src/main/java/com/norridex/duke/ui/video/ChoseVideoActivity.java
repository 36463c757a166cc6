/*
 * Lists the .mp4 files in the folder given by the "path" extra, shows them in a grid, and returns
 * the tapped file's path to the caller as the "data" result. A worker thread reads each file's
 * name, size and modified time into listPictures. It then posts LOADING and LOAD_OVER to the
 * handler, which shows a progress dialog and builds the adapter on the UI thread. The same list
 * and handler then go to CreateBitmapThumbnailUtil, which onDestroy stops.
 */
package com.norridex.duke.ui.video;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.norridex.duke.R;
import com.norridex.duke.adpter.VideoGroupAdapter;
import com.norridex.duke.base.BaseActivity;
import com.norridex.duke.base.CommonData;
import com.norridex.duke.model.PictureBean;
import com.evnoto.util.ObjTool;
import com.norridex.duke.util.img.CreateBitmapThumbnailUtil;
import com.evnoto.util.AppTool;

import java.io.File;
import java.io.FileFilter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 选择视频
 * 
 */
public class ChoseVideoActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	private GridView listView;
	/**
	 * These are the handler's message codes; what == 2 is also handled but has no named constant.
	 */
	private final int LOADING = 0;
	private final int LOAD_OVER = 1;
	private File file;
	private File[] files = null;
	private String cur_path;
	private List<PictureBean> listPictures;
	private VideoGroupAdapter adapter;
	private ProgressDialog dialog = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_video_layout);
		loadVaule();
		initTitle();
		titleTv.setText("眼镜视频选择");
		titleRightTv.setVisibility(View.GONE);
		pageName = "眼镜视频选择页";
	}
	/**
	 * This is assigned on the worker thread, so it stays null if the activity is destroyed before
	 * the scan finishes; the check in onDestroy covers that case.
	 */
	CreateBitmapThumbnailUtil createBitmapThumbnailUtil=null;
	@Override
	protected void onDestroy() {
		if (createBitmapThumbnailUtil != null) {
			createBitmapThumbnailUtil.StopCreate();
		}
		super.onDestroy();
	}
	/**
	 * 加载数据
	 */
	private void loadVaule() {
		// A "path" extra is required, because new File(null) throws a NullPointerException.
		cur_path = getIntent().getStringExtra("path");
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int halfWidth = dm.widthPixels / 2;
		file = new File(cur_path);
		// listFiles returns null when the path is not a readable directory; the worker treats that
		// like an empty folder.
		files = file.listFiles(new myFileFilter());
		listPictures = new ArrayList<PictureBean>();
		listView = (GridView) findViewById(R.id.lv_show);
		listView.setOnItemClickListener(this);
		new Thread(new Runnable() {

			@Override
			public void run() {
				// LOADING is posted before the scan so the handler creates the dialog before
				// LOAD_OVER, queued later on the same handler, dismisses it.
				handler.sendEmptyMessage(LOADING);
				if (files != null && files.length > 0) {
					for (int i = 0; i < files.length; i++) {
						PictureBean picture = new PictureBean();
						picture.setPath(files[i].getPath());
						picture.setName(files[i].getName());
						picture.setSize(files[i].length());
						Date date = new Date(files[i].lastModified());
						SimpleDateFormat formatter = new SimpleDateFormat(
								"yyyy年MM月dd日 HH:mm:ss", Locale.CHINA);
						// Here the time field holds the last-modified date, formatted with a fixed
						// pattern and the CHINA locale.
						picture.setTime(formatter.format(date));
						listPictures.add(picture);
					}
				}
				Message msg = new Message();
				msg.what = LOAD_OVER;
				msg.obj = listPictures;
				handler.sendMessage(msg);
				
				// Thumbnail creation starts only after LOAD_OVER is queued, and it shares
				// listPictures and this handler with the adapter.
				createBitmapThumbnailUtil=new CreateBitmapThumbnailUtil(listPictures, ChoseVideoActivity.this, handler);
				createBitmapThumbnailUtil.startCreate();
			}
		}).start();

	}

	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case LOADING:
				if (dialog==null||!dialog.isShowing()) {
					dialog = new ProgressDialog(ChoseVideoActivity.this);
					dialog.setMessage("正在加载……");
					dialog.show();
				}
				break;
			case LOAD_OVER:
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
				List<PictureBean> listPictures=(List<PictureBean>) msg.obj;
				if (ObjTool.isNotNull(listPictures)) {
					adapter = new VideoGroupAdapter(ChoseVideoActivity.this,listPictures);
					listView.setAdapter(adapter);
				}else {
					showToast("暂无眼镜视频");
				}
				break;
			// This only asks the existing adapter to redraw, so it expects LOAD_OVER to have set
			// adapter already.
			case 2:
				adapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
		}
	};

	private Bitmap getVideoThumbnail(String videoPath, int width, int height,
			int kind) {
		Bitmap bitmap = null;
		bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);

		bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
				ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
		return bitmap;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long arg3) {
		String pathString=listPictures.get(position).getPath();
		// The raw byte length is compared with BIGGEST_SIZE; at or above the limit only a toast is
		// shown and the activity stays open.
		if (new File(pathString).length()>=CommonData.BIGGEST_SIZE) {
			AppTool.tsMsg(this, CommonData.BIGGEST_SIZE_TEXT);
		}else {
			Intent resultIntent = new Intent();
			resultIntent.putExtra("data", pathString);
			setResult(Activity.RESULT_OK, resultIntent);
			finish();
		}

	}

	public class myFileFilter implements FileFilter {

		@Override
		public boolean accept(File pathname) {
			// The match is a case-insensitive substring test, so "CLIP.MP4" passes and so does
			// "a.mp4.bak".
			if (pathname.getName().toLowerCase(Locale.ENGLISH).contains(".mp4")) {
				return true;
			}
			return false;
		}

	}

	
}
