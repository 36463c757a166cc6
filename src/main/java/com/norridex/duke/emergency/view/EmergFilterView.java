/*
 * Shows the app filter bar. At construction it seeds the list with an entry whose id is "all",
 * selects that entry and starts fetching the apps, which are appended after it. Tapping the button
 * opens an EmergAppFilterPopup over the list and dims the host window while it is shown. Choosing
 * an item stores it, shows its name and notifies the registered AppSelectListener. The view's
 * context must be an Activity, because the dimming casts it to one.
 */
package com.norridex.duke.emergency.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.model.template.ListResult1;
import com.norridex.duke.emergency.R;
import com.norridex.duke.emergency.api.EmergencyApi;
import com.norridex.duke.emergency.dialog.EmergAppFilterPopup;
import com.norridex.duke.emergency.module.EmergAppBean;
import com.evnoto.util.AppTool;
import com.evnoto.util.ObjTool;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class EmergFilterView extends RelativeLayout {
    private View filterButton;
    private TextView selectedText;
    EmergAppFilterPopup filterDialog;

    /**
     * Starts as the synthetic "all" entry, so a selection exists from construction on.
     */
    private EmergAppBean selectedApp; //默认“全部”
    private AppSelectListener selectListener;

    //0 未加载 1 加载中 2加载完成，但数据为空 3加载数据错误 ，4加载成功
    private int loadState;

    //列表数据
    private List<EmergAppBean> appList = new ArrayList<>();

    public EmergFilterView(Context context) {
        super(context);
        initView();
    }

    public EmergFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public EmergFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setBackgroundResource(R.color.white);
        LayoutInflater.from(getContext()).inflate(R.layout.view_emerg_filter, this);
        filterButton = findViewById(R.id.btn_filter);
        selectedText = findViewById(R.id.tv_selected);

        filterButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showFilterDialog();
            }
        });

        // The synthetic entry is added before the fetch starts, so it stays first in appList.
        EmergAppBean all = new EmergAppBean();
        all.setName("全部");
        all.setId("all");
        appList.add(all);
        selectedApp = all;
        loadApps();
    }


    /**
     * Called only once, from initView; nothing retries it, so after a failure appList holds only
     * the synthetic entry.
     */
    private void loadApps() {
        loadState = 1;
        EmergencyApi.getInstance().getApps(new JsonCallback<ListResult1<EmergAppBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // An error leaves appList unchanged.
                loadState = 3;
            }

            @Override
            public void onResponse(ListResult1<EmergAppBean> response, int id) {
                handleResult(response, id);
            }

            public void handleResult(ListResult1<EmergAppBean> data, int id) {
                // A null body or a non-zero code is handled the same as a network error.
                if (!ObjTool.isNotNull(data) || data.getCode() != 0 ) {
                    loadState = 3;
                    return;
                }

                if (!ObjTool.isNotNull(data.getData())) {
                    loadState = 2;
                } else {
                    // Appends rather than replaces, which keeps the synthetic entry first.
                    appList.addAll(data.getData());
                    loadState = 4;
                }
            }
        });


    }


    private void showFilterDialog() {
        // While the request is pending a prompt is shown and the popup stays closed; every other
        // state, errors included, opens it with whatever appList holds.
        if (loadState == 1) {
            AppTool.tlMsg(getContext(), "加载中，请稍后");
            return;
        }

        // Created on the first open with the appList reference and reused afterwards.
        if (!ObjTool.isNotNull(filterDialog)) {
            filterDialog = new EmergAppFilterPopup(getContext(), appList, new EmergAppFilterPopup.FilterListener() {
                @Override
                public void onItemSelected(EmergAppBean data) {
                    selectedApp = data;
                    if (ObjTool.isNotNull(selectListener)) {
                        selectListener.onAppSelected(data);
                    }
                    setSelected(data.getName());
                }

                @Override
                public void onDismiss2() {
                    // Restores full opacity when the popup closes.
                    setBackgroundAlpha(1f);
                }
            });
        }
        // Marks the current choice before showing, so the popup reflects the last selection.
        filterDialog.selectItem(selectedApp);
        setBackgroundAlpha(0.5f);
        filterDialog.showAsDropDown(filterButton,0,0);
    }


    public interface AppSelectListener {
        void onAppSelected(EmergAppBean data);
    }


    /**
     * 设置窗口的背景透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // The cast throws ClassCastException when the context is not an Activity.
        Activity bindActivity = (Activity) getContext();
        WindowManager.LayoutParams lp = bindActivity.getWindow().getAttributes();
        // 0.5 dims the window while the popup is open, and 1 restores it.
        lp.alpha = bgAlpha; // 0.0-1.0
        bindActivity.getWindow().setAttributes(lp);
    }

    private void setSelected(String text) {
        selectedText.setText(text);
    }


    /**
     * Only one listener is kept, so a later call replaces the earlier one.
     */
    public void setCallBackListener(AppSelectListener listener) {
        this.selectListener = listener;
    }
}
