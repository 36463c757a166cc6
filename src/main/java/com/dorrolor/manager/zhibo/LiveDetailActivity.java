/*
 * Shows one live broadcast's details, either for a reviewer or for its owner, and offers only the
 * actions its status allows. onCreate reads the id and mode from the launching intent, and
 * requestData fetches the record. detailCallback binds the record to the views, then
 * applyStatusControls picks the visible buttons through its audit or mine branch, and
 * refreshButtonStyles restyles whatever ended up visible. Button taps open confirmation dialogs,
 * the rejection screen or the editor, and a successful audit call or a back press ends in
 * finishWithResult, which reports the dataChanged flag to the caller. liveBean holds the last
 * loaded record and is null until the first successful load.
 */
package com.dorrolor.manager.zhibo;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norridex.duke.duke_common.base.LiveEntry;
import com.norridex.duke.duke_common.base.helper.ImageLoader2;
import com.norridex.duke.duke_common.base.helper.NewsPermissionConstants;
import com.norridex.duke.duke_common.base.helper.ReviewListChecker;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.model.LiveAuditBean;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.norridex.duke.duke_common.ui.act.base.BaseActivity;
import com.dorrolor.manager.R;
import com.dorrolor.manager.R2;
import com.dorrolor.manager.bean.NewsEntity;
import com.dorrolor.manager.api.ManagerApi;
import com.dorrolor.manager.check.NoPassActivity;
import com.dorrolor.manager.dialog.ConfirmDialog;
import com.evnoto.util.AppTool;
import com.evnoto.util.ObjTool;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * @pageName 直播详情
 */
public class LiveDetailActivity extends BaseActivity {

    @BindView(R2.id.btn_live_return)
    TextView tvReturn;//撤回
    @BindView(R2.id.btn_live_edit)
    TextView tvEdit;//编辑
    @BindView(R2.id.tv_live_status)
    TextView tvLiveStatus;//状态
    @BindView(R2.id.item_reason)
    TextView tvReason;//原因
    @BindView(R2.id.create_time)
    TextView tvCreatTime;//创建时间
    @BindView(R2.id.item_channel)
    TextView tvChannel;//所属栏目
    @BindView(R2.id.btn_live_pass)
    TextView tvPass;//通过
    @BindView(R2.id.btn_live_start_live)
    TextView tvStartLiving;//开始直播

    @BindView(R2.id.live_thumb)
    ImageView ivThumb;

    @BindView(R2.id.item_live_title)
    TextView tvTitle;

    @BindView(R2.id.item_live_time)
    TextView tvTime;

    @BindView(R2.id.live_content)
    TextView tvContent;

    @BindView(R2.id.person)
    TextView tvPerson;

    @BindView(R2.id.reason_layout)
    LinearLayout layoutReason;

    @BindView(R2.id.a_content_detail_bottom)
    LinearLayout controllerLayout;
    @BindView(R2.id.layout_status)
    RelativeLayout layoutStatus;  //状态背景

    @BindView(R2.id.item_online)
    TextView tvOnline;

    @BindView(R2.id.item_org)
    TextView tvOrg;  //申请组织


    /**
     * Read from the "liveid" extra; it stays null when the activity starts without extras and is
     * then passed to getLiveView as is.
     */
    private String liveId;
    private String liveName;

    /**
     * Set when an audit call succeeds or the editor returns RESULT_OK; finishWithResult reports it
     * under the "ischange" extra.
     */
    private boolean dataChanged = false;
    /**
     * Keeps the audit default only when the intent has no extras at all; if extras exist without a
     * "model" key, Bundle.getString yields null and applyStatusControls then changes no buttons.
     */
    private String liveMode = auditMode;
    /**
     * Compared with liveMode by value: auditMode selects the reviewer's actions, mineMode the
     * owner's actions.
     */
    public static String auditMode = "audit";
    public static String mineMode = "mine";
    private LiveAuditBean liveBean;

    /**
     * Request code for the editor opened in edit(); onActivityResult matches it to reload the
     * record.
     */
    private final int editRequestCode = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rmt_module_act_live_detail);
        // mContext must be set before requestData, because the callbacks, the image loader and the
        // dialogs all use it.
        mContext = this;
        if (ObjTool.isNotNull(getIntent().getExtras())) {//获取固定的key值
            liveId = getIntent().getExtras().getString("liveid");
            liveName = getIntent().getExtras().getString("name");
            liveMode = getIntent().getExtras().getString("model");
        }
        initTitle();
        baseTitleView.setTitle("直播详情");
        registerBack();
        requestData();
    }

    @Override
    public void leftClick() {
        // The header's back button closes the screen the same way a finished action does:
        // RESULT_OK with the current dataChanged flag.
        finishWithResult();
    }

    /**
     * These ids tell the base activity which views in the layout are the header and the loading
     * view.
     */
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
        // The loading view is stopped only by a successful response with data; any other outcome
        // replaces it through loadFailed.
        startLoading();
        ManagerApi.getInstance().getLiveView(liveId, detailCallback);
    }

    @Override
    public void onClickReload() {
        // A retry from the failure view repeats the same fetch for liveId.
        requestData();
    }

    /**
     * Handles the detail fetch: network errors show a generic failure message, while server-side
     * failures show the server's own message.
     */
    private JsonCallback<SingleResult<LiveAuditBean>> detailCallback = new JsonCallback<SingleResult<LiveAuditBean>>() {
        @Override
        public void onResponse(SingleResult<LiveAuditBean> response, int id) {
            handleDetailResult(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            loadFailed("加载失败，请稍后再试");
        }

        public void handleDetailResult(SingleResult<LiveAuditBean> result, int id) {
            if (null == tvTitle) { // 有可能已经finish
                return;
            }
            if (ObjTool.isNotNull(result)) {
                // Success needs both code 0 and non-null data; any other code, or code 0 with null
                // data, goes to loadFailed with the server message.
                if (result.getCode() == 0 && ObjTool.isNotNull(result.getData())) {
                    stopLoading();
                    liveBean = result.getData();
                    bindLiveData(result.getData());
                    if (ObjTool.isNotNull(result.getData())) {
                        // Buttons are chosen only after the fields are bound, from the same
                        // record's status and broadcast flag.
                        applyStatusControls(result.getData().getStatus(),result.getData().getLiveBroadcast());
                    }
                } else {
                    loadFailed(result.getMessage());
                }
            }
        }
    };

    /**
     * Fills the detail views from one record and does nothing for null. getStatus must hold an
     * integer string, because Integer.parseInt throws otherwise.
     */
    private void bindLiveData(LiveAuditBean liveBean) {
        if (!ObjTool.isNotNull(liveBean))
            return;
        ImageLoader2.getInstance().displayBitmap(mContext, ivThumb, liveBean.getThumb(), R.drawable.duke_common_default_img);
        tvTitle.setText(liveBean.getTitle());
        if (ObjTool.isNotNull(liveBean.getCreateUserData())){
            tvPerson.setText("申请人：" + liveBean.getCreateUserData().getName());
        }

        tvCreatTime.setText(liveBean.getCreateDate());
        tvOrg.setText("申请组织：" + liveBean.getOfficeName());
        tvChannel.setText("所属栏目：" + liveBean.getCategoryname());

        // The reason box appears only for status 10 records that carry a reason; every other case
        // hides it, so a reason left from an earlier load does not linger.
        if (ObjTool.isNotNull(liveBean.getReason()) && Integer.parseInt(liveBean.getStatus()) == 10) {
            layoutReason.setVisibility(View.VISIBLE);
            tvReason.setText(liveBean.getReason());
        } else {
            layoutReason.setVisibility(View.GONE);
        }
        // 开始至结束时间，同一天时结束时间只显示空格后的部分
        if (ObjTool.isNotNull(liveBean.getStartTime()) && ObjTool.isNotNull(liveBean.getEndTime())) {
            // Each time is split on spaces into a date part and a clock part. With start "A 10:00"
            // and end "A 12:00" the date parts match, so the text is the full start, then "至",
            // then just "12:00"; different dates print both values in full.
            String[] startTime = liveBean.getStartTime().split(" ");
            String[] endTime = liveBean.getEndTime().split(" ");
            if (ObjTool.isNotNull(startTime) && ObjTool.isNotNull(endTime) && startTime[0].equals(endTime[0])) {
                tvTime.setText("直播时间：" + liveBean.getStartTime() + "至" + endTime[1]);
            } else {
                tvTime.setText("直播时间：" + liveBean.getStartTime() + "至" + liveBean.getEndTime());
            }
        }
        tvOnline.setText(liveBean.getOnline());
        tvContent.setText(liveBean.getDescription());
        //0待提审 1~5审核中 9已通过 10已退稿
        int status = Integer.parseInt(liveBean.getStatus());
        // A status outside 0, 1-5, 9 and 10 keeps whatever label and background the views already
        // had.
        if (status == 0){
            tvLiveStatus.setText("待提审");
            layoutStatus.setBackgroundResource(R.drawable.duke_common_icon_label_jiao);
        }else if (status == 9){
            tvLiveStatus.setText("已通过");
            layoutStatus.setBackgroundResource(R.drawable.duke_common_icon_label_cai);
        }else if (status == 10){
            tvLiveStatus.setText("已退稿");
            layoutStatus.setBackgroundResource(R.drawable.duke_common_icon_label_tui);
        }else if (status <= 5 && status > 0){
            tvLiveStatus.setText("审核中");
            layoutStatus.setBackgroundResource(R.drawable.duke_common_icon_label_ing);
        }
    }


    /**
     * @param status   0.待提审;1~5.审核中;9.发表;10.退稿
     * @param liveBroacast 直播状态，为"1"时可开始直播
     */
    private void applyStatusControls(String status, String liveBroacast) {
        // Without a mode, no button visibility or style is changed.
        if (!ObjTool.isNotNull(liveMode))
            return;
        if (auditMode.equals(liveMode)) {
            applyAuditControls(status,liveBroacast);
        } else if (mineMode.equals(liveMode)) {
            applyMineControls(status,liveBroacast);
        }
        // Restyling runs after either branch, so it sees the final visibilities.
        refreshButtonStyles();
    }

    /**
     * Reviewer view. The bottom bar appears only when NewsPermissionConstants.isInNewsOrLiveList
     * accepts the status, and updatePassVisibility uses the same check, so inside this branch the
     * pass button is shown. Pending records offer submit and, by permission, edit; records under
     * review offer pass, plus return and edit by permission; published records offer return and
     * online edit by permission; returned records offer nothing.
     */
    private void applyAuditControls(String status, String liveBroacast) {
        int liveStatus = Integer.parseInt(status);
        if (NewsPermissionConstants.isInNewsOrLiveList(liveStatus)) {
            controllerLayout.setVisibility(View.VISIBLE);
            if (liveStatus == 0) {//待提审
                updatePassVisibility(liveStatus);//提审
                tvReturn.setVisibility(View.GONE);
                updateEditVisibility();
                // For pending records the approval button is relabeled as submission.
                if (tvPass.getVisibility() == View.VISIBLE) {
                    tvPass.setText("提交审核");
                }
                tvStartLiving.setVisibility(View.GONE);
            } else if (liveStatus > 0 && liveStatus <= 5) {//审核中
                updatePassVisibility(liveStatus);//通过
                updateReturnVisibility();//退稿
                updateEditVisibility();
                tvStartLiving.setVisibility(View.GONE);
            } else if (liveStatus == 9) {//发表
                tvPass.setVisibility(View.GONE);//通过
                updateReturnVisibility();//撤稿
                // For published records the return button is relabeled as a withdrawal.
                if (tvReturn.getVisibility() == View.VISIBLE) {
                    tvReturn.setText("撤回");
                }
                // Published records use the separate onlineEdit permission key rather than the
                // ordinary edit key.
                updateOnlineEditVisibility();
                tvStartLiving.setVisibility(View.GONE);
            } else if (liveStatus == 10) {//退稿
                controllerLayout.setVisibility(View.GONE);
            }
        } else {
            controllerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Owner view. Pending (0) and returned (10) records open the bar even when isInNewsOrLiveList
     * rejects them, though the pass button still depends on that check. Records under review hide
     * every button and the bar, and published records can show only start-living.
     */
    private void applyMineControls(String status, String liveBroacast) {
        int liveStatus = Integer.parseInt(status);
        if (NewsPermissionConstants.isInNewsOrLiveList(liveStatus) || liveStatus == 0 || liveStatus == 10) {
            controllerLayout.setVisibility(View.VISIBLE);
            if (liveStatus == 0) {//待提审
                updatePassVisibility(liveStatus);//提审
                tvReturn.setVisibility(View.GONE);
                updateEditVisibility();
                if (tvPass.getVisibility() == View.VISIBLE) {
                    tvPass.setText("提交审核");
                }
                tvStartLiving.setVisibility(View.GONE);
            } else if (liveStatus > 0 && liveStatus <= 5) {//审核中
                // Owners cannot act while a record is under review, so the whole bar is hidden as
                // well.
                tvPass.setVisibility(View.GONE);
                tvReturn.setVisibility(View.GONE);
                tvEdit.setVisibility(View.GONE);
                tvStartLiving.setVisibility(View.GONE);
                controllerLayout.setVisibility(View.GONE);
            } else if (liveStatus == 9) {//发表
                tvPass.setVisibility(View.GONE);//通过
                tvReturn.setVisibility(View.GONE);//撤稿
                tvEdit.setVisibility(View.GONE);
                // With pass, return and edit hidden, start-living is the only button left, shown
                // only when the broadcast flag is "1".
                updateStartLivingVisibility(liveBroacast);
            } else if (liveStatus == 10) {//退稿
                updatePassVisibility(liveStatus);//提审
                tvReturn.setVisibility(View.GONE);
                updateEditVisibility();
                tvStartLiving.setVisibility(View.GONE);
                if (tvPass.getVisibility() == View.VISIBLE) {
                    tvPass.setText("提交审核");
                }
            }
        } else {
            controllerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Colors the visible buttons in the order return, pass, edit, start-living: the last one gets
     * the filled drawable with white text, and the earlier ones a white background with main-color
     * text. For example, with return and edit visible, return is white and edit is filled. A
     * single visible button is filled, and a hidden bar is skipped.
     */
    private void refreshButtonStyles() {
        if (controllerLayout.getVisibility() == View.GONE)
            return;
        List<TextView> viewList = new ArrayList<>();
        if (tvReturn.getVisibility() == View.VISIBLE) {
            viewList.add(tvReturn);
        }
        if (tvPass.getVisibility() == View.VISIBLE) {
            viewList.add(tvPass);
        }
        if (tvEdit.getVisibility() == View.VISIBLE) {
            viewList.add(tvEdit);
        }
        if (tvStartLiving.getVisibility() == View.VISIBLE) {
            viewList.add(tvStartLiving);
        }
        if (viewList.size() > 1) {
            for (int i = 0; i < viewList.size(); i++) {
                if (i < (viewList.size() - 1)) {
                    viewList.get(i).setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                    viewList.get(i).setTextColor(ContextCompat.getColor(mContext, R.color.color_main));
                } else {
                    viewList.get(i).setBackground(ContextCompat.getDrawable(mContext, R.drawable.duke_common_rmt_cehui));
                    viewList.get(i).setTextColor(ContextCompat.getColor(mContext, R.color.white));
                }

            }
        } else if (viewList.size() == 1) {
            viewList.get(0).setBackground(ContextCompat.getDrawable(mContext, R.drawable.duke_common_rmt_cehui));
            viewList.get(0).setTextColor(ContextCompat.getColor(mContext, R.color.white));
        }
    }

    private ConfirmDialog passDialog;
    private ConfirmDialog sendBackDialog;
    private ConfirmDialog startLiveDialog;

    /**
     * Confirm sends reviewLive for liveId behind a progress dialog, and auditCallback handles the
     * reply; cancel only dismisses.
     */
    private ConfirmDialog.ConfirmListener passListener = new ConfirmDialog.ConfirmListener() {
        @Override
        public void onLeftClick(DialogInterface dialog) {
            dialog.dismiss();
        }

        @Override
        public void onRightClick(DialogInterface dialog) {
            dialog.dismiss();
            showProgressDialog();
            ManagerApi.getInstance().reviewLive(liveId, auditCallback);
        }
    };


    @OnClick(R2.id.btn_live_pass)
    void passLive() {
        // Uses submission wording for pending (0) or returned (10) records and approval wording
        // otherwise, including before the record has loaded; either way, confirming calls
        // reviewLive.
        String tip = "是否确认直播通过审核？";
        if (ObjTool.isNotNull(liveBean) && (Integer.parseInt(liveBean.getStatus()) == 10 || Integer.parseInt(liveBean.getStatus()) == 0)) {
            tip = "是否确认提交审核？";
        }
        showConfirmDialog(passDialog, passListener, "提示", tip);
    }

    /**
     * Confirm opens the rejection screen with the record's id and category, as sendBack does.
     */
    private ConfirmDialog.ConfirmListener sendBackListener = new ConfirmDialog.ConfirmListener() {
        @Override
        public void onLeftClick(DialogInterface dialog) {
            dialog.dismiss();
        }

        @Override
        public void onRightClick(DialogInterface dialog) {
            dialog.dismiss();
            if (ObjTool.isNotNull(liveBean)) {
                NewsEntity entity = new NewsEntity();
                entity.setId(liveBean.getId());
                entity.setCategoryId(liveBean.getCategoryid());
                NoPassActivity.startLiveFromActivity(LiveDetailActivity.this, entity);
            }
        }
    };

    @OnClick(R2.id.btn_live_return)
    void sendBack() {
        // Opens the rejection screen directly, without a confirmation; taps before the record
        // loads do nothing.
        if (ObjTool.isNotNull(liveBean)) {
            NewsEntity entity = new NewsEntity();
            entity.setId(liveBean.getId());
            entity.setCategoryId(liveBean.getCategoryid());
            NoPassActivity.startLiveFromActivity(LiveDetailActivity.this, entity);
        }
    }

    /**
     * Confirm shows a progress dialog and then asks LiveEntry.requestLiveInfo for liveId with the
     * argument 1.
     */
    private ConfirmDialog.ConfirmListener startLiveListener = new ConfirmDialog.ConfirmListener() {
        @Override
        public void onLeftClick(DialogInterface dialog) {
            dialog.dismiss();
        }

        @Override
        public void onRightClick(DialogInterface dialog) {
            dialog.dismiss();
            showProgressDialog();
            LiveEntry.requestLiveInfo(liveId, 1, mContext);
        }
    };

    @OnClick(R2.id.btn_live_start_live)
    void startLiving() {
        showConfirmDialog(startLiveDialog, startLiveListener, "提示", "是否确认开始直播？");
    }

    @OnClick(R2.id.btn_live_edit)
    void edit() {
        // Opens the editor registered under the router path. LogisticsCenter.completion resolves
        // the postcard's destination class, so a plain explicit Intent can be started for a result
        // under editRequestCode; before the record loads, the bundle carries no id.
        Bundle bundle = new Bundle();
        if (ObjTool.isNotNull(liveBean)) {
            bundle.putString("id", liveBean.getId());
        }
        Postcard postcard = ARouter.getInstance().build("/rmt_publish/AddAuditLive");
        LogisticsCenter.completion(postcard);
        Class<?> destination = postcard.getDestination();
        Intent intent = new Intent(getContext(), destination);
        intent.putExtras(bundle);
        startActivityForResult(intent, editRequestCode);
    }

    /**
     * Uses the given dialog, or a new ConfirmDialog when it is null, then attaches the listener
     * and shows the title and message.
     */
    private void showConfirmDialog(ConfirmDialog dialog, ConfirmDialog.ConfirmListener listener, String title, String message) {
        if (dialog == null) {
            dialog = new ConfirmDialog(mContext);
        }
        dialog.setListener(listener);
        dialog.showMessage(title, message);
    }

    /**
     * Reply to reviewLive. The progress dialog is dismissed first, even if the views are gone; the
     * server message is shown via AppTool.tlMsg, and code 0 marks the data changed and closes the
     * screen. Network errors only dismiss the progress dialog.
     */
    private JsonCallback<SingleResult<String>> auditCallback = new JsonCallback<SingleResult<String>>() {
        @Override
        public void onResponse(SingleResult<String> response, int id) {
            handleAuditResult(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            dismissProgressDialog();
        }

        public void handleAuditResult(SingleResult<String> result, int id) {
            dismissProgressDialog();

            if (null == tvTitle) { // 有可能已经finish
                return;
            }
            if (ObjTool.isNotNull(result)) {
                AppTool.tlMsg(mContext, result.getMessage());
                if (result.getCode() == 0) {
                    dataChanged = true;
                    finishWithResult();
                }
            }
        }
    };

    /**
     * Same handling as auditCallback, but without the check for cleared views.
     */
    private JsonCallback<SingleResult<Object>> operationCallback = new JsonCallback<SingleResult<Object>>() {
        @Override
        public void onResponse(SingleResult<Object> response, int id) {
            handleOperationResult(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            dismissProgressDialog();
        }

        public void handleOperationResult(SingleResult<Object> result, int id) {
            dismissProgressDialog();
            if (ObjTool.isNotNull(result)) {
                AppTool.tlMsg(mContext, result.getMessage());
                if (result.getCode() == 0) {
                    dataChanged = true;
                    finishWithResult();
                }
            }
        }
    };

    /**
     * Always reports RESULT_OK, so callers tell a real change apart by the boolean "ischange"
     * extra.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        Bundle bundleData = new Bundle();
        bundleData.putBoolean("ischange", dataChanged);
        intent.putExtras(bundleData);
        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * Shown only when isInNewsOrLiveList accepts the status.
     */
    private void updatePassVisibility(int liveStatus) {
        if (NewsPermissionConstants.isInNewsOrLiveList(liveStatus)) {
            tvPass.setVisibility(View.VISIBLE);
        } else {
            tvPass.setVisibility(View.GONE);
        }
    }

    /**
     * Each of these helpers toggles one button on a single permission key checked by
     * ReviewListChecker: retract for return, and edit or onlineEdit for edit.
     */
    private void updateReturnVisibility() {
        if (ReviewListChecker.isInReviewList("wechat:live:retract")) {
            tvReturn.setVisibility(View.VISIBLE);
        } else {
            tvReturn.setVisibility(View.GONE);
        }
    }

    private void updateEditVisibility() {
        if (ReviewListChecker.isInReviewList("wechat:live:edit")) {
            tvEdit.setVisibility(View.VISIBLE);
        } else {
            tvEdit.setVisibility(View.GONE);
        }
    }

    private void updateOnlineEditVisibility() {
        if (ReviewListChecker.isInReviewList("wechat:live:onlineEdit")) {
            tvEdit.setVisibility(View.VISIBLE);
        } else {
            tvEdit.setVisibility(View.GONE);
        }
    }
    /**
     * Only the exact string "1" shows the button; null or any other value hides it.
     */
    private void updateStartLivingVisibility(String liveBroacast) {
        if ("1".equals(liveBroacast)) {
            tvStartLiving.setVisibility(View.VISIBLE);
        } else {
            tvStartLiving.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A successful edit marks the data changed and reloads in place rather than closing the
        // screen.
        if (requestCode == editRequestCode && resultCode == RESULT_OK) {
            dataChanged = true;
            requestData();
        } else if (requestCode == 10 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
