/*
 * Lists announcements page by page in a pull-to-refresh RecyclerView. A refresh resets pageNumber
 * to 0, and both refresh and load-more call getData, which raises it before requesting, so the
 * first request is page 1. The callback replaces the list on page 1 and appends to it on later
 * pages, and tells the frame whether more pages remain. Tapping an item opens the detail screen
 * for its notice id, and an id returned from that screen lets the adapter update the matching
 * item.
 */
package com.norridex.duke.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.norridex.duke.R;
import com.norridex.duke.adpter.GonggaoListAdapter;
import com.norridex.duke.base.BaseActivity;
import com.norridex.duke.http.ObjectCallback;
import com.norridex.duke.http.UserController;
import com.norridex.duke.model.GonggaoListBean;
import com.norridex.duke.model.template.MultiResult;
import com.norridex.duke.ui.edit.img.view.LoadingLayout;
import com.evnoto.util.ObjTool;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import okhttp3.Call;

/**
 * 公告页
 */

public class GongGaoAct extends BaseActivity {

    private GonggaoListAdapter adapter;
    private PtrClassicFrameLayout pullToRefreshListView;
    private RecyclerView listview;
    private LoadingLayout loadingLayout;
    /**
     * Number of the last page requested; 0 means none yet, and getData raises it before each
     * request.
     */
    private int pageNumber = 0;
    private static final int READ_GONGGAO = 1023;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gonggao_layout);
        initTitle();
        titleTv.setText("公告");
        titleRightTv.setText("");

        initView();
        loadingLayout.showLoading(true);
        // Starts the first load through the refresh handler set in initRecyclerView, the same path
        // a manual pull takes.
        pullToRefreshListView.autoRefresh();   //自动刷新

        pageName = "公告页";
    }

    private void initView() {
        pullToRefreshListView = (PtrClassicFrameLayout) findViewById(R.id.pullview);
        listview = (RecyclerView) findViewById(R.id.listview);
        loadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
        loadingLayout.setRetryListener(new LoadingLayout.IRetryListener() {
            @Override
            public void onRetry() {
                loadingLayout.showLoading(true);
                //开启数据更新
                pullToRefreshListView.autoRefresh(true);

            }
        });
        initRecyclerView();
    }

    private void initRecyclerView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        listview.setLayoutManager(layoutManager);
        if (adapter == null) {
            adapter = new GonggaoListAdapter(this);
        }
        // The list adapter is wrapped in RecyclerAdapterWithHF, and item clicks are registered on
        // the wrapper; the position it reports is used directly to read from the inner adapter.
        RecyclerAdapterWithHF mAdapter = new RecyclerAdapterWithHF(adapter);
        listview.setAdapter(mAdapter);
        pullToRefreshListView.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageNumber = 0;
                getData();
            }
        });

        //底部加载更多
        pullToRefreshListView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                getData();
            }
        });
        //设置item监听器
        mAdapter.setOnItemClickListener(new RecyclerAdapterWithHF.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerAdapterWithHF adapterhf, RecyclerView.ViewHolder vh, int position) {
                GonggaoListBean bean = adapter.getItem(position);
                Intent intent = new Intent(GongGaoAct.this, GongGaoDetailAct.class);
                intent.putExtra("id", bean.getNotice_id());
                startActivityForResult(intent, READ_GONGGAO);
            }
        });

        pullToRefreshListView.setLoadMoreEnable(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is not checked. Any OK result that carries an id extra is passed to the
        // adapter, so only the matching item changes its display instead of the whole list
        // reloading.
        if (resultCode == RESULT_OK && data.hasExtra("id")){
            if (this.adapter != null){
                this.adapter.setStatus(data.getStringExtra("id"));  //局部刷新将更新当前的item进行相关的UI显示
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void getData() {


        // Because the number is raised before the call, load-more after page 1 asks for page 2,
        // and a refresh, having reset to 0, asks for page 1.
        pageNumber++;
        UserController.getInstance().requestGongGaoList(pageNumber, new ObjectCallback<MultiResult<GonggaoListBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                GongGaoAct.this.show(R.string.tip_network_exception);
                pullToRefreshListView.refreshComplete();
                pullToRefreshListView.loadMoreComplete(true);
                // After a failure on the first page, load-more stays enabled; a failure on a later
                // page turns it off.
                if (pageNumber == 1) {
                    pullToRefreshListView.setLoadMoreEnable(true);
                } else {
                    pullToRefreshListView.setLoadMoreEnable(false);
                }
                loadingLayout.showFailed("请检查网络后重试");
            }

            @Override
            public void onResponse(MultiResult<GonggaoListBean> response, int id) {

                pullToRefreshListView.refreshComplete();
                loadingLayout.showLoading(false);
                //对状态进行归位
                if (pageNumber == 1) {
                    adapter.clearDatas();
                }
                if (response == null) {
                    show(R.string.tip_error_data);
                    if (pageNumber == 1)
                        loadingLayout.showEmptyImg(R.drawable.no_data);
                } else {
                    if (response.getResult() == 1 && ObjTool.isNotNull(response.getData())) {
                        if (ObjTool.isNotNull(response.getData().getLists())) {
                            adapter.addDatas(response.getData().getLists());
                        }
                        // Once the page just loaded reaches the reported total, load-more is
                        // closed. For example, with totalpage 3, pages 1 and 2 leave it open and
                        // page 3 ends it. Without a pagebar it stays open.
                        if (ObjTool.isNotNull(response.getData().getPagebar()) && pageNumber >= response.getData().getPagebar().getTotalpage()) {
                            pullToRefreshListView.loadMoreComplete(false);
                        } else {
                            pullToRefreshListView.loadMoreComplete(true);
                        }
                    } else {//请求失败或数据为空
                        // A result code other than 1, or missing data, stops load-more and shows
                        // the server message.
                        pullToRefreshListView.loadMoreComplete(false);
                        show(response.getMessage());

                    }
                    // The empty image appears only when the adapter is still empty after the first
                    // page; on later pages the layout is left as it is.
                    if (adapter.getItemCount() > 0) {
                        loadingLayout.showLoading(false);
                    } else {
                        if (pageNumber == 1)
                            loadingLayout.showEmptyImg(R.drawable.no_data);
                    }
                }
            }
        });
    }

}
