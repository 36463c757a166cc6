/*
 * Lets the user pick receivers from a tree and returns them to the calling activity. start
 * launches it for a result. initView sets up the confirm button and the CheckableTreeAdapter, then
 * calls loadData, which requests receiver types through ManagerApi. The callback hands a
 * successful result to showReceivers, which turns each type and its users into nodes with
 * buildTree and adds them to the adapter. Pressing confirm collects ids into a comma-separated
 * string and finishes with RESULT_OK and a "receivers" extra.
 */
package com.dorrolor.manager.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.norridex.android.common.model.template.ListDataResult;
import com.norridex.android.common.util.SessionStore;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.base.helper.Md5Util;
import com.norridex.duke.duke_common.base.helper.Validator;
import com.dorrolor.manager.R;
import com.dorrolor.manager.api.ManagerApi;
import com.dorrolor.manager.base.BaseImmersiveActivity;
import com.dorrolor.manager.bean.ReceiverEntity;
import com.dorrolor.manager.bean.ReceiverTypeEntity;
import com.dorrolor.manager.bean.Root;
import com.dorrolor.manager.content.CheckableTreeAdapter;
import com.multilevel.treelist.b;
import com.evnoto.util.ObjTool;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class TreeContractActivity extends BaseImmersiveActivity implements View.OnClickListener {

  @BindView(R.id.common_title) TextView mTitleView;
  @BindView(R.id.common_tv_right) TextView mTvRight;
  @BindView(R.id.act_tree_channel_recycler) RecyclerView mRecyclerView;

  private CheckableTreeAdapter adapter;
  private List<b> treeNodes = new ArrayList<>();
  private retrofit2.Call<Root<List<ReceiverTypeEntity>>> call;

  public static void start(Activity activity) {
    Intent intent = new Intent(activity, TreeContractActivity.class);
    // Callers read the result in onActivityResult under this request code and the "receivers"
    // extra.
    activity.startActivityForResult(intent, 14);
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_tree_channel);
    tag = "TreeContractActivity";
    initView();
  }

  @Override public int getLoadingViewId() {
    return R.id.loading_view;
  }

  @Override public void onClick(View v) {
    if (v.getId() == R.id.common_tv_right) {
      // The adapter's nodes may include unchecked ones; the filter below keeps only checked user
      // nodes.
      List<b> nodes = adapter.getNodes();
      // Stops early with a toast when the adapter has no nodes at all.
      if (!Validator.isNotEmptyList(nodes)) {
        showToast("请选择对应的接收人");
        return;
      }

      StringBuilder receivers = new StringBuilder();
      for (b treeNode : nodes) {
        if (treeNode.l() == 1 && treeNode.a()) {
          // Each id is followed by a comma, so two users give "12,34," with a trailing comma.
          receivers.append(((ReceiverEntity) treeNode.a).getId()).append(",");
        }
      }
      // A non-empty node list can still yield no ids, so this second check shows the same toast
      // instead of returning an empty string.
      if (receivers.length() == 0) {
        showToast("请选择对应的接收人");
        return;
      }
      Intent intent = new Intent();
      intent.putExtra("receivers", receivers.toString());
      setResult(Activity.RESULT_OK, intent);
      finish();
    }
  }

  /**
   * Assigned as a field initializer, so the callback already exists when onCreate reaches
   * loadData.
   */
  private JsonCallback<ListDataResult<ReceiverTypeEntity>> callback =
      new JsonCallback<ListDataResult<ReceiverTypeEntity>>() {
        @Override
        public void onResponse(ListDataResult<ReceiverTypeEntity> result, int id) {
          handleResult(result, id);
        }

        public void handleResult(ListDataResult<ReceiverTypeEntity> result, int id) {
          // A null result is ignored. A code of 0 counts as success, and any other code reports
          // the server message through loadFailed.
          if (ObjTool.isNotNull(result)) {
            if (result.getCode() == 0) {
              showReceivers(result.getData());
            } else {
              TreeContractActivity.this.loadFailed(result.getMessage());
            }
          }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
          TreeContractActivity.this.loadFailed("获取数据失败");
        }
      };

  public void showReceivers(List<ReceiverTypeEntity> receivers) {
    // Loading is stopped first so that either the empty view or the filled tree replaces it.
    stopLoading();
    if (!Validator.isNotEmptyList(receivers)) {
      showEmptyView();
    } else {
      List<b> nodes = buildTree(receivers);
      adapter.addNodes(nodes);
    }
  }

  private void initView() {
    mTvRight.setText("确定");
    mTvRight.setVisibility(View.VISIBLE);
    mTitleView.setText("接收人");

    mTvRight.setOnClickListener(this);

    // treeNodes is passed in empty; nodes arrive later through addNodes once the request returns.
    adapter = new CheckableTreeAdapter(mRecyclerView, this, treeNodes, 5,
        R.drawable.click_shrink, R.drawable.click_expand);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mRecyclerView.setAdapter(adapter);
    loadData();
  }

  private void loadData() {
    String userId = Md5Util.base64Encode(SessionStore.getUserId());
    ManagerApi.getInstance().getReceiverTypes(userId, callback);
  }

  private List<b> buildTree(List<ReceiverTypeEntity> receivers) {
    // This local list shadows the treeNodes field, so each call returns fresh nodes and leaves the
    // field untouched.
    List<b> treeNodes = new ArrayList<>();
    for (ReceiverTypeEntity receiverType : receivers) {
      List<ReceiverEntity> userList = receiverType.getUserlist();
      if (userList != null && userList.size() > 0) {
        for (ReceiverEntity receiver : userList) {
          treeNodes.add(new b(receiver.getId(), receiver.getPId(), receiver.getName(),
              receiver));
        }
      }
      // Each type's own node is added after its users, and it is added even when the type has no
      // users.
      treeNodes.add(
          new b(receiverType.getId(), receiverType.toString(), receiverType.getName(),
              receiverType));
    }
    return treeNodes;
  }
}
