/*
 * One form serves two purposes: reporting a new execution record for an order, and editing an
 * existing one. Edit mode is chosen when the intent carries a replyId; the form is then prefilled
 * from the serialized ReplyBean. The platform comes back from ReportPlatformsActivity as a
 * PlatformBean, and the date comes from a time picker. Each date is kept twice on tvDate, a
 * display string as its text and an API string as its tag. At most one picture or video goes
 * through SelectVideoImageView. The title bar's right button runs submit, which validates, builds
 * a parameter map and calls InstructionService.saveReply. On success it finishes with RESULT_OK
 * and an isChange flag.
 */
package com.norridex.duke.duke_order.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.TimePickerView;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.base.ui.dialog.HintDialog;
import com.norridex.duke.duke_common.model.FileItem;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.norridex.duke.duke_common.ui.act.base.BaseActivity;
import com.norridex.duke.duke_order.R;
import com.norridex.duke.duke_order.R2;
import com.norridex.duke.duke_order.api.InstructionService;
import com.norridex.duke.duke_order.model.PlatformBean;
import com.norridex.duke.duke_order.model.ReplyBean;
import com.norridex.duke.duke_pictrue_library.selectvideoimage.upload.OrderUploadTaskFactory;
import com.norridex.duke.duke_pictrue_library.selectvideoimage.view.SelectVideoImageView;
import com.evnoto.util.AppTool;
import com.evnoto.util.DateTool;
import com.evnoto.util.ObjTool;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 执行情况，上报和编辑公用页面
 */

public class ReplyingOrEditActivity extends BaseActivity {
    /**
     * Non-null only when editing; it picks the page title, triggers fillForm, and is sent as "id"
     * on submit.
     */
    private String replyId;
    /**
     * Record from the "data" extra used only for prefilling; if it is null, fillForm leaves the
     * form empty.
     */
    private ReplyBean reply;
    /**
     * The platform actually submitted: its code goes to the server, while tvPlatform only shows
     * the name. It is set by fillForm or by onActivityResult.
     */
    PlatformBean selectedPlatform;
    @BindView(R2.id.layout_reply_platform)
    RelativeLayout layoutPlatform;
    @BindView(R2.id.layout_reply_date)
    RelativeLayout layoutDate;
    @BindView(R2.id.layout_all)
    View layoutMain;

    @BindView(R2.id.et_reply_title)
    EditText etTitle;
    @BindView(R2.id.et_reply_link)
    EditText etLink;
    @BindView(R2.id.et_reply_platform_value)
    TextView tvPlatform;
    @BindView(R2.id.et_reply_date_value)
    TextView tvDate;

    @BindView(R2.id.ll_location)
    LinearLayout ll_location;
    @BindView(R2.id.ll_topic)
    LinearLayout ll_topic;
    @BindView(R2.id.ll_pic)
    LinearLayout ll_pic;
    @BindView(R2.id.ll_video)
    LinearLayout ll_video;
    @BindView(R2.id.selectvideoimage)
    SelectVideoImageView selectVideoImageView;

    /**
     * Request code that lets onActivityResult recognise the platform picker's answer.
     */
    int REQUEST_PLATFORM = 1022;

    /**
     * Order the record belongs to; it is handed to the upload factory and sent as "recordId".
     */
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.duke_order_act_replying);

        initTitle();
        registerBack();

        // The extras are read before initViews because that method depends on replyId and orderId.
        replyId = this.getIntent().getStringExtra("replyId");
        orderId = this.getIntent().getStringExtra("orderId");
        reply = (ReplyBean) this.getIntent().getSerializableExtra("data");

        initViews();
    }

    private void initViews() {
        if (ObjTool.isNotNull(replyId)) {
            baseTitleView.setTitle("修改执行情况");
        } else {
            baseTitleView.setTitle("上报执行情况");
        }
        baseTitleView.setRightText("上报");
        baseTitleView.setRightImg(R.drawable.icon_fagao);
        baseTitleView.setRightTextColor(R.color.color_333333);

        layoutPlatform.setOnClickListener(this);
        layoutDate.setOnClickListener(this);
        selectVideoImageView = (SelectVideoImageView) findViewById(R.id.selectvideoimage);
        // Uploads from the picker are built with this order's id and the fixed
        // "order_reply_attachment" key.
        selectVideoImageView.setHttpOrderUploadFactory(new OrderUploadTaskFactory(orderId, "order_reply_attachment"));
        selectVideoImageView.setup((Activity) mContext, layoutMain, "model_videoimage", 1);

        ll_pic.setOnClickListener(this);
        ll_video.setOnClickListener(this);
        // 常规新增只支持图片和视频
        ll_location.setVisibility(View.GONE);
        ll_topic.setVisibility(View.GONE);

        // Prefills only in edit mode, so a "data" extra without a replyId is ignored.
        if (ObjTool.isNotNull(replyId)) {
            fillForm();
        }
    }

    /**
     * Copies the record into the form and rebuilds selectedPlatform from its code and name, so
     * submit passes the platform check without reopening the picker. rptDate must be a numeric
     * millisecond string, or Long.parseLong throws. The date is written as display text and as an
     * API-format tag, the same pair that showDatePicker sets.
     */
    private void fillForm() {
        if (!ObjTool.isNotNull(reply)) {
            return;
        }
        etTitle.setText(reply.getTitle());
        tvPlatform.setText(reply.getPlatform());
        selectedPlatform = new PlatformBean();
        selectedPlatform.setCode(reply.getPlatcode());
        selectedPlatform.setName(reply.getPlatform());
        tvDate.setText(DateTool.parseDateString(Long.parseLong(reply.getRptDate()), "yyyy.MM.dd HH:mm"));
        tvDate.setTag(DateTool.parseDateString(Long.parseLong(reply.getRptDate()), "yyyy-MM-dd HH:mm:ss"));
        etLink.setText(reply.getUrl());
        if (ObjTool.isNotNull(reply.getAttachment()) && ObjTool.isNotNull(reply.getAttachment().getFileurl())) {
            String suffix = "";
            // The suffix runs from the last dot, inclusive: "a/clip.mp4" gives ".mp4" and is
            // treated as a video (type 2). A URL with no dot gives "" and falls to the picture
            // branch (type 1).
            int index = reply.getAttachment().getFileurl().lastIndexOf(".");
            if (index >= 0) {
                suffix = reply.getAttachment().getFileurl().substring(index);
            }
            if (suffix.contains("mp4") || suffix.contains("flv") || suffix.contains("mov")) {
                reply.getAttachment().setFiletype(2);
                reply.getAttachment().setProgress(100);
                selectVideoImageView.setVideo(reply.getAttachment());
            } else {
                List<FileItem> files = new ArrayList<>();
                reply.getAttachment().setFiletype(1);
                reply.getAttachment().setProgress(100);
                files.add(reply.getAttachment());
                selectVideoImageView.setPicture(files);
            }
        }
    }

    @Override
    public void rightClick() {
        submit();
    }

    /**
     * Checks title, then platform, then date, showing a toast for the first one missing and
     * stopping there. The platform counts only when both the shown name and selectedPlatform are
     * present.
     */
    private void submit() {
        String title = etTitle.getText().toString().trim();
        String platform = tvPlatform.getText().toString().trim();
        String rptDate = tvDate.getText().toString().trim();
        String url = etLink.getText().toString().trim();
        if (!ObjTool.isNotNull(title)) {
            AppTool.tlMsg(mContext, "请输入报道标题");
            return;
        }
        if (!ObjTool.isNotNull(platform) || !ObjTool.isNotNull(selectedPlatform)) {
            AppTool.tlMsg(mContext, "请选择报道平台");
            return;
        }
        if (!ObjTool.isNotNull(rptDate)) {
            AppTool.tlMsg(mContext, "请选择报道时间");
            return;
        }

        // Picks the first picture if there is one, else the video, else an empty FileItem whose
        // file URL is "".
        FileItem attachment;
        if (ObjTool.isNotNull(selectVideoImageView.getPictureFiles())) {
            attachment = selectVideoImageView.getPictureFiles().get(0);
        } else if (ObjTool.isNotNull(selectVideoImageView.getVideo())) {
            attachment = selectVideoImageView.getVideo();
        } else {
            attachment = new FileItem();
            attachment.setFileurl("");
        }
        // An item without a URL falls back to its local file path.
        if (!ObjTool.isNotNull(attachment.getFileurl())) {
            attachment.setFileurl(attachment.getFilepath());
        }
        HashMap<String, Object> params = new HashMap<>();
        if (ObjTool.isNotNull(replyId)) {
            params.put("id", replyId);
        }
        params.put("recordId", orderId);
        params.put("title", title);
        // The platform code is sent as an int, so a non-numeric code makes Integer.parseInt throw
        // before any request is sent.
        params.put("platform", Integer.parseInt(selectedPlatform.getCode()));
        // Sends the tag in "yyyy-MM-dd HH:mm:ss" form rather than the dotted display text.
        params.put("rptDate", String.valueOf(tvDate.getTag()));
        // The link is optional and left out of the request when blank.
        if (ObjTool.isNotNull(url)) {
            params.put("url", url);
        }
        params.put("attachment", attachment);

        // The dialog shown here is dismissed on both the success and the error path of
        // submitCallback.
        showProgressDialog();
        InstructionService.getInstance().saveReply(params, submitCallback);
    }

    /**
     * 提交回调
     */
    private JsonCallback<SingleResult<String>> submitCallback = new JsonCallback<SingleResult<String>>() {
        @Override
        public void onResponse(SingleResult<String> result, int id) {
            handleResult(result, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // A network error only closes the dialog; the form stays filled so the user can press
            // submit again.
            dismissProgressDialog();
        }

        // A null result does nothing beyond closing the dialog. Code 0 shows the server message,
        // returns RESULT_OK with isChange=true and closes the page. Any other code shows the
        // message and keeps the form open.
        public void handleResult(SingleResult<String> result, int id) {
            dismissProgressDialog();
            if (!ObjTool.isNotNull(result)) {
                return;
            }
            if (result.getCode() == 0) {
                AppTool.tlMsg(mContext, result.getMessage());
                //更新操作返回
                Intent intent = new Intent();
                intent.putExtra("isChange", true);
                ReplyingOrEditActivity.this.setResult(Activity.RESULT_OK, intent);
                ReplyingOrEditActivity.this.finish();
            } else {
                AppTool.tlMsg(mContext, result.getMessage());
            }
        }
    };

    @Override
    public int getTitleLayoutId() {
        return R.id.headerBar;
    }

    @Override
    public void onClick(View view) {
        // Dispatches clicks by view id. The platform row opens the picker in reply mode, and the
        // picture and video rows enforce the single-attachment rule.
        int i = view.getId();
        if (i == R.id.layout_reply_platform) {
            Intent intent = new Intent(mContext, ReportPlatformsActivity.class);
            intent.putExtra("mode", ReportPlatformsActivity.replyMode);
            startActivityForResult(intent, REQUEST_PLATFORM);
        } else if (i == R.id.layout_reply_date) {
            showDatePicker();
        } else if (i == R.id.ll_pic) {
            if (hasAttachment()) {
                showAttachmentTip();
            } else {
                selectVideoImageView.showImagePicker();
            }
        } else if (i == R.id.ll_video) {
            if (hasAttachment()) {
                showAttachmentTip();
            } else {
                selectVideoImageView.showVideoPicker();
            }
        }
    }

    /**
     * 是否有附件
     */
    private boolean hasAttachment() {
        // A pending upload counts as an attachment, so a second file cannot be chosen while the
        // first is still uploading.
        return selectVideoImageView.hasPendingUpload() || ObjTool.isNotNull(selectVideoImageView.getVideo()) || ObjTool.isNotNull(selectVideoImageView.getPictureFiles());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Accepts only an OK result for the platform request that also carries isChange=true; the
        // chosen PlatformBean arrives under "data".
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_PLATFORM && data.getBooleanExtra("isChange", false)) {
            selectedPlatform = (PlatformBean) data.getSerializableExtra("data");
            // If the bean is null, selectedPlatform is now null while the old name stays shown, so
            // submit will ask for a platform again.
            if (ObjTool.isNotNull(selectedPlatform)) {
                tvPlatform.setText(selectedPlatform.getName());
            }
        }
    }

    /**
     * Built lazily on the first tap and reused afterwards, so the picker keeps its state between
     * openings.
     */
    TimePickerView timePicker;

    public void showDatePicker() {
        if (timePicker == null) {
            timePicker = new TimePickerView(this, TimePickerView.Type.ALL);
            Calendar instance = Calendar.getInstance();
            // Allows the current year minus 30 through plus 30; for a current year Y that is Y-30
            // to Y+30.
            timePicker.setRange(instance.get(Calendar.YEAR) - 30, instance.get(Calendar.YEAR) + 30);
            Date currentDate = new Date(System.currentTimeMillis());
            timePicker.setTime(currentDate);
            timePicker.a(false);
            timePicker.b(true);
            timePicker.setTitle("选择发布时间");
            timePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date) {
                    timePicker.g();
                    // Stores the chosen time in both formats, matching what fillForm writes and
                    // what submit reads from the tag.
                    String str = DateTool.parseDateString(date.getTime(), "yyyy.MM.dd HH:mm");
                    tvDate.setText(str);
                    tvDate.setTag(DateTool.parseDateString(date.getTime(), "yyyy-MM-dd HH:mm:ss"));

                }
            });
        }
        timePicker.e();
    }

    @Override
    protected void onDestroy() {
        // Releases the attachment view's resources before the base class tears the activity down.
        selectVideoImageView.release();
        super.onDestroy();
    }

    /**
     * Kept as a field so the dialog's own listener can dismiss it; each call to showAttachmentTip
     * builds a new dialog.
     */
    HintDialog tipDialog;

    /**
     * 附件只能上传一个，请删除已上传的附件再试一试
     */
    private void showAttachmentTip() {
        tipDialog = new HintDialog(this, com.norridex.duke.duke_common.R.style.MyDialog, new HintDialog.HintDialogListener() {
            @Override
            public void onConfirm() {
                tipDialog.dismiss();
            }

            @Override
            public void onCancel() {
                tipDialog.dismiss();
            }
        }, "提示", "附件只能上传一个，请删除附件再试一试", "确定", "");
        tipDialog.show();
    }

}
