/*
 * Lists topics filtered by the status "4" in a pull-to-refresh RecyclerView with paging. Each
 * pull, retry or refresh() call resets pageNumber to 1, while load-more increments it. getData
 * sends that page to getTopicList and, on a reply, clears the adapter for page 1 before appending
 * the items. A page shorter than 15 items turns load-more off; a network error rolls the page back
 * and keeps load-more on. Tapping a row opens TopicDetailActivity with the row's ids and type 3.
 */
package com.norridex.duke.ui.topic;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norridex.duke.R;
import com.norridex.duke.adpter.TopicItemAdapter;
import com.norridex.duke.base.BaseFragment;
import com.norridex.duke.http.AticleController;
import com.norridex.duke.http.ObjectCallback;
import com.norridex.duke.model.TopicBean;
import com.norridex.duke.model.TopicList;
import com.norridex.duke.model.template.SingleResult;
import com.norridex.duke.ui.edit.img.view.LoadingLayout;
import com.norridex.duke.ui.home.AticleDetailActivity;
import com.evnoto.util.ObjTool;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 历史选题
 */
public class TopicHistoryListFragment extends BaseFragment{
    /**
     * 1-based page index shared by refresh, load-more and the response handlers, which read it to
     * decide clearing and rollback.
     */
    private int pageNumber=1;
    private PtrClassicFrameLayout pullView;
    private RecyclerView recyclerView;
    private LoadingLayout loadingLayout;
    private TopicItemAdapter adapter;
    private View view;
    /**
     * Sent as the "type" extra. Because it is not 1, the detail screen labels status-1 topics
     * "发布稿件".
     */
    private int type = 3;
    /**
     * The same list object is given to the adapter and to every getTopicList request. Its one
     * entry is added in init, after the adapter is built.
     */
    List<String> statusList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.topic_list, null);
        init(view);
        return view;
    }

    private void init(View view) {
        pullView = (PtrClassicFrameLayout) view.findViewById(R.id.pullview);
        recyclerView = (RecyclerView) view.findViewById(R.id.listview);
        loadingLayout = (LoadingLayout) view.findViewById(R.id.loading_layout);
        loadingLayout.setRetryListener(new LoadingLayout.IRetryListener() {
            @Override
            public void onRetry() {
                // Retry goes through the pull view, so its handler resets pageNumber to 1 before
                // loading.
                pullView.autoRefresh();
            }
        });

        pullView.setKeepHeaderWhenRefresh(false);

        initRecyclerView();

        // The loading state is only shown here; no request is made until refresh(), a pull or a
        // retry.
        loadingLayout.showLoading(true);
        statusList.add("4");
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));

        if(adapter == null) {
            adapter = new TopicItemAdapter(1,statusList,getActivity());
        }

        final RecyclerAdapterWithHF mAdapter = new RecyclerAdapterWithHF(adapter);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new RecyclerAdapterWithHF.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder vh, int position) {
                                                // The qualified name is needed because the callback
                                                // parameter named adapter hides the field.
                                                TopicBean bean = TopicHistoryListFragment.this.adapter.getItem(position);
                                                Intent intent = new Intent(view.getContext(), TopicDetailActivity.class);
                                                intent.putExtra("id",bean.getId());
                                                intent.putExtra("topic_id",bean.getTopic_id());
                                                intent.putExtra("type",type);
                                                startActivity(intent);
                                            }
                                        }
        );

        pullView.setLoadMoreEnable(true);
        pullView.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageNumber = 1;
                getData();
                // A short page may have turned load-more off, so a fresh pull turns it back on.
                if(!pullView.isLoadMoreEnable()) {
                    pullView.setLoadMoreEnable(true);
                }
            }
        });

        pullView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // The page number is advanced before the request and is rolled back on error.
                // A failed load-more therefore asks for that page again the next time.
                pageNumber++;
                getData();
            }
        });
    }

    public void refresh() {
        pageNumber = 1;
        getData();
    }


    private void getData() {

        AticleController.getInstance().getTopicList(pageNumber,statusList,new ObjectCallback<SingleResult<TopicList>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                show(R.string.tip_network_exception);
                // Rolling back leaves page 1 untouched, so a failed first load does not drop to
                // page 0.
                if (pageNumber > 1) {
                    pageNumber--;
                }
                pullView.refreshComplete();
                // Passing true keeps load-more on after a failure, so the user can try the same
                // page again.
                pullView.loadMoreComplete(true);
                if (adapter.getItemCount() > 0) {
                    loadingLayout.showLoading(false);
                } else {
                    // The failure view appears only when nothing is listed; otherwise the existing
                    // rows stay visible.
                    loadingLayout.showFailed("请检查网络后重试");
                }
            }

            @Override
            public void onResponse(SingleResult<TopicList> response, int id) {
                pullView.refreshComplete();
                loadingLayout.showLoading(false);
                if (pageNumber == 1) {
                    // The adapter is cleared only once a reply has arrived, so a failed refresh
                    // keeps the old rows.
                    adapter.clearDatas();
                }
                if(response == null){
                    if(pageNumber == 1) {
                        loadingLayout.showEmptyImg(R.drawable.no_data);
                    }
                    show(R.string.tip_error_data);
                } else {
                    if (response.getResult() == 1 && ObjTool.isNotNull(response.getData()))
                    {
                        if (ObjTool.isNotNull(response.getData().getLists())) {
                            adapter.addDatas(response.getData().getLists());
                        }
                        // Fewer than 15 items is taken as the last page: a reply of 12 items stops
                        // load-more. A null list falls to the else branch and leaves load-more on.
                        if(ObjTool.isNotNull(response.getData().getLists()) && response.getData().getLists().size()<15){
                            pullView.loadMoreComplete(false);
                        }else {
                            pullView.loadMoreComplete(true);
                        }
                    }else{
                        // A failure result, or success with no data, stops load-more and shows the
                        // server's message.
                        pullView.loadMoreComplete(false);
                        show(response.getMessage());
                    }
                    if (adapter.getItemCount() > 0) {
                        loadingLayout.showLoading(false);
                    } else {
                        // The empty image is shown only for page 1; an empty later page leaves the
                        // current rows as they are.
                        if(pageNumber == 1){
                            loadingLayout.showEmptyImg(R.drawable.no_data);
                        }
                    }
                }
            }
        });
    }

    /**
     * Offers two paths for a topic: the first button opens TopicDetailActivity with the same
     * extras as a row tap. The second opens AticleDetailActivity for the topic's article id.
     */
    private void shwoReciviedDialog(final TopicBean bean){
        final MaterialDialog dialog = new MaterialDialog(view.getContext());
        dialog.content("该选题已发过稿件,您可以")
                .titleTextSize(16)
                .btnText("看详情","看稿件")
                .show();
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        Intent intent = new Intent(view.getContext(), TopicDetailActivity.class);
                        intent.putExtra("id",bean.getId());
                        intent.putExtra("topic_id",bean.getTopic_id());
                        intent.putExtra("type",type);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        Intent intent=new Intent(view.getContext(),AticleDetailActivity.class);
                        intent.putExtra("id",bean.getArticle_id());
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });
    }


}
