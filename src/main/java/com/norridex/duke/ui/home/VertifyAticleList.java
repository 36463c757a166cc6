/*
 * Paged list of articles waiting for review, where a tap opens the details and a long press offers
 * deletion. The refresh and load-more handlers of the pull layout set pageNumber and call getData.
 * Its callback fills the AticleListAdapter and picks the LoadingLayout state, and onResume
 * refreshes each time the screen is shown. Deletion goes through a confirmation dialog that calls
 * delAticle and, on success, reloads through doRefresh. doMsgEnvent1 handles result Messages by
 * their arg1 code. One of these codes clears the stored login and sends the user to the login
 * screen.
 */
package com.norridex.duke.ui.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.norridex.duke.R;
import com.norridex.duke.adpter.AticleListAdapter;
import com.norridex.duke.adpter.MyspinnerAdapter;
import com.norridex.duke.base.BaseActivity;
import com.norridex.duke.base.CustomApplication;
import com.norridex.duke.base.ServerConfig;
import com.norridex.duke.db.AticleDao;
import com.norridex.duke.http.AticleController;
import com.norridex.duke.http.ObjectCallback;
import com.norridex.duke.model.ArticleEntity;
import com.norridex.duke.model.AticleBean;
import com.norridex.duke.model.template.Result;
import com.norridex.duke.model.template.SingleResult;
import com.norridex.duke.ui.edit.DraftActivity;
import com.norridex.duke.ui.edit.UpQueueActivity;
import com.norridex.duke.ui.edit.img.view.LoadingLayout;
import com.norridex.duke.ui.me.LoginAct;
import com.evnoto.util.ObjTool;
import com.norridex.duke.view.recyclerview.DividerItemDecoration;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import okhttp3.Call;

/**
 * 待审核稿件列表
 */
public class VertifyAticleList extends BaseActivity {
    private PopupWindow popupWindow;
    private AticleListAdapter adapter;
    private PtrClassicFrameLayout pullToRefreshListView;
    private RecyclerView listview;
    /**
     * One-based page being requested: refresh sets it to 1 and load-more raises it. Unlike in the
     * trace list, a failed page is not rolled back.
     */
    private int pageNumber;
    private LoadingLayout loadingLayout;
    /**
     * Sent to the server as the list filter. With no rows, -1 shows the failed-style message,
     * while any other value just hides the overlay.
     */
    protected int type = -1;
    /**
     * Makes the LoadingLayout show its loading state only on the first resume.
     */
    private boolean isFirst = true;
    private ListView mPopListView;
    private MyspinnerAdapter adapter0;
    private TextView mTvAticleVertify;
    private CheckBox checkTextView;
    private boolean isNeedClear = false;
    AticleDao aticleDao;
    private LinearLayout mLayoutVertify;
    private LinearLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vertify_article_list);
        initTitle();
        titleRightTv.setText("");
        titleTv.setText("审稿件");
        initView();
        aticleDao = new AticleDao(this);
        pageName = "待审核稿件列表页";
    }


    public void initView() {
        pullToRefreshListView = (PtrClassicFrameLayout) findViewById(R.id.pullview);
        listview = (RecyclerView) findViewById(R.id.listview);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        listview.setLayoutManager(manager);
        // Draws a line_gray divider between rows; the context comes from BMapManager, not from
        // this activity.
        listview.addItemDecoration(new DividerItemDecoration(BMapManager.getContext(),
                LinearLayoutManager.VERTICAL, getResources().getColor(R.color.line_gray), 4));
        // The pull header is not kept on screen while a refresh is running.
        pullToRefreshListView.setKeepHeaderWhenRefresh(false);
        pullToRefreshListView.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageNumber = 1;
                getData();
            }
        });
        pullToRefreshListView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                pageNumber++;
                getData();
            }
        });
        if (adapter == null) {
            adapter = new AticleListAdapter(this, 2);
        }
        RecyclerAdapterWithHF mAdapter = new RecyclerAdapterWithHF(adapter);
        listview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new RecyclerAdapterWithHF.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder vh, int position) {

                // Opens the detail screen for the tapped article with type 1.
                AticleBean bean = VertifyAticleList.this.adapter.getItem(position);
                Intent intent = new Intent(VertifyAticleList.this, AticleDetailActivity.class);
                intent.putExtra("id", bean.getArticle_id());
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });

        mAdapter.setOnItemLongClickListener(new RecyclerAdapterWithHF.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder vh, int position) {
                AticleBean bean = VertifyAticleList.this.adapter.getItem(position);
                // Only articles whose status is "3" or "8" may be deleted; for any other status
                // only a toast is shown.
                if ("3".equals(bean.getArticle_status()) || "8".equals(bean.getArticle_status())) {
                    showDelDialog(bean);
                } else {
                    showToast("该稿件不能删除");
                }
            }
        });


        loadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);

        pullToRefreshListView.setLoadMoreEnable(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isNeedClear = false;
        if (isFirst) {
            // The first resume shows the LoadingLayout spinner instead of a dialog; later resumes
            // rely on the pull header.
            loadingLayout.showLoading(true);
            isFirst = false;
        }
        // Refreshes on every return, so articles reviewed on the detail screen are reloaded from
        // page 1.
        pullToRefreshListView.autoRefresh(true);
    }

    /**
     * autoRefresh goes through onRefreshBegin, so the list reloads from page 1 and a deleted
     * article drops out.
     */
    private void doRefresh() {
        isNeedClear = true;
        pullToRefreshListView.autoRefresh(true);
    }

    /**
     * 请求待审核的稿件
     */
    public void getData() {
        // Sends the current filter type and page; one callback serves both refresh and load-more.
        AticleController.getInstance().requestArticleVertifyList(type, pageNumber, new ObjectCallback<SingleResult<ArticleEntity>>() {

            @Override
            public void onError(Call call, Exception e, int id) {
                pullToRefreshListView.refreshComplete();
                dismissProgressDialog();
                show(R.string.tip_network_exception);
                // With rows present they stay visible and load-more ends with no more pages. With
                // none, only the failed state is shown and load-more is not completed.
                if (adapter.getItemCount() > 0) {
                    loadingLayout.showLoading(false);
                    pullToRefreshListView.loadMoreComplete(false);
                } else {
                    loadingLayout.showFailed("请检查网络后重试");
                }
            }

            @Override
            public void onResponse(SingleResult<ArticleEntity> result, int id) {

                pullToRefreshListView.refreshComplete();
                dismissProgressDialog();
                if (result == null) {
                    pullToRefreshListView.loadMoreComplete(false);
                } else {
                    // Any non-null page-1 response clears the rows first, even a failure or an
                    // empty one, so a refresh that brings nothing back leaves the list empty.
                    if (pageNumber == 1) {
                        adapter.clearDatas();
                    }

                    if (result.getResult() == 1) {
                        // Only the data object is checked here; its list is handed to addDatas as
                        // it is.
                        if (ObjTool.isNotNull(result.getData())) {
                            adapter.addDatas(result.getData().getList());
                            pullToRefreshListView.loadMoreComplete(true);
                        } else {
                            pullToRefreshListView.loadMoreComplete(false);
                        }

                    } else {
                        show(result.getMessage());
                        pullToRefreshListView.loadMoreComplete(false);
                    }

                    // Rows present hide the overlay. With no rows, type -1 shows the failed-style
                    // message and other types hide the overlay over an empty list.
                    if (adapter.getItemCount() > 0) {
                        loadingLayout.showLoading(false);
                    } else {
                        if (type == -1) {
                            loadingLayout.showFailed("暂无需要审核的稿件");
                        } else {
                            loadingLayout.showLoading(false);
                        }
                    }
                }
            }
        });
    }


    /**
     * Dispatches on msg.arg1. Code 1 carries a SingleResult of String, whose message is toasted
     * before the list reloads. Codes -1 and -3 show the network error. Code 1005 resets the saved
     * user and password, calls CustomApplication.close() and opens LoginAct. Every other code
     * expects msg.obj to be a Result, and its message is shown.
     */
    protected void doMsgEnvent1(Message msg) {
        switch (msg.arg1) {
            case 1:
                SingleResult<String> result = (SingleResult<String>) msg.obj;
                showToast(result.getMessage());
                doRefresh();
                break;
            case -1:
            case -3:
                show(R.string.tip_network_exception);
                break;
            case 1005:
                showToast("您的账户在其他机子上登录了，请重新登录");
                // The stored user and password are reset before close() and the switch to the
                // login screen.
                ServerConfig.saveUserBean(null);
                ServerConfig.setPwd("");
                CustomApplication.getInstance().close();
                turnToActivity(LoginAct.class, true);
                break;
            default:
                Result result2 = (Result) msg.obj;
                String errorStr = (result2).getMessage();
                show(errorStr);
                break;
        }
    }

    /**
     * Same routing as the trace list: drafts, upload queue, or this screen again for the review
     * layout; other ids are ignored.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_right0:
                turnToActivity(DraftActivity.class, false);
                break;
            case R.id.tv_title_right1:
                turnToActivity(UpQueueActivity.class, false);
                break;
            case R.id.layout_vertify:
                turnToActivity(VertifyAticleList.class, false);
                break;
            default:
                break;
        }
    }

    /**
     * 删除稿件的确认对话框
     */
    private void showDelDialog(AticleBean data) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定要删除该稿件吗？");
        builder.setTitle("温馨提示");
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // This progress dialog stays up until one of the delAticle callbacks dismisses it.
                showProgreessDialog("删除稿件中..");
                // data is the long-pressed article; only its id is sent to the server.
                AticleController.getInstance().delAticle(data.getArticle_id(), new ObjectCallback<SingleResult<String>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        show(R.string.tip_network_exception);
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(SingleResult<String> result, int id) {
                        dismissProgressDialog();
                        // A null response just closes the progress dialog with no message.
                        if (result != null) {
                            if (result.getResult() == 1) {
                                showToast(result.getMessage());
                                // Success reloads from page 1 through doRefresh so the removed
                                // article disappears.
                                doRefresh();
                            } else {
                                show(result.getMessage());
                            }
                        }
                    }
                });


                dialog.dismiss();
            }
        });

        // Cancel only closes the dialog; no request is made.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();

    }

}
