/*
 * Builds each fragment's view inside a fixed frame: a vertical root holding an optional title bar
 * above a content area, where the data-bound body sits under an optional loading overlay.
 * onCreateView first runs initInject, which reads the page title, layout id and event names
 * through QuickInject and registers this fragment on EventBus. createRootView then inflates the
 * binding and wires title and reload clicks to overridable hooks. Messages arriving through
 * handleMessage are passed to onEvent, and onDestroy unregisters the fragment when event names
 * were recorded. The firstCreate and firstVisible flags make onFirstViewCreated and onFirstVisible
 * run once per instance, and subclasses must supply the loading view, title setup and failure
 * display.
 */
package com.norridex.android.common.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.norridex.android.common.R;
import com.norridex.android.common.quickinject.QuickInject;
import com.norridex.android.common.ui.view.BaseLoadingView;
import com.norridex.android.common.ui.view.BaseTitleView;
import com.norridex.android.common.ui.view.WhiteTitleView;
import com.norridex.android.common.util.Callback;
import com.norridex.android.common.util.CommonUtils;
import com.norridex.android.common.notify.handler.EventBus;
import com.norridex.android.common.notify.handler.MessageHandler;
import com.evnoto.util.ObjTool;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Fragment基类
 */
public abstract class BaseTNewEraFragment<E extends ViewDataBinding> extends Fragment implements MessageHandler {

    /**
     * 标题控件 (唯一的标题控件)
     */
    protected BaseTitleView titleView;

    /**
     * 是否隐藏标题栏
     */
    protected boolean titleHidden;

    /**
     * 是否隐藏loading
     */
    protected boolean loadingHidden;

    /**
     * 加载控件
     */
    protected BaseLoadingView loadingView;

    /**
     * Filled by initInject from QuickInject.getPageTitle; showPageTitle shows it after passing it
     * through CommonUtils.emptyIfNull.
     */
    public String titleKey;

    /**
     * layout
     */
    int layoutResId;

    /**
     * Activity的接口
     */
    protected Callback listener;

    /**
     * activity
     */
    protected Activity activity;


    /**
     * Vertical container returned as the fragment's view: the title bar first (when added), then
     * contentLayout.
     */
    protected LinearLayout rootLayout;

    /**
     * A RelativeLayout, so the loading view added after bodyLayout is drawn over the body instead
     * of beside it.
     */
    protected RelativeLayout contentLayout;

    /**
     * Parent of the inflated binding root; it also supplies the layout params used while
     * inflating.
     */
    protected LinearLayout bodyLayout;

    public abstract void onAttachContext(Context context);

    /**
     * The host activity must implement Callback, because onBackClick reports through listener; a
     * failed cast is rethrown as ClassCastException with a readable message.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = getActivity();
        try {
            this.listener = (Callback) activity;
        } catch (Exception e) {
            throw new ClassCastException(activity.toString()
                    + " must implement onBackListener and onPlayListenr");
        }
    }

    /**
     * activity is set here as well, so it is filled whichever attach overload the framework calls.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = getActivity();
    }

    /**
     * Cleared after the first onViewCreated and never set back, so onFirstViewCreated runs once
     * even if the view is rebuilt.
     */
    boolean firstCreate = true;
    /**
     * Cleared after the first visible hint, so onFirstVisible runs once while onVisible runs every
     * time.
     */
    boolean firstVisible = true;

    /**
     * 隐藏软键盘的方法
     */
    protected void hideSoftInput() {
        // peekDecorView gives null before the window's decor exists; in that case there is no
        // window token and nothing is hidden.
        View view = getActivity().getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 根布局背景   默认是返回了 白色
     */
    public int getBackgroundResId() {
        return R.color.base_ffffff;
    }


    /**
     * Needs initInject to have run first, because layoutResId is read here; onCreateView keeps
     * that order.
     */
    protected View createRootView(LayoutInflater inflater) {
        rootLayout = new LinearLayout(activity);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setBackgroundResource(getBackgroundResId());
        rootLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        contentLayout = new RelativeLayout(activity);
        contentLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        bodyLayout = new LinearLayout(activity);
        bodyLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        // A layout id from the getLayoutId override wins; only the default -1 falls back to the
        // injected layoutResId. Passing bodyLayout with attachToRoot false gives the root proper
        // params, while adding it stays under the control below.
        binding = DataBindingUtil.inflate(inflater, getLayoutId() == -1 ? layoutResId : getLayoutId(), bodyLayout, false);

        // The title listener is set even when titleHidden is true, so the title setters still
        // reach a view that is not shown.
        titleView = createTitleView();
        if (titleView != null) {
            titleView.setTitleActionMonitor(new BaseTitleView.TitleActionListener() {
                @Override
                public void onLeftClick() {
                    onBackClick();
                }

                @Override
                public void onRightClick() {
                    BaseTNewEraFragment.this.onRightClick();
                }

                @Override
                public void onTitleClick() {
                    onTitleAction();
                    // After the subclass hook, the title tap scrolls getScrollView back to the
                    // top.
                    resetScroll();
                }
            });
            /**
             * 不隐藏
             */
            if (!titleHidden) {
                // Added before contentLayout, so the bar sits above the content in the vertical
                // root.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                rootLayout.addView(titleView, params);
            }
        }

        // bodyLayout goes in before the loading view, so the loading view stacks on top of it.
        contentLayout.addView(bodyLayout);

        if (binding != null) {
            bodyLayout.addView(binding.getRoot());
        }

        // The loading view is created and wired even when loadingHidden is true; it only stays out
        // of the hierarchy.
        loadingView = createLoadingView();
        if (loadingView != null) {
            /**
             * 不隐藏
             */
            if (!loadingHidden) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                contentLayout.addView(loadingView, params);
            }
            // It starts GONE, which is why showLoading sets VISIBLE before calling show.
            loadingView.setVisibility(View.GONE);
            loadingView.setOnClickReloadListener(new BaseLoadingView.OnReloadClickListener() {
                @Override
                public void onClickReload() {
                    onReloadClicked();
                }
            });
        }

        // contentLayout is added last, so it fills the space below the title bar.
        rootLayout.addView(contentLayout);
        return rootLayout;
    }

    /**
     * 此方法子类可重写   若需标题头不同 则重写
     */
    public BaseTitleView createTitleView() {
        // Gives a WhiteTitleView only after attach has set activity; a null result means no title
        // bar and no title listener.
        if (ObjTool.isNotNull(activity)) {
            return new WhiteTitleView(getContext());
        }
        return null;
    }

    /**
     * 滚动到头部
     */
    void resetScroll() {
        // getScrollView is null by default, so a title tap scrolls nothing unless a subclass
        // returns its ScrollView.
        if (getScrollView() != null) {
            getScrollView().scrollTo(0, 0);
        }
    }

    /**
     * 刷新的抽象
     */
    public void onRefreshClick(View v) {
        onRefresh();
    }

    /**
     * 设置标题左边的icon
     */
    public void setLeftImg(int resId) {
        // This and the other title setters call titleView directly, so they require
        // createTitleView to have returned a view.
        titleView.setLeftImg(resId);
    }

    /**
     * 显示关闭的标识
     */
    public void showCloseIcon() {
        setLeftImg(R.drawable.btn_close);
    }

    /**
     * 设置标题右边的icon
     */
    public void setRightImg(int resId) {
        titleView.setRightImg(resId);
    }

    /**
     * 设置左边标题颜色
     */
    public void setLeftTextColor(int resId) {
        titleView.setLeftTextColor(resId);
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitle(String title) {
        titleView.setTitle(title);
    }

    public void showPageTitle() {
        titleView.setTitle(CommonUtils.emptyIfNull(titleKey));
    }

    public void setRightText(String title) {
        titleView.setRightText(title);
    }

    public void setRightTextColor(int resId) {
        titleView.setRightTextColor(resId);
    }

    public void setRightVisibility(int visibility) {
        titleView.setRightVisibility(visibility);
    }

    public void setRightTextRes(int stringId) {
        titleView.setRightText(getResources().getString(stringId));
    }

    public void setRightBackground(int drawable) {
        titleView.setRightBackgroundResource(drawable);
    }

    public void setRightMargins(int left, int top, int right, int bottom) {
        titleView.setRightMargins(left, top, right, bottom);
    }

    public void setRightPadding(int left, int top, int right, int bottom) {
        titleView.setRightPadding(left, top, right, bottom);
    }

    public String getRightText() {
        return titleView.getRightText();
    }

    public void setLeftText(String text) {
        titleView.setLeftText(text);
    }

    public void setLeftTextRes(int resId) {
        titleView.setLeftText(getResources().getString(resId));
    }

    /**
     * loading view 点击重试
     */
    public void onReloadClicked() {
        onRefresh();
    }

    /**
     * 滚动控件
     */
    public ScrollView getScrollView() {
        return null;
    }

    /**
     * loading view   展示 必须重写
     */
    public abstract BaseLoadingView createLoadingView();

    /**
     * 标题view   需要实现
     */
    public abstract void initTitle();


    /**
     * 不同的统计接口  根据自己需要实现  默认是空实现
     */
    public void onStatistics() {

    }


    /**
     * Set in createRootView from the resolved layout id and added to bodyLayout when not null.
     */
    public E binding; // 每一个Fragment都有一个与之绑定的binding

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Injection must come first: it sets layoutResId and registers events before the view is
        // built.
        initInject();
        final View view = createRootView(inflater);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before any work a subclass adds after calling super.onViewCreated.
        if (firstCreate) {
            onFirstViewCreated();
            firstCreate = false;
        }
    }

    public boolean isFirstCreate() {
        return firstCreate;
    }

    /**
     * 第一次创建view后调用
     */
    public void onFirstViewCreated() {
    }


    /**
     * 标题栏左侧点击的 回调
     */
    public void onBackClick() {
        // The left title button finishes through the host's Callback.onComplete; with no listener,
        // nothing happens.
        if (listener != null)
            listener.onComplete();
    }

    /**
     * 显示加载中
     */
    public void showLoading() {
        // Visibility is set explicitly because createRootView leaves the loading view GONE.
        loadingView.setVisibility(View.VISIBLE);
        loadingView.show();
    }

    /**
     * 隐藏loading
     */
    public void hideLoading() {
        loadingView.hide();
    }

    /**
     * 加载失败 显示错误信息 点击可重试
     */
    public abstract void showFailed(int resId);

    /**
     * 显示加载失败信息
     */
    public abstract void showFailedMessage(String msg);

    /**
     * 隐藏loading   且显示失败message 点击可重试
     */
    public void showError(String msg) {
        loadingView.showError(msg);
    }


    //回到标题栏点击的 回调
    public void onTitleAction() {
    }

    /**
     * 没数据时的提示信息
     */
    public String getEmptyText() {
        // The default message used by showEmptyState when the list is empty.
        return "暂无数据";
    }

    /**
     * 没数据时调用  子类可重写
     */
    public void showEmpty() {
        loadingView.showEmpty();
    }

    /**
     * 假如是空列表   就显示空的数据提示信息  否则隐藏
     * isEmptyData 当前是否空数据
     */
    public void showEmptyState(boolean isEmptyData) {
        // true shows getEmptyText on the loading view; false hides the empty state.
        if (isEmptyData) {
            loadingView.showEmptyText(getEmptyText());
        } else {
            loadingView.hideEmpty();
        }
    }

    /**
     * 延时后在主线程执行   此方法子类可重写
     */
    public void runDelayed(final long mills, final Runnable runnable) {
        // Each call starts a new thread that sleeps and then posts the runnable to the UI thread
        // through activity; for example, runDelayed(500, r) runs r on the main thread about 500 ms
        // later. If the thread is interrupted, the runnable is skipped.
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(mills);
                    activity.runOnUiThread(runnable);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }

    public int getLayoutId() {
        return -1;
    }

    /**
     * 注入标题、布局、事件和字段
     */
    void initInject() {
        // The injected title and layout id are stored before events and fields are processed.
        titleKey = QuickInject.getPageTitle(this);
        layoutResId = QuickInject.getLayoutId(this);

        String[] eventNames = QuickInject.getEventNames(this);
        if (ObjTool.isNotNull(eventNames)) {
            // Replaces the list with the injected names; registerEvent later appends to it.
            this.eventNames = Arrays.asList(eventNames);
        }
        if (ObjTool.isNotNull(this.eventNames)) {
            for (String event : this.eventNames) {
                EventBus.instance.register(event, this);
            }
        }
        // getDeclaredFields covers only the concrete subclass's own fields, not inherited ones;
        // each field that has annotations goes through both deferCreateField and autoCreateField.
        Field[] declaredFields = getClass().getDeclaredFields();
        if (ObjTool.isNotNull(declaredFields)) {
            for (int i = 0; i < declaredFields.length; i++) {
                Annotation[] annotations = declaredFields[i].getAnnotations();
                if (ObjTool.isNotNull(annotations)) {
                    QuickInject.deferCreateField(this, declaredFields[i]);
                    QuickInject.autoCreateField(this, declaredFields[i]);
                }
            }
        }
    }

    /**
     * Holds the injected names plus the ones added by registerEvent; when it is set, onDestroy
     * calls unregisterAll for this fragment.
     */
    List<String> eventNames;
    boolean eventRegistered;

    /**
     * 此方法子类可重写
     */
    @Override
    public boolean handleMessage(MessageHandler.Message msg) {
        // Returns false after passing the message to onEvent.
        onEvent(msg);
        return false;
    }

    /**
     * 此方法子类 看情况重写
     */
    public void onEvent(MessageHandler.Message msg) {

    }

    public void unregisterEvent(String event) {
        // Takes only the event name, not this fragment.
        EventBus.instance.unregister(event);
    }

    public void postEvent(String name, Object data) {
        EventBus.instance.post(name, data);
    }

    /**
     * 建议子类使用 handler 机制
     */
    public void sendMessage(String name, MessageHandler.Message msg) {
        EventBus.instance.send(name, msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleanup is tied to eventNames, which both initInject and registerEvent fill.
        if (ObjTool.isNotNull(this.eventNames)) {
            EventBus.instance.unregisterAll(this);
        }
    }

    public void registerEvent(String event) {
        eventRegistered = true;
        // The list is created on first use, so registerEvent works when injection found no names.
        if (!ObjTool.isNotNull(eventNames)) {
            eventNames = new ArrayList<>();
        }
        eventNames.add(event);
        EventBus.instance.register(event, this);
    }


    /**
     * 此方法 子类可重写
     */
    public void openActivity(Class<?> cls, boolean finish) {
        Intent intent = new Intent(getActivity(), cls);
        startActivity(intent);
        if (finish) {
            getActivity().finish();
        }
    }

    /**
     * 此方法 子类可重写
     */
    public void openActivityWithBundle(Class<?> cls, Bundle bundle, boolean finish) {
        Intent intent = new Intent(getActivity(), cls);
        // The bundle is nested under the extra key "bundle", not merged into the intent's extras.
        intent.putExtra("bundle", bundle);
        startActivity(intent);
        if (finish) {
            getActivity().finish();
        }
    }

    /**
     * 此方法  子类可重写
     */
    public void onRefresh() {

    }

    /**
     * 标题栏右侧点击的的回调  子类可重写
     */
    public void onRightClick() {
    }

    //获取frgament生命周期监听
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // true calls onVisible every time and onFirstVisible only once; false calls onInvisible.
        if (getUserVisibleHint()) {
            onVisible();
            if (firstVisible) {
                onFirstVisible();
                firstVisible = false;
            }
        } else {
            onInvisible();
        }
    }

    /**
     * 页面可见时调用
     */
    public void onVisible() {
    }

    /**
     * 页面不可见时调用
     */
    public void onInvisible() {
    }

    /**
     * 页面第一次可见时调用
     */
    public void onFirstVisible() {
    }

}
