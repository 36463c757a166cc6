/*
 * Fragment version of the paged-list base: after the base class builds the view, onViewCreated
 * finds the BaseRecyclerPullToRefresh, applies style, layout and spacing, and sends
 * pull-to-refresh and load-more to loadData. onLoadResult and onListLoaded replace items on page 1
 * and append on later pages, moving pageIndex forward when paging reports a next page. setAdapter3
 * wraps the adapter and maps clicks to items past headerCount headers. onRefresh is overridden to
 * reset to page 1 and load, so the loading view's reload tap, which calls onRefresh, also restarts
 * the list.
 */
package com.norridex.android.common.ui.base;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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

/**
 * 刷新类
 */
public abstract class BaseTRecyclerFragment<X extends ViewDataBinding, M> extends BaseTNewEraFragment<X> {

    /**
     * List turns off pull-to-refresh, Refresh turns off load-more, and RefreshAndMore keeps both
     * and lets paging control load-more.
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

    /**
     * Grid column count returned by getSpanCount; the default is 2.
     */
    public int spanCount = 2;

    public BaseRecyclerPullToRefresh refreshView;
    /**
     * Null until setAdapter3 runs; the result handlers call d() on it, so the adapter must be set
     * first.
     */
    RecyclerAdapterWithHF adapterWrapper;

    /**
     * Next page to request: refresh and onRefresh set it to 1, and a result with a next page
     * leaves it one past the reported page.
     */
    public int pageIndex = 1;

    int pageSize = 10;

    /**
     * Rows from every loaded page; getItem and the click mapping read from it.
     */
    public List<M> items = new ArrayList<>();

    public RecyclerAdapterWithHF getAdapter() {
        return adapterWrapper;
    }

    public BaseRecyclerPullToRefresh getRefreshView() {
        return refreshView;
    }

    /**
     * 从第一页自动刷新
     */
    public void refresh() {
        // Resetting before autoRefresh makes the result replace the current rows.
        pageIndex = 1;
        refreshView.autoRefresh();
    }

    /**
     * 滚动到顶部
     */
    public void scrollToTop() {
        refreshView.getRecyclerView().scrollToPosition(0);
    }

    /**
     * 这个方法子类可重写  看情况
     */
    public void setRefreshState(boolean enable, int pageSize) {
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

    public void callSuperInit() {
        // Shows the base loading overlay, which makes the view visible and then calls show.
        super.showLoading();
    }

    public void onFailedWithTip() {
        // Page 1 falls back to the base empty view; later pages only end load-more with true so it
        // can be retried.
        refreshView.refreshComplete();
        if (pageIndex > 1) {
            refreshView.loadMoreComplete(true);
        } else {
            super.showEmpty();
        }
    }

    /**
     * 加载失败
     */
    public void onRequestError(String message) {
        // Only a first-page failure puts the message on the loading view; later pages keep their
        // rows.
        refreshView.refreshComplete();
        if (pageIndex > 1) {
            refreshView.loadMoreComplete(true);
        } else {
            super.showError(message);
        }
    }

    /**
     * Example: a result with page 1, 0 rows and hasNextPage false hides loading, clears items,
     * shows the empty text and closes load-more.
     */
    public void onLoadResult(ListDataResult<M> result) {
        refreshView.refreshComplete();
        if (ObjTool.isNotNull(result) && ObjTool.isNotNull(result.getData())) {
            pageIndex = resolvePage(result.getPaging());
            if (pageIndex == 1) {
                loadingView.hide();
                items.clear();
                refreshView.setLoadMoreEnable(true);
            }
            items.addAll(result.getData());
            if (pageIndex == 1) {
                showEmptyState(items.size() == 0);
            } else {
                showEmptyState(false);
            }
            if (getListStyle() == ListStyle.RefreshAndMore) {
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
            // Data is missing but the result exists: page 1 shows the empty state and drops old
            // rows.
            if (ObjTool.isNotNull(result)) {
                pageIndex = resolvePage(result.getPaging());
                if (pageIndex == 1) {
                    showEmptyState(true);
                    items.clear();
                    refreshView.setLoadMoreEnable(true);
                }
            } else {
                // A null result clears page 1 without showing empty text.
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
     * Page 1 is cleared before the list is checked, so a null first page shows the empty state
     * over an empty list.
     */
    public void onListLoaded(List<M> list, PagingBean paging) {
        refreshView.refreshComplete();
        pageIndex = resolvePage(paging);
        //首次加载
        if (pageIndex == 1) {
            loadingView.hide();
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
                // Without paging there is no way to know about a next page, so load-more is
                // closed.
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
     * Uses the server page when it is positive; otherwise the current pageIndex stays, for example
     * page 0 with pageIndex 2 gives 2.
     */
    public int resolvePage(PagingBean paging) {
        if (ObjTool.isNotNull(paging) && paging.getPage() > 0) {
            return paging.getPage();
        }
        return pageIndex;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The super call runs onFirstViewCreated before refreshView is set below, so that hook
        // cannot use refreshView on its first run.
        super.onViewCreated(view, savedInstanceState);
        // Searched inside the root built by createRootView, which contains the inflated binding.
        refreshView = (BaseRecyclerPullToRefresh) view.findViewById(getRefreshViewId());
        if (refreshView == null) {
            throw new NullPointerException("BaseRecyclerPullToRefresh 返回的 view是null  请确认下ID是否正确");
        }

        // Only List and Refresh change anything; RefreshAndMore keeps both gestures.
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
                // Set back to 1 before loading so the pull result replaces items.
                pageIndex = 1;
                loadData();
            }
        });

        refreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Load-more requests the pageIndex left by the previous result.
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
            // Uses the activity field set during attach as the context.
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            refreshView.getRecyclerView().setLayoutManager(layoutManager);
        } else if (getListLayout() == ListLayout.Grid) {
            GridLayoutManager layoutManager = new GridLayoutManager(activity, getSpanCount());
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The last wrapper position spans all columns and every other position spans
                    // one; with 5 wrapper items and 2 columns, position 4 fills the row.
                    if ((refreshView.getRecyclerView().getAdapter().getItemCount() - 1 - position) <= 0) {
                        return getSpanCount();
                    }
                    return 1;
                }
            });
            refreshView.getRecyclerView().setLayoutManager(layoutManager);
        }
    }

    public int getSpanCount() {
        return spanCount;
    }

    public void setAdapter3(RecyclerView.Adapter adapter) {
        // The RecyclerView gets the wrapper, so positions it reports include header and footer
        // rows.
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
                // With headerCount 2, wrapper position 2 maps to items.get(0); positions 0 and 1
                // pass a null item.
                if (position - headerCount >= 0) {
                    onItemClick3(adapter, viewHolder, position, items.get(position - headerCount));
                } else {
                    onItemClick3(adapter, viewHolder, position, null);
                }
            }
        });
    }

    public void setHeaderCount(int headerCount) {this.headerCount = headerCount;}

    public void onItemClick3(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder viewHolder, int position, M item) {
    }

    /**
     * Unlike onFailedWithTip, it calls showEmpty through this, so an override of showEmpty in a
     * subclass is used.
     */
    public void onFailedWithTipSilent() {
        refreshView.refreshComplete();
        if (pageIndex > 1) {
            refreshView.loadMoreComplete(true);
        } else {
            showEmpty();
        }
    }

    /**
     * 列表的样式
     */
    public ListStyle getListStyle() {return ListStyle.RefreshAndMore;}

    /**
     * 列表的 布局设置
     */
    public ListLayout getListLayout() {return ListLayout.Vertical;}

    /**
     * 此方法   子类可重写
     */
    @Override
    public void onRefresh() {
        // Restarts from page 1; onReloadClicked and onRefreshClick both come here.
        super.onRefresh();
        pageIndex = 1;
        loadData();
    }


}
