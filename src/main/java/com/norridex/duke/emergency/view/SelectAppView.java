/*
 * Shows the name of the chosen app in a clickable row and lets the user pick another from a
 * single-choice dialog. Construction inflates the row, wires its click to showPopup and starts
 * loadApps at once, which records the fetch outcome in loadState and apps. showPopup builds the
 * dialog the first time and hands it the current state on every open. When a fetch finishes while
 * the dialog is on screen, refreshPopup pushes the new state so a loading view updates in place.
 * Picking an item updates the label and selectedApp and tells the registered listener, and the
 * dialog's reload action runs loadApps again.
 */
package com.norridex.duke.emergency.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.model.template.ListResult1;
import com.norridex.duke.emergency.R;
import com.norridex.duke.emergency.api.EmergencyApi;
import com.norridex.duke.emergency.dialog.SingleListDialog;
import com.norridex.duke.emergency.module.EmergAppBean;
import com.evnoto.util.ObjTool;

import java.util.List;

import okhttp3.Call;

public class SelectAppView extends RelativeLayout {
    private Context context;
    private TextView titleText;
    /**
     * Null until setSelectedApp or a dialog pick sets it; showPopup passes it to the dialog to
     * mark the current choice.
     */
    private EmergAppBean selectedApp;
    /**
     * Assigned only on a successful load, so after a failed or empty reload it still holds the
     * previous list, and loadState alone tells the dialog which case to show.
     */
    private List<EmergAppBean> apps;
    // 1 loading, 2 no data, 3 load failed, 4 loaded
    private int loadState;
    SingleListDialog dialog;
    private AppSelectListener callback;

    public SelectAppView(Context context) {
        super(context);
        init();
    }

    public SelectAppView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SelectAppView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        context = getContext();
        LayoutInflater.from(getContext()).inflate(R.layout.view_select_app, this);

        titleText = (TextView) findViewById(R.id.tv_app_name);
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopup();
            }
        });

        loadApps();
    }

    private void loadApps() {
        // Set before the request starts so a dialog opened while the request is in flight shows
        // the loading state.
        loadState = 1;
        EmergencyApi.getInstance().getApps(new JsonCallback<ListResult1<EmergAppBean>>() {
            @Override
            public void onResponse(ListResult1<EmergAppBean> object, int id) {
                handleResult(object, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadState = 3;
            }

            public void handleResult(ListResult1<EmergAppBean> result, int id) {
                // A null result or a nonzero code gives 3 (failed); code 0 with null data gives 2;
                // code 0 with data gives 4 and stores the list.
                if (ObjTool.isNotNull(result) && result.getCode() == 0) {
                    if (ObjTool.isNotNull(result.getData())) {
                        loadState = 4;
                        apps = result.getData();
                    } else {
                        loadState = 2;
                    }
                } else {
                    loadState = 3;
                }
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                // Runs after the outcome has been recorded, so an open dialog receives the final
                // state rather than 1.
                refreshPopup();
            }
        });
    }

    private void refreshPopup() {
        if (ObjTool.isNotNull(dialog) && dialog.isShowing()) {
            dialog.showData(loadState, apps, selectedApp);
        }
    }

    /**
     * The app must be non-null because its name is read at once; unlike a pick in the dialog, this
     * does not notify the listener.
     */
    public void setSelectedApp(EmergAppBean app) {
        this.selectedApp = app;
        titleText.setText(selectedApp.getName());
    }

    private void showPopup() {
        // Built once and reused, so later opens go through showData, selectItem and show instead
        // of rebuilding.
        if (!ObjTool.isNotNull(dialog)) {
            dialog = new SingleListDialog(getContext(), "选择应用", loadState, apps, new SingleListDialog.SingleListListener() {
                @Override
                public void onItemChosen(EmergAppBean item) {
                    dialog.dismiss();
                    selectedApp = item;
                    titleText.setText(selectedApp.getName());

                    if (ObjTool.isNotNull(callback)) {
                        callback.onAppSelected(selectedApp);
                    }
                }

                @Override
                public void onReload() {
                    loadApps();
                }
            });
        }
        dialog.showData(loadState, apps, selectedApp);
        dialog.selectItem(selectedApp);
        dialog.show();
    }

    /**
     * Returns null until an app has been set or picked.
     */
    public EmergAppBean getSelectedAppBean() {
        return selectedApp;
    }

    public void setCallBackListener(AppSelectListener listener) {
        this.callback = listener;
    }

    public interface AppSelectListener {
        void onAppSelected(EmergAppBean app);
    }
}
