/*
 * RecyclerView adapter for TopicBean topics. Each row shows the update time, the title, a channel
 * line, and an action button whose label, icon and click target follow the topic's status. Tapping
 * a row opens TopicDetailActivity for a result. The status-0 button claims the topic through
 * AticleController.receiveTopic, then reloads the list with the stored statusList, replacing the
 * adapter's data, and offers to open EditActivity. The constructor's type changes the status-1
 * label and the status tag, and it is also passed to the detail screen. A single ProgressDialog
 * covers the claim request.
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
import com.norridex.duke.model.TopicList;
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

/**
 * @Description: 适配器
 */
public class TopicItemAdapter extends RecyclerView.Adapter<TopicItemAdapter.ViewHolder> {

    /**
     * An Activity rather than a plain Context, because row clicks call startActivityForResult.
     */
    Activity context;
    private List<TopicBean> objects = new ArrayList<TopicBean>();
    Drawable drawableGet;
    Drawable drawableEdit;
    private Drawable drawableiManuscript;
    Drawable drawableSend;
    Drawable drawableReview;
    /**
     * Compared only with 1 here to pick the status-1 label and the status tag; it is also
     * forwarded as the "type" extra.
     */
    private final int type;

    /**
     * The status filter that getData sends to getTopicList after a successful claim; the reference
     * is stored as given.
     */
    List<String> statusList;
    /**
     * Created on demand and set back to null on dismiss, so each claim builds a new dialog.
     */
    private ProgressDialog pDialog;

    public TopicItemAdapter(int type,List<String> statuesList,Activity getActivity) {
        this.type = type;
        context = getActivity;
        this.statusList = statuesList;

        // Loaded once here and shared by every row as the button's top compound drawable.
        drawableGet = context.getResources().getDrawable(R.drawable.icon_get);
        drawableEdit = context.getResources().getDrawable(R.drawable.icon_edit);
        drawableiManuscript = context.getResources().getDrawable(R.drawable.icon_manuscript);
        drawableSend = context.getResources().getDrawable(R.drawable.icon_yifa);
        drawableReview = context.getResources().getDrawable(R.drawable.icon_shenhe);

    }



    /**
     * Throws for an index out of range, as List.get does.
     */
    public TopicBean getItem(int position) {
        return objects.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.topic_item
                , parent, false);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final TopicBean bean = objects.get(position);
        holder.time.setText(bean.getUpdate_time_text() == null ? "" : bean.getUpdate_time_text());
        holder.title.setText(bean.getTitle() == null ? "" : bean.getTitle());
        // A new listener is made on every bind and captures this row's bean, so a recycled holder
        // opens the topic it currently shows. Request code 88 is what the host Activity's
        // onActivityResult receives when the detail screen returns.
        holder.layoutContent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                Intent intent = new Intent(context,TopicDetailActivity.class);
                intent.putExtra("id",bean.getId());
                intent.putExtra("topic_id",bean.getTopic_id());
                intent.putExtra("type",type);
                context.startActivityForResult(intent,88);
			}
		});

        // An assigned_type of "1" appends the single-dispatch note whatever get_num holds.
        // Otherwise a get_num that is non-null and not "0" appends the claimed count. For example,
        // channel "A" with get_num "3" gives "A |3人已领取". In all other cases only the channel name
        // shows, with null turned into "".
        if("1".equals(bean.getAssigned_type())){
            holder.channel_name.setText((bean.getChannel_name() == null ? "" : bean.getChannel_name()) + " |单独派发");

        }else if (bean.getGet_num() != null && !"0".equals(bean.getGet_num())) {
            holder.channel_name.setText((bean.getChannel_name() == null ? "" : bean.getChannel_name())
                    + " |" + (bean.getGet_num() == null ? 0 : bean.getGet_num()) + "人已领取");
        } else {
            holder.channel_name.setText(bean.getChannel_name() == null ? "" : bean.getChannel_name());
        }
        // Hidden first so that the tag is visible only for status 1 with type 1; the reset matters
        // for recycled holders.
        holder.status.setVisibility(View.GONE);
        // Statuses 0 to 4 each set the button's visibility, text, top drawable and a new click
        // listener. Any other status changes none of these, so the button keeps what it was last
        // bound with.
        if (bean.getStatus() == 0) {
            holder.tvArticleSend.setVisibility(View.VISIBLE);
            holder.tvArticleSend.setText("领取");
            holder.tvArticleSend.setCompoundDrawablesWithIntrinsicBounds(null, drawableGet, null, null);
            holder.status.setVisibility(View.GONE);
            holder.tvArticleSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    receiveTopic(bean, position);
                }
            });

        } else if (1 == bean.getStatus()) {
            if(type == 1){
                holder.status.setVisibility(View.VISIBLE);
            }

            holder.tvArticleSend.setVisibility(View.VISIBLE);
            if(type == 1){
                holder.tvArticleSend.setText("关联选题");
            }else{
                holder.tvArticleSend.setText("待发稿");
            }

            holder.tvArticleSend.setCompoundDrawablesWithIntrinsicBounds(null, drawableEdit, null, null);
            holder.tvArticleSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // EditActivity gets the bean both through its static topicBean field and as
                    // the "topic" extra. The static field is set before startActivity, so it is in
                    // place when the new screen starts.
                    EditActivity.topicBean = bean;
                    Intent intent = new Intent(context, EditActivity.class);
                    intent.putExtra("topic", bean);
                    context.startActivity(intent);
                }
            });
        } else if (2 == bean.getStatus()) {
            holder.tvArticleSend.setVisibility(View.VISIBLE);
            holder.tvArticleSend.setText("已发稿");
            holder.tvArticleSend.setCompoundDrawablesWithIntrinsicBounds(null, drawableSend, null, null);
            // Statuses 2, 3 and 4 all open AticleDetailActivity with the topic's article_id; they
            // differ only in label and icon.
            holder.tvArticleSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, AticleDetailActivity.class);
                    intent.putExtra("id", bean.getArticle_id());
                    context.startActivity(intent);
                }
            });
        } else if (3 == bean.getStatus()) {
            holder.tvArticleSend.setVisibility(View.VISIBLE);
            holder.tvArticleSend.setText("审核中");
            holder.tvArticleSend.setCompoundDrawablesWithIntrinsicBounds(null, drawableReview, null, null);
            holder.tvArticleSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, AticleDetailActivity.class);
                    intent.putExtra("id", bean.getArticle_id());
                    context.startActivity(intent);
                }
            });
        } else if (4 == bean.getStatus()) {
            holder.status.setVisibility(View.GONE);
            holder.tvArticleSend.setVisibility(View.VISIBLE);
            holder.tvArticleSend.setText("稿件");
            holder.tvArticleSend.setCompoundDrawablesWithIntrinsicBounds(null, drawableiManuscript, null, null);
            holder.tvArticleSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, AticleDetailActivity.class);
                    intent.putExtra("id", bean.getArticle_id());
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * Shows the progress dialog and sends the claim with the topic's id and topic_id; both
     * callbacks dismiss the dialog before anything else. An error shows a network message and a
     * null response shows tip_error_data. Result 1 shows the server message, reloads the list and
     * opens the hint dialog, and any other result only shows the message.
     */
    private void receiveTopic(final TopicBean bean, final int position) {
        showProgreessDialog(context, "领取选题中..");
        AticleController.getInstance().receiveTopic(bean.getId(), bean.getTopic_id(), new ObjectCallback<SingleResult<String>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                AppTool.tlMsg(context, "领取选题失败，请检查网络再重试");
            }

            @Override
            public void onResponse(SingleResult<String> response, int i) {
                dismissProgressDialog();
                if (response == null) {
                    AppTool.tlMsg(context, context.getResources().getString(R.string.tip_error_data));
                } else {
                    if (response.getResult() == 1) {
                        AppTool.tlMsg(context, response.getMessage());
                        // getData is asynchronous, so the hint dialog opens at once, before the
                        // reloaded list arrives.
                        getData();
                        showHintDialog(bean);
                    } else {
                        AppTool.tlMsg(context, response.getMessage());
                    }
                }
            }
        });
    }

    /**
     * 获取数据
     */
    private void getData() {
        // Calls getTopicList with 1 and statusList. Errors are ignored. On result 1 with non-null
        // data, objects is replaced by the response's list rather than appended to, so rows added
        // earlier through addDatas are dropped, and later addDatas calls append to that new list.
        AticleController.getInstance()
                .getTopicList(1,statusList, new ObjectCallback<SingleResult<TopicList>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(SingleResult<TopicList> response, int i) {
                        if (response == null) {
                            AppTool.tlMsg(context, context.getResources().getString(R.string.tip_error_data));
                        } else {
                            if (response.getResult() == 1 && ObjTool.isNotNull(response.getData())) {
                                objects = response.getData().getLists();
                                notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    /**
     * Reuses an existing dialog and only updates its message; the activity argument is used only
     * when a new dialog has to be built.
     */
    public void showProgreessDialog(Context activity, String str) {
        if (pDialog == null) {
            pDialog = new ProgressDialog(activity);
            pDialog.setMessage(str);
        }
        pDialog.setMessage(str);
        pDialog.show();
    }

    /**
     * Does nothing when no dialog exists; after a dismiss the next show call builds a new one.
     */
    public void dismissProgressDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    /**
     * Choosing yes sets the bean's status to 1 and opens EditActivity the same way the status-1
     * button does. This does not rebind the row; the list only changes when getData's response
     * arrives.
     */
    private void showHintDialog(final TopicBean bean) {

        new AlertDialog.Builder(context)
                .setTitle("温馨提示")
                .setMessage("选题已领取成功，去发稿件？")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        bean.setStatus(1);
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
        // Ids are plain positions, so they shift whenever the list changes.
        return position;
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    /**
     * Empties the current list, including one that getData put in place, and notifies so no rows
     * show.
     */
    public void clearDatas() {
        objects.clear();
        notifyDataSetChanged();
    }

    /**
     * Logs the argument first, then appends and notifies only when ObjTool.isNotNull accepts the
     * list.
     */
    public void addDatas(List<TopicBean> data) {
        LogUtils.e("data==" + data);
        if (ObjTool.isNotNull(data)) {
            this.objects.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Looks up each row's views once when the holder is built; onBindViewHolder then only sets
     * their content.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout layoutTime;
        public TextView time;
        public TextView status;
        public TextView title;
        public TextView tvArticleSend;
        public TextView channel_name;
        public View layoutContent;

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
