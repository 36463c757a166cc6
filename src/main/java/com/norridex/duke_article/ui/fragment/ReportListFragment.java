/*
 * Shows a paged, pull-to-refresh list of report articles, fetched by list type, channel and
 * optional filter conditions, and opens an article's detail screen when a row is tapped.
 * initEventAndData reads the arguments and builds the views, initList wires the adapter, item
 * clicks, refresh and load-more, and loadData requests one page whose callback merges it into the
 * adapter and updates the loading, empty and error states. The page field is shared by all of
 * these: refresh resets it to 1, load-more increments it, and the callback reads it to decide
 * whether to clear old rows and whether more pages remain.
 */
package com.norridex.duke_article.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.norridex.duke.duke_common.api.ArticleApi;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.base.helper.ScreenUtils;
import com.norridex.duke.duke_common.model.article.AticleBean;
import com.norridex.duke.duke_common.model.template.ListResultPaging;
import com.norridex.duke.duke_common.ui.fragment.BaseFragmentLazy;
import com.norridex.duke.duke_common.ui.view.FilterPopupWindow;
import com.norridex.duke.duke_common.ui.view.LoadingLayout;
import com.norridex.duke_article.R;
import com.norridex.duke_article.adapter.ArticleAdapter2;
import com.norridex.duke_article.ui.act.ArticleDetailActivity;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.evnoto.util.ObjTool;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class ReportListFragment extends BaseFragmentLazy {

    private PtrClassicFrameLayout refreshLayout;
    private RecyclerView recyclerView;
    private ArticleAdapter2 adapter;
    private LoadingLayout loadingLayout;
    /**
     * One-based number of the page being requested; it must be set before loadData runs because
     * the response handler reads it again to decide between replacing and appending.
     */
    private int page = 1;
    String listType;   //类型
    int position;
    String channel;
    /**
     * Must be assigned by the host before showFilterPopup is called; it is dereferenced there and
     * copied into the popup only when the popup is first created.
     */
    public View anchorView;
    FilterPopupWindow popupWindow;
    /**
     * Stays null until the user confirms a filter, and is passed to the request unchanged.
     */
    HashMap<String,String> filterParams;
    /**
     * Null arguments are left out of the bundle, so the matching fields read back as null in
     * initEventAndData.
     */
    public static ReportListFragment newInstance(String mListType, String channel) {
        Bundle args = new Bundle();
        if (mListType != null)
            args.putString("list_type", mListType);
        if (channel != null) 
            args.putString("channel", channel);
        
        ReportListFragment fragment = new ReportListFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected void initEventAndData() {
        // Relies on the fragment having been built through newInstance; without setArguments,
        // getArguments returns null here.
        listType = getArguments().getString("list_type");
        channel =getArguments().getString("channel");
        initViews(mRootView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.duke_article_report_fragment_list;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    private void initViews(View mRootView) {
        refreshLayout = (PtrClassicFrameLayout) mRootView.findViewById(R.id.pullview);
        recyclerView = (RecyclerView) mRootView.findViewById(R.id.listview);
        loadingLayout = (LoadingLayout) mRootView.findViewById(R.id.loading_layout);
        loadingLayout.setRetryListener(new LoadingLayout.RetryListener() {
            @Override
            public void onRetry() {
                refreshLayout.autoRefresh();
            }
        });
        // The full-screen loading state stays until the first response or error replaces it.
        loadingLayout.showLoading(true);
        refreshLayout.setKeepHeaderWhenRefresh(true);
        initList();
        loadData();
    }

    private void initList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mRootView.getContext()));
        this.getResources().getDimensionPixelSize(R.dimen.dp12);
        // An existing adapter is kept, so rows survive when the views are rebuilt.
        if (adapter == null)
            adapter = new ArticleAdapter2(getActivity(), 4);
        RecyclerAdapterWithHF wrapper = new RecyclerAdapterWithHF(adapter);
        recyclerView.setAdapter(wrapper);
        wrapper.setOnItemClickListener(new RecyclerAdapterWithHF.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder vh, int position) {
               AticleBean articleBean=ReportListFragment.this.adapter.getItem(position);
                Intent intent = new Intent(getActivity(), ArticleDetailActivity.class);
                intent.putExtra("id", articleBean.getArticle_id());
                intent.putExtra("type", 1);
                intent.putExtra("comeFrom", "report");
                startActivity(intent);
            }
        });
        refreshLayout.setLoadMoreEnable(true);
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting the page before the request makes the callback clear the old rows
                // instead of appending to them.
                page = 1;
                loadData();
                // Load-more is switched back on in case an earlier last-page response turned it
                // off.
                if (!refreshLayout.isLoadMoreEnable()) {
                    refreshLayout.setLoadMoreEnable(true);
                }
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Incrementing first means the callback sees a page above 1 and appends the new
                // rows.
                page++;
                loadData();
            }
        });
    }

    private void loadData() {
        ArticleApi.getInstance().getReportList( channel,listType,filterParams, page,new JsonCallback<ListResultPaging<AticleBean>>() {


            @Override
            public void onResponse(ListResultPaging<AticleBean> response, int id) {
              handleResult(response,id);

            }

            @Override
            public ListResultPaging<AticleBean> parseNetworkResponse(Response response, int id) throws Exception {
                return parseArticles(response,id);

            }
            public ListResultPaging<AticleBean> parseArticles(Response response, int id) throws Exception {
                String result = response.body().string();
                // Every occurrence of the text "authors" in the raw body is rewritten before
                // parsing, so the JSON key binds to a field named authorStr.
                result = result.replace("authors", "authorStr");
                return  super.parseNetworkResponse(result, id);

            }



            @Override
            public void onError(Call call, Exception e, int id) {
                refreshLayout.refreshComplete();
                dismissProgressDialog();
                show("网络不给力，请检查您的网络！");
                // With rows already on screen the list stays visible and only load-more stops;
                // with none, the error view is shown and its retry triggers a refresh.
                if (adapter.getItemCount() > 0) {
                    loadingLayout.showLoading(false);
                    refreshLayout.loadMoreComplete(false);
                } else {
                    loadingLayout.showError("请检查网络后重试");
                }
            }

            public void handleResult(ListResultPaging<AticleBean> result,int id){
                refreshLayout.refreshComplete();
                dismissProgressDialog();

                // A null parse result stops load-more and shows an error view.
                if (result==null){
                    refreshLayout.loadMoreComplete( false);
                    loadingLayout.showError("数据返回错误");
                    return;
                }
                loadingLayout.showLoading(false);

                // Only the first page clears the adapter, so a refresh replaces the list while
                // later pages add to it.
                if (page == 1)
                    adapter.clearDatas();
                if (result.getResult()==1){
                    // No data on a later page changes nothing; no data on page 1 shows the empty
                    // view.
                    if (ObjTool.isNotNull(result.getData())) {
                        adapter.appendDatas(result.getData());
                    } else if (page == 1) {
                        loadingLayout.showEmpty(R.drawable.duke_common_no_data);
                    }
                    // With totalPages 3, page 2 leaves load-more on and page 3 turns it off; when
                    // paging info is absent, load-more stays on.
                    if (ObjTool.isNotNull(result.getPaging()) &&
                            page >= result.getPaging().getTotalPages()) {
                        refreshLayout.loadMoreComplete(false);
                    } else {
                        refreshLayout.loadMoreComplete(true);
                    }
                }else{
                    // Any result code other than 1 shows the server message and stops load-more.
                    show(result.getMessage());
                    refreshLayout.loadMoreComplete(false);
                }

            }
        });
    }

    public void showFilterPopup(View view) {
        // The popup is built once and reused, so the anchor and the confirm listener are fixed at
        // the first call.
        if (popupWindow == null) {
            popupWindow = new FilterPopupWindow("article_report",getActivity(),new FilterPopupWindow.OnFilterConfirmListener() {
                @Override
                public void confirm(HashMap conditions) {
                   // The confirmed conditions become filterParams, and the automatic refresh
                   // reloads from page 1 with them.
                   filterParams=conditions;
                    refreshLayout.autoRefresh();
                }
            });
            // Ninety percent of the screen width, for example 972 pixels on a 1080-pixel screen.
            int width= (int) (ScreenUtils.getScreenWidth(getContext())*0.9);
            popupWindow.setWidth(width);
            // -1 equals ViewGroup.LayoutParams.MATCH_PARENT, so the popup fills the available
            // height.
            popupWindow.setHeight(-1);
            // A background drawable is set together with outside-touchable so taps outside the
            // popup dismiss it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Restores full window opacity, undoing the dimming applied each time the
                    // popup is shown.
                    FilterPopupWindow.setBackgroundAlpha(getActivity(), 1f);
                }
            });
            popupWindow.anchorView = anchorView;
        }
        //显示窗口
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        // The anchor's on-screen x coordinate is passed as the horizontal offset, so the popup is
        // shifted right of the anchor's left edge by that many pixels.
        popupWindow.showAsDropDown(anchorView, x, 0);
        FilterPopupWindow.setBackgroundAlpha(getActivity(), 0.5f);
    }




}
