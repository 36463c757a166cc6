/*
 * Lets the user create or edit an emergency broadcast with a title, duration, closable flag,
 * receiving app, device groups and at most one attachment per screen, then sends it through
 * EmergencyApi as an EmergencyDetail. onCreate builds the views first and then runs initData,
 * which may pre-fill the form from an EmergencyDetail passed as the "data" extra. That stored
 * detail also supplies the id of the record being edited and decides whether RESULT_OK is set.
 * Both right-hand title buttons lead to submit, which validates in a fixed order and then either
 * asks for confirmation or saves directly. The shared resultCallback closes the screen on a zero
 * response code and dismisses the progress dialog in onAfter.
 */
package com.norridex.duke.emergency.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.base.helper.FileUploadTaskFactory;
import com.norridex.duke.duke_common.base.helper.ReviewListChecker;
import com.norridex.duke.duke_common.model.FileItem;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.norridex.duke.duke_common.ui.act.base.BaseActivity;
import com.norridex.duke.duke_pictrue_library.selectvideoimage.upload.SimpleUploadTaskFactory;
import com.norridex.duke.duke_pictrue_library.selectvideoimage.view.SelectVideoImageView1;
import com.norridex.duke.emergency.R;
import com.norridex.duke.emergency.api.EmergencyApi;
import com.norridex.duke.emergency.dialog.ChoiceDialog;
import com.norridex.duke.emergency.dialog.ConfirmDialog;
import com.norridex.duke.emergency.module.EmergAppBean;
import com.norridex.duke.emergency.module.EmergencyDetail;
import com.norridex.duke.emergency.module.EmergencyDevice;
import com.norridex.duke.emergency.view.DeviceSelectView;
import com.norridex.duke.emergency.view.SelectAppView;
import com.norridex.duke.emergency.view.TitleViewTwoRight;
import com.evnoto.util.AppTool;
import com.evnoto.util.ObjTool;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Other screens open this activity through this ARouter path.
 */
@Route(path = "/duke_emergency/EmergencyAddActivity")
public class EmergencyAddActivity extends BaseActivity {
    private ViewGroup parentLayout;
    private EditText editTitle;
    private EditText editDuration;
    private ViewGroup cancelEnableLayout;
    private SelectAppView selectAppView;
    private TextView cancelAbleText;
    private DeviceSelectView deviceSelectView;
    private SelectVideoImageView1 mediaLeft;
    private SelectVideoImageView1 mediaRight;
    /**
     * Set in initData from the review-list key and used there only to show or hide the right title
     * button.
     */
    boolean emergencyEnabled = false;

    /**
     * Record passed in for editing, or null for a new one; submit copies its id into the outgoing
     * detail, and a non-null value makes a successful save return RESULT_OK.
     */
    private EmergencyDetail detail;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.act_emergency_add);
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both media views are bound in initViews before any later callback, so they are non-null
        // here and are released together.
        mediaLeft.release();
        mediaRight.release();
    }

    @Override
    public int getTitleLayoutId() {
        return R.id.title_view;
    }

    @Override
    public void rightClick() {
        // The first right button submits with isPublish true, which goes through the confirmation
        // dialog before sending.
        submit(true);
    }

    private void initViews() {
        initTitle();
        baseTitleView.setLeftImg(R.drawable.common_back_black);
        baseTitleView.setTitle("添加应急");
        // Only a TitleViewTwoRight gets the second button, which saves without publishing; any
        // other title view offers only rightClick.
        if (baseTitleView instanceof TitleViewTwoRight) {
            TitleViewTwoRight titleViewTwoRight = (TitleViewTwoRight) baseTitleView;
            titleViewTwoRight.setRightText("发布");
            titleViewTwoRight.setRightImg(R.drawable.emergency_icon_fabu);
            titleViewTwoRight.setRight2Text("保存");
            titleViewTwoRight.setRight2Img(R.drawable.emergency_icon_cungao);
            titleViewTwoRight.setOnRight2Click(new TitleViewTwoRight.Right2ClickListener() {
                @Override
                public void onRight2Click() {
                    submit(false);
                }
            });
        }

        parentLayout = (ViewGroup) findViewById(R.id.parent_layout);
        editTitle = (EditText) findViewById(R.id.edit_title);
        editDuration = (EditText) findViewById(R.id.edit_time_duration);
        cancelEnableLayout = (ViewGroup) findViewById(R.id.layout_cancel_enable);
        selectAppView = (SelectAppView) findViewById(R.id.select_app_view);
        cancelAbleText = (TextView) findViewById(R.id.tv_cancel_able);
        deviceSelectView = (DeviceSelectView) findViewById(R.id.device_select_view);
        mediaLeft = (SelectVideoImageView1) findViewById(R.id.media_left);
        mediaRight = (SelectVideoImageView1) findViewById(R.id.media_right);

        // Picking an app reloads the device list for that app's id, so device choices always
        // belong to the selected app.
        selectAppView.setCallBackListener(new SelectAppView.AppSelectListener() {
            @Override
            public void onAppSelected(EmergAppBean app) {
                deviceSelectView.loadDevices(app.getId());
            }
        });

        // The click is handled in this activity's onClick, which opens the closable choice dialog.
        cancelEnableLayout.setOnClickListener(this);
        // One instance of each factory is shared by the left and right media views.
        SimpleUploadTaskFactory emergencyUploadFactory = new SimpleUploadTaskFactory();
        FileUploadTaskFactory rmtUploadFactory = new FileUploadTaskFactory();
        int picVideoWidth = getResources().getDimensionPixelSize(R.dimen.dp20);

        // The left and right views get identical options, icons and module settings, so they
        // differ only in which screen field they fill.
        mediaRight.bindWithOptions(this, parentLayout,
                2, picVideoWidth, R.drawable.emerg_icon_add_photo, R.drawable.emerg_icon_add_video);
        mediaRight.setRmtUploadFactory(rmtUploadFactory);
        mediaRight.setEmergencyUploadFactory(emergencyUploadFactory);
        mediaRight.setSourcePhotoModule(2);
        mediaRight.setSourceVideoModule(2);

        mediaLeft.bindWithOptions(this, parentLayout,
                2, picVideoWidth, R.drawable.emerg_icon_add_photo, R.drawable.emerg_icon_add_video);
        mediaLeft.setRmtUploadFactory(rmtUploadFactory);
        mediaLeft.setEmergencyUploadFactory(emergencyUploadFactory);
        mediaLeft.setSourcePhotoModule(2);
        mediaLeft.setSourceVideoModule(2);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Only the closable row is handled here; every other click is left to the base class.
        if (id == R.id.layout_cancel_enable) {
            showCancelAbleDialog();
        }

    }

    private void showCancelAbleDialog() {
       // The choice is stored only as the label text, and submit reads it back and compares it
       // with "是" to get the boolean.
       new ChoiceDialog(mContext, "用户是否可关闭",
                new ChoiceDialog.ChoiceListener() {
                    @Override
                    public void onFirstClick() {
                        cancelAbleText.setText("是");
                    }

                    @Override
                    public void onSecondClick() {
                        cancelAbleText.setText("否");
                    }
                }).show();
    }

    /**
     * Cancelling does nothing, so the form stays open; confirming sends the detail with isPublish
     * true.
     */
    private void showPublishConfirm(final EmergencyDetail detail) {
        new ConfirmDialog(mContext, "提示",
                "确定立即发布，插入到设备播放吗？", new ConfirmDialog.ConfirmListener() {
            @Override
            public void onCancel() {

            }
            @Override
            public void onConfirm() {
                //确定立即发布
               publish(detail, true);
            }
        }).show();
    }

    private void initData() {
        // The right title button is visible only when this review-list key check passes.
        emergencyEnabled = ReviewListChecker.isInReviewList("app:emerbcst:openOrClose");
        if (emergencyEnabled) {
            baseTitleView.setRightVisibility(View.VISIBLE);
        } else {
            baseTitleView.setRightVisibility(View.GONE);
        }
        // The label defaults to "否" before any pre-fill, so a new record is not closable unless
        // the user changes it.
        cancelAbleText.setText("否");
        // The extra is absent for a new record, which leaves detail null and skips pre-filling.
        detail = (EmergencyDetail) getIntent().getSerializableExtra("data");
        if (ObjTool.isNotNull(detail)) {
            fillDetail(detail);
        }
    }

    private void fillDetail(EmergencyDetail detail) {
        editTitle.setText(detail.getTitle());
        editDuration.setText(detail.getDuration());
        String cancable = detail.isAllowClose() ? "是" : "否";
        cancelAbleText.setText(cancable);

        // The app and devices are restored only when a receiving app id is present, and devices
        // are loaded for that app before the saved selection is applied.
        if (ObjTool.isNotNull(detail.getRcvAppId())) {
            EmergAppBean app = new EmergAppBean();
            app.setId(detail.getRcvAppId());
            app.setName(detail.getRcvAppName());
            selectAppView.setSelectedApp(app);
            deviceSelectView.loadDevices(detail.getRcvAppId());
            deviceSelectView.setDeviceSelectedList(detail.getDevices());
        }
        String fileLeft = detail.getScreenFirst();
        // 填充左屏附件
        if (ObjTool.isNotNull(fileLeft)) {
            // The stored URL is wrapped in a FileItem with progress set to 100 so it is shown as
            // an already uploaded file, not a new upload.
            FileItem fileItem = new FileItem();
            fileItem.setFileurl(fileLeft);
            fileItem.setProgress(100L);
            // The video flag decides whether the URL goes to the video slot or becomes a
            // one-element picture list.
            if (detail.isVideoScreenFirst()) {
                mediaLeft.setVideo(fileItem);
            } else {
                List<FileItem> files = new ArrayList<>();
                files.add(fileItem);
                mediaLeft.setPicture(files);
            }
        }

        String fileRight = detail.getScreenSecond();
        // 填充右屏附件
        if (ObjTool.isNotNull(fileRight)) {
            FileItem fileItem = new FileItem();
            fileItem.setFileurl(fileRight);
            fileItem.setProgress(100L);
            if (detail.isVideoScreenSecond()) {
                mediaRight.setVideo(fileItem);
            } else {
                List<FileItem> files = new ArrayList<>();
                files.add(fileItem);
                mediaRight.setPicture(files);
            }
        }

    }

    /**
     * Each check below shows a message and returns at the first failure, so nothing is sent until
     * every field passes in this order.
     */
    private void submit(boolean isPublish) {

        String title = editTitle.getText().toString();
        String duration = editDuration.getText().toString();
        String closableText = cancelAbleText.getText().toString();
        EmergAppBean app = selectAppView.getSelectedAppBean();
        boolean closable;
        if (!ObjTool.isNotNull(title)) {
            AppTool.tlMsg(mContext, "请输入标题");
            return;
        }

        if (!ObjTool.isNotNull(duration)) {
            AppTool.tlMsg(mContext, "请输入插播时间");
            return;
        } else if ("0".equalsIgnoreCase(duration)) {
            AppTool.tlMsg(mContext, "插播时间不能为0");
            return;
        }

        if (!ObjTool.isNotNull(closableText)) {
            AppTool.tlMsg(mContext, "请选择用户是否可关闭");
            return;
        } else if ("是".equals(closableText)) {
            closable = true;
        } else {
            closable = false;
        }

        if (!ObjTool.isNotNull(app)) {
            AppTool.tlMsg(mContext, "请选择应用");
            return;
        }

        List<EmergencyDevice> devices = deviceSelectView.getSelectedDevice();
        if (!ObjTool.isNotNull(devices)) {
            AppTool.tlMsg(mContext, "请选择设备组");
            return;
        }

        // An unfinished upload on either screen blocks submission, because its URL would not yet
        // be available.
        if (mediaLeft.hasPendingUploads()) {
            AppTool.tsMsg(this, "请先上传附件");
            return;
        }

        if (mediaRight.hasPendingUploads()) {
            AppTool.tsMsg(this, "请先上传附件");
            return;
        }

        FileItem fileLeft = null;
        // Pictures take priority over video, and only the first picture is sent for each screen.
        if (ObjTool.isNotNull(mediaLeft.getPictureFiles())) {
            fileLeft = mediaLeft.getPictureFiles().get(0);
        } else if (ObjTool.isNotNull(mediaLeft.getVideo())) {
            fileLeft = mediaLeft.getVideo();
        }

        FileItem fileRight = null;
        if (ObjTool.isNotNull(mediaRight.getPictureFiles())) {
            fileRight = mediaRight.getPictureFiles().get(0);
        } else if (ObjTool.isNotNull(mediaRight.getVideo())) {
            fileRight = mediaRight.getVideo();
        }
        // Submission needs at least one of the two screens to have an attachment; either may be
        // empty alone.
        if (!ObjTool.isNotNull(fileLeft) && !ObjTool.isNotNull(fileRight)) {
            AppTool.tsMsg(this, "左屏和右屏至少要有一个附件");
            return;
        }

        EmergencyDetail detail = new EmergencyDetail();
        detail.setTitle(title);
        detail.setDuration(duration);
        detail.setAllowClose(closable);
        detail.setRcvAppId(app.getId());
        detail.setDevices(devices);
        if (ObjTool.isNotNull(fileLeft)) {
            // The attachment's filetype is mapped to a type string: filetype 2 gives "0", and any
            // other value gives "1".
            if (2 == fileLeft.getFiletype()) {
                detail.setScreenFirstType("0");
            } else {
                detail.setScreenFirstType("1");
            }
            detail.setScreenFirst(fileLeft.getFileurl());
        }
        if (ObjTool.isNotNull(fileRight)) {
            if (2 == fileRight.getFiletype()) {
                detail.setScreenSecondType("0");
            } else {
                detail.setScreenSecondType("1");
            }
            detail.setScreenSecond(fileRight.getFileurl());
        }
        // this.detail is the record loaded for editing, while the local detail is the new payload;
        // copying the id makes the save update that record, and new records go out with no id.
        if (ObjTool.isNotNull(this.detail)) {
            detail.setId(this.detail.getId());
        }
        if (isPublish) {
            showPublishConfirm(detail);
        } else {
            publish(detail, false);
        }

    }

    /**
     * The progress dialog shown here is dismissed in resultCallback's onAfter; isPublish is passed
     * to saveEmergency so save and publish use the same request.
     */
    private void publish(EmergencyDetail detail, boolean isPublish) {
        showProgressDialog();
        EmergencyApi.getInstance().saveEmergency(detail, isPublish, resultCallback);
    }


    /**
     * Save and publish requests share this one callback.
     */
    JsonCallback<SingleResult<Object>> resultCallback = new JsonCallback<SingleResult<Object>>() {

        @Override
        public void onResponse(SingleResult<Object> response, int id) {
            handleResult(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {

        }

        public void handleResult(SingleResult<Object> response, int id) {
            // Success needs a parsed response with code 0; RESULT_OK is set only when editing, but
            // the screen finishes either way.
            if (ObjTool.isNotNull(response) && 0 == response.getCode()){
                if (ObjTool.isNotNull(detail)) {
                    setResult(Activity.RESULT_OK);
                }
                finish();
            }
            // The server message is shown only when a response was parsed.
            if (ObjTool.isNotNull(response)) {
                AppTool.tlMsg(mContext, response.getMessage());
            }
        }

        @Override
        public void onAfter(int id) {
            // The progress dialog from publish is dismissed here after the request completes.
            super.onAfter(id);
            dismissProgressDialog();
        }
    };

}
