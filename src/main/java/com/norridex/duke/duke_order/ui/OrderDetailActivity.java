/*
 * Shows one order record fetched by the id passed in the launching intent. onCreate stores
 * recordId, sets up the attachment list, the reply list and the WebView, then requestData shows
 * the loading view and asks InstructionService for the record. orderCallback receives the result,
 * keeps it in order, renders its HTML content in the WebView and fills the header, attachments and
 * replies through showOrder. The reply button and each reply row open other screens for a result.
 * When they report a change, onActivityResult calls requestData again, so the whole page is
 * reloaded rather than patched.
 */
package com.norridex.duke.duke_order.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import com.norridex.duke.duke_common.base.ui.view.LoadingView;
import com.norridex.duke.duke_common.model.FileItem;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.norridex.duke.duke_common.ui.act.base.BaseActivity;
import com.norridex.duke.duke_common.ui.view.WebViewUtil;
import com.norridex.duke.duke_order.R;
import com.norridex.duke.duke_order.R2;
import com.norridex.duke.duke_order.api.InstructionService;
import com.norridex.duke.duke_order.adapter.PerformListAdapter;
import com.norridex.duke.duke_order.model.OrderEntity;
import com.norridex.duke.duke_order.model.ReplyBean;
import com.evnoto.util.DateTool;
import com.evnoto.util.ObjTool;

import java.util.List;

import okhttp3.Call;

/**
 *  指令详情
 */
@Route(path = "/duke_order/OrderDetail")
public class OrderDetailActivity extends BaseActivity {
    /**
     * Read from the "recordId" intent extra; it is sent with the detail request and forwarded to
     * the reply detail screen. It stays null if the extra is absent.
     */
    private String recordId;
    @BindView(R2.id.layout_reply_click)
    RelativeLayout btnReply;
    @BindView(R2.id.duek_order_must)
    TextView tvMust;
    @BindView(R2.id.duek_order_date)
    TextView tvDate;
    @BindView(R2.id.duek_order_accept)
    TextView tvAccept;
    @BindView(R2.id.duek_order_publish)
    TextView tvPublish;
    @BindView(R2.id.duek_order_title)
    TextView tvTitle;
    @BindView(R2.id.duek_order_pub_person)
    TextView tvPubPerson;
    @BindView(R2.id.wv)
    WebView wv;
    @BindView(R2.id.child_loadingview)
    LoadingView childLoading;
    @BindView(R2.id.recycler_view)
    NoScrollRecyclerView recycler_view;
    @BindView(R2.id.recycler_view_info)
    NoScrollRecyclerView recyclerChild;

    /**
     * Holds the loaded order's attachments; its contents are replaced in showOrder.
     */
    FileAdapter attachmentAdapter;
    /**
     * Holds the loaded order's replies; its contents are replaced in showOrder when replies exist.
     */
    PerformListAdapter replyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.duek_order_act_detail);
        // Must be read before requestData, which sends it.
        recordId = getIntent().getStringExtra("recordId");
        initTitle();
        baseTitleView.setTitle("查看指令");
        registerBack();
        // initViews runs before requestData so both adapters exist by the time the callback fills
        // them.
        initViews();
        requestData();
    }

    @Override
    @OnClick(R2.id.layout_reply_click)
    public void onClick(View view) {
        // order is set only by a successful load, so taps before that are ignored; the edit screen
        // needs the loaded order's id.
        if (view.getId() == R.id.layout_reply_click && order != null) {
            Intent i = new Intent(mContext, ReplyingOrEditActivity.class);
            i.putExtra("orderId", order.getId());
            // editRequestCode lets onActivityResult tell this screen's result apart from the reply
            // detail screen's.
            startActivityForResult(i, editRequestCode);
        }
    }

    private void initViews() {

        CommonApplication.applyFontSize(tvTitle);

        recycler_view.setNestedScrollingEnabled(false);
        // This layout manager refuses vertical scrolling, and nested scrolling is off, so the list
        // never scrolls by itself and moves with the enclosing page instead.
        LinearLayoutManager m = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recycler_view.setLayoutManager(m);
        recycler_view.setNestedScrollingEnabled(false);

        attachmentAdapter = new FileAdapter(mContext);
        recycler_view.setAdapter(attachmentAdapter);
        attachmentAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast relies on the adapter storing the ViewHolder as the item view's tag;
                // getAdapterPosition then indexes getFiles().
                int position = ((RecyclerView.ViewHolder) view.getTag()).getAdapterPosition();
                FileItem file = attachmentAdapter.getFiles().get(position);
                attachmentAdapter.openFile(mContext, view, file);
            }
        });

        recyclerChild.setNestedScrollingEnabled(false);
        replyAdapter = new PerformListAdapter(mContext);
        recyclerChild.setAdapter(replyAdapter);
        recyclerChild.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        replyAdapter.setListener(new PerformListAdapter.OnReplyClickListener() {
            @Override
            public void onReplySelected(ReplyBean reply) {
                Intent i = new Intent(mContext, ReplyDetailActivity.class);
                i.putExtra("id", reply.getId());
                // Sends recordId, the id this page was opened with, as orderId, while the reply
                // button sends order.getId().
                i.putExtra("orderId", recordId);
                startActivityForResult(i, replyRequestCode);
            }
        });

        // Runs last, after both lists are ready.
        setupWebView(wv);
    }

    /**
     * Enables JavaScript and DOM storage, plus a database and an app cache that both use the
     * app-private "database" directory. The cache is capped at 1024*1024*20 = 20,971,520 bytes. It
     * then installs PageWebViewClient. A null view leaves everything unchanged.
     */
    public void setupWebView(WebView newsPageWeb) {
        if (newsPageWeb == null) {
            return;
        }
        newsPageWeb.getSettings().setJavaScriptEnabled(true);
        newsPageWeb.getSettings().setDefaultTextEncodingName("UTF-8");
        newsPageWeb.getSettings().setLoadWithOverviewMode(true);
        newsPageWeb.getSettings().setTextSize(WebSettings.TextSize.NORMAL);

        newsPageWeb.getSettings().setDatabaseEnabled(true);
        String dir = newsPageWeb.getContext().getDir("database",
                Context.MODE_PRIVATE).getPath();
        newsPageWeb.getSettings().setDatabasePath(dir);

        newsPageWeb.getSettings().setDomStorageEnabled(true);
        newsPageWeb.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        newsPageWeb.getSettings().setAppCacheEnabled(true);
        newsPageWeb.getSettings().setAppCachePath(dir);
        newsPageWeb.getSettings().setAppCacheMaxSize(1024 * 1024 * 20);
        // setMixedContentMode exists only from Lollipop (API 21). Compatibility mode lets an HTTPS
        // page load some HTTP content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            newsPageWeb.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        newsPageWeb.setVerticalScrollBarEnabled(false);
        // With this client installed, link taps go through shouldOverrideUrlLoading, and a
        // finished load injects the image script and ends the loading state.
        PageWebViewClient pageWebViewClient = new PageWebViewClient();
        newsPageWeb.setWebViewClient(pageWebViewClient);
    }

    /**
     * 页面元素controller
     */
    private class PageWebViewClient extends WebViewClient {
        /**
         * 页面加载完成.
         */
        @Override
        public void onPageFinished(WebView webView, String url) {
            // The script must wait until the page has finished, because it only reaches img
            // elements already in the document.
            webView.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(webView, url);
            injectImageClickScript();
            stopLoading();
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            webView.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(webView, url, bitmap);
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView webView, WebResourceRequest request) {
            // Below Lollipop the request's toString() is taken as the link.
            String realLink;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                realLink = request.getUrl().toString();
            } else {
                realLink = request.toString();
            }
                // Every navigation is opened elsewhere, through the "/rmt_main/WebView" route with
                // the page title and the target URL.
                Bundle bundle = new Bundle();
                bundle.putString("title", "查看指令");
                bundle.putString("url", realLink);
                ARouter.getInstance().build("/rmt_main/WebView").with(bundle).navigation();
            // Returning true tells the WebView the load is handled, so this WebView keeps showing
            // the order content.
            return true;
        }
    }

    /**
     * Runs a javascript: URL that gives each img element present at that moment an onclick calling
     * window.imagelistner.openImage with the image's src. Images added later get no handler.
     */
    private void injectImageClickScript() {
        wv.loadUrl("javascript:(function(){var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{    objs[i].onclick=function()      " +
                "{          window.imagelistner.openImage(this.src);      }  }" +
                "})()");
    }

    @Override
    public int getLoadingViewId() {
        // Together with getTitleLayoutId, tells BaseActivity which views in this layout act as the
        // loading view and the title bar.
        return R.id.loadingview;
    }

    @Override
    public int getTitleLayoutId() {
        return R.id.headerBar;
    }

    @Override
    public void requestData() {
        // The loading state lasts until the callback calls stopLoading on success or loadFailed on
        // error. This method is also the reload path after an edit or a reply change.
        startLoading();
        InstructionService.getInstance().getAcceptDetail(recordId, orderCallback);
    }


    /**
     * Holds the last successfully loaded record and stays null until then, which keeps the reply
     * button inactive.
     */
    OrderEntity order;
    private JsonCallback<SingleResult<OrderEntity>> orderCallback = new JsonCallback<SingleResult<OrderEntity>>() {
        @Override
        public void onError(Call call, Exception e, int id) {
            // recycler_view is null once the bindings are cleared, so a response arriving after
            // teardown returns without touching any views.
            if (recycler_view == null)
                return;

            loadFailed("加载失败，请稍后再试");
        }

        @Override
        public void onResponse(SingleResult<OrderEntity> response, int id) {
            handleResult(response, id);
        }


        public void handleResult(SingleResult<OrderEntity> result, int id) {
            // 获取Activity后, activity已经finished，不应该再执行
            if (recycler_view == null)
                return;

            // A null result does nothing and leaves the loading view showing. Code 0 with data
            // counts as success. Any other code, or missing data, shows the server message through
            // loadFailed.
            if (ObjTool.isNotNull(result)) {
                if (result.getCode() == 0 && ObjTool.isNotNull(result.getData())) {
                    stopLoading();
                    order = result.getData();
                    // The HTML body goes to the WebView first; showOrder then fills the native
                    // views.
                    loadContent(result.getData().getContent(), wv);
                    showOrder(result.getData());
                } else {
                    loadFailed(result.getMessage());
                }
            }
        }

    };

    private void showOrder(OrderEntity order) {
        String type = order.getTypeName();
        int textColor = ContextCompat.getColor(mContext, R.color.color_333333);
        // Joins the type name and the title, then puts a RoundBackgroundSpan over the first
        // type.length() characters so the type shows as a badge. For example, type "Alert" and
        // title "Check" give "AlertCheck" with the span over indices 0 to 5. INCLUSIVE_EXCLUSIVE
        // makes text inserted at the start join the span.
        String str = order.getTypeName() + order.getTitle();
        SpannableString content = new SpannableString(str);
        content.setSpan(new RoundBackgroundSpan(0xFF333333, textColor, mContext.getResources().getDimensionPixelOffset(R.dimen.dp4)),
                0, type.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvTitle.setText(content);
        tvPublish.setText("发布：" + order.getPubOff());
        tvAccept.setText("接受：" + order.getRcvOff());
        // Without a username the label keeps its prefix and an empty name.
        if (ObjTool.isNotNull(order.getPubUsername())) {
            tvPubPerson.setText("发布人：" + order.getPubUsername());
        } else {
            tvPubPerson.setText("发布人：");
        }

        // Replaces the attachment rows; notifyDataSetChanged redraws them.
        attachmentAdapter.setFiles(order.getAttachments());
        attachmentAdapter.notifyDataSetChanged();

        // 0建议参考，1必须执行
        if (ObjTool.isNotNull(order.getExecReq())) {
            // Any other execReq value, or a null one, leaves tvMust with its previous text.
            if ("0".equals(order.getExecReq())) {
                tvMust.setText("要求：建议参考");
            } else if ("1".equals(order.getExecReq())) {
                tvMust.setText("要求：必须执行");
            }
        }
        // pubDate holds a number as a string. Long.parseLong converts it for DateTool, which
        // formats it with the yyyy.MM.dd HH:mm pattern.
        tvDate.setText("发布时间：" + DateTool.parseDateString(Long.parseLong(order.getPubDate()), "yyyy.MM.dd HH:mm"));

        // 回复留言
        if (ObjTool.isNotNull(order.getReplies())) {
            // With replies, the child loading view hides and the list shows. Otherwise the list is
            // removed from layout and the no-data state is shown.
            childLoading.hide();

            recyclerChild.setVisibility(View.VISIBLE);
            List<ReplyBean> replyList = order.getReplies();
            replyAdapter.replaceReplies(replyList);
            replyAdapter.notifyDataSetChanged();
        } else {
            recyclerChild.setVisibility(View.GONE);
            childLoading.showNoData(null);
        }
    }

    public void loadContent(String data, WebView wv) {

        // Passing a null array changes no TextView; the int it returns is the font size given to
        // WebViewUtil for the article.
        int font = CommonApplication.applyFontSize((TextView[]) null);

        WebViewUtil.loadArticleHtml(font, data, false, getContext(), wv);
    }

    /**
     * The two request codes tag the edit screen and the reply detail screen. Both lead to a reload
     * only when the returned intent has isChange set to true.
     */
    final int editRequestCode = 1011;
    final int replyRequestCode = 1012;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Any other result code, or a missing or false isChange, leaves the page as it is.
        if (resultCode == RESULT_OK) {
            if (requestCode == editRequestCode) {
                boolean isChanged = data.getBooleanExtra("isChange", false);
                if (isChanged) {
                    requestData();
                }
            } else if (requestCode == replyRequestCode) {
                boolean isChanged = data.getBooleanExtra("isChange", false);
                if (isChanged) {
                    requestData();
                }
            }
        }
    }
}
