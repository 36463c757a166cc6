package com.norridex.duke.duke_common.ui.act.base;

import android.content.Context;

/**
 * What a screen offers its helpers: progress dialogs, toasts and the loading view's states.
 */
public interface LoadingActivityView {

    void showProgressDialog();

    void showProgressDialog(String text);

    void dismissProgressDialog();

    void showToast(String message);

    /**
     * Takes a string resource id instead of the text itself.
     */
    void showToast(int id);

    /**
     * 显示加载中
     */
    void startLoading();

    /**
     * 加载完成，显示内容
     */
    void stopLoading();

    /**
     * 加载失败
     */
    void loadFailed(String message);

    void showEmptyView(String text);

    /**
     * The same empty state without a caller's text.
     */
    void showEmptyView();

    Context getContext();
}
