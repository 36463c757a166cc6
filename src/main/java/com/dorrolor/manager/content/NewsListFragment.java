/*
 * Shows a paged news list for one channel id, fetched ten rows at a time through ManagerApi. Only
 * the load-more footer triggers fetches, because pull-to-refresh is disabled. loadPage builds the
 * request from the fragment arguments, user id, channel id, page number and any filter values.
 * listCallback hands a successful page to showPage, which merges the rows into newsList and
 * advances pageNo. Tapping a row opens an operate popup, and its buttons lead through
 * onItemChildClick to other screens. An OK result for request code 10 or 11 reloads the list from
 * the first page.
 */
package com.dorrolor.manager.content;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.norridex.android.common.util.SessionStore;
import com.norridex.duke.duke_common.base.helper.ScreenUtils;
import com.norridex.duke.duke_common.base.helper.RxBus;
import com.norridex.duke.duke_common.base.helper.Validator;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.setting.DisplaySettings;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.norridex.duke.duke_common.ui.fragment.BaseFragment;
import com.norridex.duke.duke_common.ui.view.FilterPopupWindow;
import com.norridex.duke.duke_common.ui.view.LoadMoreFooterFactory;
import com.norridex.duke.duke_common.ui.view.OperatePopupWindow;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrHandler;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.dorrolor.manager.R;
import com.dorrolor.manager.api.ManagerApi;
import com.dorrolor.manager.base.BaseRecyclerAdapter.ItemClickListener;
import com.dorrolor.manager.base.BaseRecyclerAdapter.OnItemClickListener;
import com.dorrolor.manager.bean.NewsEntity;
import com.dorrolor.manager.bean.Page;
import com.dorrolor.manager.bean.Root;
import com.dorrolor.manager.check.NoPassActivity;
import com.dorrolor.manager.home.HostActivity;
import com.evnoto.util.ObjTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ItemClickListener, OnItemClickListener {

    /**
     * newInstance stores the channel id under this Bundle key, and onCreate reads it back.
     */
    private static final String CA_ID_KEY = "CA_ID";
    private static final String A_ID_KEY = "A_ID";

    @BindView(R.id.listview)
    RecyclerView mRecyclerView;

    @BindView(R.id.anchor)
    View anchor;
    /**
     * Created lazily on the first row tap and reused afterwards. Its position field records which
     * row it was last shown for.
     */
    OperatePopupWindow operatePopup;
    FilterPopupWindow chooserPopup;

    /**
     * Set by the filter popup's confirm callback. loadPage adds these entries last, so they
     * override base parameters with the same key, and entries with null values are skipped.
     */
    HashMap<String, String> filterParams;

    private NewsListRVAdapterV4 adapter;
    private RecyclerAdapterWithHF wrapperAdapter;
    private List<NewsEntity> newsList;
    private String caId;
    private String aId;
    private Call<Root<Page<NewsEntity>>> pageCall;

    @BindView(R.id.pullview)
    PtrClassicFrameLayout mRefreshLayout;

    private CompositeDisposable disposables;

    /**
     * The composite is created on first use. onDetach calls clear, which disposes everything added
     * so far but leaves the composite usable.
     */
    protected void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (disposables != null) {
            disposables.clear();
        }
    }

    /**
     * loadPage copies every argument into the request, so the CA_ID entry is also sent as a
     * parameter, alongside caid.
     */
    public static NewsListFragment newInstance(String caId) {
        NewsListFragment fragment = new NewsListFragment();
        Bundle args = new Bundle();
        args.putString(CA_ID_KEY, caId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            caId = getArguments().getString(CA_ID_KEY);
        }
        // Created once per fragment and handed to the adapter in init. showPage changes this same
        // list and then notifies the adapter.
        newsList = new ArrayList<>();
    }

    @Override
    public int getLoadingViewId() {
        return R.id.loading_view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_news_list;
    }

    @Override
    public void init() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new NewsListRVAdapterV4(this, newsList);
        // The wrapping adapter adds header and footer support, which the frame layout's load-more
        // footer relies on.
        wrapperAdapter = new RecyclerAdapterWithHF(adapter);
        adapter.setItemClickListener((ItemClickListener) this);
        mRecyclerView.setAdapter(wrapperAdapter);
        adapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // On the first tap, the popup is built and its operate buttons are wired to
                // onItemChildClick, passing the row position.
                if (operatePopup == null) {
                    operatePopup = new OperatePopupWindow(getActivity());
                    operatePopup.position = position;
                    operatePopup.setListener(new OperatePopupWindow.OperateListener() {
                        @Override
                        public void onItemOperate(View view, int position) {
                            NewsListFragment.this.onItemChildClick(view, position);
                        }
                    });
                }

                // Tapping the row whose popup is already showing just closes it. Tapping a
                // different row closes the popup and reopens it on the new row.
                if (operatePopup.isShowing()) {
                    operatePopup.dismiss();
                    if (operatePopup.position == position) {
                        return;
                    }
                }
                operatePopup.position = position;
                // The adapter is given the popup's action layouts and labels so that it can adjust
                // them before the popup appears.
                adapter.updateOperateVisibility(operatePopup.groupSendLayout, operatePopup.revokeLayout,
                        operatePopup.firstText, operatePopup.secondText);
                itemView.getWidth();
                int itemHeight = itemView.getHeight();
                // Worked example: with an item 200 px tall and dp26 and dp67 at 52 and 134 px,
                // yoff is -(148)/2 - 134/2 = -141. The drop-down therefore opens 141 px above the
                // item's bottom edge.
                int xoff = 0;
                // lift the popup so it is centred vertically on the item
                int yoff = -(itemHeight - getResources().getDimensionPixelOffset(R.dimen.dp26)) / 2 - getResources().getDimensionPixelOffset(R.dimen.dp67) / 2;
                operatePopup.showAsDropDown(itemView, xoff, yoff);
            }
        });

        mRefreshLayout.setFooterView(new LoadMoreFooterFactory());
        mRefreshLayout.setLoadMoreEnable(true);
        // Disabling the layout, together with checkCanDoRefresh returning false, means a pull
        // gesture never starts a refresh. Only load-more and explicit calls fetch data.
        mRefreshLayout.setEnabled(false);
        mRefreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return false;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                mRefreshLayout.setLoadMoreEnable(true);
                // showPage has already incremented pageNo, so this call requests the next page.
                loadPage();
            }
        });
        startLoading();
        // The first page is requested as soon as the view is set up.
        onRefresh();
    }

    /**
     * pageNo holds the next page to request. onRefresh resets it to 1, and showPage sets it from
     * the server's page number and then adds one.
     */
    protected int pageNo = 1;
    protected boolean hasMore = false;
    protected boolean loading = false;

    public void setCaId(String caId) {
        // A null or unchanged id is ignored. A new id reloads from page 1, and the old rows stay
        // until the first page of the new channel arrives.
        if (caId == null || caId.equals(this.caId)) {
            return;
        }
        this.caId = caId;
        onRefresh();
    }

    public String getCaId() {
        return caId;
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        loadPage();
    }

    @Override
    public void requestData() {
        // Unlike onRefresh, this keeps pageNo and requests whichever page was next due.
        startLoading();
        loadPage();
    }

    /**
     * loadPage passes this callback to ManagerApi. Both of its paths clear loading, post a
     * DisplaySettings event and dismiss any progress dialog before touching views.
     */
    private JsonCallback<SingleResult<Page<NewsEntity>>> listCallback = new JsonCallback<SingleResult<Page<NewsEntity>>>() {

        @Override
        public void onResponse(SingleResult<Page<NewsEntity>> response, int i) {
            handleResult(response, i);
        }

        @Override
        public void onError(okhttp3.Call call, Exception e, int id) {
            dismissProgressDialog();
            loading = false;
            // unbind sets mRefreshLayout to null, so a reply that arrives after the views are
            // released stops here.
            if (mRefreshLayout == null) {
                return;
            }
            mRefreshLayout.setLoadMoreFail();
            loadFailed("获取数据失败");
            RxBus.getInstance().post(new DisplaySettings("NewsListFragment", false, null, false));
        }

        public void handleResult(SingleResult<Page<NewsEntity>> response, int id) {
            loading = false;
            RxBus.getInstance().post(new DisplaySettings("NewsListFragment", false, null, false));
            dismissProgressDialog();
            if (mRefreshLayout == null) {
                return;
            }
            // A null response only resets the flags and dialog. A code of 0 means success, and any
            // other code shows the server's message and marks load-more as failed.
            if (ObjTool.isNotNull(response)) {
                if (response.getCode() == 0) {
                    showPage(response.getData());
                } else {
                    mRefreshLayout.setLoadMoreFail();
                    loadFailed(response.getMessage());
                }
            }
        }
    };
    /**
     * This is a Retrofit version of the same handling. If the body is null, result.getCode()
     * throws, and the catch reports the same generic failure.
     */
    private Callback<Root<Page<NewsEntity>>> retrofitCallback = new Callback<Root<Page<NewsEntity>>>() {
        @Override
        public void onResponse(Call<Root<Page<NewsEntity>>> call, Response<Root<Page<NewsEntity>>> response) {
            loading = false;
            if (mRefreshLayout == null) {
                return;
            }
            mRefreshLayout.refreshComplete();
            try {
                Root<Page<NewsEntity>> result = response.body();
                if (result.getCode() == 0) {
                    showPage(result.getData());
                } else {
                    loadFailed(result.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
                loadFailed("获取数据失败");
            }

        }

        @Override
        public void onFailure(Call<Root<Page<NewsEntity>>> call, Throwable t) {
            loading = false;
            if (mRefreshLayout == null) {
                return;
            }
            mRefreshLayout.refreshComplete();
            mRefreshLayout.setLoadMoreFail();
            loadFailed("获取数据失败");
        }
    };

    /**
     * Worked example with count 23: pages = (23 + 9) / 10 = 3. After page 2, pageNo 2 < 3, so
     * load-more stays on and pageNo becomes 3. After page 3, loadMoreComplete(false) ends paging.
     */
    public void showPage(Page<NewsEntity> page) {
        stopLoading();
        List<NewsEntity> rows = page.getList();
        // An empty result counts as "no content" only on the first page. The empty view is shown
        // and the list is left untouched.
        if (pageNo <= 1 && !Validator.isNotEmptyList(rows)) {
            showEmptyView();
            return;
        }
        pageNo = page.getPageNo();
        // Page 1 replaces the existing rows, and any later page is appended to them.
        if (pageNo == 1) {
            newsList.clear();
        }
        newsList.addAll(rows);

        int total = page.getCount();
        // This must match the pageSize that loadPage sends, or the page count will not match what
        // the server returns.
        int pageSize = 10;
        int pages = (total + pageSize - 1) / pageSize;
        if (pageNo >= pages) {
            if (ObjTool.isNotNull(mRefreshLayout))
                mRefreshLayout.loadMoreComplete(false);
            hasMore = false;
        } else {
            if (ObjTool.isNotNull(mRefreshLayout))
                mRefreshLayout.loadMoreComplete(true);
            hasMore = true;
        }
        pageNo++;

        adapter.notifyDataSetChanged();
    }

    private void loadPage() {
        Bundle args = getArguments();
        // Keys are put in order: arguments, then uid, caid, pageNo and pageSize, then filters. A
        // later put with the same key replaces the earlier value, so a filter named pageNo would
        // override the page.
        HashMap params = new HashMap();
        // fragment arguments are sent along as request parameters
        if (args != null) {
            Set<String> keys = args.keySet();
            for (String key : keys) {
                params.put(key, args.getString(key));
            }
        }

        params.put("uid", SessionStore.getUserId());
        // caid is sent only when the channel id is not blank.
        if (Validator.isNotBlank(caId)) {
            params.put("caid", caId);
        }
        params.put("pageNo", pageNo + "");
        params.put("pageSize", "10");

        if (filterParams != null) {
            for (Map.Entry<String, String> entry : filterParams.entrySet()) {
                if (entry.getValue() != null) {
                    params.put(entry.getKey(), entry.getValue());
                }
            }
        }

        ManagerApi.getInstance().getNewsList(params, listCallback);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Position is used directly as an index into newsList. Request code 2 is passed to the
        // detail screen.
        ContentDetailActivity.startForNews(this, newsList.get(position), 2);
    }

    @Override
    public void onItemChildClick(View view, int position) {
        int viewId = view.getId();
        // The popup is closed before any action starts, so this handler relies on operatePopup
        // already existing.
        operatePopup.dismiss();
        if (viewId == R.id.ll_qunfa) {
            TreeChannelActivity.launch(getContext(), newsList.get(position).getId());
        } else if (viewId == R.id.ll_chehui) {
            NoPassActivity.startFromFragmentWithTitle(this, newsList.get(position), "撤回");
        } else if (viewId == R.id.ll_jieguo) {
            SendResultActivity.start(getContext(), newsList.get(position).getId());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 11 and 10 are handled the same way. On RESULT_OK, the OK result is passed
        // on to a HostActivity, and the list is reloaded from the top.
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            if (getActivity() instanceof HostActivity)
                getActivity().setResult(Activity.RESULT_OK);
            refresh();
        }
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            if (getActivity() instanceof HostActivity)
                getActivity().setResult(Activity.RESULT_OK);
            refresh();
        }
    }

    @Override
    public void refresh() {
        // Scrolling to the first row before reloading page 1 keeps the view at the top, where the
        // replaced rows begin.
        mRecyclerView.scrollToPosition(0);
        this.onRefresh();
    }

    @Override
    public void refreshView() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * This is read only when chooserPopup is first created, so changing it later does not affect a
     * popup that already exists.
     */
    public String type = "news";

    public void showFilterPopup() {
        if (chooserPopup == null) {
            // Confirming stores the chosen filters and shows a progress dialog, which listCallback
            // dismisses, then reloads from page 1.
            chooserPopup = new FilterPopupWindow(type, getActivity(), new FilterPopupWindow.OnFilterConfirmListener() {
                @Override
                public void confirm(HashMap params) {
                    filterParams = params;
                    showProgressDialog();
                    onRefresh();
                }
            });
            // The popup is 90 percent of the screen width, so a 1080 px screen gives 972 px.
            int width = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.9);
            chooserPopup.setWidth(width);
            chooserPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // A background drawable plus outside-touchable lets a touch outside the popup dismiss
            // it. The dismiss listener then restores full window alpha.
            chooserPopup.setBackgroundDrawable(new BitmapDrawable());
            chooserPopup.setOutsideTouchable(true);
            chooserPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    FilterPopupWindow.setWindowAlpha(getActivity(), 1f);
                }
            });
            chooserPopup.anchorView = anchor;
        }

        int loc[] = new int[2];
        anchor.getLocationOnScreen(loc);
        final int anchorX, anchorY;
        anchorX = loc[0];
        anchorY = loc[1];
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        // The keyboard is hidden first, and the popup is shown 100 ms later at the anchor's screen
        // x as its offset. The window is dimmed to half alpha right away.
        anchor.postDelayed(new Runnable() {
            @Override
            public void run() {
                chooserPopup.showAsDropDown(anchor, anchorX, 0);
            }
        }, 100);
        FilterPopupWindow.setWindowAlpha(getActivity(), 0.5f);
    }
}
