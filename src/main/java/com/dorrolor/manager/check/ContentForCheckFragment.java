/*
 * Shows a paged list of news items awaiting review and lets a reviewer open, pass, finally
 * approve, reject or edit them. The pull layout's refresh handler resets pageNo to 1 and calls
 * fetchPage. fetchPage merges fragment arguments, the session user, paging values and filter
 * values into one query, and listCallback hands the result to appendPage. appendPage replaces or
 * extends newsList and advances pageNo for the next load-more. Row taps open an action popup whose
 * child clicks lead through confirm dialogs to the pass or final-approval requests, or to the
 * reject and edit screens, and each successful action calls refresh to reload from page one.
 * Counts from edit results or the menu request are pushed to a CheckFragment two levels up.
 */
package com.dorrolor.manager.check;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norridex.android.common.model.template.ListDataResult;
import com.norridex.android.common.util.SessionStore;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.base.helper.LogUtil2;
import com.norridex.duke.duke_common.base.helper.Md5Util;
import com.norridex.duke.duke_common.base.helper.NewsPermissionConstants;
import com.norridex.duke.duke_common.base.helper.ReviewListChecker;
import com.norridex.duke.duke_common.base.helper.ScreenUtils;
import com.norridex.duke.duke_common.base.helper.Validator;
import com.norridex.duke.duke_common.model.FilterBean;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.norridex.duke.duke_common.ui.fragment.BaseFragment;
import com.norridex.duke.duke_common.ui.view.AuditPopupWindow;
import com.norridex.duke.duke_common.ui.view.FilterPopupWindow;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.dorrolor.manager.R;
import com.dorrolor.manager.api.ManagerApi;
import com.dorrolor.manager.audit.AuditSelectPopup;
import com.dorrolor.manager.base.BaseRecyclerAdapter;
import com.dorrolor.manager.base.BaseRecyclerAdapter.OnItemClickListener;
import com.dorrolor.manager.bean.AccountEntity;
import com.dorrolor.manager.bean.Menu;
import com.dorrolor.manager.bean.NewsEntity;
import com.dorrolor.manager.bean.Page;
import com.dorrolor.manager.bean.Root;
import com.dorrolor.manager.content.AccountChoosePopup;
import com.dorrolor.manager.content.ContentDetailActivity;
import com.dorrolor.manager.dialog.ConfirmDialog;
import com.dorrolor.manager.home.CheckFragment;
import com.dorrolor.manager.home.HostActivity;
import com.evnoto.util.ObjTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own swipe-refresh listener, detail-click listener and child-click listener for the
 * adapter, so one fragment instance routes every list event.
 */
public class ContentForCheckFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseRecyclerAdapter.ItemClickListener, BaseRecyclerAdapter.OnItemClickListener {

    @BindView(R.id.pullview)
    PtrClassicFrameLayout mRefreshLayout;
    @BindView(R.id.anchor)
    View anchor;
    /**
     * Created lazily on the first row tap and reused for every row; its position field records
     * which row it was last opened for.
     */
    AuditPopupWindow actionPopup;
    FilterPopupWindow filterPopup;
    AccountChoosePopup accountPopup;
    private FilterBean accountPopupBean;
    /**
     * Values from the last confirmed filter popup. fetchPage copies the non-null entries over the
     * query, so they replace argument, paging or user values that share a key.
     */
    HashMap<String,String> filterParams;

    @BindView(R.id.listview)
    RecyclerView mRecyclerView;
    private ContentForCheckRVAdapterV4 adapter;
    private RecyclerAdapterWithHF wrapperAdapter;
    /**
     * Read from the "nStatus" argument. It selects the pass flow in onItemChildClick and is handed
     * to the adapter and to the detail screen.
     */
    private String newsStatus;
    private List<NewsEntity> newsList;
    private retrofit2.Call<Root<Page<NewsEntity>>> newsCall;
    private retrofit2.Call<Root<List<Menu>>> menuCall;
    private retrofit2.Call<Root<Integer>> countCall;
    private retrofit2.Call<Root<String>> stringCall;
    /**
     * One dialog serves both pass paths. Its listener is swapped just before each showMessage, so
     * the most recent caller decides what the right button does.
     */
    private ConfirmDialog confirmDialog;
    /**
     * Row the pending action applies to. It is set in onItemChildClick and read by submitPass and
     * finalApprove only after the user confirms.
     */
    private NewsEntity selectedNews;
    private AuditSelectPopup passPopup;
    private final int editRequestCode = 1001;


    public static ContentForCheckFragment newInstance() {
        return new ContentForCheckFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // newsList is created here, before init builds the adapter on it, so the adapter and
        // appendPage share this one list instance.
        newsList = new ArrayList<>();
        Bundle args = getArguments();
        if (args != null) {
            newsStatus = args.getString("nStatus");
        }
    }

    @Override
    public int getLoadingViewId() {
        return R.id.loading_view;
    }

    @Override
    public void onDestroyView() {
        // Outstanding request handles are cancelled before the views are released; the callbacks
        // also check mRefreshLayout for null, because unbinding clears it.
        if (countCall != null) countCall.cancel();
        if (newsCall != null) newsCall.cancel();
        if (menuCall != null) menuCall.cancel();
        if (stringCall != null) stringCall.cancel();
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_content_for_check;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.visibleToUser = isVisibleToUser;
        hintReceived = true;
        // mRootView is null until the layout is inflated. A hint that arrives earlier only records
        // visibility, and init then performs the first load.
        if (mRootView != null && isVisibleToUser) {
            //加载数据
            pageNo = 1;
            // autoRefresh triggers the handler's onRefreshBegin, which fetches page one.
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void init() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new ContentForCheckRVAdapterV4(this, newsList);
        adapter.setListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Rows are blocked with a toast when appendPage has turned the buttons off for the
                // current list status.
                if (!adapter.isShowButtons()) {
                    showToast("无操作权限");
                    return;
                }

                if (actionPopup == null) {
                    actionPopup = new AuditPopupWindow(getActivity());
                    actionPopup.setListener(new AuditPopupWindow.AuditListener() {
                        @Override
                        public void onItemAudit(View view, int position) {
                            onItemChildClick(view,position);
                        }
                    });
                }

                // Tapping the row whose popup is already showing just closes it; tapping another
                // row closes the popup and reopens it at the new row.
                if(actionPopup.isShowing()){
                    actionPopup.dismiss();
                    if(actionPopup.position == position){
                        return;
                    }
                }
                actionPopup.position = position;
                //设置状态
                adapter.updateButtonStates(actionPopup.revokeText,actionPopup.revokeIcon,actionPopup.passLayout,actionPopup.editLayout,actionPopup.rejectLayout,
                        actionPopup.firstText,actionPopup.secondText,newsList.get(position));
                int width = view.getWidth();
                int height = view.getHeight();
                width = 0;
                // Vertical offset from the row's bottom. Example: with a 200 px row, a dp26 offset
                // of 52 and a dp67 offset of 134, the result is -(200 - 52)/2 - 134/2 = -74 - 67 =
                // -141, so the popup is lifted 141 px.
                height = -(height - getResources().getDimensionPixelOffset(R.dimen.dp26))/2 - getResources().getDimensionPixelOffset(R.dimen.dp67)/2;
                actionPopup.showAsDropDown(view, width, height);
            }
        });
        adapter.setKeyword(newsStatus);
        adapter.setContext(getContext());
        adapter.setItemClickListener(this);

        wrapperAdapter = new RecyclerAdapterWithHF(adapter);
        mRecyclerView.setAdapter(wrapperAdapter);
        mRefreshLayout.setPullToRefresh(false);
        mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                //重新从第一页开始加载
                pageNo = 1;
                fetchPage();
                // Load more is switched back on at each refresh in case an earlier last page or
                // failure left it off.
                if (!mRefreshLayout.isLoadMoreEnable()) {
                    mRefreshLayout.setLoadMoreEnable(true);
                }
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                mRefreshLayout.setLoadMoreEnable(true);
                //开始加载数据
                fetchPage();
            }
        });
        mRefreshLayout.autoRefresh();
        // Loading also starts here when the fragment is visible or when no visibility hint has
        // arrived, which covers hosts that never send hints.
        if(visibleToUser || !hintReceived){
            startLoading();
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Next page to request. It is reset to 1 on refresh and set by appendPage to one past the page
     * just received.
     */
    protected int pageNo = 1;
    protected boolean hasMore = false;
    protected boolean loading = false;
    /**
     * Set once setUserVisibleHint runs; init uses it with visibleToUser to decide whether to start
     * loading.
     */
    private boolean hintReceived = false;
    private boolean visibleToUser= false;


    @Override
    public void onItemChildClick(View view,int position){
        // The action popup is closed first, whichever action was chosen.
        actionPopup.dismiss();
        selectedNews = newsList.get(position);
        int id = view.getId();
        if (id == R.id.ll_reject) {
            NoPassActivity.startFromFragment(ContentForCheckFragment.this, selectedNews);
        } else if (id == R.id.ll_pass) {
//                        用户confirm某个新闻是否同意审核通过
            if ("1".equals(selectedNews.getLastverifyflag()) && (ReviewListChecker.isInReviewList("wechat:news:lastverify")) && !"0".equals(newsStatus) && !"10".equals(newsStatus)) {
                // If the host activity does not implement ViewProvider, nothing is shown for this
                // case.
                if (getActivity() instanceof AuditSelectPopup.ViewProvider) {
                    AuditSelectPopup.ViewProvider provider = (AuditSelectPopup.ViewProvider) getActivity();
                    // The selection popup is built once; its callbacks read confirmDialog and
                    // selectedNews at click time, so they act on the row chosen most recently.
                    if (!ObjTool.isNotNull(passPopup)) {
                        passPopup = new AuditSelectPopup(getActivity(), new AuditSelectPopup.OnAuditSelectListener() {
                            @Override
                            public void onNormalAudit() {
                                passPopup.dismiss();
                                if (confirmDialog == null) {
                                    confirmDialog = new ConfirmDialog(getContext());
                                }
                                confirmDialog.setListener(passConfirmListener);
                                confirmDialog.showMessage("提示", "是否确认通过审核？");

                            }

                            @Override
                            public void onFinalAudit() {
                                passPopup.dismiss();
                                if (confirmDialog == null) {
                                    confirmDialog = new ConfirmDialog(getContext());
                                }
                                confirmDialog.setListener(directPassListener);
                                confirmDialog.showMessage("提示", "是否确认直接终审？");
                            }
                        });
                        passPopup.setBackgroundDrawable(null);
                    }
                    passPopup.showAtLocation(provider.getView(), Gravity.CENTER, 0, 0);
                }
            } else {
                if (confirmDialog == null) {
                    confirmDialog = new ConfirmDialog(getContext());
                }
                confirmDialog.setListener(passConfirmListener);
                confirmDialog.showMessage("提示", "是否确认通过审核？");
            }
        } else if (id == R.id.ll_edit) {
            Bundle bundle = new Bundle();
            bundle.putString("type", "normal");
            bundle.putString("id", selectedNews.getId());
            // ARouter resolves the route to its activity class via LogisticsCenter.completion. The
            // screen can then be started with startActivityForResult from this fragment, and its
            // result comes back to onActivityResult.
            Postcard postcard = ARouter.getInstance().build("/rmt_publish/NormalPublish");
            LogisticsCenter.completion(postcard);
            Class targetClass = postcard.getDestination();
            Intent intent = new Intent(getContext(),targetClass);
            intent.putExtras(bundle);
            startActivityForResult(intent, editRequestCode);

        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Opens the detail screen for the tapped row, passing newsStatus along with the item.
        ContentDetailActivity.startForNewsWithStatus(newsStatus, this, newsList.get(position), 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every OK result, whatever the request code, is forwarded to a HostActivity, may update
        // the parent count from the "num" extra, and reloads from page one.
        if (resultCode == Activity.RESULT_OK) {
            if(getActivity() instanceof HostActivity){
                getActivity().setResult(Activity.RESULT_OK,data);
            }
            if(data != null && data.hasExtra("num")){
                int num = data.getIntExtra("num",0);
                updateParentCount(num);
            }
            refresh();
        }
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        fromPullRefresh = true;
        fetchPage();
    }

    @Override
    public void requestData() {
        startLoading();
        fetchPage();
    }

    /**
     * Builds the list query in a fixed order: arguments first, then user, page number and page
     * size of 10, then the filter values. A later put wins on a shared key.
     */
    private void fetchPage() {
        Bundle args = getArguments();
        HashMap<String, String> query = new HashMap<>();
        if (args != null) {
            // Each argument is read with getString, so any non-string value goes into the query as
            // null.
            for (String key : args.keySet()) {
                query.put(key, args.getString(key));
            }
        }
        query.put("uid", SessionStore.getUserId());
        query.put("pageNo", pageNo + "");
        query.put("pageSize", "10");
        LogUtil2.error("mNewsCall == null ? "+(newsCall == null));
        if(filterParams != null){
            for (Map.Entry<String, String>entry : filterParams.entrySet()) {
                if(entry.getValue() != null){
                    query.put(entry.getKey(),entry.getValue());
                }
            }
        }
        if(newsCall != null){
            newsCall.cancel();
        }
        // The reply is handled by listCallback.
        ManagerApi.getInstance().getNewsList(query, listCallback);
    }

    @Override
    public void refresh() {
        // Scrolling to the top first keeps the view aligned with the page-one data that
        // autoRefresh reloads.
        mRecyclerView.scrollToPosition(0);
        mRefreshLayout.autoRefresh();
    }

    /**
     * 分页加载列表
     *
     * @param mPage
     */
    public void appendPage(Page<NewsEntity> mPage) {
        stopLoading();

        // This local shadows the newsList field, which is addressed as this.newsList below.
        List<NewsEntity> newsList = mPage.getList();
        // pageNo is taken from the returned page, not from the value that was requested.
        pageNo = mPage.getPageNo();
        // An empty first page shows the empty view and stops load-more without clearing the
        // existing list or notifying the adapter.
        if (pageNo <= 1) {
            if (!Validator.isNotEmptyList(newsList)) {
                showEmptyView();
                mRefreshLayout.loadMoreComplete(false);
                return;
            }
        }

        // Page one replaces the list; later pages are appended.
        if (pageNo == 1) {
            this.newsList.clear();
        }
        this.newsList.addAll(newsList);

        // Page count is the ceiling of getCount over the page size of 10. Example: a count of 25
        // gives (25 + 9) / 10 = 3, so page 3 ends loading.
        int count = (mPage.getCount() + 10 - 1) / 10;
        if (pageNo >= count) {
            if (ObjTool.isNotNull(mRefreshLayout)) {
                mRefreshLayout.loadMoreComplete(false);
            }
            hasMore = false;
        } else {
            if (ObjTool.isNotNull(mRefreshLayout)) {
                mRefreshLayout.loadMoreComplete(true);
            }
            hasMore = true;
        }
        // After page 2 of 3 arrives, pageNo becomes 3, the page the next load-more asks for.
        pageNo++;

        if (ObjTool.isNotNull(this.newsList) && this.newsList.size() > 0) {
            // Action buttons are enabled or hidden for the whole list based only on the first
            // item's status.
            boolean isInReviewList = NewsPermissionConstants.isInReviewList(this.newsList.get(0).getStatus());
            adapter.setShowButtons(isInReviewList);
        }
        adapter.notifyDataSetChanged();
        // The menu count request only follows refreshes started through onRefresh.
        if (fromPullRefresh) {
            ManagerApi.getInstance().getMenuList(Md5Util.base64Encode(SessionStore.getUserId()), "0", menuCallback);
            loadMenus();
        } else {
            fromPullRefresh = false;
        }
    }

    private void updateParentCount(int num) {
        // The count goes to the grandparent fragment, and only when that is a CheckFragment; any
        // other nesting drops the number.
        Fragment parentFragment = getParentFragment();
        if(parentFragment != null){
            Fragment grandParentFragment = parentFragment.getParentFragment();
            if(grandParentFragment != null && grandParentFragment instanceof CheckFragment){
                ((CheckFragment) grandParentFragment).updateContentNum( num);
            }
        }
    }


    private JsonCallback<SingleResult<Page<NewsEntity>>> listCallback = new JsonCallback<SingleResult<Page<NewsEntity>>>() {
        @Override
        public void onError(Call call, Exception e, int id) {
            loading = false;
            // After unbinding, mRefreshLayout is null, so a late reply stops here instead of
            // touching released views.
            if (mRefreshLayout == null) return;
            mRefreshLayout.refreshComplete();
            mRefreshLayout.setLoadMoreFail();
            loadFailed("获取数据失败");
        }

        @Override
        public void onResponse(SingleResult<Page<NewsEntity>> response, int id) {
            loading = false;
            if (mRefreshLayout == null) return;
            mRefreshLayout.refreshComplete();

            // A null response only completes the refresh. A non-zero code marks load-more failed
            // and shows the server message.
            if (ObjTool.isNotNull(response)) {
                if (0 == response.getCode()) {
                    appendPage(response.getData());
                } else {
                    mRefreshLayout.setLoadMoreFail();
                    loadFailed(response.getMessage());
                }
            }
        }
    };
    private boolean fromPullRefresh = false;
    /**
     * Failures are ignored; a successful reply passes its list to onMenusLoaded.
     */
    private JsonCallback<ListDataResult<Menu>> menuCallback = new JsonCallback<ListDataResult<Menu>>() {
        @Override
        public void onError(Call call, Exception e, int id) {

        }

        @Override
        public void onResponse(ListDataResult<Menu> response, int id) {
            if (mRefreshLayout == null) return;
            if (ObjTool.isNotNull(response)) {
                if (0 == response.getCode()) {
                    onMenusLoaded(response.getData());
                }
            }
        }
    };
    private Callback<Root<Page<NewsEntity>>> newsListCallback = new Callback<Root<Page<NewsEntity>>>() {
        @Override
        public void onResponse(retrofit2.Call<Root<Page<NewsEntity>>> call, Response<Root<Page<NewsEntity>>> response) {
            loading = false;
            if (mRefreshLayout == null) return;
            mRefreshLayout.refreshComplete();
            try {
                Root<Page<NewsEntity>> root = response.body();
                if (root.getCode() == 0) {
                    appendPage(root.getData());
                } else {
                    loadFailed(root.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
                loadFailed("获取数据失败");
            }
        }

        @Override
        public void onFailure(retrofit2.Call<Root<Page<NewsEntity>>> call, Throwable t) {
            try {
                if (mRefreshLayout == null) return;
                loading = false;
                loadFailed("获取数据失败");
                mRefreshLayout.refreshComplete();
                mRefreshLayout.setLoadMoreFail();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    private void finalApprove() {
        // Sends the final-approval request for selectedNews; auditCallback reports the outcome and
        // closes the progress dialog.
        ManagerApi.getInstance().lastVerify(selectedNews.getId(), auditCallback);
    }

    public void showFilterPopup() {
        if (filterPopup == null) {
            // Built once. Confirming stores the chosen params, and autoRefresh then reloads page
            // one with them.
            filterPopup = new FilterPopupWindow(auditType, getActivity(), new FilterPopupWindow.OnFilterConfirmListener() {
                @Override
                public void confirm(HashMap params) {
                    filterParams = params;
                    mRefreshLayout.autoRefresh();
                }
            });
            // 90% of the screen width, for example 972 px on a screen 1080 px wide.
            int width = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.9);
            filterPopup.setWidth(width);
            filterPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // A non-null background lets the popup close on outside touches.
            filterPopup.setBackgroundDrawable(new BitmapDrawable());
            filterPopup.setOutsideTouchable(true);
            filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Restores full opacity after the dimming applied when the popup is shown.
                    FilterPopupWindow.setWindowAlpha(getActivity(), 1f);
                }
            });
            filterPopup.anchorView = anchor;
            filterPopup.setItemActionListener(new FilterPopupWindow.OnItemActionListener() {
                @Override
                public void onItemAction(View view, int position, FilterBean bean) {
                    showAccountPopup(bean);
                }
            });
        }
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        // The anchor's screen x is passed as the horizontal offset from the anchor.
        filterPopup.showAsDropDown(anchor, x, 0);
        FilterPopupWindow.setWindowAlpha(getActivity(), 0.5f);
    }

    private ConfirmDialog.ConfirmListener passConfirmListener = new ConfirmDialog.ConfirmListener() {

        @Override
        public void onLeftClick(DialogInterface dialog) {
            dialog.dismiss();
            // Cancelling clears the selection.
            selectedNews = null;
        }

        @Override
        public void onRightClick(DialogInterface dialog) {
            dialog.dismiss();
            // The progress dialog stays up until passCallback dismisses it on success or error.
            showProgressDialog();
            // 提交通过请求
            submitPass();
        }
    };

    private ConfirmDialog.ConfirmListener directPassListener = new ConfirmDialog.ConfirmListener() {

        @Override
        public void onLeftClick(DialogInterface dialog) {
            dialog.dismiss();
            selectedNews = null;
        }

        @Override
        public void onRightClick(DialogInterface dialog) {
            dialog.dismiss();
            // The progress dialog stays up until auditCallback dismisses it.
            showProgressDialog();
            // 直接终审
            finalApprove();
        }
    };
    private JsonCallback<SingleResult<String>> auditCallback = new JsonCallback<SingleResult<String>>() {
        @Override
        public void onError(Call call, Exception e, int id) {
            dismissProgressDialog();
            showToast("网络错误");
        }

        @Override
        public void onResponse(SingleResult<String> result, int id) {
            dismissProgressDialog();
            // The dialog is closed before the mRefreshLayout check, so it closes even when the
            // views are already gone.
            if (mRefreshLayout == null) return;
            if (ObjTool.isNotNull(result)) {
                if (0 == result.getCode()) {
                    showToast("稿件终审已通过");
                    refresh();
                } else {
                    showToast(result.getMessage());
                }
            }
        }
    };

    /**
     * Passed to FilterPopupWindow when the filter popup is first built.
     */
    public String auditType = "news_audit";


    /**
     * Sends status "1" with the item's id and category id. It relies on selectedNews still holding
     * the row chosen in onItemChildClick.
     */
    private void submitPass() {
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", SessionStore.getUserId());
        map.put("nid", selectedNews.getId());
        map.put("cid", selectedNews.getCategoryId());
        map.put("status", "1");

        ManagerApi.getInstance().editNewsStatus(map, passCallback);

    }

    private JsonCallback<SingleResult<Object>> passCallback = new JsonCallback<SingleResult<Object>>() {
        @Override
        public void onError(Call call, Exception e, int id) {
            dismissProgressDialog();
            showToast("网络错误");
        }

        @Override
        public void onResponse(SingleResult<Object> result, int id) {
            dismissProgressDialog();
            if (mRefreshLayout == null) return;
            if (ObjTool.isNotNull(result)) {
                if (0 == result.getCode()) {
                    showToast("稿件已通过");
                    // On success the host activity is also marked RESULT_OK.
                    if (getActivity() instanceof HostActivity) {
                        getActivity().setResult(Activity.RESULT_OK);
                    }
                    refresh();
                } else {
                    showToast(result.getMessage());
                }
            }
        }
    };


    private void loadMenus() {
        // Requests the menu list with the base64-encoded user id; menuCallback handles the reply.
        ManagerApi.getInstance().getMenuList(Md5Util.base64Encode(SessionStore.getUserId()), "0", menuCallback);
    }

    private void onMenusLoaded(List<Menu> menus) {
        // Only the first menu's int value is used, forwarded as the count; a null or empty list
        // changes nothing.
        if (menus != null && menus.size() > 0) {
            Menu first = menus.get(0);
            int num = first.getIntvalue();
            updateParentCount(num);
        }
    }

    void showAccountPopup(final FilterBean bean) {
        // bean is compared by reference, so a distinct FilterBean with equal contents still
        // rebuilds the popup.
        if (accountPopup == null || accountPopupBean != bean) {
            // The popup is built with the data API of the filter item that opens it, and is
            // rebuilt when a different filter item opens it.
            accountPopupBean = bean;
            accountPopup = new AccountChoosePopup(null, getActivity(), bean.getData_api(), this);
            int height = (int) (ScreenUtils.getScreenHeight(getContext()) * 0.6);
            accountPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            accountPopup.setHeight(height);
            accountPopup.setBackgroundDrawable(new BitmapDrawable());
            accountPopup.setOutsideTouchable(true);
            accountPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });

            accountPopup.setOnAccountSelectListener(new AccountChoosePopup.OnAccountSelectListener() {
                @Override
                public void onAccountSelected(AccountEntity entity) {
                    // The chosen account's name and id are written into the filter item, and the
                    // filter list is redrawn to show the new name.
                    bean.setShowText(entity.getName());
                    bean.setValue(entity.getId());
                    filterPopup.refreshList();
                }


            });
        }

        // Shown at the bottom centre of the list view, with the window dimmed to half opacity.
        accountPopup.showAtLocation(mRefreshLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        AccountChoosePopup.setWindowAlpha(getActivity(), 0.5f);
    }

}
