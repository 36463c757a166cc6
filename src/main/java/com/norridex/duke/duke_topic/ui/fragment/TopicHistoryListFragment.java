/*
 * Shows a paged, pull-to-refresh list of topics requested from ArticleApi with a status filter
 * that holds "4". The view is inflated once, and init wires the retry button, the recycler and the
 * pull handlers. Pull-down, load-more, retry and refresh all go through getData and share
 * pageNumber. The response callback reads pageNumber to decide whether to replace or append items.
 * Tapping a row opens TopicDetailWebActivity with the topic's ids and type 3.
 */
package com.norridex.duke.duke_topic.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norridex.duke.duke_common.api.ArticleApi;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.model.template.ListResultPaging;
import com.norridex.duke.duke_common.model.topic.TopicBean;
import com.norridex.duke.duke_common.ui.fragment.BaseFragment;
import com.norridex.duke.duke_common.ui.view.LoadingLayout;
import com.norridex.duke.duke_topic.R;
import com.norridex.duke.duke_topic.adapter.TopicItemAdapter;
import com.norridex.duke.duke_topic.ui.act.TopicDetailWebActivity;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.evnoto.util.ObjTool;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class TopicHistoryListFragment extends BaseFragment {

    private View view;
    private PtrClassicFrameLayout pullView;
    private RecyclerView recyclerView;
    private TopicItemAdapter adapter;
    /**
     * One-based page for the request in flight; pull-down and refresh set it to 1, load-more adds
     * one, and getData's callbacks read it when the answer arrives.
     */
    private int pageNumber = 1;
    private LoadingLayout loadingLayout;
    /**
     * Sent as the "type" extra to every detail screen opened from this list.
     */
    private int type = 3;
    /**
     * May be set before the adapter exists, so initRecyclerView passes it on as well as the
     * setter.
     */
    String comeFromWhere;
    /**
     * Status filter sent with every request; the same list object is handed to the adapter.
     */
    List<String> statusList=new ArrayList<>();

    public void setComeFromWhere(String comeFromWhere) {
        this.comeFromWhere = comeFromWhere;
        // The adapter is null until onCreateView has run, so calling this earlier only stores the
        // value.
        if (ObjTool.isNotNull(adapter)){
            adapter.setComeFromWhere(comeFromWhere);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reusing the cached view skips init on later view creations, so "4" is added to
        // statusList only once per fragment instance.
        if (view == null) {
            view = inflater.inflate(R.layout.duke_topic_fragment_list, null);
            init(view);
        }
        return view;
    }

    private void init(View view) {
        pullView = (PtrClassicFrameLayout) view.findViewById(R.id.pullview);
        recyclerView = (RecyclerView) view.findViewById(R.id.listview);
        loadingLayout = (LoadingLayout) view.findViewById(R.id.loading_layout);
        loadingLayout.setRetryListener(new LoadingLayout.RetryListener() {
            @Override
            public void onRetry() {
                // autoRefresh runs onRefreshBegin, so a retry always starts again from page 1.
                pullView.autoRefresh();
            }
        });
        pullView.setKeepHeaderWhenRefresh(true);
        initRecyclerView();
        loadingLayout.showLoading(true);
        // Added after the adapter has been given statusList; the list object is the same, so the
        // filter sent by getData includes "4".
        statusList.add("4");
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        if (adapter == null) {
            // The adapter is kept across view creations; its items are replaced only by a page-1
            // response.
            adapter = new TopicItemAdapter(1,statusList,getActivity());
        }
        adapter.setComeFromWhere(comeFromWhere);
        RecyclerAdapterWithHF adapterWrapper = new RecyclerAdapterWithHF(adapter);
        recyclerView.setAdapter(adapterWrapper);
        adapterWrapper.setOnItemClickListener(new RecyclerAdapterWithHF.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerAdapterWithHF parent, RecyclerView.ViewHolder holder, int position) {
                final TopicBean bean = adapter.getItem(position);
                Intent intent = new Intent(view.getContext(), TopicDetailWebActivity.class);
                intent.putExtra("id", bean.getId());
                intent.putExtra("topic_id", bean.getTopic_id());
                intent.putExtra("type", type);
                startActivity(intent);
            }
        });

        pullView.setLoadMoreEnable(true);
        pullView.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Page 1 makes the response clear the adapter, and load-more is switched back on
                // in case an earlier last page turned it off.
                pageNumber = 1;
                getData();
                if (!pullView.isLoadMoreEnable()) {
                    pullView.setLoadMoreEnable(true);
                }
            }
        });
        pullView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // The page number is bumped before the request; on error it is rolled back, so
                // the next load-more asks for the same page again.
                pageNumber++;
                getData();
            }
        });
    }
    
    @Override
    public void refresh() {
        pageNumber = 1;
        getData();
    }
    
    /**
     * The request carries pageNumber and statusList; the callbacks update the pull view, the
     * adapter and the loading layout.
     */
    private void getData() {
        ArticleApi.getInstance().getTopicList(null,pageNumber,statusList, new JsonCallback<ListResultPaging<TopicBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                show(R.string.tip_network_exception);
                // Page 1 is never decremented; after a failed load-more from 2 to 3, pageNumber
                // goes back to 2.
                if (pageNumber > 1) {
                    pageNumber--;
                }
                pullView.refreshComplete();
                // Load-more is left available after a network error so the user can try the same
                // page again.
                pullView.loadMoreComplete(true);
                // Items already on screen stay visible; only an empty list switches to the error
                // view with its retry button.
                if (adapter.getItemCount() > 0) {
                    loadingLayout.showLoading(false);
                } else {
                    loadingLayout.showError("请检查网络后重试");
                }
            }

            @Override
            public void onResponse(ListResultPaging<TopicBean> bean, int id) {
                pullView.refreshComplete();
                loadingLayout.showLoading(false);
                // A page-1 answer replaces the old rows even when it turns out to be null or a
                // failure.
                if (pageNumber == 1) {
                    adapter.clearDatas();
                }
                if (bean == null) {
                    // On a later page a null answer leaves the existing rows alone and only shows
                    // a tip.
                    if (pageNumber == 1) {
                        loadingLayout.showEmpty(R.drawable.duke_common_no_data);
                    }
                    show(R.string.tip_error_data);
                    return;
                }
                // A result of 1 with data means the page succeeded.
                if (bean.getResult() == 1 && bean.getData()!=null) {
                    if (ObjTool.isNotNull(bean.getData())){
                        adapter.addDatas(bean.getData());

                    }
                    // a page shorter than 15 items is taken as the last one
                    if (ObjTool.isNotNull(bean.getData()) && bean.getData().size() < 15){
                        // For example, 9 items end paging, while 15 items keep load-more on.
                        pullView.loadMoreComplete(false);
                    }else {
                        pullView.loadMoreComplete(true);
                    }
                } else {
                    // A failed result stops further paging and shows the server's message.
                    pullView.loadMoreComplete(false);
                    show(bean.getMessage());
                }
                // With no rows left after page 1, the empty view replaces the loading state.
                if (adapter.getItemCount() > 0) {
                    loadingLayout.showLoading(false);
                } else {
                    if (pageNumber == 1) {
                        loadingLayout.showEmpty(R.drawable.duke_common_no_data);
                    }
                }
            }
        });
    }

    /**
     * Offers two choices: the first opens the topic's detail screen like a row tap, and the second
     * routes to the article detail page with the topic's article_id.
     */
    private void  shwoReciviedDialog(final TopicBean bean) {
        final com.flyco.dialog.widget.MaterialDialog dialog = new com.flyco.dialog.widget.MaterialDialog(view.getContext());
        dialog.content("该选题已发过稿件,您可以").titleTextSize(16f)
                .btnText(new String[]{"看详情", "看稿件"}).show();
        dialog.setOnBtnClickL(new com.flyco.dialog.listener.OnBtnClickL() {
                      @Override
                      public void onBtnClick() {
                          dialog.dismiss();
                          Intent intent = new Intent(view.getContext(), TopicDetailWebActivity.class);
                          intent.putExtra("id", bean.getId());
                          intent.putExtra("topic_id",bean.getTopic_id());
                          intent.putExtra("type",type);
                          startActivity(intent);
                      }
                  },
                new com.flyco.dialog.listener.OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        Bundle bundle = new Bundle();
                        bundle.putString("id",bean.getArticle_id());
                        ARouter.getInstance().build("/duke_article/ArticleDetail").with(bundle).navigation();
                    }
                });


    }

    @Override
    public int getTitleLayoutId() {
        return 0;
    }

}
