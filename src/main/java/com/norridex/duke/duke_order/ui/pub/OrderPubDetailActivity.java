/*
 * Shows one published record, fetched by the "recordId" intent extra, and lets the user reply to
 * it, edit it, delete it or send a reminder. onCreate sets up the views and the WebView, then
 * requestData fetches the detail. detailCallback stores the result in order, loads its content
 * into the WebView and calls bindOrder, which fills the text fields and picks which action buttons
 * show from the status and from permission checks. For any status other than "0", bindOrder also
 * builds two tab pages of read and execution counts. Delete and remind go through confirmation
 * dialogs to InstructionService with recordId; screens opened for result trigger a reload when
 * they return isChange true.
 */
package com.norridex.duke.duke_order.ui.pub;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norridex.android.common.ui.view.NoScrollRecyclerView;
import com.norridex.android.common.ui.view.RoundBackgroundSpan;
import com.norridex.duke.duke_common.adapter.FileAdapter;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.base.CommonApplication;
import com.norridex.duke.duke_common.base.helper.ReviewListChecker;
import com.norridex.duke.duke_common.base.ui.dialog.SureSubmitDialog;
import com.norridex.duke.duke_common.model.FileItem;
import com.norridex.duke.duke_common.model.MenuData;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.norridex.duke.duke_common.ui.act.base.BaseActivity;
import com.norridex.duke.duke_common.ui.view.MyColorTransitionPagerTitleView;
import com.norridex.duke.duke_common.ui.view.RichText;
import com.norridex.duke.duke_common.ui.view.WebViewUtil;
import com.norridex.duke.duke_order.R;
import com.norridex.duke.duke_order.R2;
import com.norridex.duke.duke_order.api.InstructionService;
import com.norridex.duke.duke_order.adapter.PagerViewAdapter;
import com.norridex.duke.duke_order.model.OrderEntity;
import com.norridex.duke.duke_order.ui.ReplyingOrEditActivity;
import com.evnoto.util.AppTool;
import com.evnoto.util.DateTool;
import com.evnoto.util.ObjTool;
import com.evnoto.util.PhoneUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 指令发布详情
 */
@Route(path = "/duke_order/OrderPubDetail")
public class OrderPubDetailActivity extends BaseActivity {

    private static final int PAGE_SIZE = 8;

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; each must be
     * distinct so a returning screen reaches the right branch.
     */
    final int requestReply = 1011;
    final int requestFollowUp = 1012;
    final int requestEdit = 1013;

    /**
     * Holds the attachment rows; its file list is replaced on each bindOrder call.
     */
    FileAdapter attachmentAdapter;

    /**
     * Set only by a successful detail response; the reply and edit clicks read it, so it is null
     * until the detail has loaded.
     */
    OrderEntity order;
    @BindView(R2.id.layout_reply_click)
    RelativeLayout btnReply;

    /**
     * Pager for the count pages; its adapter is set only in setupTabs.
     */
    @BindView(R2.id.navigator_list)
    CustomViewPager content_viewpager;
    //删除
    @BindView(R2.id.delete)
    RichText btnDelete;
    //编辑
    @BindView(R2.id.edit)
    RichText btnEdit;
    //提醒
    @BindView(R2.id.notice)
    RichText btnNotice;
    /**
     * Container of the delete, edit and notice buttons; bindOrder hides it when all three are
     * gone.
     */
    @BindView(R2.id.line_bottom_right)
    LinearLayout linerButton;

    /**
     * Read once from the "recordId" extra in onCreate and sent with every detail, delete and
     * remind request.
     */
    private String recordId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must be set before title and view setup, and initViews
        // configures the WebView before requestData can deliver content into it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.duek_order_act_detail_issue);
        recordId = getIntent().getStringExtra("recordId");
        initTitle();
        baseTitleView.setTitle("查看指令");
        registerBack();
        initViews();
        requestData();
    }

    @Override
    @OnClick({R2.id.layout_reply_click, R2.id.delete, R2.id.edit, R2.id.notice})
    public void onClick(View v) {
        // One handler for four bound views, with ids compared against R ids while binding uses R2.
        // Reply passes order's id and edit passes the whole order as "data"; both read order,
        // which is null before the detail loads.
        int i = v.getId();
        if (i == R.id.layout_reply_click) {
            Intent intent = new Intent(mContext, ReplyingOrEditActivity.class);
            intent.putExtra("orderId", order.getId());
            startActivityForResult(intent, requestReply);
        }
        if (i == R.id.delete) {
            showDeleteDialog();
        }
        if (i == R.id.edit) {
            Intent intent = new Intent(mContext, OrderPubActivity.class);
            intent.putExtra("data", order);
            startActivityForResult(intent, requestEdit);
        }
        if (i == R.id.notice) {
            showNoticeDialog();
        }
    }

    private void showDeleteDialog() {
        // Built once and reused; its first button dismisses the dialog, shows progress and sends
        // the delete request, whose reply goes to deleteCallback.
        if (!ObjTool.isNotNull(deleteDialog)) {
            deleteDialog = new SureSubmitDialog(this,
                    R.style.MyDialog, new SureSubmitDialog.ButtonClickListener() {
                @Override
                public void onClickButton1() {
                    deleteDialog.dismiss();
                    showProgressDialog();
                    InstructionService.getInstance().deleteIssue(recordId, deleteCallback);
                }

                @Override
                public void onClickButton2() {
                    deleteDialog.dismiss();
                }
            }, "提示", "确定删除本条指令吗？", "确定", "取消");
        }
        deleteDialog.show();
    }

    private void showNoticeDialog() {
        // Same lazy, reused dialog as for delete, but confirming sends a remind request whose
        // reply goes to noticeCallback.
        if (!ObjTool.isNotNull(noticeDialog)) {
            noticeDialog = new SureSubmitDialog(this,
                    R.style.MyDialog, new SureSubmitDialog.ButtonClickListener() {
                @Override
                public void onClickButton1() {
                    noticeDialog.dismiss();
                    showProgressDialog();
                    InstructionService.getInstance().remindIssue(recordId, noticeCallback);
                }

                @Override
                public void onClickButton2() {
                    noticeDialog.dismiss();
                }
            }, "提示", "确定要给未读机构人员发送系统消息和短信提醒吗？", "确定", "取消");
        }
        noticeDialog.show();
    }

    /**
     * Created lazily on first use and kept for the activity's lifetime.
     */
    SureSubmitDialog deleteDialog, noticeDialog;

    @BindView(R2.id.recyclerView)
    NoScrollRecyclerView recycler_view;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    //发布方
    @BindView(R2.id.tv_publish)
    TextView tvPublish;
    //接受方
    @BindView(R2.id.tv_accept)
    TextView tvAccept;
    //发布人
    @BindView(R2.id.tv_pubPerson)
    TextView tvPubPerson;
    //要求
    @BindView(R2.id.tv_mustQuest)
    TextView tvMust;
    //发布日期
    @BindView(R2.id.tv_date)
    TextView tvDate;
    @BindView(R2.id.webview)
    WebView wv;

    @Override
    public int getLoadingViewId() {
        return R.id.loadingview;
    }

    @Override
    public int getTitleLayoutId() {
        return R.id.headerBar;
    }


    private void initViews() {
        // The attachment list is laid out fully inside the page: vertical and nested scrolling are
        // off, so the outer scroll view moves it. Clicking a row finds its adapter position
        // through the view's tag and asks the adapter to open that file.
        CommonApplication.applyFontSize(tvTitle);

        recycler_view.setNestedScrollingEnabled(false);
        recycler_view.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recycler_view.setNestedScrollingEnabled(false);
        attachmentAdapter = new FileAdapter(mContext);
        recycler_view.setAdapter(attachmentAdapter);
        attachmentAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relies on each item view's tag holding its ViewHolder; getAdapterPosition gives
                // the row's current position in the list.
                int position = ((RecyclerView.ViewHolder) v.getTag()).getAdapterPosition();
                FileItem item = attachmentAdapter.getFiles().get(position);
                attachmentAdapter.openFile(mContext,v, item);
            }
        });
        configureWebView(wv);
    }


    /**
     * Keeps JavaScript enabled at both page start and finish, and after a load injects the image
     * click script and ends the loading state. Links followed inside the content are not loaded
     * here: they are routed to "/rmt_main/WebView" with the URL and a title, and returning true
     * keeps this WebView on the current page.
     */
    private class DetailWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView webView, String s) {
            webView.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(webView, s);
            injectImageClickScript();
            stopLoading();
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            webView.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(webView, s, bitmap);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                url = request.getUrl().toString();
            } else {
                url = request.toString();
            }
            Bundle bundle = new Bundle();
            bundle.putString("title", "查看指令");
            bundle.putString("url", url);
            ARouter.getInstance().build("/rmt_main/WebView").with(bundle).navigation();
            return true;
        }
    }

    public void configureWebView(WebView webView) {
        // Does nothing for a null view. Otherwise sets UTF-8 text, overview mode, normal text
        // size, database and DOM storage, and a 20 MB app cache (1024*1024*20 = 20,971,520 bytes).
        // The cache shares the app-private "database" directory with the database path.
        if (webView == null) {
            return;
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // 缩放至屏幕的大小
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        webView.getSettings().setDatabaseEnabled(true);
        String dbPath = webView.getContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webView.getSettings().setDatabasePath(dbPath);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        //是否开启缓存
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setAppCachePath(dbPath);
        //缓存大小
        webView.getSettings().setAppCacheMaxSize(1024 * 1024 * 20);
        // Mixed content mode exists only from Lollipop on, so older versions keep their default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setVerticalScrollBarEnabled(false);
        webView.setWebViewClient(new DetailWebViewClient());
    }

    private void injectImageClickScript() {
        // Runs a script in the loaded page that gives every img element a click handler calling
        // window.imagelistner.openImage with the image's src. It must run after the page finishes,
        // so that the images exist.
        wv.loadUrl("javascript:(function(){var objs = document.getElementsByTagName(\"img\"); for(var i=0;i<objs.length;i++)  {    objs[i].onclick=function()      {          window.imagelistner.openImage(this.src);      }  }})()");
    }

    private JsonCallback<SingleResult<OrderEntity>> detailCallback = new JsonCallback<SingleResult<OrderEntity>>() {
        @Override
        public void onResponse(SingleResult<OrderEntity> result, int id) {
            // Ignores the reply once views are unbound (recycler_view null). Code 0 with data ends
            // loading, stores order, loads the content and binds the fields; any other code shows
            // the server message as a load failure. A null result does nothing, so the loading
            // state stays as it is.
            if (null == recycler_view) return;
            if (ObjTool.isNotNull(result)) {
                if (result.getCode() == 0 && ObjTool.isNotNull(result.getData())) {
                    stopLoading();
                    order = result.getData();
                    loadRichText(result.getData().getContent(), wv);
                    bindOrder(result.getData());
                } else {
                    loadFailed(result.getMessage());
                }
            }
        }

        @Override
        public void onError(okhttp3.Call call, Exception e, int id) {
            if (null == recycler_view) return;
            loadFailed("加载失败，请稍后再试");
        }
    };

    private JsonCallback<SingleResult<String>> deleteCallback = new JsonCallback<SingleResult<String>>() {
        @Override
        public void onResponse(SingleResult<String> result, int id) {
            // The progress dialog is dismissed on every outcome. Code 0 shows the message, sets
            // the isChange result and closes the screen; other codes only show the message.
            dismissProgressDialog();
            if (ObjTool.isNotNull(result)) {
                if (result.getCode() == 0) {
                    AppTool.tlMsg(mContext, result.getMessage());
                    finishWithChanged();
                    finish();
                } else {
                    AppTool.tlMsg(mContext, result.getMessage());
                }
            }
        }

        @Override
        public void onError(okhttp3.Call call, Exception e, int id) {
            dismissProgressDialog();
            AppTool.tlMsg(mContext, "删除失败");
        }
    };

    private JsonCallback<SingleResult<String>> noticeCallback = new JsonCallback<SingleResult<String>>() {
        @Override
        public void onResponse(SingleResult<String> result, int id) {
            // A non-null reply has its message shown whatever its code; network errors show a
            // fixed failure text.
            dismissProgressDialog();
            if (ObjTool.isNotNull(result)) {
                AppTool.tlMsg(mContext, result.getMessage());
            }
        }

        @Override
        public void onError(okhttp3.Call call, Exception e, int id) {
            dismissProgressDialog();
            AppTool.tlMsg(mContext, "提醒失败");
        }
    };

    @Override
    public void requestData() {
        // Also called from onActivityResult to reload after a child screen reports a change; each
        // call replaces order and rebinds all views.
        startLoading();
        InstructionService.getInstance().getIssueDetail(recordId, detailCallback);
    }

    private void bindOrder(final OrderEntity model) {
        // The type name is prefixed to the title and gets a rounded background span over its own
        // characters. Example: type "A" and title "Plan" give "APlan", with the span on range
        // 0..1, end exclusive.
        String type = model.getTypeName();
        String allwords = model.getTypeName() + model.getTitle();
        int color = ContextCompat.getColor(mContext, R.color.color_333333);
        SpannableString builder = new SpannableString(allwords);
        builder.setSpan(new RoundBackgroundSpan(0xff333333, color, mContext.getResources().getDimensionPixelOffset(R.dimen.dp4)),0,type.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvTitle.setText(builder);
        tvPublish.setText("发布：" + model.getPubOff());
        // The receiver and date lines are hidden and cleared when absent, so no text from an
        // earlier bind remains.
        if(ObjTool.isNotNull(model.getRcvOff()))
        {
            tvAccept.setVisibility(View.VISIBLE);
            tvAccept.setText("接受：" + model.getRcvOff());
        }else
        {
            tvAccept.setVisibility(View.GONE);
            tvAccept.setText(null);
        }

        if (ObjTool.isNotNull(model.getPubUsername())) {
            tvPubPerson.setText("发布人：" + model.getPubUsername());
        } else {
            tvPubPerson.setText("发布人：");
        }

        // notifyDataSetChanged redraws all rows, since the whole list is replaced.
        attachmentAdapter.setFiles(model.getAttachments());
        attachmentAdapter.notifyDataSetChanged();

        // Only "0" and "1" set the text; any other value leaves whatever tvMust showed before.
        if(ObjTool.isNotNull(model.getExecReq()))
        {
            if ("0".equals(model.getExecReq())) {
                tvMust.setText("要求：建议参考");
            }
            else if ("1".equals(model.getExecReq())) {
                tvMust.setText("要求：必须执行");
            }
        }

        // A "0" date counts as absent. Otherwise the text must be numeric, since Long.parseLong
        // throws on anything else; the value is formatted as yyyy.MM.dd HH:mm.
        if (ObjTool.isNotNull(model.getPubDate())
                && !"0".equals(model.getPubDate())) {
            tvDate.setVisibility(View.VISIBLE);
            tvDate.setText("发布时间：" + DateTool.parseDateString(Long.parseLong(model.getPubDate()), "yyyy.MM.dd HH:mm"));
        } else {
            tvDate.setVisibility(View.GONE);
            tvDate.setText(null);
        }

        // Status "0" allows edit when the modify check passes and never shows remind; any other
        // status hides edit and allows remind with its own check. Delete depends only on its
        // permission check below.
        if ("0".equals(model.getStatus())) {
            findViewById(R.id.line_view).setVisibility(View.GONE);
            if (ReviewListChecker.isInReviewList("app:instruction:issue:modify")) {
                btnEdit.setVisibility(View.VISIBLE);
            } else {
                btnEdit.setVisibility(View.GONE);
            }
            btnNotice.setVisibility(View.GONE);
        } else {
            findViewById(R.id.line_view).setVisibility(View.VISIBLE);
            btnEdit.setVisibility(View.GONE);
            if (ReviewListChecker.isInReviewList("app:instruction:issue:remindread")) {
                btnNotice.setVisibility(View.VISIBLE);
            } else {
                btnNotice.setVisibility(View.GONE);
            }
        }

        if (ReviewListChecker.isInReviewList("app:instruction:issue:delete")) {
            btnDelete.setVisibility(View.VISIBLE);
        } else {
            btnDelete.setVisibility(View.GONE);
        }

        // The bar hides only when all three buttons are gone, for example status "0" with neither
        // modify nor delete permission.
        if (btnEdit.getVisibility() == View.GONE && btnDelete.getVisibility() == View.GONE && btnNotice.getVisibility() == View.GONE) {
            linerButton.setVisibility(View.GONE);
        } else {
            linerButton.setVisibility(View.VISIBLE);
        }

        // Tab pages exist only for a status other than "0": the first is read counts, the second
        // execution. This menu order must match the page order built in setupTabs.
        if (!"0".equals(model.getStatus())) {
            MenuData data = new MenuData();
            data.setName("阅读统计");
            MenuData data1 = new MenuData();
            data1.setName("执行情况");
            List<MenuData> menuDatas = new ArrayList<>();
            menuDatas.add(data);
            menuDatas.add(data1);
            setupTabs(menuDatas, model);
        }
    }

    /**
     * 显示content字段数据
     */
    public void loadRichText(String content_url, WebView wv) {
        // Hands the content and the WebView to WebViewUtil.loadArticleHtml, with a size from
        // CommonApplication.applyFontSize called with a null TextView array.
        WebViewUtil.loadArticleHtml(CommonApplication.applyFontSize((TextView[]) null), content_url,
                false, getContext(), wv);
    }

    //阅读统计
    @BindView(R2.id.magic_indicator)
    MagicIndicator magic_indicator;
    /**
     * Rebuilt on each setupTabs call: one ListCountView for reads and one for executions.
     */
    List<View> countViews;
    PagerViewAdapter pagerAdapter;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Reply, follow-up and edit results all reload only when RESULT_OK comes with isChange
        // true; other results are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == requestReply) {
                if (data.getBooleanExtra("isChange", false)) {
                    requestData();
                }
            } else if (requestCode == requestFollowUp) {
                if (data.getBooleanExtra("isChange", false)) {
                    requestData();
                }
            } else if (requestCode == requestEdit) {
                if (data.getBooleanExtra("isChange", false)) {
                    requestData();
                }
            }
        }
    }

    private void finishWithChanged() {
        // Only sets the result; the caller must call finish itself, as deleteCallback does right
        // after.
        Intent i = new Intent();
        i.putExtra("isChange", true);
        setResult(RESULT_OK, i);
    }

    private void setupTabs(final List<MenuData> menus, OrderEntity model) {
        //阅读统计
        countViews = new ArrayList<>();
        ListCountView readView = new ListCountView(mContext);
        countViews.add(readView);
        ListCountView execView = new ListCountView(mContext);
        countViews.add(execView);
        readView.showCounts(true, model.getReadOffs(), model.getReadOffsCount(), model.getExecOffsCount(), model.getExecCount(), recordId);
        execView.showCounts(false, model.getExecOffs(), model.getReadOffsCount(), model.getExecOffsCount(), model.getExecCount(), recordId);

        pagerAdapter = new PagerViewAdapter(countViews);
        content_viewpager.setAdapter(pagerAdapter);

        // Clicking title i switches the pager to page i, and ViewPagerHelper.bind at the end keeps
        // the indicator and the pager in step.
        CommonNavigator navigator = new CommonNavigator(getContext());
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return menus == null ? 0 : menus.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                MyColorTransitionPagerTitleView filterPagerTitleView = new MyColorTransitionPagerTitleView(context);
                filterPagerTitleView.setNormalColor(Color.LTGRAY);
                filterPagerTitleView.setSelectedColor(0xff333333);
                filterPagerTitleView.setText(menus.get(position).getName());
                filterPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        content_viewpager.setCurrentItem(position);
                    }
                });

                return filterPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // Every indicator size derives from dp3: if dp3 is 9 px, the line is 9 px high and
                // 45 px wide, with radius 4.5 and offset 18.
                float dimension = context.getResources().getDimension(R.dimen.dp3);
                indicator.setLineHeight(dimension);
                indicator.setLineWidth(5*dimension);
                indicator.setRoundRadius(dimension/2);
                indicator.setYOffset(dimension*2);
                indicator.setColors(Color.parseColor("#0099ff"));
                return indicator;
            }
        });
        magic_indicator.setNavigator(navigator);

        LinearLayout titleContainer = navigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

        // Dividers spread the titles across the screen: the free width (screen minus the measured
        // indicator width) is split into menus.size()+1 gaps. Example: screen 1080, indicator 480
        // and two menus give (1080−480)/3 = 200 px. If the screen is narrower than 8 dp per gap
        // plus the indicator, each gap is 8 dp.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                int width = PhoneUtil.getDMWidth(mContext);
                int indicatorWidth = measureView(magic_indicator);
                if (width < (menus.size() + 1) * PhoneUtil.dip2px(mContext,8) + indicatorWidth) {
                    return PhoneUtil.dip2px(mContext,8);
                } else {
                    return (width - indicatorWidth) / (menus.size() + 1);
                }
            }
        });

        ViewPagerHelper.bind(magic_indicator, content_viewpager);
        // Starts on the read page.
        content_viewpager.setCurrentItem(0);
    }

    public int measureView(View view) {
        // Measures with UNSPECIFIED in both directions, which gives the view's natural width
        // whatever its parent allows; only the width is returned.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int measuredHeight = view.getMeasuredHeight();
        int measuredWidth = view.getMeasuredWidth();
        return measuredWidth;
    }
}
