/*
 * Shows one manuscript's details and lets the user act on it: edit, delete or submit it, or, for a
 * reviewer, approve or reject it. A reviewer (type 1) locks the manuscript when the screen opens
 * and unlocks it on leave, approval or rejection; the screen only closes once the unlock request
 * answers. Each onResume fetches the details again and initData rebuilds the text, status, bottom
 * buttons, images and optional video from them. The first video file gets an inline player whose
 * control bar is driven by a Handler that refreshes progress every 500 ms and hides the bar after
 * 3 s. Playback position is kept in currentPosition across pause, the landscape player and
 * completion.
 */
package com.norridex.duke.ui.home;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galnefen.connectevent.utils.CommonUtil;
import com.norridex.duke.R;
import com.norridex.duke.adpter.AticleImageAdapter;
import com.norridex.duke.base.BaseActivity;
import com.norridex.duke.base.CustomApplication;
import com.norridex.duke.base.ImgTool;
import com.norridex.duke.http.AticleController;
import com.norridex.duke.http.ObjectCallback;
import com.norridex.duke.model.AticleBean;
import com.norridex.duke.model.AticleStatuBean;
import com.norridex.duke.model.FileItem;
import com.norridex.android.common.model.user.UserInfo;
import com.norridex.duke.model.template.SingleResult;
import com.norridex.duke.ui.edit.EditActivity;
import com.norridex.duke.util.TimeUtils;
import com.norridex.android.common.ui.view.NoScrollGridView;
import com.norridex.duke.view.dialog.CommonDialog;
import com.norridex.duke.view.dialog.EditDialog;
import com.norridex.duke.view.popwindow.PopupWindowTuigao;
import com.norridex.duke.vrecorder.FFmpegPreviewActivity;
import com.jalrirex.camera.util.DeviceUtils;
import com.jalrirex.camera.views.edit.SurfaceVideoView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.evnoto.util.AppTool;
import com.evnoto.util.LogUtils;
import com.evnoto.util.ObjTool;
import com.evnoto.util.PhoneUtil;
import com.evnoto.util.StringTool;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 稿件详情
 */
public class AticleDetailActivity extends BaseActivity implements
		SurfaceVideoView.OnPlayStateListener, MediaPlayer.OnErrorListener,
		MediaPlayer.OnPreparedListener, View.OnClickListener,
		MediaPlayer.OnCompletionListener, MediaPlayer.OnInfoListener{
	private LinearLayout mainContent;
	private LinearLayout layoutAuthor, layoutTopic, layoutTime;
	private TextView tvTopic;
	private NoScrollGridView mGridView;
	private WebView mTvAticleContent; // 稿件内容
	private TextView mTvAticleTitle; // 稿件标题
	private TextView mTvAticleTime; // 稿件时间
	private TextView mTvAuthor; // 作者
	private TextView mTvAticleStatus; // 稿件状态
	private LinearLayout mLayoutTuigao; // 退稿原因
	private TextView mTvTuiGaoRen; // 退稿人
	private TextView mTvTuiGaoYuanyin; // 退稿原因
	private ImageView mImgVideo; // 视频封面
	private View framLayout;
	private View mLayoutEdit, mLayoutDelete, mLayoutSubmit; // 底部：编辑、删除、提交
	private View mLayoutXiugai, mLayoutShenhe, mLayoutTuigao1; // 底部：修改、审核通过、退稿
	/**
	 * Stays null until the first detail response arrives, so the edit and submit actions check it
	 * before use.
	 */
	private AticleBean aticle; // 稿件对象

	AticleImageAdapter mAdapter;
	/**
	 * Set in initData to the first file with type 2 and a non-null URL; null when the manuscript
	 * has no such file.
	 */
	FileItem fileVideo = null; // 视频文件
	private LinearLayout layoutBottomContent; // 底部按钮layout
	private ImageView mImgVideoPlay;// 播放
	private int typeUser; // 用户类型，1 为审核人员

	private String aticleId;
	private PopupWindowTuigao popupWindowTuigao;
	private CommonDialog dailog;
	private EditDialog dailogTuigao;
	private View bottom0;
	private View bottom1;

	/**
	 * Request code for the landscape player; its result carries the position to resume from.
	 */
	private final static int LAN_SCREEN = 1234;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aticle_detail);
		pageName = "稿件详情页";
		aticleId = getIntent().getStringExtra("id");
		// Type 1 is treated as a reviewer throughout (locking, the second button row); type 3
		// hides the time row in initData.
		typeUser = getIntent().getIntExtra("type", 0);
		LogUtils.e("id===" + aticleId + ",typeUser==" + typeUser);

		initTitle();
		titleTv.setText("");
		titleRightTv.setVisibility(View.GONE);
		initView();
		// 审稿记录按钮
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) titleRightTv0.getLayoutParams();
		lp.width = getResources().getDimensionPixelOffset(R.dimen.dp82);
		lp.height = getResources().getDimensionPixelOffset(R.dimen.dp27);
		titleRightTv0.setPadding(0, 0, 0, 0);
		titleRightTv0.setGravity(Gravity.CENTER);
		titleRightTv0.setCompoundDrawables(null, null, null, null);
		// Stays hidden here; initData shows or hides it according to the manuscript status.
		titleRightTv0.setVisibility(View.GONE);
		titleRightTv0.setText("审稿记录");
		titleRightTv0.setTextColor(getResources().getColor(R.color.white));
		titleRightTv0.setBackgroundResource(R.drawable.btn_shenhejilu);
		titleRightTv0.setLayoutParams(lp);
		titleRightTv0.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AticleDetailActivity.this, ShenGaoHistory.class);
				intent.putExtra("id", aticleId);
				startActivity(intent);
			}
		});

		titleLeftImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Routes the back arrow through onBackPressed so that a reviewer's lock is
				// released before the screen closes.
				onBackPressed();
			}
		});


		// The dialog is closed by whichever callback answers first: the lock response or the
		// detail request issued from onResume.
		showProgreessDialog();

		new AsyncTask<Void, Void, Void>() {

			@Override
			protected Void doInBackground(Void... params) {
				// For users other than type 1 this does nothing, and the progress dialog is left
				// to the detail request.
				lockArticle();
				return null;
			}
		}.execute();

	}


	private void lockArticle() {

		// Only reviewers lock the manuscript, so two reviewers cannot act on it at the same time.
		if(typeUser == 1){// 锁稿
			AticleController.getInstance().articleLock(aticleId, new ObjectCallback<SingleResult<String>>() {
				@Override
				public void onError(Call call, Exception e, int id) {
					show(R.string.tip_network_exception);
					dismissProgressDialog();

				}

				@Override
				public void onResponse(SingleResult<String> response, int id) {
					dismissProgressDialog();
					if(response != null){
						// Result 1 means the lock was taken. Code 1005 means the account is logged
						// in elsewhere. Any other code means someone else holds the lock: both
						// button rows and the title action are hidden and the locked dialog is
						// shown, so the page stays readable but offers no actions.
						if(response.getResult() != 1){
							if (response.getResult() == 1005){
								showMutiLogDialog("您的账户在其他机子上登录了，请重新登录");
							}else{
								bottom0.setVisibility(View.GONE);
								bottom1.setVisibility(View.GONE);
								titleRightTv.setVisibility(View.GONE);
								showLockedDialog();
							}

						}
					}
				}
			});
		}
	}


	@Override
	protected void onDestroy() {
		// Drops pending progress and hide messages so the handler never touches the released video
		// view after this point.
		handler.removeMessages(SHOW_PROGRESS);
		handler.removeMessages(HIDE_PROGRESS_P);
		if(videoView != null) {
			videoView.release();
			videoView = null;
		}
		// The WebView is detached from its parent before destroy() so it is no longer in the view
		// tree when it is torn down.
		if(mTvAticleContent!=null){
			mTvAticleContent.removeAllViews();
			mainContent.removeView(mTvAticleContent);
			mTvAticleContent.destroy();
		}

		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// For a reviewer, finish() runs only inside the unlock callbacks, on error and on response
		// alike. A failed unlock shows the server message first, but the screen still closes.
		// Other users go back at once.
		if(typeUser == 1) {//解锁
			AticleController.getInstance().articleUnLock(aticleId, new ObjectCallback<SingleResult<String>>() {
				@Override
				public void onError(Call call, Exception e, int id) {
					show(R.string.tip_network_exception);
					dismissProgressDialog();
					finish();
				}

				@Override
				public void onResponse(SingleResult<String> response, int id) {
					dismissProgressDialog();
					if (response != null) {
						if (response.getResult() != 1) {
							show(response.getMessage());
						}
					}
					finish();
				}
			});
		}else{
			super.onBackPressed();
		}
	}


	/**
	 * 初始化控件
	 */
	private void initView() {
		mainContent = (LinearLayout) findViewById(R.id.main_content);
		mTvAticleTitle = (TextView) findViewById(R.id.tv_title_aticle);
		layoutTime = (LinearLayout) findViewById(R.id.lyout_time);
		// Time, author and topic rows start hidden; initData shows them only when the data has
		// values for them.
		layoutTime.setVisibility(View.GONE);
		mTvAticleTime = (TextView) findViewById(R.id.tv_time);
		mTvAticleStatus = (TextView) findViewById(R.id.tv_status);
		layoutAuthor = (LinearLayout) findViewById(R.id.lyout_author);
		layoutAuthor.setVisibility(View.GONE);
		mTvAuthor = (TextView) findViewById(R.id.tv_author);
		layoutTopic = (LinearLayout) findViewById(R.id.lyout_topic);
		layoutTopic.setVisibility(View.GONE);
		tvTopic = (TextView) findViewById(R.id.tv_topic);
		mImgVideo = (ImageView) findViewById(R.id.img_video);
		mImgVideoPlay = (ImageView) findViewById(R.id.img_video_play);
		videoView = (SurfaceVideoView) findViewById(R.id.videoview);
		framLayout = findViewById(R.id.framlayout);
		mGridView = (NoScrollGridView) findViewById(R.id.img_list);
		mLayoutTuigao = (LinearLayout) findViewById(R.id.layout_tuigao0);
		mTvTuiGaoRen = (TextView) findViewById(R.id.tv_tuigaoren);
		mTvTuiGaoYuanyin = (TextView) findViewById(R.id.tv_tuigao_yuanyin);
		mAdapter = new AticleImageAdapter(this);
		mGridView.setAdapter(mAdapter);

		 // 底部按钮(编辑、删除、提交)
		layoutBottomContent = (LinearLayout) findViewById(R.id.layout_bottom0);
		// The edit/delete/submit content stays hidden until a status of "3" or "8" reveals it in
		// initData.
		layoutBottomContent.setVisibility(View.GONE);
		bottom0 = findViewById(R.id.bottom0);
		mLayoutEdit = findViewById(R.id.layout_edit);
		mLayoutDelete = findViewById(R.id.layout_delete);
		mLayoutSubmit = findViewById(R.id.layout_submit);

		mLayoutEdit.setOnClickListener(this);
		mLayoutDelete.setOnClickListener(this);
		mLayoutSubmit.setOnClickListener(this);

		// 底部按钮(修改、审核通过、退稿)
		bottom1 = findViewById(R.id.bottom1);
		// Reviewers get the approve/reject row, other users get the edit/delete/submit row.
		if(typeUser == 1){
			bottom0.setVisibility(View.GONE);
			bottom1.setVisibility(View.VISIBLE);
		}else{
			bottom0.setVisibility(View.VISIBLE);
			bottom1.setVisibility(View.GONE);
		}


		mLayoutXiugai = findViewById(R.id.layout_xiugai);
		mLayoutShenhe = findViewById(R.id.layout_shenhe);
		mLayoutTuigao1 = findViewById(R.id.layout_tuigao1);

		mLayoutXiugai.setOnClickListener(this);
		mLayoutShenhe.setOnClickListener(this);
		mLayoutTuigao1.setOnClickListener(this);

		mTvAticleTitle.setFocusable(true);
		mTvAticleTitle.setFocusableInTouchMode(true);
		mTvAticleTitle.requestFocus();

		// 初始化WebView
		mTvAticleContent = (WebView) findViewById(R.id.article_content);
		// JavaScript and DOM storage are enabled for the article HTML; MyWebViewClient hands
		// mailto: and tel: links to other apps.
		mTvAticleContent.getSettings().setJavaScriptEnabled(true);  //设置js可用
		mTvAticleContent.getSettings().setDefaultTextEncodingName("UTF-8");
		mTvAticleContent.getSettings().setLoadWithOverviewMode(true);
		mTvAticleContent.getSettings().setDomStorageEnabled(true);
		mTvAticleContent.setWebViewClient(new MyWebViewClient());
		mTvAticleContent.setWebChromeClient(new WebChromeClient());
	}

	/**
	 * Set by onPause only when the video was playing, so onResume restores playback just in that
	 * case.
	 */
	private boolean mNeedResume;
	@Override
	protected void onResume() {
		super.onResume();
		if(mNeedResume) {
			LogUtils.e("onResume currentPosition: " + currentPosition);
			mNeedResume = false;
			// A negative position is the "finished" marker set by onCompletion, or the default
			// when the landscape player returns no time. In that case the replay button is shown
			// instead of resuming.
			if (currentPosition < 0) {//视频播放结束
				videoView.setIsResumeReOpen(false);
				portSeekBar.setProgress(0);
				videoReplay.setVisibility(View.VISIBLE);
				hideBar();
			} else {
				videoView.seekTo((int) currentPosition);
				videoView.start();
			}
		}
		// Runs on every resume, so coming back from EditActivity reloads the edited manuscript. A
		// success result (1) rebuilds the page through initData; any other result shows the server
		// message.
		AticleController.getInstance().getArticleDetail(aticleId, new ObjectCallback<SingleResult<AticleBean>>() {
			@Override
			public void onError(Call call, Exception e, int id) {
				dismissProgressDialog();
				show(R.string.tip_network_exception);
			}

			@Override
			public void onResponse(SingleResult<AticleBean> response, int id) {
				dismissProgressDialog();
				if (response != null) {
					if (response.getResult() == 1) {
						aticle = response.getData();
						LogUtils.e("aticle====" + aticle);
						initData(aticle);
					} else {
						show(response.getMessage());
					}
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.videoview:
				if (videoView.isPlaying()) {
					videoView.pause();
				} else {
					videoView.start();
				}
				break;
			case R.id.img_video_play:
				// Ignores a second tap that arrives too fast, so the same video is not set twice.
				if (!CustomApplication.isFastDoubleClick()) {
					// This listener is only registered in initData when fileVideo is non-null.
					playVideo(fileVideo.getFileurl());
				}
				break;
			case R.id.layout_edit:
				if (aticle != null) {
					Intent intent = new Intent(this, EditActivity.class);
					// Type 2 plus the current bean opens the editor on this existing manuscript;
					// the reviewer's modify button below starts it the same way.
					intent.putExtra("type", 2);
					intent.putExtra("bean", aticle);
					startActivity(intent);
				}
				break;
			case R.id.layout_submit:
				if (aticle != null) {
					showProgreessDialog();
					// On result 1 the server message is shown and the screen closes; other results
					// show the message and stay.
					AticleController.getInstance().publishArticle(aticle, new ObjectCallback<SingleResult<String>>() {
						@Override
						public void onError(Call call, Exception e, int id) {
							dismissProgressDialog();
						}

						@Override
						public void onResponse(SingleResult<String> response, int id) {
							dismissProgressDialog();
							if (response != null) {
								if (response.getResult() == 1) {
									showToast(response.getMessage());
									finish();

								} else {
									show(response.getMessage());
								}
							}
						}
					});
				}
				break;
			case R.id.layout_xiugai:
				if (aticle != null) {
					Intent intent = new Intent(this, EditActivity.class);
					intent.putExtra("type", 2);
					intent.putExtra("bean", aticle);
					startActivity(intent);
				}
				break;
			case R.id.layout_shenhe:
				// Argument 0 selects the approval wording; 1 would ask about rejection.
				showSureDialog(0);
				break;
			case R.id.layout_tuigao1:
				showTuigaoPop();
				break;
		}
	}

	private void playVideo(String url){
		// Listeners are registered before the path is set, so the prepare, info and error
		// callbacks of this load reach this activity. The cover and play button are hidden and the
		// spinner shown until onPrepared.
		lastPlayUrl = url;
		mImgVideoPlay.setVisibility(View.GONE);
		mImgVideo.setVisibility(View.GONE);
		mVideoLoading.setVisibility(View.VISIBLE);
		videoReplay.setVisibility(View.GONE);
		videoView.setOnPreparedListener(this);
		videoView.setOnPlayStateListener(this);
		videoView.setOnErrorListener(this);
		videoView.setOnClickListener(this);
		videoView.setOnInfoListener(this);
		videoView.setOnCompletionListener(this);
		videoView.setVideoPath(url);
	}
	private LinearLayout videoContainer;
	private TextView currentTimeTv;
	private TextView totalTimeTv;
	private ImageView playPauseIv;
	private ImageView zoomInIv;
	private SeekBar portSeekBar;
	private LinearLayout videoReplay;
	private ProgressBar mVideoLoading;
	private SurfaceVideoView videoView;

	/**
	 * Binds the player controls. It is called from initData only when a video exists, so these
	 * fields are unset for manuscripts without video.
	 */
	private void initTitle1(){
		videoContainer = (LinearLayout) findViewById(R.id.videoview_control);
		currentTimeTv = (TextView) findViewById(R.id.videoview_currenttime);
		totalTimeTv = (TextView) findViewById(R.id.videoview_totaltime);
		playPauseIv = (ImageView) findViewById(R.id.videoview_playpause);
		playPauseIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (videoView.isPlaying()) {
					videoView.pause();
				}else {
					videoView.start();
				}
			}
		});
		portSeekBar = (SeekBar) findViewById(R.id.videoview_seekbar);
		// Progress is kept in thousandths of the duration; setProgress and the seek listener
		// convert both ways with this 1000 scale.
		portSeekBar.setMax(1000);
		portSeekBar.setOnSeekBarChangeListener(portSeekListener);
		zoomInIv = (ImageView) findViewById(R.id.videoview_zoom);
		zoomInIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				//横屏播放
				if (ObjTool.isNotNull(fileVideo) && ObjTool.isNotNull(fileVideo.getFileurl())) {
					Intent playIntent = new Intent(AticleDetailActivity.this, FFmpegPreviewActivity.class);
					playIntent.putExtra("path", fileVideo.getFileurl());
					playIntent.putExtra("type", 4);
					// The position is saved before launching, so onActivityResult can replace it
					// with the landscape player's position and onResume can seek to it.
					currentPosition = videoView.getCurrentPosition();
					playIntent.putExtra("current_time", currentPosition);
					startActivityForResult(playIntent, LAN_SCREEN);
				}
			}
		});
		videoReplay = (LinearLayout) findViewById(R.id.videoview_replay);
		videoReplay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Replays from the start; onPrepared hides the spinner again when the video is
				// ready.
				videoView.reOpen();
				mImgVideo.setVisibility(View.GONE);
				videoReplay.setVisibility(View.GONE);
				mVideoLoading.setVisibility(View.VISIBLE);
			}
		});
		mVideoLoading = (ProgressBar) findViewById(R.id.videoview_loading);
	}

	private void showSureDialog(int i) {
		String str = "稿件通过审核？";
		if(i==1){
			str = "确定要退稿？";
		}
		// The same dialog serves both wordings; the OK handler below always sends the approval
		// request.
		dailog = new CommonDialog(this, R.style.ServerDialog, null, "温馨提示", str);
		dailog.setCanceledOnTouchOutside(true);
		dailog.show();
		dailog.getCancle_button().setOnClickListener(
				new android.view.View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						dailog.dismiss();
					}
				});

		dailog.getOk_button().setOnClickListener(
				new android.view.View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dailog.dismiss();
						showProgreessDialog("通过审核提交中..");
						// On result 1 a reviewer's lock is released, and the screen closes only if
						// the unlock also returns 1. A non-reviewer stays on the page after
						// success.
						AticleController.getInstance().articlePass(aticleId, new ObjectCallback<SingleResult<String>>() {
							@Override
							public void onError(Call call, Exception e, int id) {
								dismissProgressDialog();
								show(R.string.tip_network_exception);
							}

							@Override
							public void onResponse(SingleResult<String> response, int id) {
								dismissProgressDialog();
							if(response!=null){
								if(response.getResult()==1){
									showToast(response.getMessage());
									if(typeUser == 1){//审核通过后解锁
										AticleController.getInstance().articleUnLock(aticleId, new ObjectCallback<SingleResult<String>>() {
											@Override
											public void onError(Call call, Exception e, int id) {
												show(R.string.tip_network_exception);
												dismissProgressDialog();
												finish();
											}

											@Override
											public void onResponse(SingleResult<String> response, int id) {
												dismissProgressDialog();
												if (response != null) {
													if (response.getResult() == 1) {//解锁成功
														finish();
													}
												}
											}
										});
									}
								}else{
									show(response.getMessage());
								}
							}
							}
						});
					}
				});
	}

	private void showTuigaoPop() {
		// The listener gets the typed reason; an empty reason only shows a prompt and sends
		// nothing.
		popupWindowTuigao = new PopupWindowTuigao(this, new PopupWindowTuigao.TuiGaoListener() {
			@Override
			public void sendContent(String content) {
				if (com.evnoto.util.ObjTool.isNotNull(content)){
					showProgreessDialog("退稿提交中..");
					AticleController.getInstance().articleUnPass(aticleId, content, new ObjectCallback<SingleResult<String>>() {
						@Override
						public void onError(Call call, Exception e, int id) {
							show(R.string.tip_network_exception);
							dismissProgressDialog();
							// Re-enables the popup's send button so the user can retry after a
							// network error.
							popupWindowTuigao.setSendEnable(true);
						}

						@Override
						public void onResponse(SingleResult<String> response, int id) {
							dismissProgressDialog();
							if(response==null){
								popupWindowTuigao.setSendEnable(true);
							}else{
							showToast(response.getMessage());
							// Only a successful rejection by a reviewer closes the popup and
							// unlocks. Every other answer re-enables sending and keeps the popup
							// open, with the server message shown as a toast first.
							if(response.getResult() == 1 && typeUser == 1){//退稿成功解锁
								popupWindowTuigao.dismiss();
								AticleController.getInstance().articleUnLock(aticleId, new ObjectCallback<SingleResult<String>>() {
									@Override
									public void onError(Call call, Exception e, int id) {
										show(R.string.tip_network_exception);
										dismissProgressDialog();
										finish();
									}

									@Override
									public void onResponse(SingleResult<String> response, int id) {
										dismissProgressDialog();
										if (response != null) {
											if (response.getResult() == 1) {//解锁成功
												finish();
											}
										}
									}
								});
							}else{
								popupWindowTuigao.setSendEnable(true);
							}
							}
						}
					});
				}else{
					AppTool.tlMsg(AticleDetailActivity.this, "请先输入退稿理由");
				}
			}
		});
		// Lets the popup take soft-keyboard input and resizes it so the reason field stays above
		// the keyboard.
		popupWindowTuigao.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		popupWindowTuigao.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		popupWindowTuigao.showAtLocation(findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	private void showTuigaoDialog() {
		// Dialog version of the rejection input; it sends the same articleUnPass request as the
		// popup.
		dailogTuigao = new EditDialog(this, R.style.ServerDialog, null, "温馨提示", "");
		dailogTuigao.setCanceledOnTouchOutside(true);
		dailogTuigao.show();
		dailogTuigao.getCancle_button().setOnClickListener(
				new android.view.View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						dailogTuigao.dismiss();
					}
				});

		dailogTuigao.getOk_button().setOnClickListener(
				new android.view.View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The reason is read when OK is tapped; an empty reason shows a toast and
						// keeps the dialog open.
						String liyouStr = dailogTuigao.getMessage().getText().toString();
						if(com.evnoto.util.ObjTool.isNotNull(liyouStr)){
							showProgreessDialog("退稿提交中..");
							AticleController.getInstance().articleUnPass(aticleId, liyouStr, new ObjectCallback<SingleResult<String>>() {
								@Override
								public void onError(Call call, Exception e, int id) {
									show(R.string.tip_network_exception);
									dismissProgressDialog();
								}

								@Override
								public void onResponse(SingleResult<String> response, int id) {
									dismissProgressDialog();
									if(response!=null) {
										showToast(response.getMessage());

										// On success a reviewer unlocks and the screen closes when
										// the unlock returns 1; on failure the dialog stays for
										// another try.
										if(response.getResult() == 1){
											if(typeUser == 1){//退稿成功解锁
												AticleController.getInstance().articleUnLock(aticleId, new ObjectCallback<SingleResult<String>>() {
													@Override
													public void onError(Call call, Exception e, int id) {
														show(R.string.tip_network_exception);
														dismissProgressDialog();
														finish();
													}

													@Override
													public void onResponse(SingleResult<String> response, int id) {
														dismissProgressDialog();
														if (response != null) {
															if (response.getResult() == 1) {//解锁成功
																finish();
															}
														}
													}
												});
											}
										}

									}
								}
							});
						}else{
							showToast("请先输入退稿理由..");
						}

					}
				});
	}
	// 稿件已被其他审核人员锁定时的提示
	private void showLockedDialog() {

		//创建一个AlertDialog建造器
		AlertDialog.Builder builder = new AlertDialog.Builder (this);
		// Shown when a reviewer's lock request fails because another reviewer holds the
		// manuscript.
		builder.setMessage ("此稿件正在被其他审核人员审核中");	//设置提示信息
		builder.setTitle ("温馨提示");//设置标题
		builder.setIcon(android.R.drawable.ic_dialog_info);
		//设置按钮信息
		builder.setPositiveButton ("退出", new DialogInterface.OnClickListener () {
			public void onClick (DialogInterface dialog, int which) {
				dialog.dismiss();
				// Leaves without unlocking, since this user never held the lock.
				finish();
			}
		});

		builder.setNegativeButton ("浏览稿件", new DialogInterface.OnClickListener () {
			public void onClick (DialogInterface dialog, int which) {
				// Only closes the dialog; the action buttons were already hidden, so the page
				// stays read-only.
				dialog.dismiss();
			}
		});

		//使用建造器创建对话框
		AlertDialog alertDialog = builder.create ();
		//显示窗口
		alertDialog.show ();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful return from the landscape player updates the position; a missing extra
		// gives -1, which onResume treats as finished.
		if(requestCode == LAN_SCREEN && resultCode == RESULT_OK){
			currentPosition = data.getLongExtra("current_time", -1);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Called on every successful detail load, so every view it touches is reset to a known state
	 * instead of keeping the previous load's state.
	 */
	private void initData(final AticleBean data) {
		if(data != null) {
			AticleStatuBean statuBean = data.getArticle_status_new();

			webContentHandle(data.getArticle_content());
			mTvAticleTitle.setText(data.getArticle_title());
			mTvAticleTime.setText(TimeUtils.longToTime2(data.getArticle_addtime()));
			layoutTime.setVisibility(View.VISIBLE);
			// Type 3 users never see the time row, even though it was just made visible.
			if(typeUser == 3){
				layoutTime.setVisibility(View.GONE);
			}
			mLayoutTuigao.setVisibility(View.GONE);
			// A missing status hides the bottom actions and offers only the review history. Status
			// "3" shows the actions and hides the history. Status "8" also shows the rejecter and
			// the reason. Every other status hides the actions, shows the history and still
			// colours the status label from the server colour string.
			if(statuBean == null){
				layoutBottomContent.setVisibility(View.GONE);
				titleRightTv0.setVisibility(View.VISIBLE);
			}else if("3".equals(statuBean.getStatus())){
				layoutBottomContent.setVisibility(View.VISIBLE);
				titleRightTv0.setVisibility(View.GONE);
				mTvAticleStatus.setTextColor(Color.parseColor(statuBean.getColor()));
				mTvAticleStatus.setText(statuBean.getName());
			}else if("8".equals(statuBean.getStatus())){ // 退稿
				mLayoutTuigao.setVisibility(View.VISIBLE);
				mTvTuiGaoRen.setText("退稿人："+data.getOperating_real_name());
				mTvTuiGaoYuanyin.setText(data.getOperating_message());
				titleRightTv0.setVisibility(View.VISIBLE);
				layoutBottomContent.setVisibility(View.VISIBLE);
				mTvAticleStatus.setTextColor(Color.parseColor(statuBean.getColor()));
				mTvAticleStatus.setText(statuBean.getName());
			}else if("7".equals(statuBean.getStatus())){
				layoutBottomContent.setVisibility(View.GONE);
				titleRightTv0.setVisibility(View.VISIBLE);
				mTvAticleStatus.setTextColor(Color.parseColor(statuBean.getColor()));
				mTvAticleStatus.setText(statuBean.getName());
			}else if("6".equals(statuBean.getStatus())){
				layoutBottomContent.setVisibility(View.GONE);
				titleRightTv0.setVisibility(View.VISIBLE);
				mTvAticleStatus.setTextColor(Color.parseColor(statuBean.getColor()));
				mTvAticleStatus.setText(statuBean.getName());
			}else{
				layoutBottomContent.setVisibility(View.GONE);
				titleRightTv0.setVisibility(View.VISIBLE);
				mTvAticleStatus.setTextColor(Color.parseColor(statuBean.getColor()));
				mTvAticleStatus.setText(statuBean.getName());
			}
			// 记者
			if (aticle != null && aticle.getAuthors() != null) {
				// Author real names are joined with commas and no trailing comma, so three authors
				// give two separators.
				StringBuffer sb = new StringBuffer();
				for (int i = 0; i < aticle.getAuthors().size(); i++) {
					sb.append(((UserInfo) aticle.getAuthors().get(i)).getReal_name());
					if (i != aticle.getAuthors().size() - 1) {
						sb.append(",");
					}
				}
				mTvAuthor.setText("记者：" + sb.toString());
				layoutAuthor.setVisibility(View.VISIBLE);
			}else{
				layoutAuthor.setVisibility(View.GONE);
			}

			// 选题
			if (aticle != null && com.evnoto.util.ObjTool.isNotNull(aticle.getTopic_name())) {
				tvTopic.setText("选题：" + aticle.getTopic_name());
				layoutTopic.setVisibility(View.VISIBLE);
			}else{
				layoutTopic.setVisibility(View.GONE);
			}
			// Set here rather than in initView so the click sees the freshly loaded data; only an
			// edit flag of 1 allows deletion.
			mLayoutDelete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if(data.getArticle_status_new() != null && data.getArticle_status_new().getEdit().intValue() == 1){
						showDelDialog(data);
					}else {
						showToast("改稿件不能删除");
					}
				}
			});
			// 多图
			if (data.getFiles() != null) {
				// Works on a copy, so removing the video entry does not change the bean's own file
				// list.
				final List<FileItem> filelist = new ArrayList<FileItem>();
				filelist.addAll(data.getFiles());
				fileVideo = null;
				if (com.evnoto.util.ObjTool.isNotNull(filelist)) {
					for (FileItem item : filelist) {
						if (item.getFiletype() == 2) { // 视频
							if(item.getFileurl() != null){
								fileVideo = item;
								// Breaking right after the removal ends the for-each before the
								// modified list is read again, which would otherwise throw
								// ConcurrentModificationException.
								filelist.remove(item);
								break;
							}
						}
					}
				}
				// Clears any earlier play listener so the play button does nothing when this load
				// has no video.
				mImgVideoPlay.setOnClickListener(null);
				// 处理视频
				mAdapter.clearDatas();
				if (fileVideo != null) {
					LogUtils.e("url=="+fileVideo.getFileurl());
					initTitle1();

					// Width is the screen minus two dp10 margins, and the height keeps a 355:215
					// frame. For example, a 1080 px screen with dp10 = 30 px gives width 1020 and
					// height 1020*215/355 = 617 after integer division.
					videoWidth = CommonUtil.getScreenWidth(this) - getResources().getDimensionPixelOffset(R.dimen.dp10)*2;
					videoPrams = (LinearLayout.LayoutParams)framLayout.getLayoutParams();
					videoPrams.width = videoWidth;
					videoPrams.height = videoWidth*215/355;

					framLayout.setVisibility(View.VISIBLE);
					framLayout.setLayoutParams(videoPrams);
					// Shows the cover image until playback starts; the play icon over it starts
					// the inline player.
					ImageLoader.getInstance().displayImage(fileVideo.getImgurl(), mImgVideo,ImgTool.options_home_maket);
					mImgVideoPlay.setOnClickListener(this);
					AticleController.getInstance().requestVideoUrl(fileVideo, new AticleController.VideoPathListener() {
						@Override
						public void getPath(String path) {

						}
					});
				}else{
					framLayout.setVisibility(View.GONE);
					ImageLoader.getInstance().displayImage(null, mImgVideo,ImgTool.options_home_maket);
				}
				// 处理图片
				mAdapter.clearDatas();
				LogUtils.e("size==="+filelist.size());
				// Up to three columns, and fewer when there are fewer images: 1 image gives 1
				// column, 2 give 2, 5 give 3.
				if (filelist != null && filelist.size() > 0) {
					if(filelist.size() < 3){
						mGridView.setNumColumns(filelist.size());
					}else {
						mGridView.setNumColumns(3);
					}
					mAdapter.addDatas(filelist);

					mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
							//点击图片，放大查看
							Intent intent = new Intent(AticleDetailActivity.this, AticleImageBrowseActivity.class);
							// Passes the list without the video and the tapped index, so the
							// browser opens on the same picture.
							intent.putExtra("extra_images", (Serializable)filelist);
							intent.putExtra("extra_index", i);
							startActivity(intent);
						}
					});
				}
				mAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Position is saved only if the video was playing, and mNeedResume makes onResume seek
		// back and restart it.
		if (videoView != null && videoView.isPlaying()) {
			mNeedResume = true;
			videoView.pause();
			currentPosition = videoView.getCurrentPosition();
			LogUtils.e("onPause currentPosition: " + currentPosition);
		}

	}

	// webconten图片限位
	private void webContentHandle(String webContent){
		/** 自适应屏幕大小 */
		String css = "px;   display: block;\tmargin:0 auto;}  body {margin:0;padding:0;background-color: #FFFFFF;text-align:justify; font-size: "
				+ PhoneUtil.px2dip(this, (getResources().getDimension(
				R.dimen.dp17)))
				+ "px; color:#222222;   line-height:150%; letter-spacing:1px}"
				+ "</style>";

		// 处理html
		String s = webContent.replace("\n", "<p></p>");

		// Loaded with an about:blank base URL and UTF-8, with a viewport meta so the page fits the
		// device width.
		mTvAticleContent.loadDataWithBaseURL(
				"about:blank",
				"<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\" /><style> img{width:100%;height:auto;"
						+ css + "</head><body>" + s + "</body></html>",
				"text/html", "utf-8", null);
	}


	private void showDelDialog(final AticleBean data) {
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
		builder.setMessage("确定要删除该稿件吗？");
		builder.setTitle("温馨提示");
		builder.setIcon(android.R.drawable.ic_dialog_info);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				showProgreessDialog("删除稿件中..");
				// On result 1 the manuscript is gone and the screen closes; otherwise only the
				// server message is shown.
				AticleController.getInstance().delAticle(data.getArticle_id(), new ObjectCallback<SingleResult<String>>() {
					@Override
					public void onError(Call call, Exception e, int id) {
						dismissProgressDialog();
						show(R.string.tip_network_exception);
					}

					@Override
					public void onResponse(SingleResult<String> response, int id) {
						dismissProgressDialog();
						if (response != null) {
							if (response.getResult() == 1) {
								showToast(response.getMessage());
								finish();
							} else {
								showToast(response.getMessage());
							}
						}
					}
				});
				dialog.dismiss();
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	private final int SHOW_PROGRESS = 990;
	private final int HIDE_PROGRESS_P = 991;
	private boolean mShowing = false;
	private long durationTime;
	private long currentPosition;
	LinearLayout.LayoutParams videoPrams;
	private String lastPlayUrl;
	private boolean mDragging;
	private int videoWidth = 0;
	/**
	 * Drives the control bar: SHOW_PROGRESS refreshes the seek bar and reposts itself, and
	 * HIDE_PROGRESS_P hides the bar.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Every message first dismisses the progress dialog, whatever its type.
			dismissProgressDialog();
			switch (msg.what) {
				case SHOW_PROGRESS:
					// The refresh loop stops while the user drags or the video is paused; showBar
					// or the end of a drag starts it again.
					if (!mDragging) {
						if (videoView.isPlaying()) {
							setProgress();
							msg = obtainMessage(SHOW_PROGRESS);
							// 500毫秒后再次刷新进度条
							handler.sendMessageDelayed(msg, 500);
						}
					}
					break;
				case HIDE_PROGRESS_P:
					hideBar();
					break;
			}
		}
	};

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_VOLUME_UP:
			case KeyEvent.KEYCODE_VOLUME_DOWN:
				// Volume keys also go to the video view, and the event then continues to the
				// normal handling.
				videoView.dispatchKeyEvent(this, event);
				break;
		}
		return super.dispatchKeyEvent(event);
	}

	// 视频播放完成，显示重播按钮
	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		videoReplay.setVisibility(View.VISIBLE);
		portSeekBar.setProgress(0);
		playPauseIv.setSelected(true);
		// -1 marks the end of playback for onResume, which then shows replay instead of seeking.
		currentPosition = -1;//播放结束
		hideBar();
	}

	@Override
	public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
		// Restores the cover and play button so the user can try again, resets the position to 0
		// and shows the error code in a message.
		mImgVideoPlay.setVisibility(View.VISIBLE);
		mImgVideo.setVisibility(View.VISIBLE);
		playPauseIv.setSelected(true);
		portSeekBar.setProgress(0);
		currentPosition = 0;
		hideBar();
		AppTool.tsMsg(this, "视频播放失败: "+i);
		return false;
	}

	@Override
	public boolean onInfo(MediaPlayer mediaPlayer, int i, int i1){
		switch (i) {
			//播放器开始渲染
			case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
				//设置预览图背景透明
				if (DeviceUtils.hasJellyBean()) {
					// Clears the background once frames render so the first video frame is no
					// longer covered.
					videoView.setBackground(null);
				} else {
					videoView.setBackgroundDrawable(null);
				}
				break;
			case MediaPlayer.MEDIA_INFO_BUFFERING_START:
				// While buffering, playback is paused and the button shows the play state, then
				// resumed when buffering ends; both are skipped while the activity is finishing.
				if (!isFinishing()) {
					videoView.pause();
					playPauseIv.setSelected(true);
				}
				break;
			case MediaPlayer.MEDIA_INFO_BUFFERING_END:
				if (!isFinishing()) {
					videoView.start();
					playPauseIv.setSelected(false);
				}
				break;
		}
		return false;
	}

	@Override
	public void onPrepared(MediaPlayer mediaPlayer) {
		//系统音量调整
		videoView.setVolume(SurfaceVideoView.getSystemVolumn(this));
		videoView.start();
		durationTime = videoView.getDuration();

		// A positive saved position, for example from the landscape player, resumes there; it is
		// then reset to 0 so a later replay starts from the beginning.
		if(currentPosition>0){ // 从上次位置继续播放
			videoView.seekTo((int) currentPosition);
		}
		currentPosition = 0;
		videoReplay.setVisibility(View.GONE);
		videoView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent evt) {
				// Taps toggle the control bar only while neither the replay overlay nor the play
				// icon is showing. Returning true consumes every touch on the video.
				if (videoReplay.getVisibility() == View.GONE && mImgVideoPlay.getVisibility() == View.GONE) {
					if (evt.getAction() == MotionEvent.ACTION_DOWN) {
						if (mShowing) {
							hideBar();
						} else {
							showBar();
						}
					}
				}
				return true;
			}
		});
		try {
			LogUtils.e("onPrepared");
			videoWidth = CommonUtil.getScreenWidth(this) - getResources().getDimensionPixelOffset(R.dimen.dp10)*2;
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)videoView.getLayoutParams();
			// Height follows the video's own aspect ratio at the frame width. For example, 1020 px
			// width and a 1280x720 video give 1020*720/1280 = 573. A zero video width throws, and
			// the catch then shows an unknown total time.
			lp.height = videoWidth*videoView.getVideoHeight()/videoView.getVideoWidth();
			videoView.setLayoutParams(lp);
			playPauseIv.setSelected(false);
			showBar();
			totalTimeTv.setText(StringTool.stringForTime(mediaPlayer.getDuration()));
		} catch (Exception e1) {
			totalTimeTv.setText("∞:∞");
		}
		mVideoLoading.setVisibility(View.GONE);
	}


	@Override
	public void onStateChanged(boolean isPlaying) {
		LogUtils.e("onStateChanged: "+isPlaying);
		// Selected means the paused look, so the icon is selected whenever playback is not
		// running.
		playPauseIv.setSelected(!isPlaying);
	}

	private void showBar() {
		mShowing = true;
		videoContainer.setVisibility(View.VISIBLE);
		// Starts the refresh loop and restarts the 3 s hide timer, removing any earlier pending
		// hide so the bar stays for a full 3 s after each show.
		handler.sendEmptyMessage(SHOW_PROGRESS);
		handler.removeMessages(HIDE_PROGRESS_P);
		handler.sendEmptyMessageDelayed(HIDE_PROGRESS_P, 3 * 1000);
	}

	private void hideBar() {
		// Only hides the bar; the refresh loop stops on its own once playback pauses or a drag
		// starts.
		mShowing = false;
		videoContainer.setVisibility(View.GONE);
	}

	private SeekBar.OnSeekBarChangeListener portSeekListener = new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onStartTrackingTouch(SeekBar bar) {
			// Dragging stops the refresh and hide timers so the handler does not move the thumb
			// under the finger.
			mVideoLoading.setVisibility(View.VISIBLE);
			mDragging = true;
			handler.removeMessages(SHOW_PROGRESS);
			handler.removeMessages(HIDE_PROGRESS_P);
		}

		@Override
		public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
			long duration = videoView.getDuration();
			// Only the time label follows the thumb during the drag; the actual seek waits for
			// release. For a 180000 ms video, progress 250 gives 45000 ms.
			long newposition = (duration * progress) / 1000L;
			if (currentTimeTv != null)
				currentTimeTv.setText(StringTool.stringForTime(newposition));
		}

		@Override
		public void onStopTrackingTouch(SeekBar bar) {
			long duration = videoView.getDuration();
			// Seeks once on release, then restarts the refresh loop and the 3 s hide timer.
			long newPostion = (duration * bar.getProgress()) / 1000L;
			videoView.seekTo((int) newPostion);

			mDragging = false;
			handler.sendEmptyMessage(SHOW_PROGRESS);
			handler.sendEmptyMessageDelayed(HIDE_PROGRESS_P, 3 * 1000);

			mVideoLoading.setVisibility(View.GONE);
		}
	};

	/**
	 * Returns the current position in ms, or 0 without touching the bar when there is no video
	 * view or a drag is in progress.
	 */
	private long setProgress() {
		long pos = 0;
		if (videoView == null || mDragging) {
			return pos;
		}

		pos = videoView.getCurrentPosition();
		long duration = videoView.getDuration();
		// Falls back to the duration saved in onPrepared when the view reports none. If both are
		// 0, the division throws and the catch leaves the bar unchanged.
		if (duration <= 0) duration = durationTime;

		try{
			// use long to avoid overflow
			long progress = (1000L * pos) / duration;
			// For example, position 45000 ms of 180000 ms gives 1000*45000/180000 = 250, a quarter
			// of the bar.
			portSeekBar.setProgress((int) progress);
			LogUtils.e("-----shu"+StringTool.stringForTime(duration)+":"+StringTool.stringForTime(pos));
			if (totalTimeTv != null)
				totalTimeTv.setText(StringTool.stringForTime(duration));
			if (currentTimeTv != null)
				currentTimeTv.setText(StringTool.stringForTime(pos));
		}catch (Exception ex){
			ex.printStackTrace();
		}
		return pos;
	}

	// mailto/tel 链接交给系统处理
	private class MyWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView webView, String url) {
			boolean override;
			LogUtils.e("override url: "+url);
			// mailto: and tel: links open in another app through ACTION_VIEW. When no app can
			// handle them the exception is only logged. Returning true keeps the WebView from
			// loading these links itself.
			if (url.startsWith("mailto:") || url.startsWith("tel:")) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
				override = true;
			} else {
				// All other URLs get the default WebViewClient handling.
				override = super.shouldOverrideUrlLoading(webView,url);
			}

			return override;
		}


		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			LogUtils.e("onPageFinished");
		}
	}
}
