/*
 * Lists articles for review in a paged, pull-to-refresh RecyclerView with title search and a
 * filter popup. When the "status" extra is "11", it lists reported articles instead. All loading
 * goes through loadData, which picks getReportList or getWorkflowList by status and sends the
 * shared filterParams map with pageIndex. Refresh sets pageIndex to 1 and load-more increments it.
 * Search, clear and filter confirmation each write into filterParams and call autoRefresh, which
 * in turn runs onRefreshBegin, so every change of criteria reloads from page 1. onResume also
 * auto-refreshes, so the list reloads each time the screen comes back to the foreground.
 */
package com.norridex.duke_article.ui.act;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norridex.duke.duke_common.api.ArticleApi;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.base.ApiConfig;
import com.norridex.duke.duke_common.base.helper.ScreenUtils;
import com.norridex.duke.duke_common.model.article.AticleBean;
import com.norridex.duke.duke_common.model.template.ListResultPaging;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.norridex.duke.duke_common.ui.act.base.BaseActivity;
import com.norridex.duke.duke_common.ui.view.FilterPopupWindow;
import com.norridex.duke.duke_common.ui.view.LoadingLayout;
import com.norridex.duke_article.R;
import com.norridex.duke_article.adapter.ArticleAdapter2;
import com.norridex.duke_article.adapter.StatusSpinnerAdapter;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.evnoto.util.ObjTool;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 待审稿件列表
 */
@Route(path = "/duke_article/VertifyArticleListActivity")
public class VertifyArticleListActivity extends BaseActivity {
    //选择状态的下拉
    private PopupWindow popupWindow;


    private PtrClassicFrameLayout pullLayout;
    private RecyclerView recyclerView;
    private ArticleAdapter2 adapter;
    private LoadingLayout loadingLayout;


	EditText searchEdit;
	RelativeLayout searchLayout;//搜索头
	ImageView clearButton;


	private LinearLayout emptyLayout;
	private int pageIndex;//当前页
    private TextView statusView;
	private LinearLayout bottomLayout;
	private CheckBox checkBox;

	/**
	 * Sent to getWorkflowList as the audit type; when the workflow list is empty, -1 also selects
	 * the "nothing to review" message.
	 */
	protected int auditType=-1;
	//筛选功能
	FilterPopupWindow filterPopup;
    private TextView filterView;
	/**
	 * Stays null until a search or a filter confirmation; the "title" key carries the search text
	 * into both list requests.
	 */
	HashMap<String, String> filterParams;//筛选参数
	/**
	 * "11" switches the screen to reported articles, for both the list request and the filter
	 * type.
	 */
	String status;
    private ListView listView;
    private StatusSpinnerAdapter detailAdapter;
    /**
     * 搜索关键词
     */
    private String keyword;

    /**
     * 首次加载
     */
    private boolean firstLoad = true;
    /**
     * Set by refreshList and cleared in onResume.
     */
    private boolean reloadPending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.duke_article_act_vertify_article_list);
		// Read before the title is set, because the title depends on it.
		status = getIntent().getStringExtra("status");
        initTitle();
        registerBack();
		if("11".equals(status)){
			baseTitleView.setTitle("上报稿件");
		}else{
			baseTitleView.setTitle("审稿件");
		}
        initView();
		pageName = "待审核稿件列表页";
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Hides the soft keyboard before finishing, so it does not stay open over the previous screen.
	 */
	@Override
    public void leftClick() {
		// 隐藏键盘
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        this.finish();
    }

    @Override
    public int getTitleLayoutId() {
        return R.id.headerbar;
    }

    public void initView() {
		pullLayout = (PtrClassicFrameLayout) findViewById(R.id.pullview);
		recyclerView = (RecyclerView) findViewById(R.id.listview);

		// 搜索头
		searchEdit = (EditText) findViewById(R.id.et_search);
		searchLayout = (RelativeLayout) findViewById(R.id.rl_search);

		// 清除按钮
		clearButton = (ImageView) findViewById(R.id.iv_clear);

		// 筛选
		filterView = (TextView) findViewById(R.id.tv_shaixuan);


		LinearLayoutManager manager = new LinearLayoutManager(this);
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(manager);
		pullLayout.setKeepHeaderWhenRefresh(true);
		// Refresh always restarts at page 1, and handleResult clears the adapter when pageIndex is
		// 1.
		pullLayout.setPtrHandler(new PtrDefaultHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// 重新刷新
				pageIndex = 1;
				loadData();
			}
		});
		// pageIndex is advanced before the request, so after page 1 has loaded, load-more asks for
		// page 2.
		pullLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void loadMore() {
				pageIndex++;
				loadData();
			}
		});
		if (adapter == null) {
			adapter = new ArticleAdapter2(this, 4);
		}

		// The wrapper reports the clicked position, and the listeners read the item from the outer
		// class's adapter because the callback parameter named adapter hides that field.
		RecyclerAdapterWithHF wrapper = new RecyclerAdapterWithHF(adapter);
		recyclerView.setAdapter(wrapper);
		wrapper.setOnItemClickListener(new RecyclerAdapterWithHF.OnItemClickListener() {
			@Override
			public void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder holder, int position) {
				AticleBean item = VertifyArticleListActivity.this.adapter.getItem(position);
				Intent intent = new Intent(VertifyArticleListActivity.this, ArticleDetailActivity.class);
				intent.putExtra("id", item.getArticle_id());
				intent.putExtra("type",1);
				startActivity(intent);
			}
		});
		wrapper.setOnItemLongClickListener(new RecyclerAdapterWithHF.OnItemLongClickListener() {
			@Override
			public void onItemLongClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder holder, int position) {
				AticleBean article = VertifyArticleListActivity.this.adapter.getItem(position);

				// Only articles with status "3" or "8" can be deleted; any other status just shows
				// a toast.
				if ("3".equals(article.getArticle_status()) || "8".equals(article.getArticle_status())) {
					confirmDelete(article);
				} else {
					showToast("该稿件不能删除");
				}

			}
		});
		loadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
		pullLayout.setLoadMoreEnable(true);

		filterView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				showFilterPopup();
			}
		});

		// 点击重试
		loadingLayout.setRetryListener(new LoadingLayout.RetryListener() {
			@Override
			public void onRetry() {
				loadingLayout.setLoading(true);
				pullLayout.autoRefresh();
			}
		});
		initSearchView();
    }

    /**
     * 检索输入栏的初始化
     */
    private void initSearchView() {
		// Hidden at first; the TextWatcher below shows it whenever the field has text.
		clearButton.setVisibility(View.GONE);
		clearButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Clearing the field always empties the text, but it resets the title filter and
				// refreshes only if a search keyword was in effect.
				searchEdit.setText("");
				if (ObjTool.isNotNull(keyword)) {
					keyword = "";
					filterParams.put("title", "");
					pullLayout.autoRefresh();
					ApiConfig.hideKeyboardForView(searchEdit);
				}

			}
		});
		searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// The search key stores the trimmed text as both keyword and the "title" filter;
				// any other editor action is left unhandled.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					String search = searchEdit.getText().toString().trim();
					keyword = search;

					if(filterParams==null){
						filterParams = new HashMap<>();
					}
					filterParams.put("title", search);
					pullLayout.autoRefresh();
					ApiConfig.hideKeyboardForView(searchEdit);
					return true;
				}
				return false;
			}
		});
		searchEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
				if (charSequence != null && charSequence.length() > 0) {
					clearButton.setVisibility(View.VISIBLE);
				} else {
					clearButton.setVisibility(View.GONE);
				}
			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});
    }

    @Override
    protected void onResume() {
        super.onResume();
        //刷新界面
        reloadPending = false;
        // The full-screen loading overlay appears only on the first resume; later resumes rely on
        // the pull header.
        if (firstLoad) {
            loadingLayout.setLoading(true);
            firstLoad = false;
        }
        // Triggers onRefreshBegin, so each resume reloads page 1.
        pullLayout.autoRefresh(true);

    }

    /**
     * 刷新稿件列表
     */
    private void refreshList() {
        // Called after a successful delete, so the removed article drops out of the list.
        reloadPending = true;
        pullLayout.autoRefresh(true);

    }


    /**
     * 加载稿件列表
     */
    public void loadData() {
		// Both branches handle results the same way, with two differences: only the report branch
		// shows a message for a null result, and only the workflow branch sets the final overlay
		// from the item count.
		if("11".equals(status)){
			ArticleApi.getInstance().getReportList(null,null,filterParams,pageIndex, new JsonCallback<ListResultPaging<AticleBean>>() {
				@Override
				public void onError(Call call, Exception e, int i) {
					// If items are already shown, they stay visible and load-more is turned off;
					// an empty list shows a retry message instead.
					pullLayout.refreshComplete();
					dismissProgressDialog();
					showToast(R.string.tip_network_exception);
					if (adapter.getItemCount() > 0) {
						loadingLayout.setLoading(false);
						pullLayout.loadMoreComplete(false);
					} else {
						loadingLayout.showMessage("请检查网络后重试");
					}
				}

				@Override
				public ListResultPaging<AticleBean> parseNetworkResponse(Response response, int i) throws Exception {
					return parseResponse(response, i);
				}

				public ListResultPaging<AticleBean> parseResponse(Response response, int i) throws Exception {
					// The body is read once as text, and every occurrence of "authors" is replaced
					// before parsing, so that key is parsed under the name authorStr.
					String jsonString = response.body().string();
					jsonString = jsonString.replace("authors","authorStr");
					// Hands the rewritten text to JsonCallback's string overload for the actual
					// parsing.
					return  parseNetworkResponse(jsonString,i);
				}

				@Override
				public void onResponse(ListResultPaging<AticleBean> o, int i) {
					handleResult(o, i);
				}

				public void handleResult(ListResultPaging<AticleBean> result, int statusCode) {
					pullLayout.refreshComplete();
					dismissProgressDialog();
					// A null result shows an error message and stops load-more, without touching
					// the existing rows.
					if (result == null) {
						pullLayout.loadMoreComplete(false);
						loadingLayout.showMessage("数据返回错误");
						return;
					} else {
						loadingLayout.setLoading(false);
					}
					// Page 1 replaces the rows; later pages append to them.
					if (pageIndex == 1)
						adapter.clearDatas();
					//判断data
					if (result.getResult() == 1) {
						if (ObjTool.isNotNull(result.getData())) {
							adapter.appendDatas(result.getData());
						} else {
							if (pageIndex == 1)
								loadingLayout.showEmpty(R.drawable.duke_common_no_data);
						}
						//判断分页是否到底部
						if (ObjTool.isNotNull(result.getPaging()) && pageIndex >= result.getPaging().getTotalPages()) {
							pullLayout.loadMoreComplete(false);
						} else {
							pullLayout.loadMoreComplete(true);
						}
					} else {
						//返回非1，提示错误
						showToast(result.getMessage());
						pullLayout.loadMoreComplete(false);
					}
				}
			});
		}else{
			ArticleApi.getInstance().getWorkflowList(filterParams, auditType, pageIndex, new JsonCallback<ListResultPaging<AticleBean>>() {

				@Override
				public void onError(Call call, Exception e, int i) {
					pullLayout.refreshComplete();
					dismissProgressDialog();
					showToast(R.string.tip_network_exception);
					if (adapter.getItemCount() > 0) {
						loadingLayout.setLoading(false);
						pullLayout.loadMoreComplete(false);
					} else {
						loadingLayout.showMessage("请检查网络后重试");
					}
				}

				@Override
				public ListResultPaging<AticleBean> parseNetworkResponse(Response response, int i) throws Exception {
					return parseResponse(response, i);
				}

				public ListResultPaging<AticleBean> parseResponse(Response response, int i) throws Exception {
					String jsonString = response.body().string();
					jsonString = jsonString.replace("authors","authorStr");
					return  parseNetworkResponse(jsonString,i);
				}

				@Override
				public void onResponse(ListResultPaging<AticleBean> o, int i) {
					handleResult(o, i);
				}

				// Same flow as the report branch, except that a null result shows no message.
				public void handleResult(ListResultPaging<AticleBean> result, int statusCode) {
					pullLayout.refreshComplete();
					dismissProgressDialog();
					if (result == null) {
						pullLayout.loadMoreComplete(false);
						return;
					}
					if (pageIndex == 1)
						adapter.clearDatas();
					//判断data
					if (result.getResult() == 1) {
						if (ObjTool.isNotNull(result.getData())) {
							adapter.appendDatas(result.getData());
						} else {
							if (pageIndex == 1)
								loadingLayout.showEmpty(R.drawable.duke_common_no_data);
						}
						//判断分页是否到底部
						if (ObjTool.isNotNull(result.getPaging()) && pageIndex >= result.getPaging().getTotalPages()) {
							pullLayout.loadMoreComplete(false);
						} else {
							pullLayout.loadMoreComplete(true);
						}
					} else {
						//返回非1，提示错误
						showToast(result.getMessage());
						pullLayout.loadMoreComplete(false);
					}
					// This runs after the branches above. With no rows and auditType -1, the
					// "nothing to review" message replaces the empty image set for page 1; with
					// any other auditType, the overlay is hidden.
					if (adapter.getItemCount() > 0) {
						loadingLayout.setLoading(false);
					} else {
						if (auditType == -1) {
							loadingLayout.showMessage("暂无需要审核的稿件");
						} else {
							loadingLayout.setLoading(false);
						}
					}
				}
			});
		}
    }

    /**
     * 确认删除稿件
     *
     * @param article 稿件
     */
    private void confirmDelete(final AticleBean article) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定要删除该稿件吗？");
        builder.setTitle("温馨提示");
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showProgressDialog("删除稿件中..");
                // Deletes by article id; on success, the server's message is shown and the list is
                // refreshed from page 1.
                ArticleApi.getInstance().deleteArticle(article.getArticle_id(), new JsonCallback<SingleResult<String>>() {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        showToast(R.string.tip_network_exception);
                        dismissProgressDialog();
                    }

					@Override
					public void onResponse(SingleResult<String> o, int i) {
						handleResult(o, i);
                    }

                    public void handleResult(SingleResult<String> result, int statusCode) {
                        dismissProgressDialog();
                        // A null result only closes the progress dialog, without a toast.
                        if (result == null) {
                            return;
                        }
                        if (result.getResult() == 1) {
                            showToast(result.getMessage());
                            refreshList();
						} else {
                            showToast(result.getMessage());
                        }
                    }
                });
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();

    }

    /**
     *  打开筛选窗口
     */
    public void showFilterPopup() {
        // 收起键盘
        ApiConfig.hideKeyboardForView(searchEdit);

        // The popup is built once and reused; its filter type follows the same "11" status check
        // as loadData.
        if (filterPopup == null) {

			String filterType= "11".equals(status)?"article_report":"article_audit";
			filterPopup = new FilterPopupWindow( filterType,this, new FilterPopupWindow.OnFilterConfirmListener() {
                @Override
                public void confirm(HashMap params) {

					// The popup's map replaces filterParams entirely, then the current search text
					// (untrimmed) is added back as "title" so the search is kept.
					filterParams = params;

					if(filterParams!=null){
						filterParams.put("title",searchEdit.getText().toString());//搜索头也是一个条件
					}

					pullLayout.autoRefresh();

                }
            });

            // 设置宽度
            final int subW = (int) (ScreenUtils.getScreenWidth(this.getContext()) * 0.90);
            filterPopup.setWidth(subW);
            filterPopup.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            // Set together with outside-touchable so a tap outside the popup closes it.
            filterPopup.setBackgroundDrawable(new BitmapDrawable());
            filterPopup.setOutsideTouchable(true);

            filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    // Restores full window brightness, undoing the 0.5 dimming applied when the
                    // popup opens.
                    FilterPopupWindow.setWindowAlpha(VertifyArticleListActivity.this, 1.0f);
                }
            });
            filterPopup.anchorView = filterView;
        }

        //显示筛选框
        searchEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                filterView.getLocationOnScreen(location);
                int x = location[0];
                int y = location[1];
                filterPopup.showAsDropDown(filterView, x, 0);
                // Dims the window while the popup is open; the dismiss listener restores it.
                FilterPopupWindow.setWindowAlpha(VertifyArticleListActivity.this, 0.5f);
            }
        }, 100); //延迟100ms后弹出

    }

}
