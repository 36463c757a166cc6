/*
 * Shows per-entity send results for one item id. start passes the id as the nid extra, and
 * onCreate reads it back before initViews sets the title, the adapter and a vertical list, then
 * requests data. The API call reports to resultCallback. On code 0 it flattens each entity and its
 * send info into one mixed list, which SendResultRvAdapter draws as head rows and nested rows.
 * Errors and non-zero codes show a failure message, and empty data shows the empty view.
 */
package com.dorrolor.manager.content;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.norridex.android.common.model.template.ListDataResult;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.base.helper.Validator;
import com.dorrolor.manager.R;
import com.dorrolor.manager.api.ManagerApi;
import com.dorrolor.manager.base.BaseImmersiveActivity;
import com.dorrolor.manager.bean.Root;
import com.dorrolor.manager.bean.SendResultEntity;
import com.evnoto.util.ObjTool;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class SendResultActivity extends BaseImmersiveActivity {

  @BindView(R.id.common_title)
  TextView mTVTitle;
  @BindView(R.id.common_tv_right)
  TextView mTVRight;
  @BindView(R.id.a_tree_result_recycler)
  RecyclerView mRecyclerView;

  private String nid;
  private List<Object> items;
  private RecyclerView.Adapter adapter;
  private Call<Root<List<SendResultEntity>>> call;

  /**
   * Callers supply the id under the nid key, which onCreate reads back.
   */
  public static void start(Context context, String nid) {
    Intent intent = new Intent(context, SendResultActivity.class);
    intent.putExtra("nid", nid);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_tree_result);
    tag = SendResultActivity.class.getSimpleName();
    nid = getIntent().getStringExtra("nid");
    // initViews must run after nid is read, because it ends by requesting data that uses nid.
    initViews();

  }
  @Override
  public int getLoadingViewId() {
    return R.id.loading_view;
  }
  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (call != null) {
      call.cancel();
    }
  }

  /**
   * The loading indicator is stopped in every case. Results are appended to items, the same list
   * the adapter was built with, so notifyDataSetChanged is enough to refresh, and each call
   * appends rather than replaces.
   */
  public void showResults(List<SendResultEntity> entities) {
    stopLoading();
    // Null or empty data shows the empty view and leaves the list unchanged.
    if (!Validator.isNotEmptyList(entities)){
      showEmptyView();
      return;
    }
    List<Object> flatItems = flattenEntities(entities);
    items.addAll(flatItems);
    adapter.notifyDataSetChanged();
  }

  private void initViews() {
    mTVTitle.setText("群发结果");
    items = new ArrayList<>();
    adapter = new SendResultRvAdapter(items);
    mRecyclerView.setAdapter(adapter);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    requestData();
  }

  @Override
  protected void requestData() {
    startLoading();
    loadData();
  }

  private void loadData() {
    ManagerApi.getInstance().getNewsSendInfo(nid, resultCallback);
  }

  // each entity is followed by its send info rows
  private List<Object> flattenEntities(List<SendResultEntity> entities) {
    // For example, entity A with send info [r1, r2] and entity B with [r3] give A, r1, r2, B, r3.
    // The adapter treats each send info element as a List<String> row.
    List<Object> list = new ArrayList<>();
    for (SendResultEntity entity : entities) {
      list.add(entity);
      list.addAll(entity.getSendinfo());
    }
    return list;
  }

  /**
   * Kept as a field, so every load passes the same callback instance.
   */
  private JsonCallback<ListDataResult<SendResultEntity>> resultCallback = new JsonCallback<ListDataResult<SendResultEntity>>() {
    @Override
    public void onResponse(ListDataResult<SendResultEntity> response, int id) {
          handleResult(response, id);
    }

    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {
      // A network error shows the same fixed failure message as a non-zero code.
      loadFailed("获取数据失败");
    }

    public void handleResult(ListDataResult<SendResultEntity> response, int id) {
      // Only a non-null response with code 0 reaches showResults; any other code shows the failure
      // message.
      if (ObjTool.isNotNull(response)) {
        if (response.getCode() == 0) {
          showResults(response.getData());
        } else {
          loadFailed("获取数据失败");
        }
      }
    }
  };
}
