/*
 * Shows a focusable drop-down list of EmergAppBean entries, half the screen wide and a fixed
 * dimension tall, that closes on outside touches. The constructor builds the whole view at once:
 * FilterAdapter renders the caller's list through a RecyclerAdapterWithHF wrapper that handles
 * item clicks. Picking a row dismisses the popup and passes that bean to FilterListener. Every
 * dismissal, whether from picking a row or touching outside, also triggers onDismiss2, and
 * selectItem marks one bean by id and redraws the list.
 */
package com.norridex.duke.emergency.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.norridex.duke.duke_common.base.helper.ScreenUtils;
import com.norridex.duke.duke_common.base.ui.view.recyclerview.ColorDividerItemDecoration;
import com.norridex.duke.emergency.R;
import com.norridex.duke.emergency.a.FilterAdapter;
import com.norridex.duke.emergency.module.EmergAppBean;
import com.evnoto.util.ObjTool;

import java.util.List;

public class EmergAppFilterPopup extends PopupWindow {

    private Context context;
    private FilterAdapter adapter;
    /**
     * The caller's list is stored without copying, so selectItem changes the selected flags on the
     * caller's own beans.
     */
    private List<EmergAppBean> items;
    private RecyclerView recyclerView;
    private FilterListener listener;

    public interface FilterListener {
        void onItemSelected(EmergAppBean emergencyApp);
        void onDismiss2();
    }

    public EmergAppFilterPopup(Context mContext, List<EmergAppBean> items, FilterListener listener) {
        this.context = mContext;
        this.items = items;
        this.listener = listener;
        initView();
    }

    private void initView() {
        // On a 1080-pixel-wide screen the popup is 540 pixels wide; the height comes from the
        // dp400 dimension resource.
        this.setWidth(ScreenUtils.getScreenWidth(context)/2);
        this.setHeight(context.getResources().getDimensionPixelSize(R.dimen.dp400));
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        // Runs on every dismissal, including the one started by an item click.
        this.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if(ObjTool.isNotNull(listener)){
                    listener.onDismiss2();
                }
            }
        });
        View view = LayoutInflater.from(context).inflate(R.layout.popup_filter, null);
        recyclerView = view.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // orientation 1 = vertical list, divider height 1
        recyclerView.addItemDecoration(new ColorDividerItemDecoration(context, LinearLayoutManager.VERTICAL, context.getResources().getColor(R.color.color_eeeeee), 1));
        adapter = new FilterAdapter(context, items);
        RecyclerAdapterWithHF adapterWrapper = new RecyclerAdapterWithHF(adapter);
        adapterWrapper.setOnItemClickListener(new RecyclerAdapterWithHF.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder vh, int position) {
                dismiss();
                if (ObjTool.isNotNull(listener)) {
                    // The click position is used directly as an index into items.
                    listener.onItemSelected(items.get(position));
                }
            }
        });
        recyclerView.setAdapter(adapterWrapper);
        this.setContentView(view);
    }

    /**
     * Sets the selected flag only on beans whose non-null id equals selectItem's id, and a null
     * selectItem clears every flag. For beans with ids 5, 7 and 9 and a selectItem with id 7, only
     * the second bean ends selected.
     */
    public void selectItem(EmergAppBean selectItem) {
        if (!ObjTool.isNotNull(items)) {
            return;
        }

        for (EmergAppBean emergAppBean : items) {
            if (!ObjTool.isNotNull(selectItem) || !ObjTool.isNotNull(emergAppBean.getId()) || !emergAppBean.getId().equals(selectItem.getId())) {
                emergAppBean.setSelected(false);
            } else {
                emergAppBean.setSelected(true);
            }
        }
        adapter.notifyDataSetChanged();

    }
}
