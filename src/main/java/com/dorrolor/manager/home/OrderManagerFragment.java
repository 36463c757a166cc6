/*
 * A paged list of orders fetched from the server, shown inside a pull-to-refresh frame that also
 * triggers load-more. A refresh sets pageNo to 1 and requests a page, and load-more requests the
 * current pageNo. The shared callback clears loading, ends the refresh animation, and then either
 * passes the page to onPageLoaded or marks load-more as failed. onPageLoaded replaces the list on
 * page 1 and appends on later pages, decides whether more pages exist and moves pageNo on. A
 * successful result from a started screen triggers a refresh.
 */
package com.dorrolor.manager.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.norridex.android.common.util.SessionStore;
import com.norridex.duke.R;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.base.helper.DensityUtil;
import com.norridex.duke.duke_common.base.helper.LogUtil2;
import com.norridex.duke.duke_common.base.helper.Md5Util;
import com.norridex.duke.duke_common.base.helper.Validator;
import com.norridex.duke.duke_common.base.ui.decoration.DividerDecoration;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.norridex.duke.duke_common.ui.fragment.BaseFragment;
import com.evnoto.util.ObjTool;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.dorrolor.manager.api.ManagerApi;
import com.dorrolor.manager.base.BaseRecyclerAdapter;
import com.dorrolor.manager.bean.Order;
import com.dorrolor.manager.bean.Page;
import com.dorrolor.manager.bean.Root;
import com.dorrolor.manager.order.NewOrderActivity;
import com.dorrolor.manager.order.OrderDetailActivity;
import com.dorrolor.manager.search.SearchActivityV4;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 最新指令界面
 */
public class OrderManagerFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener {

    /**
     * The arguments key that init reads once, so setVisibleArg has to run before init.
     */
    private static final String VISIBLE_ARG = "is_visible";

    @BindView(R.id.pullview)
    PtrClassicFrameLayout mRefreshLayout;
    @BindView(R.id.listview)
    RecyclerView mRecyclerView;
    @BindView(R.id.f_recent_order_make)
    ImageButton mIBMake;

    /**
     * Wraps the order adapter to add header and footer support. The recycler shows the wrapper,
     * while data changes are notified on the inner adapter.
     */
    private com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF ptrAdapter;

    private OrderAdapter adapter;
    private List<Order> orders;
    private retrofit2.Call<Root<Page<Order>>> call;

    /**
     * The next page to request. Refresh resets it to 1, and onPageLoaded sets it to the loaded
     * page plus one.
     */
    protected int pageNo = 1;
    protected boolean hasMore = false;
    /**
     * Set to true in requestPage and back to false when either callback method runs.
     */
    protected boolean loading = false;

    public static OrderManagerFragment newInstance() {
        return new OrderManagerFragment();
    }

    public void setVisibleArg(boolean isVisible) {
        Bundle arguments = getArguments();
        if (arguments == null) arguments = new Bundle();
        arguments.putBoolean(VISIBLE_ARG, isVisible);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (call != null) call.cancel();
    }

    @Override
    public int getLoadingViewId() {
        return com.dorrolor.manager.R.id.loading_view;
    }

    @Override
    public int getLayoutId() {
        return com.dorrolor.manager.R.layout.fragment_recent_order;
    }

    @Override
    public void init() {
        orders = new ArrayList<>();

        Bundle args = getArguments();
        // The flag defaults to false, so the make button keeps its layout visibility unless it was
        // set to true.
        if (args != null && args.getBoolean(VISIBLE_ARG, false)) {
            mIBMake.setVisibility(View.VISIBLE);
        }

        // A transparent 5dp divider that only adds spacing between rows.
        DividerDecoration decoration = new DividerDecoration.DividerBuilder()
                .setDividerSize((int) DensityUtil.toPx(getContext(), com.dorrolor.manager.R.dimen.dp5))
                .setDivider(new ColorDrawable(ContextCompat.getColor(getContext(), com.dorrolor.manager.R.color.transparent))).build();
        mRecyclerView.addItemDecoration(decoration);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new OrderAdapter(orders, this);
        ptrAdapter = new com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF(adapter);
        // All rows in this list hide the editor block.
        adapter.setShowEditor(false);
        mRecyclerView.setAdapter(ptrAdapter);

        mRefreshLayout.setPullToRefresh(false);

        // Each refresh restarts from page 1 and turns load-more back on in case it was disabled
        // earlier.
        mRefreshLayout.setPtrHandler(new com.chanven.lib.cptr.PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageNo = 1;
                requestPage();

                if (!mRefreshLayout.isLoadMoreEnable()) {
                    mRefreshLayout.setLoadMoreEnable(true);
                }
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                mRefreshLayout.setLoadMoreEnable(true);
                requestPage();
            }
        });

        // Shows the loading view. autoRefresh then calls onRefreshBegin, which requests the first
        // page.
        startLoading();
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil2.error("hidden = " + hidden);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the OK result on to HostActivity so its own caller also sees it, then reloads
        // from the top.
        if (resultCode == Activity.RESULT_OK) {
            if (getActivity() instanceof HostActivity)
                getActivity().setResult(Activity.RESULT_OK);
            refresh();
        }
    }

    @Override
    public void refresh() {
        // Scrolls to the top first so the list is back at its start while the refresh runs.
        mRecyclerView.scrollToPosition(0);
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == com.dorrolor.manager.R.id.common_right) {
            SearchActivityV4.startForResult(this, "最新指令");
        }
    }

    @OnClick(R.id.f_recent_order_make)
    void make() {
        NewOrderActivity.start(this);
    }

    @Override
    public void onItemClick(View view, int position) {
        // position is used directly as an index into orders to get the id for the detail screen.
        OrderDetailActivity.start(getContext(), orders.get(position).getId());
    }

    /**
     * Works like the frame's refresh handler: it restarts from page 1.
     */
    @Override
    public void onRefresh() {
        pageNo = 1;
        requestPage();
    }

    @Override
    public void requestData() {
        startLoading();
        requestPage();
    }

    /**
     * One callback is shared by every page request, so responses update the shared pageNo and
     * orders list in the order they arrive.
     */
    private JsonCallback<SingleResult<Page<Order>>> callback = new JsonCallback<SingleResult<Page<Order>>>() {
        @Override
        public void onResponse(SingleResult<Page<Order>> response, int id) {
            handleResponse(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            loading = false;
            // mRefreshLayout is null once the view bindings are cleared, so responses that arrive
            // after that stop here.
            if (mRefreshLayout == null) return;
            mRefreshLayout.refreshComplete();
            mRefreshLayout.setLoadMoreFail();
            loadFailed("获取数据失败");
        }

        public void handleResponse(SingleResult<Page<Order>> response, int id) {
            loading = false;
            if (mRefreshLayout == null) return;
            mRefreshLayout.refreshComplete();
            // A null response ends the refresh animation and leaves the list as it was.
            if (!ObjTool.isNotNull(response)) return;
            // Code 0 means success. Any other code shows the server message and marks load-more as
            // failed.
            if (response.getCode() == 0) {
                onPageLoaded(response.getData());
            } else {
                mRefreshLayout.setLoadMoreFail();
                loadFailed(response.getMessage());
            }
        }
    };

    /**
     * Requests pageNo in pages of 10. The 10 here must match the 10 used in onPageLoaded's page
     * count.
     */
    public void requestPage() {
        loading = true;

        HashMap<String, String> params = new HashMap<>();
        params.put("uid", Md5Util.base64Encode(SessionStore.getUserId()));
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(10));
        ManagerApi.getInstance().getOaNotifyList(params, callback);
    }

    public void onPageLoaded(Page<Order> pageData) {
        stopLoading();
        List<Order> toList = pageData.getList();
        // The server's page number is trusted over the local counter.
        pageNo = pageData.getPageNo();

        // An empty first page shows the empty view and returns before orders is cleared.
        if (pageNo <= 1 && !Validator.isNotEmptyList(toList)) {
            showEmptyView();
            return;
        }

        if (pageNo == 1) {
            orders.clear();
        }

        orders.addAll(toList);

        // Rounds up: a count of 25 gives (25 + 9) / 10 = 3 pages, so page 3 reports no more. A
        // count of 0 gives 0 pages.
        int maxPageCount = (pageData.getCount() + 10 - 1) / 10;
        if (pageNo >= maxPageCount) {
            mRefreshLayout.loadMoreComplete(false);
            hasMore = false;
        } else {
            mRefreshLayout.loadMoreComplete(true);
            hasMore = true;
        }
        pageNo = pageNo + 1;
        // Notifies the inner adapter, which owns the order rows.
        adapter.notifyDataSetChanged();
    }

}
