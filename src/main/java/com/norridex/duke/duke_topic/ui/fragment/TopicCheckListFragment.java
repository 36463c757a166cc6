/*
 * Lists topics for review as a paged list. The list is filtered by a status list, an optional
 * title query, an optional channel and a filter map, all sent to searchTopics together with
 * list_cate. onCreateView builds the views and starts page 1. Pull-to-refresh, retry, title
 * refresh, channel selection and the filter popup each reset or reuse pageNumber and call getData
 * again. Response callbacks replace the rows on page 1, append them on later pages, and switch
 * load-more on or off from the server's page count. getStatus fetches the status choices for
 * list_cate and narrows the list to the first one before reloading.
 */
package com.norridex.duke.duke_topic.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norridex.duke.duke_common.api.ArticleApi;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.base.helper.ScreenUtils;
import com.norridex.duke.duke_common.model.template.ListResultPaging;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.norridex.duke.duke_common.model.topic.ChannelBean;
import com.norridex.duke.duke_common.model.topic.TopicBean;
import com.norridex.duke.duke_common.model.topic.TopicStatusBean;
import com.norridex.duke.duke_common.ui.fragment.BaseFragment;
import com.norridex.duke.duke_common.ui.view.FilterPopupWindow;
import com.norridex.duke.duke_common.ui.view.LoadMoreFooterFactory;
import com.norridex.duke.duke_common.ui.view.LoadingLayout;
import com.norridex.duke.duke_topic.R;
import com.norridex.duke.duke_topic.adapter.TopicAdapterV4;
import com.norridex.duke.duke_topic.ui.act.MyTopicDetailWebActivity;
import com.norridex.duke.duke_topic.ui.act.SelectChannelActivity;
import com.norridex.duke.duke_topic.ui.act.TopicsActivity;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.evnoto.util.ObjTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 审核
 */
public class TopicCheckListFragment extends BaseFragment implements TopicsActivity.ListFragmentRefresh {

    int type;
    private View view;

    private PtrClassicFrameLayout pullView;
    private RecyclerView recyclerView;

    private TopicAdapterV4 adapter;
    private LoadingLayout loadingLayout;
    /**
     * One-based page of the last request. Each refresh path resets it, load-more raises it, and a
     * failed later page steps it back.
     */
    private int pageNumber = 1;
    /**
     * Starts empty, and initView fills it with a default when nothing was supplied. getStatus and
     * setStatusList change it later.
     */
    private List<String> statusList = new ArrayList<>();
    /**
     * This category is sent both to searchTopics and to getTopicStatuses, so the status choices
     * match the listed topics.
     */
    public String list_cate ="toReview";
    String status;
    /**
     * Search text set by refresh(String). It is null until then.
     */
    String title;
    /**
     * Copied from channelBean before each request, so it stays null until a channel is chosen.
     */
    String channel_id;
    ChannelBean channelBean;

    /**
     * The status list is stored straight on the new instance, not in the Bundle, which stays
     * empty. user_id is not stored.
     */
    public static TopicCheckListFragment newInstance(ArrayList<String> statusList, String user_id) {
        Bundle bundle = new Bundle();
        TopicCheckListFragment fragment = new TopicCheckListFragment();
        if (statusList != null)
            fragment.statusList = statusList;

        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stays null until a filter is confirmed in the popup, which then replaces it with its own
     * map.
     */
    HashMap<String, String> mapFilter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent. initView then wires the views and sends the first request, so
        // loading starts as soon as the view is created.
        view = inflater.inflate(R.layout.duke_topic_fragment_check_list, null);
        initView(view);
        return view;
    }

    @Override
    public int getTitleLayoutId() {
        return 0;
    }

    public void setType(int type) {
        this.type = type;
    }

    String comeFromWhere;


    private void initView(View view) {
        pullView = (PtrClassicFrameLayout) view.findViewById(R.id.pullview);
        rl_jg = (RelativeLayout) view.findViewById(R.id.rl_jg);
        tv_jg = (TextView) view.findViewById(R.id.tv_jg);
        recyclerView = (RecyclerView) view.findViewById(R.id.listview);
        loadingLayout = (LoadingLayout) view.findViewById(R.id.loading_layout);
        //加载更多 脚布局
        pullView.setFooterView(new LoadMoreFooterFactory());

        // Retry goes through autoRefresh and the PtrHandler, so it reloads from page 1 just like a
        // manual pull.
        loadingLayout.setRetryListener(new LoadingLayout.RetryListener() {

            @Override
            public void onRetry() {
                pullView.autoRefresh();
            }
        });
        loadingLayout.setLoading(true);
        //设置下拉刷新时是否保持头部可见
        pullView.setKeepHeaderWhenRefresh(true);

        // When no statuses were given, a default value is used so that the first request is still
        // filtered by status.
        if (!ObjTool.isNotNull(statusList)) {
             statusList.add("-4");
        }
        // The channel picker opens with "isAll" set. Its result comes back to onActivityResult
        // under CHANNEL_SELECT.
        rl_jg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SelectChannelActivity.class);
                intent.putExtra("isAll",true);
                startActivityForResult(intent,SelectChannelActivity.CHANNEL_SELECT);
            }
        });
        initRecyclerView();

        getData();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        int mSpace = getResources().getDimensionPixelSize(R.dimen.dp12);
        // Created once and reused if initView runs again, which keeps the rows already loaded.
        if (adapter == null) {
            adapter = new TopicAdapterV4(getActivity());
        }

        RecyclerAdapterWithHF adapterWrapper = new RecyclerAdapterWithHF(adapter);
        recyclerView.setAdapter(adapterWrapper);
        // Clicks are registered on the header/footer wrapper, while the topic is read from the
        // inner adapter by position.
        adapterWrapper.setOnItemClickListener(new RecyclerAdapterWithHF.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder holder, int position) {
                TopicBean topicBean = TopicCheckListFragment.this.adapter.getItem(position);
                Intent intent = new Intent(view.getContext(), MyTopicDetailWebActivity.class);
                // The row's id is sent under the "topic_id" key together with its status string,
                // and the screen opens with request code 88.
                intent.putExtra("topic_id", topicBean.getId());
                intent.putExtra("status", topicBean.getStatusStr());
                startActivityForResult(intent, 88);
            }
        });
        pullView.setLoadMoreEnable(true);
        pullView.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull restarts at page 1 and re-enables load-more, which a last-page or
                // failed-result response turns off.
                pageNumber = 1;
                getData();
                if(!pullView.isLoadMoreEnable())
                    pullView.setLoadMoreEnable(true);
            }
        });
        pullView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // The page is incremented before the request, and onError steps it back. After a
                // failed page 2, the next load-more asks for page 2 again.
                pageNumber++;
                getData();
            }
        });
    }

    /**
     * The fragment keeps the caller's list object, so the clear and add in getStatus change that
     * same list. The page then reloads from 1.
     */
    public void setStatusList(List<String> statusList) {
        this.statusList = statusList;
        refresh();
    }

    @Override
    public void refresh() {
        pageNumber = 1;
        getData();
    }

    private RelativeLayout rl_jg;

    private TextView tv_jg;

    private void getData() {
        // Reading the id here makes a channel picked in onActivityResult apply to this request and
        // every later one.
        if (channelBean != null)
            channel_id = channelBean.getChannel_id();
        ArticleApi.getInstance().searchTopics(mapFilter,pageNumber,title,channel_id,list_cate,statusList, new JsonCallback<ListResultPaging<TopicBean>>() {
            @Override
            public void onError(Call call, Exception exception, int id) {
                show(R.string.tip_network_exception);
                if (pageNumber > 1)
                    pageNumber--;
                pullView.refreshComplete();
                // Passing true keeps load-more available after a network failure.
                pullView.loadMoreComplete(true);

                // Loaded rows stay on screen after a failure. Only an empty list shows the error
                // with retry.
                if (adapter.getItemCount() > 0)
                    loadingLayout.setLoading(false);
                else
                    loadingLayout.showError("请检查网络后重试");
            }

            @Override
            public void onResponse(ListResultPaging<TopicBean> resultPaging, int id ) {
                pullView.refreshComplete();

                loadingLayout.setLoading(false);

                // Page 1 replaces the rows and later pages add to them. Clearing only at this
                // point keeps the old rows visible while waiting.
                if (pageNumber == 1)
                    adapter.clearDatas();

                if (resultPaging == null) {
                    show(R.string.tip_error_data);
                    if (pageNumber == 1)
                        loadingLayout.showEmpty(R.drawable.duke_common_no_data);
                    return;
                }


                // Only result 1 with data counts as success. Any other result ends load-more and
                // shows the server's message.
                if (resultPaging.getResult() == 1 && resultPaging.getData() != null) {

                    if (ObjTool.isNotNull(resultPaging.getData())) {
                        adapter.appendDatas(resultPaging.getData());
                    }

                    // Example: with totalPages 3, page 3 turns load-more off while page 2 leaves
                    // it on. With no paging info, load-more stays on.
                    if (ObjTool.isNotNull(resultPaging.getPaging())
                            && pageNumber >= resultPaging.getPaging().getTotalPages())
                        pullView.loadMoreComplete(false);
                    else
                        pullView.loadMoreComplete(true);
                } else {
                    pullView.loadMoreComplete(false);
                    show( resultPaging.getMessage());
                }

                // The empty picture appears only on page 1, so an empty later page leaves the
                // earlier rows as they are.
                if (adapter.getItemCount() > 0)
                    loadingLayout.setLoading(false);
                else if (pageNumber == 1)
                    loadingLayout.showEmpty(R.drawable.duke_common_no_data);
            }
        });
    }

    @Override
    public void refresh(String title) {
        this.title = title;
        refresh();
    }

    /**
     * 获取状态列表
     */
    public void getStatus() {
        showProgressDialog();
        // The progress dialog shown above is dismissed on both the error and the response path.
        ArticleApi.getInstance().getTopicStatuses(list_cate, new JsonCallback<SingleResult<List<TopicStatusBean>>>() {
            @Override
            public void onError(Call call, Exception exception, int id) {
                dismissProgressDialog();
                showToast(exception.toString());
            }

            @Override
            public void onResponse(SingleResult<List<TopicStatusBean>> response, int id) {
                dismissProgressDialog();
                // Example: if the server returns three statuses, the list is narrowed to the first
                // one's value and reloaded. An empty list only shows the message.
                if (response.getResult() == 1
                        && response.getData().size() > 0) {
                    statusList.clear();
                    statusList.add(response.getData().get(0).getValue());
                    getData();
                } else {
                    showToast(response.getMessage());
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results that carry a "channelBean" extra change the channel. The reload
        // starts from page 1.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case SelectChannelActivity.CHANNEL_SELECT:
                    if(data.hasExtra("channelBean")){
                        channelBean = (ChannelBean) data.getSerializableExtra("channelBean");
                        // Shows the picked channel's name in the header. getData reads the channel
                        // id from channelBean.
                        tv_jg.setText(channelBean.getChannel_name());
                        pageNumber = 1;
                        getData();
                    }
                    break;
            }
        }
    }

    /**
     * Must be set before showFilterWindow is called, because the popup posts to this view and is
     * positioned from it.
     */
    public View anchor;

    FilterPopupWindow moreFilterPopupWindow;

    public void showFilterWindow() {
        // The popup is built once and reused, so it keeps the user's choices between openings.
        // "topic_audit" selects its filter form.
        if (moreFilterPopupWindow == null) {
            moreFilterPopupWindow = new FilterPopupWindow("topic_audit", getActivity(), new FilterPopupWindow.OnFilterConfirmListener() {

                @Override
                public void confirm(HashMap mapFilter) {
                    // The popup's map replaces mapFilter entirely, and autoRefresh then reloads
                    // from page 1 through the PtrHandler.
                    TopicCheckListFragment.this.mapFilter = mapFilter;
                    pullView.autoRefresh();
                }
            });

            // On a screen 1080 pixels wide this gives a popup 972 pixels wide.
            int width = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.9);
            moreFilterPopupWindow.setWidth(width);
            moreFilterPopupWindow.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
            moreFilterPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            moreFilterPopupWindow.setOutsideTouchable(true);
            // Dismissing the popup restores full brightness after the 0.5 dimming.
            moreFilterPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    FilterPopupWindow.setWindowAlpha(getActivity(), 1f);
                }
            });

            moreFilterPopupWindow.anchorView = anchor;
        }
        // The window is dimmed at once. The popup itself is shown 100 ms later by the runnable
        // posted on the anchor.
        FilterPopupWindow.setWindowAlpha(getActivity(), 0.5f);
        anchor.postDelayed(new Runnable() {
            @Override
            public void run() {
                int[] location2 = new int[2];
                anchor.getLocationOnScreen(location2);
                int x = location2[0];
                int y = location2[1];
                // The x offset equals the anchor's screen x. An anchor at x 40 shifts the popup 40
                // pixels to the right of the anchor's left edge.
                moreFilterPopupWindow.showAsDropDown(anchor, x, 0);
                FilterPopupWindow.setWindowAlpha(getActivity(), 0.5f);
            }
        },100);

    }
}
