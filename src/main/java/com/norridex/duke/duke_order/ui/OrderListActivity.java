/*
 * Lists orders in pages of 20 with pull-to-refresh, load-more paging, a keyword search box and a
 * filter popup. Each query change (a search, clearing a keyword, confirming filters or a reload)
 * calls autoRefresh. Its handler resets pageNo to 1 and sets isRefresh, while load-more increments
 * pageNo; both then call loadOrders with the current filterParams and keyword. listCallback reads
 * isRefresh to decide whether to replace or append rows, steps pageNo back after a failed
 * load-more, and leaves load-more on only while the pagebar reports more pages. Tapping a row
 * opens OrderDetailActivity with that order's id.
 */
package com.norridex.duke.duke_order.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.base.helper.ScreenUtils;
import com.norridex.duke.duke_common.model.template.ListResult;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.norridex.duke.duke_common.ui.act.base.BaseActivity;
import com.norridex.duke.duke_common.ui.view.FilterPopupWindow;
import com.norridex.duke.duke_order.R;
import com.norridex.duke.duke_order.R2;
import com.norridex.duke.duke_order.adapter.OrderLiveListAdapter;
import com.norridex.duke.duke_order.api.InstructionService;
import com.norridex.duke.duke_order.model.OrderEntity;
import com.evnoto.util.ObjTool;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

/**
 *  指令列表
 */
@Route(path = "/duke_order/OrderList")
public class OrderListActivity extends BaseActivity {
    /**
     * Shared between the refresh handlers and listCallback. pageNo starts at 0, but the first
     * refresh sets it to 1, so the pages requested are 1-based.
     */
    int pageNo = 0;
    int pageSize = 20;
    boolean isRefresh = true;


    @BindView(R2.id.et_search)
    EditText etSearch;
    @BindView(R2.id.tv_shaixuan)
    TextView filter;
    @BindView(R2.id.iv_clear)
    ImageView ivClear;
    @BindView(R2.id.listview)
    RecyclerView mRecyclerView;
    @BindView(R2.id.pullview)
    PtrClassicFrameLayout mRefreshLayout;


    /**
     * listAdapter holds the rows; wrapperAdapter wraps it, is the adapter set on the RecyclerView,
     * and receives item clicks.
     */
    OrderLiveListAdapter listAdapter;
    RecyclerAdapterWithHF wrapperAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.duke_order_list);

        initTitle();
        baseTitleView.setTitle("指令管理");
        registerBack();

        initListeners();
    }

    @Override
    public void onClickReload() {
        // A reload reruns the refresh path with pageNo 1 and shows the loading view again.
        mRefreshLayout.autoRefresh();
        startLoading();
    }

    @Override
    public int getLoadingViewId() {
        return R.id.loading_view;
    }


    private void initListeners() {
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The box is always emptied, but the list reloads only if a keyword was applied,
                // so clearing unsent text costs no request.
                etSearch.setText("");
                if (ObjTool.isNotNull(keyword)) {
                    keyword = "";
                    mRefreshLayout.autoRefresh();
                }
            }
        });

        mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Turns load-more back on in case it was switched off, since a refresh starts
                // paging over.
                if (!frame.isLoadMoreEnable()) {
                    frame.setLoadMoreEnable(true);
                }
                pageNo = 1;
                isRefresh = true;
                loadOrders();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Moves to the next page; listCallback undoes this on failure so the same page is
                // requested on the next try.
                pageNo++;
                isRefresh = false;
                loadOrders();
            }
        });
        this.listAdapter = new OrderLiveListAdapter(mContext);
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        wrapperAdapter = new RecyclerAdapterWithHF(listAdapter);
        mRecyclerView.setAdapter(this.wrapperAdapter);

        // autoRefresh triggers onRefreshBegin, which performs the first load.
        mRefreshLayout.autoRefresh();
        startLoading();

        wrapperAdapter.setOnItemClickListener(new RecyclerAdapterWithHF.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder vh, int position) {
                Intent i = new Intent(mContext, OrderDetailActivity.class);
                // position indexes listAdapter.getOrders().
                i.putExtra("recordId", listAdapter.getOrders().get(position).getId());
                startActivity(i);
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Only the IME search action is handled. Input that is blank after trimming
                    // shows a toast and keeps the current keyword. Returning true consumes the
                    // action in both cases.
                    String search = etSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(search)) {
                        showToast("请输入您想要搜索的内容");
                        return true;
                    }

                    keyword = search;
                    mRefreshLayout.autoRefresh();
                    hideKeyBoard();
                    return true;
                }
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows while the box has text and hides when it is empty.
                if (ObjTool.isNotNull(s)) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    @OnClick(R2.id.tv_shaixuan)
    public void onClick(View view) {
        if (view.getId() == R.id.tv_shaixuan) {
            showFilterPopup();
        }
    }


    /**
     * null until the first search and sent to getAcceptList as it is; the clear button sets it to
     * "" rather than null.
     */
    String keyword;

    private void loadOrders() {
        InstructionService.getInstance()
                .getAcceptList(filterParams, keyword, pageNo, pageSize, listCallback);
    }

    private JsonCallback<SingleResult<ListResult<OrderEntity>>> listCallback = new JsonCallback<SingleResult<ListResult<OrderEntity>>>() {
        @Override
        public void onError(Call call, Exception e, int id) {
            // mRefreshLayout is null after the bindings are cleared, so a late error is ignored.
            if (mRefreshLayout == null) return;

            // The pull header always stops first. A failed refresh shows the page-level failure. A
            // failed load-more steps pageNo back and reports more pages, so the user can retry.
            mRefreshLayout.refreshComplete();
            if (isRefresh) {
                loadFailed("加载失败，请稍后再试");
            } else {
                pageNo--;
                mRefreshLayout.loadMoreComplete(true);
            }
        }

        @Override
        public void onResponse(SingleResult<ListResult<OrderEntity>> response, int id) {
            handleResult(response, id);
        }

        public void handleResult(SingleResult<ListResult<OrderEntity>> result, int id) {
            if (mRefreshLayout == null)
                return;
            mRefreshLayout.refreshComplete();
            if (ObjTool.isNotNull(result)) {
                if (result.getCode() == 0 && ObjTool.isNotNull(result.getData())) {
                    // A refresh replaces the rows and a load-more appends them. For example, with
                    // 20 rows shown, page 2 adds its rows after them.
                    if (isRefresh) {
                        stopLoading();
                        // A refresh with no lists clears the earlier rows and shows the empty view.
                        if (ObjTool.isNotNull(result.getData().getLists())) {
                            listAdapter.setOrders(result.getData().getLists());
                        } else {
                            listAdapter.setOrders(new ArrayList<OrderEntity>());
                            showEmptyView();
                        }
                    } else {
                        listAdapter.addOrders(result.getData().getLists());
                    }

                    // More pages remain while pages > nowpage. With pages 3 and nowpage 2,
                    // load-more stays on; with nowpage 3, or no pagebar, this is the last page.
                    if (ObjTool.isNotNull(result.getData().getPagebar())
                            && result.getData().getPagebar().getPages() > result.getData().getPagebar().getNowpage()) {
                        mRefreshLayout.loadMoreComplete(true);
                    } else {
                        mRefreshLayout.loadMoreComplete(false);
                    }
                } else {
                    // A non-zero code or missing data is handled like an error, except that the
                    // server's message is shown for a failed refresh.
                    if (!isRefresh) {
                        pageNo--;
                        mRefreshLayout.loadMoreComplete(true);
                    } else {
                        loadFailed(result.getMessage());
                    }
                }
            }
        }
    };

    @Override
    public int getTitleLayoutId() {
        return R.id.headerBar;
    }

    FilterPopupWindow filterPopup;
    /**
     * null until the first confirmation; the same map is sent with every page until the next
     * confirmation.
     */
    HashMap<String, String> filterParams;

    public void showFilterPopup() {
        // The popup is built once and reused. Its confirm listener stores the chosen filters and
        // starts a refresh.
        if (filterPopup == null) {
            filterPopup = new FilterPopupWindow("instruct", (Activity) mContext, new FilterPopupWindow.OnFilterConfirmListener() {
                @Override
                public void confirm(HashMap filters) {
                    filterParams = filters;
                    mRefreshLayout.autoRefresh();
                }
            });
            // The popup takes 90% of the screen width, truncated; for example, 1080 px gives 972
            // px.
            int width = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.9);
            filterPopup.setWidth(width);
            filterPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // Setting a background drawable lets outside touches dismiss the popup. Dismissal
            // restores the window alpha to 1.
            filterPopup.setBackgroundDrawable(new BitmapDrawable());
            filterPopup.setOutsideTouchable(true);
            filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    FilterPopupWindow.setWindowAlpha((Activity) mContext, 1f);
                }
            });
        }

        // Dims the window to half alpha, then shows the popup 100 ms later below the filter view.
        // The horizontal offset equals the filter's own screen x, and the vertical offset is 0.
        FilterPopupWindow.setWindowAlpha((Activity) mContext, 0.5F);
        filter.postDelayed(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                filter.getLocationOnScreen(location);
                int x = location[0];
                int y = location[1];
                filterPopup.showAsDropDown(filter, x, 0);
                FilterPopupWindow.setWindowAlpha((Activity) mContext, 0.5F);
            }
        }, 100);

    }

}
