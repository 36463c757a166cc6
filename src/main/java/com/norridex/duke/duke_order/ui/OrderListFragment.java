/*
 * Shows a paged, pull-to-refresh list of orders filtered by the title given to newInstance, and
 * opens an order's detail screen when a row is tapped. Pull-to-refresh resets page to 1 and sets
 * isRefresh, while load-more advances page and clears isRefresh. Both then call loadData, which
 * requests one page through a single shared callback. The callback uses isRefresh to choose
 * between replacing and appending the list, and between showing an error and rolling the page
 * back. The response's page bar decides whether load-more stays enabled.
 */
package com.norridex.duke.duke_order.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.model.template.ListResult;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.norridex.duke.duke_common.ui.fragment.BaseFragment;
import com.norridex.duke.duke_order.R;
import com.norridex.duke.duke_order.api.InstructionService;
import com.norridex.duke.duke_order.adapter.OrderLiveListAdapter;
import com.norridex.duke.duke_order.model.OrderEntity;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.evnoto.util.ObjTool;

import java.util.ArrayList;

import okhttp3.Call;

public class OrderListFragment extends BaseFragment {
    PtrClassicFrameLayout refreshLayout;
    RecyclerView recyclerView;
    OrderLiveListAdapter adapter;
    RecyclerAdapterWithHF wrapperAdapter;

    String title;//标题
    /**
     * Page number sent with each request: each refresh sets it to 1, load-more adds one, and a
     * failed load-more takes one away again.
     */
    int page = 0;
    int pageSize = 20;
    /**
     * Tells the shared callback whether the pending request came from a refresh (replace the list,
     * show errors) or from load-more (append, roll back on failure).
     */
    boolean isRefresh = true;

    public OrderListFragment() {
    }

    public static OrderListFragment newInstance(String title) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle args = new Bundle();
        // The title is stored under "title" and read back under the same key in onCreateView.
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.loading_view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_list, container, false);
        // The arguments set by newInstance are expected here, and the title read from them is sent
        // as the filter in every request.
        title = getArguments().getString("title");
        initView(view);
        initLoading(view);
        return view;
    }

    @Override
    public void requestData() {
        startLoading();
        loadData();
    }

    private void initView(View view) {
        refreshLayout = (PtrClassicFrameLayout) view.findViewById(R.id.pullview);
        recyclerView = (RecyclerView) view.findViewById(R.id.listview);

        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Turns load-more back on if an earlier last-page response switched it off, so a
                // fresh list can be paged again.
                if (!frame.isLoadMoreEnable()) {
                    frame.setLoadMoreEnable(true);
                }
                page = 1;
                isRefresh = true;
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                page++;
                isRefresh = false;
                loadData();
            }
        });
        adapter = new OrderLiveListAdapter(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        wrapperAdapter = new RecyclerAdapterWithHF(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        // Starting a refresh runs the handler above, which issues the first request for page 1.
        refreshLayout.autoRefresh();
        startLoading();

        wrapperAdapter.setOnItemClickListener(new RecyclerAdapterWithHF.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerAdapterWithHF wrapperAdapter, RecyclerView.ViewHolder itemView, int position) {
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                // The detail screen receives the tapped order's id as the "recordId" extra.
                intent.putExtra("recordId", adapter.getOrders().get(position).getId());
                startActivity(intent);
            }
        });
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // The current page, pageSize and title go with the request, and the callback reads
        // isRefresh when the answer arrives.
        InstructionService.getInstance().getAcceptList(null, title,  page, pageSize,
                callback);
    }

    private JsonCallback<SingleResult<ListResult<OrderEntity>>> callback = new JsonCallback<SingleResult<ListResult<OrderEntity>>>() {
        @Override
        public void onResponse(SingleResult<ListResult<OrderEntity>> result, int id) {
            handleResult(result, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // The refresh header is closed on every error, including errors from load-more.
            refreshLayout.refreshComplete();
            if (isRefresh) {
                loadFailed("加载失败，请稍后再试");
            } else {
                // Undoes the page++ from loadMore so that the next load-more asks for the same
                // page again, and passing true keeps load-more enabled.
                page--;
                refreshLayout.loadMoreComplete(true);
            }
        }

        public void handleResult(SingleResult<ListResult<OrderEntity>> result, int id) {
            refreshLayout.refreshComplete();
            // A null result only closes the refresh header and leaves the list and the loading
            // view as they are.
            if (ObjTool.isNotNull(result)) {
                // A response counts as a success only when its code is 0 and it carries data; any
                // other code goes to the failure branch below.
                if (result.getCode() == 0 && ObjTool.isNotNull(result.getData())) {
                    if (isRefresh) {
                        stopLoading();
                        // An empty body on refresh clears the previously shown orders and shows
                        // the empty view.
                        if(ObjTool.isNotNull(result.getData().getLists())){
                            adapter.setOrders(result.getData().getLists());
                        }else{
                            adapter.setOrders(new ArrayList<OrderEntity>());
                            showEmptyView();
                        }
                    } else {
                        // Load-more adds the new page after the orders already shown.
                        adapter.addOrders(result.getData().getLists());
                    }
                    //根据分页信息判断是否还有更多
                    if (ObjTool.isNotNull(result.getData().getPagebar())
                            && result.getData().getPagebar().getPages() > result.getData().getPagebar().getNowpage()) {
                        // For example, with pages 5 and nowpage 3, 5 > 3 keeps load-more on, while
                        // with nowpage 5 it is switched off.
                        refreshLayout.loadMoreComplete(true);
                    } else {
                        // A response without a page bar also ends paging.
                        refreshLayout.loadMoreComplete(false);
                    }
                } else {
                    // A failure reported by the server rolls back load-more the same way onError
                    // does, while on refresh the server's message is shown through loadFailed.
                    if (!isRefresh) {
                        page--;
                        refreshLayout.loadMoreComplete(true);
                    } else {
                        loadFailed(result.getMessage());
                    }
                }
            }
        }
    };
}
