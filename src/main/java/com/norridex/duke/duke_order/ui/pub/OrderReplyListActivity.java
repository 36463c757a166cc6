/*
 * Shows the replies for one order and office in a vertical list and opens a reply's detail screen
 * on tap. onCreate reads the order id, office name and office id from the launching intent, sets
 * up the list and adapter, then calls requestData. The shared replyCallback receives the service
 * result and stops the loading view. It then fills the adapter, shows the empty view or reports
 * the failure message.
 */
package com.norridex.duke.duke_order.ui.pub;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.norridex.android.common.model.template.ListDataResult;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.ui.act.base.BaseActivity;
import com.norridex.duke.duke_order.R;
import com.norridex.duke.duke_order.R2;
import com.norridex.duke.duke_order.api.InstructionService;
import com.norridex.duke.duke_order.adapter.PerformListAdapter;
import com.norridex.duke.duke_order.model.ReplyBean;
import com.norridex.duke.duke_order.ui.ReplyDetailActivity;
import com.evnoto.util.ObjTool;

import okhttp3.Call;

public class OrderReplyListActivity extends BaseActivity {
    @BindView(R2.id.reply_list)
    RecyclerView reply_list;
    String orderId;
    String offName;
    String offId;
    PerformListAdapter replyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.duke_order_act_order_reply_list);
        // The extra keys must match the sender exactly, including the capitalised "offID".
        orderId = getIntent().getStringExtra("id");
        offName = getIntent().getStringExtra("offName");
        offId = getIntent().getStringExtra("offID");
        initTitle();
        // Must come after initTitle, which is expected to set up baseTitleView.
        baseTitleView.setTitle(offName);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        reply_list.setLayoutManager(layoutManager);
        replyAdapter = new PerformListAdapter(mContext);
        reply_list.setAdapter(replyAdapter);
        // The detail screen receives the reply's id and this screen's order id, with isHideBtn set
        // to true.
        replyAdapter.setListener(new PerformListAdapter.OnReplyClickListener() {
            @Override
            public void onReplySelected(ReplyBean replyBena) {
                Intent intent = new Intent(mContext, ReplyDetailActivity.class);
                intent.putExtra("id", replyBena.getId());
                intent.putExtra("orderId", orderId);
                intent.putExtra("isHideBtn", true);
                startActivity(intent);
            }
        });
        // Called last so that the adapter and its listener exist before any response can arrive.
        requestData();
    }

    @Override
    public int getTitleLayoutId() {
        return R.id.headerBar;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.loading_view;
    }

    @Override
    protected void requestData() {
        // startLoading shows the loading view before the request; handleResult stops it once a
        // response arrives.
        startLoading();
        InstructionService.getInstance().getOfficeReplies(orderId, offId, replyCallback);
    }

    JsonCallback<ListDataResult<ReplyBean>> replyCallback = new JsonCallback<ListDataResult<ReplyBean>>() {
        @Override
        public void onResponse(ListDataResult<ReplyBean> response, int id) {
            handleResult(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // The error path passes a fixed message to loadFailed and does not call stopLoading
            // itself.
            loadFailed("访问失败");
        }

        // A null result only stops the loading view and leaves the list as it was. Code 0 with
        // data replaces the adapter's replies, code 0 without data shows the empty view, and any
        // other code passes the server's message to loadFailed.
        public void handleResult(ListDataResult<ReplyBean> result, int id) {
            stopLoading();
            if (ObjTool.isNotNull(result)) {
                if (result.getCode() == 0) {
                    if (ObjTool.isNotNull(result.getData())) {
                        replyAdapter.setReplies(result.getData());
                    } else {
                        showEmptyView();
                    }
                } else {
                    loadFailed(result.getMessage());
                }
            }
        }
    };
}
