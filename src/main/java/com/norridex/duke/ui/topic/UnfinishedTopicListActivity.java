/*
 * Activity that lists topics with the fixed statuses "0" and "1", paged with pull-to-refresh and
 * load-more, and returns the topic the user picks to whoever started it. onCreate fills the status
 * list and reads type from the intent before initView builds the adapter and fires the first
 * request. pageNumber is shared between the listeners and the getData callbacks in the same way as
 * in the list fragment. Item taps open TopicDetailActivity with request code 88; onActivityResult
 * forwards a topic from that screen as this activity's own result and finishes.
 */
package com.norridex.duke.ui.topic;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baidu.mapapi.BMapManager;
import com.norridex.duke.R;
import com.norridex.duke.adpter.TopicItemAdapter;
import com.norridex.duke.base.BaseActivity;
import com.norridex.duke.http.AticleController;
import com.norridex.duke.http.ObjectCallback;
import com.norridex.duke.model.TopicBean;
import com.norridex.duke.model.TopicList;
import com.norridex.duke.model.template.SingleResult;
import com.norridex.duke.ui.edit.EditActivity;
import com.norridex.duke.ui.edit.img.view.LoadingLayout;
import com.evnoto.util.ObjTool;
import com.norridex.duke.view.recyclerview.DividerItemDecoration;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class UnfinishedTopicListActivity extends BaseActivity {

    private PtrClassicFrameLayout pullView;
    private RecyclerView recyclerView;
    private LoadingLayout loadingLayout;
    private TopicItemAdapter adapter;
    private int pageNumber=1;
    /**
     * Taken from the "type" extra, defaulting to 0. It is passed to the adapter, to each detail
     * intent and to the dialog's branch.
     */
    int type;
    /**
     * Sent unchanged with every list request and given to the adapter.
     */
    List<String> statusList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_unfinished_topic_list);
        // The list must be filled before initView, because the adapter and the first getData both
        // use it.
        statusList.add("0");
        statusList.add("1");
        // Must run before initView so the adapter is built with the type from the intent rather
        // than the field's default 0.
        setType();
        initTitle();
        initView();
    }

    @Override
    public void initTitle() {
        super.initTitle();
        titleTv.setText("选题列表");
        titleRightTv.setVisibility(View.GONE);
    }

    /**
     * Reads the launching intent; a missing extra gives 0.
     */
    public void setType(){
        type=getIntent().getIntExtra("type",0);
    }

    private void initView() {
        pullView= (PtrClassicFrameLayout) findViewById(R.id.pullview);
        recyclerView= (RecyclerView) findViewById(R.id.listview);
        loadingLayout=(LoadingLayout) findViewById(R.id.loading_layout);
        loadingLayout.setRetryListener(new LoadingLayout.IRetryListener() {
            @Override
            public void onRetry() {
                // autoRefresh leads to onRefreshBegin, so a retry reloads from page 1.
                pullView.autoRefresh();
            }
        });
        // Stays shown until the first getData callback hides it.
        loadingLayout.showLoading(true);
        initRecyclerView();
    }

    private void initRecyclerView(){
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Created once per activity instance, with the type and statuses set in onCreate.
        if (adapter==null){
            adapter=new TopicItemAdapter(type,statusList,this);
        }

        RecyclerAdapterWithHF mAdapter=new RecyclerAdapterWithHF(adapter);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(BMapManager.getContext(), 1, getResources().getColor(R.color.line_gray), 3));


        mAdapter.setOnItemClickListener(new RecyclerAdapterWithHF.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerAdapterWithHF adapterhf, RecyclerView.ViewHolder vh, int position) {
                TopicBean bean=adapter.getItem(position);
                Intent intent=new Intent(UnfinishedTopicListActivity.this, TopicDetailActivity.class);
                intent.putExtra("id",bean.getId());
                intent.putExtra("topic_id",bean.getTopic_id());
                intent.putExtra("type",type);
                // Request code 88 is the one onActivityResult looks for.
                startActivityForResult(intent,88);
            }
        });

        pullView.setLoadMoreEnable(true);
        pullView.setPtrHandler(new PtrDefaultHandler(){
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // Resetting to 1 makes onResponse clear the adapter before adding the new first
                // page.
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
                // Rolled back on failure, so a failed load-more followed by another request
                // asks for the same page again.
                pageNumber++;
                getData();
            }
        });

        // No reset is needed here because pageNumber starts at 1.
        getData();

    }

    /**
     * The negative button opens the detail screen with request code 88. The positive button either
     * starts EditActivity and finishes with that intent as the result (type 0), or finishes with
     * the topic in a plain result intent.
     */
    private void shwoReciviedDialog(final TopicBean bean){
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setTitle("温馨提示");
        builder.setMessage("您已领取取了该选题");
        builder.setNegativeButton("看详情", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent=new Intent(UnfinishedTopicListActivity.this, TopicDetailActivity.class);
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
                    Intent intent=new Intent(UnfinishedTopicListActivity.this, EditActivity.class);
                    intent.putExtra("topic",bean);
                    startActivityForResult(intent,88);
                    setResult(Activity.RESULT_OK,intent);
                    finish();
                }else {
                    Intent intent=new Intent();
                    intent.putExtra("topic",bean);
                    setResult(Activity.RESULT_OK,intent);
                    finish();
                }
            }
        });
        builder.show();
    }

    /**
     * Requests the current page. Both callbacks stop the pull-to-refresh and load-more indicators.
     */
    private void getData() {
        AticleController.getInstance().getTopicList(pageNumber, statusList, new ObjectCallback<SingleResult<TopicList>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                show(R.string.tip_network_exception);
                // Rolls back the load-more increment so the next attempt asks for the same page;
                // page 1 is never lowered.
                if (pageNumber > 1) {
                    pageNumber--;
                }
                pullView.refreshComplete();
                // Keeps load-more enabled so scrolling again retries.
                pullView.loadMoreComplete(true);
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
                // leaves an empty list.
                if (pageNumber == 1) {
                    adapter.clearDatas();
                }
                // A null result only shows a message. The loading view was already hidden above,
                // so an empty list gets no empty or failed view here.
                if (result == null) {
                    show(R.string.tip_error_data);
                } else if (result.getResult() == 1 && ObjTool.isNotNull(result.getData())) {
                    if (ObjTool.isNotNull(result.getData().getLists())) {
                        adapter.addDatas(result.getData().getLists());
                    }
                    // Load-more stops when the loaded page reaches totalpage. For example,
                    // totalpage 2 on page 2 passes false. A missing pagebar keeps load-more on.
                    if (ObjTool.isNotNull(result.getData().getPagebar())
                            && pageNumber >= result.getData().getPagebar().getTotalpage()) {
                        pullView.loadMoreComplete(false);
                    }else {
                        pullView.loadMoreComplete(true);
                    }
                } else {
                    // A rejected response turns load-more off until a pull-to-refresh turns it
                    // back on.
                    pullView.loadMoreComplete(false);
                    show(result.getMessage());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 88 is handled; other results leave the activity open.
        if (88 == requestCode &&resultCode==RESULT_OK){
            TopicBean bean = null;
            if (data!=null){
                bean = (TopicBean) data.getSerializableExtra("topic");
                // The topic becomes this activity's result only when the returned intent carries
                // one. Either way the activity then finishes, without setting a result here when
                // there is no topic.
                if (bean != null) {
                    Intent intent=new Intent();
                    intent.putExtra("topic",bean);
                    setResult(Activity.RESULT_OK,intent);
                }
            }
            finish();
        }
    }
}
