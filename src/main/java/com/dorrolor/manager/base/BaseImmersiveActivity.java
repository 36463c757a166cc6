/*
 * Base screen of the manager module. Subclasses call setContentView, which binds their annotated
 * views and looks up the loading view their getLoadingViewId names, so views and loading view
 * exist only after that call. Between onResume and onPause a visit is timed, and onDestroy
 * releases the progress dialog and the view bindings.
 */
package com.dorrolor.manager.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norridex.android.common.model.user.UserInfo;
import com.norridex.android.common.ui.view.BaseLoadingView;
import com.norridex.android.common.util.SessionStore;
import com.norridex.duke.duke_common.base.helper.ServerTimeUtils;
import com.jalrirex.protollib.util.MATool;
import com.evnoto.util.ObjTool;
import com.evnoto.util.StringTool;

/**
 * Base screen of the manager module: a status bar in the title colour, the annotated views bound
 * as soon as the content is set, and the loading view (getLoadingViewId) driven by startLoading,
 * stopLoading, loadFailed and showEmptyView. A tap on the loading view's reload text calls
 * requestData. Each visit is reported (MATool) under pageName; back goes through onFinish.
 */
public class BaseImmersiveActivity extends AppCompatActivity implements BaseLoadingView.OnReloadClickListener {

    protected String tag = getClass().getSimpleName();
    /**
     * Null unless a subclass sets it; it is passed to the visit report as it stands.
     */
    protected String pageName;
    protected Context mContext;

    /**
     * Set on every setContentView call and released in onDestroy.
     */
    private Unbinder unbinder;
    private BaseLoadingView baseLoadingView;
    private ProgressDialog progressDialog;
    private String startTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The status bar colour can only be set on Lollipop and later; older devices keep the
        // theme's bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.parseColor("#364564"));
        }
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // Binding must follow super.setContentView, since the annotated views exist only once the
        // layout is inflated.
        unbinder = ButterKnife.bind(this);
        initLoading();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        unbinder = ButterKnife.bind(this);
        initLoading();
    }

    private void initLoading() {
        // An id of 0 means the screen has no loading view; the loading methods then do nothing.
        if (getLoadingViewId() > 0) {
            baseLoadingView = findViewById(getLoadingViewId());
            if (baseLoadingView != null) {
                baseLoadingView.setOnClickReloadListener(this);
            }
        }
    }

    /**
     * Subclasses return the id of their loading view; the default 0 leaves the screen without one.
     */
    public int getLoadingViewId() {
        return 0;
    }

    public Context getContext() {
        return this;
    }

    public void startLoading() {
        if (ObjTool.isNotNull(baseLoadingView)) {
            baseLoadingView.showLoading();
        }
    }

    public void stopLoading() {
        if (ObjTool.isNotNull(baseLoadingView)) {
            baseLoadingView.hide();
        }
    }

    public void loadFailed(String message) {
        if (ObjTool.isNotNull(baseLoadingView)) {
            baseLoadingView.showErrorMessage(message);
        }
    }

    public void showEmptyView() {
        if (ObjTool.isNotNull(baseLoadingView)) {
            baseLoadingView.showNoData("暂无数据");
        }
    }

    @Override
    public void onClickReload() {
        requestData();
    }

    /**
     * 获取数据（点击重新加载时调用）
     */
    protected void requestData() {

    }

    public void showProgressDialog() {
        showProgressDialog("数据加载中..");
    }

    /**
     * The message can change on each call while the same dialog stays on screen.
     */
    public void showProgressDialog(String message) {
        // One dialog is reused until dismissProgressDialog clears it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(message);
        // A dialog shown on an activity that is finishing has no window to attach to, so it is
        // skipped then.
        if (!isFinishing()) {
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Clearing the field makes the next showProgressDialog build a fresh dialog.
            progressDialog = null;
        }
    }

    public void showToast(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 返回
     */
    public void onFinish() {
        finish();
    }

    protected void hideKeyBoard() {
        View focus = getCurrentFocus();
        // With nothing focused there is no window token to close the keyboard against.
        if (focus == null) return;
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onBackPressed() {
        // Back goes through onFinish so a subclass can add its own steps before closing.
        onFinish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The visit start is taken from server time and reported with pageName on pause.
        startTime = StringTool.toUnixTime(String.valueOf(ServerTimeUtils.getServerTimeMillis()));
        MATool.onResumeCdtv(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UserInfo user = SessionStore.getCurrentUser();
        // With no signed-in user the report carries a null user id.
        MATool.onPauseCdtv(this, pageName, startTime, ObjTool.isNotNull(user) ? user.getUser_id() : null);
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog from outliving its window.
        dismissProgressDialog();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
