/*
 * Vertical stats panel for an issued instruction. showCounts writes a summary line and fills a
 * list of per-office CountBean rows, in either read or execution mode. Tapping a row opens
 * ReadCountActivity in read mode or OrderReplyListActivity otherwise, passing the order id and the
 * tapped office. The mode and order id are stored in fields, so the click listener uses the values
 * from the latest showCounts call.
 */
package com.norridex.duke.duke_order.ui.pub;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norridex.android.common.ui.view.NoScrollRecyclerView;
import com.norridex.duke.duke_order.R;
import com.norridex.duke.duke_order.adapter.CountListAdapter;
import com.norridex.duke.duke_order.model.CountBean;
import com.evnoto.util.ObjTool;

import java.util.List;

/**
 * 发单指令详情的统计页：按机构的阅读统计或执行情况，点击机构查看其阅读人员或执行回复
 */
public class ListCountView extends LinearLayout {
    private TextView summaryView;
    private NoScrollRecyclerView countList;
    private CountListAdapter countAdapter;
    private boolean readMode;
    private String orderId;

    public ListCountView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.duke_order_view_count, this);
        setOrientation(VERTICAL);
        summaryView = (TextView) findViewById(R.id.tv_summary);
        countList = (NoScrollRecyclerView) findViewById(R.id.count_list);
        countList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The list sits inside a scrolling page, so its own nested scrolling is turned off.
        countList.setNestedScrollingEnabled(false);
    }

    /**
     * @param readMode true为阅读统计，false为执行情况
     * @param offs     各机构的统计
     * @param orderId  指令编号
     */
    public void showCounts(boolean readMode, List<CountBean> offs, String readOffsCount, String execOffsCount,
                           String execCount, String orderId) {
        this.readMode = readMode;
        this.orderId = orderId;
        if (readMode) {
            // Read mode uses only readOffsCount, and execution mode only execOffsCount and
            // execCount. For example, 3 and 12 fill the two slots of the execution line; a null
            // count prints as "null".
            summaryView.setText("已读机构：" + readOffsCount);
        } else {
            summaryView.setText("已执行机构：" + execOffsCount + "，执行情况：" + execCount + "条");
        }
        // A new adapter is built on every call, so a repeat call replaces the rows instead of
        // adding to them.
        countAdapter = new CountListAdapter(getContext(), readMode);
        countAdapter.setItemClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relies on the adapter tagging each clicked view with its CountBean; any other
                // tag makes this cast throw.
                CountBean item = (CountBean) v.getTag();
                Intent intent = new Intent(getContext(), ListCountView.this.readMode
                        ? ReadCountActivity.class : OrderReplyListActivity.class);
                intent.putExtra("id", ListCountView.this.orderId);
                intent.putExtra("offName", item.getOffName());
                // The extra key is offID with a capital ID, unlike offName; the opened activities
                // must read exactly this key.
                intent.putExtra("offID", item.getOffId());
                getContext().startActivity(intent);
            }
        });
        countList.setAdapter(countAdapter);
        // When ObjTool.isNotNull rejects offs, the fresh adapter stays without rows.
        if (ObjTool.isNotNull(offs)) {
            countAdapter.setCounts(offs);
        }
    }
}
