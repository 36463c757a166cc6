/*
 * Lists the user's own lives in pages and reloads them when a detail screen reports a change.
 * onCreate wires the list and the refresh layout and asks for page 1. Pull-to-refresh resets to
 * page 1, while load-more advances pageNo first. Both go through pageCallback, which replaces the
 * list on page 1 and appends otherwise. Tapping a row opens LiveDetailActivity in mine mode for a
 * result.
 */
package com.dorrolor.manager.zhibo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.dorrolor.manager.R;
import com.dorrolor.manager.api.ManagerApi;
import com.dorrolor.manager.bean.Page;
import com.evnoto.util.ObjTool;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.model.LiveAuditBean;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.norridex.duke.duke_common.ui.act.base.BaseActivity;

import okhttp3.Call;

/**
 * 我的直播：用户自己的直播，分页；点一行打开它的详情（"mine" 模式）。
 */
@Route(path = "/rmt_module/MineLive")
public class MineLiveActivity extends BaseActivity {

    private PtrClassicFrameLayout refreshLayout;
    private LiveListAdapter adapter;
    /**
     * The page last asked for. pageCallback reads it to decide between replacing and appending, so
     * it must be set before each request.
     */
    private int pageNo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rmt_module_act_mine_live);
        initTitle();
        registerBack();
        // The screen's title comes from the "name" extra, which is also passed on to the detail
        // screen.
        baseTitleView.setTitle(getIntent().getStringExtra("name"));
        adapter = new LiveListAdapter(this);
        RecyclerAdapterWithHF wrapAdapter = new RecyclerAdapterWithHF(adapter);
        wrapAdapter.setOnItemClickListener(new RecyclerAdapterWithHF.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerAdapterWithHF parent, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("liveid", adapter.getItems().get(position).getId());
                bundle.putString("name", getIntent().getStringExtra("name"));
                bundle.putString("model", LiveDetailActivity.mineMode);
                // Uses request code 1. onActivityResult does not check it, so any child that
                // returns RESULT_OK with ischange true triggers a reload.
                startActivityForResult(new Intent(mContext, LiveDetailActivity.class).putExtras(bundle), 1);
            }
        });
        RecyclerView list = findViewById(R.id.listview);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(wrapAdapter);
        refreshLayout = findViewById(R.id.pullview);
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                requestData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Advanced before the request so pageCallback sees a page above 1 and appends.
                pageNo++;
                ManagerApi.getInstance().getLiveList(pageNo, "-1", pageCallback);
            }
        });
        startLoading();
        requestData();
    }

    @Override
    protected void requestData() {
        // Resets to page 1. The same path serves the first load, pull-to-refresh and a changed
        // detail.
        pageNo = 1;
        ManagerApi.getInstance().getLiveList(pageNo, "-1", pageCallback);
    }

    @Override
    public int getTitleLayoutId() {
        return R.id.headerBar;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.loading_view;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && data.getBooleanExtra("ischange", false)) {
            requestData();
        }
    }

    /** The page count is sent as the count; load-more stays on while pages are left. */
    private JsonCallback<SingleResult<Page<LiveAuditBean>>> pageCallback = new JsonCallback<SingleResult<Page<LiveAuditBean>>>() {
        @Override
        public void onResponse(SingleResult<Page<LiveAuditBean>> result, int id) {
            // The refresh header closes before any check, so it never stays open on a null result.
            refreshLayout.refreshComplete();
            if (!ObjTool.isNotNull(result)) return;
            // A non-zero code and a missing page both count as failure and show the server's
            // message.
            if (result.getCode() != 0 || !ObjTool.isNotNull(result.getData())) {
                refreshLayout.setLoadMoreFail();
                loadFailed(result.getMessage());
                return;
            }
            stopLoading();
            // Page 1 replaces the items; later pages add to them.
            if (pageNo == 1) {
                adapter.setItems(result.getData().getList());
            } else {
                adapter.addItems(result.getData().getList());
            }
            // Load-more is ended, then kept on only while count exceeds pageNo. For example, count
            // 3 keeps it on after pages 1 and 2 and turns it off after page 3.
            refreshLayout.loadMoreComplete(true);
            refreshLayout.setLoadMoreEnable(result.getData().getCount() > pageNo);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            refreshLayout.refreshComplete();
            refreshLayout.setLoadMoreFail();
            loadFailed("加载失败，请稍后再试");
        }
    };
}
