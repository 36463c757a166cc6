/*
 * Lets the user pick one live channel from a tree loaded from the server, and returns that
 * channel's id and name as the activity result. onCreate reads the preselected id, wires the back
 * and confirm buttons in the title bar, installs an empty CheckableTreeAdapter and then calls
 * requestData. channelCallback turns the flat ChannelEntity list it receives into tree nodes, each
 * carrying the channel's id and pid, and adds them to the adapter. On confirm, onClick scans the
 * adapter's nodes and finishes with RESULT_OK for the first node that passes both checks; if none
 * passes, it shows a toast and the screen stays open.
 */
package com.norridex.duke.rmtpublish.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorrolor.manager.R;
import com.dorrolor.manager.api.ManagerApi;
import com.dorrolor.manager.base.BaseImmersiveActivity;
import com.dorrolor.manager.bean.ChannelEntity;
import com.evnoto.util.ObjTool;
import com.multilevel.treelist.b;
import com.norridex.android.common.model.template.ListDataResult;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.base.helper.Validator;
import com.norridex.duke.rmtpublish.adapter.CheckableTreeAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 直播栏目：在直播栏目树里选一个栏目（"categoryId" 为已选的栏目），确定后把它的 "channelId"、"channelName" 交回。
 */
public class PublishLiveTreeChannelActivity extends BaseImmersiveActivity implements View.OnClickListener {

    private CheckableTreeAdapter adapter;
    private String categoryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tree_channel);
        // The intent may not carry this extra, in which case it is null and no node is marked in
        // channelCallback.
        categoryId = getIntent().getStringExtra("categoryId");
        ((TextView) findViewById(R.id.common_title)).setText("直播栏目");
        TextView confirmView = findViewById(R.id.common_tv_right);
        confirmView.setText("确定");
        confirmView.setVisibility(View.VISIBLE);
        confirmView.setOnClickListener(this);
        findViewById(R.id.common_back).setOnClickListener(this);

        RecyclerView recyclerView = findViewById(R.id.act_tree_channel_recycler);
        // The adapter starts with an empty node list at level 0 and is filled later by
        // channelCallback, so it must exist before requestData runs.
        adapter = new CheckableTreeAdapter(recyclerView, this, new ArrayList<b>(), 0,
                R.drawable.click_shrink, R.drawable.click_expand);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        requestData();
    }

    @Override
    public int getLoadingViewId() {
        return R.id.loading_view;
    }

    @Override
    protected void requestData() {
        startLoading();
        ManagerApi.getInstance().getSelectLiveCategories(channelCallback);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.common_back) {
            onFinish();
        } else if (v.getId() == R.id.common_tv_right) {
            // The chosen channel is the checked one without sub-channels; its parents are only
            // checked along with it.
            for (b node : adapter.getNodes()) {
                // Only the first node in the adapter's order that passes both calls is returned.
                // Later matches are ignored, and the early return keeps the toast below from
                // showing.
                if (node.a() && node.k()) {
                    ChannelEntity channel = (ChannelEntity) node.a;
                    Intent data = new Intent();
                    data.putExtra("channelId", channel.getId());
                    data.putExtra("channelName", channel.getName());
                    setResult(Activity.RESULT_OK, data);
                    finish();
                    return;
                }
            }
            showToast("请选择直播栏目");
        }
    }

    /**
     * This field is created along with the activity instance, so it already exists when onCreate
     * calls requestData.
     */
    private JsonCallback<ListDataResult<ChannelEntity>> channelCallback = new JsonCallback<ListDataResult<ChannelEntity>>() {
        @Override
        public void onResponse(ListDataResult<ChannelEntity> result, int id) {
            // A null result returns before any of the loading-state calls below run.
            if (!ObjTool.isNotNull(result)) return;
            if (result.getCode() != 0) {
                loadFailed(result.getMessage());
            } else if (!Validator.isNotEmptyList(result.getData())) {
                stopLoading();
                showEmptyView();
            } else {
                stopLoading();
                List<b> nodes = new ArrayList<>();
                for (ChannelEntity channel : result.getData()) {
                    // The fourth argument is the ChannelEntity that onClick later casts back from
                    // the node's field a.
                    b node = new b(channel.getId(), channel.getPid(), channel.getName(), channel);
                    // equals is called on the channel id, so ids must be non-null. Only the
                    // channel whose id equals categoryId gets true, and with categoryId null every
                    // node gets false.
                    node.a(channel.getId().equals(categoryId));
                    nodes.add(node);
                }
                adapter.addNodes(nodes);
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            loadFailed("获取数据失败");
        }
    };
}
