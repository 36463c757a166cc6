/*
 * Shows one emergency item fetched by the id of the EmergencyBean passed in the "data" extra, and
 * lets the user toggle it between published and closed, edit it, or delete it. onCreate runs
 * initViews and then loadData, which reads the two permission flags and the bean and calls
 * loadDetail; detailCallback stores the result in detail and bindDetail fills every view from it.
 * The title bar's right image leads through rightClick, confirmToggle and updateState, which
 * reloads on success. Edit opens EmergencyAddActivity for a result, and delete goes through a
 * confirm dialog to deleteCallback. Each successful change sets RESULT_OK so the screen that
 * opened this one can refresh.
 */
package com.norridex.duke.emergency.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norridex.android.common.util.DateUtils;
import com.norridex.duke.duke_common.base.helper.ImageLoader2;
import com.norridex.duke.duke_common.base.helper.ReviewListChecker;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.model.FileItem;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.norridex.duke.duke_common.ui.act.base.BaseActivity;
import com.norridex.duke.duke_pictrue_library.preview_activity.FFmpegPreviewActivity;
import com.norridex.duke.duke_pictrue_library.ui.ImageBrowseActivity;
import com.norridex.duke.emergency.R;
import com.norridex.duke.emergency.api.EmergencyApi;
import com.norridex.duke.emergency.dialog.ConfirmDialog;
import com.norridex.duke.emergency.span.TagSpan;
import com.norridex.duke.emergency.module.EmergencyBean;
import com.norridex.duke.emergency.module.EmergencyDetail;
import com.norridex.duke.emergency.view.TitleView;
import com.evnoto.util.AppTool;
import com.evnoto.util.ObjTool;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 应急详情
 */
@Route(path = "/duke_emergency/EmergencyDetailActivity")
public class EmergencyDetailActivity extends BaseActivity {

    /**
     * Request code for the edit screen; onActivityResult matches it before reloading.
     */
    private static final int REQUEST_EDIT = 201;


    /**
     * Title bar's right image used as the open/closed indicator; bindDetail sets its selected
     * state to match detail.isStateOpen(). It is assigned only when the title view is a TitleView.
     */
    private ImageView stateSwitch;

    private TextView titleText;
    private TextView closeEnableText;
    private TextView durationText;
    private TextView createTimeText;
    private TextView appNameText;
    private TextView organizationText;

    private ImageView leftScreenImage;
    private ImageView rightScreenImage;

    private ViewGroup buttonLayout;
    private ViewGroup deleteLayout;
    private ViewGroup editLayout;

    private ImageView leftVideoIcon;
    private ImageView rightVideoIcon;

    private ViewGroup leftScreenLayout;
    private ViewGroup rightScreenLayout;

    /**
     * Item handed in by the caller; only its id is used, for fetching the detail and for deleting.
     */
    private EmergencyBean emergencyBean;
    /**
     * Latest detail from the server, null until the first successful load and replaced on each
     * reload.
     */
    private EmergencyDetail detail;

    /**
     * Both flags are read once in loadData: updatePermission decides whether a closed item shows
     * the edit/delete buttons, and openClosePermission gates the title switch.
     */
    boolean updatePermission = false;
    boolean openClosePermission = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_emergency_detail);
        initViews();
        loadData();
    }

    @Override
    public int getTitleLayoutId() {
        return R.id.title_view;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.loading_view;
    }

    /**
     * Retrying from the error view calls loadDetail only; the permissions and the intent bean are
     * not read again.
     */
    @Override
    public void onClickReload() {
        baseLoadingView.showLoading();
        loadDetail();
    }

    private void initViews() {
        initTitle();
        baseTitleView.setLeftImg(R.drawable.common_back_black);
        baseTitleView.setTitle("详情");
        // Sizing and the switch drawable apply only to a TitleView; with any other title view
        // stateSwitch stays null.
        if (baseTitleView instanceof TitleView) {
            TitleView titleView = ((TitleView) baseTitleView);
            int imageHeight = getResources().getDimensionPixelSize(R.dimen.dp24);
            titleView.setRightImgParams(getResources().getDimensionPixelSize(R.dimen.dp45), imageHeight);
            titleView.setRightImg(R.drawable.emergency_selector_state_switch);
            stateSwitch = titleView.rightImage;
            // The switch stays hidden until a detail has loaded. Until then rightClick has no
            // detail to toggle, and confirmToggle reads detail directly.
            titleView.setRightVisibility(View.GONE);
        }
        titleText = (TextView) findViewById(R.id.tv_title);
        closeEnableText = (TextView) findViewById(R.id.tv_close_enable);
        durationText = (TextView) findViewById(R.id.tv_duration);
        createTimeText = (TextView) findViewById(R.id.tv_create_time);
        appNameText = (TextView) findViewById(R.id.tv_app_name);
        organizationText = (TextView) findViewById(R.id.tv_organization);
        leftScreenImage = (ImageView) findViewById(R.id.image_left_screen);
        rightScreenImage = (ImageView) findViewById(R.id.image_right_screen);
        buttonLayout = (ViewGroup) findViewById(R.id.btn_layout);
        deleteLayout = (ViewGroup) findViewById(R.id.delete_layout);
        editLayout = (ViewGroup) findViewById(R.id.edit_layout);
        leftVideoIcon = (ImageView) findViewById(R.id.img_video_left);
        rightVideoIcon = (ImageView) findViewById(R.id.img_video_right);
        leftScreenLayout = (ViewGroup) findViewById(R.id.screen_left_layout);
        rightScreenLayout = (ViewGroup) findViewById(R.id.screen_right_layout);

        // The activity itself listens to all four views, and onClick dispatches on the view id.
        leftScreenImage.setOnClickListener(this);
        rightScreenImage.setOnClickListener(this);
        deleteLayout.setOnClickListener(this);
        editLayout.setOnClickListener(this);
    }

    /**
     * Called for the title bar's right image; without openClosePermission a toast replaces the
     * confirm dialog.
     */
    @Override
    public void rightClick() {
        if (openClosePermission) {
            confirmToggle();
        } else {
            AppTool.tlMsg(mContext, "没有开关权限");
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int viewId = v.getId();
        if (viewId == R.id.image_left_screen) {
            openScreen(detail.getScreenFirst(), detail.isVideoScreenFirst());
        } else if (viewId == R.id.image_right_screen) {
            openScreen(detail.getScreenSecond(), detail.isVideoScreenSecond());
        } else if (viewId == R.id.delete_layout) {
            showDeleteDialog();
        } else if (viewId == R.id.edit_layout) {
            // The whole detail goes to the edit screen as "data", and its result comes back under
            // REQUEST_EDIT.
            Intent intent = new Intent(mContext, EmergencyAddActivity.class);
            intent.putExtra("data", detail);
            startActivityForResult(intent, REQUEST_EDIT);
        }
    }

    /**
     * Videos open in FFmpegPreviewActivity with type 1 and the url as "path". Images open
     * ImageBrowseActivity with a one-element list starting at index 0, so the browser shows just
     * that picture.
     */
    private void openScreen(String url, boolean isVideo) {
        if (isVideo) {
            Intent intent = new Intent(mContext, FFmpegPreviewActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("path", url);
            mContext.startActivity(intent);
        } else {
            FileItem fileItem = new FileItem();
            fileItem.setImgurl(url);
            List<FileItem> fileItemList = new ArrayList<>();
            fileItemList.add(fileItem);
            Intent intent = new Intent(mContext, ImageBrowseActivity.class);
            // The cast picks the Serializable overload of putExtra; ArrayList implements
            // Serializable.
            intent.putExtra("extra_images", (Serializable) fileItemList);
            intent.putExtra("extra_index", 0);
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a saved edit the detail is fetched again, and RESULT_OK is passed on so the list
        // screen, which refreshes on RESULT_OK, sees the change too.
        if (requestCode == REQUEST_EDIT && resultCode == RESULT_OK) {
            loadDetail();
            setResult(RESULT_OK);
        }
    }

    private void loadData() {
        // The same two keys are checked in EmergencyListActivity.
        updatePermission = ReviewListChecker.isInReviewList("app:emerbcst:update");
        openClosePermission = ReviewListChecker.isInReviewList("app:emerbcst:openOrClose");
        emergencyBean = (EmergencyBean) getIntent().getSerializableExtra("data");
        baseLoadingView.showLoading();
        loadDetail();
    }

    /**
     * Used by the first load, by retry, and after an edit or toggle. Without a bean there is no id
     * to request, so the error view is shown instead.
     */
    private void loadDetail() {
        if (ObjTool.isNotNull(emergencyBean)) {
            EmergencyApi.getInstance().getEmergencyDetail(emergencyBean.getId(), detailCallback);
        } else {
            baseLoadingView.showError("数据有误");
        }
    }

    JsonCallback<SingleResult<EmergencyDetail>> detailCallback = new JsonCallback<SingleResult<EmergencyDetail>>() {
        @Override
        public void onError(Call call, Exception e, int id) {
            baseLoadingView.showError("加载失败");
        }

        @Override
        public void onResponse(SingleResult<EmergencyDetail> response, int id) {
            handleDetail(response, id);
        }

        public void handleDetail(SingleResult<EmergencyDetail> response, int id) {
            // Success needs a non-null response, code 0 and non-null data; otherwise the server
            // message is shown if present, else a generic load failure.
            if (ObjTool.isNotNull(response) && response.getCode() == 0 && ObjTool.isNotNull(response.getData())) {
                baseLoadingView.showContent();
                // The field is stored before binding, because click handlers and confirmToggle read
                // this field rather than the bound argument.
                detail = response.getData();
                bindDetail(response.getData());
            } else {
                if (ObjTool.isNotNull(response.getMessage())) {
                    baseLoadingView.showError(response.getMessage());
                } else {
                    baseLoadingView.showError("加载失败");
                }
            }
        }
    };

    /**
     * The progress dialog opened here is closed in deleteCallback.onAfter.
     */
    private void deleteEmergency() {
        showProgressDialog();
        EmergencyApi.getInstance().deleteEmergency(emergencyBean.getId(), deleteCallback);
    }

    JsonCallback<SingleResult<Object>> deleteCallback = new JsonCallback<SingleResult<Object>>() {
        @Override
        public void onError(Call call, Exception e, int id) {

        }

        @Override
        public void onResponse(SingleResult<Object> response, int id) {
            handleResult(response, id);
        }

        public void handleResult(SingleResult<Object> response, int id) {
            // The server message is toasted whether or not the delete worked; only code 0 closes
            // the screen with RESULT_OK, which makes the list refresh.
            if (ObjTool.isNotNull(response)) AppTool.tlMsg(mContext, response.getMessage());
            if (ObjTool.isNotNull(response) && response.getCode() == 0) {
                setResult(RESULT_OK);
                finish();
            }
        }

        // Closes the progress dialog opened in deleteEmergency.
        @Override
        public void onAfter(int id) {
            super.onAfter(id);
            dismissProgressDialog();
        }
    };

    /**
     * The open state picks the tag text, tag color and switch selection. An open item never shows
     * the edit/delete buttons; a closed one shows them only with updatePermission.
     */
    private void bindDetail(EmergencyDetail detail) {
        String title = detail.getTitle();

        // The switch becomes visible only now that detail is set.
        baseTitleView.setRightVisibility(View.VISIBLE);
        String stateText;
        int stateColor;
        if (detail.isStateOpen()) {
            stateText = "发布中";
            stateColor = mContext.getResources().getColor(R.color.color_53C59C);
            stateSwitch.setSelected(true);
            buttonLayout.setVisibility(View.GONE);
        } else {
            stateText = "已关闭";
            stateColor = mContext.getResources().getColor(R.color.color_FF507D);
            stateSwitch.setSelected(false);
            if (updatePermission) {
                buttonLayout.setVisibility(View.VISIBLE);
            } else {
                buttonLayout.setVisibility(View.GONE);
            }
        }
        // The state label is prefixed to the title, and TagSpan covers only the label's
        // characters: for "已关闭" followed by the title "Alarm", the span covers indexes 0 to 3 and
        // the title stays plain text.
        String text = stateText + title;

        SpannableString spannableString = new SpannableString(text);
        int titleColor = mContext.getResources().getColor(R.color.color_333333);
        // Padding is passed as the raw number 15, while the text size is converted from a
        // dimension resource.
        int padding = 15;
        int textSize = mContext.getResources().getDimensionPixelSize(R.dimen.dp14);
        TagSpan tagSpan = new TagSpan(titleColor, stateColor, padding);
        tagSpan.setTextSize(textSize);
        // SPAN_INCLUSIVE_EXCLUSIVE means text inserted at the start would join the tag, while text
        // added at its end would not.
        spannableString.setSpan(tagSpan, 0, stateText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        titleText.setText(spannableString);
        // Lets any clickable spans in the title receive touches.
        titleText.setMovementMethod(LinkMovementMethod.getInstance());

        String closeEnable = detail.isAllowClose() ? "是" : "否";
        closeEnableText.setText("用户是否可关闭：" + closeEnable);

        durationText.setText("插播时长：" + detail.getDuration() + "分钟");
        createTimeText.setText("创建时间：" + DateUtils.formatTimestamp(detail.getCreateDate(), "yyyy-MM-dd"));
        appNameText.setText("应用：" + detail.getRcvAppName());
        organizationText.setText("插入到设备组：" + detail.getDeviceShowString());
        // Each screen slot is shown only when its url is non-null. A video slot also shows the
        // play icon over the image, and both branches load the same url as the thumbnail with the
        // default placeholder.
        if (ObjTool.isNotNull(detail.getScreenFirst())) {
            leftScreenLayout.setVisibility(View.VISIBLE);
            if (detail.isVideoScreenFirst()) {
                leftVideoIcon.setVisibility(View.VISIBLE);
                ImageLoader2.getInstance().display(mContext, leftScreenImage, detail.getScreenFirst(), R.drawable.duke_common_default_img);
            } else {
                leftVideoIcon.setVisibility(View.GONE);
                ImageLoader2.getInstance().display(mContext, leftScreenImage, detail.getScreenFirst(), R.drawable.duke_common_default_img);
            }
        } else {
            leftScreenLayout.setVisibility(View.GONE);
        }

        if (ObjTool.isNotNull(detail.getScreenSecond())) {
            rightScreenLayout.setVisibility(View.VISIBLE);
            if (detail.isVideoScreenSecond()) {
                rightVideoIcon.setVisibility(View.VISIBLE);
                ImageLoader2.getInstance().display(mContext, rightScreenImage, detail.getScreenSecond(), R.drawable.duke_common_default_img);
            } else {
                rightVideoIcon.setVisibility(View.GONE);
                ImageLoader2.getInstance().display(mContext, rightScreenImage, detail.getScreenSecond(), R.drawable.duke_common_default_img);
            }
        } else {
            rightScreenLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The id and current state are captured when the dialog opens; confirming asks for the
     * opposite state, and the message is chosen to match.
     */
    private void confirmToggle() {
        final String id = detail.getId();
        final boolean open = detail.isStateOpen();
        String message = open ? "确定立即关闭吗？" : "确定立即发布，插入到设备播放吗？";
        new ConfirmDialog(mContext, "提示", message, new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                updateState(id, !open);
            }

            @Override
            public void onCancel() {

            }
        }).show();
    }

    private void showDeleteDialog() {
        new ConfirmDialog(mContext, "提示", "确认删除吗？", new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                deleteEmergency();
            }

            @Override
            public void onCancel() {

            }
        }).show();
    }

    /**
     * The request uses detail.getId() rather than the id parameter. The two are the same when
     * called from confirmToggle.
     */
    private void updateState(String id, boolean state) {
        // On code 0 the detail reloads and RESULT_OK is set; any other response toasts its
        // message. onAfter closes the progress dialog.
        showProgressDialog();
        EmergencyApi.getInstance().publishOrClose(detail.getId(), state, new JsonCallback<SingleResult<Object>>() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(SingleResult<Object> response, int id) {
                handleResult(response, id);
            }

            public void handleResult(SingleResult<Object> response, int id) {
                if (ObjTool.isNotNull(response) && response.getCode() == 0) {
                    loadDetail();
                    setResult(RESULT_OK);
                } else if (ObjTool.isNotNull(response)) {
                    AppTool.tlMsg(mContext, response.getMessage());
                }
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                dismissProgressDialog();
            }
        });
    }

}
