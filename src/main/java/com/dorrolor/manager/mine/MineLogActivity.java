/*
 * Shows log entries for the SessionStore user within a chosen date range, as a paged list with
 * pull-to-refresh and load-more. onCreate defaults the range to the first of this month through
 * today, and autoRefresh makes the PtrHandler reset pageNo to 1 and call loadLogs. The load-more
 * listener calls loadLogs for the next page. Only one request runs at a time, guarded by loading.
 * pageCallback either resends a refresh that was queued through refreshPending, or hands the page
 * to showPage, which replaces or extends the shared logs list and advances pageNo. Confirming a
 * valid date in the shared picker scrolls to the top and refreshes.
 */
package com.dorrolor.manager.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norridex.android.common.util.SessionStore;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.base.helper.Validator;
import com.norridex.duke.duke_common.base.ui.decoration.DividerDecoration;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.codbking.widget.bean.DateType;
import com.codbking.widget.OnSureLisener;
import com.dorrolor.manager.R;
import com.dorrolor.manager.api.ManagerApi;
import com.dorrolor.manager.base.BaseImmersiveActivity;
import com.dorrolor.manager.bean.LogEntity;
import com.dorrolor.manager.bean.Page;
import com.dorrolor.manager.bean.Root;
import com.evnoto.util.ObjTool;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;

import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的日志
 */

@Route(path = "/rmt_module/MineLog")
public class MineLogActivity extends BaseImmersiveActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.common_title)
    TextView mTVTitle;

    @BindView(R.id.listview)
    RecyclerView mRecyclerView;
    @BindView(R.id.pullview)
    PtrClassicFrameLayout mRefreshLayout;
    @BindView(R.id.a_mine_log_end)
    LinearLayout mLLEnd;
    @BindView(R.id.a_mine_log_start)
    LinearLayout mLLStart;
    @BindView(R.id.a_mine_log_start_time)
    TextView mTVStart;
    @BindView(R.id.a_mine_log_end_time)
    TextView mTVEnd;

    /**
     * Page to request next: it is 1 for a refresh, and showPage sets it to one past the page just
     * received.
     */
    private int pageNo = 1;
    private boolean hasMore = false;
    /**
     * True from the moment loadLogs sends a request until a callback handles its answer. While it
     * is true, loadLogs returns without sending anything.
     */
    private boolean loading = false;
    /**
     * Set when a refresh begins while a page is loading: that page's answer is dropped and the
     * refresh is sent in its place.
     */
    private boolean refreshPending = false;
    /**
     * Bounds of the queried range. Only their calendar day is used, since loadLogs sends fixed
     * times of day with them.
     */
    private Date startDate;
    private Date endDate;
    private retrofit2.Call<Root<Page<LogEntity>>> call;

    /**
     * The same list object is handed to MineLogAdapter, so showPage's changes reach the adapter
     * without copying.
     */
    private List<LogEntity> logs;
    private MineLogAdapter adapter;
    private com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF wrapperAdapter;
    /**
     * Tells the shared picker listener which bound the chosen date sets.
     */
    private boolean isPickingStart;
    /**
     * Created on first use and then reused for both date rows.
     */
    private com.codbking.widget.DatePickDialog datePicker;

    public static void start(Context context) {
        Intent intent = new Intent(context, MineLogActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_log);

        this.logs = new ArrayList<>();
        this.pageName = "我的日志";
        initViews();
        // startLoading shows the inherited loading view, and showPage hides it with stopLoading
        // once a page arrives.
        startLoading();
        // autoRefresh leads to onRefreshBegin, which sends the first page request.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public int getLoadingViewId() {
        return R.id.loading_view;
    }

    private void initViews() {

        mTVTitle.setText("我的日志");
        // Example: on the 17th of a month, the end date is today and calendar.set(DATE, 1) moves
        // the start to the 1st of the same month, keeping the current time of day.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        Date nowDate = calendar.getTime();
        SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
        mTVEnd.setText(df.format(nowDate));
        endDate = nowDate;
        calendar.set(Calendar.DATE, 1);
        startDate = calendar.getTime();
        mTVStart.setText(df.format(startDate));

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        Drawable divider = new ColorDrawable(ContextCompat.getColor(getContext(), R.color.c_e6e6e6));
        int dividerHeight = (int) getResources().getDimension(R.dimen.dp1);
        DividerDecoration decoration = new DividerDecoration.DividerBuilder().setDivider(divider)
                .setDividerSize(dividerHeight)
                .setEdgeCount(0)
                .build();

        adapter = new MineLogAdapter(logs);
        wrapperAdapter = new com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF(adapter);
        mRecyclerView.setAdapter(wrapperAdapter);
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setLayoutManager(layoutManager);

        //设置刷新列表
        mRefreshLayout.setPullToRefresh(false);
        // Starting a refresh while a request is in flight records refreshPending instead of
        // sending. Example: page 3 is loading when the user refreshes, so loadLogs returns early,
        // and when page 3's answer arrives it is dropped and page 1 is requested.
        mRefreshLayout.setPtrHandler(new com.chanven.lib.cptr.PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageNo = 1;
                refreshPending = loading;
                loadLogs();
                if (!mRefreshLayout.isLoadMoreEnable()) {
                    mRefreshLayout.setLoadMoreEnable(true);
                }
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new com.chanven.lib.cptr.loadmore.OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Load-more stays enabled here, and showPage's loadMoreComplete flag decides
                // whether more can be loaded.
                mRefreshLayout.setLoadMoreEnable(true);
                loadLogs();
            }
        });
    }

    private void loadLogs() {
        // This guard makes load-more and refresh calls during a request no-ops. onRefreshBegin
        // relies on refreshPending to resend them later.
        if (loading)
            return;
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        HashMap<String, String> params = new HashMap<>();
        // The range covers the whole start day through the end of the end day, sent as local
        // wall-clock strings.
        params.put("begindate", df.format(startDate) + " 00:00:00");
        params.put("enddate", df.format(endDate) + " 23:59:59");
        params.put("uid", SessionStore.getUserId());
        params.put("pageNo", pageNo + "");
        // The page size must stay 10, because showPage computes pageCount with the same divisor.
        params.put("pageSize", "10");
        // The flag is set before sending, so a second call made before the answer arrives is
        // ignored.
        loading = true;
        ManagerApi.getInstance().getLogs(params, pageCallback);
    }

    @Override
    protected void requestData() {
        startLoading();
        loadLogs();
    }

    @Override
    public void onRefresh() {
        this.pageNo = 1;
        loadLogs();
    }

    private JsonCallback<SingleResult<Page<LogEntity>>> pageCallback = new JsonCallback<SingleResult<Page<LogEntity>>>() {
        @Override
        public void onResponse(SingleResult<Page<LogEntity>> response, int id) {
            handleResult(response, id);
        }

        public void handleResult(SingleResult<Page<LogEntity>> response, int id) {
            // loading is cleared before any early return, so a later loadLogs call is never
            // blocked by a request that has finished.
            loading = false;
            // mRefreshLayout is null after the views are unbound, and then the answer is ignored.
            if (mRefreshLayout == null) {
                return;
            }
            // The answer belongs to a request made before a refresh, so it is discarded and the
            // refresh's page 1 request goes out instead.
            if (refreshPending) {
                refreshPending = false;
                loadLogs();
                return;
            }
            mRefreshLayout.refreshComplete();
            // A null response ends the refresh indicator and changes nothing else.
            if (ObjTool.isNotNull(response)) {
                if (response.getCode() == 0) {
                    // 获取列表成功
                    showPage(response.getData());
                } else {
                    // On a nonzero code, the load-more footer shows failure and loadFailed
                    // receives the server's message.
                    mRefreshLayout.setLoadMoreFail();
                    loadFailed(response.getMessage());
                }
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            loading = false;
            if (mRefreshLayout == null) {
                return;
            }
            if (refreshPending) {
                refreshPending = false;
                loadLogs();
                return;
            }
            mRefreshLayout.refreshComplete();
            mRefreshLayout.setLoadMoreFail();
            // 获取数据失败
            loadFailed("获取数据失败");
        }
    };

    /**
     * Handles pages wrapped in Root the same way pageCallback does, but it checks neither
     * refreshPending nor whether mRefreshLayout is null.
     */
    private Callback<Root<Page<LogEntity>>> retrofitCallback = new Callback<Root<Page<LogEntity>>>() {
        @Override
        public void onResponse(retrofit2.Call<Root<Page<LogEntity>>> call, Response<Root<Page<LogEntity>>> response) {
            loading = false;
            mRefreshLayout.refreshComplete();
            try {
                // If response.body() returns null, getCode throws NullPointerException. The catch
                // below reports that as the generic failure.
                Root<Page<LogEntity>> root = response.body();
                if (root.getCode() == 0) {
                    showPage(root.getData());
                } else {
                    loadFailed(root.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();

                loadFailed("获取数据失败");
            }
        }

        @Override
        public void onFailure(retrofit2.Call<Root<Page<LogEntity>>> call, Throwable t) {
            loading = false;
            mRefreshLayout.refreshComplete();
            mRefreshLayout.setLoadMoreFail();
            loadFailed("获取数据失败");
        }
    };

    @OnClick(R.id.a_mine_log_start)
    void chooseStartTime() {
        // The picker listener reads this flag when a date is confirmed, so it must be set before
        // show.
        isPickingStart = true;
        if (datePicker == null) {
            initDatePicker();
        }
        datePicker.show();
    }

    @OnClick(R.id.a_mine_log_end)
    void chooseEndTime() {
        isPickingStart = false;
        if (datePicker == null) {
            initDatePicker();
        }
        datePicker.show();
    }

    public void showPage(Page<LogEntity> page) {
        stopLoading();
        // The list is taken from the page's own answer.
        List<LogEntity> items = page.getList();
        // pageNo follows the page number the server reports, not the one requested.
        this.pageNo = page.getPageNo();
        // An empty first page shows the empty view and returns without changing logs, the
        // load-more state or the adapter.
        if (pageNo <= 1 && !Validator.isNotEmptyList(items)) {
            // 空列表
            showEmptyView();
            return;
        }
        // Page 1 replaces the list, and any later page appends to it.
        if (pageNo == 1) {
            logs.clear();
        }
        logs.addAll(items);

        // Ceiling division by the page size. Example: 25 entries give (25+9)/10 = 3 pages, so on
        // page 3 load-more is turned off.
        int pageCount = (page.getCount() + 10 - 1) / 10;
        // hasMore and the flag passed to mRefreshLayout.loadMoreComplete are set together from the same test.
        if (pageNo >= pageCount) {
            mRefreshLayout.loadMoreComplete(false);
            hasMore = false;
        } else {
            mRefreshLayout.loadMoreComplete(true);
            hasMore = true;
        }
        // After this step pageNo names the next page, so the next loadMore asks for it.
        this.pageNo++;

        // The activity calls notifyDataSetChanged on the inner adapter, whose items list is the
        // logs list changed above.
        adapter.notifyDataSetChanged();
    }

    private OnSureLisener pickerListener = new OnSureLisener() {
        @Override
        public void onSure(Date date) {
            SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
            // The chosen date and its text are stored before the range check, so a rejected date
            // stays shown and stored, but no refresh is sent.
            if (isPickingStart) {
                startDate = date;
                mTVStart.setText(df.format(date));
                // Dividing epoch milliseconds by 86,400,000 compares whole UTC days. Example:
                // 90,000,000 ms and 170,000,000 ms are both day 1, so they count as the same day
                // and pass.
                if (startDate.getTime() / (24 * 3600 * 1000 )> endDate.getTime() / (24 * 3600 * 1000)) {
                    showToast("开始时间不能早于结束时间");
                    return;
                }
            } else {
                endDate = date;
                mTVEnd.setText(df.format(date));
                if (endDate.getTime() / (24 * 3600 * 1000) < startDate.getTime() / (24 * 3600 * 1000)) {
                    showToast("开始时间不能早于结束时间");
                    return;
                }
            }
            // Scrolling to the top first means the refreshed page 1 is what the user sees.
            mRecyclerView.scrollToPosition(0);
            mRefreshLayout.autoRefresh();
        }
    };

    private void initDatePicker() {
        datePicker = new com.codbking.widget.DatePickDialog(this);
        datePicker.setYearLimt(10);
        datePicker.setTitle("选择时间");
        datePicker.setType(DateType.TYPE_YMD);
        datePicker.setMessageFormat("yyyy-MM-dd");
        // The cast picks the OnChangeLisener overload for the null argument.
        datePicker.setOnChangeLisener((com.codbking.widget.OnChangeLisener) null);
        datePicker.setOnSureLisener(pickerListener);
    }
}
