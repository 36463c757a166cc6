/*
 * Shows a paged timeline of trace records for one article, with pull-to-refresh and load-more. The
 * intent's id and comeFrom are sent with every request. A comeFrom of "report" also picks the
 * title and adapter mode 1; any other value picks mode 0. Every onResume starts a refresh, which
 * resets page to 1, and each successful response advances page for the next load-more. Tapping a
 * record that has a snapshot opens its preview.
 */
package com.norridex.duke_article.ui.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.norridex.duke.duke_common.api.ArticleApi;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.model.article.ArticleTraceBean;
import com.norridex.duke.duke_common.model.template.ListResultPaging;
import com.norridex.duke.duke_common.ui.act.base.BaseActivity;
import com.norridex.duke.duke_common.ui.view.LoadingLayout;
import com.norridex.duke_article.R;
import com.norridex.duke_article.adapter.TimelineAdapter;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.evnoto.util.ObjTool;

import okhttp3.Call;

public class ShenGaoHistoryActivity extends BaseActivity {

    private String articleId;
    /**
     * Passed to getTraceList and compared with "report" to choose the title and the adapter mode.
     * A null value takes the non-report branch.
     */
    String comeFrom;

    /**
     * 下拉刷新上拉加载
     */
    private PtrClassicFrameLayout ptrLayout;

    /**
     * 加载提示view
     */
    private LoadingLayout loadingLayout;

    private TimelineAdapter adapter;

    /**
     * view引用
     */
    private RecyclerView recyclerView;

    /**
     * 分页计数
     */
    private int page;

    /**
     * 默认类型
     */
    protected int defaultType = -1;

    /**
     * 刷新中
     */
    private boolean refreshing;

    /**
     * 是否第一次加载
     */
    private boolean firstLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.duke_article_act_shengao_history);
        articleId = getIntent().getStringExtra("id");
        comeFrom = getIntent().getStringExtra("comeFrom");
        initTitle();
        baseTitleView.setLeftImg(R.drawable.icon_jiantou1);
        if ("report".equals(comeFrom)) {
            baseTitleView.setTitle("采用记录");
        } else {
            baseTitleView.setTitle("稿件记录");
        }
        initViews();

        pageName = "稿件记录页";
    }

    @Override
    public int getTitleLayoutId() {
        return R.id.top;
    }

    /**
     * 初始化View引用及监听器
     */
    public void initViews() {

        ptrLayout = (PtrClassicFrameLayout) findViewById(R.id.pullview);
        recyclerView = (RecyclerView) findViewById(R.id.listview);
        setupList();

        loadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
        // The retry goes through onRefreshBegin, so it restarts from page 1.
        loadingLayout.setRetryListener(new LoadingLayout.RetryListener() {
            @Override
            public void onRetry() {
                // 自动触发刷新
                ptrLayout.autoRefresh(true);
            }
        });
    }

    /**
     * 初始化列表
     */
    private void setupList() {
        // 列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is created only once. A second setupList call reuses it, with the traces it
        // holds, inside a new wrapper.
        if (adapter == null) {
            if ("report".equals(comeFrom)) {
                adapter = new TimelineAdapter(this,1);
            } else {
                adapter = new TimelineAdapter(this,0);
            }
        }
        RecyclerAdapterWithHF adapterWrapper = new RecyclerAdapterWithHF(adapter);
        // Clicks are registered on the wrapper, and its position is passed straight to getTrace.
        recyclerView.setAdapter(adapterWrapper);
        adapterWrapper.setOnItemClickListener(new RecyclerAdapterWithHF.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerAdapterWithHF parent, RecyclerView.ViewHolder holder, int position) {
                ArticleTraceBean articleFlow = adapter.getTrace(position);
                // Only records whose snapshot flag is "1" open a preview. The preview receives the
                // article id, the trace id and type 3.
                if (!"1".equals(articleFlow.getSnapshot()))
                    return;

                Intent intent = new Intent(mContext, ArticleHistoryPreviewActivityNew.class);
                intent.putExtra("id", articleFlow.getArticle_id());
                intent.putExtra("trace_id", articleFlow.getTrace_id());
                intent.putExtra("type", 3);
                startActivity(intent);
            }
        });

        // 刷新及加载更多事件
        ptrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh always restarts paging at page 1. Load-more below reuses whatever page
                // the last response left.
                page = 1;
                loadHistory();
            }
        });
        ptrLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                loadHistory();
            }
        });

        ptrLayout.setLoadMoreEnable(true);
    }

    @Override
    protected void onResume() {
        // Every return to this screen reloads from page 1. The progress dialog shows only until a
        // non-empty page has arrived.
        super.onResume();
        // 加载提示
        if (firstLoad)
            showProgressDialog();
        refreshing = false;
        ptrLayout.autoRefresh(true);
    }

    private void reloadData() {
        refreshing = true;
        ptrLayout.autoRefresh(true);
    }

    public void loadHistory() {

        ArticleApi.getInstance().getTraceList(comeFrom,articleId, page, new JsonCallback<ListResultPaging<ArticleTraceBean>>() {
            @Override
            public void onResponse(ListResultPaging<ArticleTraceBean> response, int id) {
                handleResult(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure the refresh and load-more indicators are stopped and page is left
                // unchanged. The error view appears only while nothing has loaded yet.
                dismissProgressDialog();
                ptrLayout.refreshComplete();
                ptrLayout.setLoadMoreFail();

                showToast(R.string.tip_network_exception);

                if (firstLoad)
                    loadingLayout.showError("请检查网络后重试");
            }

            public void handleResult(ListResultPaging<ArticleTraceBean> data, int id) {
                dismissProgressDialog();
                ptrLayout.refreshComplete();

                // A null response turns load-more off and leaves the loading view as it was.
                if (data == null) {
                    ptrLayout.loadMoreComplete(false);
                    return;
                }
                if ((data.getResult() == 1) && data.getData() != null) {
                    // Page 1 replaces the list; later pages append to it.
                    if (page == 1) {
                        adapter.clearTraces();
                    }
                    if (ObjTool.isNotNull(data.getData())) {
                        firstLoad = false;
                        adapter.addTraces(data.getData());
                    }

                    // page advances while it is not past totalPages. With totalPages 2, loading
                    // page 1 sets page to 2 and loading page 2 sets it to 3. The next load-more
                    // then requests page 3, finds 3 greater than 2 and turns load-more off.
                    if (page <= data.getPaging().getTotalPages()) {
                        page++;
                        ptrLayout.loadMoreComplete(true);
                    } else {
                        ptrLayout.loadMoreComplete(false);
                    }

                } else {
                    // A result other than 1 keeps page unchanged, so a retried load-more asks for
                    // the same page.
                    showToast(data.getMessage());
                    ptrLayout.setLoadMoreFail();
                }

                // The empty message shows only while firstLoad is still true. Once a non-empty
                // page has arrived, a later empty result just hides the loading view.
                if (adapter.getItemCount() == 0 && firstLoad) {
                    if (defaultType == -1) {
                        loadingLayout.showEmpty("暂无采用记录");
                    } else {
                        loadingLayout.showEmpty("暂无采用记录");
                    }
                } else {
                    loadingLayout.showLoading(false);
                }
            }
        });

    }
}
