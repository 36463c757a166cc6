/*
 * Lets the user pick channels from a tree and send one item to all of them. onCreate wires the
 * title bar and a CheckableTreeAdapter, then calls requestData. channelCallback builds a b from
 * each ChannelEntity's id, pid and name and adds them all to the adapter. The send button runs
 * send, which joins the chosen channel ids with commas. sendCallback closes the screen with
 * RESULT_OK when the server answers code 0. newsId is read once from the "id" extra and is used by
 * both the load and the send.
 */
package com.dorrolor.manager.content;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norridex.android.common.model.template.ListDataResult;
import com.norridex.android.common.util.SessionStore;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.base.helper.Validator;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.dorrolor.manager.R;
import com.dorrolor.manager.api.ManagerApi;
import com.dorrolor.manager.base.BaseImmersiveActivity;
import com.dorrolor.manager.bean.ChannelEntity;
import com.multilevel.treelist.b;
import com.evnoto.util.ObjTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 群发：在栏目树里勾选栏目，把稿件（"id"）一次发到所选的全部栏目。
 */
@Route(path = "/rmt_publish/PublishTreeChannel")
public class TreeChannelActivity extends BaseImmersiveActivity implements View.OnClickListener {

    private CheckableTreeAdapter adapter;
    /**
     * Starts empty and is handed to the adapter before any data arrives. Rows are added later
     * through adapter.addNodes.
     */
    private List<b> treeNodes = new ArrayList<>();
    private String newsId;

    /**
     * Starts the screen without asking for a result. Only a caller that uses
     * startActivityForResult sees the RESULT_OK set after a send.
     */
    public static void launch(Context context, String nid) {
        Intent intent = new Intent(context, TreeChannelActivity.class);
        intent.putExtra("id", nid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tree_channel);
        newsId = getIntent().getStringExtra("id");
        ((TextView) findViewById(R.id.common_title)).setText("群发");
        TextView confirmView = findViewById(R.id.common_tv_right);
        confirmView.setText("发送");
        confirmView.setVisibility(View.VISIBLE);
        confirmView.setOnClickListener(this);
        findViewById(R.id.common_back).setOnClickListener(this);

        RecyclerView recyclerView = findViewById(R.id.act_tree_channel_recycler);
        adapter = new CheckableTreeAdapter(recyclerView, this, treeNodes, 0,
                R.drawable.click_shrink, R.drawable.click_expand);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Runs once on create, after the adapter is attached, because channelCallback adds its
        // nodes to that adapter.
        requestData();
    }

    @Override
    public int getLoadingViewId() {
        return R.id.loading_view;
    }

    @Override
    protected void requestData() {
        startLoading();
        // The user id goes out unencoded here, together with newsId, unlike in
        // CheckContentFragment.
        ManagerApi.getInstance().getCategoryList(SessionStore.getUserId(), newsId, channelCallback);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.common_back) {
            onFinish();
        } else if (v.getId() == R.id.common_tv_right) {
            send();
        }
    }

    /**
     * Sends to the checked channels that have no sub-channels; a checked parent only stands for
     * its checked children.
     */
    private void send() {
        // Example: if the chosen nodes carry ids 12 and 15, the loop builds "12,15". A comma is
        // added only before the second and later ids.
        StringBuilder ids = new StringBuilder();
        for (b node : adapter.getNodes()) {
            if (node.a() && !Validator.isNotEmptyList(node.g())) {
                if (ids.length() > 0) ids.append(",");
                ids.append(((ChannelEntity) node.a).getId());
            }
        }
        // With nothing chosen, no request is made and the screen stays open.
        if (ids.length() == 0) {
            showToast("请选择栏目");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("nid", newsId);
        params.put("uid", SessionStore.getUserId());
        params.put("cids", ids.toString());
        // Both sendCallback branches close this dialog first, so it never stays up after a reply
        // or an error.
        showProgressDialog("发送中..");
        ManagerApi.getInstance().sendAll(params, sendCallback);
    }

    private JsonCallback<ListDataResult<ChannelEntity>> channelCallback = new JsonCallback<ListDataResult<ChannelEntity>>() {
        @Override
        public void onResponse(ListDataResult<ChannelEntity> result, int id) {
            // A null result is dropped without stopping the loading view.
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
                    // The ChannelEntity itself is passed as the last constructor argument, after
                    // its id, parent id and name.
                    nodes.add(new b(channel.getId(), channel.getPid(), channel.getName(), channel));
                }
                // All nodes reach the adapter in one call, in the order the reply lists them.
                adapter.addNodes(nodes);
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            loadFailed("获取数据失败");
        }
    };

    private JsonCallback<SingleResult<Object>> sendCallback = new JsonCallback<SingleResult<Object>>() {
        @Override
        public void onResponse(SingleResult<Object> result, int id) {
            dismissProgressDialog();
            if (!ObjTool.isNotNull(result)) return;
            // The server message is shown on success and on failure alike. Only code 0 closes the
            // screen, with RESULT_OK.
            showToast(result.getMessage());
            if (result.getCode() == 0) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            dismissProgressDialog();
            // Any transport failure shows the same network message. The screen stays open, so the
            // send can be tried again.
            showToast("发送失败，请检查网络");
        }
    };
}
