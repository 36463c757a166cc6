package com.norridex.duke.duke_topic.ui.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norridex.android.common.base.BaseAdapter2;
import com.norridex.duke.duke_common.adapter.BaseViewHolder;
import com.norridex.duke.duke_common.api.ArticleApi;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.norridex.duke.duke_common.model.topic.ChannelBean;
import com.norridex.duke.duke_common.ui.act.base.BaseActivity;
import com.norridex.duke.duke_topic.R;
import com.norridex.duke.duke_topic.adapter.ChannelViewHolder;

import java.util.List;

import okhttp3.Call;

/**
 * Lists the channels of a user and returns the tapped one to the caller as a serializable
 * "channelBean" extra with RESULT_OK.
 */
public class SelectChannelActivity extends BaseActivity {

    public static final int CHANNEL_SELECT = 121;

    ImageView iv_back;

    RecyclerView recycler_view;

    ChannelAdapter channelAdapter;

    List<ChannelBean> channelBeans;

    String user_id;

    /**
     * Read from the "isAll" extra; when true a synthetic entry with channel id "0" is put ahead of
     * the server's channels.
     */
    boolean isAll = false;

    @Override
    public int getTitleLayoutId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.duke_topic_select_channel);
        isAll = getIntent().getBooleanExtra("isAll", false);
        user_id = getIntent().getStringExtra("user_id");
        iv_back = findViewById(R.id.iv_back);
        recycler_view =  findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        recycler_view.setLayoutManager(linearLayoutManager);
        channelAdapter = new ChannelAdapter(this);
        recycler_view.setAdapter(channelAdapter);
        channelAdapter.setOnItemClickListener(new BaseAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent data=new Intent();
                Bundle bundle=new Bundle();
                // Uses the same list handed to the adapter, so with isAll on, position 0 returns
                // the synthetic entry. A tap is only possible after a successful load has filled
                // channelBeans.
                bundle.putSerializable("channelBean",channelBeans.get(position));
                data.putExtras(bundle);
                setResult(RESULT_OK,data);
                finish();
            }
        });

        getChannels();
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Shows a progress dialog that both callbacks dismiss. On an error or a result other than 1
     * the list stays empty and no message is shown.
     */
    public void getChannels() {
        showProgressDialog();
        // user_id comes straight from the intent extra and is passed as is, including when the
        // caller left it out.
        ArticleApi.getInstance().getChannelsByUser(user_id, 0, new JsonCallback<SingleResult<List<ChannelBean>>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(SingleResult<List<ChannelBean>> response, int id) {
                dismissProgressDialog();
                if (response.getResult() == 1) {
                    channelBeans = response.getData();
                    if (isAll){
                        ChannelBean  channelBean = new ChannelBean();
                        channelBean.setChannel_name("全部");
                        channelBean.setChannel_id("0");
                        // Inserted into the list returned by the response before the adapter sees
                        // it, so positions in the click handler line up with what is shown.
                        channelBeans.add(0,channelBean);
                    }
                    // Appends instead of replacing, so a second call would show the channels
                    // twice.
                    channelAdapter.appendDatas(channelBeans);
                }
            }
        });
    }


    class ChannelAdapter extends BaseAdapter2<ChannelBean> {
        public ChannelAdapter(Context context) {
            this.context = context;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ChannelBean data = getItem(position);
            if (holder instanceof BaseViewHolder) {
                ((BaseViewHolder) holder).bindData(data, position);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ChannelViewHolder(SelectChannelActivity.this.mContext, parent, onClickListener);
        }
    }
}
