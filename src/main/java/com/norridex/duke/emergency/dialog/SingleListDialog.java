/*
 * Shows a single-choice list of EmergAppBean entries in a dialog four fifths of the screen wide
 * and three fifths high, with a LoadingView covering the loading, empty and failed states.
 * showData stores the state, the source list and the preselected bean, so state supplied before
 * the dialog is created is replayed when initView runs. Tapping a row moves the single selected
 * flag to that row. OK dismisses and passes the selected bean to SingleListListener, cancel only
 * dismisses, and the loading view's reload control asks the listener to reload.
 */
package com.norridex.duke.emergency.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.norridex.android.common.ui.view.BaseLoadingView;
import com.norridex.duke.duke_common.base.helper.DensityUtil;
import com.norridex.duke.duke_common.base.ui.view.LoadingView;
import com.norridex.duke.duke_common.base.ui.view.recyclerview.ColorDividerItemDecoration;
import com.norridex.duke.emergency.R;
import com.norridex.duke.emergency.a.AppSelectAdapter;
import com.norridex.duke.emergency.module.EmergAppBean;
import com.evnoto.util.ObjTool;

import java.util.ArrayList;
import java.util.List;

public class SingleListDialog extends Dialog implements View.OnClickListener, BaseLoadingView.OnReloadClickListener {

    Context context;
    private String title;
    /**
     * List backing the adapter. It is cleared and refilled in place from the source list and holds
     * the same bean objects, so selection flags land on the caller's beans.
     */
    private List<EmergAppBean> items;
    private List<EmergAppBean> sourceItems;
    private SingleListListener listener;
    private int loadState;

    private RecyclerView recyclerView;
    private TextView okButton;
    private TextView cancelButton;
    private LoadingView loadingView;
    private TextView titleView;
    /**
     * Preselection remembered by showData and selectItem and reapplied when initView calls
     * showData.
     */
    private EmergAppBean selectedItem;

    private AppSelectAdapter adapter;

    public SingleListDialog(Context context, String title, int loadState, List<EmergAppBean> emergAppBeans,
        SingleListListener listener) {
        super(context, R.style.dialog);
        this.context = context;
        this.title = title;
        this.listener = listener;
        this.items = new ArrayList<EmergAppBean>();
        this.sourceItems = emergAppBeans;
        this.loadState = loadState;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emergency_dialog_single_list);

        int width = DensityUtil.getScreenWidth(context) * 4 / 5;
        // On a 1080 by 1920 screen this yields an 864 by 1152 pixel window.
        int height = DensityUtil.getScreenHeight(context) * 3 / 5;
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        layoutParams.width = width;
        layoutParams.height = height;
        this.getWindow().setAttributes(layoutParams);

        initView();
    }

    public interface SingleListListener {
        void onReload();
        void onItemChosen(EmergAppBean emergAppBean);
    }

    public void initView() {
        titleView = (TextView) findViewById(R.id.tv_title);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        okButton = (TextView) findViewById(R.id.button_ok);
        cancelButton = (TextView) findViewById(R.id.button_cancel);

        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        loadingView.setOnClickReloadListener(this);

        if (ObjTool.isNotNull(title)) {
            titleView.setText(title);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // orientation 1 = vertical list, divider height 10
        recyclerView.addItemDecoration(new ColorDividerItemDecoration(this.getContext(), LinearLayoutManager.VERTICAL, context.getResources().getColor(R.color.transparent), 10));
        adapter = new AppSelectAdapter(context, items);
        RecyclerAdapterWithHF wrapper = new RecyclerAdapterWithHF(adapter);
        wrapper.setOnItemClickListener(new RecyclerAdapterWithHF.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder vh, int position) {
                // Only the tapped position stays selected: a tap on row 2 of four rows clears rows
                // 0, 1 and 3. Nothing is reported until OK is pressed.
                for (int index = 0; index < items.size(); index ++) {
                    if (index == position) {
                        items.get(index).setSelected(true);
                    } else {
                        items.get(index).setSelected(false);
                    }
                }
                SingleListDialog.this.adapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(wrapper);

        showData(loadState, sourceItems, selectedItem);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.button_ok) {
            dismiss();
            // The selection is read after dismiss. With no selected row or a null listener, OK
            // only closes the dialog.
            EmergAppBean item = getSelectedItem();
            if (ObjTool.isNotNull(item)&&ObjTool.isNotNull(listener)) {
                listener.onItemChosen(item);
            }
        } else if (id == R.id.button_cancel) {
            dismiss();
        }
    }

    @Override
    public void onClickReload() {
        if (ObjTool.isNotNull(listener)) {
            listener.onReload();
        }
    }

    /**
     * Returns the first selected bean in list order, or null when none is selected.
     */
    private EmergAppBean getSelectedItem() {
        for (EmergAppBean emergAppBean : items) {
            if (emergAppBean.isSelected()) {
                return emergAppBean;
            }
        }
        return null;
    }

    /**
     * Stores all three arguments first so that initView can replay them later. If the loading view
     * exists and ObjTool rejects data, only the state code is shown and items keeps its previous
     * contents; codes other than 1, 2 and 3 change nothing. Otherwise items is rebuilt from data
     * and the selection is applied.
     */
    public void showData(int tag, List<EmergAppBean> data, EmergAppBean selected) {
        this.loadState = tag;
        this.sourceItems = data;
        this.selectedItem = selected;
        if (ObjTool.isNotNull(loadingView)) {
            if (!ObjTool.isNotNull(data)) {
                // tag: 1 = loading, 3 = load failed, 2 = empty
                if (tag == 1) {
                    loadingView.showLoading();
                } else if (tag == 3) {
                    loadingView.showMessage("加载失败");
                } else if (tag == 2){
                    loadingView.showMessage("数据为空");
                }
                return;
            } else {
                loadingView.showContent();
            }
        }

        
        items.clear();
        if (ObjTool.isNotNull(data)) {
            items.addAll(data);
        }
         selectItem(selected);
    }

    /**
     * Clears all flags, then sets the flag on each bean whose non-null id equals selectItem's id,
     * so a null selectItem leaves nothing selected. The adapter is notified only after initView
     * has created it, so calls made before the dialog is created just update the beans and
     * selectedItem.
     */
    public void selectItem(EmergAppBean selectItem) {
        this.selectedItem = selectItem;
        if (!ObjTool.isNotNull(items)) {
            return;
        }
        for (EmergAppBean emergAppBean : items) {
            emergAppBean.setSelected(false);
        }
        for (EmergAppBean emergAppBean : items) {
            if (ObjTool.isNotNull(selectItem) && ObjTool.isNotNull(emergAppBean.getId()) && emergAppBean.getId().equals(selectItem.getId())) {
                emergAppBean.setSelected(true);
            }
        }
        if(ObjTool.isNotNull(adapter)){
            adapter.notifyDataSetChanged();
        }

    }
}
