/*
 * Lets the user pick one channel from the list returned for a user id and report flag, and hands
 * the choice back as an activity result. Intent extras shape the screen: isAll adds a synthetic
 * first entry, and isComeFromEmergency changes the title. The list is loaded once in onCreate and
 * shown through ChannelAdapter. Tapping a row returns that row's bean under "channelBean" with
 * RESULT_OK and closes the screen.
 */
package com.norridex.duke_article.ui.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norridex.android.common.base.BaseAdapter2;
import com.norridex.duke.duke_common.adapter.BaseViewHolder;
import com.norridex.duke.duke_common.api.ArticleApi;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.norridex.duke.duke_common.model.topic.ChannelBean;
import com.norridex.duke.duke_common.ui.act.base.BaseActivity;
import com.norridex.duke_article.R;
import com.norridex.duke_article.adapter.holder.ChannelViewHolder2;

import java.util.List;

import okhttp3.Call;

@Route(path = "/duke_article/SelectChannelActivity")
public class SelectChannelActivity extends BaseActivity {
    ImageView backView;
    RecyclerView recyclerView;
    boolean isAll = false;
    /**
     * Request code that callers can pass when opening this screen for a result.
     */
    public static final int REQUEST_CODE_SELECT = 121;
    TextView titleView;
    List<ChannelBean> channels;
    ChannelAdapter adapter;
    /**
     * Report flag passed unchanged to getChannelsByUser. It defaults to 0 when the extra is
     * absent.
     */
    int isReport;
    String userId;

    boolean isComeFromEmergency=false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.duke_article_select_channel);
        isAll = getIntent().getBooleanExtra("isAll", false);
        isReport = getIntent().getIntExtra("is_report", 0);
        userId = getIntent().getStringExtra("user_id");

        isComeFromEmergency = getIntent().getBooleanExtra("isComeFromEmergency", false);

        backView = (ImageView) findViewById(R.id.iv_back);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        titleView = (TextView) findViewById(R.id.title_center);

        if (isComeFromEmergency){
            titleView.setText("选择机构");
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ChannelAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The position indexes channels directly. This holds because the adapter is filled
                // once with that same list, including any entry inserted at 0.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("channelBean", channels.get(position));
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        loadChannels();
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public int getTitleLayoutId() {
        return 0;
    }

    public void loadChannels() {
        showProgressDialog();
        // The progress dialog is closed on both paths. On error nothing else happens, so the list
        // stays empty.
        ArticleApi.getInstance().getChannelsByUser(userId, isReport, new JsonCallback<SingleResult<List<ChannelBean>>>() {
            @Override
            public void onResponse(SingleResult<List<ChannelBean>> response, int id) {
                handleResult(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
            }

            public void handleResult(SingleResult<List<ChannelBean>> result, int id) {
                dismissProgressDialog();
                // Only result 1 fills the list. Any other result leaves it empty and shows no
                // message.
                if (result.getResult() == 1) {
                    channels = result.getData();
                    // With isAll, an entry with id "0" and a fixed name goes first, so a tap at
                    // position 0 returns that bean rather than a loaded channel.
                    if (isAll) {
                        ChannelBean channelBean = new ChannelBean();
                        channelBean.setChannel_name("全部");
                        channelBean.setChannel_id("0");
                        channels.add(0, channelBean);
                    }
                    adapter.appendDatas(channels);
                }
            }
        });
    }

    /**
     * Inside this class ChannelBean names the type parameter, not the model class imported above,
     * so items are handled as Object.
     */
    class ChannelAdapter<ChannelBean> extends BaseAdapter2 {

        public ChannelAdapter(Context context) {
            this.context = context;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Object item = getItem(position);
            // Holders that are not a BaseViewHolder are left unbound.
            if (holder instanceof BaseViewHolder) {
                ((BaseViewHolder) holder).bindData(item, position);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every row uses ChannelViewHolder2 and receives the adapter's onClickListener field.
            return new ChannelViewHolder2(SelectChannelActivity.this.mContext, parent, onClickListener);
        }
    }
}
