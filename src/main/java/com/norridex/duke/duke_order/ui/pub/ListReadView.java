/*
 * Frame that lists one office's readers for an instruction. loadData shows the loading view and
 * asks InstructionService.getOfficeReadStatus for the chosen status filter. readCallback then
 * fills OrderReadAdapter with CountBean rows or switches the loading view to a no-data or error
 * state. The list and adapter are created once in the constructor, so every load hands its rows to
 * the same adapter.
 */
package com.norridex.duke.duke_order.ui.pub;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.norridex.android.common.model.template.ListDataResult;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.base.ui.view.LoadingView;
import com.norridex.duke.duke_order.R;
import com.norridex.duke.duke_order.adapter.OrderReadAdapter;
import com.norridex.duke.duke_order.api.InstructionService;
import com.norridex.duke.duke_order.model.CountBean;
import com.evnoto.util.ObjTool;

import okhttp3.Call;

/**
 * 一个机构中人员的阅读情况列表（全部、未读或已读）
 */
public class ListReadView extends FrameLayout {
    private RecyclerView readList;
    private LoadingView loadingView;
    private OrderReadAdapter readAdapter;

    public ListReadView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.duke_order_view_read, this);
        readList = (RecyclerView) findViewById(R.id.read_list);
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        readList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        readAdapter = new OrderReadAdapter(context);
        readList.setAdapter(readAdapter);
    }

    /**
     * @param status  查看状态 2全部，0未读，1已读
     * @param orderId 指令编号
     * @param offId   机构编号
     */
    public void loadData(String status, String orderId, String offId) {
        // Loading shows before the request; readCallback later hides it or swaps it for the
        // no-data or error state.
        loadingView.showLoading();
        // The arguments go in the order orderId, offId, status, which differs from loadData's own
        // parameter order.
        InstructionService.getInstance().getOfficeReadStatus(orderId, offId, status, readCallback);
    }

    private JsonCallback<ListDataResult<CountBean>> readCallback = new JsonCallback<ListDataResult<CountBean>>() {
        @Override
        public void onResponse(ListDataResult<CountBean> result, int id) {
            // A null result returns with the loading view still showing.
            if (!ObjTool.isNotNull(result)) {
                return;
            }
            if (result.getCode() == 0) {
                if (ObjTool.isNotNull(result.getData())) {
                    loadingView.hide();
                    readAdapter.setItems(result.getData());
                } else {
                    // Success with no rows shows the no-data state, passing null as its message.
                    loadingView.showNoData(null);
                }
            } else {
                loadingView.showErrorMessage(result.getMessage());
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // Any failure shows a fixed message. Because all loads share this one callback, the
            // last response to arrive decides what is shown.
            loadingView.showErrorMessage("加载失败，请稍后再试");
        }
    };
}
