/*
 * Shows a paged list of articles, with an optional opinion/hotspot view and a filter header, in a
 * fragment whose sections are switched on by boolean arguments. onViewCreated calls initHeader,
 * which reads the arguments, wires the RecyclerView wrapper, the click handlers and load-more, and
 * then calls reloadList. reloadList resets currentPage to 1 and fetches the first page, the
 * hotspot data and the status counts. loadArticles appends each returned page and advances
 * currentPage while pages remain. The status chosen in the title popup and the conditions from the
 * filter popup are kept in statusFilter and filterParams and sent with every page request;
 * deleting an article by long press reloads the list on success.
 */
package com.norridex.duke_article.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norridex.duke.duke_common.base.config.AppConstants;
import com.norridex.duke.duke_common.base.helper.RxBus;
import com.norridex.duke.duke_common.base.helper.ScreenUtils;
import com.norridex.duke.duke_common.setting.DisplaySettings;
import com.norridex.duke.duke_common.model.MenuData;
import com.norridex.duke.duke_common.model.article.AticleBean;
import com.norridex.duke.duke_common.model.article.AticleStatuBean;
import com.norridex.duke.duke_common.model.article.AticleStatusEntity;
import com.norridex.duke.duke_common.model.template.ListResultPaging;
import com.norridex.duke.duke_common.model.template.Paging;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.norridex.duke.duke_common.api.ArticleApi;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.ui.fragment.BaseFragment;
import com.norridex.duke.duke_common.ui.view.FilterPopupWindow;
import com.norridex.duke.duke_common.ui.view.LoadMoreFooterFactory;
import com.norridex.duke_article.R;
import com.norridex.duke_article.R2;
import com.norridex.duke_article.adapter.ArticleAdapter2;
import com.norridex.duke_article.adapter.StatusSpinnerAdapter;
import com.norridex.duke_article.ui.act.ArticleDetailActivity;
import com.norridex.duke_article.ui.view.PublicOpinionHotspotView;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.evnoto.util.AppTool;
import com.evnoto.util.ObjTool;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

@Route(path = "/duke_article/RmtArticleHomeFragment")
public class RmtArticleHomeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Filled by ButterKnife.bind in onCreateView, through the _ViewBinding class, before
     * initHeader uses it.
     */
    @BindView(R2.id.listview)
    RecyclerView listview;
    @BindView(R2.id.pullview)
    PtrClassicFrameLayout pullview;

    private Context context;

    private PopupWindow statusPopup;
    private ListView statusListView;
    private StatusSpinnerAdapter statusAdapter;

    /**
     * 1-based number of the next page to request: reloadList resets it to 1, and a successful
     * response raises it by one while the server reports more pages.
     */
    private int currentPage;
    private ArticleAdapter2 adapter;
    private AticleStatusEntity statusEntity;

    /**
     * Sent as the status argument of every list request; stays "-1" until a status is picked in
     * the status popup.
     */
    protected String statusFilter = "-1";
    private boolean showNameFlag = false;

    private boolean needRefresh = true;

    /**
     * Besides the article request, this flag decides whether the header goes into the wrapper and
     * whether a load-more listener is set.
     */
    private boolean haveDukeArticle = false;  // 是否有稿件

    TextView title; // 标题
    ImageView img_arrows; // 箭头
    LinearLayout title_layout; // 标题点击栏

    FilterPopupWindow filterPopup;
    HashMap<String,String> filterParams;

    LinearLayout fabuLayout; // 一键发布
    LinearLayout shangbaoLayout; //一键上报
    ImageView iv_filter; // 筛选框
    PopupWindow publishPopup; //发布
    /**
     * Passed straight to setVisibility, where 0 is View.VISIBLE and 8 is View.GONE;
     * updateMenuVisibility sets both values.
     */
    int publishVisibility=8;
    int reportVisibility=8;

    PublicOpinionHotspotView hotspotView;
    View headerView;

   RelativeLayout rl_top_filter;
    RelativeLayout rl_empty_article; //空视图

    // 稿件菜单
    MenuData articleMenu;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept so that network callbacks can show toasts and start activities with it.
        context = getContext();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.duke_article_home_view, null);
        // Must run before onViewCreated, because initHeader calls methods on both bound views.
        ButterKnife.bind(this, view);
        initEmpty();
        return view;
    }

    @Override
    public int getTitleLayoutId() {
        return 0;
    }


    @Override
    public int getLoadingViewId() {
        return R.id.loading_view;
    }

    @Override
    public void onClickReload() {
        // Every callback path of loadArticles calls stopLoading, so the loading view shown here is
        // taken down whether the request succeeds or fails.
        startLoading();
        reloadList();
    }

    @Override
    public View getOutView() {
        // rl_top_filter is assigned in initHeader during onViewCreated, so this returns null
        // before that point.
        return rl_top_filter;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs here rather than in onCreateView because it needs the bound views; it ends by
        // triggering the first load.
        initHeader();

        // Font-size changes are broadcast over RxBus; rebinding all rows makes them pick up the
        // new size. The subscription is cleared with the view, and made again with the next one.
        addDisposable(
                RxBus.getInstance().toObservable(DisplaySettings.class)
                        .filter(new Predicate<DisplaySettings>() {
                            @Override
                            public boolean test(DisplaySettings displaySettings) throws Exception {
                                return "FONTSIZE".equals(displaySettings.getFontSize());
                            }
                        })
                        .subscribe(new Consumer<DisplaySettings>() {
                            @Override
                            public void accept(DisplaySettings displaySettings) throws Exception {
                                if(adapter!=null){
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }));
    }


    private CompositeDisposable disposables;

    /**
     * The composite is created lazily. Once onDetach has disposed it, RxJava disposes any newly
     * added item at once.
     */
    protected void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(disposables!= null) {
            // clear disposes the current subscriptions but leaves the composite usable for the
            // subscription made with the next view.
            disposables.clear();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if(disposables!= null) {
            // dispose ends the composite for good, since the fragment itself is going away.
            disposables.dispose();
        }
    }

    private MenuData menu;
    /**
     * 初始化界面
     */
    private void initHeader(){
        // getArguments must be non-null here. A missing boolean key reads as false and a missing
        // serializable reads as null, so absent arguments turn the matching features off.
        boolean ishavePublicOpinion = getArguments().getBoolean("ishavePublicOpinion"); // 舆情
        boolean ishaveHotpot = getArguments().getBoolean("ishaveHotpot");   // 热点
        haveDukeArticle= getArguments().getBoolean("ishaveDukearticle");    // 稿件
        MenuData hotData= (MenuData) getArguments().getSerializable("hotData");
        MenuData opinionData= (MenuData) getArguments().getSerializable("opinionData");
        articleMenu = (MenuData)getArguments().getSerializable("duke_article");  // 获取稿件的菜单数据

        // 稿件的列表筛选
        headerView = LayoutInflater.from(context).inflate(R.layout.duke_article_home_header, null, false);
        rl_top_filter = (RelativeLayout) headerView.findViewById(R.id.rl_top_filter);
        rl_empty_article = (RelativeLayout) headerView.findViewById(R.id.rl_empty_article); // 数据为空时出现
        title_layout = (LinearLayout) headerView.findViewById(R.id.title_layout);
        iv_filter = (ImageView) headerView.findViewById(R.id.iv_fliter);
        title = (TextView) headerView.findViewById(R.id.title);             //标题
        img_arrows = (ImageView) headerView.findViewById(R.id.img_arrows); // 箭头


        // Must come after articleMenu is read above, since the visibility values are derived from
        // its children.
        updateMenuVisibility();

        title_layout.setOnClickListener(this);
        iv_filter.setOnClickListener(this);

        listview.setLayoutManager(new LinearLayoutManager(getContext()));
        // The field outlives view recreation, so the same adapter and its data are reused; each
        // new RecyclerView gets a new wrapper around it.
        if (adapter == null) {
            adapter = new ArticleAdapter2(getContext(), 0);
        }

        final com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF recyclerWrapper =   new com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF(adapter);
        // 添加自定义view
        if(ishavePublicOpinion||ishaveHotpot){
            hotspotView=new PublicOpinionHotspotView(context);
            hotspotView.setData(ishavePublicOpinion,ishaveHotpot,opinionData,hotData);
        }
        // 添加其他自定义view
        if(ishavePublicOpinion||ishaveHotpot){
            recyclerWrapper.a((View) hotspotView,1);
        }
        // 添加头部
        if(haveDukeArticle){
        recyclerWrapper.a(headerView,2);
        }
        listview.setAdapter(recyclerWrapper);

        recyclerWrapper.setOnItemClickListener(new com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF.OnItemClickListener() {
            @Override
            public void onItemClick(com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF parent, RecyclerView.ViewHolder holder, int position) {
                AticleBean article = adapter.getItem(position);
                Intent intent = new Intent(getContext(), ArticleDetailActivity.class);
                // The detail screen receives the article id under the "id" extra.
                intent.putExtra("id", article.getArticle_id());

                context.startActivity(intent);

            }
        });

        recyclerWrapper.setOnItemLongClickListener(new com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF parent, RecyclerView.ViewHolder holder, int position) {
                if (recyclerWrapper.a() > 0 && position > recyclerWrapper.a()) {
                    position = position - recyclerWrapper.a();
                }
                // Deletion is offered only when article_status_new exists and its delete value
                // equals 1; any other article gets a toast instead.
                AticleBean data = adapter.getItem(position);

                if (data.getArticle_status_new() != null && data.getArticle_status_new().getDelete() == 1) {
                    // 删除
                    showDeleteDialog(data);
                } else {
                    AppTool.tsMsg(context, "该稿件不能删除");
                }
            }
        });

        pullview.setFooterView(new LoadMoreFooterFactory());
        // With the layout disabled and checkCanDoRefresh returning false, a pull gesture never
        // starts a refresh. Reloading happens through reloadList.
        pullview.setEnabled(false);

        pullview.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return false;
            }
        });

        if(haveDukeArticle) {
            // Each load-more trigger requests currentPage, which the previous successful response
            // has already advanced to the next page.
            pullview.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void loadMore() {
                    pullview.setLoadMoreEnable(true);
                    loadArticles();
                }
            });
        }

        // 初始化 加载稿件
        reloadList();

    }
    @Override
    public void onClick(View view) {
        // The two checks are independent, and each opens the popup that belongs to the clicked
        // view.
        int id = view.getId();
        if(id == R.id.title_layout){
            showStatusPopup();
        }
        if (id == R.id.iv_fliter) {
            showFilterPopup();
        }


    }

    /**
     * 是否展示发布上报
     * */
    public void updateMenuVisibility(){
        // With no menu or no children, both entries are hidden. Otherwise the children's menu
        // types are joined into one string and searched by substring.
        if(articleMenu!=null&& ObjTool.isNotNull(articleMenu.getChildren())) {
            List<MenuData> childen = articleMenu.getChildren();
            String isPerssion = "";
            for (int i = 0; i < childen.size(); i++) {
                isPerssion += childen.get(i).getMenuType();
            }
            // Example: children typed "article_publish" and "other" give "article_publishother",
            // which contains only the publish marker, so publish becomes 0 (visible) and report 8
            // (gone).
            if (isPerssion.contains("article_report") && isPerssion.contains("article_publish")) {
                publishVisibility = 0;
                reportVisibility = 0;
            }else if (isPerssion.contains("article_publish")) {
                publishVisibility = 0;
                reportVisibility = 8;
            }else if(isPerssion.contains("article_report")){
                publishVisibility = 8;
                reportVisibility = 0;
            }else{
                publishVisibility = 8;
                reportVisibility = 8;
            }
        }else{
            publishVisibility = 8;
            reportVisibility = 8;
        }
    }

    /**
     * 添加发布上报
     * */
    public void showPublishPopup() {
        // The popup is built once, so publishVisibility and reportVisibility are applied only at
        // its first creation; later changes to them do not reach an existing popup.
        if (publishPopup == null) {
            publishPopup = new PopupWindow();
            // 添加view
            View popupView = LayoutInflater.from(getContext()).inflate(R.layout.duke_article_pop_pub, null);
            fabuLayout = (LinearLayout) popupView.findViewById(R.id.ll_fabu);
            shangbaoLayout = (LinearLayout) popupView.findViewById(R.id.ll_shangbao);
            ScreenUtils.px2dp(getContext(), getResources().getDimension(R.dimen
                    .dp122));
            // Width and height come from dimension resources, cast from float pixels to int.
            publishPopup.setWidth((int) getResources().getDimension(R.dimen.dp132));
            publishPopup.setHeight((int) getResources().getDimension(R.dimen.dp121));
            // 设置背景
            publishPopup.setBackgroundDrawable(new BitmapDrawable());
            // 点击外部消失
            publishPopup.setOutsideTouchable(true);
            publishPopup.setFocusable(true);
            publishPopup.setContentView(popupView);
            publishPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                }
            });
            fabuLayout.setVisibility(publishVisibility);
            shangbaoLayout.setVisibility(reportVisibility);
            fabuLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    publishPopup.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putInt("is_report ",0);
                    // Both entries dismiss the popup and open the same edit route; the report
                    // entry puts 1 into the bundle under "is_report".
                    ARouter.getInstance().build("/duke_article/Edit").with(bundle).navigation();
                }
            });
            shangbaoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    publishPopup.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putInt("is_report",1);
                    ARouter.getInstance().build("/duke_article/Edit").with(bundle).navigation();
                }
            });
        }
        // Shown below iv_filter with no offset each time this is called.
        publishPopup.showAsDropDown(iv_filter, 0, 0);
    }



    @Override
    public void refresh() {
        super.refresh();
        // A refresh from the base class also goes back to page 1.
        reloadList();

    }



    /**
     * 刷新列表
     */
    private void reloadList() {
        // Page 1 makes the next successful response clear the adapter before appending, so a
        // reload replaces the list instead of adding to it.
        currentPage = 1;
        listview.scrollToPosition(0);
        loadArticles();
        // hotspotView exists only when an opinion or hotspot flag was passed.
        if(ObjTool.isNotNull(hotspotView)){
            hotspotView.refresh();
        }
        // Status counts are fetched again on every reload, so the status popup reflects the latest
        // data.
        loadStatus();
        // The early-return path of loadArticles turns load-more off. It is turned back on here
        // only when articles are enabled.
        if(!pullview.isLoadMoreEnable()&&haveDukeArticle){
            pullview.setLoadMoreEnable(true);
        }
    }

    /**
     * 加载稿件
     */
    public void  loadArticles(){
        // Without articles no request is made; every progress indicator is stopped and load-more
        // is disabled.
        if(!haveDukeArticle){
            dismissProgressDialog();
            pullview.refreshComplete();
            pullview.setLoadMoreEnable(false);
            stopLoading();
            return;
        }
        // Sends the current filter conditions (null until the filter popup is first confirmed),
        // the status code and the page number.
        ArticleApi.getInstance().getArticleList(filterParams, statusFilter, currentPage, new JsonCallback<ListResultPaging<AticleBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                // The binding's unbind sets pullview to null, so a response that arrives after
                // that returns before touching any view.
                if (pullview == null) {
                    return;
                }
                pullview.refreshComplete();
                // 完成加载更多
                pullview.setLoadMoreFail();
                stopLoading();
                // The error path posts a DisplaySettings event tagged with this fragment's route
                // and false; the response path posts the same with true.
                RxBus.getInstance().post(new DisplaySettings("/duke_article/RmtArticleHomeFragment", false, null,false));

            }

            @Override
            public void onResponse(ListResultPaging<AticleBean> result, int Id) {
                dismissProgressDialog();
                if (pullview == null) {
                    return;
                }
                pullview.refreshComplete();
                stopLoading();
                RxBus.getInstance().post(new DisplaySettings("/duke_article/RmtArticleHomeFragment", true, null,false));
                // For a null result the indicators are already stopped and the list is left as it
                // was.
                if (result == null) {
                    return;
                }
                if (currentPage == 1) {

                    // On page 1 the old rows are removed first, even when the result code later
                    // turns out to be an error.
                    adapter.clearDatas();
                }
                // 判断有异常情况
                if (result.getResult() == 1) {
                    // 添加数据
                    if (result.getData() != null) {
                        if (ObjTool.isNotNull(result.getData())) {
                            // Rows are appended only when result is 1 and the data is non-null and
                            // non-empty.
                            adapter.appendDatas(result.getData());
                        }
                        // 判断是否出现空视图
                        if(adapter.getItemCount()==0){
                            // Checked after appending, so a first page with no rows shows
                            // rl_empty_article, which lives inside the header view.
                            rl_empty_article.setVisibility(View.VISIBLE);
                        }else{
                            rl_empty_article.setVisibility(View.GONE);
                        }
                        // 判断页码
                        Paging paging = result.getPaging();
                        // Example: with totalPages 3, loading page 1 moves currentPage to 2 and
                        // keeps load-more on. Loading page 3 fails 3 < 3 and calls
                        // loadMoreComplete(false).
                        if (ObjTool.isNotNull(paging) && currentPage < paging.getTotalPages()) {
                            currentPage++;
                            pullview.loadMoreComplete(true);
                        } else {
                            pullview.loadMoreComplete(false);
                        }
                    }
                } else {
                    // For any result other than 1, the server message is shown, load-more is
                    // marked failed and currentPage is not changed.
                    AppTool.tsMsg(context, result.getMessage());
                    // 完成加载更多
                    pullview.setLoadMoreFail();
                }
            }
        });
    }



    /**
     * 加载稿件状态
     */
    private void loadStatus() {
        // Fetches the status list with counts, passing an empty string as the final argument.
        ArticleApi.getInstance().getUserCount(new JsonCallback<SingleResult<AticleStatusEntity>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                if (pullview == null) {
                    return;
                }
                pullview.refreshComplete();
            }

            @Override
            public void onResponse(SingleResult<AticleStatusEntity> result, int id) {
                dismissProgressDialog();
                if (pullview == null) {
                    return;
                }
                pullview.refreshComplete();
                if (result == null) {
                    AppTool.tsMsg(context, context.getString(R.string.tip_error_data));
                    return;
                }
                if (result.getResult() == 1) {
                    // Stored only when result is 1; showStatusPopup refuses to open while this is
                    // null.
                    statusEntity = result.getData();
                    if (statusEntity != null && statusEntity.getWorkflow_num() != null
                            && statusEntity.getWorkflow_num().getValue() > 0) {
                        if (statusEntity != null && statusEntity.getWorkflow_num() != null) {
                            statusEntity.getWorkflow_num().getValue();
                        }
                    }
                }
            }

        }, "");
    }




    /***
     * 稿件列表筛选ppop
     */
    public void showFilterPopup() {
        if (filterPopup == null) {
            // Built once with the "article" type. Confirming replaces filterParams with the chosen
            // condition and reloads from page 1.
            filterPopup = new FilterPopupWindow("article", getActivity(),  new FilterPopupWindow.OnFilterConfirmListener() {
                @Override
                public void confirm(HashMap condition) {
                    filterParams = condition;
                    reloadList();
                }
            });
            // Example: on a 1080-pixel-wide screen the popup is 972 pixels wide.
            int width = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.9);
            filterPopup.setWidth(width);
            filterPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // 设置背景
            filterPopup.setBackgroundDrawable(new BitmapDrawable());
            // 点击外部消失
            filterPopup.setOutsideTouchable(true);
            filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Restores full window opacity, undoing the dimming applied when the popup is
                    // shown.
                    setWindowAlpha(1f);
                }
            });
            filterPopup.anchorView = title_layout;
        }


        int loc[] = new int[2];
        int x, y;
        title_layout.getLocationOnScreen(loc);
        x = loc[0];
        y = loc[1];

        // The offsets are the anchor's own screen position, negated for y. Example: an anchor at
        // screen y 300 and 100 pixels tall puts the popup's top at 300 + 100 - 300 = 100.
        filterPopup.showAsDropDown(title_layout, x, -y);

        // Dims the whole activity window while the popup is open.
        setWindowAlpha(0.5f);




    }

    /**
     * 状态点击下拉激活弹出框
     */
    public void showStatusPopup() {


        // The status list is available only after loadStatus has succeeded at least once.
        if (statusEntity == null) {
            AppTool.tsMsg(context, "未获取到稿件状态列表");
            return;
        }

        if (statusAdapter == null) {
            statusAdapter = new StatusSpinnerAdapter(getContext());
        }
        // The adapter is refilled from the latest status data each time the popup opens.
        statusAdapter.setStatuses(statusEntity.getList());

        if (statusPopup == null) {
            statusPopup = new PopupWindow();
            // 添加view
            View popupView = LayoutInflater.from(getContext()).inflate(R.layout.duke_article_pop_rmt_mypinner_dropdown, null);

            statusListView = (ListView) popupView.findViewById(R.id.listView);
            // Example: a 1080-pixel-wide screen gives a 540-pixel popup.
            int width = ScreenUtils.getScreenWidth(getContext()) / 2;
            statusPopup.setWidth(width);
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the height follows the list's content.
            statusPopup.setHeight(-2);
            // 设置背景
            statusPopup.setBackgroundDrawable(new BitmapDrawable());
            // 点击外部消失
            statusPopup.setOutsideTouchable(true);

            statusPopup.setFocusable(true);
            statusPopup.setContentView(popupView);

            statusPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // 取消选中状态
                    img_arrows.setRotation(360);
                    setWindowAlpha(1.0f);
                }
            });
        }
        statusPopup.showAsDropDown(title_layout, 0, 0);
        setWindowAlpha(0.5f);
        // The adapter and item listener are set on every open, because selecting an item discards
        // the popup and the next open builds a new list view.
        statusListView.setAdapter(statusAdapter);
        // The arrow is turned 180 degrees while the list is open; dismissing sets it to 360, which
        // looks the same as 0.
        img_arrows.setRotation(180);


        statusListView.setOnItemClickListener(new  AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The picked status sets both the title text and the status code sent with later
                // list requests.
                AticleStatuBean status = statusAdapter.getStatus2(position);
                title.setText(status.getName() + "");
                statusFilter = status.getStatus();

                showNameFlag = status.getShow_name()>0 ? true : false;
                statusPopup.dismiss();
                // Dropping the popup makes the next open build a new one. The adapter is kept and
                // remembers the selected index.
                statusPopup = null;
                statusAdapter.setSelectedIndex(position);

                // A new status means a fresh list from page 1.
                reloadList();
            }
        });




    }

    /**
     * 设置背景半透明
     *
     * @param alpha
     */
    public void setWindowAlpha(float alpha) {
        // getActivity must be non-null; the alpha applies to the whole activity window, not just
        // this fragment.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().setAttributes(lp);
    }



    /**
     * Asks for confirmation, deletes the article by id with a progress dialog shown, and reloads
     * the list from page 1 on success.
     */
    private void showDeleteDialog(final AticleBean data) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("确定要删除该稿件吗？");
        builder.setTitle("温馨提示");
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showProgressDialog("删除稿件中..");
                ArticleApi.getInstance().deleteArticle(data.getArticle_id(), new JsonCallback<SingleResult<String>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        AppTool.tsMsg(context, context.getString(R.string.tip_network_exception));
                    }

                    @Override
                    public void onResponse(SingleResult<String> result, int id) {
                        dismissProgressDialog();
                        if (result == null) {
                            return;
                        }
                        // Both branches show the server's message, but only a result of 1 reloads
                        // the list.
                        if (result.getResult() == 1) {
                            AppTool.tsMsg(context ,result.getMessage());
                            reloadList();
                        } else {
                            AppTool.tsMsg(context, result.getMessage());
                        }
                    }
                });
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // SHOW_TOAST_ENABLED is a shared static flag. Resetting it here means one setting of the
        // flag causes one reload on the next resume.
        if (AppConstants.SHOW_TOAST_ENABLED) {
            if (needRefresh) {
                needRefresh = false;
            }
            AppConstants.SHOW_TOAST_ENABLED = false;
            // The reload is posted to pullview's queue with a 100 ms delay, so it runs after
            // onResume returns.
            pullview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    reloadList();
                }
            }, 100);
        }
    }



    private void initEmpty() {
    }
}
