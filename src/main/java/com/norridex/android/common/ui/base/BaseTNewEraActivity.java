/*
 * Abstract activity base that ties together annotation-driven setup, a composed view tree and
 * event-bus subscriptions. onCreate runs injectFields first (title, layout id, @Events keys,
 * annotated fields and extras through QuickInject), then initData, then builds and sets the
 * content view, then initView. Subclasses can therefore use injected fields in initData, but views
 * only from setupViews or initView onward. createContentView stacks an optional title view above a
 * RelativeLayout that holds the data-bound layout with a loading view laid over it. Keys
 * registered with EventBus are released in onDestroy through unregisterAll.
 */
package com.norridex.android.common.ui.base;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.bumptech.glide.f_2;
import com.norridex.android.common.R;
import com.norridex.android.common.notify.handler.EventBus;
import com.norridex.android.common.notify.handler.MessageHandler;
import com.norridex.android.common.util.Callback;
import com.norridex.android.common.util.CommonUtils;
import com.norridex.android.common.quickinject.QuickInject;
import com.norridex.android.common.ui.view.BaseLoadingView;
import com.norridex.android.common.ui.view.BaseTitleView;
import com.norridex.android.common.ui.view.WhiteTitleView;
import com.evnoto.util.ObjTool;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * E is the data-binding class inflated from the resolved layout id.
 */
public abstract class BaseTNewEraActivity<E extends ViewDataBinding> extends AppCompatActivity implements View.OnClickListener, MessageHandler, Callback {
    public Context context = this;
    public E binding;
    public String title;
    public boolean enabled = false;
    protected BaseTitleView titleView;
    protected LinearLayout rootLayout;
    protected RelativeLayout contentLayout, bindingContainer;
    protected BaseLoadingView loadingView;
    protected List<String> subscribedKeys;
    /**
     * If a flag is true when createContentView runs, the matching view is still created and wired
     * but is not added to the layout.
     */
    protected boolean loadingAttached, titleAttached;
    int layoutId;
    boolean hasSubscriptions;

    /**
     * Order matters: injectFields runs before initData so extras and created fields are ready
     * there, and setContentView runs before initView so the views exist there.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectFields();
        initData(savedInstanceState);
        setContentView(createContentView());
        initView(savedInstanceState);
    }

    @Override public void onComplete() {

    }

    public int getBackgroundColorRes() {
        return R.color.base_ffffff;
    }

    protected View createContentView() {
        //最外层的整体布局
        rootLayout = new LinearLayout(this);

        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setBackgroundResource(getBackgroundColorRes());
        rootLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        //内容与加载视图的容器
        contentLayout = new RelativeLayout(this);
        contentLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        bindingContainer = new RelativeLayout(this);
        bindingContainer.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        // An overriding getLayoutId() takes priority; the @LayoutId value is used only when it
        // returns -1. Example: no override and @LayoutId(R.layout.x) gives R.layout.x. One of the
        // two must supply a real layout.
        int layoutRes = (getLayoutId() == -1) ? layoutId : getLayoutId();
        //绑定内容的布局id
        binding = DataBindingUtil.inflate(getLayoutInflater(), layoutRes, bindingContainer, false);

        //初始化TitleView
        titleView = createTitleView();
        // createTitleView may return null, and then no title bar is added.
        if (titleView != null) {
            titleView.setTitleActionMonitor(new BaseTitleView.TitleActionListener() {
                @Override public void onLeftAction() {
                    onTitleLeftAction();
                }

                @Override public void onRightAction() {
                    onTitleRightAction();
                }

                // The extra title action runs the subclass hook and then scrolls getScrollView()
                // back to the top.
                @Override public void onExtraAction() {
                    onTitleRightExtraAction();
                    scrollToTop();
                }
            });
            // The title is added first, so it sits above the content in the vertical rootLayout.
            if (!titleAttached) {
                LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                rootLayout.addView(titleView, ll);
            }
        }

        // bindingContainer is added before the loading view, so the loading view draws on top of
        // the content in the RelativeLayout.
        contentLayout.addView(bindingContainer);
        if (binding != null) {
            // The layout was inflated with attachToParent false, so its root must be added here;
            // bindingContainer only supplied the layout params.
            bindingContainer.addView(binding.getRoot());
        }

        loadingView = createLoadingView();
        if (loadingView != null) {
            if (!loadingAttached) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                contentLayout.addView(loadingView, layoutParams);
            }
            // The loading view starts hidden; the loading methods below switch it on and off.
            loadingView.setVisibility(View.GONE);
            loadingView.setOnClickReloadListener(new BaseLoadingView.OnReloadClickListener() {
                @Override public void onClickReload() {
                    onReloadClick();
                }
            });
        }

        // setupViews runs once binding, titleView and loadingView are assigned, but before
        // setContentView attaches the tree to the window.
        rootLayout.addView(contentLayout);
        setupViews();
        return rootLayout;
    }

    /**
     * Does nothing unless a subclass overrides getScrollView.
     */
    void scrollToTop() {
        if (getScrollView() != null) {
            getScrollView().scrollTo(0, 0);
        }
    }

    public void onEmptyClick(View view) {
        onRetry();
    }

    /**
     * This and the other title setters use titleView directly, so createTitleView must have
     * returned a view.
     */
    public void setTitleRes(int backRes) {
        titleView.setLeftImg(backRes);
    }

    public void setCloseIcon() {
        setTitleRes(R.drawable.btn_close);
    }

    public void setTitleLeftTextColor(int color) {
        titleView.setLeftTextColor(color);
    }

    public void setTitleRightImage(int res) {
        titleView.setRightImg(res);
    }

    public void setTitleText(String title) {
        titleView.setTitle(title);
    }

    /**
     * Falls back to an empty string when title is null.
     */
    public void setDefaultTitle() {
        titleView.setTitle(CommonUtils.emptyIfNull(title));
    }

    public void setTitleRightText(String text) {
        titleView.setRightText(text);
    }

    public void setTitleRightTextColor(int colorId) {
        titleView.setRightTextColor(colorId);
    }

    public void setTitleRightVisibility(int visibility) {
        titleView.setRightVisibility(visibility);
    }

    public void setTitleRightTextRes(int textId) {
        titleView.setRightText(getResources().getString(textId));
    }

    public void setTitleRightBackground(int res) {
        titleView.setRightBackgroundResource(res);
    }

    public void setTitleRightMargins(int left, int top, int right, int bottom) {
        titleView.setRightMargins(left, top, right, bottom);
    }

    public void setTitleRightPadding(int left, int top, int right, int bottom) {
        titleView.setRightPadding(left, top, right, bottom);
    }

    public String getTitleRightText() {
        return titleView.getRightText();
    }

    public void setTitleLeftText(String text) {
        titleView.setLeftText(text);
    }

    public void setTitleLeftTextRes(int resid) {
        titleView.setLeftText(getResources().getString(resid));
    }

    /**
     * The default left title action acts like the back button.
     */
    public void onTitleLeftAction() {
        onBackPressed();
    }

    public void onTitleRightAction() {
    }

    public void onTitleRightExtraAction() {
    }

    /**
     * The loading and empty-state helpers need createLoadingView to have returned a non-null view.
     */
    public void showLoading() {
        loadingView.showLoading();
    }

    public void hideLoading() {
        loadingView.hideLoading();
    }

    public void showEmptyView() {
        loadingView.showEmpty();
    }

    public void showLoadingMessage(String loadingMr) {
        loadingView.showLoadingText(loadingMr);
    }

    /**
     * Reload clicks and empty-view clicks both end in onRetry.
     */
    public void onReloadClick() {
        onRetry();
    }

    public void onRetry() {

    }

    @Override public void onClick(View v) {

    }

    /**
     * Each call starts a new thread that sleeps for delay milliseconds and then posts task to the
     * UI thread; if that thread is interrupted, the task never runs.
     */
    public void runDelayed(final long delay, final Runnable task) {
        new Thread(new Runnable() {
            @Override public void run() {
                try {
                    Thread.sleep(delay);
                    runOnUiThread(task);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public void initData(Bundle savedInstanceState) {

    }

    public void initView(Bundle savedInstanceState) {

    }

    public abstract void initListeners();

    public ScrollView getScrollView() {
        return null;
    }

    public BaseTitleView createTitleView() {
        return new WhiteTitleView(this);
    }

    /**
     * Registers this activity for key and records the key so onDestroy unregisters it; adding a
     * key twice adds it to the list twice.
     */
    @Deprecated
    public void subscribeEvent(String key) {
        hasSubscriptions = true;
        if (!ObjTool.isNotNull(subscribedKeys)) {
            subscribedKeys = new ArrayList<>();
        }
        subscribedKeys.add(key);
        EventBus.INSTANCE.register(key, this);
    }

    /**
     * The key stays in subscribedKeys.
     */
    public void unsubscribeEvent(String key) {
        EventBus.INSTANCE.unregister(key);
    }

    public void postEvent(String key, Object object) {
        EventBus.INSTANCE.post(key, object);
    }

    public void registerEventListener(String key, MessageHandler.Message2 message2) {
        EventBus.INSTANCE.send(key, message2);
    }

    /**
     * Passes every bus message to onEventHook and always returns false.
     */
    @Override public boolean handleMessage(MessageHandler.Message2 message2) {
        onEventHook(message2);
        return false;
    }

    public void onEventHook(MessageHandler.Message2 message) {

    }

    public abstract void onEventMessage(String message);

    public abstract void onEventError(String errorMessage);

    /**
     * 初始化注解对象
     */
    void injectFields() {
        // Runs from onCreate before any view exists, so it must not touch views.
        title = QuickInject.getPageTitle(this);
        layoutId = QuickInject.getLayoutId(this);
        String[] keys = QuickInject.getEventNames(this);
        if (ObjTool.isNotNull(keys)) {
            // The @Events keys replace any earlier list, and each key is registered below.
            subscribedKeys = new ArrayList<>(Arrays.asList(keys));
        }
        if (ObjTool.isNotNull(subscribedKeys)) {
            for (String key : subscribedKeys) {
                EventBus.INSTANCE.register(key, this);
            }
        }
        // Only fields declared on the concrete subclass are scanned. Each annotated field goes
        // through all three helpers, and each helper checks for its own annotation, so a field
        // marked both DeferredCreate and AutoCreate is built twice and keeps the AutoCreate
        // instance.
        Field[] field = this.getClass().getDeclaredFields();
        if (ObjTool.isNotNull(field)) {
            for (int j = 0; j < field.length; j++) {
                if (ObjTool.isNotNull(field[j].getAnnotations())) {
                    QuickInject.deferCreateField(this, field[j]);
                    QuickInject.autoCreateField(this, field[j]);
                    QuickInject.injectExtra(this, field[j]);
                }
            }
        }
    }

    /**
     * Unchecked cast of the raw Bundle value; a wrong X fails where the caller uses it.
     */
    @SuppressWarnings("unchecked")
    public <X> X getExtra(String key) {
        return (X) getBundleExtra(key);
    }

    /**
     * 获取参数
     *
     * @param key
     * @param type 目前支持类型为:String.Integer.int.Float.float.Double.double.Long.long.Serializable
     */
    public Object getExtraValue(String key, Class<?> type) {
        // Numeric types default to -1 when the key is missing; types not listed, or a null Intent,
        // give null.
        Object result = null;
        Intent i;
        i = getIntent();
        if (ObjTool.isNotNull(i)) {
            if (type == String.class) {
                return i.getStringExtra(key);
            } else if (type == Integer.class || type == int.class) {
                return i.getIntExtra(key, -1);
            } else if (type == Float.class || type == float.class) {
                return i.getFloatExtra(key, -1);
            } else if (type == Double.class || type == double.class) {
                return i.getDoubleExtra(key, -1);
            } else if (type == Long.class || type == long.class) {
                return i.getLongExtra(key, -1);
            } else if (type == Serializable.class) {
                return i.getSerializableExtra(key);
            }
        }
        return result;
    }

    /**
     * 获取参数
     *
     * @param key 参数KEY
     */
    Object getBundleExtra(String key) {
        Object result = null;
        Intent i;
        i = getIntent();
        if (ObjTool.isNotNull(i)) {
            Bundle bundle = i.getExtras();
            if (ObjTool.isNotNull(bundle)) {
                result = bundle.get(key);
            }
        }
        return result;
    }

    /**
     * @param close  是否关闭当前Activity
     */
    public void startActivityWithExtras(Class<?> cls, Bundle bundle, boolean close) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        startActivity(intent);
        if (close) {
            finish();
        }
        // Called after startActivity and finish: no enter animation, and activity_translate_out as
        // the exit animation.
        overridePendingTransition(0, R.anim.activity_translate_out);
    }

    /**
     * 创建LoadingView
     */
    public abstract BaseLoadingView createLoadingView();

    @Override protected void onResume() {
        super.onResume();
    }

    @Override protected void onPause() {
        super.onPause();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Runs only if subscribedKeys was ever set, through @Events or subscribeEvent.
        if (ObjTool.isNotNull(subscribedKeys)) {
            EventBus.INSTANCE.unregisterAll(this);
        }
        // Any exception thrown by the next call is caught, so it cannot interrupt onDestroy.
        try {
            f_2.c(getApplicationContext()).b();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override public void finish() {
        super.finish();
    }

    protected void hideKeyboard() {
        // peekDecorView returns null before the window's decor exists; in that case nothing is
        // done.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override protected void onStop() {
        super.onStop();
    }

    /**
     * Switches the loading view's empty state, using {@link #getEmptyText()} when {@code show} is true.
     */
    public void showEmptyState(boolean show) {
        if (show) {
            loadingView.showNoDataText(getEmptyText());
        } else {
            loadingView.showNoData();
        }
    }

    public BaseTitleView getTitleView() {
        return titleView;
    }

    /**
     * 布局id，返回 -1 时使用 LayoutId 注解的值
     */
    public int getLayoutId() {
        return -1;
    }

    /**
     * 设置布局内容
     */
    public void setupViews() {

    }

    public abstract void setupData();

    /**
     * Text shown by showEmptyState(true); override it to change the message.
     */
    public String getEmptyText() {
        return "暂无数据";
    }
}
