package com.norridex.duke.duke_topic.ui.act;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norridex.duke.duke_common.api.ArticleApi;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.base.CommonApplication;
import com.norridex.duke.duke_common.base.config.AppConstants;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.norridex.duke.duke_common.model.topic.TopicBean;
import com.norridex.duke.duke_common.ui.act.base.BaseActivity;
import com.norridex.duke.duke_topic.R;
import com.jaeger.library.StatusBarUtil;
import com.evnoto.util.AppTool;
import com.evnoto.util.ObjTool;

import okhttp3.Call;

/**
 * Description：选题详情
 */
@Route(path = "/duke_topic/TopicDetail")
public class TopicDetailActivity extends BaseActivity {


    /**
     * From the "type" extra; 1 changes the button text for a claimed topic to "关联选题". Any other
     * value shows "发布稿件".
     */
    private int type = 0;

    private String topic_id;
    /**
     * Stays 0 when there is no userInfo. 1 makes the topic flow show RMT_MSG or RMT_MSG_DETAIl
     * instead of opening the article screens.
     */
    private int submit_with_rmt;
    private TextView tvTitle;
    private TextView tvTime;
    private TextView tvContent;
    private TextView refuse;
    private TextView tvFlagDistribute;
    private TextView tvChannel;
    private TopicBean topicBean;
    private String RMT_MSG="请在发稿时选择选题！";
    private String RMT_MSG_DETAIl="请到内容管理或者内容审核查看稿件详情！";
    String comeFromWhere;
    /**
     * Second id sent with topic_id when loading the task, taken from the "id" extra.
     */
    String detailId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.duke_topic_act_topic_detail);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.title_color));
        if (ObjTool.isNotNull(CommonApplication.commonConfig)) {
            submit_with_rmt = CommonApplication.commonConfig.getSubmit_with_rmt();
        }
        topic_id = getIntent().getStringExtra("topic_id");
        comeFromWhere = getIntent().getStringExtra("come_from");
        detailId = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type", 0);
        initView();
        pageName = "选题详情页";
    }

    @Override
    public int getTitleLayoutId() {
        return R.id.title_top;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so a status changed on another screen is shown on return.
        getData();
    }

    private void initView() {
        initTitle();
        registerBack();
        baseTitleView.setTitle("");
        refuse = findViewById(R.id.refuse);
        tvTitle = findViewById(R.id.tv_title);
        tvTime = findViewById(R.id.tv_time);
        // Hidden until data arrives so the empty layout shows no time or action button.
        tvTime.setVisibility(View.GONE);
        tvChannel = findViewById(R.id.tv_channel);
        tvContent = findViewById(R.id.tv_content);
        tvFlagDistribute = findViewById(R.id.tv_flag_distribute);
        refuse.setOnClickListener(this);
        tvFlagDistribute.setVisibility(View.GONE);
    }

    private void getData() {
        showProgressDialog();
        ArticleApi.getInstance().getTopicTask(topic_id, detailId, new JsonCallback<SingleResult<TopicBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast(R.string.tip_network_exception);
                dismissProgressDialog();
            }

            @Override
            public void onResponse(SingleResult<TopicBean> response, int id) {
                dismissProgressDialog();
                // A null response gets its own message, apart from a non-1 result, which shows the
                // server's text.
                if (response == null) {
                    showToast(R.string.tip_error_data);
                    return;
                }
                if (response.getResult() == 1) {
                    topicBean = response.getData();
                    initData(topicBean);
                } else {
                    showToast(response.getMessage());
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.refuse) {
            showDelDialog();
        }
        // The refuse check runs first, then clicks are passed on to the base class.
        super.onClick(v);
    }

    private void initData(final TopicBean data) {
        tvTime.setVisibility(View.VISIBLE);
        tvTime.setText(data.getUpdate_time_text() == null ? "" : data.getUpdate_time_text());
        tvTitle.setText(data.getTitle() == null ? "" : data.getTitle());
        tvContent.setText(data.getDescribe() == null ? "" : data.getDescribe());
        tvChannel.setText("栏目:" + (data.getChannel_name() == null ? "" : data.getChannel_name()));
        // Refusing is offered only for an appointed task (is_appoint 1) that has not been claimed
        // yet (status 0).
        if (data.getIs_appoint() == 1 && data.getStatus() == 0) {// 未领取是否可拒绝
            refuse.setVisibility(View.VISIBLE);
        } else {
            refuse.setVisibility(View.GONE);
        }
        tvFlagDistribute.setVisibility(View.VISIBLE);
        if (data.getStatus() == 0) {// 未领取
            tvFlagDistribute.setText("领取选题");
            tvFlagDistribute.setBackgroundResource(R.drawable.duke_topic_shape_green_bg);
        } else if (1 == data.getStatus()) {// 已领取
            if (type == 1) {
                tvFlagDistribute.setText("关联选题");
            } else {
                tvFlagDistribute.setText("发布稿件");
            }
            tvFlagDistribute.setBackgroundResource(R.drawable.duke_topic_shape_bule_bg);
        } else if (2 == data.getStatus() || 3 == data.getStatus() || 4 == data.getStatus() || -3 == data.getStatus()) {// 查看稿件
            tvFlagDistribute.setVisibility(View.VISIBLE);
            tvFlagDistribute.setText("查看稿件");
            tvFlagDistribute.setBackgroundResource(R.drawable.duke_topic_shape_bule_bg);
        }

        tvFlagDistribute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the status at click time. receiveTopic changes it in place, so this same
                // listener then leads to the article page.
                if (data.getStatus() == 0) {// 未领取->领取选题
                    receiveTopic(data.getId(), data.getTopic_id());
                } else if (1 == data.getStatus()) {// 已领取
                    turnTorticlePage();
                } else if (2 == data.getStatus() || 3 == data.getStatus() || 4 == data.getStatus() || -3 == data.getStatus()) {
                    // A come_from value matching none of the three keys means the button does
                    // nothing here.
                    if (AppConstants.COME_FROM_RMT_KEY.equals(comeFromWhere)) {
                        AppTool.tsMsg(mContext,RMT_MSG_DETAIl);
                    }else if (AppConstants.COME_FROM_DUKE_KEY.equals(comeFromWhere)) {
                        Bundle bundle = new Bundle();
                        // Read from the field, not from data. Both are the same object unless a
                        // later reload has replaced the field.
                        bundle.putSerializable("id", topicBean.getArticle_id());
                        ARouter.getInstance().build("/duke_article/ArticleDetail").with(bundle).navigation();
                    }else if (AppConstants.COME_FROM_TOPIC_KEY.equals(comeFromWhere)) {
                        if (submit_with_rmt==1){
                            AppTool.tsMsg(mContext,RMT_MSG_DETAIl);
                        }else {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("id", topicBean.getArticle_id());
                            ARouter.getInstance().build("/duke_article/ArticleDetail").with(bundle).navigation();
                        }
                    }
                }
            }
        });
    }


    private void showDelDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否拒绝该选题任务?");
        builder.setTitle("温馨提示");
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // topicBean is null until the first successful load, and refusing is skipped then.
                if (ObjTool.isNotNull(topicBean)) {
                    refuseTopic(topicBean.getId());
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private void refuseTopic(String id) {
        showProgressDialog("数据处理中..");
        ArticleApi.getInstance().refuseTask(id, new JsonCallback<SingleResult<String>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                showToast("拒绝选题失败，请检查网络再重试");
            }

            @Override
            public void onResponse(SingleResult<String> response, int id) {
                dismissProgressDialog();
                if (response == null) {
                    showToast(R.string.tip_error_data);
                    return;
                }
                if (response.getResult() == 1) {
                    showToast(response.getMessage());
                    // After a refusal the task is no longer actionable, so the screen closes.
                    finish();
                } else {
                    showToast(response.getMessage());
                }
            }
        });
    }


    private void receiveTopic(String id, String topic_id) {
        showProgressDialog("领取选题中..");
        ArticleApi.getInstance().takeTopicTask(id, topic_id, new JsonCallback<SingleResult<String>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                showToast("领取选题失败，请检查网络再重试");
            }

            @Override
            public void onResponse(SingleResult<String> response, int id) {
                dismissProgressDialog();
                if (response == null) {
                    showToast(R.string.tip_error_data);
                    return;
                }
                if (response.getResult() == 1) {
                    showToast(response.getMessage());
                    // The status is set locally instead of reloading, so the button turns into the
                    // claimed form at once, before the dialog asks whether to write the article.
                    topicBean.setStatus(1);
                    initData(topicBean);
                    showHintDialog();
                } else {
                    showToast(response.getMessage());
                }
            }
        });
    }


    private void showHintDialog() {
        new android.support.v7.app.AlertDialog.Builder(this).setTitle("温馨提示").setMessage("选题已领取成功，去发稿件？").setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                turnTorticlePage();
            }
        }).setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Opens the publish screen for the origin. Only the rmt route closes this activity; the others
     * leave it on the stack so onResume reloads it on return.
     */
    private void turnTorticlePage() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("topic", topicBean);
        if (AppConstants.COME_FROM_RMT_KEY.equals(comeFromWhere)) {
            ARouter.getInstance().build("/rmt_publish/NormalPublish").with(bundle).navigation();
            finish();
        } else if (AppConstants.COME_FROM_DUKE_KEY.equals(comeFromWhere)) {
            // currentStatus 0 picks the Edit screen; any other value picks NewEdit.
            if (AppConstants.currentStatus==0){
                ARouter.getInstance().build("/duke_article/Edit").with(bundle).navigation();
            }else {
                ARouter.getInstance().build("/duke_article/NewEdit").with(bundle).navigation();
            }
        }else if (AppConstants.COME_FROM_TOPIC_KEY.equals(comeFromWhere)) {
            // With submit_with_rmt 1, articles for topics opened from the topic flow are written
            // elsewhere, so only a hint is shown.
            if (submit_with_rmt==1){
                AppTool.tsMsg(mContext,RMT_MSG);
            }else {
                if (AppConstants.currentStatus==0){
                    ARouter.getInstance().build("/duke_article/Edit").with(bundle).navigation();
                }else {
                    ARouter.getInstance().build("/duke_article/NewEdit").with(bundle).navigation();
                }
            }
        }
    }

}
