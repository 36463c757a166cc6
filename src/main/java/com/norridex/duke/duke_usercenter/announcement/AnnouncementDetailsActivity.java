/*
 * Shows one announcement's details and lets the user edit its content fields, publish it or delete
 * it. onCreate reads the id, cate_id and date extras from the launching intent and calls loadData.
 * loadData fetches by category and date when both are present, and by id otherwise. Both requests
 * answer into detailCallback, which stores the result in details and calls bindDetails to rebuild
 * the screen. Edits go through the popup to submitCallback, which reloads on success, while
 * publish and delete finish the activity after marking AnnouncementPrefs refreshed. The changed
 * flag decides whether leaving returns RESULT_OK with the id.
 */
package com.norridex.duke.duke_usercenter.announcement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norridex.duke.duke_common.base.CommonApplication;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.base.ui.dialog.SureSubmitDialog;
import com.norridex.duke.duke_common.model.CommonConfig;
import com.norridex.duke.duke_common.model.template.Result;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.norridex.duke.duke_common.ui.act.base.BaseActivity;
import com.norridex.duke.duke_common.ui.view.LoadingLayout;
import com.norridex.duke.duke_usercenter.R;
import com.norridex.duke.duke_usercenter.announcement.prefs.AnnouncementPrefs;
import com.norridex.duke.duke_usercenter.announcement.view.AnnouncementDetailView;
import com.norridex.duke.duke_usercenter.announcement.view.AnnouncementEditPopup;
import com.norridex.duke.duke_usercenter.api.AnnouncementApi;
import com.norridex.duke.duke_usercenter.model.AnnouncementDetails;
import com.evnoto.util.AppTool;
import com.evnoto.util.ObjTool;

import java.util.List;

import okhttp3.Call;

@Route(path = "/duke_usercenter/GongGaoDetail")
public class AnnouncementDetailsActivity extends BaseActivity {

    private String id;
    private String date;
    private String cateId;
    private String extraTitle;

    private LinearLayout bottomLayout;
    private View bottomLineView;
    private LinearLayout deleteLayout;
    private SureSubmitDialog deleteDialog;
    private LinearLayout submitLayout;

    private TextView titleView;
    private LinearLayout cateLayout;
    private TextView cateView;
    private LinearLayout dateLayout;
    private TextView dateView;
    private TextView assignedNameView;
    private LinearLayout contentLayout;
    private LoadingLayout loadingLayout;

    private AnnouncementEditPopup inputPopup;

    /**
     * Last announcement delivered by detailCallback. It stays null until the first successful
     * load, so click handlers check it before reading its id.
     */
    private AnnouncementDetails details;

    private Context context;
    /**
     * Set once a loaded announcement triggers markRead. leftClick and onBackPressed then return
     * RESULT_OK carrying the id; while it is false, no result is set.
     */
    private boolean changed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.duke_usercenter_act_announcement_details);

        this.context = AnnouncementDetailsActivity.this;

        // These extras choose the load path in loadData. When cate_id and date are both present
        // they win over id.
        id = getIntent().getStringExtra("id");
        cateId = getIntent().getStringExtra("cate_id");
        date = getIntent().getStringExtra("date");

        initTitle();
        registerBack();

        baseTitleView.setTitle("详情");
        baseTitleView.setRightVisibility(View.GONE);

        CommonConfig config = CommonApplication.commonConfig;

        initViews();

        loadData();
    }

    @Override
    public void leftClick() {
        if (changed) {
            Intent intent = new Intent();
            intent.putExtra("id", id);
            setResult(RESULT_OK, intent);
        }
        this.finish();
    }

    @Override
    public int getTitleLayoutId() {
        return R.id.layout_top_include;
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.title_name_tv);

        cateLayout = (LinearLayout) findViewById(R.id.cate_layout);
        cateView = ((TextView) findViewById(R.id.cate_tv));

        dateLayout = (LinearLayout) findViewById(R.id.date_layout);
        dateView = ((TextView) findViewById(R.id.date_tv));

        assignedNameView = ((TextView) findViewById(R.id.assigned_name_tv));

        contentLayout = (LinearLayout) findViewById(R.id.content_layout);

        loadingLayout = ((LoadingLayout) findViewById(R.id.loading_layout_include));
        // Retry shows the spinner again and repeats the same load path, because loadData re-reads
        // the same fields each time.
        loadingLayout.setRetryListener(new LoadingLayout.RetryListener() {
            @Override
            public void onRetry() {
                loadingLayout.setLoading(true);
                loadData();
            }
        });
        loadingLayout.setLoading(true);

        bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);

        deleteLayout = (LinearLayout) findViewById(R.id.layout_delete);

        submitLayout = (LinearLayout) findViewById(R.id.layout_submit);

        bottomLineView = findViewById(R.id.bottom_line_view);

        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog();
            }
        });
        submitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Publishing needs the loaded announcement's id, so a tap before the first
                // successful load does nothing.
                if (ObjTool.isNotNull(details)) {
                    publish(details.getId());
                }
            }
        });
    }

    private void loadData() {

        // Category plus date takes precedence, and id is used only when one of them is missing. If
        // neither path applies, no request is sent and the spinner keeps showing.
        if (ObjTool.isNotNull(cateId) &&
                ObjTool.isNotNull(date)) {

            // The refreshed flag is raised before the request goes out, so it is set even if this
            // load then fails.
            AnnouncementPrefs.setRefreshed(true);

            loadByDate();
        } else {

            if (ObjTool.isNotNull(id)) {
                loadById();
            }
        }
    }

    private void bindDetails() {

        if (ObjTool.isNotNull(details)) {
            titleView.setText(details.getTitle());

            if (ObjTool.isNotNull(details.getCate_name())) {
                cateLayout.setVisibility(View.VISIBLE);
                cateView.setText("分类:" + details.getCate_name());
            } else {
                cateLayout.setVisibility(View.GONE);
            }

            if (ObjTool.isNotNull(details.getDate())) {
                dateLayout.setVisibility(View.VISIBLE);
                dateView.setText(details.getDate());
            } else {
                dateLayout.setVisibility(View.GONE);
            }

            if (ObjTool.isNotNull(details.getAssigned_name())) {
                assignedNameView.setText("发布人:" + details.getAssigned_name());
            }

            if (ObjTool.isNotNull(details.getContent())) {

                List<AnnouncementDetails.ContentBean> content = details.getContent();
                // Old rows are removed first, so a reload after an edit replaces the list instead
                // of appending a second copy of every field.
                contentLayout.removeAllViews();

                for (AnnouncementDetails.ContentBean cb : content) {

                    AnnouncementDetailView adv = new AnnouncementDetailView(context);
                    // Each row gets the announcement status together with its own content bean.
                    // Its edit button routes back through onEditClicked to the edit popup.
                    adv.setData(details.getStatus(), cb);
                    adv.setOnEditBtnClickListener(new AnnouncementDetailView.OnEditBtnClickListener() {
                        @Override
                        public void onEditClick(AnnouncementDetails.ContentBean content) {
                            onEditClicked(content);
                        }
                    });
                    contentLayout.addView(adv);
                }
            }

            // The bottom bar follows the two permission flags. Cancel alone shows only delete,
            // publish alone shows only submit, both flags show both buttons with the divider, and
            // neither hides the whole bar. For example, allow_cancel true and allow_pub false
            // gives a bar with just the delete button and no divider.
            if (details.isAllow_cancel() && !details.isAllow_pub()) {
                bottomLayout.setVisibility(View.VISIBLE);
                deleteLayout.setVisibility(View.VISIBLE);
                submitLayout.setVisibility(View.GONE);

                bottomLineView.setVisibility(View.GONE);
            } else if (!details.isAllow_cancel() && details.isAllow_pub()) {
                bottomLayout.setVisibility(View.VISIBLE);
                deleteLayout.setVisibility(View.GONE);
                submitLayout.setVisibility(View.VISIBLE);
                bottomLineView.setVisibility(View.GONE);
            } else if (details.isAllow_cancel() && details.isAllow_pub()) {
                bottomLayout.setVisibility(View.VISIBLE);
                deleteLayout.setVisibility(View.VISIBLE);
                submitLayout.setVisibility(View.VISIBLE);
                bottomLineView.setVisibility(View.VISIBLE);
            } else {
                bottomLayout.setVisibility(View.GONE);
            }
        }
    }

    private void loadByDate() {
        // An empty string fills the second argument, and the answer goes to the shared
        // detailCallback, the same one used by loadById.
        AnnouncementApi.getInstance().getBaseData(cateId, "", date, detailCallback);
    }

    private void loadById() {
        AnnouncementApi.getInstance().getNoticeDetail(id, 1, detailCallback);
    }

    JsonCallback<SingleResult<AnnouncementDetails>> detailCallback =
            new JsonCallback<SingleResult<AnnouncementDetails>>() {
                @Override
                public void onResponse(SingleResult<AnnouncementDetails> singleResult, int i) {
                    this.handleDetailResult(singleResult, i);
                }

                @Override
                public void onError(Call call, Exception e, int i) {

                    // The progress dialog is dismissed here as well, because a successful submit
                    // opens one before reloading through this callback.
                    dismissProgressDialog();

                    AppTool.tsMsg(context, "公告数据创建失败");
                    loadingLayout.showError("公告数据创建失败，请稍后重试！");
                }

                public void handleDetailResult(SingleResult<AnnouncementDetails> singleResult, int i) {
                    dismissProgressDialog();

                    // A null result shows the empty state. A result code other than 1, or a
                    // missing payload, shows the retryable error state instead.
                    if (ObjTool.isNotNull(singleResult)) {
                        if (1 == singleResult.getResult() && ObjTool.isNotNull(singleResult.getData())) {

                            loadingLayout.setLoading(false);
                            details = singleResult.getData();

                            bindDetails();

                            // Any priv_status other than the string "1" sends markRead with
                            // priv_id and sets changed, so going back will report RESULT_OK to the
                            // caller.
                            if (!"1".equals(details.getPriv_status())) {

                                changed = true;
                                markRead(details.getPriv_id());
                            }
                        } else {
                            loadingLayout.showError("公告数据创建失败，请稍后重试！");
                        }
                    } else {
                        loadingLayout.showEmpty(R.drawable.duke_common_no_data);
                    }
                }
            };

    private void submitContent(String id, String moduleId, String value) {
        AnnouncementApi.getInstance().saveContent(id, moduleId, value, submitCallback);
    }

    private void markRead(String privId) {
        // Both callbacks ignore the outcome. A failed mark-read leaves the screen as it is, and
        // changed stays true.
        AnnouncementApi.getInstance().markRead(privId, new JsonCallback<Result>() {
            @Override
            public void onResponse(Result result, int i) {
            }

            @Override
            public void onError(Call call, Exception e, int i) {
            }
        });
    }

    JsonCallback<Result> submitCallback = new JsonCallback<Result>() {
        @Override
        public void onResponse(Result result, int i) {
            this.handleSubmitResult(result, i);
        }

        @Override
        public void onError(Call call, Exception e, int i) {

            dismissProgressDialog();
            AppTool.tsMsg(context, "提交失败！");
        }

        public void handleSubmitResult(Result result, int i) {
            dismissProgressDialog();

            // On code 1 the server message is shown and the details are reloaded under a new
            // progress dialog, which handleDetailResult or onError later dismisses. A failure
            // shows the server message when there is one, and the fixed failure text otherwise.
            if (ObjTool.isNotNull(result) && 1 == result.getResult()) {

                AppTool.tsMsg(context, result.getMessage());
                showProgressDialog("指令获取中..");

                loadData();
            } else if (ObjTool.isNotNull(result) && ObjTool.isNotNull(result.getMessage())) {
                AppTool.tsMsg(context, result.getMessage());
            } else {
                AppTool.tsMsg(context, "提交失败！");
            }
        }
    };

    private void publish(String id) {
        // Unlike submit, publishing shows no progress dialog while the request is running.
        AnnouncementApi.getInstance().publish(id, new JsonCallback<Result>() {
            @Override
            public void onResponse(Result result, int i) {
                handlePublishResult(result, i);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                AppTool.tsMsg(context, "发布失败，请稍后重试！");
            }

            public void handlePublishResult(Result result, int i) {
                if (ObjTool.isNotNull(result)) {
                    if (1 == result.getResult()) {
                        if (ObjTool.isNotNull(result.getMessage())) {
                            AppTool.tsMsg(context, result.getMessage());
                        } else {
                            AppTool.tsMsg(context, "发布成功！");
                        }

                        // On success the refreshed flag is raised and the activity finishes
                        // directly, without the changed-based result that back navigation sets.
                        AnnouncementPrefs.setRefreshed(true);
                        AnnouncementDetailsActivity.this.finish();
                    } else {
                        if (ObjTool.isNotNull(result.getMessage())) {
                            AppTool.tsMsg(context, result.getMessage());
                        } else {
                            AppTool.tsMsg(context, "发布失败，请稍后重试！");
                        }
                    }
                } else {
                    AppTool.tsMsg(context, "发布失败，请稍后重试！");
                }
            }
        });
    }

    private void delete(String id) {
        // Result handling mirrors publish: the server message or a default text is shown, and on
        // code 1 the refreshed flag is set and the activity finishes.
        AnnouncementApi.getInstance().cancel(id, new JsonCallback<Result>() {
            @Override
            public void onResponse(Result result, int i) {
                handleDeleteResult(result, i);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                AppTool.tsMsg(context, "删除失败，请稍后重试！");
            }

            public void handleDeleteResult(Result result, int i) {
                if (ObjTool.isNotNull(result)) {
                    if (1 == result.getResult()) {
                        if (ObjTool.isNotNull(result.getMessage())) {
                            AppTool.tsMsg(context, result.getMessage());
                        } else {
                            AppTool.tsMsg(context, "删除成功！");
                        }

                        AnnouncementPrefs.setRefreshed(true);
                        AnnouncementDetailsActivity.this.finish();
                    } else {
                        if (ObjTool.isNotNull(result.getMessage())) {
                            AppTool.tsMsg(context, result.getMessage());
                        } else {
                            AppTool.tsMsg(context, "删除失败，请稍后重试！");
                        }
                    }
                } else {
                    AppTool.tsMsg(context, "删除失败，请稍后重试！");
                }
            }
        });
    }

    private void onEditClicked(AnnouncementDetails.ContentBean cb) {
        showEditDialog(cb);
    }

    public void showEditDialog(AnnouncementDetails.ContentBean cb) {

        // The popup is prefilled with the field's name and current value. The cast to Activity
        // holds because context is set to this activity in onCreate.
        inputPopup = new AnnouncementEditPopup((Activity) context, cb.getName(), cb.getValue(),
                new AnnouncementEditPopup.OnSendListener() {

                    // An empty value keeps the popup open and sends nothing. A non-empty value
                    // closes it and shows progress until submitCallback dismisses it.
                    @Override
                    public void onSend(String value) {

                        // 验证内容是否为空
                        if (ObjTool.isNotNull(value)) {

                            // 隐藏popupWindow
                            inputPopup.dismiss();

                            showProgressDialog("指令提交中..");

                            // details is non-null here, because edit rows are only created by
                            // bindDetails after it is set. The field id is turned into a string by
                            // concatenation.
                            submitContent(details.getId(), cb.getId()+"", value);
                        }
                    }
                });

        // The popup needs the soft keyboard and the window resizes for it, so the input field is
        // not hidden behind the keyboard while typing.
        inputPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        inputPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The popup is shown centred over the view found by R.id.main.
        inputPopup.showAtLocation((View) findViewById(R.id.main), Gravity.CENTER, 0, 0);
    }

    @Override
    public void onBackPressed() {
        // Same result handling as leftClick, so the system back key and the title's back button
        // report changes the same way.
        if (changed) {
            Intent intent = new Intent();
            intent.putExtra("id", id);
            setResult(RESULT_OK, intent);
        }
        this.finish();
    }

    private void showDeleteDialog() {

        // Button1 only closes the dialog. Button2 closes it and then deletes, but only once
        // details has loaded.
        deleteDialog = new SureSubmitDialog(AnnouncementDetailsActivity.this, R.style.MyDialog, new SureSubmitDialog.ButtonClickListener() {
            @Override
            public void onClickButton1() {
                deleteDialog.dismiss();
            }

            @Override
            public void onClickButton2() {
                deleteDialog.dismiss();

                if (ObjTool.isNotNull(details)) {
                    delete(details.getId());
                }
            }
        }, "确认删除指令发布？", "取消", "确认");
        deleteDialog.show();
    }
}
