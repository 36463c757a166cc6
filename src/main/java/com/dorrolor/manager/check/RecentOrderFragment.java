/*
 * Lists the orders sent to the signed-in user, ten a page, and keeps each row's read mark current.
 * init builds the list and the refresh layout, then autoRefresh triggers onRefreshBegin, which
 * resets pageNo and calls requestPage. loadMore sends the same request with the pageNo left by the
 * last page. Every response goes to the one callback, which hands a good page to showPage to
 * replace or extend orders. Returning from a detail screen flips the opened row's read flag in
 * place.
 */
package com.dorrolor.manager.check;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norridex.android.common.util.SessionStore;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.base.helper.Md5Util;
import com.norridex.duke.duke_common.base.helper.Validator;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.norridex.duke.duke_common.ui.fragment.BaseFragment;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.dorrolor.manager.R;
import com.dorrolor.manager.api.ManagerApi;
import com.dorrolor.manager.base.BaseRecyclerAdapter;
import com.dorrolor.manager.bean.Order;
import com.dorrolor.manager.bean.Page;
import com.dorrolor.manager.order.OrderDetailActivity;
import com.evnoto.util.ObjTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 最新指令：发给我的指令，十条一页，显示已阅/未阅；打开的未阅指令在详情里标为已阅，回来时这一行改为已阅。
 */
public class RecentOrderFragment extends BaseFragment implements BaseRecyclerAdapter.OnItemClickListener {

    PtrClassicFrameLayout mRefreshLayout;
    RecyclerView mRecyclerView;

    private OrderAdapter adapter;
    /**
     * Backing list shared with the adapter. It is only changed in place, so the adapter sees every
     * clear and addAll, and click positions index it directly.
     */
    private List<Order> orders = new ArrayList<>();
    /**
     * The next page to ask for. It is reset to 1 on refresh, then set from the server's page
     * number and advanced by one after each page arrives.
     */
    protected int pageNo = 1;

    public static RecentOrderFragment newInstance() {
        return new RecentOrderFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recent_order;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.loading_view;
    }

    @Override
    public void init() {
        mRefreshLayout = mRootView.findViewById(R.id.pullview);
        mRecyclerView = mRootView.findViewById(R.id.listview);
        adapter = new OrderAdapter(orders, this);
        adapter.setShowEditor(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(new RecyclerAdapterWithHF(adapter));
        mRefreshLayout.setPullToRefresh(false);
        mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageNo = 1;
                requestPage();
                // Load-more may have been switched off after an earlier last page. A refresh
                // starts again from page 1, so it is switched back on.
                if (!mRefreshLayout.isLoadMoreEnable()) {
                    mRefreshLayout.setLoadMoreEnable(true);
                }
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // No reset here, because pageNo already points past the last page shown.
                requestPage();
            }
        });
        startLoading();
        // The loading view stays up until the first response; autoRefresh runs onRefreshBegin,
        // which fetches page 1.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void refresh() {
        mRecyclerView.scrollToPosition(0);
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected void requestData() {
        startLoading();
        pageNo = 1;
        requestPage();
    }

    @Override
    public void onItemClick(View view, int position) {
        Order order = orders.get(position);
        // The row's position rides along so the detail screen can send it back and
        // onActivityResult can update that row.
        OrderDetailActivity.startForResult(this, order.getId(), order.getReadFlag(), true, position);
    }

    /**
     * The detail screen answers 101 and names the row's position when it marked the order read.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 101 && data != null) {
            int position = data.getIntExtra("position", -1);
            // A missing extra gives -1, and the list may have been refreshed in the meantime, so
            // positions outside the list are ignored.
            if (position >= 0 && position < orders.size()) {
                orders.get(position).setReadFlag("1");
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void requestPage() {
        HashMap<String, String> params = new HashMap<>();
        // The user id goes through Md5Util.base64Encode. The page size is fixed at 10, matching
        // the page arithmetic in showPage.
        params.put("uid", Md5Util.base64Encode(SessionStore.getUserId()));
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(10));
        ManagerApi.getInstance().getSelfOaNotifyList(params, callback);
    }

    private void showPage(Page<Order> page) {
        stopLoading();
        // The server's page number, not the requested one, decides whether the page replaces the
        // list or is appended.
        pageNo = page.getPageNo();
        // An empty first page shows the empty view and returns before orders or load-more change.
        if (pageNo <= 1 && !Validator.isNotEmptyList(page.getList())) {
            showEmptyView();
            return;
        }
        if (pageNo == 1) {
            orders.clear();
        }
        // After appending, load-more is told whether pages remain. (count + 10 - 1) / 10 rounds
        // up, so count 25 gives 3 pages: page 2 answers true and page 3 answers false.
        orders.addAll(page.getList());
        // Ten a page, as requested.
        mRefreshLayout.loadMoreComplete(pageNo < (page.getCount() + 10 - 1) / 10);
        pageNo++;
        adapter.notifyDataSetChanged();
    }

    private JsonCallback<SingleResult<Page<Order>>> callback = new JsonCallback<SingleResult<Page<Order>>>() {
        @Override
        public void onResponse(SingleResult<Page<Order>> response, int id) {
            // Returns early when init has not bound the layout or the response is null.
            if (mRefreshLayout == null || !ObjTool.isNotNull(response)) return;
            // The refresh header is closed on every answer, good or bad.
            mRefreshLayout.refreshComplete();
            if (response.getCode() == 0) {
                showPage(response.getData());
            } else {
                // A server error marks load-more failed and shows the server's message. pageNo is
                // left unchanged, so a retry asks for the same page.
                mRefreshLayout.setLoadMoreFail();
                loadFailed(response.getMessage());
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // A transport failure ends both indicators and shows a fixed message.
            if (mRefreshLayout == null) return;
            mRefreshLayout.refreshComplete();
            mRefreshLayout.setLoadMoreFail();
            loadFailed("获取数据失败");
        }
    };
}
