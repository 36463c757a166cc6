/*
 * Lists topics in a RecyclerView: each row shows the update time, the title, a channel line and
 * one action button whose label, icon and click target depend on the topic's status and article
 * id. Tapping a row opens the topic detail screen for a result. The button on an unclaimed topic
 * sends a claim request through AticleController, with a progress dialog that every callback path
 * dismisses. On result 1 the bean is marked status 2, all rows are rebound and a dialog offers to
 * open the editor. The editor gets the bean both as an Intent extra and through the static
 * EditActivity.topicBean field.
 */
package com.norridex.duke.adpter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norridex.duke.R;
import com.norridex.duke.http.AticleController;
import com.norridex.duke.http.ObjectCallback;
import com.norridex.duke.model.TopicBean;
import com.norridex.duke.model.template.SingleResult;
import com.norridex.duke.ui.edit.EditActivity;
import com.norridex.duke.ui.home.AticleDetailActivity;
import com.norridex.duke.ui.topic.TopicDetailActivity;
import com.evnoto.util.ObjTool;
import com.evnoto.util.LogUtils;
import com.evnoto.util.AppTool;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class TopicItemAdapter2 extends RecyclerView.Adapter<TopicItemAdapter2.ViewHolder> {


    /**
     * Rows index straight into this list by adapter position; it only changes through addDatas and
     * clearDatas, and both refresh the whole view.
     */
    private List<TopicBean> objects = new ArrayList<>();
    private Drawable drawableArticleSee;
    private final Drawable drawableGet;
    Drawable drawableEdit;
    private Drawable drawableiManuscript;
    /**
     * The adapter never branches on type; it is only forwarded to the topic detail screen with
     * each row click.
     */
    private final int type;
    Activity context;

    /**
     * The context must be an Activity because row clicks use startActivityForResult; the icons are
     * loaded once here and shared by every row.
     */
    public TopicItemAdapter2(int type, Activity context) {
        this.type = type;
        this.context = context;
        drawableGet = context.getResources().getDrawable(R.drawable.icon_get);
        drawableEdit = context.getResources().getDrawable(R.drawable.icon_edit);
        drawableiManuscript = context.getResources().getDrawable(R.drawable.icon_manuscript);
    }

    public TopicBean getItem(int position) {
        return objects.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        drawableArticleSee = context.getResources().getDrawable(R.drawable.lslist_icon_ckgj_normal);
        // The row is inflated against the parent without attaching, so the RecyclerView can add it
        // itself while the parent's layout params still apply.
        View convertView = LayoutInflater.from(context).inflate(R.layout.topic_item, parent, false);
        ViewHolder holder = new ViewHolder(convertView);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The bean is final so the click listeners created below can capture it.
        final TopicBean bean = objects.get(position);

        holder.time.setText(bean.getUpdate_time_text() == null ? "" : bean.getUpdate_time_text());

        holder.title.setText(bean.getTitle() == null ? "" : bean.getTitle());

        holder.layoutContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TopicDetailActivity.class);

                intent.putExtra("id", bean.getId());
                intent.putExtra("topic_id", bean.getTopic_id());
                intent.putExtra("type", type);
                // Request code 88 is what the activity's onActivityResult receives when the detail
                // screen returns.
                context.startActivityForResult(intent, 88);
            }
        });

        // An assigned_type of "1" appends the single-dispatch label. Otherwise the claim count is
        // appended only when get_num is non-null and not "0": channel "News" with get_num 3 gives
        // "News |3人已领取".
        if ("1".equals(bean.getAssigned_type())) {
            holder.channel_name.setText((bean.getChannel_name() == null ? "" : bean.getChannel_name()) + " |单独派发");
        } else {
            if (bean.getGet_num() == null||"0".equals(bean.getGet_num())) {
                holder.channel_name.setText(bean.getChannel_name() == null ? "" : bean.getChannel_name());
            } else {
                holder.channel_name.setText((bean.getChannel_name() == null ? "" : bean.getChannel_name()) + " |" + (bean.getGet_num() == null ? 0 : bean.getGet_num()) + "人已领取");
            }
        }
        // Status 2 is the value receiveTopic sets after a successful claim. It shows the status
        // badge and splits on article_id: "0" gives a link action that opens the editor, and any
        // other value, null included, gives a manuscript action that opens the article detail with
        // that id.
        if (2 == bean.getStatus()) {
            holder.status.setVisibility(View.VISIBLE);
            if (bean.getArticle_id() != null && "0".equals(bean.getArticle_id())) {
                holder.tvArticleSend.setVisibility(View.VISIBLE);
                holder.tvArticleSend.setText("关联选题");
                holder.tvArticleSend.setCompoundDrawablesWithIntrinsicBounds(null, drawableEdit, null, null);
                holder.tvArticleSend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // TopicBean must be Serializable or Parcelable for this putExtra overload
                        // to compile; the static field hands the same object to the editor as
                        // well.
                        EditActivity.topicBean = bean;
                        Intent intent = new Intent(context, EditActivity.class);
                        intent.putExtra("topic", bean);
                        context.startActivity(intent);
                    }
                });
            } else {
                holder.tvArticleSend.setVisibility(View.VISIBLE);
                holder.tvArticleSend.setText("稿件");
                holder.tvArticleSend.setCompoundDrawablesWithIntrinsicBounds(null, drawableiManuscript, null, null);
                holder.tvArticleSend.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                holder.tvArticleSend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, AticleDetailActivity.class);
                        intent.putExtra("id", bean.getArticle_id());
                        context.startActivity(intent);
                    }
                });
            }
        } else {
            // Every branch sets the button visible and installs a new listener, so a recycled
            // holder never keeps the action of the row it showed before.
            holder.tvArticleSend.setVisibility(View.VISIBLE);
            holder.tvArticleSend.setText("领取");
            holder.tvArticleSend.setCompoundDrawablesWithIntrinsicBounds(null, drawableGet, null, null);
            holder.status.setVisibility(View.GONE);
            holder.tvArticleSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean is captured at bind time, so the status change is applied to the
                    // claimed topic even if rows are added or cleared before the reply arrives.
                    receiveTopic(bean,position);
                }
            });
        }

    }

    /**
     * The progress dialog is shown before the request and dismissed first in each callback. A
     * network error shows a retry toast, and a null response shows the generic data-error string.
     * Result 1 marks the bean claimed and asks whether to open the editor. Any other result only
     * shows the server message and leaves the bean's status unchanged.
     */
    private void receiveTopic(final TopicBean bean,final int position) {
        showProgreessDialog(context, "领取选题中..");
        AticleController.getInstance().receiveTopic(bean.getId(), bean.getTopic_id(), new ObjectCallback<SingleResult<String>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                AppTool.tlMsg(context, "领取选题失败，请检查网络再重试");
            }

            @Override
            public void onResponse(SingleResult<String> response, int id) {
                dismissProgressDialog();
                if (response == null) {
                    AppTool.tlMsg(context, context.getResources().getString(R.string.tip_error_data));
                    return;
                }
                if (response.getResult() == 1) {
                    AppTool.tlMsg(context, response.getMessage());
                    bean.setStatus(2);
                    // A full refresh rebinds the claimed row, so it switches from the claim button
                    // to the status-2 layout.
                    notifyDataSetChanged();
                    showHintDialog(bean);
                } else {
                    AppTool.tlMsg(context, response.getMessage());
                }
            }
        });
    }

    /**
     * Shared by showProgreessDialog and dismissProgressDialog; it is nulled on dismiss, so each
     * show after a dismiss builds a new dialog on the context passed to that call.
     */
    private ProgressDialog pDialog;

    /**
     * A second call before any dismiss reuses the open dialog, replacing its message and calling
     * show again.
     */
    public void showProgreessDialog(Context context, String msg) {
        if (pDialog == null) {
            pDialog = new ProgressDialog(context);
            pDialog.setMessage(msg);
        }
        pDialog.setMessage(msg);
        pDialog.show();
    }

    /**
     * Does nothing when no dialog exists, so a callback arriving after an earlier dismiss is
     * harmless.
     */
    public void dismissProgressDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    /**
     * "是" opens the editor with the claimed bean; "否" only closes the dialog.
     */
    private void showHintDialog(final TopicBean bean) {
        new AlertDialog.Builder(context)
                .setTitle("温馨提示")
                .setMessage("选题已领取成功，去发稿件？")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Status is set again here so the bean handed to the editor is marked
                        // as claimed.
                        bean.setStatus(2);
                        EditActivity.topicBean = bean;
                        Intent intent = new Intent(context, EditActivity.class);
                        intent.putExtra("topic", bean);
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }


    @Override
    public long getItemId(int position) {
        // The id equals the position, so it identifies a slot in the list rather than a topic.
        return position;
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    public void clearDatas() {
        objects.clear();
        notifyDataSetChanged();
    }

    /**
     * A list that ObjTool.isNotNull rejects leaves the rows untouched and triggers no refresh;
     * accepted items are appended after the existing ones.
     */
    public void addDatas(List<TopicBean> data) {
        LogUtils.e("data==" + data);
        if (ObjTool.isNotNull(data)) {
            objects.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Looks up the topic_item views once per inflated row, so binding only sets text, visibility
     * and listeners.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView time;
        public LinearLayout layoutTime;
        public TextView title;
        public TextView channel_name;
        public TextView status;
        public TextView tvArticleSend;
        private View layoutContent;


        public ViewHolder(View view) {
            super(view);
            layoutTime = (LinearLayout) view.findViewById(R.id.layout_time);
            time = (TextView) view.findViewById(R.id.time);
            status = (TextView) view.findViewById(R.id.status);
            title = (TextView) view.findViewById(R.id.title);
            channel_name = (TextView) view.findViewById(R.id.channel_name);
            tvArticleSend = (TextView) view.findViewById(R.id.tv_article_send);
            layoutContent = view.findViewById(R.id.layout_content);
        }
    }
}
