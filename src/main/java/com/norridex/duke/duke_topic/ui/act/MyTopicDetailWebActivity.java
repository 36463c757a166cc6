/*
 * Shows one topic fetched by the id passed in the intent, lets the user act on it, and reloads it
 * from the server each time the screen resumes or the user taps reload. getData calls
 * ArticleApi.getTopic and, on success, stores the result in topicBean and passes it to initData.
 * initData redraws every section: the status badge and title, the metadata lines, the HTML
 * description in the WebView, the attached files, and a row of action buttons built from the
 * server's button list. Each button's type string selects a confirm dialog, an edit screen, a
 * server call or the reporter picker. The cancel, submit and audit actions, and a confirmed
 * refusal, close the screen on success. A reporter change instead reloads the data.
 */
package com.norridex.duke.duke_topic.ui.act;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norridex.android.common.ui.view.RoundBackgroundSpan;
import com.norridex.duke.duke_common.adapter.FileAdapter;
import com.norridex.duke.duke_common.api.ArticleApi;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.base.CommonApplication;
import com.norridex.duke.duke_common.base.config.AppConstants;
import com.norridex.duke.duke_common.model.FileItem;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.norridex.duke.duke_common.model.topic.ButtonBean;
import com.norridex.duke.duke_common.model.topic.TopicBean;
import com.norridex.duke.duke_common.model.topic.TopicStatusBean;
import com.norridex.duke.duke_common.ui.act.base.BaseActivity;
import com.norridex.duke.duke_common.ui.view.ReasonPopupWindow;
import com.norridex.duke.duke_common.ui.view.RichText;
import com.norridex.duke.duke_common.ui.view.WebViewUtil;
import com.norridex.duke.duke_topic.R;
import com.norridex.duke.duke_topic.model.MyImageSpan;
import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.listener.OnBtnClickL;
import com.jaeger.library.StatusBarUtil;
import com.evnoto.util.AppTool;
import com.evnoto.util.ObjTool;

import okhttp3.Call;

/**
 * 我的选题详情
 */
@Route(path = "/duke_topic/TopicDetailWeb")
public class MyTopicDetailWebActivity extends BaseActivity {
    WebView webView;
    TextView tvKeyWord;
    RecyclerView recyclerView;
    FileAdapter fileAdapter;
    TextView tv_end_time;
    TextView tv_time;
    private TextView tvChannel;
    private TextView tvTitle, tvType, tv_tuigao_yuanyin, tv_tuigaoren;
    /**
     * Topic id read from the intent extra "topic_id"; getData, pub, cancel and check send this
     * value, while refuseTopic and modifyPerson send topicBean.getId() instead.
     */
    private String topic_id;
    private TextView tv_subtype;
    /**
     * Stays null until the first successful getData; the action methods and dialogs read it
     * without loading it, so they depend on that load having finished.
     */
    private TopicBean topicBean;
    private String RMT_MSG = "请在发稿时选择选题！";
    private String RMT_MSG_DETAIl = "请到内容管理或者内容审核查看稿件详情！";
    ImageView iv_back;
    LinearLayout ll_button;
    private TextView tv_assigned;
    private String status;
    /**
     * Origin key from the intent extra "come_from"; turnTorticlePage compares it with the
     * AppConstants keys to choose the editor route.
     */
    String comeFromWhere;
    private LinearLayout ll_reason;
    /**
     * A new popup is created each time showTuigaoPop runs; this field keeps only the latest one.
     */
    ReasonPopupWindow reasonPopupWindow;
    /**
     * Key for View.setTag(int, Object) on each generated action button; initData stores the button
     * type under it and the click listener reads it back with the same key.
     */
    int tag = 715827882;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.duke_topic_act_topic_detail_new_my);
        StatusBarUtil.setColor(MyTopicDetailWebActivity.this, getResources().getColor(R.color.title_color));
        // The three extras are read before initView, and the first data load happens in onResume,
        // which runs after onCreate, so the views are bound before any data arrives.
        topic_id = getIntent().getStringExtra("topic_id");
        status = getIntent().getStringExtra("status");
        comeFromWhere = getIntent().getStringExtra("come_from");
        initView();
        pageName = "选题详情页";
        // Applies the user's font size setting to the title only; the description's size is passed
        // to the WebView separately in initData.
        CommonApplication.applyFontSize(tvTitle);
    }

    @Override
    public int getTitleLayoutId() {
        return 0;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.loadview;
    }

    @Override
    public void onClickReload() {
        super.onClickReload();
        // Reload repeats the full fetch, so a failed load recovers through the same path as the
        // first load.
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume is the only refresh after the edit screens return; the first
        // load of the page also happens here.
        getData();
    }

    private void initView() {
        initTitle();
        tvType = (TextView) findViewById(R.id.tv_type);
        ll_reason = (LinearLayout) findViewById(R.id.ll_reason);
        tv_tuigaoren = (TextView) findViewById(R.id.tv_tuigaoren);
        tv_tuigao_yuanyin = (TextView) findViewById(R.id.tv_tuigao_yuanyin);
        tv_subtype = (TextView) findViewById(R.id.tv_subtype);
        tv_assigned = (TextView) findViewById(R.id.tv_assigned);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        ll_button = (LinearLayout) findViewById(R.id.ll_button);
        webView = (WebView) findViewById(R.id.webview);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_end_time = (TextView) findViewById(R.id.tv_end_time);
        tvKeyWord = (TextView) findViewById(R.id.tv_key_word);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvChannel = (TextView) findViewById(R.id.tv_channel);
        // The back arrow is routed to this activity's onClick, which finishes the screen.
        iv_back.setOnClickListener(this);
        recyclerView.setNestedScrollingEnabled(false);
        // Vertical scrolling is turned off in the layout manager, and nested scrolling is turned
        // off as well, so the file list shows all of its rows and never scrolls by itself.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                //禁止RecyclerView纵向滑动
                return false;
            }
        });
        recyclerView.setNestedScrollingEnabled(false);
        fileAdapter = new FileAdapter(mContext);
        recyclerView.setAdapter(fileAdapter);
        fileAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FileAdapter must store each row's ViewHolder as the clicked view's tag; the
                // holder's current adapter position then indexes getFiles() to find the file that
                // was tapped.
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag();
                int position = holder.getAdapterPosition();
                FileItem item = fileAdapter.getFiles().get(position);
                fileAdapter.openFile(mContext, v,item);
            }
        });
    }

    private void getData() {
        // startLoading shows the loading view until onResponse calls stopLoading, or until
        // loadFailed replaces it with an error message.
        startLoading();
        ArticleApi.getInstance().getTopic(topic_id, new JsonCallback<SingleResult<TopicBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                loadFailed(getResources().getString(R.string.tip_network_exception));

            }

            @Override
            public void onResponse(SingleResult<TopicBean> response, int id) {
                dismissProgressDialog();
                stopLoading();
                // A null response is treated as bad data; a result code other than 1 shows the
                // server's own message on the failure view.
                if (response == null) {
                    showToast(R.string.tip_error_data);
                    loadFailed(getResources().getString(R.string.tip_error_data));
                    return;
                }
                if (response.getResult() == 1) {
                    // The bean is kept in the field because the button listeners and dialogs read
                    // topicBean after initData returns.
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
        int i = v.getId();
        // The refuse view leads to a confirm dialog; the back arrow closes the screen; every click
        // then also reaches BaseActivity's handler.
        if (i == R.id.refuse) {
            showDelDialog();

        } else if (i == R.id.iv_back) {
            finish();

        }
        super.onClick(v);
    }

    /**
     * Rebuilds every section from the bean and may be called again on a loaded screen;
     * receiveTopic calls it after changing the status locally.
     */
    private void initData(TopicBean topicBean) {
        if (ObjTool.isNotNull(topicBean.getChannel_name())) {
            tvChannel.setText("发布机构：" + topicBean.getChannel_name());
            tvChannel.setVisibility(View.VISIBLE);
        } else {
            tvChannel.setVisibility(View.GONE);
        }
        // The numeric status is turned into a string so that TopicStatusBean can map it to the
        // badge background color.
        int color = TopicStatusBean.getStatusColor(topicBean.getStatus() + "");
        String status_text = topicBean.getStatus_text();
        // Two-character labels get two spaces on each side so that the rounded badge is wider; for
        // example, a label of length 2 becomes length 6, and the span then covers indices 0 to 5.
        if (status_text.length() == 2) {
            status_text = "  " + status_text + "  ";
        }
        String string = status_text + topicBean.getTitle();
        SpannableString spName = new SpannableString(string);
        // The span covers only the status prefix, from 0 to status_text.length(). It draws dark
        // gray text on the status color with a corner radius of dp4, and the title that follows
        // stays unstyled.
        spName.setSpan(new RoundBackgroundSpan(0xff333333,//字体颜色
                color,//背景颜色
                getResources().getDimensionPixelOffset(R.dimen.dp4)), 0, status_text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvTitle.setText(spName);
        // Only status -6 shows the block with the rejecting user and the reason; any other status
        // hides it.
        if (-6 == topicBean.getStatus()) {
            ll_reason.setVisibility(View.VISIBLE);
            tv_tuigaoren.setText("退稿人：" + topicBean.getUsername_for_rejection());
            tv_tuigao_yuanyin.setText(topicBean.getReasons_for_rejection());
        } else {
            ll_reason.setVisibility(View.GONE);
        }
        if (ObjTool.isNotNull(topicBean.getAssigned_reporter())) {
            tv_assigned.setText("指派给：" + topicBean.getAssigned_reporter());
            tv_assigned.setVisibility(View.VISIBLE);
        } else {
            tv_assigned.setVisibility(View.GONE);
        }

        // When the topic type is absent, tvType is neither hidden nor cleared, so it keeps the
        // layout's text or the text from an earlier load. The subtype line below behaves the same
        // way for sources other than "1" and "2".
        if (ObjTool.isNotNull(topicBean.getTopic_type())) {
            // Each digit is replaced in turn, and none of the replacements contains a digit, so a
            // value such as "1,2" becomes "视频,图文" without the steps interfering with each other.
            String topic_type_text = topicBean.getTopic_type().replace("1", "视频").replace("2", "图文").replace("3", "文本");
            tvType.setText("稿件类型：" + topic_type_text);
        }
        if ("1".equalsIgnoreCase(topicBean.getTopic_submit_source())) {
            tv_subtype.setText("选题类型：派发");
        } else if ("2".equalsIgnoreCase(topicBean.getTopic_submit_source())) {
            tv_subtype.setText("选题类型：上报");
        }
        if (ObjTool.isNotNull(topicBean.getCreate_time_text())) {
            tv_time.setText("发布时间：" + topicBean.getCreate_time_text());
            tv_time.setVisibility(View.VISIBLE);
        } else {
            tv_time.setVisibility(View.GONE);
        }
        if (ObjTool.isNotNull(topicBean.getDead_time_text())) {
            tv_end_time.setText("截止时间：" + topicBean.getDead_time_text());
            tv_end_time.setVisibility(View.VISIBLE);
        } else {
            tv_end_time.setVisibility(View.GONE);
        }
        if (ObjTool.isNotNull(topicBean.getKey_words())) {
            tvKeyWord.setText("关键词：" + topicBean.getKey_words());
            tvKeyWord.setVisibility(View.VISIBLE);
        } else {
            tvKeyWord.setVisibility(View.GONE);
        }

        // With a null array, no views are changed; the returned int is only handed to WebViewUtil
        // as the size setting for the description.
        int contentDetail = CommonApplication.applyFontSize((TextView[]) null);
        String describe = topicBean.getDescribe();
        WebViewUtil.setupArticleView(contentDetail, describe, false, mContext, webView);
        fileAdapter.setFiles(topicBean.getFiles());
        fileAdapter.notifyDataSetChanged();
        // The old buttons are removed first, so a repeated initData does not stack a second set of
        // buttons in the row.
        ll_button.removeAllViews();

        // Each entry in the server's button list produces one button; an empty list hides the
        // whole row.
        int size = topicBean.getButtons().size();
        ll_button.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
        for (int i = 0; i < size; i++) {
            ButtonBean buttonBean = topicBean.getButtons().get(i);
            RichText richText = new RichText(this);
            richText.setText(buttonBean.getName());
            // The color comes from the server and is parsed with Color.parseColor, which throws
            // IllegalArgumentException when the string is not a color it recognizes.
            richText.setTextColor(Color.parseColor(buttonBean.getAndroid_text_color()));
            richText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dp15));
            // The type string is stored on the view itself, so one shared listener body can tell
            // the buttons apart when clicked.
            richText.setTag(tag, buttonBean.getType());
            richText.setGravity(Gravity.CENTER_VERTICAL);
            Drawable drawable = getOperateDrable(buttonBean.getType());
            richText.setmDrawable(drawable);
            richText.setmHeight(getResources().getDimensionPixelSize(R.dimen.dp18));
            richText.setmWidth(getResources().getDimensionPixelSize(R.dimen.dp18));
            richText.setmLocation(1);
            // With a width of 0 and a weight of 1, the buttons split the row equally; for example,
            // three buttons each take a third of it.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.weight = 1;
            richText.setLayoutParams(layoutParams);
            richText.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.dp10));
            richText.refreshDrawable();
            richText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The type comparison ignores case and uses the same strings as
                    // getOperateDrable. A type that matches no branch gets an icon but does
                    // nothing when clicked.
                    if (((String) view.getTag(tag)).equalsIgnoreCase("cancel")) {
                        cancelDialog();

                    } else if (((String) view.getTag(tag)).equalsIgnoreCase("edit")) {
                        edit();

                    } else if (((String) view.getTag(tag)).equalsIgnoreCase("pub")) {
                        pub();

                    } else if (((String) view.getTag(tag)).equalsIgnoreCase("pass")) {
                        passDialog();

                    } else if (((String) view.getTag(tag)).equalsIgnoreCase("unpass")) {
                        showTuigaoPop();
                    } else if (((String) view.getTag(tag)).equalsIgnoreCase("upTopicUser")) {
                        // Opens the reporter picker with the channel id and, when present, the
                        // uids already assigned. Request code 122 must match the check in
                        // onActivityResult.
                        Intent intent = new Intent(getContext(), SelectAppointManActivity.class);
                        intent.putExtra("id", topicBean.getChannel_id());
                        intent.putExtra("title", "修改人员");
                        if (ObjTool.isNotNull(topicBean.getAssigned_reporter_uid())) {
                            intent.putExtra("assigned_reporter_uids", topicBean.getAssigned_reporter_uid());
                        }
                        startActivityForResult(intent, 122);
                    }
                }
            });
            ll_button.addView(richText);
        }
    }

    /**
     * Maps a button type to its icon, ignoring case. The edit type, upTopicUser and any unknown
     * type all use the same pencil icon, so a new type shows that icon until a branch is added for
     * it.
     */
    Drawable getOperateDrable(String type) {
        Drawable drawable;
        if (type.equalsIgnoreCase("cancel")) {
            drawable = getResources().getDrawable(R.drawable.icon_shanchu);
        } else if (type.equalsIgnoreCase("edit")) {
            drawable = getResources().getDrawable(R.drawable.icon_xiugai);
        } else if (type.equalsIgnoreCase("pub")) {
            drawable = getResources().getDrawable(R.drawable.icon_tijiao);
        } else if (type.equalsIgnoreCase("pass")) {
            drawable = getResources().getDrawable(R.drawable.icon_tongguo);
        } else if (type.equalsIgnoreCase("unpass")) {
            drawable = getResources().getDrawable(R.drawable.icon_tuihui);
        } else if (type.equalsIgnoreCase("upTopicUser")) {
            drawable = getResources().getDrawable(R.drawable.icon_xiugai);
        } else {
            drawable = getResources().getDrawable(R.drawable.icon_xiugai);
        }
        return drawable;
    }

    /**
     * 在标题前显示稿件类型图标
     */
    private void setContentTitle(String content) {
        // Five leading spaces are added, and the image span replaces indices 0 to 2, since "
        // ".length() - 1 is 3. Types "1", "2" and "3" choose the video, picture or text icon, and
        // any other type falls back to the text icon. topicBean must already be loaded.
        SpannableString ss = new SpannableString("     " + content);
        int showImgId = -1;
        if ("1".equals(topicBean.getTopic_type())) {
            showImgId = R.drawable.duke_common_icon_video;
        } else if ("2".equals(topicBean.getTopic_type())) {
            showImgId = R.drawable.duke_common_icon_picture;
        } else if ("3".equals(topicBean.getTopic_type())) {
            showImgId = R.drawable.duke_common_text;
        } else {
            showImgId = R.drawable.duke_common_text;
        }
        ss.setSpan(new MyImageSpan(MyTopicDetailWebActivity.this, showImgId), 0, "    ".length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvTitle.setText(ss);
    }


    private void showDelDialog() {
        android.app.AlertDialog.Builder normalDialog =
                new android.app.AlertDialog.Builder(MyTopicDetailWebActivity.this);
        normalDialog.setMessage("是否拒绝该选题任务?");
        normalDialog.setTitle("温馨提示");
        normalDialog.setIcon(android.R.drawable.ic_dialog_info);
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The confirm button sends the refusal only if topicBean has loaded,
                        // because the id it sends comes from the bean.
                        if (ObjTool.isNotNull(topicBean))
                            refuseTopic(topicBean.getId());
                    }
                });
        normalDialog.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        normalDialog.create().show();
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
                // A successful refusal closes the screen; a failure leaves it open and shows the
                // server's message.
                if (response.getResult() == 1) {
                    showToast(response.getMessage());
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
                    // On success the status is changed to 1 only in the local bean, and the page
                    // is redrawn from it without another fetch, before the user is asked whether
                    // to write the article now.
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
        android.support.v7.app.AlertDialog.Builder normalDialog =
                new android.support.v7.app.AlertDialog.Builder(this);
        normalDialog.setTitle("温馨提示")
                .setMessage("选题已领取成功，去发稿件？")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override

                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Choosing yes opens the article editor for this topic; choosing no leaves
                        // the user on this screen.
                        turnTorticlePage();
                    }
                }).setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    private void turnTorticlePage() {
        Bundle bundle = new Bundle();
        // The editor receives the whole topic bean under the key "topic".
        bundle.putSerializable("topic", topicBean);
        // Only the RMT origin finishes this screen after navigating. The DUKE and TOPIC origins
        // both open Edit when AppConstants.currentStatus is 0 and NewEdit otherwise. Any other
        // origin navigates nowhere.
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


    public void edit() {
        Intent intent = null;
        // PublishTopicActivity handles the cases where the source is "1" and the status is -3, or
        // the status is -4 or 0. Every other case, such as source "2" with status -3, goes to
        // ReportTopicActivity.
        if (("1".equalsIgnoreCase(topicBean.getTopic_submit_source()) && topicBean.getStatus() == -3)
                || topicBean.getStatus() == -4 || topicBean.getStatus() == 0) {
            intent = new Intent(this, PublishTopicActivity.class);
        } else {
            intent = new Intent(MyTopicDetailWebActivity.this, ReportTopicActivity.class);
        }
        Bundle b = new Bundle();
        b.putSerializable("topicBean", topicBean);
        b.putString("title", "修改选题");
        intent.putExtras(b);
        startActivity(intent);

    }


    public void pub() {
        // The submit call sends topic_id and closes the screen on success.
        ArticleApi.getInstance().submitTopicAudit(topic_id, new JsonCallback<SingleResult<String>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast(R.string.tip_network_exception);
                dismissProgressDialog();
            }

            @Override
            public void onResponse(SingleResult<String> response, int id) {
                dismissProgressDialog();
                if (response == null) {
                    showToast(R.string.tip_error_data);
                    return;
                }
                // The success toast depends on the submit source: "1" shows the publish message
                // and "2" the report message. Any other source shows no toast but still finishes.
                if (response.getResult() == 1) {
                    if ("1".equalsIgnoreCase(topicBean.getTopic_submit_source())) {
                        showToast("发布成功");
                    } else if ("2".equalsIgnoreCase(topicBean.getTopic_submit_source())) {
                        showToast("上报成功");
                    }
                    finish();

                } else {
                    showToast(response.getMessage());
                }
            }
        });
    }

    protected void cancelDialog() {
        final NormalDialog dialog = new NormalDialog(mContext);
        dialog.isTitleShow(false)//
                .bgColor(Color.parseColor("#ffffff"))//
                .cornerRadius(5)//
                .content("确定取消？")//
                .contentGravity(Gravity.CENTER)//
                .contentTextColor(Color.parseColor("#333333"))
                .dividerColor(Color.parseColor("#dddddd"))//
                .btnTextSize(new float[]{15.5f, 15.5f})
                .btnText(new String[]{"取消", "确定"})
                .btnTextColor(new int[]{Color.parseColor("#999999"), Color.parseColor("#ff0000")})
                .btnPressColor(Color.parseColor("#eeeeee"))
                .widthScale(0.85f)
                .showAnim(new com.flyco.animation.BounceEnter.BounceTopEnter())
                .show();
        // The listeners follow the order of btnText: the first, labeled 取消, only closes the
        // dialog, and the second, labeled 确定, calls cancel.
        dialog.setOnBtnClickL(new OnBtnClickL() {
                      /**
                       * 取消
                       */
                      @Override
                      public void onBtnClick() {
                          dialog.dismiss();
                      }
                  },
                new OnBtnClickL() {
                    /**
                     * 确定
                     */
                    @Override
                    public void onBtnClick() {
                        cancel();
                        dialog.dismiss();
                    }
                });
    }

    public void cancel() {
        showProgressDialog();
        // Cancels the topic identified by topic_id and closes the screen once the server reports
        // result 1.
        ArticleApi.getInstance().cancelTopic(topic_id, new JsonCallback<SingleResult<String>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast(R.string.tip_network_exception);
                dismissProgressDialog();

            }

            @Override
            public void onResponse(SingleResult<String> response, int id) {
                dismissProgressDialog();
                if (response == null) {
                    showToast(R.string.tip_error_data);
                    return;
                }
                if (response.getResult() == 1) {
                    showToast("取消成功");
                    finish();

                } else {
                    showToast(response.getMessage());
                }
            }
        });
    }

    protected void passDialog() {
        final NormalDialog dialog = new NormalDialog(mContext);
        dialog.isTitleShow(false)//
                .bgColor(Color.parseColor("#ffffff"))//
                .cornerRadius(5)//
                .content("确定通过？")//
                .contentGravity(Gravity.CENTER)//
                .contentTextColor(Color.parseColor("#333333"))
                .dividerColor(Color.parseColor("#dddddd"))//
                .btnTextSize(new float[]{15.5f, 15.5f})
                .btnText(new String[]{"取消", "确定"})
                .btnTextColor(new int[]{Color.parseColor("#999999"), Color.parseColor("#ff0000")})
                .btnPressColor(Color.parseColor("#eeeeee"))
                .widthScale(0.85f)
                .showAnim(new com.flyco.animation.BounceEnter.BounceTopEnter())
                .show();
        dialog.setOnBtnClickL(new OnBtnClickL() {
                      /**
                       * 取消
                       */
                      @Override
                      public void onBtnClick() {
                          dialog.dismiss();
                      }
                  },
                new OnBtnClickL() {
                    /**
                     * 确定
                     */
                    @Override
                    public void onBtnClick() {
                        // A pass is sent without any reason text, so content is null.
                        check("pass", null);
                        dialog.dismiss();
                    }
                });
    }

    /**
     * A single audit call serves both actions: "pass" with null content, and "unpass" with the
     * reason typed in the popup. Both close the screen on success.
     */
    public void check(String action, String content) {
        showProgressDialog();

        ArticleApi.getInstance().auditTopicTask(content, topic_id, action, new JsonCallback<SingleResult<String>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast(R.string.tip_network_exception);
                dismissProgressDialog();
            }

            @Override
            public void onResponse(SingleResult<String> response, int id) {
                dismissProgressDialog();
                if (response == null) {
                    showToast(R.string.tip_error_data);
                    return;
                }
                if (response.getResult() == 1) {
                    showToast("操作成功");
                    finish();

                } else {
                    showToast(response.getMessage());
                }
            }
        });
    }

    /**
     * 修改选题处理人员
     */
    public void modifyPerson(String modification_assigned_reporter, String modification_assigned_reporter_uids) {
        showProgressDialog();
        // Sends the new reporter names and uids for the loaded topic. Success triggers getData
        // instead of finish, so the page reloads and shows the new assignee.
        ArticleApi.getInstance().assignReporter(topicBean.getId(), modification_assigned_reporter, modification_assigned_reporter_uids, new JsonCallback<SingleResult<String>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast(R.string.tip_network_exception);
                dismissProgressDialog();
            }

            @Override
            public void onResponse(SingleResult<String> response, int id) {
                dismissProgressDialog();
                if (response == null) {
                    showToast(R.string.tip_error_data);
                    return;
                }
                if (response.getResult() == 1) {
                    showToast("修改成功");
                    getData();

                } else {
                    showToast(response.getMessage());
                }
            }
        });
    }

    private void showTuigaoPop() {
        reasonPopupWindow = new ReasonPopupWindow((Activity) mContext, new ReasonPopupWindow.ContentSendListener() {
            @Override
            public void sendContent(String content) {
                // An empty reason shows a hint and sends nothing, so the user can type one and
                // submit again.
                if (!ObjTool.isNotNull(content)) {
                    AppTool.tlMsg(mContext, "请先输入拒绝理由");
                    return;
                }
                showProgressDialog("拒绝提交中..");
                //退稿操作接口提交
                check("unpass", content);
            }
        });
        // The popup asks for the soft keyboard, and the window resizes for it, so the reason field
        // stays visible while the user types.
        reasonPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        reasonPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The popup is anchored to the root view rl_main at the bottom center of the screen.
        reasonPopupWindow.showAtLocation((View) findViewById(R.id.rl_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    /**
     * These two fields hold the names and uids from the last reporter selection, filled in
     * onActivityResult.
     */
    String assigned_reporter;
    String assigned_reporter_uids;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result from the reporter picker, request code 122, is handled, and data
        // is expected to be present in that case.
        if (resultCode == Activity.RESULT_OK && requestCode == 122) {
            assigned_reporter_uids = data.getStringExtra("assigned_reporter_uids");
            assigned_reporter = data.getStringExtra("assigned_reporter");
            String assigned_reporterTxt = data.getStringExtra("assigned_reporterTxt");
            // TextUtils.equals treats two nulls as equal, so the server is called only when the
            // returned uids differ from the current ones; choosing the same people again sends
            // nothing.
            if (!TextUtils.equals(topicBean.getAssigned_reporter_uid(), assigned_reporter_uids)) {
                modifyPerson(assigned_reporter, assigned_reporter_uids);
            }
        }
    }
}
