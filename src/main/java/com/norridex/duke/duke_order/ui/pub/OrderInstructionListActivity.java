/*
 * Shows a paged, pull-to-refresh list of instruction orders whose source is chosen by menuType,
 * which is taken from the child entries of the MenuData passed in the launching intent. Menu
 * switches, searches, clearing the search, filter confirmation and a changed result from a child
 * screen all end in mRefreshLayout.autoRefresh(). Its handler sets pageNo to 1 and calls loadList,
 * while load-more increments pageNo instead. loadList picks the issue or accept endpoint of
 * InstructionService, and both report to the shared listCallback, which reads isRefresh to decide
 * whether to replace or append rows. menuType also sets the adapter's exec mode, the add button,
 * the filter popup type and which detail screen a row opens.
 */
package com.norridex.duke.duke_order.ui.pub;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norridex.android.common.base.BaseAdapter2;
import com.norridex.android.common.ui.view.NoScrollRecyclerView;
import com.norridex.duke.duke_order.R;
import com.norridex.duke.duke_common.adapter.MenuAdapter;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.base.helper.ReviewListChecker;
import com.norridex.duke.duke_common.base.helper.ScreenUtils;
import com.norridex.duke.duke_common.model.MenuData;
import com.norridex.duke.duke_common.model.template.ListResult;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.norridex.duke.duke_common.ui.act.base.BaseActivity;
import com.norridex.duke.duke_common.ui.view.FilterPopupWindow;
import com.norridex.duke.duke_order.api.InstructionService;
import com.norridex.duke.duke_order.adapter.OrderLiveListAdapter;
import com.norridex.duke.duke_order.model.OrderEntity;
import com.norridex.duke.duke_order.ui.OrderDetailActivity;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.evnoto.util.ObjTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 发布指令单和接受指令单列表
 */
@Route(path = "/duke_order/OrderInstructionList")
public class OrderInstructionListActivity extends BaseActivity {


    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.pullview)
    PtrClassicFrameLayout mRefreshLayout;
    @BindView(R.id.listview)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_shaixuan)
    TextView filter;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.menu_hot)
    NoScrollRecyclerView gridView;
    @BindView(R.id.ll_xuanti)
    LinearLayout ll_xuanti;
    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.iv_jiantou)
    ImageView iv_jiantou;
    @BindView(R.id.tv_add_order)
    ImageView tv_add_order;
    @BindView(R.id.title_center)
    TextView title;
    /**
     * Request code for the detail screens; onActivityResult refreshes when this or requestAdd
     * comes back with RESULT_OK and isChange set to true.
     */
    final int requestDetail = 1010;
    /**
     * Starts at 0, but every refresh sets it to 1 before loading; load-more adds 1 before its
     * request, and a failed load-more subtracts it back.
     */
    int pageNo = 0;
    int pageSize = 20;
    /**
     * Set by whichever of refresh or load-more started the latest request; listCallback reads it
     * to choose between replacing and appending rows, and between showing a failure and rolling
     * back pageNo.
     */
    boolean isRefresh = true;
    @Override
    public int getTitleLayoutId() {
        return R.id.headerBar;
    }

    OrderLiveListAdapter adapter;
    RecyclerAdapterWithHF wrapperAdapter;
    /**
     * Null until the first search, set to "" by the clear button, and passed as it stands to both
     * list endpoints.
     */
    String searchKeyword;


    /**
     * Only "issueinstructions" and "latestInstruction" make loadList send a request; it is set
     * only from child menu entries, so it stays null when there are none.
     */
    private String menuType;//记录是发布列表还是接收指令列表
    MenuData menuData = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews reads views from this layout, so setContentView must run first.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.duke_order_list);
        initViews();
    }

    @Override
    public void onClickReload() {
        // Starts the pull-to-refresh, which reloads page 1, and shows the loading view.
        mRefreshLayout.autoRefresh();
        startLoading();
    }

    @Override
    public int getLoadingViewId() {
        return R.id.loading_view;
    }

    @Override
    @OnClick({com.norridex.duke.duke_order.R.id.tv_shaixuan, com.norridex.duke.duke_order.R.id.left_layout, com.norridex.duke.duke_order.R.id.ll_title, com.norridex.duke.duke_order.R.id.iv_close, com.norridex.duke.duke_order.R.id.tv_add_order})
    public void onClick(View v) {

        // ll_title toggles the ll_xuanti panel and turns the arrow between 180 and 360 degrees,
        // and iv_close only closes the panel; tv_add_order opens OrderPubActivity under requestAdd
        // so a successful add can refresh the list.
        int id = v.getId();
        if (id == R.id.left_layout) {
            finish();
        } else if (id == R.id.ll_title) {//点击左上角的扩展
            if (ll_xuanti.getVisibility() == View.VISIBLE) {
                ll_xuanti.setVisibility(View.GONE);
                iv_jiantou.setRotation(360);
            } else {
                ll_xuanti.setVisibility(View.VISIBLE);
                iv_jiantou.setRotation(180);
            }
        } else if (R.id.iv_close == id) {
            ll_xuanti.setVisibility(View.GONE);
            iv_jiantou.setRotation(360);
        } else if (id == R.id.tv_shaixuan) {
            showFilterPopup();
        } else if (id == R.id.tv_add_order) {
            Intent intent = new Intent(mContext, OrderPubActivity.class);
            startActivityForResult(intent, requestAdd);
        }
    }

    private void initViews() {

        // The child menu entries of this MenuData fill a 3-column grid in the ll_xuanti panel;
        // each entry's menuType selects a list.
        menuData = (MenuData) getIntent().getSerializableExtra("menuData");
        final List<MenuData> children = menuData.getChildren();
        if (ObjTool.isNotNull(children)) {
            GridLayoutManager manager = new GridLayoutManager(mContext, 3);
            gridView.setLayoutManager(manager);
            MenuAdapter menuAdapter = new MenuAdapter(mContext);
            gridView.setAdapter(menuAdapter);
            menuAdapter.setDatas(children);
            menuAdapter.setOnItemClickListener(new BaseAdapter2.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Any pick closes the panel, but only a non-empty menuType that differs from
                    // the current one switches lists.
                    ll_xuanti.setVisibility(View.GONE);
                    iv_jiantou.setRotation(360);
                    if (ObjTool.isNotNull(children.get(position))) {
                        MenuData mData = children.get(position);
                        if ("".equals(mData.getMenuType()))
                            return;
                        if (!menuType.equals(mData.getMenuType())) {
                            menuType = mData.getMenuType();
                            updateAdapterMode();
                            updateAddButton();
                            title.setText(mData.getName());
                            // Filters are dropped because the popup's filter type differs between
                            // list types (see getListType), so old filters are not sent to the new
                            // endpoint.
                            filterParams = null;
                            mRefreshLayout.autoRefresh();
                            // The popup exists only after the first showFilterPopup call; a later
                            // popup is created with the current type anyway.
                            if (ObjTool.isNotNull(filterPopup)) {
                                filterPopup.setFilterType(getListType());
                            }
                        }
                    }
                }
            });
            // The first child is the default list; the adapter does not exist yet here, which is
            // why updateAdapterMode is called again after it is created.
            menuType = children.get(0).getMenuType();
            updateAddButton();
            title.setText(children.get(0).getName());
        } else
            ll_title.setVisibility(View.GONE);

        // The box is always emptied, but the list reloads only when a keyword was in effect, so
        // clearing text that was never searched costs no request.
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                etSearch.setText("");
                if (ObjTool.isNotNull(searchKeyword)) {//如果当前已经输入过内容进行搜索，则执行清空功能并刷新页面
                    searchKeyword = "";
                    mRefreshLayout.autoRefresh();
                }
            }
        });

        mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Load-more is switched back on if it was off, so paging can start again from the
                // new first page.
                if (!frame.isLoadMoreEnable()) {
                    frame.setLoadMoreEnable(true);
                }
                pageNo = 1;
                isRefresh = true;
                loadList();

            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Advances one page; onError and handleResult roll this back on failure, so the
                // next load-more asks for the same page again.
                pageNo += 1;
                isRefresh = false;
                loadList();
            }
        });

        adapter = new OrderLiveListAdapter(mContext);
        // Returns early only when adapter is null, so it must come after the adapter is created.
        updateAdapterMode();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        wrapperAdapter = new RecyclerAdapterWithHF(adapter);
        mRecyclerView.setAdapter(wrapperAdapter);
        // First load of page 1.
        mRefreshLayout.autoRefresh();
        wrapperAdapter.setOnItemClickListener(new RecyclerAdapterWithHF.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerAdapterWithHF adapterWithHF, RecyclerView.ViewHolder holder, int position) {
                // The detail screen follows the current menuType, and the row's id is passed as
                // "recordId"; requestDetail lets a changed record trigger a refresh on return.
                Intent intent = null;
                if ("issueinstructions".equals(menuType)) {//发布列表
                    intent = new Intent(mContext, OrderPubDetailActivity.class);
                } else if ("latestInstruction".equals(menuType)) {
                    intent = new Intent(mContext, OrderDetailActivity.class);
                }
                intent.putExtra("recordId", adapter.getOrders().get(position).getId());
                startActivityForResult(intent, requestDetail);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key with an empty trimmed keyword shows a hint and consumes the
                // event; otherwise the keyword is stored and page 1 reloaded; other actions return
                // false so default handling goes on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {//搜索键
                    String keyword = etSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(keyword)) {
                        showToast("请输入您想要搜索的内容");
                        return true;
                    }
                    searchKeyword = keyword;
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
                // The clear icon is shown only while ObjTool.isNotNull accepts the current text.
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

    /**
     * Null means no filter; set by the popup's confirm and reset to null on a menu switch.
     */
    HashMap<String, String> filterParams;

    @Override
    protected void requestData() {
        startLoading();
        // Reload goes through the refresh handler, so pageNo and isRefresh are reset as for a
        // pull.
        mRefreshLayout.autoRefresh();
    }

    private void loadList() {

        // Filters, keyword and paging go to the endpoint for the current menuType; for any other
        // menuType no request is made and the refresh stays open.
        if ("issueinstructions".equals(menuType)) {
            InstructionService.getInstance().getIssueList(filterParams, searchKeyword, pageNo, pageSize, listCallback);
        } else if ("latestInstruction".equals(menuType)) {
            InstructionService.getInstance().getAcceptList(filterParams, searchKeyword, pageNo, pageSize, listCallback);
        }
    }

    /**
     * Shared by both endpoints; since isRefresh and pageNo are fields, the callback acts on
     * whichever request set them last.
     */
    private JsonCallback<SingleResult<ListResult<OrderEntity>>> listCallback = new JsonCallback<SingleResult<ListResult<OrderEntity>>>() {
        @Override
        public void onResponse(SingleResult<ListResult<OrderEntity>> response, int id) {
            handleResult(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // mRefreshLayout is null after the binding's unbind, so a response arriving after the
            // views are released is ignored.
            if (mRefreshLayout == null) {
                return;
            }
            stopLoading();
            mRefreshLayout.refreshComplete();
            // A failed refresh shows the failure state; a failed load-more steps pageNo back, e.g.
            // from 3 to 2, and keeps load-more available.
            if (isRefresh) {
                loadFailed("加载失败，请稍后再试");
            } else {
                pageNo--;
                mRefreshLayout.loadMoreComplete(true);
            }
        }

        public void handleResult(SingleResult<ListResult<OrderEntity>> response, int id) {
            // Unlike onError, the loading view is stopped before the view check.
            stopLoading();
            if (mRefreshLayout == null) {
                return;
            }
            mRefreshLayout.refreshComplete();
            if (!ObjTool.isNotNull(response)) {
                return;
            }
            // Code 0 with a data body is success. On refresh the list is replaced, or emptied and
            // the empty view shown when there are no rows. On load more the rows are appended.
            if (response.getCode() == 0 && ObjTool.isNotNull(response.getData())) {
                if (isRefresh) {
                    if (ObjTool.isNotNull(response.getData().getLists())) {
                        adapter.setOrders(response.getData().getLists());
                    } else {
                        adapter.setOrders(new ArrayList<OrderEntity>());
                        showEmptyView();
                    }
                } else {
                    adapter.addOrders(response.getData().getLists());
                }
                // More pages remain while pages exceeds nowpage: pages 5 with nowpage 4 keeps
                // load-more on, while pages 5 with nowpage 5, or a missing pagebar, turns it off.
                if (ObjTool.isNotNull(response.getData().getPagebar()) && response.getData().getPagebar().getPages() > response.getData().getPagebar().getNowpage()) {
                    mRefreshLayout.loadMoreComplete(true);
                } else {
                    mRefreshLayout.loadMoreComplete(false);
                }
            } else {
                // A non-zero code or a missing data body rolls back a load-more, or shows the
                // response message for a refresh.
                if (!isRefresh) {
                    pageNo--;
                    mRefreshLayout.loadMoreComplete(true);
                } else {
                    loadFailed(response.getMessage());
                }
            }
        }
    };

    private void updateAdapterMode() {
        // Called from initViews before the adapter exists, hence this check.
        if (!ObjTool.isNotNull(adapter))
            return;

        if ("issueinstructions".equals(menuType)) {//发布列表
            adapter.setExecMode(false);
        } else if ("latestInstruction".equals(menuType)) {
            adapter.setExecMode(true);
        }
    }

    private void updateAddButton() {

        // The add button shows only on the issue list when ReviewListChecker.isInReviewList
        // accepts the "app:instruction:issue:add" entry.
        if ("issueinstructions".equals(menuType) && ReviewListChecker.isInReviewList("app:instruction:issue:add")) {
            tv_add_order.setVisibility(View.VISIBLE);
        } else {
            tv_add_order.setVisibility(View.GONE);
        }

        //没有左上角扩展项，则新增按钮隐藏
        if (!ObjTool.isNotNull(menuData.getChildren()))
            tv_add_order.setVisibility(View.GONE);
    }

    private final int requestAdd = 1023;

    /**
     * 获取列表类型
     */
    private String getListType() {
        // Maps menuType to the filter popup's type; any other menuType gives null.
        return "issueinstructions".equals(menuType) ? "instruct_pub" : "latestInstruction".equals(menuType) ? "instruct" : null;
    }

    FilterPopupWindow filterPopup;

    public void showFilterPopup() {
        // Created once and reused; later calls only show it again, and setFilterType keeps its
        // type in step with menu switches.
        if (filterPopup == null) {
            filterPopup = new FilterPopupWindow(findViewById(R.id.parent), getListType(), (Activity) mContext, new FilterPopupWindow.OnFilterConfirmListener() {
                @Override
                public void confirm(HashMap filters) {
                    filterParams = filters;
                    mRefreshLayout.autoRefresh();
                }
            });
            // 90% of the screen width, e.g. 972 px on a 1080 px screen.
            int width = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.9);
            filterPopup.setWidth(width);
            filterPopup.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            // A background drawable together with outside-touchable lets taps outside the popup
            // dismiss it, and the dismiss listener restores full window alpha.
            filterPopup.setBackgroundDrawable(new BitmapDrawable());
            filterPopup.setOutsideTouchable(true);
            filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    FilterPopupWindow.setWindowAlpha((Activity) mContext, 1f);
                }
            });
        }
        FilterPopupWindow.setWindowAlpha((Activity) mContext, 0.5f);
        // The window is dimmed at once and again when the delayed show runs 100 ms later, with the
        // filter view's screen x as the horizontal offset.
        filter.postDelayed(new Runnable() {
            @Override
            public void run() {
                int[] ints = new int[2];
                filter.getLocationOnScreen(ints);
                int x = ints[0];
                int y = ints[1];
                filterPopup.showAsDropDown(filter, x, 0);
                FilterPopupWindow.setWindowAlpha((Activity) mContext, 0.5f);
            }
        }, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only the two request codes started here count, and only a result carrying isChange true
        // reloads page 1.
        if (resultCode == RESULT_OK && (requestCode == requestDetail || requestCode == requestAdd)) {
            if (ObjTool.isNotNull(data) && data.getBooleanExtra("isChange", false)) {
                mRefreshLayout.autoRefresh();
            }
        }
    }

}
