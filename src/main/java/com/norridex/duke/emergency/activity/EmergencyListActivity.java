/*
 * Shows a paged list of emergency items that can be filtered by app, pulled to refresh and
 * extended by load-more. currentPage is shared state: a refresh resets it to 1, and listCallback
 * clears the list for page 1 and advances the page after each page that is not the last. Choosing
 * an app in the filter, a toggle that succeeds, or RESULT_OK from the detail screen all trigger
 * autoRefresh. A row's toggle control runs through itemToggleCallback, confirmToggle and
 * toggleState. The title button opens the add screen and is shown only with update permission.
 */
package com.norridex.duke.emergency.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norridex.duke.duke_common.base.helper.ReviewListChecker;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.base.ui.view.recyclerview.ColorDividerItemDecoration;
import com.norridex.duke.duke_common.model.template.MultiResult;
import com.norridex.duke.duke_common.model.template.Pagebar;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.norridex.duke.duke_common.ui.act.base.BaseActivity;
import com.norridex.duke.emergency.R;
import com.norridex.duke.emergency.a.EmergencyAdapter;
import com.norridex.duke.emergency.api.EmergencyApi;
import com.norridex.duke.emergency.dialog.ConfirmDialog;
import com.norridex.duke.emergency.module.EmergAppBean;
import com.norridex.duke.emergency.module.EmergencyBean;
import com.norridex.duke.emergency.view.EmergFilterView;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.evnoto.util.AppTool;
import com.evnoto.util.ObjTool;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

@Route(path = "/duke_emergency/EmergencyListActivity")
public class EmergencyListActivity extends BaseActivity {

    /**
     * Request code for the detail screen; RESULT_OK coming back under it refreshes the list.
     */
    private static final int REQUEST_DETAIL = 101;

    private EmergFilterView filterView;

    private PtrClassicFrameLayout refreshLayout;
    private RecyclerView recyclerView;

    private EmergencyAdapter adapter;

    /**
     * The adapter holds this same list, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<EmergencyBean> emergencyList;

    /**
     * Null, or an item whose id is "all", means no platform filter.
     */
    private EmergAppBean selectedApp;

    /**
     * Next page to request: 1 after a refresh, then advanced after each page that is not the last.
     */
    private int currentPage = 1;


    boolean updatePermission = false;
    boolean openClosePermission = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_emergency_list);
        initViews();
        loadData();
    }

    @Override
    public int getLoadingViewId() {
        return R.id.loading_view;
    }

    @Override
    public int getTitleLayoutId() {
        return R.id.title_view;
    }

    /**
     * The add screen is started without a request code, so returning from it does not refresh the
     * list.
     */
    @Override
    public void rightClick() {
        Intent intent = new Intent(this, EmergencyAddActivity.class);
        startActivity(intent);
    }

    private void initViews() {
        filterView = (EmergFilterView) findViewById(R.id.filter_view);
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.pullview);
        recyclerView = (RecyclerView) findViewById(R.id.listview);

        initTitle();
        baseTitleView.setLeftImg(R.drawable.common_back_black);
        baseTitleView.setTitle("应急列表");
        baseTitleView.setRightText("添加应急");
        baseTitleView.setRightImg(R.drawable.emergency_icon_tianjiayingji);

        // Choosing an app stores it and auto-refreshes, which goes through onRefreshBegin and
        // resets to page 1.
        filterView.setCallBackListener(new EmergFilterView.AppSelectListener() {
            @Override
            public void onAppSelected(EmergAppBean app) {
                selectedApp = app;
                refreshLayout.autoRefresh();
            }
        });

        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                currentPage = 1;
                loadList();
            }
        });
        // Load-more requests currentPage, which the previous response has already advanced.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                loadList();
            }
        });

        emergencyList = new ArrayList<>();
        adapter = new EmergencyAdapter(mContext, emergencyList, itemToggleCallback);
        RecyclerAdapterWithHF wrapper = new RecyclerAdapterWithHF(adapter);
        // The position indexes emergencyList directly. The whole bean goes to the detail screen as
        // "data", and that screen fetches the full detail by its id.
        wrapper.setOnItemClickListener(new RecyclerAdapterWithHF.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerAdapterWithHF wrapper, RecyclerView.ViewHolder holder, int position) {
                EmergencyBean bean = emergencyList.get(position);
                Intent intent = new Intent(mContext, EmergencyDetailActivity.class);
                intent.putExtra("data", bean);
                startActivityForResult(intent, REQUEST_DETAIL);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new ColorDividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL, getResources().getColor(R.color.color_eeeeee), 1));
        recyclerView.setAdapter(wrapper);
    }

    /**
     * The adapter calls this with a row position for that row's toggle control; the permission is
     * checked before the dialog opens.
     */
    EmergencyAdapter.OnItemClickListener itemToggleCallback = new EmergencyAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            if (openClosePermission) {
                final EmergencyBean bean = emergencyList.get(position);
                confirmToggle(bean);
            } else {
                AppTool.tlMsg(mContext, "没有开关权限");
            }
        }
    };

    private void confirmToggle(final EmergencyBean bean) {
        // The message follows the bean's current state, and toggleState asks for the opposite.
        String message = bean.isStateOpen() ? "确定立即关闭吗？" : "确定立即发布，插入到设备播放吗？";
        new ConfirmDialog(mContext, "提示", message, new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                toggleState(bean);
            }

            @Override
            public void onCancel() {

            }
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_DETAIL && resultCode == RESULT_OK) {
            refreshLayout.autoRefresh();
        }
    }

    private void loadData() {
        updatePermission = ReviewListChecker.isInReviewList("app:emerbcst:update");
        openClosePermission = ReviewListChecker.isInReviewList("app:emerbcst:openOrClose");
        // The add button shows only with update permission; the first page then loads through
        // autoRefresh.
        if (updatePermission) {
            baseTitleView.setRightVisibility(View.VISIBLE);
        } else {
            baseTitleView.setRightVisibility(View.GONE);
        }
        refreshLayout.autoRefresh();
    }

    private void loadList() {
        // For example, an app id "all" sends null, and an app id "x" sends "x".
        String platform = ObjTool.isNotNull(selectedApp) && !"all".equals(selectedApp.getId()) ? selectedApp.getId() : null;
        EmergencyApi.getInstance().getEmergencyList(platform, currentPage, listCallback);
    }

    JsonCallback<MultiResult<EmergencyBean>> listCallback = new JsonCallback<MultiResult<EmergencyBean>>() {
        @Override
        public void onError(Call call, Exception e, int id) {
            // On failure the refresh indicator stops and load-more shows failure; currentPage is
            // unchanged, so a retry asks for the same page.
            if (refreshLayout.isRefreshing()) refreshLayout.refreshComplete();
            refreshLayout.setLoadMoreFail();
        }

        @Override
        public void onResponse(MultiResult<EmergencyBean> response, int id) {
            handleResult(response, id);
        }

        public void handleResult(MultiResult<EmergencyBean> response, int id) {
            if (refreshLayout.isRefreshing()) refreshLayout.refreshComplete();
            if (ObjTool.isNotNull(response) && response.getCode() == 0 && ObjTool.isNotNull(response.getData())) {
                // A page-1 response replaces the list and later pages append; load-more is enabled
                // once a non-null page arrives.
                if (currentPage == 1) {
                    emergencyList.clear();
                }
                List<EmergencyBean> result = response.getData().getLists();
                if (ObjTool.isNotNull(result)) {
                    if (!refreshLayout.isLoadMoreEnable()) {
                        refreshLayout.setLoadMoreEnable(true);
                    }
                    emergencyList.addAll(result);
                }
                adapter.notifyDataSetChanged();
                Pagebar pagebar = response.getData().getPagebar();
                // With nowpage 3 of 3 load-more is turned off and currentPage stays; with nowpage
                // 1 of 3 it stays on and currentPage becomes 2. A missing pagebar counts as more
                // pages to come.
                if (ObjTool.isNotNull(pagebar) && pagebar.getNowpage() >= pagebar.getPages()) {
                    refreshLayout.loadMoreComplete(false);
                } else {
                    refreshLayout.loadMoreComplete(true);
                    currentPage++;
                }
            } else {
                // A non-zero code or null data marks load-more failed and leaves the list as it
                // was.
                refreshLayout.setLoadMoreFail();
            }
        }
    };


    private void toggleState(EmergencyBean bean) {
        showProgressDialog();
        // On success the whole list reloads from page 1 rather than updating one row, and the
        // server message is toasted whenever a response exists.
        EmergencyApi.getInstance().publishOrClose(bean.getId(), !bean.isStateOpen(), new JsonCallback<SingleResult<Object>>() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(SingleResult<Object> response, int id) {
                handleResult(response, id);
            }

            public void handleResult(SingleResult<Object> response, int id) {
                if (ObjTool.isNotNull(response) && response.getCode() == 0) {
                    refreshLayout.autoRefresh();
                }
                if (ObjTool.isNotNull(response)) AppTool.tlMsg(mContext, response.getMessage());
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                dismissProgressDialog();
            }
        });
    }
}
