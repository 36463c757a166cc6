/*
 * Shows topics filtered by a list of statuses, with pull-to-refresh and paging, for a host that
 * can switch the status through refresh(String). initView sets up the views and then
 * initRecyclerView. At its end initRecyclerView calls getStatus, and only a successful status load
 * starts the first getData. getData defaults an empty filter to "10", replaces rows on page 1 and
 * appends them on later pages. Paging ends once pageNumber reaches the server's totalPages. A
 * tapped row opens the detail screen for result code 88 and passes the status's display name.
 */
package com.norridex.duke.duke_topic.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norridex.duke.duke_common.api.ArticleApi;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.model.template.ListResultPaging;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.norridex.duke.duke_common.model.topic.TopicBean;
import com.norridex.duke.duke_common.model.topic.TopicStatusBean;
import com.norridex.duke.duke_common.ui.fragment.BaseFragment;
import com.norridex.duke.duke_common.ui.view.LoadingLayout;
import com.norridex.duke.duke_topic.R;
import com.norridex.duke.duke_topic.adapter.TopicItemAdapter;
import com.norridex.duke.duke_topic.ui.act.TopicDetailWebActivity;
import com.norridex.duke.duke_topic.ui.act.TopicsActivity;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.evnoto.util.ObjTool;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class TopicListFragment extends BaseFragment implements TopicsActivity.ListFragmentRefresh {
    private View view;
    private PtrClassicFrameLayout pullView;
    private RecyclerView recyclerView;
    private TopicItemAdapter adapter;
    private int pageNumber = 1;
    private LoadingLayout loadingLayout;
    /**
     * Held by reference: getData and refresh(String) change this same list, which is also handed
     * to the adapter.
     */
    private List<String> statusList;
    /**
     * Null until getStatus succeeds; a row tap uses it to map a topic's status value to its
     * display name.
     */
    List<TopicStatusBean> topicStatusBeans;
    /**
     * Defaults to 0; it is sent to the detail screen and decides which path the dialog's second
     * button takes.
     */
    int type;
    String comeFromWhere;

    /**
     * The list passed here is kept by reference; getData and refresh(String) add to it. A copy is
     * kept in the arguments, so a fragment the system recreates gets the statuses it was made with.
     */
    public TopicListFragment(List<String> statusList) {
        this.statusList = statusList;
        Bundle args = new Bundle();
        args.putStringArrayList("statusList", new ArrayList<>(statusList));
        setArguments(args);
    }

    /**
     * With this constructor statusList starts null; onCreateView takes it from the arguments when
     * there are any, else getData falls back to status "10".
     */
    public TopicListFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated fresh each time, so initView runs again, including getStatus and
        // its first page load.
        view = inflater.inflate(R.layout.duke_topic_fragment_list, null);
        // A recreated fragment has no statusList field yet, so it is restored from the copy saved
        // in the arguments.
        if (statusList == null && getArguments() != null) {
            statusList = getArguments().getStringArrayList("statusList");
        }
        initView(view);
        return view;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setComeFromWhere(String comeFromWhere) {
        this.comeFromWhere = comeFromWhere;
        if (ObjTool.isNotNull(adapter)) {
            adapter.setComeFromWhere(comeFromWhere);
        }
    }
    @Override
    public int getTitleLayoutId() {
        return 0;
    }

    private void initView(View view) {
        pullView = (PtrClassicFrameLayout) view.findViewById(R.id.pullview);
        recyclerView = (RecyclerView) view.findViewById(R.id.listview);
        loadingLayout = (LoadingLayout) view.findViewById(R.id.loading_layout);
        loadingLayout.setRetryListener(new LoadingLayout.RetryListener() {
            @Override
            public void onRetry() {
                pullView.autoRefresh();
            }
        });
        loadingLayout.showLoading(true);
        pullView.setKeepHeaderWhenRefresh(true);
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        getResources().getDimensionPixelSize(R.dimen.dp12);
        if (adapter == null) {
            // Created only once, so a later view creation keeps the existing rows until page 1 is
            // loaded again.
            adapter = new TopicItemAdapter(0, statusList, getActivity());
        }
        adapter.setComeFromWhere(comeFromWhere);
        // The adapter can ask the list to reload; autoRefresh goes through onRefreshBegin and
        // starts again at page 1.
        adapter.setOnRefreshCallBack(new TopicItemAdapter.OnRefreshCallBack() {
            @Override
            public void onRefresh() {
                pullView.autoRefresh();
            }
        });
        RecyclerAdapterWithHF adapterWrapper = new RecyclerAdapterWithHF(adapter);
        recyclerView.setAdapter(adapterWrapper);
        adapterWrapper.setOnItemClickListener(new RecyclerAdapterWithHF.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerAdapterWithHF parent, RecyclerView.ViewHolder holder, int position) {
                final TopicBean bean = adapter.getItem(position);

                Intent intent = new Intent(view.getContext(), TopicDetailWebActivity.class);
                intent.putExtra("id", bean.getId());
                intent.putExtra("topic_id", bean.getTopic_id());
                intent.putExtra("type", type);
                // pass the display name of the topic's status
                for (int i = 0; topicStatusBeans != null && i < topicStatusBeans.size(); i++) {
                    if (topicStatusBeans.get(i).getValue().equals(bean.getStatus())) {
                        intent.putExtra("status", topicStatusBeans.get(i).getName());
                        break;
                    }
                }
                startActivityForResult(intent, 88);
            }
        });

        pullView.setLoadMoreEnable(true);
        pullView.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Page 1 makes the response clear the adapter, and load-more is switched back on
                // in case the last page turned it off.
                pageNumber = 1;
                getData();
                if (!pullView.isLoadMoreEnable()) {
                    pullView.setLoadMoreEnable(true);
                }
            }
        });
        pullView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                pageNumber++;
                getData();
            }
        });

        // Called last so that the first list request waits until the status names are loaded.
        getStatus();
    }

    /**
     * The first button opens the detail screen for result code 88. The second button returns the
     * topic to the calling activity as RESULT_OK and finishes it. When type is 0 it first routes
     * to the article editor with the topic.
     */
    private void shwoReciviedDialog(final TopicBean bean) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        builder.setTitle("温馨提示");
        builder.setMessage("您已领取取了该选题");
        builder.setNegativeButton("看详情", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(view.getContext(), TopicDetailWebActivity.class);
                intent.putExtra("id", bean.getId());
                intent.putExtra("topic_id", bean.getTopic_id());
                intent.putExtra("type", type);
                startActivityForResult(intent, 88);
                dialog.dismiss();
            }
        });

        builder.setPositiveButton("发稿件", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (type == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("topic", bean);
                    ARouter.getInstance().build("/duke_article/Edit").with(bundle).navigation(getActivity(), 88);
                    Intent intent = new Intent();
                    intent.putExtra("topic", bean);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("topic", bean);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }

            }
        });
        builder.show();
    }

    @Override
    public void refresh() {
        pageNumber = 1;
        getData();
    }

    /**
     * Makes sure a filter exists before the request is sent. If ObjTool.isNotNull rejects the
     * list, "10" is added. Since the list is kept, later pages reuse that value.
     */
    private void getData() {
        if (statusList == null) {
            statusList = new ArrayList<>();
        }
        if (!ObjTool.isNotNull(statusList)) {
            statusList.add("10");
        }
        ArticleApi.getInstance().getTopicList(null, pageNumber, statusList, new JsonCallback<ListResultPaging<TopicBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                show(R.string.tip_network_exception);
                // A failed load-more from page 2 to 3 moves pageNumber back to 2, so the next
                // load-more asks for page 3 again; page 1 is never decremented.
                if (pageNumber > 1) {
                    pageNumber--;
                }
                pullView.refreshComplete();
                pullView.loadMoreComplete(true);
                // Rows already shown stay visible; only an empty list switches to the error view
                // with retry.
                if (adapter.getItemCount() > 0) {
                    loadingLayout.showLoading(false);
                } else {
                    loadingLayout.showError("请检查网络后重试");
                }
            }

            @Override
            public void onResponse(ListResultPaging<TopicBean> bean, int id) {
                pullView.refreshComplete();
                loadingLayout.showLoading(false);
                // A page-1 answer clears the old rows even when it turns out to be null or a
                // failure.
                if (pageNumber == 1) {
                    adapter.clearDatas();
                }
                if (bean == null) {
                    show(R.string.tip_error_data);
                    if (pageNumber == 1) {
                        loadingLayout.showEmpty(R.drawable.duke_common_no_data);
                    }
                    return;
                }
                if (bean.getResult() == 1 && ObjTool.isNotNull(bean.getData())) {
                    if (ObjTool.isNotNull(bean.getData())) {
                        adapter.addDatas(bean.getData());
                    }
                    // no more pages once the last one has been loaded
                    if (ObjTool.isNotNull(bean.getPaging()) && pageNumber >= bean.getPaging().getTotalPages()) {
                        // For example, with totalPages 3, page 3 ends paging and page 2 keeps it
                        // on; without paging data load-more stays on.
                        pullView.loadMoreComplete(false);
                    } else {
                        pullView.loadMoreComplete(true);
                    }
                } else {
                    // A failed result or empty data stops paging and shows the server's message.
                    pullView.loadMoreComplete(false);
                    show(bean.getMessage());
                }

                if (adapter.getItemCount() > 0) {
                    loadingLayout.showLoading(false);
                } else {
                    // An empty list after page 1 shows the empty view; on later pages the state is
                    // left as it is.
                    if (pageNumber == 1) {
                        loadingLayout.showEmpty(R.drawable.duke_common_no_data);
                    }
                }
            }
        });
    }


    @Override
    public void refresh(String s) {
        // The status replaces the earlier ones in the shared list; statusList must not be null
        // here.
        statusList.clear();
        statusList.add(s);
        refresh();
    }

    /**
     * Loads the topic statuses of kind "task" behind a progress dialog. On success they are
     * stored, given to the adapter, and page 1 is requested. On an error or an empty result only a
     * toast is shown, and no list page is requested from here.
     */
    public void getStatus() {
        showProgressDialog();
        ArticleApi.getInstance().getTopicStatuses("task", new JsonCallback<SingleResult<List<TopicStatusBean>>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                showToast(e.toString());
            }

            @Override
            public void onResponse(SingleResult<List<TopicStatusBean>> bean, int id) {
                dismissProgressDialog();
                // A result of 1 with at least one status counts as success; anything else is
                // reported through the message.
                if (bean.getResult() == 1 && bean.getData().size() > 0) {
                    topicStatusBeans = bean.getData();
                    adapter.settopicStatusBeans(bean.getData());
                    // Reset so that this first load replaces any rows kept from an earlier view.
                    pageNumber = 1;
                    getData();
                } else {
                    showToast(bean.getMessage());
                }
            }
        });
    }
}
