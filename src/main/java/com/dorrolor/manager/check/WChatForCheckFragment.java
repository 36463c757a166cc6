/*
 * Lists materials awaiting review in pages of ten and lets the user approve or withdraw them. init
 * wires the list and the pull-to-refresh layout, then starts an automatic refresh; a refresh
 * resets pageNo to 1 and loadMaterials sends the request with listCallback. handleListResult
 * reports the total to a CheckFragment two levels up and hands the page to appendPage. Row buttons
 * open a shared ConfirmDialog, and confirming calls submitAudit with operateType as the status; on
 * success, as with RESULT_OK from the detail screen, the host activity's result is set and the
 * list refreshes. onStop cancels the list request, and onStart resends it if it was still loading.
 */
package com.dorrolor.manager.check;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.norridex.android.common.util.SessionStore;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.base.helper.Validator;
import com.norridex.duke.duke_common.base.ui.decoration.TimeDecoration;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.norridex.duke.duke_common.ui.fragment.BaseFragment;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.dorrolor.manager.R;
import com.dorrolor.manager.base.BaseRecyclerAdapter;
import com.dorrolor.manager.api.ManagerApi;
import com.dorrolor.manager.bean.MaterialEntity;
import com.dorrolor.manager.bean.Menu;
import com.dorrolor.manager.bean.Page;
import com.dorrolor.manager.bean.Root;
import com.dorrolor.manager.content.ContentDetailActivity;
import com.dorrolor.manager.dialog.ConfirmDialog;
import com.dorrolor.manager.home.CheckFragment;
import com.dorrolor.manager.home.HostActivity;
import com.evnoto.util.ObjTool;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 稿件管理
 */
public class WChatForCheckFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseRecyclerAdapter.ItemClickListener,  BaseRecyclerAdapter.OnItemClickListener {

    //刷新布局
    @BindView(R.id.pullview)
    PtrClassicFrameLayout mRefreshLayout;

    //多子项列表布局
    @BindView(R.id.listview)
    RecyclerView mRecyclerView;

    /**
     * This list is shared with MaterialAdapter as its items, so appendPage edits the adapter's
     * data in place.
     */
    private List<MaterialEntity> materials;
    private MaterialAdapter materialAdapter;
    private RecyclerAdapterWithHF wrapperAdapter;

    private Call<Root<Page<MaterialEntity>>> listCall;
    private Call<Root<List<Menu>>> menuCall;

    //当前页
    protected int pageNo = 1;

    //是否还有下一页标记
    protected boolean hasMore = false;

    /**
     * True from loadMaterials until a response or a non-cancel error arrives. A cancelled request
     * leaves it true, and onStart uses that to resend the request.
     */
    protected boolean isLoading = false;

    private boolean loaded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLoadingViewId() {
        return R.id.loading_view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wchat_for_check;
    }

    @Override
    public void init() {
        materials = new ArrayList<>();

        // Dimensions are read from resources and cast to int, so fractional pixel values are
        // truncated. The rows carry no time or share id, so the timeline draws only its dots and
        // lines.
        TimeDecoration decoration = new TimeDecoration.TimeBuilder()
                .setLeftPadding((int) getContext().getResources().getDimension(R.dimen.dp20))
                .setRadius((int) getContext().getResources().getDimension(R.dimen.dp5))
                .setLineWidth((int) getContext().getResources().getDimension(R.dimen.dp1))
                .setDotWidth((int) getContext().getResources().getDimension(R.dimen.dp1))
                .setTextSize((int) getContext().getResources().getDimension(R.dimen.dp10))
                .setTextOffsetX((int) getContext().getResources().getDimension(R.dimen.dp15))
                .setVerticalGap(getContext().getResources().getDimension(R.dimen.dp18))
                .build();
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // The fragment registers itself twice, through the constructor and through
        // setItemClickListener, and it implements both listener interfaces of the base adapter.
        materialAdapter = new MaterialAdapter(materials, this);
        wrapperAdapter = new RecyclerAdapterWithHF(materialAdapter);
        materialAdapter.setItemClickListener(this);
        // The recycler view is given the wrapper, not materialAdapter itself.
        mRecyclerView.setAdapter(wrapperAdapter);

        //pullview
        mRefreshLayout.setPullToRefresh(false);
        mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh always restarts from the first page, and appendPage clears the old
                // rows when page 1 comes back.
                pageNo = 1;
                loadMaterials();
                // Load-more is only switched on here when the layout reports it off.
                if (!mRefreshLayout.isLoadMoreEnable()) {
                    mRefreshLayout.setLoadMoreEnable(true);
                }
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // appendPage has already advanced pageNo, so this fetches the next page.
                mRefreshLayout.setLoadMoreEnable(true);
                loadMaterials();
            }
        });

        //手动刷新，获取数据
        startLoading();
        // The autoRefresh() call starts the refresh from code, which runs onRefreshBegin and the first page
        // load.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh() {
        // Same reset-and-load as onRefreshBegin, but without touching the load-more state.
        pageNo = 1;
        loadMaterials();
    }

    @Override
    public void onItemClick(View itemView, int position) {
        //去内容详情页面
        ContentDetailActivity.startForMaterial(WChatForCheckFragment.this, materials.get(position));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK from the detail screen, the host activity passes OK on to its own caller
        // and the list reloads from page 1.
        if (resultCode == Activity.RESULT_OK) {
            if (getActivity() instanceof HostActivity) {
                getActivity().setResult(Activity.RESULT_OK);
            }
            refresh();
        }
    }

    @Override
    public void refresh() {
        // Scrolling to the top first keeps the view at page 1, which autoRefresh then reloads
        // through onRefreshBegin.
        mRecyclerView.scrollToPosition(0);
        mRefreshLayout.autoRefresh();
    }

    private Call<Root<Object>> statusCall;

    @Override
    public void onItemChildClick(View itemView, int position) {
        if (itemView.getId() == R.id.i_f_wchat__cancel) {
            //撤回
            operateType = 0;
            // The chosen material and operateType are kept in fields because the dialog listener
            // reads them only when confirm is pressed. Withdraw sends status 0 and approve sends
            // status 1.
            selectedMaterial = materials.get(position);
            // One dialog is created lazily and reused for both actions. Its listener reads the
            // current fields, so the latest click decides what is submitted.
            if (operateDialog == null) {
                operateDialog = new ConfirmDialog(getContext());
                operateDialog.setListener(dialogListener);
            }

            operateDialog.showMessage("\u63d0\u793a", "\u662f\u5426\u786e\u8ba4\u64a4\u56de\u8be5\u7d20\u6750\uff1f");
        } else if (itemView.getId() == R.id.i_f_status) {
            //状态标记（状态为：审核通过）
            operateType = 1;
            selectedMaterial = materials.get(position);
            if (operateDialog == null) {
                operateDialog = new ConfirmDialog(getContext());
                operateDialog.setListener(dialogListener);
            }
            operateDialog.showMessage("\u63d0\u793a", "\u662f\u5426\u786e\u8ba4\u901a\u8fc7\u5ba1\u6838\uff1f");
        }
    }

    @Override
    public void requestData() {
        //手动刷新，获取数据
        startLoading();
        mRefreshLayout.autoRefresh();
    }

    /**
     * Set when onStop cancels a page request still loading, so that onStart sends it again.
     */
    private boolean reloadOnStart = false;

    @Override
    public void onStart() {
        super.onStart();
        // The request is resent only when onStop cancelled one that had not finished. The flag is
        // cleared either way, so a later start does not resend again.
        if (reloadOnStart && isLoading) {
            loadMaterials();
        }
        reloadOnStart = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        if (statusCall != null) {
            statusCall.cancel();
        }

        if (menuCall != null) {
            menuCall.cancel();
        }

        if (listCallback != null) {
            // The flag is recorded before cancelling, because a cancelled request's onError
            // returns early and leaves isLoading true.
            reloadOnStart = isLoading;
            // List requests are cancelled by tag, and listCallback is the tag used here.
            OkHttpUtils.getInstance().cancelTag(listCallback);
        }
    }

    /*======================================数据更新========================================*/
    public void appendPage(Page<MaterialEntity> page) {
        stopLoading();
        List<MaterialEntity> list = page.getList();
        // pageNo is taken from the server's page, then advanced below to point at the next page to
        // request.
        pageNo = page.getPageNo();

        if (pageNo <= 1 && !Validator.isNotEmptyList(list)) {
            //当前页没有数据，并且是添加的第一页，就显示空
            showEmptyView();
            return;
        }

        if (pageNo == 1) {
            // Page 1 replaces the list so that a refresh does not duplicate rows; later pages are
            // appended.
            materials.clear();
        }

        materials.addAll(list);

        // Total count divided by page size 10, rounded up. A count of 25 gives (25 + 9) / 10 = 3
        // pages, so page 2 leaves more to load and page 3 ends load-more; a count of 0 gives 0
        // pages. The 10 must match pageSize in loadMaterials.
        int pageCount = (page.getCount() + 10 - 1) / 10;
        // The loadMoreComplete(...) call receives whether more pages remain; hasMore mirrors the same value.
        if (pageNo >= pageCount) {
            hasMore = false;
            mRefreshLayout.loadMoreComplete(false);
        } else {
            mRefreshLayout.loadMoreComplete(true);
            hasMore = true;
        }

        // After page 2 of 3 this makes pageNo 3, which the next loadMore requests.
        pageNo++;
        materialAdapter.notifyDataSetChanged();
    }

    //获取微信发布稿件列表
    private JsonCallback<SingleResult<Page<MaterialEntity>>> listCallback = new JsonCallback<SingleResult<Page<MaterialEntity>>>() {

        @Override
        public void onResponse(SingleResult<Page<MaterialEntity>> response, int id) {
            handleListResult(response, id);
        }

        @Override
        public void onError(okhttp3.Call call, Exception e, int id) {
            // Cancelled requests come from onStop and are ignored so no error is shown; onStart
            // sends them again.
            if (call.isCanceled()) {//取消不处理
                return;
            }

            // A real failure clears isLoading, ends the refresh animation and marks load-more as
            // failed, then shows the failure label.
            isLoading = false;
            mRefreshLayout.refreshComplete();
            mRefreshLayout.setLoadMoreFail();
            loadFailed("\u83b7\u53d6\u6570\u636e\u5931\u8d25");
        }

        public void handleListResult(SingleResult<Page<MaterialEntity>> data, int id) {
            // isLoading is cleared before the view check. mRefreshLayout is null once the view
            // binding has been unbound, and in that case nothing else runs.
            isLoading = false;
            if (mRefreshLayout == null) return;

            mRefreshLayout.refreshComplete();
            // A null result only ends the refresh animation, and nothing else is shown.
            if (ObjTool.isNotNull(data)) {
                if (data.getCode() == 0) {
                    // The page's total count goes to the parent tab, not the size of this page.
                    stopLoading();

                    //通知更新父Tab
                    updateParentCount(data.getData().getCount());
                    //更新列表
                    appendPage(data.getData());
                } else {
                    // On a non-zero code, the server's message is shown if present; otherwise a
                    // fixed failure label is shown.
                    mRefreshLayout.setLoadMoreFail();
                    String message = data.getMessage();
                    if (message == null || "".equals(message)) {
                        loadFailed("\u52a0\u8f7d\u5931\u8d25\uff01");
                    } else {
                        loadFailed(data.getMessage());
                    }
                }
            }
        }
    };

    //Retrofit请求回调
    private Callback<Root<Page<MaterialEntity>>> pageCallback = new Callback<Root<Page<MaterialEntity>>>() {
        @Override
        public void onResponse(Call<Root<Page<MaterialEntity>>> call, Response<Root<Page<MaterialEntity>>> response) {
            if (mRefreshLayout == null) return;

            isLoading = false;
            mRefreshLayout.refreshComplete();
            try {
                Root<Page<MaterialEntity>> data = response.body();
                if (data.getCode() == 0) {
                    stopLoading();

                    //通知更新父Tab
                    updateParentCount(data.getData().getCount());
                    //更新列表
                    appendPage(data.getData());
                } else {
                    String message = data.getMessage();
                    if (message == null || "".equals(message)) {
                        loadFailed("\u52a0\u8f7d\u5931\u8d25\uff01");
                    } else {
                        loadFailed(data.getMessage());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                loadFailed("\u83b7\u53d6\u6570\u636e\u5931\u8d25");
            }
        }

        @Override
        public void onFailure(Call<Root<Page<MaterialEntity>>> call, Throwable t) {
            isLoading = false;
            mRefreshLayout.refreshComplete();
            mRefreshLayout.setLoadMoreFail();
            loadFailed("\u83b7\u53d6\u6570\u636e\u5931\u8d25");
        }
    };


    /**
     * 请求获取数据
     * Param: String uid, String pageNo, String pageSize
     */
    private void loadMaterials() {
        // Set before sending so that onStop can tell an unfinished request from a finished one.
        isLoading = true;

        HashMap<String, String> params = new HashMap<>();
        params.put("uid", SessionStore.getUserId());
        params.put("pageNo", String.valueOf(pageNo));
        // Page size 10 must match the divisor in appendPage's page count.
        params.put("pageSize", String.valueOf(10));

        ManagerApi.getInstance().getMediaAudits(params, listCallback);
    }

    private JsonCallback<SingleResult<Object>> auditCallback = new JsonCallback<SingleResult<Object>>() {

        @Override
        public void onResponse(SingleResult<Object> response, int id) {
            handleAuditResult(response, id);
        }

        @Override
        public void onError(okhttp3.Call call, Exception e, int id) {
            // If the activity is gone or already destroyed, the dialog and toast are skipped.
            Activity activity = getActivity();
            if (activity == null || activity.isDestroyed()) return;//界面销毁
            dismissProgressDialog();
            showToast("\u5ba1\u6838\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
        }

        public void handleAuditResult(SingleResult<Object> data, int id) {
            // A response that arrives after the view is gone is dropped without touching the
            // dialog or showing a toast.
            if (mRefreshLayout == null) return;

            dismissProgressDialog();
            if (ObjTool.isNotNull(data)) {
                // Success follows the same path as onActivityResult with RESULT_OK, then shows the
                // server's message.
                if (data.getCode() == 0) {
                    if (getActivity() instanceof HostActivity) {
                        getActivity().setResult(Activity.RESULT_OK);
                    }
                    refresh();
                    showToast(data.getMessage());
                } else {
                    if (Validator.isNotBlank(data.getMessage())) {
                        showToast(data.getMessage());
                    } else {
                        showToast("\u64cd\u4f5c\u5931\u8d25");
                    }
                }
            }
        }
    };

    private Callback<Root<Object>> retrofitAuditCallback = new Callback<Root<Object>>() {
        @Override
        public void onResponse(Call<Root<Object>> call, Response<Root<Object>> response) {
            dismissProgressDialog();
            Root<Object> data = response.body();
            if (data.getCode() == 0) {
                if (getActivity() instanceof HostActivity) {
                    getActivity().setResult(Activity.RESULT_OK);
                }
                refresh();
                showToast(data.getMessage());
            } else {
                if (Validator.isNotBlank(data.getMessage())) {
                    showToast(data.getMessage());
                } else {
                    showToast("\u64cd\u4f5c\u5931\u8d25");
                }
            }
        }

        @Override
        public void onFailure(Call<Root<Object>> call, Throwable t) {
            dismissProgressDialog();
            showToast("\u5ba1\u6838\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
        }
    };

    private int operateType;

    //请求提交审核
    private void submitAudit(String mid, int status) {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", SessionStore.getUserId());
        params.put("mid", mid);
        params.put("status", String.valueOf(status));

        ManagerApi.getInstance().editMediaStatus(params, auditCallback);
    }

    private void handleMenuList(List<Menu> menus) {
        if (menus != null && menus.size() > 0) {
            updateParentCount(menus.get(1).getIntvalue());
        }
    }

    private void updateParentCount(int total) {
        // Walks two levels up: the parent fragment's own parent must be a CheckFragment, otherwise
        // the count is dropped without error.
        Fragment parent = getParentFragment();
        if (parent == null) {
            return;
        }

        Fragment contentFragment = parent.getParentFragment();
        if (contentFragment == null || !(contentFragment instanceof CheckFragment)) {
            return;
        }

        ((CheckFragment)contentFragment).updateWChatNum(total);
    }

    public static WChatForCheckFragment newInstance() {
        WChatForCheckFragment fragment = new WChatForCheckFragment();
        return fragment;
    }

    private void noop() {}

    private ConfirmDialog operateDialog;
    private MaterialEntity selectedMaterial;//选中的稿件
    private ConfirmDialog.ConfirmListener dialogListener = new ConfirmDialog.ConfirmListener() {
        @Override
        public void onLeftClick(DialogInterface dialog) {
            // Cancelling clears the selection. operateType keeps its last value, but the next
            // button click overwrites it.
            dialog.dismiss();
            selectedMaterial = null;
        }

        @Override
        public void onRightClick(DialogInterface dialog) {
            // The progress dialog stays up until auditCallback dismisses it. selectedMaterial is
            // still set at this point because only the cancel path clears it.
            dialog.dismiss();
            showProgressDialog();
            submitAudit(selectedMaterial.getId(), operateType);
        }
    };

}
