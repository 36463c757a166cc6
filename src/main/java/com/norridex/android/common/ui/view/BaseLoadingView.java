package com.norridex.android.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Base of the loading overlays: the subclass inflates its own views in initView and shows the
 * loading, failed, error-message and no-data states; taps that should reload go to the listener
 * set with setOnClickReloadListener.
 */
public abstract class BaseLoadingView extends FrameLayout {

    /**
     * This is null until setOnClickReloadListener is called, so it must be checked before
     * onClickReload is called.
     */
    protected OnReloadClickListener reloadListener;

    public BaseLoadingView(Context context) {
        // initView runs inside the super constructor, before the subclass's field initializers. A
        // subclass field with an initializer would overwrite what initView assigned.
        super(context);
        initView(context);
    }

    public BaseLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BaseLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 初始化布局，构造时调用
     */
    public abstract void initView(Context context);

    /**
     * 显示加载中
     */
    public abstract void showLoading();

    /**
     * 显示加载失败
     */
    public abstract void showLoadFailed();

    /**
     * 显示错误信息
     */
    public abstract void showErrorMessage(String msg);

    /**
     * 显示没有内容
     */
    public abstract void showNoData(String noDataMsg);

    public abstract void showEmptyText(String noDataMsg);

    public abstract void showEmpty();

    /**
     * 不显示
     */
    public abstract void hide();

    /**
     * This passes null, so showNoData(String) must handle a null message.
     */
    public void showNoData() {
        showNoData(null);
    }

    public void showNoDataText(String noDataMsg) {
        showNoData(noDataMsg);
    }

    /**
     * The text is not shown: the loading state has no text view.
     */
    public void showLoadingText(String loadingMsg) {
        showLoading();
    }

    /**
     * These aliases map other names onto the abstract states and add no behaviour.
     */
    public void show() {
        showLoading();
    }

    /**
     * Loading, empty and content all end in hide, so any of them hides whichever state is showing.
     */
    public void hideLoading() {
        hide();
    }

    public void hideEmpty() {
        hide();
    }

    /**
     * 加载成功，显示内容
     */
    public void showContent() {
        hide();
    }

    public void showError() {
        showLoadFailed();
    }

    public void showError(String msg) {
        showErrorMessage(msg);
    }

    public void showMessage(String msg) {
        showErrorMessage(msg);
    }

    public void setOnClickReloadListener(OnReloadClickListener listener) {
        this.reloadListener = listener;
    }

    /**
     * 点击重新加载
     */
    public interface OnReloadClickListener {
        void onClickReload();
    }
}
