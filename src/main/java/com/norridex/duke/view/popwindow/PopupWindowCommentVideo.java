/*
 * A bottom comment popup that offers either a typed comment or a voice comment. The text path
 * checks login, sends the EditText content through CDTV5CommentController, and reacts in
 * sendCommentCallBack. The voice path is a two-page ViewPager: VoiceView records, and a finished
 * recording switches to PlayRecordView along with its tick count. PlayRecordView's cancel returns
 * to page 0, and its success closes the popup. preInit dims the activity and resets state before a
 * showing, and the dismiss listener undoes the dimming.
 */
package com.norridex.duke.view.popwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norridex.duke.R;
import com.norridex.duke.adpter.MyVoiceAdapter;
import com.norridex.duke.adpter.Video5Adapter;
import com.norridex.duke.http.CDTV5CommentController;
import com.norridex.duke.http.ObjectCallback;
import com.norridex.duke.model.template.SingleResult;
import com.norridex.duke.ui.me.LoginAct;
import com.norridex.duke.util.UserUtil;
import com.norridex.duke.view.floorview.AppOperator;
import com.norridex.duke.view.floorview.PlayRecordView;
import com.norridex.duke.view.floorview.VoiceView;
import com.jalrirex.protollib.model.OnClickInfo;
import com.jalrirex.protollib.util.JSONHelper;
import com.jalrirex.protollib.util.MATool;
import com.evnoto.util.AppTool;
import com.evnoto.util.ObjTool;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class PopupWindowCommentVideo extends PopupWindow {

	private static final String HTTP_ERROR_NET = "网络不给力，请检查您的网络！";
	private Activity context;
	private View mMenuView;
	private TextView cancel, send;
	private EditText commentEt;// 评论内容
	private Video5Adapter voiceAdapter;
	protected View popLayout, popLayoutBot;
	/**
	 * Pages in order: index 0 is the recorder and index 1 is the playback view; the setCurrentItem
	 * calls depend on this order.
	 */
	private List<View> views = new ArrayList<View>();
	private String catID, conID, replay;
	protected ViewPager mViewPager;
	private OnConmmentListener commentListener;
	protected VoiceView voiceView;
	protected PlayRecordView playRecordView;
	
	private String pageName;
	
	protected InputMethodManager imm;
	

	@SuppressWarnings("deprecation")
	public PopupWindowCommentVideo(Activity context,String catID, String conID, String replay, Video5Adapter voiceAdapter) {
		super(context);
		this.context = context;
		this.catID = catID;
		this.conID = conID;
		this.replay = replay;
		this.voiceAdapter = voiceAdapter;
		initPopuWin(context);
		initViewPager();
	}
	

	private void initViewPager() {
		voiceView = new VoiceView(context, voiceAdapter);
		playRecordView = new PlayRecordView(context, voiceAdapter);
		playRecordView.setCatId(catID, conID, replay);
		views.add(voiceView);
		views.add(playRecordView);
		
		MyVoiceAdapter mAdapter = new MyVoiceAdapter(views);
		mViewPager.setAdapter(mAdapter);
		voiceView.setOnRecordFinishListener(new VoiceView.OnRecordFinishListener() {
			@Override
			public void onRecordFinish(int ticks) {
				// Shows the playback page and passes it the length in 100 ms ticks; any exception
				// is caught and printed.
				try {
					mViewPager.setCurrentItem(1);
					playRecordView.setSec(ticks);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		
		playRecordView.setOnCancelListener(new PlayRecordView.CancelListener() {
			@Override
			public void onCancel() {
				mViewPager.setCurrentItem(0);
			}
			
			@Override
			public void onSuccess() {
				// A successful send from the voice page notifies the same listener as a text
				// comment, then closes the popup.
				if (commentListener != null) {
					commentListener.onSuccess();
				}
				PopupWindowCommentVideo.this.dismiss();
			}
		});
	}
	
	@SuppressLint("CutPasteId")
	@SuppressWarnings("deprecation")
	private void initPopuWin(final Activity context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.popup_vp_comment_video, null);
		commentEt = (EditText) mMenuView.findViewById(R.id.v_b_edittext);
		cancel = (TextView) mMenuView.findViewById(R.id.cancel);
		send = (TextView) mMenuView.findViewById(R.id.send);
		ImageView btnText = (ImageView) mMenuView.findViewById(R.id.btn_text_bot);
		ImageView btnVoice = (ImageView) mMenuView.findViewById(R.id.btn_voice);
		popLayout = mMenuView.findViewById(R.id.pop_layout);
		popLayoutBot = mMenuView.findViewById(R.id.pop_layout_bot);
		mViewPager = (ViewPager) mMenuView.findViewById(R.id.viewpager);
		
		btnText.setOnClickListener(listener);
		btnVoice.setOnClickListener(listener);
		send.setOnClickListener(listener);
		cancel.setOnClickListener(listener);
		
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimBottom);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(new BitmapDrawable());
		// 设置弹出窗体外部可点击
		this.setOutsideTouchable(true);
		this.setOnDismissListener(new OnDismissListener() {
			// 页面关闭后操作
			@Override
			public void onDismiss() {
				// Restores full opacity and clears FLAG_DIM_BEHIND, undoing what preInit applied.
				WindowManager.LayoutParams lp = context.getWindow()
						.getAttributes();
				lp.alpha = 1f;
				context.getWindow().setAttributes(lp);
				context.getWindow().clearFlags(
						WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			}

		});
		this.setTouchInterceptor(new View.OnTouchListener() {
			// 点击外部时关闭
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// ACTION_OUTSIDE arrives because the window is outside-touchable; after
				// dismissing, the touch is consumed, and any other event returns false for normal
				// handling.
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					PopupWindowCommentVideo.this.dismiss();
					return true;
				}
				return false;
			}
		});
		imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		
	}
	
	// 页面弹出前操作
	@SuppressLint("Wakelock")
	@SuppressWarnings("deprecation")
	public void preInit(boolean isNeedFlag) {
		// Sets the activity window's alpha to 0.6 and adds FLAG_DIM_BEHIND only when isNeedFlag is
		// true; the dismiss listener restores both.
		WindowManager.LayoutParams lp = context.getWindow().getAttributes();
		lp.alpha = 0.6f;
		if(isNeedFlag)context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		context.getWindow().setAttributes(lp);
		update();
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		// Clears any previous text so each showing starts with an empty field.
		commentEt.setText("");
		setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);

		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		//每次进来都显示第一页
		mViewPager.setCurrentItem(0);
	}

	/**
	 * Shared by the cancel, send, voice and text buttons, and dispatches on the view id.
	 */
	View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.cancel:
				dismiss();
				break;
			case R.id.send:
				// 提交评论
				submitComment();
				break;

			case R.id.btn_voice:
				// 弹出语音显示
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				popLayout.setVisibility(View.GONE);
				popLayoutBot.setVisibility(View.VISIBLE);
				// Runs on another thread through AppOperator; calling initRecord and then
				// destroyRecord opens a recorder and releases it again, leaving none open when the
				// voice page appears.
				AppOperator.runOnThread(new Runnable() {
					@Override
					public void run() {
						//先初始化录音，不然会延时
						voiceView.initRecord();
						voiceView.destroyRecord();
					}
				});
				break;
			case R.id.btn_text_bot:
				// 弹出文字输入
				popLayout.setVisibility(View.VISIBLE);
				popLayoutBot.setVisibility(View.GONE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				break;

			default:
				break;
			}
		}
	};

	public void submitComment() {
		// Without a login, opens LoginAct for a result, using request code 22 when replay is empty
		// and 21 otherwise, and sends nothing.
		if (!UserUtil.isLogin()) {
			Intent intent = new Intent(context, LoginAct.class);
			if (TextUtils.isEmpty(replay)) {
				context.startActivityForResult(intent, 22);
			} else {
				context.startActivityForResult(intent, 21);
			}
			return;
		}
		
		// 评论
		String content = commentEt.getText().toString();
		// Content that ObjTool.isNotNull rejects shows 评论内容不能为空 and makes no request.
		if (ObjTool.isNotNull(content)) {
			
			OnClickInfo onClickInfo = new OnClickInfo();
			onClickInfo.setLabel("评论");
			MATool.getInstance().sendActionLog(context, pageName,
					"btn_click", JSONHelper.toJSON(onClickInfo));
					
			// Send stays disabled and the progress dialog stays up until onAfter runs, which
			// blocks repeated taps during the request.
			send.setEnabled(false);
			showProgressDialog(context);
			CDTV5CommentController.getInstance().addComment(catID, conID,
					replay, content, null, sendCommentCallBack);
		} else {
			AppTool.tsMsg(context, "评论内容不能为空");
		}

	}

	public void setOnConmmentListener(OnConmmentListener commentListener) {
		this.commentListener = commentListener;
	}

	public interface OnConmmentListener {
		public void onSuccess();
	}

	/**
	 * Handles the reply to a text comment; onAfter runs after either outcome and restores the send
	 * button and the dialog.
	 */
	ObjectCallback<SingleResult<Integer>> sendCommentCallBack = new ObjectCallback<SingleResult<Integer>>() {
		@Override
		public void onAfter(int id) {
			super.onAfter(id);
			dismissProgressDialog();
			send.setEnabled(true);
		}

		@Override
		public void onError(Call call, Exception e, int id) {
			AppTool.tsMsg(context, HTTP_ERROR_NET);
		}

		@Override
		public void onResponse(SingleResult<Integer> result, int id) {
			// The server message is shown only when present; success handling also needs result 0,
			// so a reply with an empty message is not treated as success.
			if (result != null && !TextUtils.isEmpty(result.getMessage())) {
				AppTool.tsMsg(context, result.getMessage());
				if (result.getResult() == 0) {
					//评论成功
					imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
					dismiss();
					if (commentListener != null) {
						commentListener.onSuccess();
					}
				}
			}
		}

	};
	
	/**
	 * Created lazily with the first context passed and reused afterwards; it is cancelable, so the
	 * user can close it before the request ends.
	 */
	ProgressDialog progressDialog;
	protected void showProgressDialog(Context context) {
		if(progressDialog == null)
			progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("请稍候...");
		progressDialog.setCancelable(true);
		progressDialog.show();
	}
	
	protected void dismissProgressDialog() {
		if(progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
	}
	
	
}
