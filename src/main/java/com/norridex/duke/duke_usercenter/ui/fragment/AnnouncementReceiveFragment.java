/*
 * Shows a paged, pull-to-refresh list of notices loaded through AnnouncementApi.getNoticeList, and
 * opens AnnouncementDetailsActivity for a tapped row. The view is inflated once and kept in
 * rootView. onViewCreated sets up the list and starts the first refresh. A refresh sets page to 0
 * and load-more leaves it as is, and both then call loadData, which raises page before requesting,
 * so the shared field names the latest request. Replies update the adapter, the load-more state
 * and the LoadingLayout. A RESULT_OK with an "id" extra from the detail screen marks that row
 * read.
 */
package com.norridex.duke.duke_usercenter.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.model.template.ListResultPaging;
import com.norridex.duke.duke_common.ui.fragment.BaseFragment;
import com.norridex.duke.duke_common.ui.view.LoadingLayout;
import com.norridex.duke.duke_usercenter.R;
import com.norridex.duke.duke_usercenter.adapter.NoticeListAdapter;
import com.norridex.duke.duke_usercenter.announcement.AnnouncementDetailsActivity;
import com.norridex.duke.duke_usercenter.api.AnnouncementApi;
import com.norridex.duke.duke_usercenter.model.GonggaoListBean;
import com.evnoto.util.ObjTool;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import okhttp3.Call;

public class AnnouncementReceiveFragment extends BaseFragment {
    /**
     * Request code used when a row's detail screen is started for a result.
     */
    private final static int DETAIL_REQUEST_CODE = 1023;

    private PtrClassicFrameLayout refreshLayout;
    private LoadingLayout loadingLayout;
    private RecyclerView recyclerView;

    private NoticeListAdapter adapter;
    private View rootView;
    /**
     * Holds the page of the latest request; it is 0 only before the first request or right after a
     * refresh resets it. The callbacks compare against it to drop outdated replies and to
     * recognise page 1.
     */
    private int page = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        // The layout and its child lookups run only on the first call; a recreated view reuses the
        // cached rootView and the same child references.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.duke_usercenter_fragment_receiver, null);
            this.refreshLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.pullview);
            this.loadingLayout = (LoadingLayout) rootView.findViewById(R.id.loading_layout);
            this.recyclerView = (RecyclerView) rootView.findViewById(R.id.listview);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Loading shows at once, before page 1 is requested.
        loadingLayout.showLoading(true);

        pageName = "公告页";

        // Retry shows loading and forces a refresh, so the refresh handler restarts from page 1.
        loadingLayout.setRetryListener(new LoadingLayout.RetryListener() {
            @Override
            public void onRetry() {
                loadingLayout.showLoading(true);
                refreshLayout.autoRefresh(true);
            }
        });

        // The refresh handler that calls loadData is installed by setupList, so it has to run
        // before autoRefresh.
        setupList();
        refreshLayout.autoRefresh();
    }

    private void setupList() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        // Keeping the adapter across view re-creation preserves rows already loaded; the wrapper
        // below is new each time.
        if (adapter == null) {
            adapter = new NoticeListAdapter(getContext());
        }
        // The RecyclerView shows the wrapper, which also reports item clicks; the notice data
        // lives in the inner adapter.
        RecyclerAdapterWithHF wrapperAdapter = new RecyclerAdapterWithHF(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // With page at 0, loadData asks for page 1, whose reply clears the old rows; any
                // older reply still pending then fails the requestPage check.
                page = 0;
                AnnouncementReceiveFragment.this.loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // page is not reset, so this requests the next page.
                loadData();
            }
        });

        wrapperAdapter.setOnItemClickListener(new RecyclerAdapterWithHF.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder vh, int position) {
                GonggaoListBean item = AnnouncementReceiveFragment.this.adapter.getNotice(position);
                Intent intent = new Intent(AnnouncementReceiveFragment.this.getContext(), AnnouncementDetailsActivity
                        .class);
                // The same "id" key is read back in onActivityResult to mark the row read.
                intent.putExtra("id", item.getNotice_id());
                AnnouncementReceiveFragment.this.startActivityForResult(intent, DETAIL_REQUEST_CODE);
            }
        });
        refreshLayout.setLoadMoreEnable(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A row is marked read only on RESULT_OK with an "id" extra; the adapter check covers a
        // result delivered before setupList has created one.
        if (resultCode == Activity.RESULT_OK && data.hasExtra("id") && adapter != null) {
            adapter.markReadById(data.getStringExtra("id"));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 加载数据
     */
    public void loadData() {
        // Example: a refresh turns page 0 into 1, and load-more turns 4 into 5. requestPage stores
        // this call's number, so a reply for page 5 that arrives after a refresh has set page to 1
        // fails 5 != 1 and is dropped.
        page++;
        final int requestPage = page;
        AnnouncementApi.getInstance().getNoticeList(page, new JsonCallback<ListResultPaging<GonggaoListBean>>() {
            @Override
            public void onResponse(ListResultPaging<GonggaoListBean> response, int id) {
                // A response for a page other than the latest request is outdated and dropped.
                if (requestPage != page) {
                    return;
                }
                // Each reply that passes the stale check ends the refresh indicator and the
                // loading view.
                refreshLayout.refreshComplete();
                loadingLayout.showLoading(false);
                //下拉刷新
                if (page == 1) {
                    adapter.clearNotices();
                    refreshLayout.setLoadMoreEnable(true);
                }
                // A null body shows a data error and returns without calling loadMoreComplete;
                // only on page 1, where rows were just cleared, does the empty view appear.
                if (response == null) {
                    show(R.string.tip_error_data);
                    if (page == 1) {
                        loadingLayout.showEmpty(R.drawable.duke_common_no_data);
                    }
                    return;
                }
                // Success means result code 1 with non-null data.
                if (response.getResult() == 1 && response.getData() != null) {
                    if (ObjTool.isNotNull(response.getData())) {
                        adapter.addNotices(response.getData());
                    }
                    // Load-more stops when paging info is present and page is at or past
                    // totalPages. For example, page 2 of 2 calls loadMoreComplete(false), while
                    // without paging info it stays enabled.
                    if (ObjTool.isNotNull(response.getPaging()) &&
                            page >= response.getPaging().getTotalPages()) {
                        refreshLayout.loadMoreComplete(false);
                    } else {
                        refreshLayout.loadMoreComplete(true);
                    }
                } else {
                    //没有新数据
                    refreshLayout.loadMoreComplete(false);
                    // Any other result code or null data turns load-more off and shows the
                    // server's message.
                    show(response.getMessage());

                }
                // The empty view appears only when page 1 comes back with no rows; an empty later
                // page leaves the state set above.
                if (adapter.getItemCount() > 0) {
                    loadingLayout.showLoading(false);
                } else {
                    if (page == 1) {
                        loadingLayout.showEmpty(R.drawable.duke_common_no_data);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // The pending load ends with loadMoreComplete(true), and the branch below then
                // sets whether load-more can run again.
                show(R.string.tip_network_exception);
                refreshLayout.refreshComplete();
                refreshLayout.loadMoreComplete(true);
                // A failed first page keeps load-more enabled; a failed later page disables it,
                // and page is not rolled back. Rows already shown stay visible; the error view is
                // shown only when the list is empty.
                if (page == 1) {
                    refreshLayout.setLoadMoreEnable(true);
                } else {
                    refreshLayout.setLoadMoreEnable(false);
                }
                if (adapter.getItemCount() > 0) {
                    loadingLayout.showLoading(false);
                } else {
                    loadingLayout.showError("请检查网络后重试");
                }
            }
        });
    }


    @Override
    public int getTitleLayoutId() {
        return 0;
    }
}
