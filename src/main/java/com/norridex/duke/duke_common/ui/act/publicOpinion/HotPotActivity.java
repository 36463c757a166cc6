/*
 * Shows a paged, pull-to-refresh list of public-opinion or news items for one menu type at a time,
 * with a grid of sibling menus and a filter popup. onCreate reads the parent MenuData and the
 * starting type from the intent. setupViews then wires the menu grid, the list adapter and the
 * refresh handlers, and triggers the first refresh. Every refresh or load-more goes through
 * loadData, which picks the API call and the matching callback from the current type; each
 * callback feeds setListData and updateLoadMore. The shared fields type, page and filterParams
 * decide what the next request asks for, and the adapter's menu type is used to drop responses for
 * a type the user has already left.
 */
package com.norridex.duke.duke_common.ui.act.publicOpinion;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norridex.android.common.base.BaseAdapter2;
import com.norridex.android.common.model.template.ListDataResult;
import com.norridex.android.common.model.template.PagingBean;
import com.norridex.android.common.ui.view.NoScrollRecyclerView;
import com.norridex.duke.duke_common.R;
import com.norridex.duke.duke_common.adapter.HotOpinionAdapter;
import com.norridex.duke.duke_common.adapter.MenuAdapter;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.api.PublicOpinionApi;
import com.norridex.duke.duke_common.base.ApiConfig;
import com.norridex.duke.duke_common.base.helper.ScreenUtils;
import com.norridex.duke.duke_common.model.MenuData;
import com.norridex.duke.duke_common.model.publicOpinion.BaseHot;
import com.norridex.duke.duke_common.model.publicOpinion.HostpotEntity;
import com.norridex.duke.duke_common.model.publicOpinion.PublicOpinionEntity;
import com.norridex.duke.rmtmain.ui.WebViewActivity;
import com.norridex.duke.duke_common.ui.act.base.BaseActivity;
import com.norridex.duke.duke_common.ui.view.FilterPopupWindow;
import com.norridex.duke.duke_common.ui.view.LoadMoreFooterFactory;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.evnoto.util.AppTool;
import com.evnoto.util.ObjTool;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class HotPotActivity extends BaseActivity {
    /**
     * Menu type keys. The same strings arrive in the "model" intent extra and in
     * MenuData.getMenuType(), and they drive the switches in loadData, openItemDetail and
     * getFilterType.
     */
    public static final String TYPE_NEW_HOT = "new_hot";//新闻热点
    public static final String TYPE_TODAY_OPINION = "today_opinion";//今日舆情
    public static final String TYPE_BREAK_NEW = "break_new"; // 突发新闻
    public static final String TYPE_HOT_PUSH = "hot_push";//热点推送
    public static final String TYPE_MEDIA_REPORT = "media_report";//媒体报道
    public static final String TYPE_KEYWORD_TREND = "keyword_trend";//关键词报道趋势
    public static final String TYPE_OPINION_SEARCH = "opinion_search";//舆情搜索
    /**
     * Current menu type. It starts from the intent extra and is replaced when another menu in the
     * grid is tapped. It must not be null when loadData, openItemDetail or getFilterType run,
     * because a switch on a null String throws NullPointerException.
     */
    String type;
    LinearLayout filterLayout;
    TextView filterView;
    ImageView arrowView;
    TextView titleView;
    NoScrollRecyclerView menuRecycler;
    RecyclerView listRecycler;
    PtrClassicFrameLayout refreshLayout;

    /**
     * Parent menu taken from the intent; only its children are read, to fill the menu grid.
     */
    MenuData menuData = null;
    /**
     * Page number starting at 1. Each refresh sets it to 1 and each load-more increments it;
     * setListData uses it to choose between replacing and appending rows.
     */
    int page;
    HotOpinionAdapter listAdapter;
    FilterPopupWindow filterPopup;
    /**
     * Null means no filter. The popup's confirm sets it, a menu type change clears it, and every
     * list request in loadData passes it along.
     */
    HashMap<String, String> filterParams;//过滤参数
    /**
     * Callback for the today-opinion list. All seven callbacks share one shape: handleResult hides
     * the loading view, then ignores the response unless its typeCallback tag, written by
     * loadData, equals the adapter's current menu type. A code of 0 means success and fills the
     * list and paging state; any other code shows the server message as a toast.
     */
    private JsonCallback<ListDataResult<PublicOpinionEntity>> todayOpinionCallback = new JsonCallback<ListDataResult<PublicOpinionEntity>>() {
        @Override
        public void onResponse(ListDataResult<PublicOpinionEntity> response, int id) {
            handleResult(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // When the layout is absent, all UI updates are skipped.
            if(refreshLayout == null){
                return;
            }
            finishLoading();
            // Both the refresh and the load-more spinners are ended. Passing true keeps load-more
            // possible, so the user can try again after the retry prompt.
            refreshLayout.refreshComplete();
            refreshLayout.loadMoreComplete(true);
            loadFailed("网络出错，点击重试");
        }

        public void handleResult(ListDataResult<PublicOpinionEntity> response, int id) {
            finishLoading();
            // Example: the user opens today_opinion, then taps media_report before the reply
            // arrives. The adapter now reports media_report while this tag is still today_opinion,
            // so the stale page is dropped instead of overwriting the new list. finishLoading
            // above still runs in that case.
            if (refreshLayout == null || typeCallback == null || !listAdapter.getMenuType().equalsIgnoreCase(typeCallback)) {
                return;
            }
            refreshLayout.refreshComplete();
            if (ObjTool.isNotNull(response)) {
                if (response.getCode() == 0) {
                    // setListData reads page to decide whether these rows replace the list or
                    // extend it.
                    setListData(response.getData());
                    updateLoadMore(response.getPagination());
                } else {
                    AppTool.tsMsg(mContext, response.getMessage());
                }
            }
        }
    };
    /**
     * Same flow for the opinion search list, tagged opinion_search by loadData.
     */
    private JsonCallback<ListDataResult<PublicOpinionEntity>> opinionSearchCallback = new JsonCallback<ListDataResult<PublicOpinionEntity>>() {
        @Override
        public void onResponse(ListDataResult<PublicOpinionEntity> response, int id) {
            handleResult(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            if(refreshLayout == null){
                return;
            }
            finishLoading();
            refreshLayout.refreshComplete();
            refreshLayout.loadMoreComplete(true);
            loadFailed("网络出错，点击重试");
        }

        public void handleResult(ListDataResult<PublicOpinionEntity> response, int id) {
            finishLoading();
            if (refreshLayout == null || typeCallback == null || !listAdapter.getMenuType().equalsIgnoreCase(typeCallback)) {
                return;
            }
            refreshLayout.refreshComplete();
            if (ObjTool.isNotNull(response)) {
                if (response.getCode() == 0) {
                    setListData(response.getData());
                    updateLoadMore(response.getPagination());
                } else {
                    AppTool.tsMsg(mContext, response.getMessage());
                }
            }
        }
    };
    /**
     * Same flow for the news-hot list, whose rows are HostpotEntity. Its onError goes to the
     * layout without the null check used by the two opinion callbacks.
     */
    private JsonCallback<ListDataResult<HostpotEntity>> newHotCallback = new JsonCallback<ListDataResult<HostpotEntity>>() {
        @Override
        public void onResponse(ListDataResult<HostpotEntity> response, int id) {
            handleResult(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            finishLoading();
            refreshLayout.refreshComplete();
            refreshLayout.loadMoreComplete(true);
            loadFailed("网络出错，点击重试");
        }

        public void handleResult(ListDataResult<HostpotEntity> response, int id) {
            finishLoading();
            if (refreshLayout == null || typeCallback == null || !listAdapter.getMenuType().equalsIgnoreCase(typeCallback)) {
                return;
            }
            refreshLayout.refreshComplete();
            if (ObjTool.isNotNull(response)) {
                if (response.getCode() == 0) {
                    setListData(response.getData());
                    updateLoadMore(response.getPagination());
                } else {
                    AppTool.tsMsg(mContext, response.getMessage());
                }
            }
        }
    };
    /**
     * Same flow for media reports, tagged media_report.
     */
    private JsonCallback<ListDataResult<HostpotEntity>> mediaReportCallback = new JsonCallback<ListDataResult<HostpotEntity>>() {
        @Override
        public void onResponse(ListDataResult<HostpotEntity> response, int id) {
            handleResult(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            finishLoading();
            refreshLayout.refreshComplete();
            refreshLayout.loadMoreComplete(true);
            loadFailed("网络出错，点击重试");
        }

        public void handleResult(ListDataResult<HostpotEntity> response, int id) {
            finishLoading();
            if (refreshLayout == null || typeCallback == null || !listAdapter.getMenuType().equalsIgnoreCase(typeCallback)) {
                return;
            }
            refreshLayout.refreshComplete();
            if (ObjTool.isNotNull(response)) {
                if (response.getCode() == 0) {
                    setListData(response.getData());
                    updateLoadMore(response.getPagination());
                } else {
                    AppTool.tsMsg(mContext, response.getMessage());
                }
            }
        }
    };
    /**
     * Same flow for keyword trend rows, tagged keyword_trend.
     */
    private JsonCallback<ListDataResult<HostpotEntity>> keywordTrendCallback = new JsonCallback<ListDataResult<HostpotEntity>>() {
        @Override
        public void onResponse(ListDataResult<HostpotEntity> response, int id) {
            handleResult(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            finishLoading();
            refreshLayout.refreshComplete();
            refreshLayout.loadMoreComplete(true);
            loadFailed("网络出错，点击重试");
        }

        public void handleResult(ListDataResult<HostpotEntity> response, int id) {
            finishLoading();
            if (refreshLayout == null || typeCallback == null || !listAdapter.getMenuType().equalsIgnoreCase(typeCallback)) {
                return;
            }
            refreshLayout.refreshComplete();
            if (ObjTool.isNotNull(response)) {
                if (response.getCode() == 0) {
                    setListData(response.getData());
                    updateLoadMore(response.getPagination());
                } else {
                    AppTool.tsMsg(mContext, response.getMessage());
                }
            }
        }
    };
    /**
     * Same flow for breaking news, tagged break_new.
     */
    private JsonCallback<ListDataResult<HostpotEntity>> breakNewCallback = new JsonCallback<ListDataResult<HostpotEntity>>() {
        @Override
        public void onResponse(ListDataResult<HostpotEntity> response, int id) {
            handleResult(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            finishLoading();
            refreshLayout.refreshComplete();
            refreshLayout.loadMoreComplete(true);
            loadFailed("网络出错，点击重试");
        }

        public void handleResult(ListDataResult<HostpotEntity> response, int id) {
            finishLoading();
            if (refreshLayout == null || typeCallback == null || !listAdapter.getMenuType().equalsIgnoreCase(typeCallback)) {
                return;
            }
            refreshLayout.refreshComplete();
            if (ObjTool.isNotNull(response)) {
                if (response.getCode() == 0) {
                    setListData(response.getData());
                    updateLoadMore(response.getPagination());
                } else {
                    AppTool.tsMsg(mContext, response.getMessage());
                }
            }
        }
    };
    /**
     * Same flow for hot push rows, tagged hot_push.
     */
    private JsonCallback<ListDataResult<HostpotEntity>> hotPushCallback = new JsonCallback<ListDataResult<HostpotEntity>>() {
        @Override
        public void onResponse(ListDataResult<HostpotEntity> response, int id) {
            handleResult(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            finishLoading();
            refreshLayout.refreshComplete();
            refreshLayout.loadMoreComplete(true);
            loadFailed("网络出错，点击重试");
        }

        public void handleResult(ListDataResult<HostpotEntity> response, int id) {
            finishLoading();
            if (refreshLayout == null || typeCallback == null || !listAdapter.getMenuType().equalsIgnoreCase(typeCallback)) {
                return;
            }
            refreshLayout.refreshComplete();
            if (ObjTool.isNotNull(response)) {
                if (response.getCode() == 0) {
                    setListData(response.getData());
                    updateLoadMore(response.getPagination());
                } else {
                    AppTool.tsMsg(mContext, response.getMessage());
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set first so that findViewById in initViews resolves. Both extras
        // are read before setupViews because setupViews needs menuData and type.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.duke_opinion_act_hotpot);
        menuData = (MenuData) getIntent().getSerializableExtra("menuData");
        type = getIntent().getStringExtra("model");
        initViews();
        setupViews();
    }

    @Override
    public int getLoadingViewId() {
        return R.id.loading_view;
    }

    /**
     * Binds the views and routes clicks on the filter button, back area, title bar and close icon
     * to onClick. It must run before anything touches these fields.
     */
    private void initViews() {
        filterLayout = (LinearLayout) findViewById(R.id.ll_xuanti);
        filterView = (TextView) findViewById(R.id.tv_shaixuan);
        arrowView = (ImageView) findViewById(R.id.iv_jiantou);
        titleView = (TextView) findViewById(R.id.title_center);
        menuRecycler = (NoScrollRecyclerView) findViewById(R.id.menu_hot);
        listRecycler = (RecyclerView) findViewById(R.id.listview);
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.pullview);
        filterView.setOnClickListener(this);
        findViewById(R.id.left_layout).setOnClickListener(this);
        findViewById(R.id.ll_title).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    private void setupViews() {
        // Only these two types get a fixed title here. Other types keep the layout's title until a
        // menu tap sets one from the menu name.
        if (TYPE_TODAY_OPINION.equals(type)) {
            titleView.setText("今日舆情");
        } else if (TYPE_NEW_HOT.equals(type)) {
            titleView.setText("新闻热榜");
        }
        final List<MenuData> children = menuData.getChildren();
        if (ObjTool.isNotNull(children.size()) && children.size() > 0) {
            // The menu grid has three columns and is built only when the parent menu has children.
            GridLayoutManager manager = new GridLayoutManager(mContext, 3);
            menuRecycler.setLayoutManager(manager);
            MenuAdapter menuAdapter = new MenuAdapter(mContext);
            menuRecycler.setAdapter(menuAdapter);
            menuAdapter.setDatas(children);
            menuAdapter.setOnItemClickListener(new BaseAdapter2.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Any menu tap collapses the menu panel and resets the arrow.
                    filterLayout.setVisibility(View.GONE);
                    arrowView.setRotation(360);
                    if (ObjTool.isNotNull(children.get(position))) {
                        MenuData data = children.get(position);
                        // keyword_trend opens a web page instead of loading a list, so the type,
                        // the list and the filters stay as they were.
                        if (data.getMenuType().equals(TYPE_KEYWORD_TREND)) {
                            if (!ObjTool.isNotNull(data.getUrl())) {
                                AppTool.tsMsg(mContext, "无效的url");
                                return;
                            }
                            Intent intent = new Intent(HotPotActivity.this, WebViewActivity.class);
                            String url = data.getUrl();
                            // A URL without a query gets "?" and then the domain params; a URL
                            // that already contains "?" gets "&", so its existing query is kept.
                            intent.putExtra("url", data.getUrl().contains("?") ? url + "&" + ApiConfig.getDomainParams() : url + "?" + ApiConfig.getDomainParams());
                            intent.putExtra("title", data.getName());
                            startActivity(intent);
                            return;
                        }
                        // Tapping the menu already shown does nothing. Otherwise the order
                        // matters: the adapter's menu type changes before the refresh starts, so
                        // responses tagged with the old type are ignored. The filters are dropped
                        // because they belong to the old type.
                        if (!type.equals(data.getMenuType())) {
                            filterParams = null;
                            type = data.getMenuType();
                            listAdapter.setMenuType(type);
                            listAdapter.clearDatas();
                            titleView.setText(data.getName());
                            startLoading();
                            refreshLayout.autoRefresh();
                            // hot_push has no filter type, so the filter button is hidden. For
                            // other types an existing popup is retargeted; a popup not yet built
                            // reads getFilterType when it is first created.
                            if (getFilterType() == null) {
                                filterView.setVisibility(View.GONE);
                            } else {
                                if (filterView.getVisibility() == View.GONE) {
                                    filterView.setVisibility(View.VISIBLE);
                                }
                                if (ObjTool.isNotNull(filterPopup)) {
                                    filterPopup.setFilterType(getFilterType());
                                }
                            }
                        }
                    }
                }
            });
        }
        LinearLayoutManager manager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        listRecycler.setLayoutManager(manager);
        // The adapter receives the starting type, and the menu handler keeps it in step through
        // setMenuType.
        listAdapter = new HotOpinionAdapter(mContext, type);
        RecyclerAdapterWithHF wrapperAdapter = new RecyclerAdapterWithHF(listAdapter);
        // The click position is passed unchanged to openItemDetail, which looks the row up in
        // listAdapter.
        wrapperAdapter.setOnItemClickListener(new RecyclerAdapterWithHF.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder vh, int position) {
                openItemDetail(position);
            }
        });
        listRecycler.setAdapter(wrapperAdapter);
        refreshLayout.setFooterView(new LoadMoreFooterFactory());
        // Pull-to-refresh always restarts at page 1 and scrolls to the top. Load-more is switched
        // back on in case an earlier last page turned it off.
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (!refreshLayout.isLoadMoreEnable()) {
                    refreshLayout.setLoadMoreEnable(true);
                }
                page = 1;
                listRecycler.scrollToPosition(0);
                loadData();
            }
        });
        // Load-more increments page before loading. For example, after page 1 the next request
        // asks for page 2, and its rows are appended.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                page += 1;
                loadData();
            }
        });
        // autoRefresh starts the first load through onRefreshBegin, which is where page is set to
        // 1.
        startLoading();
        refreshLayout.autoRefresh();
    }

    @Override
    protected void requestData() {
        super.requestData();
        startLoading();
        loadData();
    }

    /**
     * The cast follows type: HostpotEntity for the news types and PublicOpinionEntity for the
     * opinion types. break_new uses its own URL builder. keyword_trend has no case, so webUrl
     * stays null and nothing opens; hot_push only shows a toast.
     */
    private void openItemDetail(int position) {
        BaseHot baseData = listAdapter.getItem(position);
        if (!ObjTool.isNotNull(baseData)) {
            return;
        }
        Intent intent = new Intent(mContext, WebViewActivity.class);
        String pageTitle = null;
        String webUrl = null;
        switch (type) {
            case TYPE_BREAK_NEW:
                webUrl = PublicOpinionApi.getInstance().getHotNewsDetailUrlByEsId((HostpotEntity) baseData);
                pageTitle = "新闻详情";
                break;
            case TYPE_NEW_HOT:
            case TYPE_MEDIA_REPORT:
                webUrl = PublicOpinionApi.getInstance().getHotNewsDetailUrl((HostpotEntity) baseData);
                pageTitle = "新闻详情";
                break;
            case TYPE_TODAY_OPINION:
            case TYPE_OPINION_SEARCH:
                webUrl = PublicOpinionApi.getInstance().getPublicOpinionDetailUrl((PublicOpinionEntity) baseData);
                pageTitle = "舆情详情";
                break;
            case TYPE_HOT_PUSH:
                AppTool.tlMsg(mContext, "暂无此功能");
                return;
        }
        // If no URL comes back, the tap has no effect.
        if (ObjTool.isNotNull(webUrl)) {
            intent.putExtra("url", webUrl);
            intent.putExtra("title", pageTitle);
            startActivity(intent);
        }
    }

    /**
     * Issues the request with the shared filterParams and page, then sets the callback's tag to
     * the type it serves; handleResult checks that tag.
     */
    private void loadData() {
        switch (type) {
            case TYPE_TODAY_OPINION:
                PublicOpinionApi.getInstance().getPublicOpinionList(filterParams, page, todayOpinionCallback);
                todayOpinionCallback.typeCallback = TYPE_TODAY_OPINION;
                break;
            case TYPE_OPINION_SEARCH:
                PublicOpinionApi.getInstance().searchPublicOpinion(filterParams, page, opinionSearchCallback);
                opinionSearchCallback.typeCallback = TYPE_OPINION_SEARCH;
                break;
            case TYPE_NEW_HOT:
                PublicOpinionApi.getInstance().getHotNewsNetizenList(filterParams, page, newHotCallback);
                newHotCallback.typeCallback = TYPE_NEW_HOT;
                break;
            case TYPE_MEDIA_REPORT:
                PublicOpinionApi.getInstance().getHotNewsMediaList(filterParams, page, mediaReportCallback);
                mediaReportCallback.typeCallback = TYPE_MEDIA_REPORT;
                break;
            case TYPE_KEYWORD_TREND:
                PublicOpinionApi.getInstance().getKeywordNewsList(filterParams, page, keywordTrendCallback);
                keywordTrendCallback.typeCallback = TYPE_KEYWORD_TREND;
                break;
            case TYPE_BREAK_NEW:
                PublicOpinionApi.getInstance().getBreakingNewsList(filterParams, page, breakNewCallback);
                breakNewCallback.typeCallback = TYPE_BREAK_NEW;
                break;
            case TYPE_HOT_PUSH:
                PublicOpinionApi.getInstance().getAppPushNewsList(filterParams, page, hotPushCallback);
                hotPushCallback.typeCallback = TYPE_HOT_PUSH;
                break;
            // An unknown type ends the refresh, turns off load-more through updateLoadMore(null),
            // and empties the list.
            default:
                updateLoadMore((PagingBean) null);
                refreshLayout.refreshComplete();
                listAdapter.getDatas().clear();
                listAdapter.notifyDataSetChanged();
                break;
        }
    }

    private void finishLoading() {
        stopLoading();
    }

    /**
     * Page 1 replaces the rows and any later page appends. For example, page 3 adds to the rows
     * from pages 1 and 2.
     */
    private void setListData(List list) {
        if (page > 1) {
            appendListData(list);
        } else {
            replaceListData(list);
        }
    }

    /**
     * A missing first page shows the empty view and leaves whatever the adapter already held.
     */
    private void replaceListData(List<BaseHot> list) {
        if (ObjTool.isNotNull(list)) {
            listAdapter.setDatas(list);
        } else {
            showEmptyView();
        }
    }

    /**
     * A missing later page is ignored, so the rows already shown remain.
     */
    private void appendListData(List<BaseHot> list) {
        if (ObjTool.isNotNull(list)) {
            listAdapter.appendDatas(list);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.left_layout) {
            finish();
        } else if (viewId == R.id.ll_title) {
            if (filterLayout.getVisibility() == View.VISIBLE) {
                filterLayout.setVisibility(View.GONE);
                arrowView.setRotation(360);
            } else {
                filterLayout.setVisibility(View.VISIBLE);
                arrowView.setRotation(180);
            }
        } else if (viewId == R.id.iv_close) {
            filterLayout.setVisibility(View.GONE);
            arrowView.setRotation(360);
        } else if (viewId == R.id.tv_shaixuan) {
            showFilterPopup();
        }
    }

    @Override
    public int getTitleLayoutId() {
        return 0;
    }

    @Override
    public void onBackPressed() {
        if (filterLayout.getVisibility() == View.VISIBLE) {
            filterLayout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Passes whether the server reports a next page, and null paging counts as none. For example,
     * if hasNextPage is false on page 4, loading stops at page 4.
     */
    private void updateLoadMore(PagingBean pagingBean) {
        if (ObjTool.isNotNull(pagingBean) && pagingBean.isHasNextPage()) {
            refreshLayout.loadMoreComplete(true);
        } else {
            refreshLayout.loadMoreComplete(false);
        }
    }

    public void showFilterPopup() {
        // The popup is built once, with the filter type current at that moment; later type changes
        // reach it through setFilterType in the menu handler.
        if (filterPopup == null) {
            filterPopup = new FilterPopupWindow(getFilterType(), ((Activity) mContext), new FilterPopupWindow.OnFilterConfirmListener() {
                @Override
                public void confirm(HashMap maps) {
                    // Confirm stores the chosen params and refreshes from page 1, so the filtered
                    // list replaces the current one.
                    filterParams = maps;
                    stopLoading();
                    refreshLayout.autoRefresh();
                }
            });
            // The popup takes 90 percent of the screen width; for example, 1080 px gives 972.
            int width = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.90);
            filterPopup.setWidth(width);
            filterPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // A background drawable plus outside touch lets taps outside the popup dismiss it.
            // Dismissing restores full window alpha.
            filterPopup.setBackgroundDrawable(new BitmapDrawable());
            filterPopup.setOutsideTouchable(true);
            filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    FilterPopupWindow.setWindowAlpha((Activity) mContext, 1.0f);
                }
            });
        }
        filterPopup.anchorView = filterView;
        // The window is dimmed at once, and the popup is shown about 100 ms later below the filter
        // button. Its horizontal offset equals the button's screen x, and the dim is applied again
        // after showing.
        FilterPopupWindow.setWindowAlpha((Activity) mContext, 0.5f);
        filterView.postDelayed(new Runnable() {
            @Override
            public void run() {
                final int[] location = new int[2];
                filterView.getLocationOnScreen(location);
                final int x = location[0];
                final int y = location[1];
                filterPopup.showAsDropDown(filterView, x, 0);
                FilterPopupWindow.setWindowAlpha((Activity) mContext, 0.5f);
            }
        }, 100);
    }

    /**
     * Maps the menu type to the key the filter popup uses. hot_push maps to null, which hides the
     * filter button, and unknown types fall back to "sxrm_today".
     */
    private String getFilterType() {
        switch (type) {
            case TYPE_TODAY_OPINION:
                return "sxrm_today";
            case TYPE_OPINION_SEARCH:
                return "sxrm_search";
            case TYPE_NEW_HOT:
                return "hot_news_netizen_list";
            case TYPE_MEDIA_REPORT:
                return "hot_news_media_list";
            case TYPE_KEYWORD_TREND:
                return "keyword_analysis_news_list";
            case TYPE_BREAK_NEW:
                return "breaking_news_list";
            case TYPE_HOT_PUSH:
                return null;
            default:
                return "sxrm_today";
        }
    }
}
