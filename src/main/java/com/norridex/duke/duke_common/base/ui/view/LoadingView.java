/*
 * A loading overlay that switches between a running animation, a failure or error message, and an
 * empty-data image with a message, and hides itself when done. Each show method makes the view
 * visible and sets the reloadEnabled flag. Tapping the message text calls the inherited
 * reloadListener only while that flag is true, which holds in the failure, error and no-data
 * states but not while loading. hide stops the animation that showLoading started.
 */
package com.norridex.duke.duke_common.base.ui.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norridex.android.common.ui.view.BaseLoadingView;
import com.norridex.duke.duke_common.R;
import com.evnoto.util.LogUtils;
import com.evnoto.util.ObjTool;

public class LoadingView extends BaseLoadingView {
    public static final int MODE_DEFAULT = 0;

    public static final int MODE_ALT = 1;

    private View rootView;
    private LinearLayout contentLayout;
    private ImageView loadingImage;
    private ImageView emptyImage;
    private TextView messageText;
    private boolean reloadEnabled = false;//为true时点击文字会触发重新加载

    /**
     * Kept after showLoading so that hide can stop it. It stays null until the first showLoading.
     */
    protected AnimationDrawable loadingAnimation;

    private Context context;

    public LoadingView(Context context) {
        super(context);
        this.context = context;
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Inflates the loading layout with this view as parent and looks up the child views the state
     * methods switch between.
     */
    @Override
    public void initView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.duke_commen_view_loading,this);

        loadingImage = (ImageView) rootView.findViewById(R.id.image);   //正在加载的动画
        contentLayout = rootView.findViewById(R.id.ll_content);
        messageText = (TextView) rootView.findViewById(R.id.text);  //文字图标
        emptyImage = (ImageView) rootView.findViewById(R.id.img_empty);     //空界面图标

        messageText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击重新加载，只在加载失败或无数据时触发
                if (reloadEnabled && reloadListener != null) {
                    reloadListener.onClickReload();
                }
            }
        });
    }
    public void setLlContentMargin(int margin){
        ViewGroup.MarginLayoutParams marginLayoutParams  =(ViewGroup.MarginLayoutParams) contentLayout.getLayoutParams();
        marginLayoutParams.topMargin = margin;
    }
    @Override
    public void showLoading() {
        //显示加载中
        setVisibility(View.VISIBLE);
        reloadEnabled = false;
        loadingImage.setVisibility(View.VISIBLE);
        // The image's drawable must be an AnimationDrawable or this cast throws. It is read afresh
        // on each call before starting.
        loadingAnimation = (AnimationDrawable)loadingImage.getDrawable();
        emptyImage.setVisibility(View.GONE);
        messageText.setVisibility(View.GONE);

        loadingAnimation.start();
    }

    @Override
    public void showLoadFailed() {
        //显示加载失败
        setVisibility(View.VISIBLE);
        reloadEnabled = true;
        loadingImage.setVisibility(View.GONE);
        emptyImage.setVisibility(View.GONE);
        messageText.setVisibility(View.VISIBLE);
        messageText.setText(context.getString(R.string.loaded_fail));
    }

    /**
     * Same layout as showLoadFailed, but shows the caller's text instead of the loaded_fail
     * string.
     */
    @Override
    public void showErrorMessage(String msg) {
        //显示加载失败
        setVisibility(View.VISIBLE);
        reloadEnabled = true;
        loadingImage.setVisibility(View.GONE);
        emptyImage.setVisibility(View.GONE);
        messageText.setVisibility(View.VISIBLE);
        messageText.setText(msg);
    }

    /**
     * Uses the given message when ObjTool.isNotNull accepts it, and otherwise falls back to the
     * nodata string resource. The empty image is shown alongside.
     */
    @Override
    public void showNoData(String noDataMsg) {
        //显示没有内容
        setVisibility(View.VISIBLE);
        reloadEnabled = true;
        loadingImage.setVisibility(View.GONE);
        emptyImage.setVisibility(View.VISIBLE);
        messageText.setVisibility(View.VISIBLE);

        if (ObjTool.isNotNull(noDataMsg)) {
            messageText.setText(noDataMsg);
        } else {
            messageText.setText(context.getString(R.string.nodata));
        }
    }

    @Override
    public void showEmptyText(String noDataMsg) {

    }

    @Override
    public void showEmpty() {

    }

    /**
     * The null check covers a hide before any showLoading, when no animation has been fetched yet.
     */
    @Override
    public void hide() {
        //不显示
        setVisibility(GONE);
        LogUtils.e("GONE");

        if (loadingAnimation != null)
            loadingAnimation.stop();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
