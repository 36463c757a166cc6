/*
 * Gives custom views the same loading, failed and empty states as BaseImmersiveActivity. The
 * subclass supplies the loading view through getLoadingView, and initBaseView takes it once. Every
 * state method checks for a loading view, so calls made before initBaseView do nothing.
 */
package com.dorrolor.manager.bean;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.norridex.android.common.ui.view.BaseLoadingView;
import com.evnoto.util.ObjTool;

/**
 * View that shows its loading, failed and empty states on the loading view the subclass returns
 * from getLoadingView; initBaseView takes it once the subclass has bound its views.
 */
public abstract class BaseView extends FrameLayout {

    private BaseLoadingView baseLoadingView;

    public BaseView(@NonNull Context context) {
        super(context);
    }

    public BaseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Called once from initBaseView; a null result turns the state methods into no-ops.
     */
    public abstract BaseLoadingView getLoadingView();

    /**
     * Call this only after the subclass has inflated and bound its views, or getLoadingView may
     * still return null.
     */
    protected void initBaseView() {
        baseLoadingView = getLoadingView();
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
}
