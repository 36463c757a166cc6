/*
 * Shows a paged list of articles with pull-to-refresh and load-more, filtered by a status picked
 * from a dropdown, and keeps header entries up to date for drafts, the upload queue, articles
 * awaiting verification and live streaming. Each refresh resets pageIndex to 1 and starts three
 * independent requests: the article page, the per-status counts and the live account lookup. Each
 * callback updates its own part of the header, and updateUploadQueueVisibility then decides where
 * the upload-queue entry sits. onResume starts the first automatic refresh only while the shared
 * AppConstants.SHOW_TOAST_ENABLED flag is set, and recounts drafts and queued uploads on every
 * resume. Tapping a row opens its detail screen, and a long press offers deletion.
 */
package com.norridex.duke_article.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norridex.android.common.util.CacheManager;
import com.norridex.android.common.util.SessionStore;
import com.norridex.duke.duke_common.api.ArticleApi;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.api.VmsApi;
import com.norridex.duke.duke_common.base.CommonApplication;
import com.norridex.duke.duke_common.base.config.AppConstants;
import com.norridex.duke.duke_common.base.ApiConfig;
import com.norridex.android.common.util.AppUtils;
import com.norridex.duke.duke_common.base.helper.ScreenUtils;
import com.norridex.duke.duke_common.base.ui.view.recyclerview.ColorDividerItemDecoration;
import com.norridex.duke.duke_common.database.ArticleDao;
import com.norridex.duke.duke_common.model.FileItem;
import com.norridex.duke.duke_common.model.ServerBean;
import com.norridex.duke.duke_common.model.article.ArticleEntity;
import com.norridex.duke.duke_common.model.article.AticleBean;
import com.norridex.duke.duke_common.model.article.AticleStatuBean;
import com.norridex.duke.duke_common.model.article.AticleStatusEntity;
import com.norridex.duke.duke_common.model.live.ActiveBean;
import com.norridex.duke.duke_common.model.live.HongyunLiveUserBean;
import com.norridex.duke.duke_common.model.live.SingleBean;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.norridex.duke.duke_common.service.LocationUpService;
import com.norridex.duke.duke_common.ui.fragment.BaseFragment;
import com.norridex.duke.duke_common.ui.view.LoadingLayout;
import com.norridex.duke.duke_upload.UploadManager;
import com.norridex.duke_article.R;
import com.norridex.duke_article.adapter.ArticleAdapter;
import com.norridex.duke_article.adapter.StatusSpinnerAdapter;
import com.norridex.duke_article.ui.act.ArticleDetailActivity;
import com.norridex.duke_article.ui.act.DraftActivity;
import com.norridex.duke_article.ui.act.UpQueueActivity;
import com.norridex.duke_article.ui.act.VertifyArticleListActivity;
import com.evnoto.util.LogUtils;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.evnoto.util.ObjTool;

import java.util.List;

import okhttp3.Request;
import okhttp3.Call;

/**
 * The route path lets the router create this fragment by path instead of by class reference.
 */
@Route(path = "/duke_article/ArticleHomeFragment")
public class ArticleHomeFragment extends BaseFragment implements View.OnClickListener {

    protected static int pageSize;

    private View draftButton;
    private View uploadQueueLayout;
    private CheckBox statusCheckBox;
    private View titleRightLayout;
    private TextView titleRightText1;
    private TextView uploadQueueCountText1;
    private TextView uploadQueueCountText0;
    private TextView draftCountText;
    private TextView verifyCountText;
    private View uploadQueueView;
    private View verifyCountView;
    private RecyclerView recyclerView;
    private ArticleAdapter articleAdapter;
    private PtrClassicFrameLayout refreshLayout;
    private LoadingLayout loadingLayout;
    private RelativeLayout verifyLayout;
    private RelativeLayout liveLayout;
    private StatusSpinnerAdapter statusAdapter;
    private View rootView;
    private LinearLayout dropdownLayout;
    private ListView dropdownListView;
    private PopupWindow popupWindow;

    /**
     * Next page to request; each refresh sets it to 1, and a response raises it only when the
     * server reports more pages, so a failed load-more asks for the same page again.
     */
    private int pageIndex;

    /**
     * Status value sent with every list request; it starts as "-1" and is replaced by the status
     * string of whichever dropdown entry the user picks.
     */
    protected String statusFilter = "-1";
    private AlertDialog noticeDialog;

    private boolean refreshing = false;
    /**
     * Lets the full loading overlay appear only on the first resume that triggers a refresh; later
     * refreshes show only the pull header.
     */
    private boolean firstLoad = true;
    private String authToken;
    private String userToken;

    private String pushUrl = "rtmp://userpush.livecdn.example/userlive/";

    /**
     * Whether rows show the reporter name; it is copied from the chosen status's show_name and
     * applied to the adapter on each page response.
     */
    private boolean showNameFilter = false;


    private String status;
    private String defaultStatus = "1";
    private String defaultFlag = "1";
    private String urlPrefix = "";
    private SingleBean single;
    private ActiveBean active;
    /**
     * Counts from the last successful count request; the status dropdown refuses to open while
     * this is null, because its entries come from this object's list.
     */
    private AticleStatusEntity statusEntity;
    protected ArticleDao draftManager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root layout params declared in the XML are not
        // applied.
        rootView = inflater.inflate(R.layout.duke_article_fragment_article_home, null);
        pageName = "稿件大厅";
        // Setting this shared flag arms the automatic refresh in the next onResume, which clears
        // it again, so the refresh runs once per created view rather than on every resume.
        AppConstants.SHOW_TOAST_ENABLED = true;
        // The push address is rebuilt from urlPrefix plus the username only when a user is logged
        // in; otherwise the field keeps its initial value.
        if (ObjTool.isNotNull(SessionStore.getCurrentUser())) {
            pushUrl = urlPrefix + SessionStore.getCurrentUser().getUsername();
        }
        initViews(rootView);
        return rootView;
    }

    private void initViews(View rootView) {
        initTitleViews(rootView);
        initLoadingViews(rootView);
        initLiveView(rootView);
    }

    private void initLiveView(View rootView) {
        liveLayout = (RelativeLayout) rootView.findViewById(R.id.zhibo);
        // The live entry starts hidden; only handleLiveUser makes it visible, once an account with
        // an active state is found.
        liveLayout.setVisibility(View.GONE);
        liveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Argument 1 makes handleLiveUser open the live screen after the account arrives;
                // refreshes pass 0 so that only the entry's visibility is updated.
                fetchLiveAccount(1);
            }
        });
    }

    /**
     * 启动后台定位上传服务（未运行时）
     */
    private void startLocationService() {
        // The running check uses the service's canonical class name, so the service is started
        // only when it is not already running.
        boolean serviceRunning = AppUtils.isWorked(LocationUpService.class.getCanonicalName(), getContext());
        if (!serviceRunning) {
            Intent i = new Intent(getContext(), LocationUpService.class);
            getContext().startService(i);
        }
    }

    @Override
    public int getTitleLayoutId() {
        // Returns 0 because the title bar views belong to this fragment's own layout and are
        // looked up in initTitleViews.
        return 0;
    }

    /**
     * The upload queue has two entries: a standalone layout with the count0 badge, and the right
     * side of the title with the count1 badge. updateUploadQueueVisibility shows exactly one of
     * them.
     */
    private void initTitleViews(View rootView) {
        statusCheckBox = (CheckBox) rootView.findViewById(R.id.title_left_img);
        statusCheckBox.setOnClickListener(this);
        draftButton = rootView.findViewById(R.id.tv_title_right0);
        draftCountText = (TextView) rootView.findViewById(R.id.tv_draftcount);
        titleRightText1 = (TextView) rootView.findViewById(R.id.tv_title_right1);
        titleRightLayout = rootView.findViewById(R.id.layout_title_right1);
        uploadQueueLayout = rootView.findViewById(R.id.layout_uploadqueue);
        uploadQueueView = rootView.findViewById(R.id.tv_upload_queue);
        uploadQueueCountText1 = (TextView) rootView.findViewById(R.id.tv_upload_queue_count1);
        uploadQueueCountText0 = (TextView) rootView.findViewById(R.id.tv_upload_queue_count0);
        draftButton.setOnClickListener(this);
        titleRightText1.setOnClickListener(this);
        uploadQueueLayout.setOnClickListener(this);
    }


    public void initLoadingViews(View rootView) {
        loadingLayout = (LoadingLayout) rootView.findViewById(R.id.loading_layout);
        refreshLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.pullview);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.listview);
        refreshLayout.setPullToRefresh(false);
        initRecyclerView();
        loadingLayout.setRetryListener(new LoadingLayout.RetryListener() {
            @Override
            public void onRetry() {
                // Retry shows the overlay again and starts a refresh, which reloads the first
                // page, the counts and the live account.
                loadingLayout.setLoading(true);
                refreshLayout.autoRefresh(true);
            }
        });
        verifyCountView = rootView.findViewById(R.id.tv_verify_count);
        verifyCountText = (TextView) rootView.findViewById(R.id.tv_verify_count1);
        verifyLayout = (RelativeLayout) rootView.findViewById(R.id.layout_vertify);
        verifyLayout.setOnClickListener(this);
        verifyLayout.setVisibility(View.GONE);
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new ColorDividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL, getResources().getColor(R.color.color_eeeeee), 4));

        // The adapter is created once per fragment instance, so rows already loaded survive when
        // the view is recreated; only the wrapper and the RecyclerView setup are new.
        if (articleAdapter == null) {
            articleAdapter = new ArticleAdapter(getContext(), 0);
        }
        // The header/footer wrapper is what the refresh layout's load-more works with; click
        // positions from the wrapper are passed directly to articleAdapter.getItem.
        final RecyclerAdapterWithHF adapterWrapper = new RecyclerAdapterWithHF(articleAdapter);
        recyclerView.setAdapter(adapterWrapper);
        adapterWrapper.setOnItemClickListener(new RecyclerAdapterWithHF.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder holder, int pos) {
                AticleBean item = articleAdapter.getItem(pos);
                Intent intent = new Intent(getContext(), ArticleDetailActivity.class);
                // The detail screen receives only the article id, under the extra key "id".
                intent.putExtra("id", item.getArticle_id());
                startActivity(intent);

            }
        });
        adapterWrapper.setOnItemLongClickListener(new RecyclerAdapterWithHF.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder holder, int pos) {
                AticleBean item = articleAdapter.getItem(pos);
                // Deletion is offered only when the row's status object exists and its delete flag
                // equals 1; a missing status or any other value shows a refusal toast.
                if (item.getArticle_status_new() != null && item.getArticle_status_new().getDelete() == 1) {
                    confirmDeleteArticle(item);
                } else {
                    show("该稿件不能删除");
                }

            }
        });


        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // Resetting to page 1 before the request makes the page handler clear the old
                // rows; scrolling to the top keeps the replaced list in view.
                pageIndex = 1;
                recyclerView.scrollToPosition(0);
                loadArticles();
                loadArticleStatus();
                fetchLiveAccount(0);
                // Load-more is switched back on in case the previous last page turned it off.
                if (!refreshLayout.isLoadMoreEnable()) {
                    refreshLayout.setLoadMoreEnable(true);
                }
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // The page requested here is whatever pageIndex the previous successful response
                // advanced it to.
                refreshLayout.setLoadMoreEnable(true);
                loadArticles();
            }
        });
    }

    private void loadArticleStatus() {
        ArticleApi.getInstance().getUserCount(new JsonCallback<SingleResult<AticleStatusEntity>>() {
            @Override
            public void onError( Call call,  Exception e, int id) {
                // Both this request and loadArticles end the pull header, so whichever finishes
                // first stops the refresh animation.
                dismissProgressDialog();
                refreshLayout.refreshComplete();
            }

            @Override
            public void onResponse(SingleResult<AticleStatusEntity> o, int id) {
                handleResponse(o, id);
            }

            public void handleResponse( SingleResult<AticleStatusEntity> response, int id) {
                dismissProgressDialog();
                refreshLayout.refreshComplete();
                if (response == null) {
                    show(R.string.tip_error_data);
                    return;
                }
                // Only result 1 updates the header; any other result leaves the previous counts
                // and visibility in place.
                if (response.getResult() == 1) {
                    statusEntity = response.getData();
                    // The verify entry appears only for a positive workflow count. For example, a
                    // count of 3 shows the entry with the badge "3", while 0 or a missing count
                    // hides the whole entry.
                    if (statusEntity != null && statusEntity.getWorkflow_num() != null
                            && statusEntity.getWorkflow_num().getValue() > 0) {
                        verifyLayout.setVisibility(View.VISIBLE);
                        verifyCountView.setVisibility(View.VISIBLE);
                        if (statusEntity != null && statusEntity.getWorkflow_num() != null
                                && statusEntity.getWorkflow_num().getValue() > 0) {
                            verifyCountText.setText("" + statusEntity.getWorkflow_num().getValue());
                            verifyCountText.setVisibility(View.VISIBLE);
                        } else {
                            verifyCountText.setVisibility(View.GONE);
                        }
                    } else {
                        verifyLayout.setVisibility(View.GONE);
                    }
                    // Runs again after the verify entry's visibility changes, because the
                    // upload-queue placement depends on it.
                    updateUploadQueueVisibility();
                }
            }
        }, "");
    }

    /**
     * The standalone upload-queue entry is shown unless both the verify and live entries are
     * visible; in that case the queue moves to the title's right side. For example, verify visible
     * and live gone shows the standalone entry and hides the title-right layout.
     */
    private void updateUploadQueueVisibility() {
        if (verifyLayout.getVisibility() != View.VISIBLE
                || liveLayout.getVisibility() != View.VISIBLE) {
            uploadQueueLayout.setVisibility(View.VISIBLE);
            titleRightLayout.setVisibility(View.GONE);
        } else {
            uploadQueueLayout.setVisibility(View.GONE);
            titleRightLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshing = false;
        // Because onCreateView sets this flag and the block below clears it, coming back from
        // another screen does not reload the list. The refresh itself is posted to the refresh
        // layout with a 100 ms delay.
        if (AppConstants.SHOW_TOAST_ENABLED ) {
            if (firstLoad) {
                loadingLayout.setLoading(true);
                firstLoad = false;
            }
            AppConstants.SHOW_TOAST_ENABLED = false;
            refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.autoRefresh(true);
                }
            }, 100);
        }

        // These counts are reloaded on every resume, so the badges follow changes made while the
        // fragment was in the background.
        loadDraftCount();
        loadUploadQueueCount();
        CommonApplication.onPageResume();
    }

    /**
     * 获取草稿个数。
     */
    private void loadDraftCount() {
        // The draft count comes from the database off the main thread; the DAO is created lazily
        // on first use and kept in draftManager.
        new AsyncTask<Void, Void, Integer>() {

            @Override
            protected Integer doInBackground(Void... params) {
                if (draftManager == null)
                    draftManager = new ArticleDao<>(getContext());
                return (int) draftManager.count();
            }

            @Override
            protected void onPostExecute(Integer integer) {
                super.onPostExecute(integer);
                LogUtils.e("count==" + integer);
                if (draftCountText != null) {
                    // A local broadcast with isShow lets other components show or hide a draft
                    // indicator. For example, a count of 2 sets the badge to "2" with isShow true,
                    // while 0 hides the badge, resets its text to "0" and sends false. Nothing is
                    // sent once the fragment has lost its context.
                    Intent intent = new Intent("message_doit_action");
                    if (integer > 0) {
                        draftCountText.setText(integer + "");
                        draftCountText.setVisibility(View.VISIBLE);
                        intent.putExtra("isShow", true);
                    } else {
                        draftCountText.setVisibility(View.GONE);
                        draftCountText.setText("0");
                        intent.putExtra("isShow", false);
                    }
                    if (getContext() != null) LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                }

            }
        }.execute();
    }

    /**
     * 获取上传队列任务个数。
     */
    private void loadUploadQueueCount() {
        new AsyncTask<Void, Void, Integer>() {

            @Override
            protected Integer doInBackground(Void... params) {
                List<FileItem> items = UploadManager.getInstance().getActiveItems();
                return items == null ? 0 : items.size();
            }

            @Override
            protected void onPostExecute(Integer integer) {
                super.onPostExecute(integer);
                LogUtils.e("count==" + integer);
                // Each badge is updated only while its own entry is visible, so a hidden badge
                // keeps its old number until a later resume finds it visible.
                if (uploadQueueCountText1 != null && titleRightLayout.getVisibility() == View.VISIBLE) {
                    if (integer > 0) {
                        uploadQueueCountText1.setVisibility(View.VISIBLE);
                        uploadQueueCountText1.setText(integer + "");
                    } else {
                        uploadQueueCountText1.setVisibility(View.GONE);
                    }
                }
                if (uploadQueueCountText0 != null && uploadQueueView.getVisibility() == View.VISIBLE) {
                    if (integer > 0) {
                        uploadQueueCountText0.setVisibility(View.VISIBLE);
                        uploadQueueCountText0.setText(integer + "");
                    } else {
                        uploadQueueCountText0.setVisibility(View.GONE);
                    }
                }
            }
        }.execute();
    }

    /**
     * Used after a successful delete; it runs the same refresh handler as a pull gesture, starting
     * again from page 1.
     */
    private void autoRefresh() {
        refreshing = true;
        refreshLayout.autoRefresh();
    }

    public void loadArticles() {
        ArticleApi.getInstance().getArticleList(null,statusFilter, pageIndex,new JsonCallback<SingleResult<ArticleEntity>>() {
            @Override
            public void onError( Call call,  Exception e, int id) {
                dismissProgressDialog();
                refreshLayout.refreshComplete();
                // Marking load-more as failed lets the user retry; pageIndex was not advanced, so
                // the retry asks for the same page.
                refreshLayout.setLoadMoreFail();
                loadingLayout.setLoading(false);
            }

            @Override
            public void onResponse(SingleResult<ArticleEntity> o, int id) {
                handleResponse(o, id);
            }

            public void handleResponse( SingleResult<ArticleEntity> response, int id) {
                dismissProgressDialog();
                refreshLayout.refreshComplete();
                loadingLayout.setLoading(false);
                // A null response leaves the existing rows and the paging state untouched.
                if (response == null) return;
                // Page 1 is cleared before the result code is checked, so a failed first-page
                // response still empties the list.
                if (pageIndex == 1) {
                    articleAdapter.clear();
                }
                articleAdapter.setShowReporter(showNameFilter);
                if (response.getResult() == 1) {
                    if (response.getData() != null) {
                        if (ObjTool.isNotNull(response.getData().getList())) {
                            articleAdapter.addItems(response.getData().getList());
                        }
                        // The empty state appears when the adapter holds no rows after adding, for
                        // example when the first page returns an empty list.
                        if (articleAdapter.getItemCount() > 0)
                            loadingLayout.setLoading(false);
                        else {
                            loadingLayout.setLoading(false);
                            loadingLayout.showEmpty(R.drawable.duke_common_no_data);
                        }

                        ArticleEntity pageDto = response.getData();
                        // With pages = 3, loading page 1 moves pageIndex to 2 and keeps load-more
                        // open; after page 3 the check 3 < 3 fails, and loadMoreComplete(false)
                        // signals the end of the list.
                        if (pageIndex < pageDto.getPages()) {
                            pageIndex++;
                            refreshLayout.loadMoreComplete(true);
                        } else {
                            refreshLayout.loadMoreComplete(false);
                        }
                    }
                } else {
                    // A non-success result shows the server's message and marks load-more as
                    // failed.
                    show(response.getMessage());
                    refreshLayout.setLoadMoreFail();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Two ids lead to the upload queue, matching the two places updateUploadQueueVisibility
        // can put that entry.
        int id = v.getId();
        if (id == R.id.title_left_img) {
            showStatusDropdown(statusCheckBox);
        } else if (id == R.id.tv_title_right0) {
            turnToActivity(DraftActivity.class, false);
        } else if (id == R.id.tv_title_right1 || id == R.id.layout_uploadqueue) {
            turnToActivity(UpQueueActivity.class, false);
        } else if (id == R.id.layout_vertify) {
            turnToActivity(VertifyArticleListActivity.class, false);
        }
    }

    /**
     * 显示稿件状态菜单。
     */
    public void showStatusDropdown(View v) {
        if (statusEntity == null) {
            show("未获取到稿件状态列表");
            return;
        }
        if (statusAdapter == null)
            statusAdapter = new StatusSpinnerAdapter(getContext());
        // The menu entries are refreshed from the latest counts each time the menu opens.
        statusAdapter.setStatuses(statusEntity.getList());
        // The popup is built lazily. Selecting an item sets popupWindow to null, so the next open
        // builds a new popup and list, while dismissing by touching outside keeps the existing
        // one.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(v);
            dropdownLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(com.norridex.duke_article.R.layout.duke_article_pop_mypinner_dropdown, null);
            dropdownListView = (ListView) dropdownLayout.findViewById(com.norridex.duke_article.R.id.listView);
            // The dropdown is half the screen width and as tall as its content.
            int width = ScreenUtils.getScreenWidth(getContext()) / 2;
            popupWindow.setWidth(width);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // A non-null background together with outside-touchable lets a touch outside the popup
            // dismiss it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setContentView(dropdownLayout);
            // On dismiss the check box is unchecked and the window is restored to full opacity,
            // undoing the dimming set after showAsDropDown.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    statusCheckBox.setChecked(false);
                    setWindowAlpha(1f);
                }
            });
        }

        popupWindow.showAsDropDown(v, 0, 0);
        setWindowAlpha(0.5f);
        dropdownListView.setAdapter(statusAdapter);

        // The click listener is set on every open and replaces the previous one.
        dropdownListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A selection updates the label, the filter and the reporter-name flag, marks the
                // chosen index, and then refreshes, which reloads from page 1 with the new filter.
                AticleStatuBean status = statusAdapter.getStatus2(position);
                statusCheckBox.setText(status.getName() + "");
                statusFilter = status.getStatus();
                showNameFilter = status.getShow_name() > 0;
                popupWindow.dismiss();
                popupWindow = null;
                statusAdapter.setSelectedIndex(position);
                refreshing = true;
                refreshLayout.autoRefresh();
            }
        });
    }

    /**
     * Dims or restores the whole host window by changing its alpha; it needs the fragment to be
     * attached to an activity.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Asks for confirmation before deleting. On a success result it shows the server message and
     * refreshes the list; on another result it shows the message only; a network error shows the
     * network toast.
     */
    private void confirmDeleteArticle( final AticleBean article) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getContext());
        builder.setMessage("确定要删除该稿件吗？");
        builder.setTitle("温馨提示");
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showProgressDialog("删除稿件中..");
                ArticleApi.getInstance().deleteArticle(article.getArticle_id(), new JsonCallback<SingleResult<String>>() {
                    @Override
                    public void onError( Call call,  Exception e, int id) {
                        dismissProgressDialog();
                        show(R.string.tip_network_exception);
                    }

                    @Override
                    public void onResponse(SingleResult<String> o, int id) {
                        handleResponse(o, id);
                    }

                    public void handleResponse( SingleResult<String> response, int id) {
                        dismissProgressDialog();
                        if (response == null) return;
                        if (response.getResult() == 1) {
                            show(response.getMessage());
                            autoRefresh();
                        } else
                            show(response.getMessage());
                    }
                });
                dialog.dismiss();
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
     * The dialog is built once and reused, so later calls only show it again if it is hidden, and
     * their message argument has no effect. Confirming clears the session, logs out and navigates
     * to the login route.
     */
    public void showReloginDialog(String message) {
        if (noticeDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(getResources().getString(R.string.notice_title));
            if (ObjTool.isNotNull(message)) {
                builder.setMessage(message);
            } else {
                builder.setMessage("账号在其他设备上登录!请重新登录");
            }
            builder.setNegativeButton("重新登录", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    SessionStore.clearSession();
                    CommonApplication.getInstance().logout();
                    ARouter.getInstance().build("/rmt_main/Login").navigation();
                }
            });
            noticeDialog = builder.create();
            noticeDialog.show();
        } else if (!noticeDialog.isShowing()) {
            noticeDialog.show();
        }
    }


    private void fetchLiveAccount(final int accountType) {
        ServerBean serverBean = ApiConfig.loadServerBean();
        // Without a server config, or when its mark equals "myduke", no request is sent and the
        // live entry keeps its current visibility.
        if (serverBean==null||"myduke".equals(serverBean.getMark())){
            return;
        }

        VmsApi.getInstance().refreshUserInfo(new JsonCallback<SingleResult<HongyunLiveUserBean>>() {

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                if (accountType == 1) {
                }
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);

            }

            @Override
            public void onError( Call call,  Exception e, int id) {
                // Failures are shown through the application's toast rather than the fragment's,
                // and any open progress dialog is closed.
                CommonApplication.showToast("网络不给力..");
                dismissProgressDialog();
            }

            @Override
            public void onResponse(SingleResult<HongyunLiveUserBean> o, int id) {
                handleResponse(o, id);
            }

            public void handleResponse( SingleResult<HongyunLiveUserBean> response, int id) {

                LogUtils.e("response==" + response);
                if (response == null) {
                    CommonApplication.showToast("获取直播账号失败");
                } else {
                    if (response.getResult() == 1) {
                        handleLiveUser(accountType, response.getData());
                    } else {
                        CommonApplication.showToast(response.getMessage());
                    }
                }

            }

        });
    }

    /**
     * 缓存直播账号信息，并根据账号状态显示直播入口；accountType 为 1 时进入直播页面
     */
    private void handleLiveUser(final int accountType, final HongyunLiveUserBean liveUserBean) {
        if (liveUserBean != null) {
            // The account and the time it was fetched are cached under "liveData" and "livetime".
            CacheManager.getInstance(getActivity()).put("liveData", liveUserBean);
            CacheManager.getInstance(getActivity()).put("livetime", System.currentTimeMillis());
            single = liveUserBean.getSingle();
            active = liveUserBean.getActive();
            if (active != null) {
                // Writing this static field changes the base address for every later VmsApi
                // request in the process, not just this fragment's.
                VmsApi.BASE_URL = "http://vms.galnefen.com";
            }
            // The entry is visible only when the single part exists and either its state or the
            // active part's state is true; an active part without a single part keeps the entry
            // hidden.
            if (single != null && (single.isState() || (active != null && active.isState()))) {
                liveLayout.setVisibility(View.VISIBLE);
            } else {
                liveLayout.setVisibility(View.GONE);
            }
            updateUploadQueueVisibility();
            // For type 1 the live screen opens with the account, the same base URL for both the
            // keep and stop entries, and the stored auth value.
            if (accountType == 1) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("user", liveUserBean);
                bundle.putString("livekeepurl", ApiConfig.getBaseUrl());
                bundle.putString("livestopurl", ApiConfig.getBaseUrl());
                bundle.putString("auth", SessionStore.getAuth());
                ARouter.getInstance().build("/duke_main/LiveActivity").with(bundle).navigation();
            }
        }
    }
}
