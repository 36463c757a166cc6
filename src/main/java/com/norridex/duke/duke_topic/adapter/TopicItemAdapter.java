/*
 * Binds a list of topic records to RecyclerView rows, each showing time, title, source tag, a
 * channel line and one action button whose label, icon and click target follow the topic's numeric
 * status. Tapping the row body opens TopicDetailWebActivity for a result. The action button claims
 * the topic (status 0), starts a draft (status 1) or opens the linked article (statuses 2 to 5 and
 * -3). The route is picked by comparing comeFromWhere with three AppConstants keys and, for the
 * topic key, by the submit_with_rmt flag. Claiming calls ArticleApi.takeTopicTask behind a
 * progress dialog, then reloads page 1 with statusList and offers to jump to the editor.
 */
package com.norridex.duke.duke_topic.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norridex.duke.duke_common.api.ArticleApi;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.base.CommonApplication;
import com.norridex.duke.duke_common.base.config.AppConstants;
import com.norridex.duke.duke_common.model.template.ListResultPaging;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.norridex.duke.duke_common.model.topic.TopicBean;
import com.norridex.duke.duke_common.model.topic.TopicStatusBean;
import com.norridex.duke.duke_topic.R;
import com.norridex.duke.duke_topic.ui.act.TopicDetailWebActivity;
import com.evnoto.util.LogUtils;
import com.evnoto.util.AppTool;
import com.evnoto.util.ObjTool;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Row data comes in only through addDatas, clearDatas and the reload in getData. setComeFromWhere
 * should be called before rows are tapped: if comeFromWhere matches none of the three keys, every
 * action tap except claiming does nothing.
 */
public class TopicItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {



    /**
     * Held as an Activity rather than a Context because rows call startActivityForResult,
     * setResult and finish on it.
     */
    Activity context;

    String comeFromWhere;//跳转过来的key
    /**
     * Created lazily by showProgreessDialog and set back to null on dismiss, so each claim gets a
     * fresh dialog.
     */
    private ProgressDialog pDialog;
    /**
     * Only the value 1 is tested: it shows the status view for statuses 1 and -3 and changes the
     * status 1 label.
     */
    private int type;
    /**
     * When 1, taps made under the topic key show a toast instead of opening the editor or the
     * article detail.
     */
    private int submit_with_rmt;

    /**
     * Toast used when drafting is blocked because submit_with_rmt is 1.
     */
    private String RMT_MSG = "请在发稿时选择选题！";
    /**
     * Toast used in place of opening an article detail, both for the RMT entry key and when
     * submit_with_rmt is 1.
     */
    private String RMT_MSG_DETAIl = "请到内容管理或者内容审核查看稿件详情！";

    /**
     * Optional hook called after a claim when the user declines the editor, or when the editor is
     * blocked; it may stay null, which is checked before each call.
     */
    private OnRefreshCallBack callBack;
    /**
     * Backs getItemCount and binding; addDatas appends to it, while getData swaps in a whole new
     * list.
     */
    private List<TopicBean> objects = new ArrayList<>();
    List<TopicStatusBean> topicStatusBeans = new ArrayList<>();
    /**
     * Status filter kept from the constructor and passed unchanged to getTopicList when the list
     * is reloaded after a claim.
     */
    List<String> statusList;

    /**
     * Each icon is drawn above the action button text; status 4 and -3 share drawableiManuscript.
     */
    Drawable drawableGet;
    Drawable drawableEdit;
    private Drawable drawableiManuscript;
    Drawable drawableSend;
    Drawable drawableReview;
    Drawable drawableComplete;

    /**
     * type 1 changes how status 1 and -3 rows look. submit_with_rmt stays 0 when
     * CommonApplication.commonConfig is null, which enables the direct edit and detail routes below.
     * The six icons are loaded once here rather than on every bind.
     */
    public TopicItemAdapter(int type,List<String> list, Activity cxt) {
        this.type = type;
        this.context = cxt;
        this.statusList = list;

        if(ObjTool.isNotNull(CommonApplication.commonConfig)) {
            submit_with_rmt = CommonApplication.commonConfig.getSubmit_with_rmt();
        }

         drawableGet = cxt.getResources().getDrawable(R.drawable.duke_topic_icon_get);
         drawableEdit = cxt.getResources().getDrawable(R.drawable.duke_common_icon_edit);
         drawableiManuscript = cxt.getResources().getDrawable(R.drawable.duke_topic_icon_manuscript);
         drawableSend = cxt.getResources().getDrawable(R.drawable.duke_topic_icon_yifa);
         drawableReview = cxt.getResources().getDrawable(R.drawable.duke_topic_icon_shenhe);
         drawableComplete = cxt.getResources().getDrawable(R.drawable.duke_topic_icon_complete);

    }
    /**
     * Read at click time, not at bind time, so changing it takes effect on already bound rows.
     */
    public void setComeFromWhere(String str){
        this.comeFromWhere = str;
    }
    /**
     * Copies the given entries into the adapter's own list instead of keeping the caller's
     * reference; a null argument would throw from addAll.
     */
    public void settopicStatusBeans(List<TopicStatusBean> topicList){
        topicStatusBeans.clear();
        topicStatusBeans.addAll(topicList);
    }

    /**
     * Index into the current row list; an out-of-range index throws like List.get.
     */
    public TopicBean getItem(int i)
    {
        return objects.get(i);
    }

    /**
     * The position doubles as the id, so ids are not stable when rows are added or removed.
     */
    @Override
    public long getItemId(int i)
    {
        return i;
    }

    /**
     * viewType is ignored; every row uses the same layout.
     */
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing the parent with attachToRoot false lets the layout's own params apply while
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.duke_topic_item_topic, parent,false);

        return new ItemViewHolder(view);

    }

    /**
     * Each branch sets the button's text, icon and listener and writes a status label into the
     * bean via setStatusStr. Because holders are recycled, each branch must overwrite what an
     * earlier row left behind.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        ItemViewHolder itemHolder = (ItemViewHolder)holder;

        // The bean and position are final so the click listeners below can capture them.
        final TopicBean bean = objects.get(position);

        itemHolder.time.setText(bean.getUpdate_time_text()==null?"":bean.getUpdate_time_text());

        itemHolder.title.setText(bean.getTitle()==null?"":bean.getTitle());
        // The source tag is set only for the values "1" and "2".
        if ("1".equalsIgnoreCase(bean.getTopic_submit_source())){
            itemHolder.tv_subtype.setText("派发");
        }else if ("2".equalsIgnoreCase(bean.getTopic_submit_source())){
            itemHolder.tv_subtype.setText("上报");
        }

        // The row body opens the detail page whatever the status; the button is handled separately
        // below.
        itemHolder.layoutContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                intent = new Intent(context, TopicDetailWebActivity.class);
                intent.putExtra("id",bean.getId());
                intent.putExtra("topic_id",bean.getTopic_id());
                intent.putExtra("type",type);
                intent.putExtra("come_from",comeFromWhere);
                intent.putExtra("status",bean.getStatus_text());

                // The caller's onActivityResult receives request code 88.
                context.startActivityForResult(intent,88);
            }
        });
        // A directly assigned topic shows a fixed suffix; otherwise a non-zero claim count is
        // appended. For example, channel "News" with get_num "3" gives "News |3人领取", and with
        // get_num "0" or null just "News".
        if ("1".equals(bean.getAssigned_type())){
            itemHolder.channel_name.setText((bean.getChannel_name()==null?"":bean.getChannel_name())+" |"+"单独派发");

        }else if (ObjTool.isNotNull(bean.getGet_num()) && !"0".equals(bean.getGet_num())){
            itemHolder.channel_name.setText((bean.getChannel_name()==null?"":bean.getChannel_name())+" |"+(ObjTool.isNotNull(bean.getGet_num())?bean.getGet_num():"0")+"人领取");

        }else{
            itemHolder.channel_name.setText(bean.getChannel_name()==null?"":bean.getChannel_name());

        }

        // Hidden first so that only the status 1 and -3 branches, and only with type 1, make it
        // visible again on a reused holder.
        itemHolder.status.setVisibility(View.GONE);
        // Status 0: unclaimed topic; the button claims it.
        if(bean.getStatus()==0){
            bean.setStatusStr("领取");

            itemHolder.tvArticleSend.setVisibility(View.VISIBLE);
            itemHolder.tvArticleSend.setText("领取");
            itemHolder.tvArticleSend.setCompoundDrawablesWithIntrinsicBounds( null, drawableGet, null, null);
            itemHolder.status.setVisibility(View.GONE);
            itemHolder.tvArticleSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  // The position is passed on, but receiveTopic reloads the whole list rather than
                  // updating this row.
                  receiveTopic(bean,position);
                }
            });
        }else if(1==bean.getStatus()){
            if(type == 1){
                itemHolder.status.setVisibility(View.VISIBLE);
            }
            itemHolder.tvArticleSend.setVisibility(View.VISIBLE);
            if(type == 1){
                bean.setStatusStr("关联选题");
                itemHolder.tvArticleSend.setText("关联选题");
            }else{
                bean.setStatusStr("待发稿");
                itemHolder.tvArticleSend.setText("待发稿");
            }
            itemHolder.tvArticleSend.setCompoundDrawablesWithIntrinsicBounds( null, drawableEdit, null, null);
            itemHolder.tvArticleSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("topic", bean);
                    // From the RMT entry the topic goes back to the calling activity as the
                    // "topic" extra with RESULT_OK, and this activity finishes.
                    if (AppConstants.COME_FROM_RMT_KEY.equals(comeFromWhere)) {
                        Intent intent = new Intent();
                        intent.putExtras(bundle);
                        context.setResult(context.RESULT_OK, intent);
                        context.finish();
                        return;
                    }
                    if (AppConstants.COME_FROM_DUKE_KEY.equals(comeFromWhere)) {
                        // AppConstants.currentStatus selects between two editor routes; 0 picks
                        // /duke_article/Edit and any other value /duke_article/NewEdit.
                        if ((AppConstants.currentStatus == 0)){
                            ARouter.getInstance().build("/duke_article/Edit").with(bundle).navigation();
                        }else {
                            ARouter.getInstance().build("/duke_article/NewEdit").with(bundle).navigation();
                        }
                        return;
                    }

                    if (AppConstants.COME_FROM_TOPIC_KEY.equals(comeFromWhere)){
                        // With submit_with_rmt set to 1, drafting from the topic list is refused
                        // and only the toast is shown.
                        if(submit_with_rmt == 1){
                            AppTool.tsMsg(context,RMT_MSG);
                            return;
                        }else {
                            if ((AppConstants.currentStatus == 0)) {
                                ARouter.getInstance().build("/duke_article/Edit").with(bundle).navigation();
                            } else {
                                ARouter.getInstance().build("/duke_article/NewEdit").with(bundle).navigation();
                            }
                            return;
                        }
                    }

                }
            });
        }else if(2==bean.getStatus()) {
            bean.setStatusStr("已发稿");
            itemHolder.tvArticleSend.setVisibility(View.VISIBLE);
            itemHolder.tvArticleSend.setText("已发稿");
            itemHolder.tvArticleSend.setCompoundDrawablesWithIntrinsicBounds( null, drawableSend, null, null);
            itemHolder.tvArticleSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Under the RMT entry key the article detail is never opened, only the toast.
                    if (AppConstants.COME_FROM_RMT_KEY.equals(comeFromWhere)) {
                        AppTool.tsMsg(context,RMT_MSG_DETAIl);
                    } else if (AppConstants.COME_FROM_DUKE_KEY.equals(comeFromWhere)) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("id", bean.getArticle_id());
                        ARouter.getInstance().build("/duke_article/ArticleDetail").with(bundle).navigation();


                    }else if(AppConstants.COME_FROM_TOPIC_KEY.equals(comeFromWhere)){
                        // Same flag check as the drafting branch, here guarding the article detail
                        // route.
                        if(submit_with_rmt == 1){
                            AppTool.tsMsg(context,RMT_MSG_DETAIl);
                            return;
                        }else {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("id", bean.getArticle_id());
                            ARouter.getInstance().build("/duke_article/ArticleDetail").with(bundle).navigation();
                        }
                    }
                }


            });
        }else if(3==bean.getStatus()){
            bean.setStatusStr("审核中");
            itemHolder.tvArticleSend.setVisibility(View.VISIBLE);
            itemHolder.tvArticleSend.setText("审核中");
            itemHolder.tvArticleSend.setCompoundDrawablesWithIntrinsicBounds( null, drawableReview, null, null);
            itemHolder.tvArticleSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppConstants.COME_FROM_RMT_KEY.equals(comeFromWhere)) {
                        AppTool.tsMsg(context,RMT_MSG_DETAIl);
                    } else if (AppConstants.COME_FROM_DUKE_KEY.equals(comeFromWhere)) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("id", bean.getArticle_id());
                        ARouter.getInstance().build("/duke_article/ArticleDetail").with(bundle).navigation();
                    }else if(AppConstants.COME_FROM_TOPIC_KEY.equals(comeFromWhere)){
                        if(submit_with_rmt == 1){
                            AppTool.tsMsg(context,RMT_MSG_DETAIl);
                            return;
                        }else {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("id", bean.getArticle_id());
                            ARouter.getInstance().build("/duke_article/ArticleDetail").with(bundle).navigation();
                        }
                    }
                }
            });
        }else if(4==bean.getStatus()) {
            bean.setStatusStr("已完成");
            itemHolder.status.setVisibility(View.GONE);
            itemHolder.tvArticleSend.setVisibility(View.VISIBLE);
            itemHolder.tvArticleSend.setText("已完成");
            itemHolder.tvArticleSend.setCompoundDrawablesWithIntrinsicBounds( null, drawableiManuscript, null, null);
            itemHolder.tvArticleSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppConstants.COME_FROM_RMT_KEY.equals(comeFromWhere)) {
                        AppTool.tsMsg(context,RMT_MSG_DETAIl);
                    } else if (AppConstants.COME_FROM_DUKE_KEY.equals(comeFromWhere)) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("id", bean.getArticle_id());
                        ARouter.getInstance().build("/duke_article/ArticleDetail").with(bundle).navigation();
                    }else if(AppConstants.COME_FROM_TOPIC_KEY.equals(comeFromWhere)){
                        if(submit_with_rmt == 1){
                            AppTool.tsMsg(context,RMT_MSG_DETAIl);
                            return;
                        }else {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("id", bean.getArticle_id());
                            ARouter.getInstance().build("/duke_article/ArticleDetail").with(bundle).navigation();
                        }
                    }
                }
            });
        }else if(5==bean.getStatus()){
            bean.setStatusStr("已采稿");
            itemHolder.status.setVisibility(View.GONE);
            itemHolder.tvArticleSend.setVisibility(View.VISIBLE);
            itemHolder.tvArticleSend.setText("已采稿");
            itemHolder.tvArticleSend.setCompoundDrawablesWithIntrinsicBounds( null, drawableComplete, null, null);
            itemHolder.tvArticleSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppConstants.COME_FROM_RMT_KEY.equals(comeFromWhere)) {
                        AppTool.tsMsg(context,RMT_MSG_DETAIl);
                    } else if (AppConstants.COME_FROM_DUKE_KEY.equals(comeFromWhere)) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("id", bean.getArticle_id());
                        ARouter.getInstance().build("/duke_article/ArticleDetail").with(bundle).navigation();
                    }else if(AppConstants.COME_FROM_TOPIC_KEY.equals(comeFromWhere)){
                        if(submit_with_rmt == 1){
                            AppTool.tsMsg(context,RMT_MSG_DETAIl);
                            return;
                        }else {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("id", bean.getArticle_id());
                            ARouter.getInstance().build("/duke_article/ArticleDetail").with(bundle).navigation();
                        }
                    }
                }
            });
        }else if(-3==bean.getStatus()) {
            bean.setStatusStr("已退稿");
            if(type == 1){
                itemHolder.status.setVisibility(View.VISIBLE);
            }else{
                itemHolder.status.setVisibility(View.GONE);
            }
            itemHolder.tvArticleSend.setVisibility(View.VISIBLE);
            itemHolder.tvArticleSend.setText("已退稿");
            itemHolder.tvArticleSend.setCompoundDrawablesWithIntrinsicBounds( null, drawableiManuscript, null, null);
            itemHolder.tvArticleSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppConstants.COME_FROM_RMT_KEY.equals(comeFromWhere)) {
                        AppTool.tsMsg(context,RMT_MSG_DETAIl);
                    } else if (AppConstants.COME_FROM_DUKE_KEY.equals(comeFromWhere)) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("id", bean.getArticle_id());
                        ARouter.getInstance().build("/duke_article/ArticleDetail").with(bundle).navigation();
                    }else if(AppConstants.COME_FROM_TOPIC_KEY.equals(comeFromWhere)){
                        if(submit_with_rmt == 1){
                            AppTool.tsMsg(context,RMT_MSG_DETAIl);
                            return;
                        }else {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("id", bean.getArticle_id());
                            ARouter.getInstance().build("/duke_article/ArticleDetail").with(bundle).navigation();
                        }
                    }
                }
            });
        }else{
            // Any other status hides the button and clears its listener, so a recycled holder
            // cannot fire an earlier row's action.
            itemHolder.tvArticleSend.setVisibility(View.GONE);
            itemHolder.tvArticleSend.setText("");
            itemHolder.tvArticleSend.setOnClickListener(null);
        }

    }
    /**
     * The dialog is shown before the request and dismissed in both callbacks, so it closes on
     * network error, null response or a server refusal alike.
     */
    private void receiveTopic(final TopicBean bean,int position){
        showProgreessDialog(context,"领取选题中..");
        // The request sends both the record id and the topic_id.
        ArticleApi.getInstance().takeTopicTask(bean.getId(),bean.getTopic_id(), new JsonCallback<SingleResult<String>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                AppTool.tlMsg(context,"领取选题失败，请检查网络再重试");
            }
            @Override
            public void onResponse(SingleResult<String> response, int id) {
                dismissProgressDialog();
                if (response == null ) {
                    AppTool.tlMsg(context, context.getResources().getString(R.string.tip_error_data));
                    return;
                }
                // A result of 1 means success; any other value only shows the server message.
                if (response.getResult() == 1) {
                    AppTool.tlMsg(context, response.getMessage());
                    // The reload runs at the same time as the hint dialog is shown, so the list
                    // may refresh behind the dialog.
                    getData();
                    // The bean passed on is the one captured at bind time, not an entry of the
                    // reloaded list.
                    showHintDialog(bean);

                }else{
                    AppTool.tlMsg(context, response.getMessage());
                }

            }
        });
    }
    /**
     * Asks for page 1 with statusList. On success with non-null data the whole row list is
     * replaced, dropping any later pages added through addDatas; failures change nothing.
     */
    private void getData(){
        ArticleApi.getInstance().getTopicList(null,1,statusList, new JsonCallback<ListResultPaging<TopicBean>>() {
            @Override
            public void onResponse(ListResultPaging<TopicBean> response, int id) {
                if (response == null ) {
                    AppTool.tlMsg(context, context.getResources().getString(R.string.tip_error_data));
                    return;
                }
                if (response.getResult() == 1) {
                    if(ObjTool.isNotNull(response.getData())){
                        // Assigning the response list directly means later addDatas calls append
                        // to that same list object.
                        objects = response.getData();
                        notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }
    /**
     * Reuses an existing dialog if one is still open and only updates its message; the message is
     * set again here for that reuse case.
     */
    public void showProgreessDialog(Context pContext,String ti){
        if(pDialog == null){

            pDialog = new ProgressDialog(pContext);
            pDialog.setMessage(ti);

        }
        pDialog.setMessage(ti);
        pDialog.show();
    }

    /**
     * Safe to call repeatedly: the null check skips later calls after the first dismiss.
     */
    public void dismissProgressDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            // Clearing the field makes the next showProgreessDialog build a new dialog with the
            // current context.
            pDialog = null;
        }
    }

    /**
     * Shown only after a successful claim. "Yes" moves the topic on; "No" just asks the owner to
     * refresh.
     */
    private void showHintDialog(final TopicBean bean) {

        new android.support.v7.app.AlertDialog.Builder(context)
                .setTitle("温馨提示")
                .setMessage("选题已领取成功，去发稿件？")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Marks the local bean as claimed before it is serialized, so the
                        // receiving screen gets status 1 rather than 0.
                        bean.setStatus(1);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("topic", bean);

                            // RMT entry: the topic goes back to the caller with RESULT_OK and this
                            // activity finishes.
                            if (AppConstants.COME_FROM_RMT_KEY.equals(comeFromWhere)) {
                                Intent intent = new Intent();
                                intent.putExtras(bundle);

                                context.setResult(context.RESULT_OK, intent);
                                context.finish();

                                return;
                            }
                            // Unlike the status 1 row button, this path always uses
                            // /duke_article/Edit without checking currentStatus.
                            if (AppConstants.COME_FROM_DUKE_KEY.equals(comeFromWhere)) {
                                ARouter.getInstance().build("/duke_article/Edit").with(bundle).navigation();
                                return;
                            }

                        // Under the topic key with submit_with_rmt set to 1, the editor is
                        // blocked, so the owner is asked to refresh to show the new status.
                        if (AppConstants.COME_FROM_TOPIC_KEY.equals(comeFromWhere)){
                                if(submit_with_rmt == 1){
                                    AppTool.tsMsg(context,RMT_MSG);
                                    if(ObjTool.isNotNull(callBack)) {
                                     callBack.onRefresh();
                                    }
                                    return;
                                }else {
                                    ARouter.getInstance().build("/duke_article/Edit").with(bundle).navigation();
                                    return;
                                }
                            }

                    }
                }).setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Declining still triggers a refresh so the owner can update the claimed row.
                if (ObjTool.isNotNull(callBack))
                    callBack.onRefresh();
            }
        }).show();
    }


    /**
     * Counts the current row list; an empty list shows no rows.
     */
    @Override
    public int getItemCount() {
        return objects.size();    }

    /**
     * Empties the list in place and redraws; a following addDatas starts from an empty list.
     */
    public void clearDatas() {
        objects.clear();
        notifyDataSetChanged();
    }

    /**
     * Logs the incoming list, then appends it. A null list is ignored, and the adapter only
     * redraws when something was added.
     */
    public void addDatas(List<TopicBean> data) {
        LogUtils.e("data=="+data);
        if(ObjTool.isNotNull(data)){
            objects.addAll(data);
            notifyDataSetChanged();
        }
    }
    /**
     * Set through setOnRefreshCallBack; onRefresh runs only from the post-claim dialog paths.
     */
    public interface OnRefreshCallBack {
        void onRefresh();
    }
    /**
     * Passing null turns the post-claim refresh off, since every call site checks for null.
     */
    public void setOnRefreshCallBack(OnRefreshCallBack callBack) {
        this.callBack = callBack;
    }



    /** **************** 静态内部类（用于视图的复用） ****************** */
    static class ItemViewHolder extends RecyclerView.ViewHolder{


        public LinearLayout layoutTime;
        public TextView time;
        public TextView status;
        public TextView title;
        public TextView channel_name;
        public TextView tvArticleSend;
        public TextView tv_subtype;

        public View layoutContent;

        /**
         * Looks up each child view once per holder, so binding only sets text, icons and
         * listeners; layoutTime is found here but never set during binding.
         */
        public ItemViewHolder(View convertView) {
            super(convertView);
            layoutTime = (LinearLayout) convertView.findViewById(R.id.layout_time);
            time = (TextView) convertView.findViewById(R.id.time);
            status = (TextView) convertView.findViewById(R.id.status);
            title = (TextView) convertView.findViewById(R.id.title);
            channel_name = (TextView) convertView.findViewById(R.id.channel_name);
            tvArticleSend = (TextView) convertView.findViewById(R.id.tv_article_send);
            tv_subtype = (TextView) convertView.findViewById(R.id.tv_subtype);
            layoutContent = convertView.findViewById(R.id.layout_content);

        }
    }

}
