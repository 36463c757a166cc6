/*
 * Shows one topic task fetched from ArticleApi and lets the user act on it according to its
 * status. onResume calls getData each time the screen appears. On success getData stores the
 * TopicBean in topicBean and passes it to initData, which fills the text views, the WebView
 * description and the attachment list, then wires the action label. The label either claims the
 * task through receiveTopic, opens an editor through turnTorticlePage, or opens the linked
 * article. The refuse button leads through a confirm dialog into refuseTopic. The come_from extra
 * read in onCreate decides which screen each action routes to.
 */
package com.norridex.duke.duke_topic.ui.act;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norridex.android.common.ui.view.RoundBackgroundSpan;
import com.norridex.android.common.util.SessionStore;
import com.norridex.duke.duke_common.adapter.FileAdapter;
import com.norridex.duke.duke_common.api.ArticleApi;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.base.CommonApplication;
import com.norridex.duke.duke_common.base.config.AppConstants;
import com.norridex.duke.duke_common.model.FileItem;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.norridex.duke.duke_common.model.topic.TopicBean;
import com.norridex.duke.duke_common.model.topic.TopicStatusBean;
import com.norridex.duke.duke_common.ui.act.base.BaseActivity;
import com.norridex.duke.duke_common.ui.view.RichText;
import com.norridex.duke.duke_common.ui.view.WebViewUtil;
import com.norridex.duke.duke_topic.R;
import com.norridex.duke.duke_topic.model.MyImageSpan;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.jaeger.library.StatusBarUtil;
import com.evnoto.util.AppTool;
import com.evnoto.util.ObjTool;

import okhttp3.Call;

/**
 * ARouter path under which other modules open this screen. Callers pass the string extras
 * topic_id, id, come_from, user_id and status, and the int extra type.
 */
@Route(path = "/duke_topic/TopicDetailWeb")
public class TopicDetailWebActivity extends BaseActivity {

    /**
     * Taken from the int extra "type" (default 0). It is only consulted when the task status is 1,
     * where the value 1 turns the action label from publishing a piece into linking the topic.
     */
    private int type = 0;

    @Override
    public int getTitleLayoutId() {
        return R.id.title_top;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.loadview;
    }

    @Override
    public void onClickReload() {
        super.onClickReload();
        getData();
    }

    LinearLayout linerButton;
    RecyclerView recyclerView;
    FileAdapter fileAdapter;
    WebView webView;
    TextView tvKeyWord;

    /**
     * Read from CommonApplication.commonConfig when that config exists; otherwise it keeps its
     * default of 0.
     */
    private int submit_with_rmt;

    private TextView refuse;
    private TopicBean topicBean;
    private TextView tvTime, tvChannel;
    private RichText tvFlagDistribute;
    String user_id, detailId;
    private TextView tvType, tvTitle, tv_channel_name, tv_subtype, tv_end_time;
    private String topic_id;
    String comeFromWhere; // 从什么页面进入
    String status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.duke_topic_act_topic_detail_new);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.title_color));
        if (ObjTool.isNotNull(CommonApplication.commonConfig)) {
            submit_with_rmt = CommonApplication.commonConfig.getSubmit_with_rmt();
        }
        // topic_id and id are both sent to getTopicTask. come_from later picks the target screens
        // in turnTorticlePage and in the view-article branch.
        topic_id = getIntent().getStringExtra("topic_id");
        comeFromWhere = getIntent().getStringExtra("come_from");
        user_id = getIntent().getStringExtra("user_id");
        detailId = getIntent().getStringExtra("id");
        status = getIntent().getStringExtra("status");
        type = getIntent().getIntExtra("type", 0);
        initView();
        CommonApplication.applyFontSize(tvTitle);
        pageName = "选题详情页";
    }

    @Override
    protected void onResume() {
        // Fetching here rather than in onCreate covers the first load and every return from an
        // editor or article screen. A status changed elsewhere therefore shows up when the user
        // comes back.
        super.onResume();
        getData();
    }


    private void initView() {
        initTitle();
        baseTitleView.setTitle("任务详情");
        linerButton = (LinearLayout) findViewById(R.id.linerButton);
        tvType = (TextView) findViewById(R.id.tv_type);
        tv_channel_name = (TextView) findViewById(R.id.tv_channel_name);
        tv_subtype = (TextView) findViewById(R.id.tv_subtype);
        webView = (WebView) findViewById(R.id.webview);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        tvKeyWord = (TextView) findViewById(R.id.tv_key_word);
        refuse = (TextView) findViewById(R.id.refuse);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tv_end_time = (TextView) findViewById(R.id.tv_end_time);
        tvChannel = (TextView) findViewById(R.id.tv_channel);
        tvFlagDistribute = (RichText) findViewById(R.id.tv_flag_distribute);
        refuse.setOnClickListener(this);
        tvFlagDistribute.setVisibility(View.GONE);

        // The file list never scrolls by itself. The layout manager refuses vertical scrolling and
        // nested scrolling is off, so the rows move with the enclosing page.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setNestedScrollingEnabled(false);
        fileAdapter = new FileAdapter(mContext);
        recyclerView.setAdapter(fileAdapter);
        fileAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Assumes every row view carries its ViewHolder as its tag. The adapter position
                // then indexes getFiles(), so the list must not have changed between binding and
                // the tap.
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag();
                int position = holder.getAdapterPosition();
                FileItem fileItem = fileAdapter.getFiles().get(position);
                fileAdapter.openFile(mContext, v, fileItem);
            }
        });
    }

    private void getData() {
        // Both the loading view and a progress dialog are shown, and every callback dismisses the
        // dialog. Only the success path calls stopLoading; failures go to loadFailed with a
        // message.
        startLoading();
        showProgressDialog();
        ArticleApi.getInstance().getTopicTask(topic_id, detailId, new JsonCallback<SingleResult<TopicBean>>() {

            @Override
            public void onError(Call call, Exception e, int id) {
                loadFailed(getResources().getString(R.string.tip_network_exception));
                dismissProgressDialog();
            }

            @Override
            public void onResponse(SingleResult<TopicBean> response, int id) {
                dismissProgressDialog();
                stopLoading();
                if (response == null) {
                    loadFailed(getResources().getString(R.string.tip_error_data));
                    return;
                }
                // A result of 1 means success. Any other code puts the server message into
                // loadFailed, and a null response uses the generic data-error string.
                if (response.getResult() == 1) {
                    topicBean = response.getData();
                    initData(topicBean);
                } else {
                    loadFailed(response.getMessage());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The refuse button is handled here, and the click is then still passed to the base class
        // so its own views keep working.
        if (v.getId() == R.id.refuse) {
            showDelDialog();
        }
        super.onClick(v);
    }

    /**
     * Can run more than once on the same bean, because receiveTopic calls it again after a claim.
     * Each run sets the views anew and installs a fresh click listener on the action label.
     */
    private void initData(final TopicBean data) {
        if (ObjTool.isNotNull(data.getChannel_name())) {
            tv_channel_name.setText("发布机构：" + data.getChannel_name());
        } else {
            tv_channel_name.setVisibility(View.GONE);
        }
        // The numeric status is turned into a string to look up the badge colour.
        int color = TopicStatusBean.getTaskStatusColor(data.getStatus() + "");
        String status_text = data.getStatus_text();
        // A two-character label gets two spaces on each side so the badge is wider. For example, a
        // 2-character label becomes 6 characters, so the span below covers indices 0 to 5 and the
        // title text starts at index 6.
        if (status_text.length() == 2) {
            status_text = "  " + status_text + "  ";
        }
        String title = status_text + data.getTitle();
        SpannableString spannableString = new SpannableString(title);
        // Paints a rounded badge over the status label only. It uses text colour 0xFF333333, the
        // status colour as background, and the dp4 dimension as its radius argument.
        spannableString.setSpan(
                new RoundBackgroundSpan(0xFF333333, color, getResources().getDimensionPixelOffset(R.dimen.dp4)),
                0,
                status_text.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvTitle.setText(spannableString);
        tvChannel.setText("栏目：" + (data.getChannel_name() == null ? "" : data.getChannel_name()));
        // Reads from the topicBean field; getData and receiveTopic both set it to the same object
        // that is passed in as data.
        if (ObjTool.isNotNull(topicBean.getTopic_type())) {
            String type = topicBean.getTopic_type();
            tvType.setText("稿件类型：" + type);
        }

        // topic_submit_source "1" is shown as dispatched and "2" as reported. Any other value
        // leaves the subtype text untouched.
        if ("1".equalsIgnoreCase(topicBean.getTopic_submit_source())) {
            tv_subtype.setText("选题类型：" + "派发");
        } else if ("2".equalsIgnoreCase(topicBean.getTopic_submit_source())) {
            tv_subtype.setText("选题类型：" + "上报");
        }

        if (ObjTool.isNotNull(data.getCreate_time_text())) {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText("发布时间：" + data.getCreate_time_text());
        } else {
            tvTime.setVisibility(View.GONE);
        }
        if (ObjTool.isNotNull(data.getDead_time_text())) {
            tv_end_time.setVisibility(View.VISIBLE);
            tv_end_time.setText("截止时间：" + data.getDead_time_text());
        } else {
            tv_end_time.setVisibility(View.GONE);
        }
        if (ObjTool.isNotNull(data.getKey_words())) {
            tvKeyWord.setVisibility(View.VISIBLE);
            tvKeyWord.setText("关键词：" + data.getKey_words());
        } else {
            tvKeyWord.setVisibility(View.GONE);
        }

        WebViewUtil.setupArticleView(CommonApplication.applyFontSize((TextView[]) null), data.getDescribe(), false, mContext, webView);
        fileAdapter.setFiles(data.getFiles());
        fileAdapter.notifyDataSetChanged();
        // Refusing is offered only when the task is still unclaimed (status 0) and is_appoint is
        // 0.
        if (data.getIs_appoint() == 0 && data.getStatus() == 0) {
            refuse.setVisibility(View.VISIBLE);
        } else {
            refuse.setVisibility(View.GONE);
        }
        // Status table for the label. 0 means claim. 1 means publish or link, depending on type.
        // 5, 2, 3, 4 and -3 mean view the article. -4 and -2 hide the label. Any other status
        // leaves it visible with its text unchanged.
        tvFlagDistribute.setVisibility(View.VISIBLE);
        if (0 == data.getStatus()) {
            tvFlagDistribute.setText("领取");
        } else if (1 == data.getStatus()) {
            if (type == 1) {
                tvFlagDistribute.setText("关联选题");
                tvFlagDistribute.setmDrawable(getResources().getDrawable(R.drawable.icon_guanlianxuanti2));
                tvFlagDistribute.refreshDrawable();
            } else {
                tvFlagDistribute.setText("发布稿件");
                tvFlagDistribute.setmDrawable(getResources().getDrawable(R.drawable.icon_fagao));
                tvFlagDistribute.refreshDrawable();
            }

        } else if (5 == data.getStatus() || 2 == data.getStatus() || 3 == data.getStatus() || 4 == data.getStatus() || -3 == data.getStatus()) {
            tvFlagDistribute.setVisibility(View.VISIBLE);
            tvFlagDistribute.setText("查看稿件");
            tvFlagDistribute.setmDrawable(getResources().getDrawable(R.drawable.icon_chakangaojian));
            tvFlagDistribute.refreshDrawable();

        } else if (-4 == data.getStatus() || -2 == data.getStatus()) {
            tvFlagDistribute.setVisibility(View.GONE);
        }
        // The listener checks data.getStatus() again at tap time, not at bind time. After
        // receiveTopic sets status 1 on the shared bean, the next tap therefore goes to the
        // editor.
        tvFlagDistribute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (0 == data.getStatus()) {
                    receiveTopic(data.getId(), data.getTopic_id());
                } else if (1 == data.getStatus()) {
                    turnTorticlePage();
                } else if (5 == data.getStatus() || 2 == data.getStatus() || 3 == data.getStatus() || 4 == data.getStatus() || -3 == data.getStatus()) {
                    // For a view-article tap: from the RMT entry it only shows a toast. From the
                    // duke entry it always opens ArticleDetail. From the topic entry,
                    // article_source "1" picks the rmt ContentDetail screen, and anything else
                    // picks ArticleDetail. Any other come_from value does nothing.
                    if (AppConstants.COME_FROM_RMT_KEY.equals(comeFromWhere)) {
                        AppTool.tsMsg(mContext, RMT_MSG_DETAIl);
                    } else if (AppConstants.COME_FROM_DUKE_KEY.equals(comeFromWhere)) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("id", topicBean.getArticle_id());
                        ARouter.getInstance().build("/duke_article/ArticleDetail").with(bundle).navigation();
                    } else if (AppConstants.COME_FROM_TOPIC_KEY.equals(comeFromWhere)) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("id", topicBean.getArticle_id());
                        if ("1".equals(topicBean.getArticle_source())) {
                            ARouter.getInstance().build("/rmt_module/ContentDetail").with(bundle).navigation();
                        } else {
                            ARouter.getInstance().build("/duke_article/ArticleDetail").with(bundle).navigation();
                        }
                    }
                }
            }
        });
        // The action bar is hidden when a user_id extra is present and differs from the logged-in
        // user. Without that extra it is left as it is.
        if (ObjTool.isNotNull(user_id)) {
            if (!SessionStore.getCurrentUser().getUser_id().equals(user_id)) {//不是当前用户，就隐藏
                linerButton.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Prefixes five spaces and lays MyImageSpan over the first three, so the icon replaces them
     * and two spaces remain as a gap. topic_type "1" gives the video icon, "2" the picture icon,
     * and anything else the text icon. It reads topicBean, so a task must already be loaded.
     */
    private void setContentTitle(String title) {
        SpannableString spannableString = new SpannableString("     " + title);
        int resourceId;
        if ("1".equals(topicBean.getTopic_type())) {
            resourceId = R.drawable.duke_common_icon_video;
        } else if ("2".equals(topicBean.getTopic_type())) {
            resourceId = R.drawable.duke_common_icon_picture;
        } else if ("3".equals(topicBean.getTopic_type())) {
            resourceId = R.drawable.duke_common_text;
        } else {
            resourceId = R.drawable.duke_common_text;
        }
        MyImageSpan span = new MyImageSpan(this, resourceId);
        spannableString.setSpan(span, 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvTitle.setText(spannableString);
    }

    private String RMT_MSG = "请在发稿时选择选题！";
    /**
     * Toast text shown when an article is opened for viewing from the RMT entry.
     */
    private String RMT_MSG_DETAIl = "请到内容管理或者内容审核查看稿件详情！";

    /**
     * 拒绝选题前的二次确认弹窗
     */
    private void showDelDialog() {
        final NormalDialog dialog = new NormalDialog(mContext);
        dialog.isTitleShow(false)
                .bgColor(Color.parseColor("#ffffff"))
                .cornerRadius(5)
                .content("是否拒绝该选题任务？")
                .contentGravity(Gravity.CENTER)
                .contentTextColor(Color.parseColor("#333333"))
                .dividerColor(Color.parseColor("#dddddd"))
                .btnTextSize(new float[]{15.5f, 15.5f})
                .btnText(new String[]{"取消", "确定"})
                .btnTextColor(new int[]{Color.parseColor("#999999"), Color.parseColor("#ff0000")})
                .btnPressColor(Color.parseColor("#eeeeee"))
                .widthScale(0.85f)
                .showAnim(new com.flyco.animation.BounceEnter.BounceTopEnter())
                .show();
        // The first listener belongs to the cancel button and the second to the confirm button,
        // matching the order given in btnText.
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                // The refusal is sent only once a task has loaded. It uses the task's own id, not
                // its topic_id.
                if (ObjTool.isNotNull(topicBean)) {
                    refuseTopic(topicBean.getId());
                }
            }
        });

    }

    /**
     * 拒绝选题
     */
    private void refuseTopic(String topic_task_id) {
        // On success the screen closes. On failure it stays open and shows the server message, or
        // a network hint when the call itself fails.
        showProgressDialog("数据处理中..");
        ArticleApi.getInstance().refuseTask(topic_task_id, new JsonCallback<SingleResult<String>>() {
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
                    finish();
                } else {
                    showToast(response.getMessage());
                }
            }
        });
    }

    /**
     * 领取选题
     */
    private void receiveTopic(String id, String topic_id) {
        showProgressDialog("领取选题中..");
        // Sends both the task id and the topic id.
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
                    // Updates the status locally and rebinds instead of fetching again. The next
                    // onResume fetch replaces this with the server's data, and the dialog then
                    // offers to start writing.
                    topicBean.setStatus(1);
                    initData(topicBean);
                    showHintDialog();
                } else {
                    showToast(response.getMessage());
                }
            }
        });
    }


    /**
     * "Yes" goes straight to turnTorticlePage, the same target as tapping the label at status 1.
     */
    private void showHintDialog() {
        new AlertDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage("选题已领取成功，去发稿件？")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        turnTorticlePage();
                    }
                })
                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Passes the whole TopicBean as the "topic" extra. The RMT entry opens NormalPublish and
     * finishes this screen. The duke and topic entries open Edit when AppConstants.currentStatus
     * is 0 and NewEdit otherwise, keeping this screen underneath so it refetches on return. Any
     * other come_from value does nothing.
     */
    private void turnTorticlePage() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("topic", topicBean);
        if (AppConstants.COME_FROM_RMT_KEY.equals(comeFromWhere)) {
            ARouter.getInstance().build("/rmt_publish/NormalPublish").with(bundle).navigation();
            finish();
        } else if (AppConstants.COME_FROM_DUKE_KEY.equals(comeFromWhere)) {
            if (AppConstants.currentStatus == 0) {
                ARouter.getInstance().build("/duke_article/Edit").with(bundle).navigation();
            } else {
                ARouter.getInstance().build("/duke_article/NewEdit").with(bundle).navigation();
            }
        } else if (AppConstants.COME_FROM_TOPIC_KEY.equals(comeFromWhere)) {
            if (AppConstants.currentStatus == 0) {
                ARouter.getInstance().build("/duke_article/Edit").with(bundle).navigation();
            } else {
                ARouter.getInstance().build("/duke_article/NewEdit").with(bundle).navigation();
            }

        }
    }
}
