/*
 * Picker screen that lists one of three option kinds, chosen by the "mode" extra: reporting
 * platforms by default, publishing offices, or instruction types. onCreate sets the title and
 * adapter for that mode. requestData then calls the matching InstructionService method, and the
 * shared platformCallback fills the adapter or shows the empty or error state. Tapping an item
 * returns RESULT_OK carrying the chosen PlatformBean and closes the screen.
 */
package com.norridex.duke.duke_order.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.norridex.android.common.model.template.ListDataResult;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.ui.act.base.BaseActivity;
import com.norridex.duke.duke_order.R;
import com.norridex.duke.duke_order.adapter.PlatformsAdapter;
import com.norridex.duke.duke_order.api.InstructionService;
import com.norridex.duke.duke_order.model.PlatformBean;
import com.evnoto.util.ObjTool;

import okhttp3.Call;

/**
 * 选择报道平台、发布单位或指令类型（"mode"决定列表），选中一项后带回 isChange 和 data
 */
public class ReportPlatformsActivity extends BaseActivity {
    /**
     * 报道平台
     */
    public static final String replyMode = "reply";
    /**
     * 发布单位
     */
    public static final String officeMode = "office";
    /**
     * 指令类型
     */
    public static final String typeMode = "type";

    RecyclerView platformList;
    PlatformsAdapter platformsAdapter;
    /**
     * Resolved once in onCreate and read again by requestData, so the title and the request always
     * follow the same mode.
     */
    private String mode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.duke_order_act_platforms);
        mode = getIntent().getStringExtra("mode");
        // When ObjTool.isNotNull rejects the extra, the picker falls back to reporting platforms.
        if (!ObjTool.isNotNull(mode)) {
            mode = replyMode;
        }
        initTitle();
        // Any mode other than office or type, including unknown strings, gets the platform title,
        // matching the else branch in requestData.
        if (officeMode.equals(mode)) {
            baseTitleView.setTitle("选择发布单位");
        } else if (typeMode.equals(mode)) {
            baseTitleView.setTitle("选择指令类型");
        } else {
            baseTitleView.setTitle("选择报道平台");
        }
        registerBack();

        platformList = (RecyclerView) findViewById(R.id.platform_list);
        platformList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        platformsAdapter = new PlatformsAdapter(mContext);
        platformsAdapter.setType(mode);
        platformsAdapter.setListener(new PlatformsAdapter.OnPlatformClickListener() {
            @Override
            public void onPlatformSelected(PlatformBean platform) {
                // The Serializable PlatformBean goes under "data" and isChange is true; the result
                // is set before finish so the caller receives it.
                Intent intent = new Intent();
                intent.putExtra("isChange", true);
                intent.putExtra("data", platform);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        platformList.setAdapter(platformsAdapter);
        // The load starts only after the adapter is attached, so the callback always has an
        // adapter to fill.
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
        startLoading();
        if (officeMode.equals(mode)) {
            InstructionService.getInstance().getPublishOffices(platformCallback);
        } else if (typeMode.equals(mode)) {
            InstructionService.getInstance().getTypes(platformCallback);
        } else {
            InstructionService.getInstance().getPlatforms(platformCallback);
        }
    }

    private JsonCallback<ListDataResult<PlatformBean>> platformCallback = new JsonCallback<ListDataResult<PlatformBean>>() {
        @Override
        public void onResponse(ListDataResult<PlatformBean> result, int id) {
            // A null result returns without changing the view state.
            if (!ObjTool.isNotNull(result)) {
                return;
            }
            // Code 0 means success. With data the list is shown, and with data that ObjTool
            // rejects the empty view appears; any other code shows the server's message.
            if (result.getCode() == 0) {
                if (ObjTool.isNotNull(result.getData())) {
                    stopLoading();
                    platformsAdapter.setPlatforms(result.getData());
                } else {
                    showEmptyView();
                }
            } else {
                loadFailed(result.getMessage());
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // Every onError shows one fixed message; the exception itself is not displayed.
            loadFailed("加载失败，请稍后再试");
        }
    };
}
