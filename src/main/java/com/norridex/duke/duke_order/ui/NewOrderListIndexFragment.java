/*
 * Shows a paged, searchable list of orders with pull-to-refresh and load-more, fetched through
 * InstructionService.getAcceptList into an OrderLiveListAdapter. Every request goes through
 * loadOrders with the shared page, keyword, pageSize and filterParams fields, and one
 * requestCallback handles all replies. The isRefresh flag set just before each call decides
 * whether a reply replaces the list or is appended to it. Pull-to-refresh, the search key, the
 * filter popup's confirm and an RxBus DisplaySettings event restart from page 1, while load-more
 * moves page up by one. Tapping a row opens OrderDetailActivity with that order's id.
 */
package com.norridex.duke.duke_order.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.base.helper.RxBus;
import com.norridex.duke.duke_common.base.helper.ScreenUtils;
import com.norridex.duke.duke_common.setting.DisplaySettings;
import com.norridex.duke.duke_common.model.template.ListResult;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.norridex.duke.duke_common.ui.fragment.BaseFragment;
import com.norridex.duke.duke_common.ui.view.FilterPopupWindow;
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

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

@Route(path = "/duke_order/NewOrderListIndexFragment")
public class NewOrderListIndexFragment extends BaseFragment {

    @Override
    public int getLoadingViewId() {
        return R.id.loading_view;
    }

    PtrClassicFrameLayout refreshLayout;

    RelativeLayout emptyLayout;

    RecyclerView recyclerView;

    EditText searchInput;

    TextView filterView;

    ImageView clearButton;

    OrderLiveListAdapter adapter;
    RecyclerAdapterWithHF wrapperAdapter;

    /**
     * Starts at 0 and becomes 1 only when a refresh runs, so a requestData call before any refresh
     * asks for page 0.
     */
    int page = 0;
    int pageSize = 20;
    /**
     * Read by requestCallback when a reply arrives: true replaces the list and reports errors
     * through loadFailed, while false appends and rolls page back on failure.
     */
    boolean isRefresh = true;
    /**
     * Taken from the arguments. newInstance always sets it to true, and false makes the pull
     * handler refuse user pulls.
     */
    boolean canRefresh = true;

    String keyword;

    FilterPopupWindow filterPopup;
    /**
     * Null until the filter popup is first confirmed; it is sent unchanged with every request.
     */
    HashMap<String,String> filterParams;

    private CompositeDisposable disposables;

    /**
     * The fragment must carry these arguments before its view is created, because getArguments
     * returns null otherwise.
     */
    public static NewOrderListIndexFragment newInstance(String keyword) {
        NewOrderListIndexFragment fragment = new NewOrderListIndexFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", keyword);
        bundle.putBoolean("canRefresh", true);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_order_list_index, container, false);
        // Reads "title" and "canRefresh", which newInstance writes.
        keyword = getArguments().getString("title");
        canRefresh = getArguments().getBoolean("canRefresh");
        initViews(view);
        initLoading(view);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reloads page 1 when an RxBus DisplaySettings event arrives whose getFontSize equals
        // "PlatformFragment_refresh", and only while the fragment is visible; the filter drops all
        // other events.
        addDisposable(RxBus.getInstance().toObservable(DisplaySettings.class)
                .filter(new Predicate<DisplaySettings>() {
                    @Override
                    public boolean test(DisplaySettings settings) throws Exception {
                        return "PlatformFragment_refresh".equals(settings.getFontSize()) && isVisible();
                    }
                })
                .subscribe(new Consumer<DisplaySettings>() {
                    @Override
                    public void accept(DisplaySettings settings) throws Exception {
                        page = 1;
                        isRefresh = true;
                        loadOrders();
                    }
                }));
    }

    /**
     * The CompositeDisposable is made on first use. Once onDetach has disposed it, RxJava disposes
     * any subscription added later right away.
     */
    protected void addDisposable(Disposable subscription) {

        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(subscription);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if(disposables != null){
            // Disposing drops the RxBus subscription, so events after detach no longer reach this
            // fragment's views.
            disposables.dispose();;
        }
    }

    /**
     * Shows the loading view and requests with the current page and isRefresh, without resetting
     * either.
     */
    @Override
    public void requestData() {
        startLoading();
        loadOrders();

    }

    /**
     * 直接处理请求回调，不用presenter
     */
    private JsonCallback<SingleResult<ListResult<OrderEntity>>> requestCallback = new JsonCallback<SingleResult<ListResult<OrderEntity>>>() {

        @Override
        public void onError(Call call, Exception e, int id) {
            // The pull header is closed first, whichever kind of request failed.
            refreshLayout.refreshComplete();
            // Load-more failures are silent; page is rolled back and load-more allowed again.
            if(isRefresh) {
                loadFailed("加载失败，请稍后再试");
            }else {
                // For example, load-more raised page from 2 to 3; failing brings it back to 2, so
                // the next load-more asks for 3 again.
                page --;
                refreshLayout.loadMoreComplete(true);
            }
        }

        @Override
        public void onResponse(SingleResult<ListResult<OrderEntity>> result, int id) {
            refreshLayout.refreshComplete();
            stopLoading();
            // A null reply stops the indicators and changes nothing else; a nonzero code or
            // missing data goes to the failure branch below.
            if (ObjTool.isNotNull(result)) {
                if (result.getCode() == 0 && ObjTool.isNotNull(result.getData())) {
                    if(isRefresh) {
                        stopLoading();
                        // An empty or missing first page shows the empty layout and clears earlier
                        // rows from the adapter.
                        if(ObjTool.isNotNull(result.getData().getLists())) {
                            adapter.setOrders(result.getData().getLists());
                        }else {
                            adapter.setOrders(new ArrayList<OrderEntity>());
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                    }else {
                        adapter.addOrders(result.getData().getLists());
                    }
                    // Load-more stays on only when the page bar reports more pages. For example,
                    // pages 5 with nowpage 2 keeps it on, while nowpage 5 or a missing page bar
                    // turns it off.
                    if(ObjTool.isNotNull(result.getData().getPagebar()) && result.getData().getPagebar().getPages()>result.getData().getPagebar().getNowpage()) {
                        refreshLayout.loadMoreComplete(true);
                    }else {
                        refreshLayout.loadMoreComplete(false);
                    }
                } else {
                    if (!isRefresh) {
                        //如果加载更多，失败后再次允许加载更多
                        page --;
                        refreshLayout.loadMoreComplete(true);
                    } else {
                        loadFailed(result.getMessage());
                    }
                }
            }
        }
    };

    private void initViews(View view) {

        refreshLayout = (PtrClassicFrameLayout) view.findViewById(R.id.pullview);
        emptyLayout = (RelativeLayout) view.findViewById(R.id.rl_empty);
        recyclerView = (RecyclerView) view.findViewById(R.id.listview);
        searchInput = (EditText) view.findViewById(R.id.et_search);
        filterView = (TextView) view.findViewById(R.id.tv_shaixuan);
        clearButton = (ImageView) view.findViewById(R.id.iv_clear);

        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if(!frame.isLoadMoreEnable()) {
                    frame.setLoadMoreEnable(true);
                }
                page = 1;
                isRefresh = true;
                loadOrders();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // page is raised before the request and isRefresh is cleared, so requestCallback
                // appends the reply and can undo the raise if it fails.
                page ++;
                isRefresh = false;
                loadOrders();
            }
        });

        adapter = new OrderLiveListAdapter(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Clicks are registered on the wrapper, which is the adapter the RecyclerView displays.
        wrapperAdapter = new RecyclerAdapterWithHF(adapter);
        recyclerView.setAdapter(wrapperAdapter);

        // Starts the first load through the pull handler, with the loading view shown on top.
        refreshLayout.autoRefresh();
        startLoading();

        wrapperAdapter.setOnItemClickListener(new RecyclerAdapterWithHF.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerAdapterWithHF adapterWrapper, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent( mContext,OrderDetailActivity.class);
                // The order id goes to OrderDetailActivity as the "recordId" extra, taken from the
                // adapter's list at the clicked position.
                intent.putExtra("recordId",adapter.getOrders().get(position).getId());
                NewOrderListIndexFragment.this.startActivity(intent);
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text also fires the TextWatcher, which hides this button; a reload
                // happens only when a keyword was in use.
                searchInput.setText("");
                if(ObjTool.isNotNull(keyword)) {
                    keyword = "";
                    refreshLayout.autoRefresh();
                }
            }
        });

        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search action is consumed. The trimmed text becomes the keyword, even
                // when empty, and the list restarts from page 1; other actions return false for
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String text = searchInput.getText().toString().trim();
                    keyword = text;
                    page = 1;
                    isRefresh = true;
                    loadOrders();
                    hideKeyboard();
                    return true;
                }
                return false;
            }
        });

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear button is shown only while the input holds text.
                if(ObjTool.isNotNull(charSequence)){
                    clearButton.setVisibility(View.VISIBLE);
                }else {
                    clearButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        filterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFilterPopup();
            }
        });

        // Replaces the handler set above; only this one takes effect. With canRefresh false,
        // pulling is refused, but autoRefresh still reloads through the handler.
        if(canRefresh) {
            refreshLayout.setPtrHandler(new PtrDefaultHandler() {
                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    // A last page may have switched load-more off, so a refresh turns it back on
                    // before reloading page 1.
                    if(!frame.isLoadMoreEnable()) {
                        frame.setLoadMoreEnable(true);
                    }
                    page = 1;
                    isRefresh = true;
                    loadOrders();
                }
            });
        }else {
            refreshLayout.setPtrHandler(new PtrDefaultHandler() {
                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    page = 1;
                    isRefresh = true;
                    loadOrders();
                }

                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    return false;
                }
            });
        }
    }

    protected void hideKeyboard() {
        //把软键盘隐藏掉
        InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Any view in the fragment's window can supply the token; filterView is used here.
        imm.hideSoftInputFromWindow(filterView.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void loadOrders() {
        // Hidden before every request, so it only comes back when a first page returns no rows.
        emptyLayout.setVisibility(View.GONE);
        // The confirmed filterParams go out with the keyword and page.
        InstructionService.getInstance().getAcceptList(filterParams, keyword, page, pageSize, requestCallback);
    }

    public void showFilterPopup() {
        // The popup is built once and reused, so its choices persist across openings. Confirming
        // stores the params and reloads from page 1 through the pull handler.
        if(filterPopup == null) {
            // mContext must be an Activity, since it is cast here and for every window alpha
            // change.
            filterPopup = new FilterPopupWindow(filterView,"instruct", (Activity) mContext, new FilterPopupWindow.OnFilterConfirmListener() {
                @Override
                public void confirm(HashMap filterParams) {
                    NewOrderListIndexFragment.this.filterParams = filterParams;
                    refreshLayout.autoRefresh();
                }
            });
            // For example, a screen 1080 pixels wide gives a popup 972 pixels wide.
            int width = (int)(ScreenUtils.getScreenWidth(getContext()) * 0.9);
            filterPopup.setWidth(width);
            filterPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // A background plus outside touch lets a tap outside the popup dismiss it, and
            // dismissing restores full window alpha.
            filterPopup.setBackgroundDrawable(new BitmapDrawable());
            filterPopup.setOutsideTouchable(true);
            filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    FilterPopupWindow.setWindowAlpha((Activity) mContext, 1f);
                }
            });
        }
        // The window dims at once, and again when the delayed show runs 100 ms later.
        FilterPopupWindow.setWindowAlpha((Activity) mContext, 0.5f);
        filterView.postDelayed(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                filterView.getLocationOnScreen(location);

                int x = location[0];
                int y = location[1];
                // Shows below filterView, with its on-screen x as the horizontal offset and no
                // vertical offset.
                filterPopup.showAsDropDown(filterView, x, 0);

                FilterPopupWindow.setWindowAlpha((Activity) mContext, 0.5f);
            }
        }, 100);
    }
}
