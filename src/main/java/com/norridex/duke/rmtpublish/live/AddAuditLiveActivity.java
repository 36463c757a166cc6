/*
 * Runs a form for applying for a live broadcast, which starts blank or is pre-filled when an "id"
 * extra names an existing record fetched through getLiveView. Channel choice goes out to
 * PublishLiveTreeChannelActivity and comes back through onActivityResult. Start and end times come
 * from two reusable TimePickerView instances, and the cover comes from a one-image
 * SelectImageView. Form values gather in the shared liveAudit bean, while startTimeMillis and
 * endTimeMillis mirror the time texts for ordering checks. submit validates everything and sends
 * the bean as JSON to editLive; on success the activity returns RESULT_OK and finishes.
 */
package com.norridex.duke.rmtpublish.live;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.TimePickerView;
import com.norridex.android.common.util.DateUtils;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.base.helper.FileUploadTaskFactory;
import com.norridex.duke.duke_common.model.FileItem;
import com.norridex.duke.duke_common.model.LiveAuditBean;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.norridex.duke.duke_common.ui.act.base.BaseActivity;
import com.norridex.duke.duke_pictrue_library.selectvideoimage.view.SelectImageView;
import com.norridex.duke.rmtpublish.R;
import com.norridex.duke.rmtpublish.ui.PublishLiveTreeChannelActivity;
import com.evnoto.util.ObjTool;
import com.google.gson.Gson;
import com.dorrolor.manager.api.ManagerApi;
import com.evnoto.util.AppTool;
import com.evnoto.util.LogUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;

@Route(path = "/rmt_publish/AddAuditLive")
public class AddAuditLiveActivity extends BaseActivity {

    /**
     * Tags the channel picker request; onActivityResult matches on it.
     */
    public static final int REQUEST_CODE_CHANNEL = 1010;
    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm";

    EditText liveNameEdit;
    TextView channelNameView;
    SelectImageView selectImageView;
    TextView startTimeView;
    TextView endTimeView;
    TextView rangeView;
    Button submitButton;
    RelativeLayout parentLayout;
    LinearLayout channelLayout;
    LinearLayout startTimeLayout;
    LinearLayout endTimeLayout;
    EditText summaryEdit;
    EditText onlineEdit;

    private TimePickerView startPicker;
    private TimePickerView endPicker;

    /**
     * Collects the form's values and is serialized whole on submit. fillForm swaps in the loaded
     * bean, so server fields the form never touches are sent back unchanged.
     */
    private LiveAuditBean liveAudit;
    /**
     * Read from the "id" extra; it stays null when none was given, and is copied into the bean's
     * id on submit either way.
     */
    private String liveId;

    TimePickerView.Type pickerType = TimePickerView.Type.YEAR_MONTH_DAY;
    /**
     * Epoch milliseconds of the chosen start and end; 0 means not set, which the pickers' warnings
     * check for.
     */
    private long startTimeMillis = 0;
    private long endTimeMillis = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_audit_live);
        // No earlier code sets liveAudit, so this always creates an empty bean for the setters in
        // submit and onActivityResult.
        if (!ObjTool.isNotNull(liveAudit)) {
            liveAudit = new LiveAuditBean();
        }
        // Views are bound first because the detail callback's fillForm writes into them.
        initViews();
        this.loadLiveFromIntent();
    }

    /**
     * Repeats the start-up detail request with the stored liveId.
     */
    @Override
    public void onClickReload() {
        startLoading();
        ManagerApi.getInstance().getLiveView(liveId, detailCallback);
    }

    /**
     * Fetches only when extras exist and hold a non-null "id"; otherwise nothing is requested and
     * the form starts blank.
     */
    private void loadLiveFromIntent() {
        if (ObjTool.isNotNull(getIntent().getExtras())) {
            this.liveId = getIntent().getExtras().getString("id");
            if (ObjTool.isNotNull(this.liveId)) {
                this.startLoading();
                ManagerApi.getInstance().getLiveView(this.liveId, this.detailCallback);
            }

        }
    }

    /**
     * A null bean is ignored; otherwise it replaces liveAudit and its values populate the views.
     */
    private void fillForm(LiveAuditBean rmtLive) {
        if (ObjTool.isNotNull(rmtLive)) {
            this.liveAudit = rmtLive;
            this.liveNameEdit.setText(rmtLive.getTitle());
            this.summaryEdit.setText(rmtLive.getDescription());
            this.channelNameView.setText(rmtLive.getCategoryname());
            // Online is written only when present, so an empty value leaves the field as it was.
            if (ObjTool.isNotNull(rmtLive.getOnline())) {
                this.onlineEdit.setText(rmtLive.getOnline());
            }

            if (ObjTool.isNotNull(rmtLive.getThumb())) {
                // The stored URL becomes a FileItem with type 1 and progress 100, and is handed to
                // the image view as its one picture.
                FileItem thumb = new FileItem();
                thumb.setFileurl(rmtLive.getThumb());
                thumb.setType(1);
                thumb.setProgress(100L);
                final ArrayList<FileItem> uploadFileItems = new ArrayList<>();
                uploadFileItems.add(thumb);
                this.selectImageView.setPicture(uploadFileItems);
                // Clearing thumb on the bean means submit sets it again only from the view's
                // pictures, so removing the image leaves thumb null instead of the old URL.
                rmtLive.setThumb(null);
            }

            this.startTimeView.setText(rmtLive.getStartTime());
            this.endTimeView.setText(rmtLive.getEndTime());
            // Millis are parsed here so the ordering check in submit works without reopening the
            // pickers.
            this.startTimeMillis = DateUtils.parseDateTime(rmtLive.getStartTime()).getTime();
            this.endTimeMillis = DateUtils.parseDateTime(rmtLive.getEndTime()).getTime();
        }
    }

    @Override
    public int getTitleLayoutId() {
        return R.id.headerBar;
    }

    /**
     * The activity is the click listener for channel, submit, start and end; onClick tells them
     * apart by view id.
     */
    private void initViews() {
        this.initTitle();
        this.registerBack();
        this.baseTitleView.setTitle("直播申请");
        this.liveNameEdit = (EditText) this.findViewById(R.id.et_live_name);
        this.channelNameView = (TextView) this.findViewById(R.id.tv_channel_name);
        this.selectImageView = (SelectImageView) this.findViewById(R.id.rmt_publish_selectimage);
        this.startTimeView = (TextView) this.findViewById(R.id.tv_start_time);
        this.endTimeView = (TextView) this.findViewById(R.id.tv_end_time);
        this.rangeView = (TextView) this.findViewById(R.id.tv_range);
        this.submitButton = (Button) this.findViewById(R.id.btn_submit);
        this.parentLayout = (RelativeLayout) this.findViewById(R.id.parent_layout);
        this.channelLayout = (LinearLayout) this.findViewById(R.id.layout_live_channel);
        this.startTimeLayout = (LinearLayout) this.findViewById(R.id.layout_start_time);
        this.endTimeLayout = (LinearLayout) this.findViewById(R.id.layout_end_time);
        this.summaryEdit = (EditText) this.findViewById(R.id.et_live_summary);
        this.onlineEdit = (EditText) this.findViewById(R.id.et_live_online);
        this.channelLayout.setOnClickListener(this);
        this.submitButton.setOnClickListener(this);
        this.startTimeLayout.setOnClickListener(this);
        this.endTimeLayout.setOnClickListener(this);
        this.selectImageView.useNewAddIcon();
        // At most one image may be picked; uploads use tasks from FileUploadTaskFactory.
        this.selectImageView.setupWithMaxCount(this, this.parentLayout, 1);
        this.selectImageView.setUploadFactory(new FileUploadTaskFactory());
    }

    /**
     * The picker is built once and reused. Each opening presets it to the time already in
     * timeView, falling back to now when the text is empty or does not parse.
     */
    public void showStartTimePicker(final TextView timeView) {
        this.hideKeyBoard();
        this.pickerType = TimePickerView.Type.ALL;
        if (!ObjTool.isNotNull(this.startPicker)) {
            this.startPicker = new TimePickerView(this.mContext, this.pickerType);
        }

        Calendar.getInstance();

        Date date;
        try {
            date = DateUtils.parseDateTime(timeView.getText().toString().trim());
        } catch (Exception ex) {
            LogUtils.e("Exception: " + ex);
            date = null;
        }

        if (date == null) {
            date = new Date();
        }

        this.startPicker.setTime(date);
        this.startPicker.a(false);
        this.startPicker.b(true);
        this.startPicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The choice is kept even when it is not before the end time; the toast only
                // warns, and submit repeats the check. With the end at 10:00, picking 10:00 as the
                // start gives equal millis and triggers the warning.
                AddAuditLiveActivity.this.startTimeMillis = date.getTime();
                if (AddAuditLiveActivity.this.endTimeMillis > 0L && AddAuditLiveActivity.this.startTimeMillis >= AddAuditLiveActivity.this.endTimeMillis) {
                    AppTool.tsMsg(AddAuditLiveActivity.this.mContext, "结束时间必须在开始时间之后");
                }

                AddAuditLiveActivity.this.startPicker.g();
                timeView.setText(DateUtils.formatDateTime(date));
            }
        });
        this.startPicker.e();
    }

    /**
     * Same flow as the start picker, on its own instance; its warning fires only once a start time
     * exists, since startTimeMillis must be above 0.
     */
    public void showEndTimePicker(final TextView timeView) {
        this.hideKeyBoard();
        this.pickerType = TimePickerView.Type.ALL;
        if (!ObjTool.isNotNull(this.endPicker)) {
            this.endPicker = new TimePickerView(this.mContext, this.pickerType);
        }

        Calendar.getInstance();

        Date date;
        try {
            date = DateUtils.parseDateTime(timeView.getText().toString().trim());
        } catch (Exception ex) {
            LogUtils.e("Exception: " + ex);
            date = null;
        }

        if (date == null) {
            date = new Date();
        }

        this.endPicker.setTime(date);
        this.endPicker.a(false);
        this.endPicker.b(true);
        this.endPicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                AddAuditLiveActivity.this.endTimeMillis = date.getTime();
                if (AddAuditLiveActivity.this.startTimeMillis > 0L && AddAuditLiveActivity.this.startTimeMillis >= AddAuditLiveActivity.this.endTimeMillis) {
                    AppTool.tsMsg(AddAuditLiveActivity.this.mContext, "结束时间必须在开始时间之后");
                }

                AddAuditLiveActivity.this.endPicker.g();
                timeView.setText(DateUtils.formatDateTime(date));
            }
        });
        this.endPicker.e();
    }

    @Override
    public void onDestroy() {
        // The image view is released before the base class tears down.
        if (ObjTool.isNotNull(this.selectImageView)) {
            this.selectImageView.release();
        }

        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_live_channel) {
            this.openChannelPicker();
        } else if (id == R.id.btn_submit) {
            this.submit();
        } else if (id == R.id.layout_start_time) {
            this.showStartTimePicker(this.startTimeView);
        } else if (id == R.id.layout_end_time) {
            this.showEndTimePicker(this.endTimeView);
        }

    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: name, summary,
     * online count, category, pending upload, start and end text, then time order. Values are
     * written into liveAudit as each check passes, so a later failure leaves earlier fields
     * already set.
     */
    private void submit() {
        String liveName = this.liveNameEdit.getText().toString().trim();
        if (!ObjTool.isNotNull(liveName)) {
            AppTool.tlMsg(this.mContext, "请输入直播名称");
        } else {
            this.liveAudit.setTitle(liveName);
            String liveSummary = this.summaryEdit.getText().toString().trim();
            if (!ObjTool.isNotNull(liveSummary)) {
                AppTool.tlMsg(this.mContext, "请输入摘要");
            } else {
                this.liveAudit.setDescription(liveSummary);
                String online = this.onlineEdit.getText().toString().trim();
                if (!ObjTool.isNotNull(online)) {
                    AppTool.tlMsg(this.mContext, "请输入在线人数");
                } else {
                    float onlineFloat;
                    // Unparsable text such as "abc" becomes 0 and fails the next check, as do "0"
                    // and "-3", while "0.5" passes. The raw string, not the parsed number, is what
                    // gets stored.
                    try {
                        onlineFloat = (new BigDecimal(online)).floatValue();
                    } catch (NumberFormatException ex) {
                        onlineFloat = 0.0F;
                    }
                    if (!(onlineFloat > 0.0F)) {
                        AppTool.tlMsg(this.mContext, "在线人数必须大于0");
                    } else {
                        this.liveAudit.setOnline(online);
                        // A category id comes only from a loaded record or from onActivityResult.
                        if (!ObjTool.isNotNull(this.liveAudit.getCategoryid())) {
                            AppTool.tsMsg(this.mContext, "请选择直播栏目");
                        } else if (this.selectImageView.hasPendingUpload()) {
                            AppTool.tsMsg(this, "请先上传附件");
                        } else {
                            ArrayList<FileItem> pictures = this.selectImageView.getPictureFiles();
                            // Only the first picture's URL is sent; the view allows just one.
                            if (ObjTool.isNotNull(pictures)) {
                                this.liveAudit.setThumb(pictures.get(0).getFileurl());
                            }

                            this.liveAudit.setLiveType("网络直播");
                            String startTime = this.startTimeView.getText().toString().trim();
                            String endTime = this.endTimeView.getText().toString().trim();
                            if (!ObjTool.isNotNull(startTime)) {
                                AppTool.tsMsg(this, "请选择开始时间");
                            } else if (!ObjTool.isNotNull(endTime)) {
                                AppTool.tsMsg(this, "请选择结束时间");
                            } else if (this.startTimeMillis >= this.endTimeMillis) {
                                AppTool.tsMsg(this, "结束时间必须在开始时间之后");
                            } else {
                                this.liveAudit.setStartTime(startTime);
                                this.liveAudit.setEndTime(endTime);
                                // For a blank form liveId is null, and Gson's default settings
                                // leave null fields out of the JSON.
                                this.liveAudit.setId(this.liveId);
                                this.liveAudit.setType("2");
                                // The whole bean goes out as one JSON string through editLive, and
                                // submitCallback handles the reply.
                                ManagerApi.getInstance().editLive((new Gson()).toJson(this.liveAudit), this.submitCallback);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * onResponse forwards to onSuccess. Only code 0 with data ends loading and fills the form; any
     * other code shows the server message through loadFailed, and a null response changes nothing.
     * A network error gives loadFailed a fixed message.
     */
    private JsonCallback<SingleResult<LiveAuditBean>> detailCallback = new JsonCallback<SingleResult<LiveAuditBean>>() {
        @Override
        public void onResponse(SingleResult<LiveAuditBean> response, int id) {
            this.onSuccess(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            AddAuditLiveActivity.this.loadFailed("加载失败，请稍后再试");
        }

        public void onSuccess(SingleResult<LiveAuditBean> response, int id) {
            if (com.evnoto.util.ObjTool.isNotNull(response)) {
                if (response.getCode() == 0 && com.evnoto.util.ObjTool.isNotNull(response.getData())) {
                    AddAuditLiveActivity.this.stopLoading();
                    AddAuditLiveActivity.this.fillForm(response.getData());
                } else {
                    AddAuditLiveActivity.this.loadFailed(response.getMessage());
                }
            }

        }
    };
    /**
     * On code 0 the server message is shown, RESULT_OK is set and the activity finishes. Any other
     * code shows the message and leaves the form open for another try, and a null response does
     * nothing.
     */
    private JsonCallback<SingleResult<String>> submitCallback = new JsonCallback<SingleResult<String>>() {
        @Override
        public void onResponse(SingleResult<String> response, int id) {
            this.onSuccess(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            AppTool.tlMsg(AddAuditLiveActivity.this.mContext, "提交失败，请稍后再试");
        }

        public void onSuccess(SingleResult<String> response, int id) {
            if (ObjTool.isNotNull(response)) {
                if (response.getCode() == 0) {
                    AppTool.tlMsg(AddAuditLiveActivity.this.mContext, response.getMessage());
                    AddAuditLiveActivity.this.setResult(RESULT_OK);
                    AddAuditLiveActivity.this.finish();
                } else {
                    AppTool.tlMsg(AddAuditLiveActivity.this.mContext, response.getMessage());
                }
            }

        }
    };

    /**
     * Sends the current category id, null when none has been chosen, as the categoryId extra; the
     * reply comes back under REQUEST_CODE_CHANNEL.
     */
    private void openChannelPicker() {
        Intent intent = new Intent(this, PublishLiveTreeChannelActivity.class);
        if (ObjTool.isNotNull(this.liveAudit)) {
            intent.putExtra("categoryId", this.liveAudit.getCategoryid());
        }

        this.startActivityForResult(intent, REQUEST_CODE_CHANNEL);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Accepts a reply only when both channelName and channelId are present; resultCode is not
        // consulted. The id and name go into the bean, and the name also goes into the view.
        if (requestCode == REQUEST_CODE_CHANNEL && ObjTool.isNotNull(data) && data.hasExtra("channelName") && data.hasExtra("channelId")) {
            String channelName = data.getStringExtra("channelName");
            String channelId = data.getStringExtra("channelId");
            this.channelNameView.setText(channelName);
            if (ObjTool.isNotNull(this.liveAudit)) {
                this.liveAudit.setCategoryid(channelId);
                this.liveAudit.setCategoryname(channelName);
            }
        }

    }
}
