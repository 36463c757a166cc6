/*
 * Activity base for screens that show a paged list in a BaseRecyclerPullToRefresh. initView finds
 * the refresh view by id, applies the list style, layout manager and spacing, and sends
 * pull-to-refresh (reset to page 1) and load-more to the subclass's loadData. Results come back
 * through onLoadResult or onListLoaded, which use pageIndex to choose between replacing items
 * (page 1) and appending, then move pageIndex forward when the paging says another page exists.
 * setAdapter2 wraps the subclass adapter in RecyclerAdapterWithHF and maps click positions back to
 * items, skipping headerCount header rows.
 */
package com.norridex.android.common.ui.base;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.norridex.android.common.R;
import com.norridex.android.common.model.template.ListDataResult;
import com.norridex.android.common.model.template.PagingBean;
import com.norridex.android.common.ui.view.BaseRecyclerPullToRefresh;
import com.norridex.android.common.util.LinearSpacingItemDecoration;
import com.evnoto.util.ObjTool;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTRecyclerActivity<X extends ViewDataBinding, M> extends BaseTNewEraActivity<X> {

    /**
     * List turns off pull-to-refresh, Refresh turns off load-more, and RefreshAndMore keeps both;
     * only RefreshAndMore lets the paging drive load-more.
     */
    public static enum ListStyle {
        List,
        Refresh,
        RefreshAndMore
    }

    public static enum ListLayout {
        Vertical,
        Grid
    }

    //添加的头部数量 默认是0
    public int headerCount = 0;

    public int spanCount = 2;

    public BaseRecyclerPullToRefresh refreshView;
    /**
     * Stays null until setAdapter2 runs, and the result handlers call d() on it, so the adapter
     * must be set before any result arrives.
     */
    RecyclerAdapterWithHF adapterWrapper;

    /**
     * The page the next loadData should request: refresh resets it to 1, and a result that reports
     * a next page leaves it at that page plus one.
     */
    public int pageIndex = 1;

    int pageSize = 10;

    /**
     * All rows loaded so far, across pages; getItem and click mapping index into it.
     */
    public List<M> items = new ArrayList<>();

    public RecyclerAdapterWithHF getAdapter2() {
        return adapterWrapper;
    }

    public BaseRecyclerPullToRefresh getRefreshView() {
        return refreshView;
    }

    /**
     * 从第一页自动刷新
     */
    public void refresh() {
        // pageIndex is reset before autoRefresh, so the results replace the list.
        pageIndex = 1;
        refreshView.autoRefresh();
    }

    /**
     * 滚动到顶部
     */
    public void scrollToTop2() {
        refreshView.getRecyclerView().scrollToPosition(0);
    }

    /**
     * 这个方法子类可重写  看情况
     */
    public void setRefreshState(boolean enable, int pageSize) {
        // Resets pageIndex along with the refresh view's own state.
        pageIndex = 1;
        refreshView.setRefreshState(enable, pageSize);
    }

    /**
     * 这个方法子类可重写  看情况
     */
    protected int getItemSpacing() {
        return getResources().getDimensionPixelOffset(R.dimen.dp1);
    }

    protected M getItem(int position) {
        return items.get(position);
    }

    /**
     * Example: data of 10 rows with paging page 2 and hasNextPage true gives pageIndex 2, appends
     * the rows, shows no empty state, calls loadMoreComplete(true), and leaves pageIndex at 3 for
     * the next load-more.
     */
    public void onLoadResult(ListDataResult<M> result) {
        refreshView.refreshComplete();
        if (ObjTool.isNotNull(result) && ObjTool.isNotNull(result.getData())) {
            pageIndex = resolvePage(result.getPaging());
            // Page 1 means a fresh list: the loading view is hidden, old rows are dropped and
            // load-more is enabled again.
            if (pageIndex == 1) {
                loadingView.hide();
                items.clear();
                refreshView.setLoadMoreEnable(true);
            }
            items.addAll(result.getData());
            if (pageIndex == 1) {
                // Only page 1 can be empty; later pages always clear the empty state.
                showEmptyState(items.size() == 0);
            } else {
                showEmptyState(false);
            }
            if (getListStyle() == ListStyle.RefreshAndMore) {
                // With no paging, load-more is closed, because nothing says another page exists.
                if (result.getPaging() == null) {
                    refreshView.loadMoreComplete(false);
                } else if (result.getPaging().isHasNextPage()) {
                    refreshView.setLoadMoreEnable(true);
                    refreshView.loadMoreComplete(true);
                    pageIndex++;
                } else {
                    refreshView.loadMoreComplete(false);
                }
            }
            adapterWrapper.d();
        } else {
            // The result is there but has no data: on page 1 this shows the empty state and clears
            // the list; on later pages the rows stay.
            if (ObjTool.isNotNull(result)) {
                pageIndex = resolvePage(result.getPaging());
                if (pageIndex == 1) {
                    showEmptyState(true);
                    items.clear();
                    refreshView.setLoadMoreEnable(true);
                }
            } else {
                // With no result at all, page 1 hides the loading view and clears the list but
                // shows no empty text.
                if (pageIndex == 1) {
                    loadingView.hide();
                    items.clear();
                    refreshView.setLoadMoreEnable(true);
                }
            }
            adapterWrapper.d();
            refreshView.loadMoreComplete(false);
        }
    }

    /**
     * Works like onLoadResult but takes the list and paging directly; page 1 clears items before
     * the list is checked, so an empty first page leaves no old rows.
     */
    public void onListLoaded(List<M> list, PagingBean paging) {
        refreshView.refreshComplete();
        pageIndex = resolvePage(paging);
        //首次加载
        if (pageIndex == 1) {
            hideLoading();
            items.clear();
            refreshView.setLoadMoreEnable(true);
        }
        if (ObjTool.isNotNull(list)) {
            items.addAll(list);
            if (pageIndex == 1) {
                showEmptyState(items.size() == 0);
            } else {
                showEmptyState(false);
            }
            if (getListStyle() == ListStyle.RefreshAndMore) {
                if (paging == null) {
                    refreshView.loadMoreComplete(false);
                } else if (paging.isHasNextPage()) {
                    refreshView.setLoadMoreEnable(true);
                    refreshView.loadMoreComplete(true);
                    pageIndex++;
                } else {
                    refreshView.loadMoreComplete(false);
                }
            }
            adapterWrapper.d();
        } else {
            if (pageIndex == 1) {
                showEmptyState(true);
            }
            adapterWrapper.d();
            refreshView.loadMoreComplete(false);
        }
    }

    /**
     * A positive page from the server wins; null paging or a page of 0 or less keeps the current
     * pageIndex, for example page 0 with pageIndex 3 gives 3.
     */
    public int resolvePage(PagingBean paging) {
        if (ObjTool.isNotNull(paging) && paging.getPage() > 0) {
            return paging.getPage();
        }
        return pageIndex;
    }

    public void callSuperInit() {
        super.showLoading();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The id comes from the subclass, and a view that is not found fails at once with a clear
        // message.
        refreshView = (BaseRecyclerPullToRefresh) findViewById(getRefreshViewId());
        if (refreshView == null) {
            throw new NullPointerException("CustomRecyclerPullToRefresh 返回的 view是null  请确认下ID是否正确");
        }

        // RefreshAndMore has no case, so both gestures stay enabled.
        switch (getListStyle()) {
            case List:
                refreshView.setRefreshEnable(false);
                break;
            case Refresh:
                refreshView.setLoadMoreEnable(false);
                break;
        }

        initLayoutManager();
        addItemDecoration();
        refreshView.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to 1 first makes the coming result replace items instead of appending.
                pageIndex = 1;
                loadData();
            }
        });

        refreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Load-more reuses the pageIndex that the previous result already moved forward.
                loadData();
            }
        });
    }

    public abstract int getRefreshViewId();

    /**
     * 加载数据   此方法需要子类实现
     */
    public abstract void loadData();

    public void addItemDecoration() {
        refreshView.getRecyclerView().addItemDecoration(new LinearSpacingItemDecoration(getItemSpacing()));
    }

    public void initLayoutManager() {
        if (getListLayout() == ListLayout.Vertical) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            refreshView.getRecyclerView().setLayoutManager(layoutManager);
        } else if (getListLayout() == ListLayout.Grid) {
            GridLayoutManager layoutManager = new GridLayoutManager(context, getSpanCount());
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Only the last adapter position spans the full row; for example, with 7
                    // wrapper items and 2 columns, position 6 gets both columns and the rest get
                    // 1. The count is the wrapper's, so it includes added header and footer rows.
                    if ((refreshView.getRecyclerView().getAdapter().getItemCount() - 1 - position) <= 0) {
                        return getSpanCount();
                    }
                    return 1;
                }
            });
            refreshView.getRecyclerView().setLayoutManager(layoutManager);
        }
    }

    /**
     * Returns 1 here, not spanCount; override it to set the number of grid columns.
     */
    public int getSpanCount() {
        return 1;
    }

    public void setAdapter2(RecyclerView.Adapter adapter) {
        // The subclass adapter is wrapped, so the RecyclerView holds the wrapper, not the given
        // adapter.
        adapterWrapper = new RecyclerAdapterWithHF(adapter);
        refreshView.getRecyclerView().setAdapter(adapterWrapper);

        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
            }
        });
        adapterWrapper.setOnItemClickListener(new RecyclerAdapterWithHF.OnItemClickListener() {

            @Override
            public void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder viewHolder, int position) {
                // Wrapper positions include headers; with headerCount 1, position 3 maps to
                // items.get(2), and header positions pass a null item.
                if (position - headerCount >= 0) {
                    onItemClick2(adapter, viewHolder, position, items.get(position - headerCount));
                } else {
                    onItemClick2(adapter, viewHolder, position, null);
                }
            }
        });
    }

    public void setHeaderCount(int headerCount) {this.headerCount = headerCount;}

    public void onItemClick2(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder viewHolder, int position, M item) {
    }

    /**
     * Later pages report true to loadMoreComplete so load-more can be retried; page 1 falls back
     * to the empty view.
     */
    public void onRequestFailed() {
        refreshView.refreshComplete();
        if (pageIndex > 1) {
            refreshView.loadMoreComplete(true);
        } else {
            showEmptyView();
        }
    }

    public ListStyle getListStyle() {return ListStyle.RefreshAndMore;}

    public ListLayout getListLayout() {return ListLayout.Vertical;}

    public void onFailedWithTip() {
        refreshView.refreshComplete();
        if (pageIndex > 1) {
            refreshView.loadMoreComplete(true);
        } else {
            super.showEmptyView();
        }
    }

    /**
     * Page 1 shows the message on screen; later pages only end the load-more.
     */
    public void onRequestError(String message) {
        refreshView.refreshComplete();
        if (pageIndex > 1) {
            refreshView.loadMoreComplete(true);
        } else {
            super.showLoadingMessage(message);
        }
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // Retry always starts again from page 1.
        pageIndex = 1;
        loadData();
    }
}
