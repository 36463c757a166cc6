/*
 * Base support fragment: onCreateView inflates the layout from getLayoutId, binds ButterKnife
 * views, wires an optional loading view and then calls init, in that order. Subclasses plug in
 * through the id getters and hook methods. The loading view gives loading, empty and error states,
 * and its reload click calls requestData. onResume records a server-based start time, which
 * onPause reports to MATool with the page name and current user.
 */
package com.norridex.duke.duke_common.ui.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norridex.android.common.model.user.UserInfo;
import com.norridex.android.common.ui.view.BaseLoadingView;
import com.norridex.android.common.ui.view.BaseTitleView;
import com.norridex.android.common.util.SessionStore;
import com.norridex.duke.duke_common.base.helper.ServerTimeUtils;
import com.norridex.duke.duke_common.ui.act.base.LoadingActivityView;
import com.jalrirex.protollib.util.MATool;
import com.evnoto.util.ObjTool;
import com.evnoto.util.StringTool;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends Fragment implements View.OnTouchListener, BaseLoadingView.OnReloadClickListener, LoadingActivityView {

    private Unbinder mUnbinder;
    /**
     * Set in onAttach and returned by getContext, so it is null before the fragment attaches.
     */
    public Context mContext;
    protected View mRootView;//缓存Fragment view
    /**
     * Reported to MATool in onPause; it stays null unless a subclass sets it.
     */
    public String pageName;

    public BaseTitleView baseTitleView;

    /**
     * Null when getLoadingViewId returns 0 or finds no view; every loading method then does
     * nothing.
     */
    private BaseLoadingView baseLoadingView;

    /**
     * Created lazily and set to null on dismiss, so the next show builds a new dialog.
     */
    private ProgressDialog pDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getLayoutId returns 0 unless overridden, and inflating resource 0 throws, so subclasses
        // must override it.
        mRootView = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, mRootView);
        // Wired before init, so init may already call startLoading.
        initLoading(mRootView);
        init();
        return mRootView;
    }

    public void initLoading(View v) {
        // 0 means the layout has no loading view.
        if (getLoadingViewId() > 0) {
            baseLoadingView = v.findViewById(getLoadingViewId());
            if (baseLoadingView != null) {
                // A reload click calls onClickReload, which calls requestData.
                baseLoadingView.setOnClickReloadListener(this);
            }
        }
    }

    @Override
    public void showProgressDialog() {
        if (pDialog == null) {
            pDialog = new ProgressDialog(mContext);
        }
        pDialog.setMessage("数据加载中..");
        pDialog.show();
    }

    @Override
    public void showProgressDialog(String text) {
        if (pDialog == null) {
            pDialog = new ProgressDialog(mContext);
            pDialog.setMessage(text);
        }
        pDialog.setMessage(text);
        pDialog.show();
    }

    @Override
    public void dismissProgressDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            // Cleared so a later show creates a fresh dialog.
            pDialog = null;
        }
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(int id) {
        Toast.makeText(getContext(), getResources().getString(id), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void startLoading() {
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
        if (ObjTool.isNotNull(baseLoadingView)) {
            baseLoadingView.showNoData("暂无数据");
        }
    }

    /**
     * Returns the context saved in onAttach; this class never clears it.
     */
    @Override
    public Context getContext() {
        return mContext;
    }

    /**
     * 重新点击加载
     */
    @Override
    public void onClickReload() {
        // requestData is empty here, so reload does nothing unless a subclass overrides it.
        requestData();
    }


    @Override
    public void onStart() {
        super.onStart();

    }

    private String startTime;

    @Override
    public void onResume() {
        super.onResume();
        // Server time in milliseconds, turned into a Unix time string; onPause sends it as the
        // start of this visit.
        startTime = StringTool.toUnixTime(String.valueOf(ServerTimeUtils.getServerTimeMillis()));
        MATool.onResumeCdtv(getContext());
    }

    @Override
    public void onPause() {
        super.onPause();

        // userId stays null when no user is logged in.
        UserInfo user = SessionStore.getCurrentUser();
        String userId = null;
        if (ObjTool.isNotNull(user)) {
            userId = user.getUser_id();
        }
        MATool.onPauseCdtv(getContext(), pageName, startTime, userId);
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Views are unbound in onDestroy rather than onDestroyView.
        if (ObjTool.isNotNull(mUnbinder)) {
            mUnbinder.unbind();
        }
    }

    public void show(String text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }

    public void show(int id) {
        // getActivity is null once detached, so these helpers need an attached fragment.
        Toast.makeText(getActivity(), getActivity().getResources().getString(id), Toast.LENGTH_SHORT).show();
    }

    public void initTitle(View v) {
        // Not called from onCreateView; a subclass must call it with its root view, and 0 skips
        // it.
        if (getTitleLayoutId() > 0) {
            try {
                baseTitleView = v.findViewById(getTitleLayoutId());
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
            } catch (Exception e) {
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns false, so touch events pass on to other handlers.
        return false;
    }

    /**
     * 初始化布局id
     */
    @LayoutRes
    public int getLayoutId() {
        return 0;
    }

    public int getLoadingViewId() {
        return 0;
    }

    public int getTitleLayoutId() {
        return 0;
    }

    /**
     * 初始化
     */
    public void init() {

    }

    public void refresh() {

    }

    public void refreshView() {

    }

    /**
     * 获取Fragment View的根布局
     */
    public View getOutView() {
        // Default root is null unless a subclass overrides this.
        return null;
    }

    public void leftClick() {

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
     * 跳转页面
     *
     * @param needFinish 是否结束当前页面
     */
    public void turnToActivity(Class<?> cls, boolean needFinish) {
        Intent goIntent = new Intent(getActivity(), cls);
        startActivity(goIntent);
        // Finishing needs an attached activity, since getActivity is null otherwise.
        if (needFinish) {
            getActivity().finish();
        }
    }

    /**
     * 跳转页面
     *
     * @param bundle     传值
     * @param needFinish 是否结束当前页面
     */
    public void turnToActivity(Class<?> cls, Bundle bundle,
                               boolean needFinish) {
        Intent goIntent = new Intent(getActivity(), cls);
        // The whole bundle travels as one extra named "bundle", so the receiver reads it with
        // getBundleExtra("bundle").
        goIntent.putExtra("bundle", bundle);
        startActivity(goIntent);
        if (needFinish) {
            getActivity().finish();
        }
    }
}
