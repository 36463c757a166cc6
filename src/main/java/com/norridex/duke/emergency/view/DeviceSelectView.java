/*
 * Lets the user pick device groups for the chosen app. loadDevices fetches that app's groups into
 * fetchedDevices, and the add button opens a DeviceListDialog showing them. Confirming the dialog
 * refills selectedDevices, which the RecyclerView adapter shows and whose rows can be deleted.
 * loadState and requestSeq are shared between the request callbacks and the dialog, so a reply
 * from a superseded request is ignored. The dialog opens only after loadDevices has stored a
 * non-empty app id.
 */
package com.norridex.duke.emergency.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.norridex.duke.duke_common.base.ui.view.recyclerview.ColorDividerItemDecoration;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.model.template.ListResult1;
import com.norridex.duke.emergency.R;
import com.norridex.duke.emergency.a.DeviceListAdapter;
import com.norridex.duke.emergency.api.EmergencyApi;
import com.norridex.duke.emergency.dialog.DeviceListDialog;
import com.norridex.duke.emergency.module.EmergencyDevice;
import com.evnoto.util.AppTool;
import com.evnoto.util.ObjTool;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class DeviceSelectView extends RelativeLayout {
    private View addButton;
    private RecyclerView recyclerView;
    private DeviceListAdapter adapter;
    private Context context;

    /**
     * Null until a request succeeds, and reset to null by every new load or clear.
     */
    private List<EmergencyDevice> fetchedDevices;//获取回来的设备组
    /**
     * The same list object is handed to the adapter and the dialog, so it is always cleared and
     * refilled in place, never replaced.
     */
    private List<EmergencyDevice> selectedDevices; //选择的设备组
    //0 未加载 1 加载中 2加载完成，但数据为空 3加载数据错误 ，4加载成功
    private int loadState;

    private String appId; //已选中的应用id
    /**
     * Bumped for each new request and on clearing; each callback compares its captured copy with
     * this value. For example, a load for app A takes 1 and a load for app B takes 2, so A's late
     * reply sees 1 != 2 and is dropped.
     */
    private int requestSeq; //最近一次请求的序号


    public DeviceSelectView(Context context) {
        super(context);
        initView();
    }

    public DeviceSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DeviceSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        this.context = getContext();
        LayoutInflater.from(getContext()).inflate(R.layout.view_select_device, this);

        recyclerView = findViewById(R.id.recycler_view);

        addButton = findViewById(R.id.img_add);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, OrientationHelper.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(
                new ColorDividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL,
                        context.getResources().getColor(R.color.transparent), 10));

        selectedDevices = new ArrayList<>();
        adapter = new DeviceListAdapter(context, selectedDevices, removeListener);
        recyclerView.setAdapter(adapter);

        addButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showSelectDialog();
            }
        });
    }
    /**
     * An empty id returns everything to the not-loaded state and bumps requestSeq, so a reply
     * still in flight cannot refill the lists.
     */
    public void loadDevices(String appId) {
        if (!ObjTool.isNotNull(appId)) {
            fetchedDevices = null;
            loadState = 0;
            requestSeq++;
            selectedDevices.clear();
            adapter.notifyDataSetChanged();
            return;
        }
        // Repeating a call for the same app skips the request unless the last one failed or the
        // lists were cleared. This keeps the user's current selection.
        if (appId.equals(this.appId) && loadState != 3 && loadState != 0) {
           //如果加载的appid与现有的一致，并且上次加载没有出错，那么直接返回
            return;
        }
        // A new load drops the previous groups and the current selection before sending, so
        // nothing from another app is kept.
        this.appId = appId;
        fetchedDevices = null;
        selectedDevices.clear();
        adapter.notifyDataSetChanged();

        // Marked as loading before the request goes out; the callbacks later move it to 2, 3 or 4.
        loadState = 1;
        // Incrementing before capturing gives this request the newest number.
        final int seq = ++requestSeq;
        EmergencyApi.getInstance().getDeviceGroupList(this.appId, new JsonCallback<ListResult1<EmergencyDevice>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (seq != requestSeq) {
                    return;
                }
                loadState = 3;
            }

            @Override
            public void onResponse(ListResult1<EmergencyDevice> response, int id) {
                if (seq != requestSeq) {
                    return;
                }
                handleResult(response, id);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                if (seq != requestSeq) {
                    return;
                }
                // OkHttpUtils calls onAfter after both success and error, so an open dialog is
                // refreshed with the final state in either case.
                refreshDialog();
            }


            public void handleResult(ListResult1<EmergencyDevice> data, int id) {
                // A null body or any non-zero code counts as a load error (state 3) and leaves
                // fetchedDevices null.
                if (!ObjTool.isNotNull(data) || data.getCode() != 0 ) {
                    loadState = 3;
                    return;
                }

                // State is 2 when ObjTool.isNotNull rejects the data and 4 otherwise; in both
                // cases the received data is stored.
                if (!ObjTool.isNotNull(data.getData())) {
                    loadState = 2;
                } else {
                    loadState = 4;
                }

                fetchedDevices = data.getData();
        }});
    }

    /**
     * Pushes data only into a dialog that is visible; a hidden dialog gets current data from
     * showSelectDialog when it is reopened.
     */
    private void refreshDialog() {
        if (ObjTool.isNotNull(selectDialog) && selectDialog.isShowing()) {
            selectDialog.showData(loadState, fetchedDevices, selectedDevices);
        }
    }

    /**
     * Created on the first open and reused afterwards.
     */
    DeviceListDialog selectDialog;
    private void showSelectDialog() {
        // With no app id nothing has been loaded, so a prompt is shown instead of the dialog.
        if (!ObjTool.isNotNull(appId)) {
            AppTool.tlMsg(context, "请先选择应用");
            return;
        }

        if (!ObjTool.isNotNull(selectDialog)) {
            selectDialog = new DeviceListDialog(context, "选择设备组", loadState, fetchedDevices, selectedDevices, new DeviceListDialog.DeviceListListener() {
                @Override
                public void onConfirm(List<EmergencyDevice> devices) {
                    // Refills the selection in place so the list reference held by the adapter
                    // stays valid.
                    selectedDevices.clear();
                    if (ObjTool.isNotNull(devices)) {
                        selectedDevices.addAll(devices);
                    }
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onReload() {
                    // After a failure loadState is 3, so loadDevices does not skip this repeat
                    // call for the same app.
                    loadDevices(appId);
                }
            });
        } else {
            selectDialog.showData(loadState, fetchedDevices, selectedDevices);
        }
        selectDialog.show();
    }

    /**
     * Returns the live list rather than a copy; the adapter shows a caller's changes only after it
     * is notified.
     */
    public List<EmergencyDevice> getSelectedDevice() {
        return selectedDevices;
    }

    /**
     * Presets the selection in place; a later loadDevices for a different app clears it again.
     */
    public void setDeviceSelectedList(List<EmergencyDevice> selectedList) {
        selectedDevices.clear();
        if (ObjTool.isNotNull(selectedList)) {
            selectedDevices.addAll(selectedList);
        }
        adapter.notifyDataSetChanged();
    }






    DeviceListAdapter.OnDeleteListener removeListener = new DeviceListAdapter.OnDeleteListener() {
        @Override
        public void onDelete(int position) {
            // The position is an adapter row, which matches the index in selectedDevices because
            // the adapter shows that same list.
            selectedDevices.remove(position);
            adapter.notifyDataSetChanged();
        }
    };

}
