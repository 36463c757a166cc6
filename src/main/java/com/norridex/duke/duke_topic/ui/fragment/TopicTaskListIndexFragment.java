/*
 * Shows a paged list of topic task items that ArticleApi returns, with a status dropdown, a filter
 * popup, pull-to-refresh and load-more. Setup reads the arguments into statusList, binds the
 * views, then getStatus fetches the status choices, appends the first value and calls refresh,
 * which reloads page 1 through getData. Every reload goes through getData, which sends the shared
 * mapFilter, pageNumber and statusList. The dropdown, the filter popup, the RxBus event and the
 * ListFragmentRefresh callbacks each change that shared state and then restart from page 1, while
 * load-more moves pageNumber forward. RxBus subscriptions are collected in one CompositeDisposable
 * and disposed on detach.
 */
package com.norridex.duke.duke_topic.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norridex.android.common.ui.view.BaseLoadingView;
import com.norridex.duke.duke_common.base.config.AppConstants;
import com.norridex.duke.duke_common.base.helper.RxBus;
import com.norridex.duke.duke_common.base.helper.ScreenUtils;
import com.norridex.duke.duke_common.base.ui.view.LoadingView;
import com.norridex.duke.duke_common.api.ArticleApi;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.setting.DisplaySettings;
import com.norridex.duke.duke_common.model.template.ListResultPaging;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.norridex.duke.duke_common.model.topic.TopicBean;
import com.norridex.duke.duke_common.model.topic.TopicStatusBean;
import com.norridex.duke.duke_common.ui.fragment.BaseFragment;
import com.norridex.duke.duke_common.ui.view.FilterPopupWindow;
import com.norridex.duke.duke_topic.R;
import com.norridex.duke.duke_topic.adapter.MyspinnerAdapter;
import com.norridex.duke.duke_topic.adapter.TopicAdapterV4;
import com.norridex.duke.duke_topic.ui.act.TopicDetailWebActivity;
import com.norridex.duke.duke_topic.ui.act.TopicsActivity;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.evnoto.util.AppTool;
import com.evnoto.util.ObjTool;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * Registered with ARouter under this path; it implements the ListFragmentRefresh callbacks so a
 * host activity can trigger reloads, and handles clicks on the title and filter views itself.
 */
@Route(path = "/duke_topic/TopicTaskListIndexFragment")
public class TopicTaskListIndexFragment extends BaseFragment implements View
        .OnClickListener,TopicsActivity.ListFragmentRefresh{
    private PtrClassicFrameLayout pullView;
    private RecyclerView recyclerView;
    private LoadingView loadingView;
    private TopicAdapterV4 adapter;
    private RelativeLayout rl_empty;
    TextView tv_shaixuan,title;
    private LinearLayout title_layout;
    private ListView mPopListView;

    /**
     * The filter popup drops down below this view; initView sets it to the filter text view.
     */
    public View anchor;
    FilterPopupWindow moreFilterPopupWindow;
    /**
     * Stays null until the filter popup is confirmed, and is passed unchanged to every
     * getTopicList call.
     */
    HashMap<String,String> mapFilter;

    /**
     * Holds the status choices from getStatus and stays null until that succeeds, so the dropdown
     * refuses to open before then.
     */
    private List<TopicStatusBean> tabDataList;
    private MyspinnerAdapter adapter0;
    private PopupWindow popupWindow;
    ImageView img_arrows;
    /**
     * Forwarded as the "type" extra to the detail screen; it is 0 unless setType is called.
     */
    int type;
    /**
     * One-based page index: reset to 1 by every refresh, raised by load-more and lowered again on
     * a failed request.
     */
    private int pageNumber=1;
    List<TopicStatusBean> topicStatusBeans;
    /**
     * Selects which filter set FilterPopupWindow builds.
     */
    String comeFromWhere,filterType="topic_task";
    private CompositeDisposable compositeDisposable;
    /**
     * canRefresh comes from arguments and is false when the key is absent, because
     * Bundle.getBoolean defaults to false; isInit lets the RxBus reload run only after
     * initEventAndData.
     */
    boolean canRefresh=true,isInit=false;
    String list_cate;
    /**
     * Status values sent with each list query; a status change replaces its contents with one
     * value.
     */
    private List<String> statusList;
    /**
     * Only non-null values are stored, and neither "statusList" nor "canRefresh" is set here, so a
     * fragment built only through this factory gets canRefresh false.
     */
    public static TopicTaskListIndexFragment newInstance(String status,String listCate) {
        Bundle bundle = new Bundle();
        if(status!=null) bundle.putString("status", status);
        if(listCate!=null) bundle.putString("list_cate",listCate);
        TopicTaskListIndexFragment fragment = new TopicTaskListIndexFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The event's font-size field is used as a message key: only "PlatformFragment_refresh"
        // reloads page 1, and only while the fragment is visible and initialized, so events that
        // arrive earlier or while it is hidden are dropped.
        addSubscribe(RxBus.getInstance().toObservable(DisplaySettings.class).filter
                (new Predicate<DisplaySettings>() {
                    @Override
                    public boolean test(DisplaySettings fontSize) throws Exception {
                        return "PlatformFragment_refresh".equals(fontSize.getFontSize())
                                &&isVisible()&&isInit;
                    }
                }).subscribe(new Consumer<DisplaySettings>() {
            @Override
            public void accept(DisplaySettings fontSize) throws Exception {
                pageNumber=1;
                getData();
            }
        }));
    }

    /**
     * 储存订阅
     * @param subscription
     */
    protected void addSubscribe(Disposable subscription) {
        // Created lazily so every subscription lands in one container that onDetach disposes in a
        // single call.
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(subscription);
    }
    @Override
    public void onDetach() {
        super.onDetach();
        if (compositeDisposable != null) {
            // Disposing stops RxBus callbacks that would otherwise reach views after the fragment
            // is detached.
            compositeDisposable.dispose();
        }
    }

    @Override
    public void init() {
        initEventAndData();
    }

    /**
     * Arguments are read before initView and getStatus, because getStatus's success path appends
     * to statusList and starts the first load.
     */
    protected void initEventAndData() {
        isInit=true;
        statusList = getArguments().getStringArrayList("statusList");
        list_cate = getArguments().getString("list_cate");
        canRefresh=getArguments().getBoolean("canRefresh");
        String status=getArguments().getString("status");
        filterType="topic_task";
        // getStringArrayList returns null when the key is absent, so a fresh list is made for
        // later additions.
        if(statusList==null)statusList=new ArrayList<>();
        // The single status argument is appended after any list argument; for example, a list
        // ["a"] with status "b" gives ["a","b"].
        if(ObjTool.isNotNull(status))statusList.add(status);
        initView(mRootView);
        getStatus();
    }

    @Override
    public int getLayoutId() {
        return R.layout.duke_topic_task_index_fragment_list_new;
    }

    public void setType(int type) {
        this.type=type;
    }
    public void setComeFromWhere(String comeFromWhere) {
        this.comeFromWhere=comeFromWhere;
        // The adapter may not exist yet; initRecyclerView passes comeFromWhere again when it
        // creates or reuses one.
        if(ObjTool.isNotNull(adapter))adapter.setComeFromWhere(comeFromWhere);
    }
    private void initView(View rootView) {
        pullView = (PtrClassicFrameLayout) rootView.findViewById(R.id.pullview);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.listview);
        rl_empty = (RelativeLayout) rootView.findViewById(R.id.rl_empty);
        loadingView = (LoadingView) rootView.findViewById(R.id.loading_view);
        tv_shaixuan = (TextView) rootView.findViewById(R.id.tv_shaixuan);
        title = (TextView) rootView.findViewById(R.id.title);
        title_layout =  (LinearLayout) rootView.findViewById(R.id.title_layout);
        img_arrows =  (ImageView) rootView.findViewById(R.id.img_arrows);
        loadingView.setOnClickReloadListener(new BaseLoadingView.OnReloadClickListener() {
            @Override
            public void onClickReload() {
                pullView.autoRefresh();
            }
        });
        anchor = tv_shaixuan;
        loadingView.showLoading();
        title_layout.setOnClickListener(this);
        tv_shaixuan.setOnClickListener(this);
        pullView.setKeepHeaderWhenRefresh(true);
        initRecyclerView();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_layout) showWindow0();
        if (id == R.id.tv_shaixuan) showFilterWindow();
    }



    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mRootView.getContext()));
        getResources().getDimensionPixelSize(R.dimen.dp12);
        // The adapter is reused if this runs again, and type 2 is set only when it is first
        // created.
        if(adapter==null){
            adapter = new TopicAdapterV4(getActivity());

            adapter.type=2;
        }
        adapter.setComeFromWhere(comeFromWhere);
        RecyclerAdapterWithHF wrapper = new RecyclerAdapterWithHF(adapter);
        recyclerView.setAdapter(wrapper);
        wrapper.setOnItemClickListener(new RecyclerAdapterWithHF.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerAdapterWithHF parent, RecyclerView.ViewHolder
                    itemView, int position) {
                // Clicking a row opens the detail screen with request code 88, passing its id,
                // topic_id, this fragment's type, the fixed come-from key and the row's status
                // text.
                TopicBean item = adapter.getItem(position);
                Intent intentT=new Intent(mRootView.getContext(),TopicDetailWebActivity.class);
                intentT.putExtra("id", item.getId());
                intentT.putExtra("topic_id", item.getTopic_id());
                intentT.putExtra("type", type);
                intentT.putExtra("come_from", AppConstants.COME_FROM_TOPIC_KEY);
                intentT.putExtra("status", adapter.getItem(position).getStatus_text());
                startActivityForResult(intentT,88);

            }
        });
        // Load-more is enabled whether or not pull-to-refresh is allowed.
        pullView.setLoadMoreEnable(true);
        if(canRefresh){
            pullView.setPtrHandler(new PtrDefaultHandler() {
                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    pageNumber=1;
                    getData();
                    // Switches load-more back on after a refresh in case it had been turned off,
                    // so the reloaded list can page again.
                    if (!pullView.isLoadMoreEnable()) {
                        pullView.setLoadMoreEnable(true);
                    }
                }
            });
        }else{
            pullView.setPtrHandler(new PtrDefaultHandler() {
                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                }
                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header){
                    return false;
                }
            });
        }
        pullView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Each load-more asks for the next page. The page number is rolled back on error,
                // so after a failure the next attempt requests the same page again.
                pageNumber++;
                getData();
            }
        });
    }

    @Override
    public void refresh() {
        pageNumber=1;
        getData();
    }

    private void getData(){
        // The empty view is hidden before each request and is shown again only when page 1 ends up
        // with no items.
        rl_empty.setVisibility(View.GONE);
        // When ObjTool.isNotNull rejects statusList, the value "10" is added so the request
        // carries a status; it stays in the list until a status change clears it.
        if(!ObjTool.isNotNull(statusList))statusList.add("10");
        ArticleApi instance = ArticleApi.getInstance();
        instance.getTopicList(mapFilter, pageNumber, statusList,
                new JsonCallback<ListResultPaging<TopicBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                show(R.string.tip_network_exception);
                // For example, a load-more that moved from page 2 to 3 and failed goes back to 2,
                // while a failed page 1 stays at 1.
                if (pageNumber > 1) pageNumber--;
                pullView.refreshComplete();
                // Passing true leaves load-more available so the user can retry.
                pullView.loadMoreComplete(true);
                // Items already loaded stay on screen; the full error view appears only when the
                // list is empty.
                if (adapter.getItemCount() > 0) {
                    loadingView.hide();
                } else {
                    loadingView.showError("请检查网络后重试");
                }
                // The completion event is posted on both the error path and the success path so
                // other subscribers learn the load ended.
                RxBus.getInstance().post(new DisplaySettings("PlatformFragment_refresh_complete", false, null, false));
            }
            @Override
            public void onResponse(ListResultPaging<TopicBean> response, int id) {
                pullView.refreshComplete();
                loadingView.hide();
                RxBus.getInstance().post(new DisplaySettings("PlatformFragment_refresh_complete", false, null, false));
                if (pageNumber == 1) {
                    // Clearing happens before the null check, so a page-1 response with no body
                    // leaves the list empty and shows the empty view.
                    adapter.clearDatas();

                }

                if (response == null) {
                    show(R.string.tip_error_data);
                    if (pageNumber == 1) {
                        rl_empty.setVisibility(View.VISIBLE);
                    }
                    return;
                }
                if (response.getResult() == 1
                        && null != response.getData()) {
                    if (ObjTool.isNotNull(response.getData()))
                        adapter.appendDatas(response.getData());
                    // Paging ends when the current page reaches the total, for example page 3 of
                    // 3; if no paging info comes back, load-more stays on.
                    if (ObjTool.isNotNull(response.getPaging()) && pageNumber >= response.getPaging().
                            getTotalPages()) {
                        pullView.loadMoreComplete(false);
                    } else {
                        pullView.loadMoreComplete(true);
                    }
                } else {
                    // A non-success result turns off load-more and shows the server's message.
                    pullView.loadMoreComplete(false);
                    show(response.getMessage());
                }

                if (adapter.getItemCount() > 0) {
                    loadingView.hide();

                } else {
                    // The loading view is already hidden above; an empty list shows the empty view
                    // only for page 1, so an empty later page keeps the earlier items.
                    if (pageNumber == 1)rl_empty.setVisibility(View.VISIBLE);

                }
            }
        });
    }
    @Override
    public void refresh(String status) {
        statusList.clear();
        statusList.add(status);
        refresh();
    }

    public void showFilterWindow() {
        if(moreFilterPopupWindow==null){
            // Built once and reused; confirming stores the chosen map and calls autoRefresh so the
            // pull handler reloads.
            moreFilterPopupWindow = new FilterPopupWindow(filterType, getActivity(), new FilterPopupWindow.OnFilterConfirmListener() {
                @Override
                public void confirm(HashMap hashMap) {
                    mapFilter=hashMap;
                    pullView.autoRefresh();
                }
            });
            // Ninety percent of the screen width, for example 972 px on a 1080 px screen.
            int b = (int) (ScreenUtils.getScreenWidth(getContext())*0.9);
            moreFilterPopupWindow.setWidth(b);
            moreFilterPopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            moreFilterPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            moreFilterPopupWindow.setOutsideTouchable(true);
            moreFilterPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    FilterPopupWindow.setWindowAlpha(getActivity(),1f);
                }
            });
            moreFilterPopupWindow.anchorView=anchor;
        }
        int[] location = new int[2];
        // The anchor's on-screen x is passed as the horizontal offset relative to the anchor
        // itself.
        anchor.getLocationOnScreen(location);
        int x=location[0];
        int y=location[1];
        moreFilterPopupWindow.showAsDropDown(anchor,x,0);
        // Dims the window to half opacity; the dismiss listener restores full opacity.
        FilterPopupWindow.setWindowAlpha(getActivity(),0.5f);
    }
    public void showWindow0() {
        // Until getStatus has succeeded, a toast is shown and no popup opens.
        if(tabDataList==null){AppTool.tsMsg(mContext,"未获取到选题状态列表");return;}
        if (adapter0 == null) {
            adapter0 = new MyspinnerAdapter(getContext());
        }
        // The adapter gets tabDataList each time the popup opens.
        adapter0.setCountBean(tabDataList);

        // Built lazily; after a selection it is set to null, so the next open builds a new one,
        // while a dismissal by tapping outside keeps it.
        if (popupWindow == null) {
            popupWindow = new PopupWindow();

            View view = LayoutInflater.from(getContext()).inflate(R.layout.duke_myspinner_dropdown, null);
            mPopListView = (ListView) view.findViewById(R.id.listView);
            // Half the screen width, for example 540 px on a 1080 px screen.
            int width = ScreenUtils.getScreenWidth(getContext()) / 2;
            popupWindow.setWidth(width);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // 设置点击窗口外边窗口消失
            popupWindow.setOutsideTouchable(true);
            // 设置此参数获得焦点，否则无法点击
            popupWindow.setFocusable(true);
            popupWindow.setContentView(view);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Turns the arrow back from the 180-degree turn set on open; 360 degrees looks
                    // the same as 0.
                    img_arrows.setRotation(360f);
                    setBackgroundAlpha(1f);

                }
            });

        }
        popupWindow.showAsDropDown(title_layout,0,0);
        setBackgroundAlpha(0.5f);
        // The adapter and listener are set on every show because mPopListView may belong to a
        // newly built popup.
        mPopListView.setAdapter(adapter0);
        img_arrows.setRotation(180f);
        //	设置下拉菜单监听;
        mPopListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A choice updates the title and the highlighted row, replaces statusList with the
                // chosen value, shows loading and reloads page 1.
                TopicStatusBean bean = adapter0.getItem(position);
                title.setText(""+bean.getName());
                popupWindow.dismiss();
                popupWindow=null;
                adapter0.setSelectNum(position);
                statusList.clear();
                statusList.add(bean.getValue());
                loadingView.showLoading();
                refresh();
            }
        });

    }
    /**
     * Changes the alpha of the whole activity window to dim or restore what sits behind a popup.
     */
    public void setBackgroundAlpha(float bgAlpha)
    {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }
    void getStatus(){
        // Runs once from initEventAndData; only a successful result starts the first list load,
        // and both failure paths just hide the loading view and show a message.
        ArticleApi.getInstance().getTopicStatuses("task",new JsonCallback<SingleResult<List<TopicStatusBean>>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadingView.hide();
                show(e.toString());
            }

            @Override
            public void onResponse(SingleResult<List<TopicStatusBean>> response, int id) {
                loadingView.hide();
                if (null==title_layout)return;
                if (response.getResult() == 1) {
                    tabDataList = response.getData();
                    // The first status is appended to whatever statusList already holds; for
                    // example, an argument "b" and a first status "c" give ["b","c"] for the
                    // page-1 request.
                    statusList.add(tabDataList.get(0).getValue());
                    refresh();
                } else {
                    show(response.getMessage());
                }
            }
        });
    }
}
