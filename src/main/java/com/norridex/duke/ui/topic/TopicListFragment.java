/*
 * Shows a paged, pull-to-refresh list of topics filtered by a list of status strings. Each page is
 * fetched through AticleController.getTopicList and fed into a TopicItemAdapter, which sits inside
 * a header/footer wrapper. onCreateView restores the status list if needed, then initView and
 * initRecyclerView wire up the loading layout, the pull view and the listeners before firing the
 * first request. pageNumber is the shared state: refresh and pull-to-refresh set it to 1,
 * load-more raises it, and the getData callbacks read it to decide whether to clear the adapter,
 * when to stop load-more and which empty or failed view to show.
 */
package com.norridex.duke.ui.topic;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.norridex.duke.ui.edit.EditActivity;
import com.norridex.duke.ui.edit.img.view.LoadingLayout;
import com.evnoto.util.ObjTool;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class TopicListFragment extends BaseFragment{
    private View view;

    private PtrClassicFrameLayout pullView;
    private RecyclerView recyclerView;
    private LoadingLayout loadingLayout;
    private TopicItemAdapter adapter;
    /**
     * One-based number of the page the next getData call asks for.
     */
    private int pageNumber=1;
    /**
     * Null when the system builds the fragment through the no-arg constructor, until onCreateView
     * reads it back from the arguments.
     */
    private List<String> statusList;
    /**
     * Read when an item is tapped or a dialog button is pressed, so setType affects later taps.
     * The adapter here is always built with 0, not with this value.
     */
    int type;

    public TopicListFragment() {
    }

    /**
     * statusList is handed unchanged to the adapter and to every list request; it is kept in the
     * arguments too, so a fragment the system recreates through the no-arg constructor gets it back.
     */
    public TopicListFragment(List<String> statusList) {
        this.statusList=statusList;
        Bundle args=new Bundle();
        args.putStringArrayList("statusList",new ArrayList<>(statusList));
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.topic_list, null);
        // A list set by the constructor wins; the arguments are only read when the field is still
        // null, as after recreation.
        if (statusList==null&&getArguments()!=null){
            statusList=getArguments().getStringArrayList("statusList");
        }
        // Must come after statusList is restored, because initRecyclerView builds the adapter with
        // it and getData sends it.
        initView(view);
        return view;
    }

    public void setType(int type){
        this.type=type;
    }

    private void initView(View view){
        pullView= (PtrClassicFrameLayout) view.findViewById(R.id.pullview);
        recyclerView= (RecyclerView) view.findViewById(R.id.listview);
        loadingLayout=(LoadingLayout) view.findViewById(R.id.loading_layout);
        // Retry goes through autoRefresh, so it reaches onRefreshBegin and reloads from page 1,
        // the same as a manual pull.
        loadingLayout.setRetryListener(new LoadingLayout.IRetryListener() {
            @Override
            public void onRetry() {
                pullView.autoRefresh();
            }
        });
        // The loading view covers the list until a getData callback hides it or swaps it for an
        // empty or failed view.
        loadingLayout.showLoading(true);
        pullView.setKeepHeaderWhenRefresh(false);
        initRecyclerView();
    }

    private void initRecyclerView(){
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        int marginPxSize = getResources().getDimensionPixelSize(R.dimen.dp12);

        // The fragment instance can outlive its view, so a kept adapter and its items are reused;
        // only the wrapper around it is new for each view.
        if (adapter==null){
            adapter=new TopicItemAdapter(0,statusList,getActivity());
        }

        RecyclerAdapterWithHF mAdapter=new RecyclerAdapterWithHF(adapter);
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new RecyclerAdapterWithHF.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerAdapterWithHF adapterhf, RecyclerView.ViewHolder vh, int position) {
                // The position from the wrapper is used directly as an index into the inner
                // adapter.
                TopicBean bean=adapter.getItem(position);
                Intent intent=new Intent(view.getContext(), TopicDetailActivity.class);
                intent.putExtra("id",bean.getId());
                intent.putExtra("topic_id",bean.getTopic_id());
                intent.putExtra("type",type);
                startActivityForResult(intent,88);
            }
        });

        pullView.setLoadMoreEnable(true);
        pullView.setPtrHandler(new PtrDefaultHandler(){
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // Setting page 1 before the request makes onResponse clear the adapter, so the
                // result replaces the list instead of appending to it.
                pageNumber=1;
                getData();
                //刷新时重新开启上拉加载
                if(!pullView.isLoadMoreEnable()) {
                    pullView.setLoadMoreEnable(true);
                }
            }
        });

        pullView.setOnLoadMoreListener(new OnLoadMoreListener(){
            @Override
            public void loadMore() {
                // Increments before the request; on a network error the number is rolled back,
                // so the next load-more asks for the same page again.
                pageNumber++;
                getData();
            }
        });

        // First load on creation, from page 1, so the response replaces the items a kept adapter
        // still holds; the loading view stays shown until a callback hides it.
        pageNumber=1;
        getData();

    }

    /**
     * The negative button opens the detail screen. The positive button either starts EditActivity
     * and finishes the host with that same intent as its result (type 0), or returns the topic to
     * the host's caller and finishes it (any other type).
     */
    private void shwoReciviedDialog(final TopicBean bean){
        AlertDialog.Builder builder=new AlertDialog.Builder(view.getContext());
        builder.setTitle("温馨提示");
        builder.setMessage("您已领取取了该选题");
        builder.setNegativeButton("看详情", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent=new Intent(view.getContext(), TopicDetailActivity.class);
                intent.putExtra("id",bean.getId());
                intent.putExtra("topic_id", bean.getTopic_id());
                intent.putExtra("type", type);
                startActivityForResult(intent,88);
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("发稿件", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (type==0){
                    Intent intent=new Intent(view.getContext(), EditActivity.class);
                    intent.putExtra("topic",bean);
                    startActivityForResult(intent,88);
                    getActivity().setResult(Activity.RESULT_OK,intent);
                    getActivity().finish();
                }else {
                    Intent intent=new Intent();
                    intent.putExtra("topic",bean);
                    getActivity().setResult(Activity.RESULT_OK,intent);
                    getActivity().finish();
                }
            }
        });
        builder.show();
    }

    /**
     * Public reload from page 1 that leaves the loading view and the load-more flag as they are.
     */
    public void refresh(){
        pageNumber=1;
        getData();
    }

    /**
     * Requests the current page for statusList. Both callbacks end the pull-to-refresh and
     * load-more indicators, so neither stays spinning.
     */
    private void getData() {
        AticleController.getInstance().getTopicList(pageNumber, statusList, new ObjectCallback<SingleResult<TopicList>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                show(R.string.tip_network_exception);
                // Undoes the increment from loadMore. For example, a load-more from page 2 to 3
                // that fails goes back to 2. Page 1 is never lowered, so the number stays at least
                // 1.
                if (pageNumber > 1) {
                    pageNumber--;
                }
                pullView.refreshComplete();
                // Passing true keeps load-more enabled, so the user can retry by scrolling again.
                pullView.loadMoreComplete(true);
                // Items already shown stay visible; only an empty list gets the failed view with
                // its retry hook.
                if (adapter.getItemCount()>0){
                    loadingLayout.showLoading(false);
                } else {
                    loadingLayout.showFailed("请检查网络后重试");
                }
            }

            @Override
            public void onResponse(SingleResult<TopicList> result, int id) {
                pullView.refreshComplete();
                loadingLayout.showLoading(false);
                // Page 1 is cleared before the result is checked, so a null or rejected first page
                // also leaves the list empty.
                if (pageNumber == 1) {
                    adapter.clearDatas();
                }
                // A null result gets the empty image only on page 1; on later pages the items
                // already loaded stay.
                if (result == null) {
                    show(R.string.tip_error_data);
                    if (pageNumber == 1)
                        loadingLayout.showEmptyImg(R.drawable.no_data);
                } else {
                    // Only a result code of 1 with non-null data counts as success.
                    if (result.getResult() == 1 && ObjTool.isNotNull(result.getData())) {
                        if (ObjTool.isNotNull(result.getData().getLists())) {
                            adapter.addDatas(result.getData().getLists());
                        }
                        // Load-more stops once the page just loaded reaches totalpage. With
                        // totalpage 3, page 3 passes false and page 2 passes true. A missing
                        // pagebar keeps load-more on.
                        if (ObjTool.isNotNull(result.getData().getPagebar())
                                && pageNumber >= result.getData().getPagebar().getTotalpage()) {
                            pullView.loadMoreComplete(false);
                        }else {
                            pullView.loadMoreComplete(true);
                        }
                    } else {
                        // A rejected response turns load-more off until the next pull-to-refresh
                        // turns it back on.
                        pullView.loadMoreComplete(false);
                        show(result.getMessage());
                    }
                    // The empty image is shown only when page 1 comes back with no items; an empty
                    // list after a later page keeps the plain list.
                    if (adapter.getItemCount() > 0) {
                        loadingLayout.showLoading(false);
                    } else if (pageNumber == 1) {
                        loadingLayout.showEmptyImg(R.drawable.no_data);
                    }
                }
            }
        });
    }

}
