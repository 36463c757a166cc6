/*
 * Shows the topics of one category in a pull-to-refresh list, requested through
 * ArticleApi.getTopicListByCate with list_cate and a status list. Setup is onCreateView, then
 * initView, then initRecyclerView, which ends by calling getStatus. getStatus asks the server for
 * the category's statuses and, on success, narrows statusList to the first status and loads page
 * 1, so no list request is made before that. Refresh, load-more and the response handler then
 * share pageNumber, with page 1 replacing the rows and later pages appending them. Row taps open
 * MyTopicDetailWebActivity, and a dialog method can hand a chosen topic back to the hosting
 * activity as its result.
 */
package com.norridex.duke.duke_topic.ui.fragment;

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

import com.alibaba.android.arouter.launcher.ARouter;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.norridex.duke.duke_common.api.ArticleApi;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.model.template.ListResultPaging;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.norridex.duke.duke_common.model.topic.TopicBean;
import com.norridex.duke.duke_common.model.topic.TopicStatusBean;
import com.norridex.duke.duke_common.ui.fragment.BaseFragment;
import com.norridex.duke.duke_common.ui.view.LoadMoreFooterFactory;
import com.norridex.duke.duke_common.ui.view.LoadingLayout;
import com.norridex.duke.duke_topic.R;
import com.norridex.duke.duke_topic.adapter.TopicAdapter;
import com.norridex.duke.duke_topic.ui.act.MyTopicDetailWebActivity;
import com.norridex.duke.duke_topic.ui.act.TopicDetailWebActivity;
import com.norridex.duke.duke_topic.ui.act.TopicsActivity;
import com.evnoto.util.ObjTool;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Implements ListFragmentRefresh so the topics activity can reload the list or switch it to a
 * single status.
 */
public class TopicSelectListFragment extends BaseFragment implements TopicsActivity.ListFragmentRefresh {

    private View view;
    private PtrClassicFrameLayout pullView;
    private RecyclerView recyclerView;
    private TopicAdapter adapter;
    private LoadingLayout loadingLayout;
    private List<String> statusList;
    private int pageNumber = 1;
    int type;
    public String list_cate;
    String comeFromWhere;
    /**
     * newInstance writes no "status" key, so when built through it this stays null and statusList
     * comes only from the passed list.
     */
    String status;

    /**
     * Only non-null arguments are stored; list_cate is later passed both to the status request and
     * to the list request.
     */
    public static TopicSelectListFragment newInstance(ArrayList<String> statusList,String list_cate){
        Bundle args = new Bundle();
        if(statusList!=null){
            args.putStringArrayList("statusList",statusList);
        }
        if(list_cate!=null){
            args.putString("list_cate",list_cate);
        }
        TopicSelectListFragment fragment = new TopicSelectListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments must be present, since getArguments is used without a check.
        view = inflater.inflate(R.layout.duke_topic_fragment_list,null);
        statusList = getArguments().getStringArrayList("statusList");
        list_cate = getArguments().getString("list_cate");
        status = getArguments().getString("status");
        if(statusList==null){
            statusList = new ArrayList<>();
        }
        if(ObjTool.isNotNull(status)){
            statusList.add(status);}
        initView(view);
        return view;
    }

    public void setType(int type){
        this.type = type;
    }
    private void initView(View view) {
        pullView = (PtrClassicFrameLayout) view.findViewById(R.id.pullview);
        recyclerView = (RecyclerView) view.findViewById(R.id.listview);
        loadingLayout =(LoadingLayout) view.findViewById(R.id.loading_layout);
        // Installs the shared load-more footer on the pull view before the list is wired.
        pullView.setFooterView(new LoadMoreFooterFactory());
        loadingLayout.setRetryListener(new LoadingLayout.RetryListener() {
            @Override
            public void onRetry() {
                pullView.autoRefresh();
            }
        });
        loadingLayout.showLoading(true);

        pullView.setKeepHeaderWhenRefresh(true);

        initRecyclerView();
    }


    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.dp12);

        // An existing adapter is kept across view re-creation, so its rows are reused.
        if(adapter == null) {
            adapter = new TopicAdapter(getActivity());
        }
        RecyclerAdapterWithHF wrapperAdapter = new RecyclerAdapterWithHF(adapter);
        recyclerView.setAdapter(wrapperAdapter);

        wrapperAdapter.setOnItemClickListener(new RecyclerAdapterWithHF.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerAdapterWithHF wrapper, RecyclerView.ViewHolder vh, int position) {
                TopicBean bean=adapter.getItem(position);
                // Here the row's getId value is sent as "topic_id", together with its status
                // string, and any result returns with request code 88.
                Intent intent = new Intent(view.getContext(),MyTopicDetailWebActivity.class);
                intent.putExtra("topic_id",bean.getId());
                intent.putExtra("status",bean.getStatusStr());
                startActivityForResult(intent,88);
            }
        });

        pullView.setLoadMoreEnable(true);
        pullView.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Page 1 makes the response clear the old rows before adding new ones.
                pageNumber =1;
                getData();
                // A last-page response turns load-more off, so a new pull restores it.
                if(!pullView.isLoadMoreEnable())
                    pullView.setLoadMoreEnable(true);
            }
        });

        pullView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                pageNumber++;
                getData();
            }
        });
        // The first list load comes from getStatus's success callback, not from this setup.
        getStatus();
    }

    /**
     * Keeps the caller's list object itself, so the later clear and add calls in refresh(String)
     * and getStatus change that same list; page 1 is then reloaded.
     */
    public void setStatusList(List<String> statusList){
        this.statusList = statusList;
        refresh();
    }

    /**
     * The negative button opens the topic detail; the positive button returns the topic as
     * RESULT_OK with a "topic" extra and finishes the activity.
     */
    private void shwoReciviedDialog( final TopicBean bean) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(view.getContext());
        dialog.setTitle("温馨提示");
        dialog.setMessage("您已领取取了该选题");
        dialog.setNegativeButton("看详情", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent(view.getContext(),TopicDetailWebActivity.class);
                intent.putExtra("id",bean.getId());
                intent.putExtra("topic_id",bean.getTopic_id());
                intent.putExtra("type",type);
                startActivityForResult(intent,88);
                dialogInterface.dismiss();
            }
        });
        dialog.setPositiveButton("发稿件", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                // For type 0 the editor route is opened with the topic, using request code 88,
                // before the same result is set and the activity finishes; other types only set
                // the result.
                if(type==0) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("topic", bean);
                    ARouter.getInstance().build("/duke_article/Edit").with(bundle).navigation(getActivity(), 88);
                    Intent intent = new Intent();
                    intent.putExtra("topic",bean);
                    getActivity().setResult(Activity.RESULT_OK,intent);
                    getActivity().finish();
                }else{
                    Intent intent = new Intent();
                    intent.putExtra("topic",bean);
                    getActivity().setResult(Activity.RESULT_OK,intent);
                    getActivity().finish();
                }
            }
        });

        dialog.show();
    }

    @Override
    public void refresh() {
        pageNumber=1;
        getData();

    }


    private void getData() {
        // When ObjTool reports the status list as not set, status "10" is added so the request
        // always carries a status.
        if(!ObjTool.isNotNull(statusList)){
            statusList.add("10");
        }
        // No filter map is sent; list_cate and the status list select the rows.
        ArticleApi.getInstance().getTopicListByCate(null, pageNumber,list_cate, statusList, new JsonCallback<ListResultPaging<TopicBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                show(R.string.tip_network_exception);
                // Undoes the page step from load-more so the next attempt asks for the same page;
                // page 1 stays.
                if(pageNumber > 1){
                    pageNumber--;
                }
                pullView.refreshComplete();

                // Leaves load-more enabled so a failed page can be retried.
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
                // The clear runs before the null check, so a null first-page response leaves an
                // empty list with the no-data view.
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

                if(response.getResult() == 1 && ObjTool.isNotNull(response.getData())){
                    if(ObjTool.isNotNull(response.getData())) {
                        adapter.addDatas(response.getData());
                    }
                    // Example: totalPages 4 on page 4 ends load-more, while page 3 keeps it;
                    // missing paging keeps it on.
                    if(ObjTool.isNotNull(response.getPaging()) && pageNumber >= response.getPaging().getTotalPages()){
                        pullView.loadMoreComplete(false);
                    }else{
                        pullView.loadMoreComplete(true);
                    }
                }else{
                    // A failed result or empty data stops load-more and shows the server's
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
        // Clears and refills the same list object, so a list handed in through setStatusList is
        // changed too.
        statusList.clear();
        statusList.add(status);
        refresh();
    }


    //获取状态码
    public void getStatus() {
        // The progress dialog stays up until either callback dismisses it.
        showProgressDialog();
        ArticleApi.getInstance().getTopicStatuses(list_cate, new JsonCallback<SingleResult<List<TopicStatusBean>>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                showToast(e.toString());

            }

            @Override
            public void onResponse(SingleResult<List<TopicStatusBean>> response, int id) {
                dismissProgressDialog();
                // On success with at least one status, only the first is kept: statuses [A, B]
                // give statusList [A], replacing any statuses from the arguments, and page 1 is
                // loaded.
                if(response.getResult() == 1 && response.getData().size()>0){
                    statusList.clear();
                    statusList.add(response.getData().get(0).getValue());
                    pageNumber = 1;
                    getData();

                }else{
                    // No list request follows here, so the loading layout stays until the user
                    // refreshes.
                    showToast(response.getMessage());
                }
            }
        });
    }

    @Override
    public int getTitleLayoutId() {
        return 0;
    }
}
