/*
 * Paged list of the review-trace records for one article, named by the "id" Intent extra.
 * Pull-to-refresh sets pageNumber to 1 and load-more raises it by one, and both then call getData.
 * Its callback clears the adapter on page 1 and appends the returned records. It also tells the
 * pull layout whether more pages may follow and switches the LoadingLayout between content, empty
 * and failed states. onResume starts an automatic refresh each time the screen comes back, showing
 * a progress dialog only the first time. Tapping a record that has a snapshot opens its historical
 * preview.
 */
package com.norridex.duke.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norridex.duke.R;
import com.norridex.duke.adpter.TimelineAdapter;
import com.norridex.duke.base.BaseActivity;
import com.norridex.duke.http.AticleController;
import com.norridex.duke.http.ObjectCallback;
import com.norridex.duke.model.ArticleTraceBean;
import com.norridex.duke.model.template.MultiResult2;
import com.norridex.duke.ui.edit.DraftActivity;
import com.norridex.duke.ui.edit.UpQueueActivity;
import com.norridex.duke.ui.edit.img.view.LoadingLayout;
import com.evnoto.util.ObjTool;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import okhttp3.Call;

/**
 * 稿件审稿记录列表
 */
public class ShenGaoHistory extends BaseActivity {
    /**
     * Article whose review records are requested; null when the Intent had no "id" extra.
     */
    private String article_id;
    private TimelineAdapter adapter;
    private PtrClassicFrameLayout pullToRefreshListView;
    private RecyclerView listview;
    /**
     * One-based page being requested: set to 1 by refresh, raised by load-more, and lowered again
     * when a later page fails.
     */
    private int pageNumber;
    private LoadingLayout loadingLayout;
    protected int type = -1;
    /**
     * Limits the blocking progress dialog to the first onResume; later resumes rely on the pull
     * header alone.
     */
    private boolean isFirst = true;
    private boolean isNeedClear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vertify_article_history);
        article_id = getIntent().getStringExtra("id");
        initTitle();
        titleRightTv.setText("");
        titleTv.setText("审稿记录");
        titleTv.setVisibility(View.VISIBLE);
        // Runs after setContentView so the views that initView looks up already exist.
        initView();
        pageName = "审稿记录页";
    }


    public void initView() {
        pullToRefreshListView = (PtrClassicFrameLayout) findViewById(R.id.pullview);
        listview = (RecyclerView) findViewById(R.id.listview);
        initRecyclerView();
        loadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
        loadingLayout.setRetryListener(new LoadingLayout.IRetryListener() {
            @Override
            public void onRetry() {
                // Retry goes through the normal refresh path, so it reloads from page 1.
                pullToRefreshListView.autoRefresh(true);
            }
        });
    }

    /**
     * 初始化审稿记录列表
     */
    private void initRecyclerView() {
        listview.setLayoutManager(new LinearLayoutManager(this));
        if (adapter == null) {
            adapter = new TimelineAdapter(this);
        }
        // The RecyclerView holds the header/footer wrapper, while row data is read from the inner
        // TimelineAdapter by position.
        RecyclerAdapterWithHF mAdapter = new RecyclerAdapterWithHF(adapter);
        listview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new RecyclerAdapterWithHF.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder vh, int position) {
                ArticleTraceBean bean = (ArticleTraceBean) ShenGaoHistory.this.adapter.getItem(position);
                // Only records whose snapshot flag is "1" open the preview, passing article id,
                // trace id and type 3; taps on other rows do nothing.
                if ("1".equals(bean.getSnapshot())) {
                    Intent intent = new Intent(ShenGaoHistory.this, AticleHistoryPreviewActivity.class);
                    intent.putExtra("id", bean.getArticle_id());
                    intent.putExtra("trace_id", bean.getTrace_id());
                    intent.putExtra("type", 3);
                    startActivity(intent);
                }
            }
        });
        pullToRefreshListView.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageNumber = 1;
                getData();
            }
        });
        pullToRefreshListView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                pageNumber++;
                getData();
            }
        });
        // Load-more stays enabled until a response reports that no more data follows.
        pullToRefreshListView.setLoadMoreEnable(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirst) {
            showProgreessDialog();
            isFirst = false;
        }
        isNeedClear = false;
        // Refreshes on every resume, so records added while the user was away show up on return.
        pullToRefreshListView.autoRefresh(true);
    }

    private void doRefresh() {
        isNeedClear = true;
        pullToRefreshListView.autoRefresh(true);
    }

    /**
     * 请求稿件的审稿记录
     */
    public void getData() {
        // The callback runs for both refresh and load-more, and it reads pageNumber to tell which
        // one it is answering.
        AticleController.getInstance().requestArticleTrace( article_id,pageNumber, new ObjectCallback<MultiResult2<ArticleTraceBean>>() {

            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                pullToRefreshListView.refreshComplete();
                show(R.string.tip_network_exception);
                // Undoes the load-more increment so the next attempt asks for the same page. For
                // example, a failed request for page 3 leaves pageNumber at 2, and the next
                // load-more asks for 3 again. Page 1 is never lowered.
                if (pageNumber > 1) {
                    pageNumber--;
                }
                // With rows already shown, the error is only toasted and the list stays visible.
                // With none, the failed state is shown with its retry action.
                if (adapter.getItemCount() > 0) {
                    loadingLayout.showLoading(false);
                    pullToRefreshListView.loadMoreComplete(true);
                } else {
                    loadingLayout.showFailed("请检查网络后重试");
                    pullToRefreshListView.loadMoreComplete(true);
                }
            }

            @Override
            public void onResponse(MultiResult2<ArticleTraceBean> result, int id) {
                dismissProgressDialog();
                pullToRefreshListView.refreshComplete();
                // A null result ends loading without touching the rows or the LoadingLayout.
                if (result == null) {
                    pullToRefreshListView.loadMoreComplete(false);
                } else {

                    // Result code 1 counts as success; any other code shows the server's message
                    // and ends loading.
                    if (result.getResult() == 1) {
                        if (result.getData() != null) {

                            if (ObjTool.isNotNull(result.getData().getList())) {
                                // Rows are cleared only when page 1 actually returned records, so
                                // a refresh that comes back empty keeps the old rows on screen.
                                if (pageNumber == 1) {
                                    adapter.clearDatas();
                                }
                                adapter.addDatas(result.getData().getList());
                                // Passes true after a non-empty page so load-more stays available,
                                // and false in the other branches to signal that nothing more
                                // follows.
                                pullToRefreshListView.loadMoreComplete(true);
                            } else {
                                pullToRefreshListView.loadMoreComplete(false);
                            }
                        } else {
                            pullToRefreshListView.loadMoreComplete(false);
                        }
                    } else {
                        show(result.getMessage());
                        pullToRefreshListView.loadMoreComplete(false);
                    }
                    // Chosen after every non-null response: any rows hide the overlay, and no rows
                    // show the empty message.
                    if (adapter.getItemCount() > 0) {
                        loadingLayout.showLoading(false);
                    } else {
                        if (type == -1) {
                            loadingLayout.showEmpty("暂无审稿历史");
                        } else {
                            loadingLayout.showEmpty("暂无审稿历史");
                        }
                    }
                }
            }
        });
    }

    /**
     * Routes clicks by view id: the two right title labels open drafts and the upload queue, the
     * review layout opens this screen again, and other ids are ignored.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_right0:
                turnToActivity(DraftActivity.class, false);
                break;
            case R.id.tv_title_right1:
                turnToActivity(UpQueueActivity.class, false);
                break;
            case R.id.layout_vertify:
                turnToActivity(ShenGaoHistory.class, false);
                break;
            default:
                break;
        }
    }
}
