/*
 * Shows one topic and lets the user claim, refuse or act on it. Intent extras "topic_id", "id" and
 * "type" are read in onCreate, and getData reloads the topic on every onResume. initData fills the
 * views and picks the action button's label and click target from the topic status: 0 claims, 1
 * opens EditActivity, and 2 to 4 open the linked article. A successful claim sets the status to 1
 * locally and redraws without a new request. A successful refusal closes the screen. The loaded
 * topic is kept in topicBean, which the dialogs and the EditActivity hand-off read.
 */
package com.norridex.duke.ui.topic;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norridex.duke.R;
import com.norridex.duke.base.BaseActivity;
import com.norridex.duke.http.AticleController;
import com.norridex.duke.http.ObjectCallback;
import com.norridex.duke.model.TopicBean;
import com.norridex.duke.model.template.SingleResult;
import com.norridex.duke.ui.edit.EditActivity;
import com.norridex.duke.ui.home.AticleDetailActivity;
import com.evnoto.util.ObjTool;
import com.jaeger.library.StatusBarUtil;

import okhttp3.Call;

/**
 * 选题详情
 */
public class TopicDetailActivity extends BaseActivity {
    private TextView tvTitle,tvTime,tvContent,tvChannel,tvFlagDistribute,refuse;
    private TopicBean topicBean;
    /**
     * Taken from the "type" extra; only 1 changes anything, turning the status-1 label into "关联选题"
     * instead of "发布稿件".
     */
    private int type = 0;

    String id;
    /**
     * Both ids are sent together to getTopicDetail; receiveTopic instead uses the ids carried by
     * the loaded TopicBean.
     */
    private String topic_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_detail);
        StatusBarUtil.setColor(this,getResources().getColor(R.color.title_color));
        topic_id = getIntent().getStringExtra("topic_id");
        id = getIntent().getStringExtra("id");
        type =getIntent().getIntExtra("type",0);
        initView();
        pageName = "选题详情页";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate refreshes the status after returning from
        // EditActivity or AticleDetailActivity.
        getData();
    }

    private void initView() {
        initTitle();
        titleTv.setText("");
        titleRightTv.setVisibility(View.GONE);
        refuse = (TextView) findViewById(R.id.refuse);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvTime.setVisibility(View.GONE);
        tvChannel = (TextView) findViewById(R.id.tv_channel);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvFlagDistribute = (TextView) findViewById(R.id.tv_flag_distribute);
        refuse.setOnClickListener(this);
        tvFlagDistribute.setVisibility(View.GONE);
    }

    private void getData() {
        showProgreessDialog();
        AticleController.getInstance().getTopicDetail(topic_id,id,new ObjectCallback<SingleResult<TopicBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                show(R.string.tip_network_exception);
                dismissProgressDialog();
            }

            @Override
            public void onResponse(SingleResult<TopicBean> response, int id) {
                dismissProgressDialog();
                if(response == null){
                    show(R.string.tip_error_data);
                }else{
                    // A result of 1 is success; any other value shows the server's message and
                    // leaves the views as they were.
                    if(response.getResult() == 1){
                        topicBean = response.getData();
                        initData(topicBean);
                    }else{
                        show(response.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.refuse:  //拒绝选题
                showDelDialog();
                break;
            default:
                break;
        }

        // Every click, including the refuse button, is still passed on to BaseActivity.
        super.onClick(v);
    }

    /**
     * Called after every successful load and after a claim; each call replaces the action button's
     * listener with one bound to the given data.
     */
    private void initData(final TopicBean data) {
        tvTime.setVisibility(View.VISIBLE);
        tvTime.setText(data.getUpdate_time_text() == null ? "":data.getUpdate_time_text());
        tvTitle.setText(data.getTitle() == null?"":data.getTitle());
        tvContent.setText(data.getDescribe() == null?"":data.getDescribe());
        tvChannel.setText("栏目:" + (data.getChannel_name() == null?"":data.getChannel_name()));

        // The refuse button is shown only when is_appoint is 1.
        if(data.getIs_appoint() == 1){
            refuse.setVisibility(View.VISIBLE);
        }else{
            refuse.setVisibility(View.GONE);
        }

        tvFlagDistribute.setVisibility(View.VISIBLE);
        // For statuses outside 0 to 4 the button is made visible but keeps its earlier text and
        // background.
        if(data.getStatus() == 0) {  //未领取
            tvFlagDistribute.setText("领取选题");
            tvFlagDistribute.setBackgroundResource(R.drawable.green_bg);
        }else if(1 == data.getStatus()) { //已领取
            if(type ==1 ){
                tvFlagDistribute.setText("关联选题");
            }else{
                tvFlagDistribute.setText("发布稿件");
            }
            tvFlagDistribute.setBackgroundResource(R.drawable.bule_bg);
        }else if(2 == data.getStatus() || 3 == data.getStatus() || 4 == data.getStatus()){ //已处理
            tvFlagDistribute.setVisibility(View.VISIBLE);
            tvFlagDistribute.setText("查看稿件");
            tvFlagDistribute.setBackgroundResource(R.drawable.bule_bg);
        }
        // The listener checks the status again at click time. After a claim, initData is called
        // with the same object now at status 1, so the next click opens the editor.
        tvFlagDistribute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(data.getStatus() == 0){//领取选题
                    receiveTopic(data.getId(),data.getTopic_id());
                }else if(1 == data.getStatus()){ //去发稿或者去关联选题
                    turnTorticlePage();
                }else if(2 == data.getStatus() || 3 == data.getStatus() || 4 == data.getStatus()){ //去查看稿件
                    Intent intent=new Intent(TopicDetailActivity.this,AticleDetailActivity.class);
                    // This reads the field topicBean rather than data. The two are the same object
                    // whenever initData was called from getData or receiveTopic.
                    intent.putExtra("id",topicBean.getArticle_id());
                    startActivity(intent);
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
                // topicBean stays null until the first successful getData response, so a refusal
                // before that sends no request.
                if(ObjTool.isNotNull(topicBean)) {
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

    /**
     * 拒绝选题
     * @param id
     */
    private void refuseTopic(String id){
        showProgreessDialog("数据处理中..");
        AticleController.getInstance().refuseTopic(id,new ObjectCallback<SingleResult<String>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                show("拒绝选题失败，请检查网络再重试");
            }

            @Override
            public void onResponse(SingleResult<String> response, int id) {
                dismissProgressDialog();
                if (response == null) {
                    show(R.string.tip_error_data);
                } else {
                    if (response.getResult() == 1) {
                        show(response.getMessage());
                        // Closing the screen on success returns the user to the list.
                        finish();
                    } else {
                        show(response.getMessage());
                    }
                }
            }
        });
    }

    /**
     * 领取选题
     * @param id
     * @param topicId
     */
    private void receiveTopic(String id, String topicId) {
        showProgreessDialog("领取选题中..");
        AticleController.getInstance().receiveTopic(id,topicId,new ObjectCallback<SingleResult<String>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                show("领取选题失败，请检查网络再重试");
            }

            @Override
            public void onResponse(SingleResult<String> response, int id) {
                dismissProgressDialog();
                if (response == null) {
                    show(R.string.tip_error_data);
                } else {
                    if (response.getResult() == 1) {
                        show(response.getMessage());
                        // Only the local copy is changed to status 1. The next onResume reload
                        // brings the server's status back.
                        topicBean.setStatus(1);
                        initData(topicBean);
                        // The follow-up dialog offers to go straight to the editor through
                        // turnTorticlePage.
                        showHintDialog();
                    } else {
                        show(response.getMessage());
                    }

                }
            }
        });
    }

    /**
     * 显示成功提示框
     */
    private void showHintDialog(){
        new android.support.v7.app.AlertDialog.Builder(this).setTitle("温馨提示").setMessage("选题已领取成功，去发稿件？")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        turnTorticlePage();
                    }
                }).setNegativeButton("否", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();

    }

    private void turnTorticlePage(){
        // The topic is handed over twice, through EditActivity's static field and as the "topic"
        // extra. The extra requires TopicBean to be storable in an Intent.
        EditActivity.topicBean = topicBean;
        Intent intent = new Intent(this,EditActivity.class);
        intent.putExtra("topic",topicBean);
        startActivity(intent);
    }

}
