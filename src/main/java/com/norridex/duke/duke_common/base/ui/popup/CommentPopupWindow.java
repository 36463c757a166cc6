/*
 * Builds a bottom comment popup with a text page and a voice page and posts text comments to the
 * server. initView inflates the layout and wires the click, touch and dismiss handlers, then
 * initChildViews fills the ViewPager with a recorder view and a playback view that share the voice
 * adapter. showPopup dims the activity window and resets the input, and sendComment posts the text
 * through CommentApi. commentCallback then closes the popup on success. Both the text path and the
 * voice path end by calling the OnCommentSentListener and dismissing, which restores the activity
 * window's full opacity.
 */
package com.norridex.duke.duke_common.base.ui.popup;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norridex.android.common.util.SessionStore;
import com.norridex.android.common.util.ThreadPoolUtil;
import com.norridex.duke.duke_common.R;
import com.norridex.duke.duke_common.adapter.CommentListAdapter;
import com.norridex.duke.duke_common.pager.ViewPagerAdapter;
import com.norridex.duke.duke_common.api.CommentApi;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.base.ui.view.PlayRecordView;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.norridex.duke.duke_common.ui.view.floorview.VoiceView;
import com.jalrirex.protollib.model.OnClickInfo;
import com.jalrirex.protollib.util.JSONHelper;
import com.jalrirex.protollib.util.MATool;
import com.evnoto.util.AppTool;
import com.evnoto.util.ObjTool;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 评论视频
 *
 */

public class CommentPopupWindow extends PopupWindow {

    /**
     * Ids passed unchanged to the voice playback view and to CommentApi.postComment; an empty
     * targetId also picks the login request code in sendComment.
     */
    private String catId, parentId, targetId;
    private Activity activity;
    private View rootView;
    private EditText commentEdit;
    private TextView cancelButton, sendButton;

    protected View textLayout;
    protected View voiceLayout;
    protected InputMethodManager inputMethod;
    protected ViewPager viewPager;
    protected VoiceView voiceView;
    protected PlayRecordView recordView;
    private String pageTitle;
    private CommentListAdapter voiceAdapter;
    /**
     * Passed as the page argument of the click log in sendComment; no shown code assigns it.
     */
    private String actionPage;

    public CommentPopupWindow(Activity context, String catId, String parentId, String targetId, CommentListAdapter voiceAdapter) {
        super(context);
        this.activity = context;
        this.catId = catId;
        this.parentId = parentId;
        this.targetId = targetId;
        this.voiceAdapter = voiceAdapter;
        // initView must run first because initChildViews sets an adapter on viewPager, which
        // initView looks up. popupViews is already a list at this point, since field initializers
        // run before the constructor body.
        initView(context);

        initChildViews();

    }

    /**
     * Page 0 is the recorder (voiceView) and page 1 the playback view (recordView); the listeners
     * below move between them by these indices.
     */
    private void initChildViews() {
        voiceView = new VoiceView(activity, voiceAdapter);
        recordView = new PlayRecordView(activity, voiceAdapter);
        recordView.setCatId(catId, parentId, targetId);
        popupViews.add(voiceView);
        popupViews.add(recordView);

        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(popupViews);
        viewPager.setAdapter(pagerAdapter);

        voiceView.setOnRecordFinishListener(new VoiceView.RecordFinishListener() {

            @Override
            public void onRecordFinish(int sec) {
                try {
                    // After a recording ends, switch to the playback page and give it the recorded
                    // length in seconds.
                    viewPager.setCurrentItem(1);
                    recordView.setSec(sec);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        recordView.setOnCancelListener(new PlayRecordView.RecordActionListener() {

            @Override
            public void onCancel() {
                // Cancelling playback returns to the recorder page.
                viewPager.setCurrentItem(0);
            }

            @Override
            public void onSendSuccess() {
                if (CommentPopupWindow.this.sendListener != null) {
                    CommentPopupWindow.this.sendListener.onSent();
                }
                // Dismissing also runs the dismiss listener from initView, which restores the
                // activity window's opacity.
                CommentPopupWindow.this.dismiss();
            }
        });
    }

    private void initView(final Activity context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.duke_common_popup_vp_comment_video, null);
        commentEdit = (EditText) rootView.findViewById(R.id.v_b_edittext);
        cancelButton = (TextView) rootView.findViewById(R.id.cancel);
        sendButton = (TextView) rootView.findViewById(R.id.send);

        ImageView textButton = (ImageView) rootView.findViewById(R.id.btn_text_bot);
        ImageView voiceButton = (ImageView) rootView.findViewById(R.id.btn_voice);

        textLayout = rootView.findViewById(R.id.pop_layout);
        voiceLayout = rootView.findViewById(R.id.pop_layout_bot);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);

        textButton.setOnClickListener(clickListener);
        voiceButton.setOnClickListener(clickListener);
        sendButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);

        setContentView(rootView);

        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(true);

        setAnimationStyle(R.style.AnimBottom);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new BitmapDrawable());

        this.setOutsideTouchable(true);

        // showPopup lowers the activity window's alpha to 0.6 and may add the dim flag, so every
        // dismiss path resets alpha to 1 and clears that flag.
        setOnDismissListener(new OnDismissListener() {
            // 在dismiss中恢复透明度
            @Override
            public void onDismiss() {

                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                params.alpha = 1f;
                activity.getWindow().setAttributes(params);
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            }
        });

        // A touch outside the window dismisses it and consumes the event; returning false leaves
        // all other touches to normal handling.
        this.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                    return true;
                }

                return false;
            }
        });

        this.inputMethod = (InputMethodManager) context
                .getSystemService(Activity.INPUT_METHOD_SERVICE);

    }

    /**
     * 显示评论输入框
     *
     */
    public void showPopup(boolean isEdit) {

        // Alpha 0.6 is always applied, but FLAG_DIM_BEHIND is added only for edit mode. The method
        // calls no PopupWindow show method, and update() only refreshes a window that is already
        // showing.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.6f;

        if (isEdit) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

        activity.getWindow().setAttributes(params);
        update();
        inputMethod.toggleSoftInput(0,
                InputMethodManager.HIDE_NOT_ALWAYS);
        // The text box is cleared each time, so a draft from an earlier opening does not carry
        // over.
        commentEdit.setText("");

        setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Always reopens on the recorder page, whatever page was left open before.
        viewPager.setCurrentItem(0);

    }

    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            int viewId = v.getId();

            if (viewId == R.id.send) {
                sendComment();

            } else if (viewId == R.id.cancel) {
                dismiss();

            } else if (viewId == R.id.btn_voice) {

                // Switching to voice input hides the keyboard and swaps the text layout for the
                // voice layout.
                inputMethod.hideSoftInputFromWindow(v.getWindowToken(), 0);
                textLayout.setVisibility(View.GONE);
                voiceLayout.setVisibility(View.VISIBLE);

                // startRecorder and then releaseRecorder run one after the other on a pool thread,
                // not on the UI thread.
                ThreadPoolUtil.execute(new Runnable() {

                    @Override
                    public void run() {
                        voiceView.startRecorder();
                        voiceView.releaseRecorder();
                    }
                });

            } else if (viewId == R.id.btn_text_bot) {
                textLayout.setVisibility(View.VISIBLE);
                voiceLayout.setVisibility(View.GONE);

                // Switching back to text shows the text layout and toggles the keyboard.
                inputMethod.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }

        }
    };
    JsonCallback<SingleResult<Integer>> commentCallback = new JsonCallback<SingleResult<Integer>>() {

        @Override
        public void onResponse(SingleResult<Integer> response, int id) {
            handleResult(response, id);
        }

        // onAfter hides the progress dialog and re-enables the send button, which sendComment
        // disabled before posting.
        @Override
        public void onAfter(int id) {
            super.onAfter(id);
            dismissProgress();
            sendButton.setEnabled(true);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            AppTool.tsMsg(activity,
                    networkErrorMsg);
        }

        ;

        public void handleResult(SingleResult<Integer> result, int id) {
            // A null result or one with an empty message is ignored entirely: no toast, no dismiss
            // and no listener call, even if the post succeeded.
            if (result == null || TextUtils.isEmpty(result.getMessage())) {
                return;
            }
            AppTool.tsMsg(activity, result.getMessage());
            // A result code of 1 closes the keyboard, dismisses the popup and then notifies the
            // listener; any other code only shows the server message.
            if (result.getResult() == 1) {
                // 关闭键盘
                inputMethod.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                CommentPopupWindow.this.dismiss();

                if (sendListener != null) {
                    sendListener.onSent();
                }
            }
        }
    };

    /**
     * 发表评论
     *
     */
    public void sendComment() {

        // A logged-out user is routed to the login screen instead of posting. The request code is
        // 22 when targetId is empty and 21 otherwise.
        if (!SessionStore.isLoggedIn()) {
            if (TextUtils.isEmpty(targetId)) {
                ARouter.getInstance().build("/rmt_main/Login").navigation(activity, 22);
            } else {
                ARouter.getInstance().build("/rmt_main/Login").navigation(activity, 21);
            }
            return;
        }

        String content = commentEdit.getText().toString();

        // Only text that ObjTool.isNotNull accepts is posted; anything else gets a toast saying
        // the comment cannot be empty.
        if (ObjTool.isNotNull(content)) {
            OnClickInfo onClickInfo = new OnClickInfo();
            onClickInfo.setLabel("评论");
            MATool.getInstance().sendActionLog(activity, actionPage, "btn_click", JSONHelper.toJSON(onClickInfo));

            // The send button stays disabled until commentCallback.onAfter runs, which blocks
            // duplicate posts while a request is pending.
            sendButton.setEnabled(false);
            showProgress(activity);
            CommentApi.getInstance().postComment(catId, parentId, targetId, content, null, commentCallback);
        } else {
            AppTool.tsMsg(activity,
                    "评论内容不能为空");
        }

    }

    private static final String networkErrorMsg = "网络不给力，请检查您的网络！";
    private List<View> popupViews = new ArrayList<>();
    private OnCommentSentListener sendListener;

    public interface OnCommentSentListener {
        void onSent();
    }


    public void setSendListener(OnCommentSentListener listener) {
        this.sendListener = listener;
    }

    /**
     * Created on the first showProgress call and reused afterwards, so it stays tied to the
     * context from that first call.
     */
    ProgressDialog progressDialog;

    protected void showProgress(Context context) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
        }
        // The dialog is cancelable, so the user can close it while the post is still in flight.
        progressDialog.setMessage("请稍候...");
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    protected void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

}
