/*
 * Shows a paged list of topics in a pull-to-refresh RecyclerView, fetched from
 * ArticleApi.getTopicList with the current status list and an optional filter map.
 * initEventAndData builds statusList from the fragment arguments, then initView sets up the
 * loading layout and the list and makes the first request. Pull-to-refresh resets pageNumber to 1
 * and load-more advances it, so both share getData, whose callback clears the adapter on page 1,
 * appends rows and turns load-more on or off from the paging totals. The filter popup stores its
 * map and triggers a refresh, and the hosting activity can swap the status through
 * refresh(String).
 */
package com.norridex.duke.duke_topic.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.chanven.lib.cptr.PtrDefaultHandler;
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
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.evnoto.util.ObjTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * Implements ListFragmentRefresh so the topics activity can reload this list, either as it stands
 * or with a single new status.
 */
public class TopicListFragmentNew extends BaseFragmentLazy implements TopicsActivity.ListFragmentRefresh {

    private PtrClassicFrameLayout pullView;
    private RecyclerView recyclerView;
    private TopicAdapterV4 adapter;
    private LoadingLayout loadingLayout;
    /**
     * Status values sent with every list request; built in initEventAndData and replaced wholesale
     * by refresh(String).
     */
    private List<String> statusList;
    List<TopicStatusBean> topicStatusBeans;
    /**
     * One-based page index shared by refresh, load-more and the response handler; page 1 means the
     * response replaces the list instead of extending it.
     */
    private int pageNumber = 1;
    int type;
    String list_cate;
    public View anchor;
    FilterPopupWindow moreFilterPopupWindow;
    /**
     * Passed to FilterPopupWindow when it is first built, so it must be settled before the first
     * showFilterWindow call; initEventAndData switches it to "all_topic" when list_cate is "all".
     */
    String filterType="topic_task";
    /**
     * Null until a filter is confirmed in the popup; handed as it is to getTopicList.
     */
    HashMap<String,String> mapFilter;
    String comeFromWhere;

    /**
     * Only non-null values are stored, and no "statusList" key is written, so initEventAndData
     * starts from an empty list plus the status. For example, newInstance("3", null) yields
     * statusList ["3"] and filterType "topic_task".
     */
    public static TopicListFragmentNew newInstance(String status, String list_cate){
        Bundle args = new Bundle();
        if(status!=null){
            args.putString("status",status);
        }
        if(list_cate!=null){
            args.putString("list_cate",list_cate);
        }
        TopicListFragmentNew fragment = new TopicListFragmentNew();
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    protected void initEventAndData() {

        statusList = getArguments().getStringArrayList("statusList");
        list_cate = getArguments().getString("list_cate");
        String status = getArguments().getString("status");
        if("all".equals(list_cate)){
            filterType="all_topic";
        }
        if(statusList==null){
            statusList = new ArrayList<>();
        }
        // A null or empty status adds nothing, leaving the list empty until getData applies its
        // default.
        if(ObjTool.isNotNull(status)){
            statusList.add(status);}

        // Runs after statusList is ready because initView makes the first request.
        initView(mRootView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.duke_topic_fragment_list_new;
    }

    public void setType(int type){
        this.type = type;
    }

    /**
     * Can be called before or after the adapter exists; the value is kept for initRecyclerView and
     * is also forwarded at once when the adapter is already built.
     */
    public void setComeFromWhere(String comeFromWhere){
        this.comeFromWhere = comeFromWhere;
        if(ObjTool.isNotNull(adapter))
            adapter.setComeFromWhere(comeFromWhere);
    }

    private void initView(View view) {
        pullView = (PtrClassicFrameLayout) view.findViewById(R.id.pullview);
        recyclerView = (RecyclerView) view.findViewById(R.id.listview);
        loadingLayout =(LoadingLayout) view.findViewById(R.id.loading_layout);
        loadingLayout.setRetryListener(new LoadingLayout.RetryListener() {
            @Override
            public void onRetry() {
                pullView.autoRefresh();
            }
        });
        // The spinner stays until the first response or error replaces it.
        loadingLayout.showLoading(true);

        pullView.setKeepHeaderWhenRefresh(true);

        initRecyclerView();
        getData();
    }


    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mRootView.getContext()));
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.dp12);

        // An existing adapter is reused, so its rows survive view re-creation; type 2 is set only
        // when the adapter is first created.
        if(adapter == null) {
            adapter = new TopicAdapterV4(getActivity());
            adapter.type=2;
        }
        adapter.setComeFromWhere(comeFromWhere);
        RecyclerAdapterWithHF wrapperAdapter = new RecyclerAdapterWithHF(adapter);

        recyclerView.setAdapter(wrapperAdapter);

        wrapperAdapter.setOnItemClickListener(new RecyclerAdapterWithHF.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerAdapterWithHF wrapper, RecyclerView.ViewHolder vh, int position) {
                    TopicBean bean=adapter.getItem(position);
                    Intent intent = new Intent(mRootView.getContext(),TopicDetailWebActivity.class);
                    intent.putExtra("id", bean.getId());
                    intent.putExtra("topic_id",bean.getTopic_id());
                    intent.putExtra("type",type);
                    intent.putExtra("come_from", AppConstants.COME_FROM_TOPIC_KEY);
                    intent.putExtra("status",adapter.getItem(position).getStatus_text());
                    // Opens the topic detail with the row's ids, this fragment's type and status
                    // text; any result comes back with request code 88.
                    startActivityForResult(intent,88);



            }
        });



        pullView.setLoadMoreEnable(true);
        pullView.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageNumber =1;
                getData();
                // A last-page response disables load-more, so a fresh pull turns it back on.
                if(!pullView.isLoadMoreEnable())
                    pullView.setLoadMoreEnable(true);
            }

        });

        pullView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // The page is advanced before the request, and a failed load steps it back. The
                // next load-more therefore asks for the same page again.
                pageNumber++;
                getData();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }



    public void refresh() {
        pageNumber=1;
        getData();

    }


    private void getData() {
        // When ObjTool reports the status list as not set, status "10" is added before the
        // request.
        if(!ObjTool.isNotNull(statusList)){
            statusList.add("10");
        }

        ArticleApi.getInstance().getTopicList(mapFilter, pageNumber, statusList, new JsonCallback<ListResultPaging<TopicBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                show(R.string.tip_network_exception);
                // Steps back the page that loadMore advanced, so the same page is asked for again;
                // page 1 is never lowered.
                if(pageNumber > 1){
                    pageNumber--;
                }
                pullView.refreshComplete();

                // Keeps load-more available so the user can retry after the error.
                pullView.loadMoreComplete(true);
                if(adapter.getItemCount() > 0){
                    loadingLayout.showLoading(false);
                }else {
                    loadingLayout.showError("请检查网络后重试");
                }
            }

            @Override
            public void onResponse(ListResultPaging<TopicBean> response, int id) {
                pullView.refreshComplete();

                loadingLayout.showLoading(false);
                // The clear happens before the null check, so a null first-page response leaves an
                // empty list showing the no-data view.
                if(pageNumber == 1){
                    adapter.clearDatas();
                }

                if(response == null){
                    show(R.string.tip_error_data);
                    if(pageNumber == 1){
                        loadingLayout.showEmpty(R.drawable.duke_common_no_data);
                    }
                    return;
                }

                if(response.getResult() == 1 && response.getData() != null){
                    if(ObjTool.isNotNull(response.getData())) {
                        adapter.appendDatas(response.getData());
                    }
                    // Example: with totalPages 3, page 3 ends load-more and page 2 keeps it on;
                    // when paging is missing, load-more stays on.
                    if(ObjTool.isNotNull(response.getPaging()) && pageNumber >= response.getPaging().getTotalPages()){
                        pullView.loadMoreComplete(false);
                    }else{
                        pullView.loadMoreComplete(true);
                    }
                }else{
                    // A result other than 1 or missing data stops load-more and shows the server
                    // message.
                    pullView.loadMoreComplete(false);
                    show(response.getMessage());
                }

                if(adapter.getItemCount() > 0){
                    loadingLayout.showLoading(false);
                }else if(pageNumber == 1){
                    loadingLayout.showEmpty(R.drawable.duke_common_no_data);
                }
            }
        });
    }

    @Override
    public void refresh(String status) {
        statusList.clear();
        statusList.add(status);
        refresh();
    }

    public  void showFilterWindow(){
        // Built once, so filterType, the confirm listener and anchorView are fixed on the first
        // call; anchor must be set before then.
        if (moreFilterPopupWindow==null){
            moreFilterPopupWindow = new FilterPopupWindow(filterType,getActivity(), new FilterPopupWindow.OnFilterConfirmListener() {
                @Override
                public void confirm(HashMap mapFileter) {
                    mapFilter = mapFileter;
                    // autoRefresh runs onRefreshBegin, which reloads page 1 with the new filter
                    // map.
                    pullView.autoRefresh();
                }

            });
            // Popup width is 90% of the screen width, e.g. 1080 px gives 972 px.
            int width  = (int)(ScreenUtils.getScreenWidth(getContext())*0.9);
            moreFilterPopupWindow.setWidth(width);
            moreFilterPopupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            moreFilterPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            moreFilterPopupWindow.setOutsideTouchable(true);
            moreFilterPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    FilterPopupWindow.setWindowAlpha(getActivity(),1f);//出来后恢复背景。
                }
            });

            moreFilterPopupWindow.anchorView = anchor;
        }
        // The anchor's screen x is used as the horizontal drop-down offset; an anchor at x = 40
        // shifts the popup 40 px right of the anchor's left edge.
        int locations[] = new int[2];
        anchor.getLocationOnScreen(locations);
        int right = locations[0];
        int top = locations[1];
        moreFilterPopupWindow.showAsDropDown(anchor,right, 0);
        // Dims the activity while the popup is open; the dismiss listener sets alpha back to 1.
        FilterPopupWindow.setWindowAlpha(getActivity(),0.5f);
    }
}
