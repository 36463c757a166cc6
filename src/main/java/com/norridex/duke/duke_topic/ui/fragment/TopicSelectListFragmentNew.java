/*
 * Shows a paged, pull-to-refresh list of topics for one category, loaded through ArticleApi with a
 * status list, an optional filter map and a page number. initEventAndData reads the arguments,
 * then initView wires the pull layout, loading layout and recycler view and makes the first
 * getData call. Pulls, load-more, retry, refresh, setStatusList, a successful getStatus and a
 * confirmed filter all lead back to getData. pageNumber is the shared cursor: refreshes reset it
 * to 1, load-more raises it, and the response handler clears the adapter only for page 1. Tapping
 * a row opens a detail screen with request code 88.
 */
package com.norridex.duke.duke_topic.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norridex.duke.duke_common.api.ArticleApi;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.base.helper.ScreenUtils;
import com.norridex.duke.duke_common.model.template.ListResultPaging;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.norridex.duke.duke_common.model.topic.TopicBean;
import com.norridex.duke.duke_common.model.topic.TopicStatusBean;
import com.norridex.duke.duke_common.ui.fragment.BaseFragmentLazy;
import com.norridex.duke.duke_common.ui.view.FilterPopupWindow;
import com.norridex.duke.duke_common.ui.view.LoadMoreFooterFactory;
import com.norridex.duke.duke_common.ui.view.LoadingLayout;
import com.norridex.duke.duke_topic.R;
import com.norridex.duke.duke_topic.adapter.TopicAdapterV4;
import com.norridex.duke.duke_topic.ui.act.MyTopicDetailWebActivity;
import com.norridex.duke.duke_topic.ui.act.TopicDetailWebActivity;
import com.norridex.duke.duke_topic.ui.act.TopicsActivity;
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

public class TopicSelectListFragmentNew extends BaseFragmentLazy implements TopicsActivity.ListFragmentRefresh {
    private PtrClassicFrameLayout pullView;
    private RecyclerView recyclerView;
    private LoadingLayout loadingLayout;

    /**
     * 1-based page cursor read by every request; reset to 1 on refresh, raised by load-more and
     * lowered again when a page above 1 fails.
     */
    private int pageNumber = 1;

    /**
     * Status values sent with each request; built from the "statusList" and "status" arguments,
     * replaced outright by setStatusList, and given "10" by getData when ObjTool.isNotNull rejects
     * it.
     */
    private List<String> statusList;
    private TopicAdapterV4 adapter;

    /**
     * Category sent to both API calls; the value "all" switches the filter popup type to
     * "all_topic", and refresh(String) overwrites it.
     */
    public String list_cate;
    /**
     * View the filter popup drops below; it must be set before showFilterWindow, which reads its
     * screen position.
     */
    public View anchor;

    /**
     * Only non-null values are stored, so a null status or category comes back as null in
     * initEventAndData; no "statusList" array is stored here, so such fragments start from an
     * empty list plus the single status.
     */
    public static TopicSelectListFragmentNew newInstance(String status, String list_cate) {
        Bundle args = new Bundle();
        if (status != null)
            args.putString("status", status);
        if (list_cate != null)
            args.putString("list_cate", list_cate);
        TopicSelectListFragmentNew fragment = new TopicSelectListFragmentNew();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.duke_topic_fragment_list_new;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initEventAndData() {
        // getArguments() is dereferenced directly, so the fragment must be created with arguments,
        // as newInstance does.
        statusList = getArguments().getStringArrayList("statusList");
        list_cate = getArguments().getString("list_cate");
        status = getArguments().getString("status");
        if ("all".equals(list_cate)) {
            filterType = "all_topic";
        }
        // An absent array argument yields null, so an empty list is made before the single status
        // is appended, giving a one-element list.
        if (statusList == null) {
            statusList = new ArrayList<>();
        }
        if (ObjTool.isNotNull(status)) {
            statusList.add(status);
        }
        // initView sends the first request, so statusList, list_cate and status must be set before
        // this call.
        initView(mRootView);
    }

    private void initView(View view) {
        pullView = (PtrClassicFrameLayout) view.findViewById(R.id.pullview);
        recyclerView = (RecyclerView) view.findViewById(R.id.listview);
        loadingLayout = (LoadingLayout) view.findViewById(R.id.loading_layout);

        pullView.setFooterView(new LoadMoreFooterFactory());

        // Retry goes through autoRefresh so the pull handler resets pageNumber to 1 before
        // reloading.
        loadingLayout.setRetryListener(new LoadingLayout.RetryListener() {
            @Override
            public void onRetry() {
                pullView.autoRefresh();
            }
        });
        loadingLayout.showLoading(true);
        pullView.setKeepHeaderWhenRefresh(true);
        initRecyclerView();
        getData();
    }



    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mRootView.getContext()));
        // The adapter is kept if it already exists, so loaded items survive; only the wrapper is
        // rebuilt around it.
        if (adapter == null) {
            adapter = new TopicAdapterV4(getActivity());
        }
        RecyclerAdapterWithHF wrapper = new RecyclerAdapterWithHF(adapter);
        recyclerView.setAdapter(wrapper);
        wrapper.setOnItemClickListener(new RecyclerAdapterWithHF.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerAdapterWithHF adapter1, RecyclerView.ViewHolder viewholder, int position) {
                TopicBean userWriterTopic = adapter.getItem(position);
                Intent intent = new Intent(mRootView.getContext(), MyTopicDetailWebActivity.class);
                intent.putExtra("topic_id", userWriterTopic.getId());
                intent.putExtra("status", userWriterTopic.getStatusStr());
                // Request code 88 is shared with the detail and editor launches in the
                // claimed-topic dialog.
                startActivityForResult(intent, 88);
            }
        });

        pullView.setLoadMoreEnable(true);
        // A pull resets to page 1 and re-enables load-more, which a last page or a failed result
        // turns off through loadMoreComplete(false).
        pullView.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageNumber = 1;
                getData();
                if (!pullView.isLoadMoreEnable()) {
                    pullView.setLoadMoreEnable(true);
                }
            }
        });
        pullView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override public void loadMore() {
                // pageNumber goes up before the request and is rolled back on error, so a failed
                // page is requested again on the next load-more.
                pageNumber++;
                getData();
            }
        });
    }

    /**
     * Stores the caller's list itself, so later edits by getData or getStatus act on that same
     * list; then reloads from page 1.
     */
    public void setStatusList(List<String> pstatusList) {
        statusList = pstatusList;
        refresh();
    }

    /**
     * "看详情" opens the detail page keyed by id and topic_id plus type; "发稿件" returns the topic to
     * the host as RESULT_OK and finishes it, and when type is 0 first opens the article editor
     * with the topic.
     */
    private void shwoReciviedDialog(final TopicBean topic) {
        AlertDialog.Builder b = new AlertDialog.Builder(mRootView.getContext());
        b.setTitle("温馨提示");
        b.setMessage("您已领取取了该选题");
        b.setNegativeButton("看详情", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(mRootView.getContext(), TopicDetailWebActivity.class);
                intent.putExtra("id", topic.getId());
                intent.putExtra("topic_id",topic.getTopic_id());
                intent.putExtra("type", type);
                startActivityForResult(intent, 88);
                dialog.dismiss();
            }
        });
        b.setPositiveButton("发稿件", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (type == 0) {
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("topic", topic);
                    ARouter.getInstance().build("/duke_article/Edit")
                            .with(mBundle)
                            .navigation(getActivity(), 88);
                    Intent data = new Intent();
                    data.putExtra("topic", topic);
                    getActivity().setResult(Activity.RESULT_OK, data);
                    getActivity().finish();
                } else {
                    Intent data = new Intent();
                    data.putExtra("topic", topic);
                    getActivity().setResult(Activity.RESULT_OK, data);
                    getActivity().finish();

                }

            }
        });

        b.show();
    }


    /**
     * Filter chosen in the popup; null until the first confirm, then passed unchanged with every
     * list request.
     */
    HashMap<String, String> mapFilter;

    private void getData() {
        // Fall back to the default status when none is selected
        if (!ObjTool.isNotNull(statusList)) {
            statusList.add("10");
        }
        // Callbacks read pageNumber when they run, not when the request was sent, so page-1
        // handling follows the cursor's value at response time.
        ArticleApi.getInstance().getTopicListByCate(mapFilter, pageNumber, list_cate, statusList, new JsonCallback<ListResultPaging<TopicBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                show(R.string.tip_network_exception);
                // Rolling back keeps the next load-more on the failed page; page 1 stays at 1, and
                // loadMoreComplete(true) leaves load-more enabled for that retry.
                if (pageNumber > 1)
                    pageNumber--;
                pullView.refreshComplete();
                pullView.loadMoreComplete(true);
                // With rows already shown the failure is only a toast; with none, the error view
                // appears and its retry triggers a refresh.
                if (adapter.getItemCount() > 0) {
                    loadingLayout.showLoading(false);
                }
                else
                    loadingLayout.showError("请检查网络后重试");
            }

            @Override
            public void onResponse(ListResultPaging<TopicBean> response, int id) {
                pullView.refreshComplete();
                loadingLayout.showLoading(false);
                // Page 1 replaces the list by clearing before any append, so a refresh never
                // duplicates earlier rows.
                if (pageNumber == 1) {
                    adapter.clearDatas();
                }
                if (response == null) {
                    show(R.string.tip_error_data);
                    if (pageNumber == 1)
                        loadingLayout.showEmpty(R.drawable.duke_common_no_data);
                    return;
                }
                if (response.getResult() == 1 && response.getData() != null) {
                    if (ObjTool.isNotNull(response.getData()))
                        adapter.appendDatas(response.getData());
                    // Load-more stops once the current page reaches totalPages, e.g. page 3 of 3
                    // gives loadMoreComplete(false); with no paging info it stays enabled.
                    if (ObjTool.isNotNull(response.getPaging())
                            && pageNumber >= response.getPaging().getTotalPages())
                        pullView.loadMoreComplete(false);
                    else
                        pullView.loadMoreComplete(true);
                }
                else {
                    // A result other than 1, or null data, turns load-more off and shows the
                    // server message.
                    pullView.loadMoreComplete(false);
                    show(response.getMessage());
                }
                // The empty view is shown only for page 1, so an empty later page keeps the rows
                // already loaded.
                if (adapter.getItemCount() > 0) {
                    loadingLayout.showLoading(false);
                }
                else {
                    if (pageNumber == 1)
                        loadingLayout.showEmpty(R.drawable.duke_common_no_data);
                }
            }
        });
    }

    /**
     * Chooses the dialog's send-button path and is passed to the detail page; its default 0
     * selects the editor route.
     */
    int type;
    String status;
    String comeFromWhere;

    @Override
    public void refresh(String list_cate) {
        this.list_cate = list_cate;
        refresh();
    }

    /**
     * Old rows stay visible until the page-1 response clears them.
     */
    public void refresh() {
        pageNumber = 1;
        getData();
    }

    /**
     * Fetches the statuses of the category behind a progress dialog; on success statusList is
     * reduced to the first returned value and reloaded at the current pageNumber.
     */
    public void getStatus() {
        showProgressDialog();
        ArticleApi.getInstance().getTopicStatuses(list_cate, new JsonCallback<SingleResult<List<TopicStatusBean>>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                show(e.toString());
            }

            @Override
            public void onResponse(SingleResult<List<TopicStatusBean>> response, int id) {
                dismissProgressDialog();
                // Needs result 1 and at least one entry; otherwise the message is shown and
                // statusList is left as it was.
                if (response.getResult() == 1 && response.getData() != null && response.getData().size() > 0) {
                    statusList.clear();
                    statusList.add(response.getData().get(0).getValue());
                    getData();
                } else {
                    show(response.getMessage());
                    return;
                }
            }
        });
    }

    public void showFilterWindow() {
        // The popup is built once, so filterType and anchor are captured at first use; confirm
        // stores the map and autoRefresh runs the page-1 reload through the pull handler.
        if (moreFilterPopupWindow == null) {
            moreFilterPopupWindow = new FilterPopupWindow(filterType, getActivity(), new FilterPopupWindow.OnFilterConfirmListener() {
                @Override
                public void confirm(HashMap mapFilter) {
                    TopicSelectListFragmentNew.this.mapFilter = mapFilter;
                    pullView.autoRefresh();
                }
            });
            // Width is 90% of the screen, e.g. 1080 px gives 972 px.
            int w = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.9);
            moreFilterPopupWindow.setWidth(w);
            moreFilterPopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // A background drawable with outside touch lets a tap outside dismiss the popup;
            // dismissal restores alpha 1.0 after the 0.5 dimming set when shown.
            moreFilterPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            moreFilterPopupWindow.setOutsideTouchable(true);
            moreFilterPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    FilterPopupWindow.setBackgroundAlpha(getActivity(), 1.0f);
                }
            });
            moreFilterPopupWindow.anchorView = anchor;
        }

        // The anchor's screen x is passed as the horizontal offset of showAsDropDown, shifting the
        // popup right from the anchor's left edge by that amount.
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        moreFilterPopupWindow.showAsDropDown(anchor, x, 0);
        FilterPopupWindow.setBackgroundAlpha(getActivity(), 0.5f);
    }

    /**
     * "my_topic" unless the category is "all"; read only when the popup is first created.
     */
    String filterType = "my_topic";
    FilterPopupWindow moreFilterPopupWindow;
}
