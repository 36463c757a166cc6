/*
 * Shows a paged, pull-to-refresh list of topics and opens a topic's detail web page when a row is
 * tapped. onCreate reads the "type" extra, initView wires the loading layout, and initRecyclerView
 * sets up the adapter and the refresh and load-more handlers, then makes the first request. Every
 * request goes through getData, which reads the shared pageNumber field. Refresh resets it to 1
 * and load-more raises it. The response callback uses it to decide whether to replace or append
 * rows and whether more pages remain.
 */
package com.norridex.duke.duke_topic.ui.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norridex.duke.duke_common.api.ArticleApi;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.model.template.ListResultPaging;
import com.norridex.duke.duke_common.model.topic.TopicBean;
import com.norridex.duke.duke_common.ui.act.base.BaseActivity;
import com.norridex.duke.duke_common.ui.view.LoadingLayout;
import com.norridex.duke.duke_topic.R;
import com.norridex.duke.duke_topic.adapter.TopicItemAdapter;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.evnoto.util.ObjTool;

import java.util.List;

import okhttp3.Call;

@Route(path = "/duke_topic/UnfinishedTopicList")
public class TopicListActivity extends BaseActivity {

    private PtrClassicFrameLayout pullView;
    private RecyclerView recyclerView;
    /**
     * One-based page to request next; page 1 means the response replaces the list rather than
     * extending it.
     */
    private int pageNumber = 1;
    private LoadingLayout loadingLayout;
    private TopicItemAdapter adapter;
    /**
     * Passed unchanged to the adapter and as the status filter of every topic list request.
     */
    private List<String> statusList;
    /**
     * Read from the "type" extra (0 when absent) and forwarded to the detail screen.
     */
    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.duke_topic_act_topic_list);
        type = getIntent().getIntExtra("type", 0);
        initView();
    }

    private void initView() {
        pullView = (PtrClassicFrameLayout) findViewById(R.id.pullview);
        recyclerView = (RecyclerView) findViewById(R.id.listview);
        loadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
        // Retry from the error view goes through the pull view's auto refresh, so it runs the same
        // onRefreshBegin path that resets to page 1.
        loadingLayout.setRetryListener(new LoadingLayout.RetryListener() {
            @Override
            public void onRetry() {
                pullView.autoRefresh();
            }
        });
        // Shows the full-screen loading state until the first response or error replaces it.
        loadingLayout.showLoading(true);
        pullView.setKeepHeaderWhenRefresh(true);
        initRecyclerView();
    }


    /**
     * The adapter is created only once, so calling this again keeps the items already loaded. A
     * row's content takes the adapter's own click (with come_from); the wrapper's item click, on
     * the row's root, passes its positions to adapter.getItem as they are.
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        getResources().getDimensionPixelSize(R.dimen.dp12);
        if (adapter == null) adapter = new TopicItemAdapter(0, statusList, this);
        adapter.setComeFromWhere(getIntent().getStringExtra("come_from"));
        RecyclerAdapterWithHF wrapper = new RecyclerAdapterWithHF(adapter);
        recyclerView.setAdapter(wrapper);
        wrapper.setOnItemClickListener(new RecyclerAdapterWithHF.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerAdapterWithHF parent, RecyclerView.ViewHolder holder, int position) {
                TopicBean mtopic = adapter.getItem(position);
                Intent intent = new Intent(TopicListActivity.this, TopicDetailWebActivity.class);
                // The detail screen receives the topic's id, its topic_id and this screen's type;
                // request code 88 tags its result.
                intent.putExtra("id", mtopic.getId());
                intent.putExtra("topic_id", mtopic.getTopic_id());
                intent.putExtra("type", type);
                startActivityForResult(intent, 88);
            }
        });
        pullView.setLoadMoreEnable(true);
        pullView.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout view) {
                // Pull-to-refresh restarts at page 1 and re-enables load-more, which a last-page
                // or failed response may have switched off.
                pageNumber = 1;
                getData();
                if (!pullView.isLoadMoreEnable()) {
                    pullView.setLoadMoreEnable(true);
                }
            }
        });
        pullView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // pageNumber is incremented before the request and is rolled back when the
                // request fails, so a failed load-more is requested again on the next load-more.
                pageNumber++;
                getData();
            }
        });
        getData();
    }

    /**
     * Reloads the first page without the pull animation; the response clears the old rows because
     * pageNumber is 1.
     */
    public void refresh() {
        pageNumber = 1;
        getData();
    }

    @Override
    public int getTitleLayoutId() {
        return 0;
    }

    /**
     * Requests the page in pageNumber; the callbacks end the refresh and load-more states and
     * choose between the list, empty and error views.
     */
    private void getData() {
        ArticleApi.getInstance().getTopicList(null, pageNumber, statusList, new JsonCallback<ListResultPaging<TopicBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast(R.string.tip_network_exception);
                pullView.refreshComplete();
                // Passing true leaves load-more available, so the same page can be tried again.
                pullView.loadMoreComplete(true);
                if (pageNumber > 1) {
                    pageNumber--;
                }
                // Rows already shown stay visible after a failure; only an empty list switches to
                // the error view with its retry action.
                if (adapter.getItemCount() > 0) {
                    loadingLayout.showLoading(false);
                } else {
                    loadingLayout.showError("请检查网络后重试");
                }
            }

            @Override
            public void onResponse(ListResultPaging<TopicBean> result, int id) {
                pullView.refreshComplete();
                loadingLayout.showLoading(false);
                // A first-page response replaces the list, so old rows are cleared before any
                // branch adds rows or reports empty.
                if (pageNumber == 1) {
                    adapter.clearDatas();
                }
                // A null result shows a toast and returns early; on page 1 the list is now empty,
                // so the empty view is shown.
                if (result == null) {
                    showToast(R.string.tip_error_data);
                    if (pageNumber == 1) {
                        loadingLayout.showEmpty(R.drawable.duke_common_no_data);
                    }
                    return;
                } else if (result.getResult() == 1 && ObjTool.isNotNull(result.getData())) {
                    if (ObjTool.isNotNull(result.getData())) {
                        adapter.addDatas(result.getData());
                    }
                    // Load-more stays on unless paging marks this page as the last. With
                    // totalPages 3, page 3 calls loadMoreComplete(false) and page 2 calls it with
                    // true; missing paging keeps it on.
                    if (ObjTool.isNotNull(result.getPaging())
                            && pageNumber >= result.getPaging().getTotalPages()) {
                        pullView.loadMoreComplete(false);
                    } else {
                        pullView.loadMoreComplete(true);
                    }
                } else {
                    // A result code other than 1, or empty data, stops load-more and shows the
                    // server's message.
                    pullView.loadMoreComplete(false);
                    showToast(result.getMessage());
                }
                // An empty list after a later page keeps the current view; only page 1 switches to
                // the empty view.
                if (adapter.getItemCount() > 0) {
                    loadingLayout.showLoading(false);
                } else {
                    if (pageNumber == 1) {
                        loadingLayout.showEmpty(R.drawable.duke_common_no_data);
                    }
                }
            }
        });
    }
}
