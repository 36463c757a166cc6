/*
 * Shows the locally saved article drafts in a pull-to-refresh list that reloads on every resume. A
 * refresh clears the adapter and runs LoadDraftsTask. The task reads every draft through
 * ArticleDao on a background thread into the drafts field, then on the main thread refills the
 * adapter and toggles the empty view. A tap opens the draft in one of two editors chosen by its
 * edit mode; a long press asks before deleting the draft, its file records and its queued uploads,
 * then refreshes again.
 */
package com.norridex.duke_article.ui.act;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.norridex.duke.duke_common.base.ui.view.recyclerview.ColorDividerItemDecoration;
import com.norridex.duke.duke_common.database.ArticleDao;
import com.norridex.duke.duke_common.database.FileItemDao;
import com.norridex.duke.duke_common.model.FileItem;
import com.norridex.duke.duke_common.model.article.AticleBean;
import com.norridex.duke.duke_common.ui.act.base.BaseActivity;
import com.norridex.duke.duke_upload.UploadManager;
import com.norridex.duke_article.R;
import com.norridex.duke_article.adapter.DraftAdapter;
import com.jaeger.library.StatusBarUtil;
import com.evnoto.util.LogUtils;

import java.util.List;

@Route(path = "/dukearticle/Draft")
public class DraftActivity extends BaseActivity {
    private PtrClassicFrameLayout refreshLayout;
    private RecyclerView recyclerView;
    private DraftAdapter adapter;
    private int page;
    private View emptyView;
    private boolean firstLoad = true;
    ArticleDao draftDao;
    FileItemDao draftManager;

    /**
     * Written by queryDrafts on the background thread and read by showResult afterwards; AsyncTask
     * makes the background result visible to onPostExecute.
     */
    public List<AticleBean> drafts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.duke_article_act_draft);
        StatusBarUtil.setColor(this, Color.parseColor("#364564"));
        initTitle();
        registerBack();
        baseTitleView.setTitle("草稿箱");
        initViews();
        // The DAOs are created after the list is set up; this holds because loading starts only
        // from autoRefresh in onResume, which runs after onCreate.
        draftDao = new ArticleDao<>(this);
        draftManager = FileItemDao.getInstance();
        pageName = "草稿箱页";
    }

    @Override
    public int getTitleLayoutId() {
        return R.id.headerbar;
    }

    public void initViews() {
        refreshLayout = findViewById(R.id.pullview);
        // Load-more is off because each load reads all drafts in one query.
        refreshLayout.setLoadMoreEnable(false);
        recyclerView = findViewById(R.id.listview);
        emptyView = findViewById(R.id.no_data);
        setupList();
    }

    private void setupList() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mLayoutManager.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(mLayoutManager);
        //加入分隔线
        recyclerView.addItemDecoration(new ColorDividerItemDecoration(this, 1, mContext.getResources().getColor(R.color.color_eeeeee)));
        if (adapter == null) {
            adapter = new DraftAdapter(this, 1);
        }
        // No headers or footers are added to the wrapper, so its click positions match the inner
        // adapter's items.
        RecyclerAdapterWithHF wrapper = new RecyclerAdapterWithHF(adapter);
        recyclerView.setAdapter(wrapper);
        wrapper.setOnItemClickListener(new RecyclerAdapterWithHF.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerAdapterWithHF adapter, final RecyclerView.ViewHolder holder, int position) {
                AticleBean bean = DraftActivity.this.adapter.getItem(position);
                Intent intent;
                // Edit mode 0 opens EditActivity and any other value NewEditActivity; both get
                // type 1 and the draft as "bean".
                if (bean.getEdit_mode() == 0) {
                    intent = new Intent(DraftActivity.this, EditActivity.class);
                } else {
                    intent = new Intent(DraftActivity.this, NewEditActivity.class);
                }
                intent.putExtra("type", 1);
                intent.putExtra("bean", bean);
                startActivity(intent);
            }
        });
        wrapper.setOnItemLongClickListener(new RecyclerAdapterWithHF.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(RecyclerAdapterWithHF adapter, final RecyclerView.ViewHolder holder, int position) {
                AticleBean bean = DraftActivity.this.adapter.getItem(position);
                showDeleteDialog(bean);
            }
        });
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The list is emptied as soon as a pull starts and filled again when the task
                // finishes.
                page = 0;
                adapter.clear();
                loadDrafts();
            }
        });
    }


    public void loadDrafts() {
        new LoadDraftsTask()
                .execute(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the return from an editor opened by a tap.
        refreshLayout.autoRefresh();
    }

    private void showDeleteDialog(final AticleBean article) {
        new AlertDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage("您确定删除该草稿吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (draftManager == null) {
                            draftManager = FileItemDao.getInstance();
                        }
                        // Removes the draft's file records by article id, then the draft row, then
                        // starts a refresh; the uploads are removed in this same click, before the
                        // task's main-thread result can run.
                        draftManager.deleteByArticleId(article.getArticle_id());
                        draftDao.delete(article);
                        refreshLayout.autoRefresh();
                        //删除成功后移除上传列表中相应的项目
                        for (Object file : article.getFiles()) {
                            UploadManager.getInstance().removeUpload((FileItem) file);
                        }
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).show();
    }

    /**
     * Its integer argument, 0, is never read; queryDrafts ignores the parameters.
     */
    class LoadDraftsTask extends AsyncTask<Integer, Integer, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Integer... params) {
            return queryDrafts(params);
        }

        @Override
        protected void onProgressUpdate(Integer... progresses) {
            updateProgress(progresses);
        }

        @Override
        protected void onPostExecute(String result) {
            showResult(result);
        }

        /**
         * 执行查询
         */
        protected String queryDrafts(Integer... params) {
            // Reads the whole draft table on the worker thread; the returned string only passes
            // through to showResult.
            drafts = draftDao.queryAll();
            LogUtils.e("list===" + drafts);
            return "执行完毕";
        }

        /**
         * 更新进度
         */
        protected void updateProgress(Integer... progresses) {
            super.onProgressUpdate(progresses);
        }

        /**
         * 显示结果
         */
        protected void showResult(String result) {
            // Runs on the main thread: stops the pull header, then replaces the adapter contents
            // with the drafts, so an empty or null result shows the no-data view.
            super.onPostExecute(result);
            dismissProgressDialog();

            refreshLayout.refreshComplete();
            adapter.clear();
            if (drafts != null) {
                adapter.addItems(drafts);
            }
            if (adapter.getItemCount() > 0) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }
}
