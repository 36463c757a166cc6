/*
 * Screen where a reviewer enters a reason for sending back a news item or a live item. Static
 * starters open it for result with request code 10, carrying the news entity and optionally a
 * title or the live action. The sure button requires a non-blank reason and then shows a confirm
 * dialog. Confirming submits either recallLive or editNewsStatus with status "2". A response code
 * of 0 returns RESULT_OK and finishes; any other code shows the server message and keeps the
 * screen open.
 */
package com.dorrolor.manager.check;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.norridex.android.common.util.SessionStore;
import com.norridex.duke.duke_common.base.helper.Validator;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.dorrolor.manager.R;
import com.dorrolor.manager.api.ManagerApi;
import com.dorrolor.manager.base.BaseImmersiveActivity;
import com.dorrolor.manager.bean.NewsEntity;
import com.dorrolor.manager.bean.Root;
import com.dorrolor.manager.dialog.ConfirmDialog;
import com.evnoto.util.ObjTool;

import java.util.HashMap;

import retrofit2.Call;

/**
 * 通过/退回原因界面
 */

public class NoPassActivity extends BaseImmersiveActivity {
    /**
     * When the "action" extra equals this value, the submission goes to recallLive instead of
     * editNewsStatus.
     */
    public static String ACTION_LIVE = "ACTION_LIVE";

    /**
     * 显示内容
     */
    @BindView(R.id.common_title)
    TextView mTVTitle;
    /**
     * 输入框
     */
    @BindView(R.id.a_no_pass_et_reason)
    EditText mInputReason;
    /**
     * 确定按钮
     */
    @BindView(R.id.a_no_pass_bt_sure)
    Button btSure;

    private ConfirmDialog reasonDialog;
    private NewsEntity news;
    /**
     * onCreate overwrites this with getStringExtra, which returns null when no action extra was
     * given. That is why it is null-checked before use.
     */
    private String action = "";
    private String reason;
    /**
     * Shown as the screen title. It is replaced only when the intent carries a "title" extra.
     */
    private String title = "退回";
    /**
     * 调用接口
     */
    private Call<Root<Integer>> call;

    /**
     * The left button only closes the dialog. The right button performs the submission.
     */
    private ConfirmDialog.ConfirmListener dialogListener = new ConfirmDialog.ConfirmListener() {
        @Override
        public void onLeftClick(DialogInterface dialog) {
            dialog.dismiss();
        }

        @Override
        public void onRightClick(DialogInterface dialog) {
            // reason was stored by submitReason before the dialog opened, so it is the text
            // validated there.
            dialog.dismiss();
            showProgressDialog();
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("nid", news.getId());
            params.put("uid", SessionStore.getUserId());
            params.put("cid", news.getCategoryId());
            // Status "2" is sent for the send-back through editNewsStatus. The parameter map is
            // not used on the live path.
            params.put("status", "2");
            params.put("reason", reason);
            if (ObjTool.isNotNull(action) && ACTION_LIVE.equals(action)) {
                // The live recall receives only the reason and the news id.
                ManagerApi.getInstance().recallLive(reason, news.getId(), submitCallback);
            } else {
                ManagerApi.getInstance().editNewsStatus(params, submitCallback);
            }

        }
    };

    /**
     * 审核状态回调
     */
    private JsonCallback<SingleResult<Object>> submitCallback = new JsonCallback<SingleResult<Object>>() {
        // Handles the result of either submission path.
        @Override
        public void onResponse(SingleResult<Object> response, int id) {
            handleResult(response, id);
        }

        @Override
        public void onError(okhttp3.Call call, Exception e, int id) {
            // On a network error the screen stays open so the reviewer can retry.
            dismissProgressDialog();
            showToast("网络错误");
        }

        public void handleResult(SingleResult<Object> result, int id) {
            // The progress dialog is dismissed before the early return, so it closes even when the
            // title view is null.
            dismissProgressDialog();
            if (mTVTitle == null) {
                return;
            }
            if (ObjTool.isNotNull(result)) {
                // Code 0 returns RESULT_OK with an empty intent, so the caller's onActivityResult
                // with request code 10 can refresh. A null result only closes the progress dialog.
                if (result.getCode() == 0) {
                    showToast(result.getMessage());
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    showToast(result.getMessage());
                }
            }
        }
    };

    /**
     * 启动当前界面
     *
     * @param act
     */
    public static void startFromActivity(Activity act, NewsEntity news) {
        // Every starter uses request code 10, so callers match on that code in onActivityResult.
        Intent intent = new Intent(act, NoPassActivity.class);
        intent.putExtra("news", news);
        act.startActivityForResult(intent, 10);
    }
    /**
     * Same as startFromActivity, but it also passes the screen title.
     */
    public static void startFromActivityWithTitle(Activity act, NewsEntity news, String title) {
        Intent intent = new Intent(act, NoPassActivity.class);
        intent.putExtra("news", news);
        intent.putExtra("title", title);
        act.startActivityForResult(intent, 10);
    }

    public static void startFromFragment(Fragment fragment, NewsEntity news) {
        Intent intent = new Intent(fragment.getContext(), NoPassActivity.class);
        intent.putExtra("news", news);
        fragment.startActivityForResult(intent, 10);
    }

    public static void startFromFragmentWithTitle(Fragment fragment, NewsEntity news, String title) {
        Intent intent = new Intent(fragment.getContext(), NoPassActivity.class);
        intent.putExtra("news", news);
        intent.putExtra("title", title);
        fragment.startActivityForResult(intent, 10);
    }

    /**
     * The live starters add ACTION_LIVE so the submission goes to recallLive.
     */
    public static void startLiveFromFragment(Fragment fragment, NewsEntity news) {
        Intent intent = new Intent(fragment.getContext(), NoPassActivity.class);
        intent.putExtra("news", news);
        intent.putExtra("action", ACTION_LIVE);
        fragment.startActivityForResult(intent, 10);
    }

    public static void startLiveFromActivity(Activity activity, NewsEntity news) {
        Intent intent = new Intent(activity, NoPassActivity.class);
        intent.putExtra("news", news);
        intent.putExtra("action", ACTION_LIVE);
        activity.startActivityForResult(intent, 10);
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_pass);
        tag = "NoPassActivity";
        // The entity travels as a Serializable extra. The title extra is checked with hasExtra so
        // the default 退回 stays when it is absent.
        news = (NewsEntity) getIntent().getSerializableExtra("news");
        action = getIntent().getStringExtra("action");
        if (getIntent().hasExtra("title")) {
            title = getIntent().getStringExtra("title");
        }
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (call != null) {
            call.cancel();
        }
    }

    private void initViews() {
        mTVTitle.setText(title);
        btSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitReason();
            }
        });
    }

    /**
     * 确认对话框
     */
    private void showConfirmDialog(ConfirmDialog dialog, ConfirmDialog.ConfirmListener listener, String title, String message) {
        // When no dialog is passed in, a new ConfirmDialog is built with the base activity's
        // mContext.
        if (dialog == null) {
            dialog = new ConfirmDialog(mContext);
        }
        dialog.setListener(listener);
        dialog.showMessage(title, message);
    }

    /**
     * 检测内容提交后台
     */
    private void submitReason() {
        reason = mInputReason.getText().toString();
        // A blank reason shows a toast and stops, so the confirm dialog and the request are never
        // reached.
        if (!Validator.isNotBlank(reason)) {
            showToast("需要填写不通过的原因");
            return;
        }
        showConfirmDialog(reasonDialog, dialogListener, "提示", "是否确认操作？");
    }
}
