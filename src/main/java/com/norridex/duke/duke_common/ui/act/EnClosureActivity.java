/*
 * Loads the attachment address passed in the intent into a WebView and turns any download the page
 * starts into a one-item batch for DownloadManager2. When that download finishes, a toast shows
 * the path where the file was saved.
 */
package com.norridex.duke.duke_common.ui.act;

import android.os.Bundle;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.norridex.duke.duke_common.R;
import com.norridex.duke.duke_common.download.DownloadManager2;
import com.norridex.duke.duke_common.model.FileItem;
import com.norridex.duke.duke_common.ui.act.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 附件：shows the attachment given as the "url" extra; a file the page cannot show is downloaded
 * to DownloadManager2.downloadDir.
 */
public class EnClosureActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.duke_common_act_enclosure);
        pageName = "附件";
        initTitle();
        baseTitleView.setTitle("附件");
        registerBack();

        WebView webView = (WebView) findViewById(R.id.webview);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Only the URL is used; the user agent, content disposition, MIME type and length
                // are dropped.
                download(url);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    /**
     * Wraps the single URL in a FileItem list because startDownloads takes a batch; the toast
     * reports the task's own save path.
     */
    private void download(String url) {
        FileItem item = new FileItem();
        item.setFileurl(url);
        List<FileItem> items = new ArrayList<>();
        items.add(item);
        DownloadManager2.create().startDownloads(items, new DownloadManager2.DownloadCallback() {
            @Override
            public void onComplete(BaseDownloadTask task) {
                Toast.makeText(mContext, "已下载到" + task.getPath(), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public int getTitleLayoutId() {
        return R.id.headerBar;
    }
}
