/*
 * Shows one piece of content as HTML in a WebView, either a news item or a material. The start
 * methods put "id" (news) or "mediaid" (material) in the intent. onCreate reads them, and
 * requestData picks the request, whose callback fills the header and page or reports failure. A
 * material hides the title and info lines and shows only the returned HTML.
 */
package com.dorrolor.manager.content;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.dorrolor.manager.R;
import com.dorrolor.manager.api.ManagerApi;
import com.dorrolor.manager.base.BaseImmersiveActivity;
import com.dorrolor.manager.bean.MaterialEntity;
import com.dorrolor.manager.bean.NewsEntity;
import com.dorrolor.manager.bean.RmtDetailBean;
import com.evnoto.util.ObjTool;

import okhttp3.Call;

/**
 * 内容详情：新闻（"id"，可由推送或专题带入）显示标题、作者栏目和正文；素材（"mediaid"）显示素材详情。
 */
@Route(path = "/rmt_module/ContentDetail")
public class ContentDetailActivity extends BaseImmersiveActivity {

    private TextView titleView;
    private TextView infoView;
    private WebView contentView;

    /**
     * Both ids are read once from the intent in onCreate; when both are present, the media id
     * wins.
     */
    private String newsId;
    private String mediaId;

    /**
     * Started for a result, so the fragment's onActivityResult gets requestCode when this screen
     * closes.
     */
    public static void startForNews(Fragment fragment, NewsEntity news, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), ContentDetailActivity.class);
        intent.putExtra("id", news.getId());
        intent.putExtra("cid", news.getCategoryId());
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * From a review list: status is the review stage the list shows, kept for the screen it opens.
     */
    public static void startForNewsWithStatus(String status, Fragment fragment, NewsEntity news, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), ContentDetailActivity.class);
        intent.putExtra("id", news.getId());
        intent.putExtra("cid", news.getCategoryId());
        intent.putExtra("nStatus", status);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Started without a result, so nothing is returned to the fragment.
     */
    public static void startForMaterial(Fragment fragment, MaterialEntity material) {
        Intent intent = new Intent(fragment.getContext(), ContentDetailActivity.class);
        intent.putExtra("mediaid", material.getId());
        fragment.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_detail);
        ((TextView) findViewById(R.id.common_title)).setText("内容详情");
        findViewById(R.id.common_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFinish();
            }
        });
        titleView = findViewById(R.id.a_content_detail_title);
        infoView = findViewById(R.id.a_content_detail_info);
        contentView = findViewById(R.id.a_content_detail_web);
        // Without extras both ids stay null, and requestData reports failure.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            newsId = extras.getString("id");
            mediaId = extras.getString("mediaid");
        }
        requestData();
    }

    @Override
    public int getLoadingViewId() {
        return R.id.loading_view;
    }

    @Override
    protected void requestData() {
        startLoading();
        // Media comes first: a material request takes precedence over a news id.
        if (ObjTool.isNotNull(mediaId)) {
            ManagerApi.getInstance().getMediaInfo(mediaId, materialCallback);
        } else if (ObjTool.isNotNull(newsId)) {
            ManagerApi.getInstance().getNewsInfo(newsId, newsCallback);
        } else {
            loadFailed("获取数据失败");
        }
    }

    private void showContent(String html) {
        // A null body loads an empty page instead of failing. With no base URL, relative links in
        // the HTML have nothing to resolve against.
        contentView.loadDataWithBaseURL(null, html == null ? "" : html, "text/html", "utf-8", null);
    }

    private JsonCallback<SingleResult<RmtDetailBean>> newsCallback = new JsonCallback<SingleResult<RmtDetailBean>>() {
        @Override
        public void onResponse(SingleResult<RmtDetailBean> response, int id) {
            // Returns early when the views are not bound or the response is null.
            if (titleView == null || !ObjTool.isNotNull(response)) return;
            // Code 0 alone is not enough here; a missing detail body is treated as a failure and
            // shows the server's message.
            if (response.getCode() == 0 && ObjTool.isNotNull(response.getData())) {
                stopLoading();
                RmtDetailBean detail = response.getData();
                titleView.setText(detail.getTitle());
                // Builds one line of author, category and update date, separated by runs of
                // spaces. A null field prints as "null".
                infoView.setText(detail.getCreateName() + "       " + detail.getCategoryName() + "       " + detail.getUpdateDate());
                showContent(detail.getContent());
            } else {
                loadFailed(response.getMessage());
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // Any transport failure shows the same fixed message.
            loadFailed("获取数据失败");
        }
    };

    private JsonCallback<SingleResult<String>> materialCallback = new JsonCallback<SingleResult<String>>() {
        @Override
        public void onResponse(SingleResult<String> response, int id) {
            if (titleView == null || !ObjTool.isNotNull(response)) return;
            // Unlike the news path, a null data string still counts as success and shows an empty
            // page.
            if (response.getCode() == 0) {
                stopLoading();
                titleView.setVisibility(View.GONE);
                infoView.setVisibility(View.GONE);
                showContent(response.getData());
            } else {
                loadFailed(response.getMessage());
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            loadFailed("获取数据失败");
        }
    };
}
