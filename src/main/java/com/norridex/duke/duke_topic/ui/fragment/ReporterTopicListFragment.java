/*
 * Shows one user's topics as a paged list with pull-to-refresh and load-more, using a user id and
 * status filters taken from the fragment arguments. Setup reads the arguments, builds the views,
 * then calls getData for page 1. Pull-to-refresh, retry, TopicsActivity's refresh callbacks and
 * the filter popup all go back through getData. The shared pageNumber, statusList and mapFilter
 * decide each request, and the response callbacks either replace the adapter's rows (page 1) or
 * append to them. Tapping a row opens that topic's detail page with the row's ids, the type and
 * its status text.
 */
package com.norridex.duke.duke_topic.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.norridex.duke.duke_common.api.ArticleApi;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.base.config.AppConstants;
import com.norridex.duke.duke_common.base.helper.ScreenUtils;
import com.norridex.duke.duke_common.model.template.ListResultPaging;
import com.norridex.duke.duke_common.model.topic.TopicBean;
import com.norridex.duke.duke_common.model.topic.TopicStatusBean;
import com.norridex.duke.duke_common.ui.fragment.BaseFragmentLazy;
import com.norridex.duke.duke_common.ui.view.FilterPopupWindow;
import com.norridex.duke.duke_common.ui.view.LoadingLayout;
import com.norridex.duke.duke_topic.R;
import com.norridex.duke.duke_topic.adapter.TopicAdapterV4;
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

public class ReporterTopicListFragment extends BaseFragmentLazy implements TopicsActivity.ListFragmentRefresh{
    private PtrClassicFrameLayout pullView;
    private RecyclerView recyclerView;

    private TopicAdapterV4 adapter;
    private LoadingLayout loadingLayout;
    /**
     * One-based page of the last request. Every refresh path resets it to 1, load-more raises it,
     * and a failed later page steps it back.
     */
    private int pageNumber = 1;
    /**
     * Status values that are joined into the filter's "status" on each request. It is never null
     * after initEventAndData, so refresh(String) can clear and refill it.
     */
    private List<String> statusList;
    List<TopicStatusBean> topicStatusBeans;

    String list_cate;
    String user_id;
    String filterType = "topic_task";

    /**
     * Set from outside through setType and passed unchanged to the detail page as the "type"
     * extra.
     */
    int type;

    /**
     * Only a non-null user id is stored in the arguments. A null id leaves the Bundle empty, so
     * initEventAndData reads null for "user_id".
     */
    public static ReporterTopicListFragment newInstance(String user_id) {
        Bundle bundle = new Bundle();
        if(user_id != null)
            bundle.putString("user_id", user_id);
        ReporterTopicListFragment fragment = new ReporterTopicListFragment();

        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Query filter sent with every request. It starts with "status" set to "10" and is replaced as
     * a whole when the filter popup is confirmed.
     */
    HashMap<String, String> mapFilter;
    @Override
    protected void initEventAndData() {
        // "statusList" and "status" are optional arguments. A present status is appended after any
        // list, so both values reach the request.
        statusList = getArguments().getStringArrayList("statusList");
        user_id = getArguments().getString("user_id");
        String status = getArguments().getString("status");

        // filterType picks which filter form FilterPopupWindow builds. It becomes "all_topic" only
        // when list_cate is "all".
        if ("all".equals(list_cate))
            filterType = "all_topic";

        if (statusList == null) {
            statusList = new ArrayList<>();
        }
        if (ObjTool.isNotNull(status))
            statusList.add(status);

        mapFilter = new HashMap<>();
        // This default stays in the request only while statusList is empty, because getData
        // overwrites "status" otherwise.
        mapFilter.put("status", "10");

        initView(mRootView);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.duke_topic_fragment_list_new;
    }

    public void setType(int type) {
        this.type = type;
    }
    String comeFromWhere;
    /**
     * The value is pushed to an existing adapter right away. If the adapter is not built yet,
     * initRecyclerView applies the stored value when it creates it.
     */
    public void setComeFromWhere(String comeFromWhere){
        this.comeFromWhere = comeFromWhere;
        if(ObjTool.isNotNull(adapter)){
            adapter.setComeFromWhere(comeFromWhere);
        }
    }

    private void initView(View view) {
        pullView = (PtrClassicFrameLayout) view.findViewById(R.id.pullview);
        recyclerView = (RecyclerView) view.findViewById(R.id.listview);
        loadingLayout = (LoadingLayout) view.findViewById(R.id.loading_layout);

        // Retry runs autoRefresh, which goes through the PtrHandler below, so it resets pageNumber
        // to 1 just like a manual pull.
        loadingLayout.setRetryListener(new LoadingLayout.RetryListener() {

            @Override
            public void onRetry() {
                pullView.autoRefresh();
            }
        });
        loadingLayout.setLoading(true);
        //设置下拉刷新时是否保持头部可见
        pullView.setKeepHeaderWhenRefresh(true);

        initRecyclerView();

        getData();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mRootView.getContext()));
        int mSpace = getResources().getDimensionPixelSize(R.dimen.dp12);
        // The adapter is created once and kept, so rebuilding the views reuses the rows already
        // loaded. Type 2 is set only at creation.
        if (adapter == null) {
            adapter = new TopicAdapterV4(getActivity());
            adapter.type = 2;
        }
        adapter.setComeFromWhere(comeFromWhere);

        // The wrapper adds header and footer support, so item clicks are registered on the wrapper
        // while the data is read from the inner adapter by position.
        RecyclerAdapterWithHF adapterWrapper = new RecyclerAdapterWithHF(adapter);
        recyclerView.setAdapter(adapterWrapper);

        adapterWrapper.setOnItemClickListener(new RecyclerAdapterWithHF.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder holder, int position) {
                TopicBean item = ReporterTopicListFragment.this.adapter.getItem(position);
                Intent intent = new Intent(mRootView.getContext(), TopicDetailWebActivity.class);
                intent.putExtra("id", item.getId());
                intent.putExtra("topic_id", item.getTopic_id());
                intent.putExtra("user_id", user_id);
                intent.putExtra("type", type);
                intent.putExtra("come_from", AppConstants.COME_FROM_TOPIC_KEY);
                intent.putExtra("status", ReporterTopicListFragment.this.adapter.getItem(position).getStatus_text());
                // Request code 88 identifies this detail screen when it returns.
                startActivityForResult(intent, 88);
            }
        });
        pullView.setLoadMoreEnable(true);
        pullView.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull restarts at page 1 and turns load-more back on, because a last-page or
                // failed-result response turns it off.
                pageNumber=1;
                getData();
                if(! pullView.isLoadMoreEnable())
                    pullView.setLoadMoreEnable(true);
            }
        });
        pullView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // The page is incremented before the request, and onError steps it back. For
                // example, a failed load of page 3 returns it to 2, so the next load-more asks for
                // page 3 again.
                pageNumber++;
                getData();
            }
        });
    }

    /**
     * Reloads page 1 without the pull header. onResponse then clears the old rows before adding
     * the new ones.
     */
    public void refresh() {
        pageNumber = 1;
        getData();
    }

    /**
     * The callbacks read pageNumber when the response arrives, not when the request was made.
     * A non-empty statusList is sent as the filter's "status", joined with commas.
     */
    private void getData() {
        if (ObjTool.isNotNull(statusList))
            mapFilter.put("status", TextUtils.join(",", statusList));
        ArticleApi.getInstance().getUserTopics(mapFilter, user_id, pageNumber, new JsonCallback<ListResultPaging<TopicBean>>() {
            @Override
            public void onError(Call call, Exception exception, int id) {
                show(R.string.tip_network_exception);
                if (pageNumber > 1)
                    pageNumber--;
                // Passing true keeps load-more available after a failure, so the user can try the
                // same page again.
                pullView.refreshComplete();
                pullView.loadMoreComplete(true);

                // Rows already shown stay visible after a failure. The error screen with retry
                // appears only when the list is empty.
                if (adapter.getItemCount() > 0)
                    loadingLayout.setLoading(false);
                else
                    loadingLayout.showError("请检查网络后重试");
            }

            @Override
            public void onResponse(ListResultPaging<TopicBean> resultPaging, int id ) {
                pullView.refreshComplete();

                loadingLayout.setLoading(false);

                // Clearing here, after the response arrives, keeps the old rows on screen while
                // page 1 is loading.
                if (pageNumber == 1)
                    adapter.clearDatas();

                if (resultPaging == null) {
                    show(R.string.tip_error_data);
                    if (pageNumber == 1)
                        loadingLayout.showEmpty(R.drawable.duke_common_no_data);
                    return;
                }


                // A result of 1 with data counts as success. Any other result turns off load-more
                // and shows the server's message.
                if (resultPaging.getResult() == 1 && resultPaging.getData() != null) {

                    if (ObjTool.isNotNull(resultPaging.getData())) {
                        adapter.appendDatas(resultPaging.getData());
                    }

                    // Example: totalPages 4 with pageNumber 4 passes false, so there is no further
                    // load-more. At page 2 it passes true. Without paging info, load-more stays
                    // on.
                    if (ObjTool.isNotNull(resultPaging.getPaging())
                            && pageNumber >= resultPaging.getPaging().getTotalPages())
                        pullView.loadMoreComplete(false);
                    else
                        pullView.loadMoreComplete(true);
                } else {
                    pullView.loadMoreComplete(false);
                    show( resultPaging.getMessage());
                }

                // The empty picture is shown only for page 1. An empty later page leaves the
                // existing rows as they are.
                if (adapter.getItemCount() > 0)
                    loadingLayout.setLoading(false);
                else if (pageNumber == 1)
                    loadingLayout.showEmpty(R.drawable.duke_common_no_data);
            }
        });
    }

    @Override
    public void refresh(String status) {
        statusList.clear();
        statusList.add(status);

        refresh();
    }

    /**
     * Must be set before showFilterWindow is called, because the popup is positioned from this
     * view.
     */
    public View anchor;

    FilterPopupWindow moreFilterPopupWindow;

    public void showFilterWindow() {
        // The popup is built once and reused, so it keeps its choices between openings.
        if (moreFilterPopupWindow == null) {
            moreFilterPopupWindow = new FilterPopupWindow(filterType, getActivity(), new FilterPopupWindow.OnFilterConfirmListener() {

                @Override
                public void confirm(HashMap mapFilter) {
                    // The popup's map replaces mapFilter entirely. getData still writes the joined
                    // statusList into its "status" when the list is not empty, and autoRefresh
                    // restarts from page 1.
                    ReporterTopicListFragment.this.mapFilter = mapFilter;
                    pullView.autoRefresh();
                }
            });

            // Example: a screen 1080 pixels wide gives a popup 972 pixels wide.
            int width = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.9);
            moreFilterPopupWindow.setWidth(width);
            moreFilterPopupWindow.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
            moreFilterPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            moreFilterPopupWindow.setOutsideTouchable(true);
            // Dismissing the popup restores full window brightness after the 0.5 dimming applied
            // when it was shown.
            moreFilterPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    FilterPopupWindow.setWindowAlpha(getActivity(), 1f);
                }
            });

            moreFilterPopupWindow.anchorView = anchor;
        }
        int[] location2 = new int[2];
        anchor.getLocationOnScreen(location2);
        int x = location2[0];
        int y = location2[1];
        // The x offset equals the anchor's own screen x. An anchor at x 40 opens the popup 40
        // pixels to the right of the anchor's left edge.
        moreFilterPopupWindow.showAsDropDown(anchor, x, 0);
        FilterPopupWindow.setWindowAlpha(getActivity(), 0.5f);
    }

}
