/*
 * Shows a paged list of news related to the title passed in the launching intent under "titleStr",
 * and opens a tapped item's detail page in a web view. Pull-to-refresh and load-more both end in
 * requestNews and share one callback. The callback reads the shared pageNo to choose between
 * replacing the list (page 1) and appending to it. It then uses the response's paging info to
 * decide whether more pages can load. So pageNo must be set before each request starts.
 */
package com.norridex.duke.duke_common.ui.act.publicOpinion;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norridex.android.common.model.template.ListDataResult;
import com.norridex.android.common.model.template.PagingBean;
import com.norridex.android.common.ui.view.NoScrollRecyclerView;
import com.norridex.duke.duke_common.R;
import com.norridex.duke.duke_common.adapter.HotOpinionAdapter;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.api.PublicOpinionApi;
import com.norridex.duke.duke_common.model.publicOpinion.BaseHot;
import com.norridex.duke.duke_common.model.publicOpinion.HostpotEntity;
import com.norridex.duke.rmtmain.ui.WebViewActivity;
import com.norridex.duke.duke_common.ui.act.base.BaseActivity;
import com.norridex.duke.duke_common.ui.view.FilterPopupWindow;
import com.norridex.duke.duke_common.ui.view.LoadMoreFooterFactory;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.evnoto.util.AppTool;
import com.evnoto.util.ObjTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 相似新闻
 */
public class RelatedNewsActivity extends BaseActivity {

    /**
     * Header label; initData sets it to fixed text rather than to the title that is queried.
     */
    TextView titleView;
    NoScrollRecyclerView hotMenuView;  //热点菜单
    RecyclerView newsListView;  //新闻列表
    PtrClassicFrameLayout refreshLayout;//下拉刷新


    FilterPopupWindow footerView;

    /**
     * One-based page of the request in flight: onRefreshBegin sets it to 1 and loadMore increments
     * it before requesting, e.g. 1 → 2 → 3 as the user scrolls, then back to 1 on refresh.
     */
    int pageNo;
    HotOpinionAdapter hotAdapter;
    HashMap<String, String> params;

    /**
     * Query passed to getRelatedNewsList; it is null if the intent lacks "titleStr".
     */
    String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.duke_opinion_act_related_news);
        // Read before initData, because initData ends with autoRefresh, which issues the first
        // request with this value.
        title = getIntent().getStringExtra("titleStr");
        initViews();
        initData();
    }

    @Override
    public int getLoadingViewId() {
        // Supplies the view that startLoading and stopLoading show and hide on this screen.
        return R.id.loading_view;
    }


    private void initViews() {
        titleView = findViewById(R.id.title_center);
        hotMenuView = findViewById(R.id.menu_hot);
        newsListView = findViewById(R.id.listview);
        refreshLayout = findViewById(R.id.pullview);

        findViewById(R.id.left_layout).setOnClickListener(this);
        findViewById(R.id.ll_title).setOnClickListener(this);
    }

    private void initData() {

        titleView.setText("相似新闻");

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        newsListView.setLayoutManager(layoutManager);

        hotAdapter = new HotOpinionAdapter(mContext, "new_hot");
        RecyclerAdapterWithHF adapter = new RecyclerAdapterWithHF(hotAdapter);
        // Clicks come through the wrapping RecyclerAdapterWithHF adapter, but the position is used to index
        // hotAdapter directly, so any header added to the wrapper would shift items.
        adapter.setOnItemClickListener(new RecyclerAdapterWithHF.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder holder, int position) {
                openNewsDetail(position);
            }
        });
        newsListView.setAdapter(adapter);

        //底部
        LoadMoreFooterFactory footerFactory = new LoadMoreFooterFactory();
        // Footer shown while the next page is loading.
        refreshLayout.setFooterView(footerFactory);

        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh after the last page re-enables load-more so the fresh first page can
                // be paged again.
                if (!refreshLayout.isLoadMoreEnable()) {
                    refreshLayout.setLoadMoreEnable(true);
                }
                // Reset before requestNews, because the callback reads pageNo to pick replace
                // versus append.
                pageNo = 1;
                // Jumps to the top so the replaced first page is shown from its first item.
                newsListView.scrollToPosition(0);
                requestNews();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Incremented before the request, so a response with pageNo 2 or more is appended.
                pageNo++;
                requestNews();
            }
        });

        //请求数据
        startLoading();
        // Triggers onRefreshBegin, which sets pageNo to 1 and issues the first request.
        refreshLayout.autoRefresh();
    }

    /**
     * 打开新闻详情
     */
    private void openNewsDetail(int position) {
        // Returns early when the adapter has no item at this position.
        BaseHot data = hotAdapter.getItem(position);
        if (!ObjTool.isNotNull(data)) {
            return;
        }
        Intent intent = new Intent(mContext, WebViewActivity.class);
        // The cast holds for items this screen loads, since every list comes from
        // ListDataResult<HostpotEntity>.
        String url = PublicOpinionApi.getInstance().getHotNewsDetailUrl((HostpotEntity) data);
        url+="&similar_news=1";
        if (ObjTool.isNotNull(url)) {
            intent.putExtra("url", url);
            intent.putExtra("title", "新闻详情");
            startActivity(intent);
        }
    }


    private void requestNews() {
        // Both refresh and load-more results arrive in requestCallback.
        PublicOpinionApi.getInstance().getRelatedNewsList(title, pageNo, requestCallback);
    }

    /**
     * 展示热点新闻列表数据
     */
    private void showNews(List<BaseHot> list) {
        // On a null list the adapter keeps the items it already shows.
        if (ObjTool.isNotNull(list)) {
            hotAdapter.setDatas(list);
        }
    }

    /**
     * 追加数据
     */
    private void appendNews(List<BaseHot> list) {
        if (ObjTool.isNotNull(list)) {
            hotAdapter.appendDatas(list);
        }
    }

    /**
     * Shared by refresh and load-more; page 1 responses replace the list and later pages append.
     */
    private JsonCallback<ListDataResult<HostpotEntity>> requestCallback = new JsonCallback<ListDataResult<HostpotEntity>>() {
        @Override
        public void onResponse(ListDataResult<HostpotEntity> response, int id) {
            handleResult(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // Only the first page showed the full-screen loading view, so only it is hidden here.
            if (pageNo == 1) {
                stopLoading();
            }
            if (refreshLayout != null) {
                refreshLayout.refreshComplete();
                // Passing true keeps load-more available after a failure, so scrolling again
                // retries.
                refreshLayout.loadMoreComplete(true);
            }
        }

        public void handleResult(ListDataResult<HostpotEntity> response, int id) {
            if (pageNo == 1) {
                stopLoading();
            }
            // Without the refresh layout there is nothing to complete, so the list is left
            // untouched.
            if (refreshLayout == null) {
                return;
            }
            refreshLayout.refreshComplete();
            if (ObjTool.isNotNull(response)) {
                // A code of 0 means success; any other code shows the server message as a toast
                // and leaves the list and load-more state unchanged.
                if (response.getCode() == 0) {
                    if (ObjTool.isNotNull(response.getData())) {
                        // Copied into a List<BaseHot> because a List<HostpotEntity> is not
                        // assignable to List<BaseHot> under Java generics.
                        List<BaseHot> result = new ArrayList<>();
                        result.addAll(response.getData());
                        if (pageNo > 1) {
                            appendNews(result);
                        } else {
                            showNews(result);
                        }
                    }
                    // Runs even when data is null, so a success with no data and no paging ends
                    // load-more.
                    updateLoadMore(response.getPaging());
                } else {
                    AppTool.tsMsg(mContext, response.getMessage());
                }
            }
        }
    };


    @Override
    public void onClick(View v) {
        // The back area closes the screen.
        if (v.getId() == R.id.left_layout) {
            finish();
        }
    }


    /**
     * 控制加载
     */
    private void updateLoadMore(PagingBean pagingBean) {
        // More pages load only when paging exists and reports a next page; missing paging counts
        // as the last page.
        if (ObjTool.isNotNull(pagingBean) && pagingBean.isHasNextPage()) {
            refreshLayout.loadMoreComplete(true);
        } else {
            refreshLayout.loadMoreComplete(false);
        }
    }

    @Override
    public int getTitleLayoutId() {
        // Returns 0; this screen finds and fills its title views itself in initViews and initData.
        return 0;
    }


}
