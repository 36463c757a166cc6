/*
 * Lists live-stream audit applications in a pull-to-refresh RecyclerView, fetched page by page and
 * filtered by a status picked from a popup dropdown. A refresh, whether started by requestData,
 * refresh or a pull, resets pageIndex to 1 and loads both page one and the status list; load-more
 * only raises pageIndex and fetches the next page. Every page request goes through loadAuditPage,
 * which wraps the shared pageCallback with a serial number, so only the newest reply is applied.
 * pageCallback reads pageIndex to decide whether to replace or append items, and steps pageIndex
 * back when a load-more fails. Tapping an item opens LiveDetailActivity in audit mode, and the
 * submit button opens the add screen; a change reported by either one triggers refresh.
 */
package com.dorrolor.manager.zhibo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norridex.android.common.model.template.ListDataResult;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.base.helper.ScreenUtils;
import com.norridex.duke.duke_common.model.LiveAuditBean;
import com.norridex.duke.duke_common.model.article.AticleStatuBean;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.norridex.duke.duke_common.ui.fragment.BaseFragment;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.dorrolor.manager.R;
import com.dorrolor.manager.api.ManagerApi;
import com.dorrolor.manager.bean.Page;
import com.norridex.duke_article.adapter.StatusSpinnerAdapter;
import com.evnoto.util.AppTool;
import com.evnoto.util.ObjTool;

import java.util.List;

import okhttp3.Call;

/**
 * Registered with ARouter under this path, and reads an optional "name" argument in onCreate.
 */
@Route(path = "/rmt_module/LiveAuditListFragment")
public class LiveAuditListFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The generated binding class sets these view fields and unbind sets them back to null, so
     * callbacks that arrive late check mRefreshLayout before using it.
     */
    @BindView(R.id.pullview)
    PtrClassicFrameLayout mRefreshLayout;
    @BindView(R.id.listview)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.img_arrows)
    ImageView imgArrows;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.title)
    TextView title;
    /**
     * Built on demand in showStatusDropdown and set back to null after each pick.
     */
    private PopupWindow statusPopup;
    private ListView statusListView;
    private LiveListAdapter adapter;
    private RecyclerAdapterWithHF wrapAdapter;
    private StatusSpinnerAdapter statusAdapter;
    /**
     * Status value sent with every page request, "-1" until a status is picked; it is kept equal
     * to status.
     */
    private String statusFilter = "-1";
    private boolean showName = false;
    /**
     * Stays null until loadStatusList gets a result with code 0; the dropdown refuses to open
     * while it is null.
     */
    private List<AticleStatuBean> statusList;
    /**
     * Passed on unchanged to the detail screen; it is null when the fragment has no arguments.
     */
    private String sourceName;

    /**
     * These codes let onActivityResult tell which of the two started screens returned.
     */
    private final int detailRequestCode = 1000;
    private final int addRequestCode = 1001;

    protected String status = "-1";//当前选中的状态值 默认值为-1


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();

        if (arguments != null) {
            sourceName = arguments.getString("name");
        }
    }


    /**
     * One-based page number, shared by loadAuditPage (sent to the server) and pageCallback (a
     * value of 1 means a refresh).
     */
    private int pageIndex = 1;

    @Override
    public int getLoadingViewId() {
        return R.id.loading_view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Also reached through the binding's debounced listener on title_layout.
     */
    @Override
    @OnClick(R.id.title_layout)
    public void onClick(View view) {
        if (view.getId() == R.id.title_layout) {
            showStatusDropdown();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.rmt_module_fragment_live_audit_list;
    }

    @Override
    public void onClickReload() {
        requestData();
    }


    @Override
    public void init() {
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // LogisticsCenter.completion resolves the route's target class, so an explicit
                // Intent can be started for a result; the bundle is empty.
                Postcard postcard = ARouter.getInstance().build("/rmt_publish/AddAuditLive");
                LogisticsCenter.completion(postcard);
                Class<?> destination = postcard.getDestination();
                Intent intent = new Intent(getContext(), destination);
                intent.putExtras(bundle);
                startActivityForResult(intent, addRequestCode);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new LiveListAdapter(mContext);
        // The wrapper supplies the item click listener used below.
        wrapAdapter = new RecyclerAdapterWithHF(adapter);
        mRecyclerView.setAdapter(wrapAdapter);

        mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Load-more is turned back on here because reaching the last page ends with
                // loadMoreComplete(false).
                if (!frame.isLoadMoreEnable()) {
                    frame.setLoadMoreEnable(true);
                }
                pageIndex = 1;
                loadAuditPage();
                // Statuses are reloaded on every pull so the dropdown follows the server.
                loadStatusList();
            }

        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // pageIndex rises before the request, and pageCallback lowers it on failure. For
                // example, with two pages shown it becomes 3, and an error puts it back to 2 so
                // the next load-more asks for page 3 again.
                pageIndex++;
                loadAuditPage();
            }
        });
        wrapAdapter.setOnItemClickListener(new RecyclerAdapterWithHF.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerAdapterWithHF parent, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getContext(), LiveDetailActivity.class);
                Bundle bundle = new Bundle();
                // The adapter position is used directly as the item index; if the list or the item
                // is null, "liveid" is left out of the bundle.
                if (ObjTool.isNotNull(adapter.getItems()) && ObjTool.isNotNull(adapter.getItems().get(position))) {
                    bundle.putString("liveid", adapter.getItems().get(position).getId());
                }
                bundle.putString("name", sourceName);

                bundle.putString("model", LiveDetailActivity.auditMode);
                intent.putExtras(bundle);
                startActivityForResult(intent, detailRequestCode);
            }
        });
        requestData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is acted on; a return from the detail screen refreshes only when its
        // extras carry ischange true, while a return from the add screen always refreshes.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == detailRequestCode) {
                if (ObjTool.isNotNull(data.getExtras())) {
                    if (data.getExtras().getBoolean("ischange", false)) {
                        //说明详情中数据有变化
                        refresh();
                    }
                }
            } else if (requestCode == addRequestCode) {
                refresh();
            }
        }
    }

    @Override
    protected void requestData() {
        startLoading();
        // This flag makes pageCallback close the full-screen loading view on the first result, or
        // turn it into the failure view.
        loadingShown = true;
        pageIndex = 1;
        if (mRefreshLayout.isRefreshing()) {
            // autoRefresh does nothing while a refresh runs, so the page is asked for here and
            // the answer to the request in flight is dropped.
            loadAuditPage();
        } else {
            // autoRefresh leads to onRefreshBegin, which loads page one and the statuses.
            mRefreshLayout.autoRefresh();
        }
    }

    private boolean loadingShown = false;

    /**
     * Raised once per page request; each wrapper keeps its own copy to compare against.
     */
    private int pageRequestSerial = 0;
    private JsonCallback<SingleResult<Page<LiveAuditBean>>> currentPageCallback;

    /**
     * The response of the latest request is handled by the shared pageCallback, which reads
     * pageIndex to tell a refresh from a load-more; responses of earlier requests are dropped.
     */
    private void loadAuditPage() {
        // For example, if requestData sends request 5 while request 4 is still pending, request
        // 4's reply finds 4 != 5 and is ignored.
        final int serial = ++pageRequestSerial;
        currentPageCallback = new JsonCallback<SingleResult<Page<LiveAuditBean>>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (serial == pageRequestSerial) {
                    pageCallback.onError(call, e, id);
                }
            }

            @Override
            public void onResponse(SingleResult<Page<LiveAuditBean>> response, int id) {
                if (serial == pageRequestSerial) {
                    pageCallback.onResponse(response, id);
                }
            }
        };
        ManagerApi.getInstance().getLiveApplyList(pageIndex, statusFilter, currentPageCallback);
    }

    @Override
    public void refresh() {
        // Scrolls to the top so the reloaded list is shown from its start.
        mRecyclerView.scrollToPosition(0);
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with the page callbacks so no response arrives after the
        // fragment is gone.
        com.zhy.http.okhttp.OkHttpUtils.getInstance().cancelTag(pageCallback);
        if (currentPageCallback != null) {
            com.zhy.http.okhttp.OkHttpUtils.getInstance().cancelTag(currentPageCallback);
        }
    }


    /**
     * 显示稿件的状态下拉框
     */
    public void showStatusDropdown() {
        if (statusList == null) {
            AppTool.tsMsg(mContext, "未获取到稿件状态列表");
            return;
        }
        // The adapter is reused between openings, but its statuses are set again each time so that
        // a reloaded list appears.
        if(statusAdapter==null) {
            statusAdapter = new StatusSpinnerAdapter(getContext());
        }
        statusAdapter.setStatuses(statusList);
        if (statusPopup == null) {
            statusPopup = new PopupWindow();

            View view = LayoutInflater.from(getContext()).inflate(R.layout.duke_article_pop_rmt_mypinner_dropdown, null);
            statusListView = (ListView) view.findViewById(R.id.listView);
            // The popup is half the screen wide and as tall as its content.
            int width = ScreenUtils.getScreenWidth(getContext()) / 2;
            statusPopup.setWidth(width);
            statusPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // A background drawable together with outside touch lets a tap outside the popup close
            // it.
            statusPopup.setBackgroundDrawable(new BitmapDrawable());
            statusPopup.setOutsideTouchable(true);
            statusPopup.setFocusable(true);

            statusPopup.setContentView(view);

            // Runs on every dismissal, by an outside tap or by a pick, and restores the down arrow
            // and full window brightness.
            statusPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    imgArrows.setImageResource(R.drawable.duke_common_ic_down_white);
                    setWindowAlpha(1.0f);
                }
            });
        }

        statusPopup.showAsDropDown(titleLayout, 0, 0);// 显示为下拉

        // Dims the window behind the popup until it is dismissed.
        setWindowAlpha(0.5f);
        statusListView.setAdapter(statusAdapter);

        imgArrows.setImageResource(R.drawable.duke_common_ic_up_white);

        // Set again on each show, replacing the listener from the last opening.
        statusListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                AticleStatuBean bean = statusAdapter.getStatus2(position);

                title.setText(bean.getName() + "");

                status = bean.getStatus();
                // statusFilter is the value loadAuditPage sends.
                statusFilter = bean.getStatus();
                showName = bean.getShow_name() > 0;

                // The popup is dropped after a pick, so the next call inflates a new one; its
                // dismiss listener has already restored the window.
                statusPopup.dismiss();
                statusPopup = null;

                statusAdapter.setSelectedIndex(position);
                // Reloads page one with the new filter.
                requestData();
            }
        });

    }

    /**
     * Changes the alpha of the hosting activity's window, where 1.0 is fully opaque and 0.5 dims
     * it; the fragment must be attached so that getActivity returns a value.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams wlBackground = getActivity().getWindow().getAttributes();
        wlBackground.alpha = alpha;
        getActivity().getWindow().setAttributes(wlBackground);

    }

    private void loadStatusList() {
        // Errors are ignored, and so is a code other than 0, so statusList keeps its previous
        // value.
        ManagerApi.getInstance().getMyLiveCondition(new JsonCallback<ListDataResult<AticleStatuBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(ListDataResult<AticleStatuBean> response, int id) {
                handleStatusResult(response, id);
            }


            public void handleStatusResult(ListDataResult<AticleStatuBean> result, int id) {
                if (result == null) {
                    AppTool.tsMsg(mContext, mContext.getString(R.string.tip_error_data));
                    return;
                }
                if (result.getCode() == 0) {
                    statusList = result.getData();
                }
            }
        }, "");
    }

    /**
     * Shared handler for page replies; it reads pageIndex when the reply arrives, not when the
     * request was sent.
     */
    JsonCallback<SingleResult<Page<LiveAuditBean>>> pageCallback = new JsonCallback<SingleResult<Page<LiveAuditBean>>>() {
        @Override
        public void onError(Call call, Exception e, int id) {
            // Nothing is done once the views are unbound.
            if (mRefreshLayout == null) {
                return;
            }
            if (loadingShown) {
                loadFailed("加载失败，请稍后再试");
            }
            if (!ObjTool.isNotNull(mRefreshLayout)) {
                return;
            }
            // A failed refresh stops the spinner and shows the failure view; a failed load-more
            // keeps load-more on, steps pageIndex back and shows a toast.
            if (pageIndex == 1) {
                mRefreshLayout.refreshComplete();
                loadFailed("加载失败，请稍后再试");
            } else {
                mRefreshLayout.loadMoreComplete(true);
                pageIndex--;
                AppTool.tlMsg(mContext, "加载失败，请稍后再试");
            }
        }

        @Override
        public void onResponse(SingleResult<Page<LiveAuditBean>> response, int id) {
            handlePageResult(response, id);
        }

        public void handlePageResult(SingleResult<Page<LiveAuditBean>> result, int id) {
            // Captured first, because pageIndex decides both how the spinner is stopped and
            // whether items are replaced or appended.
            boolean isRefresh = pageIndex == 1;

            if (mRefreshLayout == null) {
                return;
            }
            if (loadingShown) {
                stopLoading();
                loadingShown = false;
            }
            if (!ObjTool.isNotNull(mRefreshLayout)) {
                return;
            }
            // The refresh spinner is stopped before the result is checked, so even a null result
            // ends it.
            if (isRefresh) {
                mRefreshLayout.refreshComplete();
            }
            // A null result stops here and leaves the list unchanged.
            if (ObjTool.isNotNull(result)) {
                if (result.getCode() == 0 && ObjTool.isNotNull(result.getData())) {

                    if (isRefresh) {
                        // On a refresh without a list, the empty view is shown and the adapter
                        // keeps its old items.
                        if (ObjTool.isNotNull(result.getData().getList())) {
                            adapter.setItems(result.getData().getList());
                        } else {
                            showEmptyView();
                        }
                    } else {
                        adapter.addItems(result.getData().getList());
                    }
                    // count is compared with pageIndex: with count 3, page 2 keeps load-more on
                    // and page 3 turns it off.
                    if (result.getData().getCount() > pageIndex) {
                        mRefreshLayout.loadMoreComplete(true);
                    } else {
                        mRefreshLayout.loadMoreComplete(false);
                    }


                } else {
                    // A code other than 0 shows the server's message as the failure view on a
                    // refresh; on a load-more, pageIndex steps back so the same page is tried
                    // again.
                    if (isRefresh) {
                        loadFailed(result.getMessage());
                    } else {
                        pageIndex--;
                        mRefreshLayout.loadMoreComplete(true);
                    }
                }
            }
        }
    };

}
