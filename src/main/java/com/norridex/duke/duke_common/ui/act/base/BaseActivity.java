/*
 * Base for the app's activities. Setting content binds ButterKnife views and an optional loading
 * view, initTitle wires an optional title bar to leftClick, rightClick and centerClick, and the
 * class offers a reused progress dialog, toasts and the loading states of LoadingActivityView.
 * Between onResume and onPause it records the page visit through MATool and listens for two app
 * broadcasts: one shows a non-cancelable re-login dialog that ends the session, the other a reused
 * message dialog. Subclasses must call setContentView before initTitle, and initTitle before
 * registerBack, because each step finds views the earlier one put in place.
 */
package com.norridex.duke.duke_common.ui.act.base;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norridex.android.common.base.BaseApplication;
import com.norridex.android.common.model.user.UserInfo;
import com.norridex.android.common.ui.view.BaseLoadingView;
import com.norridex.android.common.ui.view.BaseTitleView;
import com.norridex.android.common.util.SessionStore;
import com.norridex.duke.duke_common.api.DukeApiClient;
import com.norridex.duke.duke_common.base.CommonApplication;
import com.norridex.duke.duke_common.base.helper.ServerTimeUtils;
import com.jalrirex.protollib.util.MATool;
import com.evnoto.util.ObjTool;
import com.evnoto.util.StringTool;

/**
 * Activity基类：标题栏（getTitleLayoutId）、加载视图（getLoadingViewId）、进度框、提示和访问统计；
 * 在前台时接收重复登录和推送消息的广播
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener,
        BaseLoadingView.OnReloadClickListener, LoadingActivityView {

    /**
     * Set to the activity itself in onCreate and handed out by getContext.
     */
    public Context mContext;
    /**
     * Page name reported with each visit in onPause; it stays null unless a subclass sets it.
     */
    public String pageName;

    public BaseTitleView baseTitleView;
    public BaseLoadingView baseLoadingView;

    private Unbinder mUnbinder;
    private ProgressDialog pDialog;
    private AlertDialog repeatLoginDialog;
    private AlertDialog messageDialog;
    /**
     * True only after registerBack; until then a tap on the title bar's left side does nothing.
     */
    private boolean backEnabled;
    /**
     * Time the page came to the front, taken in onResume and sent with the visit in onPause.
     */
    private String startTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    /**
     * Binds the ButterKnife fields and finds the loading view of the new content.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding comes after super.setContentView so the annotated views already exist in the
        // window; the Unbinder is released in onDestroy.
        mUnbinder = ButterKnife.bind(this);
        // The default id 0 means there is no loading view, so baseLoadingView stays null and the
        // loading methods below do nothing.
        if (getLoadingViewId() > 0) {
            baseLoadingView = (BaseLoadingView) findViewById(getLoadingViewId());
            if (baseLoadingView != null) {
                baseLoadingView.setOnClickReloadListener(this);
            }
        }
    }

    /**
     * 标题栏的id，没有标题栏时为0
     */
    public abstract int getTitleLayoutId();

    /**
     * 加载视图的id，没有时为0
     */
    public int getLoadingViewId() {
        return 0;
    }

    /**
     * 初始化标题栏：左侧、右侧和标题的点击分别交给leftClick、rightClick和centerClick
     */
    public void initTitle() {
        // Looks the bar up in the current content, so it has no effect before setContentView; with
        // id 0 or no such view, baseTitleView stays null.
        if (getTitleLayoutId() > 0) {
            baseTitleView = (BaseTitleView) findViewById(getTitleLayoutId());
            if (baseTitleView != null) {
                baseTitleView.setTitleActionMonitor(new BaseTitleView.TitleActionListener() {
                    @Override
                    public void onLeftAction() {
                        leftClick();
                    }

                    @Override
                    public void onRightAction() {
                        rightClick();
                    }

                    @Override
                    public void onExtraAction() {
                        centerClick();
                    }
                });
            }
        }
    }

    /**
     * 标题栏左侧显示返回，点击关闭页面
     */
    public void registerBack() {
        // The flag is set even without a title bar, but the back image is only shown if initTitle
        // has already found one.
        backEnabled = true;
        if (baseTitleView != null) {
            baseTitleView.setLeftImgVisiable(View.VISIBLE);
        }
    }

    public void leftClick() {
        // rightClick and centerClick are empty hooks for subclasses; this one acts only once
        // registerBack has been called.
        if (backEnabled) {
            onBackPressed();
        }
    }

    public void rightClick() {

    }

    public void centerClick() {

    }

    /**
     * 获取数据（点击重新加载时调用）
     */
    protected void requestData() {

    }

    /**
     * 重新点击加载
     */
    @Override
    public void onClickReload() {
        requestData();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void showProgressDialog() {
        showProgressDialog("数据加载中..");
    }

    @Override
    public void showProgressDialog(String text) {
        if (pDialog == null) {
            // One dialog is reused until dismissProgressDialog clears it.
            pDialog = new ProgressDialog(this);
        }
        // The message is replaced on each call, so calling again while the dialog is up only
        // changes its text.
        pDialog.setMessage(text);
        // A dialog shown from a finishing activity would have no live window to attach to.
        if (!isFinishing()) {
            pDialog.show();
        }
    }

    @Override
    public void dismissProgressDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            // Clearing the field makes the next showProgressDialog build a fresh dialog.
            pDialog = null;
        }
    }

    @Override
    public void showToast(String message) {
        // The application context lets the toast outlive this activity.
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(int id) {
        Toast.makeText(getApplicationContext(), getResources().getString(id), Toast.LENGTH_SHORT).show();
    }

    public void showLongToast(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    public void showShortToast(String message) {
        showToast(message);
    }

    /**
     * 收起软键盘
     */
    public void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no focused view there is no window token to pass, so nothing happens.
        if (imm != null && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void startLoading() {
        // Like the three methods below, this is a no-op when the layout has no loading view.
        if (ObjTool.isNotNull(baseLoadingView)) {
            baseLoadingView.showLoading();
        }
    }

    @Override
    public void stopLoading() {
        if (ObjTool.isNotNull(baseLoadingView)) {
            baseLoadingView.hide();
        }
    }

    @Override
    public void loadFailed(String message) {
        if (ObjTool.isNotNull(baseLoadingView)) {
            baseLoadingView.showErrorMessage(message);
        }
    }

    @Override
    public void showEmptyView(String text) {
        if (ObjTool.isNotNull(baseLoadingView)) {
            baseLoadingView.showNoData(text);
        }
    }

    @Override
    public void showEmptyView() {
        showEmptyView("暂无数据");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The start time comes from server time rather than the device clock; MATool.onResumeCdtv
        // then marks the page as entered.
        startTime = StringTool.toUnixTime(String.valueOf(ServerTimeUtils.getServerTimeMillis()));
        MATool.onResumeCdtv(this);
        // The receiver is registered on every resume and removed on every pause, so both dialogs
        // can only appear while this activity is in front.
        IntentFilter filter = new IntentFilter();
        filter.addAction(BaseApplication.REPEAT_LOGIN_ACTION);
        filter.addAction(BaseApplication.RECEIVER_ACTION);
        // From Android 13, registration takes an export flag; RECEIVER_NOT_EXPORTED keeps
        // broadcasts from other apps out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            registerReceiver(messageReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        else
            registerReceiver(messageReceiver, filter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UserInfo user = SessionStore.getCurrentUser();
        // The user id is sent only when a session user exists; otherwise null is sent.
        MATool.onPauseCdtv(this, pageName, startTime, ObjTool.isNotNull(user) ? user.getUser_id() : null);
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; the catch keeps onPause from failing in that case.
        try {
            unregisterReceiver(messageReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // The progress dialog is dismissed before super.onDestroy takes the window away, so it is
        // not left attached to a destroyed activity.
        dismissProgressDialog();
        super.onDestroy();
        if (ObjTool.isNotNull(mUnbinder)) {
            mUnbinder.unbind();
        }
    }

    private final BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing "msg" extra gives null; the re-login dialog then falls back to its own
            // text.
            String msg = intent.getStringExtra("msg");
            // Only the repeat-login action is tested; the one other action the filter admits goes
            // to the message dialog.
            if (BaseApplication.REPEAT_LOGIN_ACTION.equals(intent.getAction())) {
                showRepeatLoginDialog(msg);
            } else {
                showMessageDialog(msg);
            }
        }
    };

    /**
     * 账号在其他设备登录：退出登录并回到登录页
     */
    public void showRepeatLoginDialog(String message) {
        // The dialog is built once and kept, so its text comes from the first message; later
        // broadcasts only show it again.
        if (repeatLoginDialog == null) {
            repeatLoginDialog = new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage(ObjTool.isNotNull(message) ? message : "账号在其他设备上登录!请重新登录")
                    .setCancelable(false)
                    .setNegativeButton("重新登录", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // On tap, in order: dismiss, clear the push alias, clear the stored
                            // session, log the application out, then open the login route. Since
                            // the dialog cannot be cancelled, this button is its only way out.
                            dialog.dismiss();
                            DukeApiClient.getInstance().clearJPushAlias();
                            SessionStore.clearSession();
                            CommonApplication.getInstance().logout();
                            ARouter.getInstance().build("/rmt_main/Login").navigation();
                        }
                    })
                    .create();
        }
        // A second broadcast while the dialog is up does not stack another one.
        if (!repeatLoginDialog.isShowing() && !isFinishing()) {
            repeatLoginDialog.show();
        }
    }

    /**
     * 收到新信息
     */
    private void showMessageDialog(String message) {
        if (messageDialog == null) {
            messageDialog = new AlertDialog.Builder(this)
                    .setTitle("收到新信息")
                    .setMessage(message)
                    .setPositiveButton("好的", null)
                    .create();
        } else {
            // Reusing the dialog means a new message replaces the text of one already on screen
            // instead of opening a second dialog.
            messageDialog.setMessage(message);
        }
        if (!messageDialog.isShowing() && !isFinishing()) {
            messageDialog.show();
        }
    }
}
