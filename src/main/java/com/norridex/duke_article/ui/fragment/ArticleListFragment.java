/*
 * Shows a paged list of articles that the user can narrow by status or by a filter popup, refresh,
 * page through, open and delete. initViews places a header above the list, wraps the article
 * adapter for click handling, and wires pull-to-refresh and load-more; then reloadList fetches
 * page 1 and the status list. pageIndex, statusFilter and filterParams are shared by every caller
 * of loadArticles. A successful page response advances pageIndex only while more pages remain, so
 * load-more asks for the next page. Event-bus messages trigger reloads or redraws, subscriptions
 * are cleared with the view and disposed on detach, and each list load posts a refresh-complete
 * event.
 */
package com.norridex.duke_article.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norridex.duke.duke_common.api.ArticleApi;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.base.config.AppConstants;
import com.norridex.duke.duke_common.base.helper.RxBus;
import com.norridex.duke.duke_common.base.helper.ScreenUtils;
import com.norridex.duke.duke_common.setting.DisplaySettings;
import com.norridex.duke.duke_common.model.MenuData;
import com.norridex.duke.duke_common.model.article.AticleBean;
import com.norridex.duke.duke_common.model.article.AticleStatuBean;
import com.norridex.duke.duke_common.model.article.AticleStatusEntity;
import com.norridex.duke.duke_common.model.template.ListResultPaging;
import com.norridex.duke.duke_common.model.template.Paging;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.norridex.duke.duke_common.ui.fragment.BaseFragment;
import com.norridex.duke.duke_common.ui.view.FilterPopupWindow;
import com.norridex.duke.duke_common.ui.view.LoadMoreFooterFactory;
import com.norridex.duke_article.R;
import com.norridex.duke_article.adapter.ArticleAdapter2;
import com.norridex.duke_article.adapter.StatusSpinnerAdapter;
import com.norridex.duke_article.ui.act.ArticleDetailActivity;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.evnoto.util.AppTool;
import com.evnoto.util.ObjTool;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import okhttp3.Call;

/**
 * Registers the fragment under this route string so it can be created by path lookup.
 */
@Route(path = "/duke_article/ArticleListFragment")
public class ArticleListFragment extends BaseFragment implements View.OnClickListener {

    /**
     * 顶部筛选和空数据视图
     */
    RelativeLayout topFilterLayout, emptyLayout;

    /**
     * Sent with every list request; replaced by the status string chosen in the status popup, and
     * kept as "-1" until a choice is made.
     */
    protected String statusFilter = "-1";
    /**
     * One-based page number for the next list request. Every full reload resets it to 1, and only
     * a successful response with more pages left increments it.
     */
    private int pageIndex;
    private StatusSpinnerAdapter statusAdapter;
    private ArticleAdapter2 articleAdapter;
    /**
     * Filled by loadArticleStatus on a successful response; while it is still null,
     * showStatusPopup refuses to open.
     */
    private AticleStatusEntity articleStatus;
    /**
     * Created lazily by addDisposable and holds both event-bus subscriptions.
     */
    private CompositeDisposable disposables;

    @BindView(R.id.listview)
    RecyclerView listview;
    @BindView(R.id.pullview)
    PtrClassicFrameLayout pullview;
    @BindView(R.id.ll_parent)
    LinearLayout ll_parent;
    LinearLayout titleLayout;
    ImageView filterIcon, arrowImage;
    ImageView closeIcon;
    TextView titleView;
    MenuData menuData;                 //菜单数据

    /**
     * Null until the filter popup is confirmed; passed unchanged to every list request.
     */
    HashMap<String, String> filterParams;         //筛选参数

    private ListView statusListView;   //状态筛选框
    private PopupWindow statusPopup;
    FilterPopupWindow filterPopup;
    private boolean showName = false;  //所选状态是否显示名称
    private boolean firstResume = true;

    /**
     * Read from the "canRefresh" argument in initViews, defaulting to true when absent; false
     * blocks the pull gesture but keeps programmatic refresh.
     */
    private boolean canRefresh = true;//是否可下拉刷新
    /**
     * 头部视图
     */
    View headerView;

    /**
     * Always attaches a Bundle, so getArguments in initViews is non-null; menuData is stored only
     * when non-null, so it reads back as null otherwise.
     */
    public static ArticleListFragment newInstance(MenuData menuData) {
        Bundle bundle = new Bundle();
        if (menuData != null) {
            bundle.putSerializable("menuData", menuData);
        }
        ArticleListFragment frg = new ArticleListFragment();
        frg.setArguments(bundle);

        return frg;
    }

    @Override
    public int getLayoutId() {
        return R.layout.duke_article_home_view;
    }

    @Override
    public int getTitleLayoutId() {
        return 0;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.loading_view;
    }

    @Override
    public void onClickReload() {
        // autoRefresh fires the handler's onRefreshBegin, which resets to page 1 and loads;
        // startLoading shows the loading view until a response or error calls stopLoading.
        startLoading();
        pullview.autoRefresh(true);
    }

    @Override
    public View getOutView() {
        return topFilterLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initViews needs listview, pullview and ll_parent and starts the first load. The two
        // subscriptions below share one DisplaySettings stream and tell events apart by the string
        // returned from getFontSize.
        initViews();

        // 刷新列表
        addDisposable(
                RxBus.getInstance()
                        .toObservable(DisplaySettings.class)
                        .filter(displaySettings -> isRefreshEvent(displaySettings))
                        .subscribe(displaySettings -> onRefreshEvent(displaySettings))
        );

        // 改变字号
        addDisposable(
                RxBus.getInstance()
                        .toObservable(DisplaySettings.class)
                        .filter(displaySettings -> isFontSizeEvent(displaySettings))
                        .subscribe(displaySettings -> onFontSizeEvent(displaySettings))
        );

    }

    /**
     * Once dispose has run in onDetach, anything added to the composite is disposed at once by
     * RxJava, so late subscriptions cannot leak.
     */
    protected void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }

        disposables.add(disposable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (disposables != null) {
            // clear disposes the current subscriptions but leaves the composite reusable, so a
            // recreated view can subscribe again; dispose in onDetach is final.
            disposables.clear();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        if (disposables != null) {
            disposables.dispose();
        }
    }

    private boolean isRefreshEvent(DisplaySettings displaySettings) throws Exception {
        // Exact match only. The "PlatformFragment_refresh_complete" event that this fragment posts
        // after each load fails this test, so it never triggers another reload.
        if ("PlatformFragment_refresh".equals(displaySettings.getFontSize())) {
            return true;
        }

        return false;
    }

    private void onRefreshEvent(DisplaySettings displaySettings) throws Exception {
        // Reloads page 1 only; unlike reloadList, it neither scrolls to the top, reloads statuses
        // nor re-enables load-more.
        pageIndex = 1;
        loadArticles();
    }

    private boolean isFontSizeEvent(DisplaySettings displaySettings) throws Exception {
        if ("FONTSIZE".equals(displaySettings.getFontSize())) {
            return true;
        }

        return false;
    }

    private void onFontSizeEvent(DisplaySettings displaySettings) throws Exception {
        // Rebinds the existing rows so they pick up the new font size, without refetching.
        if (articleAdapter != null) {
            articleAdapter.notifyDataSetChanged();
        }
    }

    private void initViews() {
        // Relies on the Bundle set by newInstance; the menu data may be null.
        menuData = (MenuData) getArguments().getSerializable("menuData");
        canRefresh = getArguments().getBoolean("canRefresh", true);
        // Inflated without a parent and then inserted at index 0 of ll_parent, so the filter bar
        // and empty view sit above the pull view rather than inside the list.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.duke_article_home_header, null, false);
        topFilterLayout = headerView.findViewById(R.id.rl_top_filter);
        emptyLayout = headerView.findViewById(R.id.rl_empty_article);
        titleLayout = headerView.findViewById(R.id.title_layout);
        filterIcon = headerView.findViewById(R.id.iv_fliter);
        titleView = headerView.findViewById(R.id.title);
        arrowImage = headerView.findViewById(R.id.img_arrows);
        closeIcon = headerView.findViewById(R.id.iv_close);
        titleLayout.setOnClickListener(this);
        filterIcon.setOnClickListener(this);

        listview.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is kept across view recreation, so loaded rows survive until the next page-1
        // response clears them.
        if (articleAdapter == null) {
            articleAdapter = new ArticleAdapter2(getContext(), 0);
        }

        // Click callbacks come from this wrapper, so their positions are wrapper positions.
        RecyclerAdapterWithHF wrapper = new RecyclerAdapterWithHF(articleAdapter);
        ll_parent.addView(headerView, 0);
        listview.setAdapter(wrapper);

        //item点击查看详情
        wrapper.setOnItemClickListener(new RecyclerAdapterWithHF.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder holder, int position) {
                // The clicked position is used directly as the adapter index to find the article
                // id for the detail screen.
                AticleBean bean = articleAdapter.getItem(position);
                Intent intent = new Intent(getContext(), ArticleDetailActivity.class);
                intent.putExtra("id", bean.getArticle_id());
                mContext.startActivity(intent);
            }
        });

        //item长按删除
        wrapper.setOnItemLongClickListener(new RecyclerAdapterWithHF.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder holder, int position) {
                // The position is shifted down by the value a() returns, but only when that value
                // is positive and smaller than the position; e.g. a() of 1 and position 3 reads
                // item 2.
                if (wrapper.a() > 0 && position > wrapper.a()) {
                    position = position - wrapper.a();
                }

                AticleBean item = articleAdapter.getItem(position);

                // Deletion is offered only when the article's status object exists and its delete
                // flag equals 1; a missing status counts as not deletable.
                if (item.getArticle_status_new() != null && item.getArticle_status_new().getDelete() == 1) {
                    confirmDelete(item);
                } else {
                    AppTool.tsMsg(mContext, "该稿件不能删除");
                }

            }
        });

        //上拉加载
        pullview.setFooterView(new LoadMoreFooterFactory());
        // pageIndex is not touched here; it was already advanced when the previous page arrived.
        pullview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // The load uses pageIndex as already advanced by the last successful response.
                loadArticles();
            }
        });

        //刷新
        if (canRefresh) {
            // After a reset to page 1, load-more is re-enabled, because reaching the last page
            // turned it off.
            pullview.setPtrHandler(new PtrDefaultHandler() {
                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    pageIndex = 1;
                    loadArticles();
                    if (!pullview.isLoadMoreEnable()) {
                        pullview.setLoadMoreEnable(true);
                    }
                }
            });
        } else {
            //不能刷新
            pullview.setPtrHandler(new PtrDefaultHandler() {
                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    // Returning false blocks the pull gesture; autoRefresh still reloads below.
                    return false;
                }

                // Reached only through autoRefresh (e.g. onClickReload), since the pull gesture is
                // blocked.
                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    pageIndex = 1;
                    loadArticles();
                }
            });
        }

        // The loading view stays until a list response or error calls stopLoading.
        startLoading();
        reloadList();

        closeIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each id is checked separately; any other clicked view, such as closeIcon, matches
        // neither branch.
        int id = v.getId();

        if (id == R.id.title_layout) {   //弹出状态筛选框
            showStatusPopup();
        }

        if (id == R.id.iv_fliter) {   //弹出筛选框
            showFilterPopup();
        }
    }

    @Override
    public void refresh() {
        super.refresh();
        // Performs a full reload from page 1 after the base class refresh.
        reloadList();
    }

    /**
     * Full reset: page 1, scroll to the top, fresh list and status requests, and load-more
     * re-enabled.
     */
    private void reloadList() {
        pageIndex = 1;
        listview.scrollToPosition(0);    //自动滚动到顶部
        loadArticles();
        loadArticleStatus();
        if (!pullview.isLoadMoreEnable()) {
            pullview.setLoadMoreEnable(true);
        }
    }


    /**
     * 加载稿件列表
     */
    public void loadArticles() {
        // pageIndex, statusFilter and filterParams are read at call time; handleArticles later
        // compares against pageIndex as it is when the response arrives.
        ArticleApi.getInstance().getArticleList(filterParams, statusFilter, pageIndex, new JsonCallback<ListResultPaging<AticleBean>>() {
            @Override
            public void onResponse(ListResultPaging<AticleBean> response, int id) {
                handleArticles(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();

                // The view fields are set to null on unbind, so a response arriving after the view
                // is gone stops here.
                if (pullview == null) {
                    return;
                }

                pullview.refreshComplete();
                // Ends the pull animation, marks load-more as failed, and posts a completion event
                // whose flag is false, unlike the success path.
                pullview.setLoadMoreFail();
                stopLoading();

                //刷新结束
                RxBus.getInstance().post(
                        new DisplaySettings("PlatformFragment_refresh_complete",
                                false, null, false));
            }

            // Always ends the refresh animation, loading view and completion event before checking
            // the payload, so the UI never stays busy even on a null response.
            public void handleArticles(ListResultPaging<AticleBean> response, int id) {
                dismissProgressDialog();

                if (pullview == null) {
                    return;
                }

                pullview.refreshComplete();
                stopLoading();

                //刷新结束
                RxBus.getInstance().post(
                        new DisplaySettings("PlatformFragment_refresh_complete", true, null, false));

                if (response == null) {
                    return;
                }

                // A page-1 response replaces the rows; later pages append, and the old rows are
                // removed only when a response actually arrives.
                if (pageIndex == 1) {
                    articleAdapter.clearDatas();
                }

                // Result 1 means success; any other value shows the server message and marks
                // load-more as failed.
                if (response.getResult() == 1) {
                    // With result 1 but null data, nothing visible changes and pageIndex and
                    // load-more stay as they were.
                    if (response.getData() != null) {
                        if (ObjTool.isNotNull(response.getData())) {
                            articleAdapter.appendDatas(response.getData());
                        }
                        if (articleAdapter.getItemCount() > 0) {
                            stopLoading();
                        } else {
                            stopLoading();
                        }

                        // The empty view depends on the total row count, so an empty page 3 after
                        // two full pages still hides it.
                        if (articleAdapter.getItemCount() == 0) {
                            emptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            emptyLayout.setVisibility(View.GONE);
                        }

                        Paging paging = response.getPaging();
                        // pageIndex advances only here, when more pages remain. A null paging
                        // or the last page turns
                        // load-more off. For example, pageIndex 1 with totalPages 3 becomes 2, and
                        // load-more stays on.
                        if (ObjTool.isNotNull(paging) && pageIndex < paging.getTotalPages()) {
                            pageIndex++;
                            pullview.loadMoreComplete(true);
                        } else {
                            pullview.loadMoreComplete(false);
                        }
                    }
                } else {
                    // On failure pageIndex is not advanced, so the next load-more asks for the
                    // same page again.
                    AppTool.tsMsg(mContext, response.getMessage());
                    pullview.setLoadMoreFail();
                }
            }
        });
    }

    /**
     * @Description 获取状态
     */
    private void loadArticleStatus() {

        // The result feeds the status popup; the trailing empty string is passed as given.
        ArticleApi.getInstance().getUserCount(new JsonCallback<SingleResult<AticleStatusEntity>>() {
            @Override
            public void onResponse(SingleResult<AticleStatusEntity> response, int id) {
                handleStatuses(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();

                if (pullview == null) {
                    return;
                }

                // Ends the pull animation here too, since this request can finish after the list
                // request.
                pullview.refreshComplete();
            }

            public void handleStatuses(SingleResult<AticleStatusEntity> response, int id) {
                dismissProgressDialog();

                if (pullview == null) {
                    return;
                }

                pullview.refreshComplete();
                // A null response shows a generic data error; any result other than 1 keeps the
                // previous articleStatus.
                if (response == null) {
                    AppTool.tsMsg(mContext, mContext.getString(R.string.tip_error_data));
                    return;
                }

                if (response.getResult() == 1) {
                    articleStatus = response.getData();
                }
            }
        }, "");
    }

    public void showFilterPopup() {
        // The popup is built once and reused; confirming replaces filterParams wholesale and
        // reloads from page 1.
        if (filterPopup == null) {
            filterPopup = new FilterPopupWindow("article", getActivity(),
                    new FilterPopupWindow.OnFilterConfirmListener() {
                        @Override
                        public void confirm(HashMap filterParams) {
                            ArticleListFragment.this.filterParams = filterParams;
                            reloadList();
                        }
                    });

            // Width is 90% of the screen, truncated; e.g. 1080 px gives 972 px.
            int width = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.9);
            filterPopup.setWidth(width);
            filterPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // A background drawable is needed for PopupWindow to honour outside touches on older
            // platform versions.
            filterPopup.setBackgroundDrawable(new BitmapDrawable());
            filterPopup.setOutsideTouchable(true);

            filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Restores the full window opacity that was dimmed when the popup was shown.
                    setWindowAlpha(1f);
                }
            });

            filterPopup.anchorView = titleLayout;
        }

        // The offsets are the title's screen position, with y negated. E.g. a title at y = 300 px
        // moves the drop-down up by 300 px from just below the title.
        final int[] location = new int[2];
        titleLayout.getLocationOnScreen(location);//获取 view 在整个屏幕中的位置
        final int xoff = location[0];
        final int yoff = location[1];
        filterPopup.showAsDropDown(titleLayout, xoff, -yoff);
        // The window is dimmed after showing; the dismiss listener undoes this.
        setWindowAlpha(0.5f);
    }

    public void showStatusPopup() {
        // Statuses load alongside the list, so an early tap before they arrive only shows this
        // toast.
        if (articleStatus == null) {
            AppTool.tsMsg(mContext, "未获取到稿件状态列表");
            return;
        }

        if (statusAdapter == null) {
            statusAdapter = new StatusSpinnerAdapter(getContext());
        }

        // The latest status list is pushed to the adapter each time the popup opens.
        statusAdapter.setStatuses(articleStatus.getList());

        // Built lazily. A selection sets it to null, so the next open builds a fresh popup and
        // list view.
        if (statusPopup == null) {
            statusPopup = new PopupWindow();
            View popupView = LayoutInflater.from(
                    getContext()).inflate(R.layout.duke_article_pop_rmt_mypinner_dropdown, null);
            statusListView = (ListView) popupView.findViewById(R.id.listView);
            // Half the screen width, integer division; e.g. 1080 px gives 540 px.
            int width = ScreenUtils.getScreenWidth(getContext()) / 2;
            statusPopup.setWidth(width);
            statusPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            statusPopup.setBackgroundDrawable(new BitmapDrawable());
            statusPopup.setOutsideTouchable(true);
            // Focusable so that the back key and outside taps dismiss it.
            statusPopup.setFocusable(true);
            statusPopup.setContentView(popupView);

            statusPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // 360 degrees is the same as 0, undoing the 180-degree turn made while the
                    // popup is open.
                    arrowImage.setRotation(360);
                    setWindowAlpha(1f);
                }
            });
        }

        statusPopup.showAsDropDown(titleLayout, 0, 0);
        setWindowAlpha(0.5f);

        // The adapter and item listener are set on every open, after the popup is shown.
        statusListView.setAdapter(statusAdapter);
        arrowImage.setRotation(180);

        statusListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // A selection sets the title, statusFilter and showName from the chosen status,
                // then dismisses the popup, which restores the window alpha and the arrow.
                AticleStatuBean aticleStatuBean = statusAdapter.getStatus2(position);
                titleView.setText(aticleStatuBean.getName() + "");
                statusFilter = aticleStatuBean.getStatus();
                showName = aticleStatuBean.getShow_name() > 0;
                statusPopup.dismiss();
                statusPopup = null;

                // The chosen index is kept in the adapter, which outlives the popup, before the
                // list reloads with the new status.
                statusAdapter.setSelectedIndex(position);
                reloadList();
            }
        });
    }

    /**
     * Changes the alpha of the whole activity window; 0.5 is used while a popup is open and 1
     * restores it.
     */
    public void setWindowAlpha(float alpha) {
        final WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = alpha;
        getActivity().getWindow().setAttributes(params);
    }



    /**
     * 确认删除稿件
     *
     * @param article
     */
    private void confirmDelete(final AticleBean article) {
        // Asks for confirmation; only the positive button sends the delete request.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("确定要删除该稿件吗？");
        builder.setTitle("温馨提示");
        //设置图标
        builder.setIcon(android.R.drawable.ic_dialog_info);

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                showProgressDialog("删除稿件中..");
                // On success, the server message is shown and the list reloads from page 1; on
                // failure only the message is shown; a null response just hides the progress
                // dialog.
                ArticleApi.getInstance().deleteArticle(article.getArticle_id(), new JsonCallback<SingleResult<String>>() {
                    @Override
                    public void onResponse(SingleResult<String> response, int id) {
                        handleDelete(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        AppTool.tsMsg(mContext, mContext.getString(R.string.tip_network_exception));
                    }

                    public void handleDelete(SingleResult<String> response, int id) {
                        dismissProgressDialog();
                        if (response == null) {
                            return;
                        }
                        if (response.getResult() == 1) {
                            AppTool.tsMsg(mContext, response.getMessage());
                            reloadList();
                        } else {
                            AppTool.tsMsg(mContext, response.getMessage());
                        }
                    }
                });
                dialog.dismiss();
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The global flag is cleared here, so the reload below runs once each time another part of
        // the app sets it.
        if (AppConstants.SHOW_TOAST_ENABLED) {
            if (firstResume) {
                firstResume = false;
            }

            AppConstants.SHOW_TOAST_ENABLED = false;
            // Posted on pullview so that the reload runs on the UI thread after 100 ms, once the
            // resume has finished.
            pullview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    reloadList();
                }
            }, 100);
        }
    }
}
