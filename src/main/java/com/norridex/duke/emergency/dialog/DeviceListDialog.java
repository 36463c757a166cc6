/*
 * Shows a multi-select list of EmergencyDevice entries in a dialog four fifths of the screen wide
 * and three fifths high, with a LoadingView standing in while data is loading, missing or failed.
 * Each device is wrapped in an EmergDeviceShowBean held in a list shared with DeviceSelectAdapter,
 * and selection is restored by matching group ids against the already selected devices. The
 * constructor stores the initial state, onCreate sizes the window and calls initView, and initView
 * builds the list and applies that state through showData. Confirm hands the selected devices to
 * DeviceListListener, cancel reports a cancel, and the loading view's reload control asks the
 * listener to reload.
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

import com.norridex.android.common.ui.view.BaseLoadingView;
import com.norridex.duke.duke_common.base.helper.DensityUtil;
import com.norridex.duke.duke_common.base.ui.view.LoadingView;
import com.norridex.duke.duke_common.base.ui.view.recyclerview.ColorDividerItemDecoration;
import com.norridex.duke.emergency.R;
import com.norridex.duke.emergency.a.DeviceSelectAdapter;
import com.norridex.duke.emergency.module.EmergDeviceShowBean;
import com.norridex.duke.emergency.module.EmergencyDevice;
import com.evnoto.util.ObjTool;

import java.util.ArrayList;
import java.util.List;

public class DeviceListDialog extends Dialog implements View.OnClickListener, BaseLoadingView.OnReloadClickListener {

    Context context;
    private String title;
    /**
     * Backing list of DeviceSelectAdapter; it is cleared and refilled in place so the adapter
     * keeps the same list object.
     */
    private List<EmergDeviceShowBean> items;
    private List<EmergencyDevice> devices;
    private List<EmergencyDevice> selectedDevices;
    private DeviceListListener listener;
    /**
     * Initial state code that initView hands to showData; the codes are listed in showData.
     */
    private int loadState;


    private RecyclerView recyclerView;
    private TextView okButton;
    private TextView cancelButton;
    private LoadingView loadingView;
    private TextView titleView;
    private DeviceSelectAdapter adapter;

    public interface DeviceListListener {
        void onReload();
        void onConfirm(List<EmergencyDevice> devices);
        void onCancel();
    }

    public DeviceListDialog(Context context, String title, int loadState, List<EmergencyDevice> devices, List <EmergencyDevice> selectedDevices, DeviceListListener listener) {
        super(context, R.style.dialog);
        this.context = context;
        this.title = title;
        this.listener = listener;
        this.items = new ArrayList<EmergDeviceShowBean>();
        this.loadState = loadState;
        this.devices = devices;
        this.selectedDevices = selectedDevices;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emergency_dialog_list);

        int width = DensityUtil.getScreenWidth(context) * 4 / 5;
        // Example: a 1080 by 1920 screen gives an 864 by 1152 pixel window.
        int height = DensityUtil.getScreenHeight(context) * 3 / 5;
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        layoutParams.width = width;
        layoutParams.height = height;
        this.getWindow().setAttributes(layoutParams);

        initView();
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
        adapter = new DeviceSelectAdapter(context, items);
        recyclerView.setAdapter(adapter);

        // Replays the constructor arguments. showData never stores its arguments in these fields,
        // so this call always uses the values given to the constructor.
        showData(loadState, devices, selectedDevices);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.button_ok) {
            dismiss();
            if (ObjTool.isNotNull(listener)) {
                // The selection is read after dismiss and built as a new list, which may be empty.
                listener.onConfirm(getSelectedDevices());
            }
        } else if (id == R.id.button_cancel) {
            dismiss();
            if (ObjTool.isNotNull(listener)) {
                listener.onCancel();
            }
        }
    }

    @Override
    public void onClickReload() {
        if (ObjTool.isNotNull(listener)) {
            listener.onReload();
        }
    }

    /**
     * Collects the wrapped device of each item whose selected flag is set, in list order.
     */
    private List<EmergencyDevice> getSelectedDevices() {
        List<EmergencyDevice> des = new ArrayList<>();
        for (EmergDeviceShowBean emergAppBean : items) {
            if (emergAppBean.isSelected()) {
                des.add(emergAppBean.getEmergencyDevice());
            }
        }
        return des;
    }

    /**
     * When the loading view exists and ObjTool rejects data, only the state code is shown and
     * items keeps its previous contents; a code other than 1, 2 or 3 changes nothing on screen.
     * Otherwise the content is shown, items is rebuilt with one bean per device, and the given
     * selection is applied. Before onCreate the loading view is null, so the items are filled and
     * marked without showing any loading state.
     */
    public void showData(int tag, List<EmergencyDevice> data, List<EmergencyDevice> selected) {
        if (ObjTool.isNotNull(loadingView)) {
            if (!ObjTool.isNotNull(data)) {
                // tag: 1 = loading, 3 = load failed, 2 = empty
                if (tag == 1) {
                    loadingView.showLoading();
                } else if (tag == 3) {
                    loadingView.showMessage("加载失败");
                } else if (tag == 2){
                    loadingView.showMessage("当前应用没有可添加的设备");
                }
                return;
            } else {
                loadingView.showContent();
            }
        }
        
        items.clear();
        if (ObjTool.isNotNull(data)) {
            for (EmergencyDevice device : data) {
                EmergDeviceShowBean showBean = new EmergDeviceShowBean(device);
                items.add(showBean);
            }
        }
        selectDevices(selected);
    }

    /**
     * Clears every flag, then marks each item whose group id equals that of any device in
     * selectItems. With items in groups A, B and C and one selected device of group B, only the B
     * item ends selected; every item sharing a matched group id is marked. The adapter is
     * refreshed only once it exists.
     */
    public void selectDevices(List<EmergencyDevice> selectItems) {
        if (!ObjTool.isNotNull(items)) {
            return;
        }
        for (EmergDeviceShowBean emergAppBean : items) {
            emergAppBean.setSelected(false);
        }
        if (ObjTool.isNotNull(selectItems)) {
            for (EmergencyDevice selected : selectItems) {
                for (EmergDeviceShowBean emergAppBean : items) {
                    if (emergAppBean.getGroupId().equals(selected.getGroupId())) {
                        emergAppBean.setSelected(true);
                    }
                }
            }
        }
        if(ObjTool.isNotNull(adapter)){
            adapter.notifyDataSetChanged();
        }
    }
}
