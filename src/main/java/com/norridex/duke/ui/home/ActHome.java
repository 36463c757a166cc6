/*
 * Shows a paged list of articles that can be filtered by status, with pull-to-refresh and
 * load-more, plus header badges for drafts, the upload queue, articles awaiting review and a
 * live-stream entry. onResume consumes needRefresh and triggers autoRefresh. The refresh handler
 * resets pageNumber to 1 and starts getData, getCount and requestLiveAccount(0) together, while
 * load-more only bumps pageNumber and calls getData. The type filter chosen in the popup,
 * pageNumber and aticleCount are shared between these paths. Whether the review entry and the live
 * entry are visible decides, through doCheckTopViewVisiblity, which upload-queue entry is shown
 * and which badge initUploadQueueCount fills.
 */
package com.norridex.duke.ui.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.galnefen.connectevent.test.ActiveBean;
import com.galnefen.connectevent.test.DemoActivity;
import com.galnefen.connectevent.test.HongyunLiveUserBean;
import com.galnefen.connectevent.test.SingleBean;
import com.norridex.duke.R;
import com.norridex.duke.adpter.AticleListAdapter;
import com.norridex.duke.adpter.MyspinnerAdapter;
import com.norridex.duke.base.BaseFragment;
import com.norridex.duke.base.CustomApplication;
import com.norridex.duke.base.ServerConfig;
import com.norridex.duke.db.AticleDao;
import com.norridex.duke.http.AticleController;
import com.norridex.duke.http.HongyunLiveController;
import com.norridex.duke.http.ObjectCallback;
import com.norridex.duke.model.ArticleEntity;
import com.norridex.duke.model.AticleBean;
import com.norridex.duke.model.AticleStatuBean;
import com.norridex.duke.model.AticleStatusEntity;
import com.norridex.duke.model.FileItem;
import com.norridex.duke.model.ServerBean;
import com.norridex.duke.model.template.SingleResult;
import com.norridex.duke.duke_common.service.LocationUpService;
import com.norridex.duke.ui.MainActivity;
import com.norridex.duke.ui.edit.DraftActivity;
import com.norridex.duke.ui.edit.UpQueueActivity;
import com.norridex.duke.ui.edit.img.view.LoadingLayout;
import com.norridex.duke.ui.edit.upload.UpLoadManager;
import com.norridex.duke.ui.live.LiveDemoNew;
import com.norridex.duke.ui.me.LoginAct;
import com.norridex.android.common.util.CacheManager;
import com.norridex.android.common.util.AppUtils;
import com.norridex.duke.util.DPUtil;
import com.evnoto.util.ObjTool;
import com.norridex.duke.util.UserUtil;
import com.norridex.duke.view.popwindow.PopupWindowSetting;
import com.norridex.duke.view.recyclerview.DividerItemDecoration;
import com.evnoto.util.LogUtils;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.evnoto.util.TranTool;

import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

/**
 * Home fragment that is also the click listener for the filter checkbox, the draft, upload-queue
 * and review entries.
 */
public class ActHome extends BaseFragment implements View.OnClickListener {
	private MyspinnerAdapter adapter0; //
	private RecyclerView listview;
	private PopupWindow popupWindow;
	private LinearLayout layout;
	private AticleListAdapter adapterArticle;
	private PtrClassicFrameLayout pullToRefreshListView;
	/**
	 * One-based page index: refresh sets it to 1, load-more increments it, and a failed request
	 * above page 1 rolls it back.
	 */
	private int pageNumber;
	private LoadingLayout mLoadingLayout;// 加载布局
	private ListView mPopListView;
	private TextView mTvDraftBv;// 草稿箱 右首个tip
	private View mTvAticleVertify;// 待审核入口
	private TextView mTvAticleVertifyBv;// 待审核数量
	private RelativeLayout mLayoutVertify;// 待审核容器
	private RelativeLayout zhibo;// 直播入口
	private View title0; // 草稿箱入口
	private TextView title1; // 上传队列入口
	private View tvUploadque;// 上传队列文占位视图
	private TextView mTvUploadque0; // 上传队列数提示（单入口时）
	private TextView mTvUploadque1; // 上传队列数提示
	private AlertDialog mDialog;// 单点登录 弹出对话框
	private CheckBox checkTextView;
	/**
	 * Status counts from the last successful getCount; until one arrives it is null, and
	 * showWindow0 refuses to open the filter popup.
	 */
	private AticleStatusEntity aticleCount;
	private View layoutTitle1;
	private View layoutUploadqueue;
	protected AticleDao aticleDao;
	/**
	 * Static, so one flag is shared by every instance; onCreateView sets it, and onResume clears
	 * it after scheduling one auto-refresh.
	 */
	public static boolean needRefresh = true; // 是否需要刷新
	private String appid;
	private String nubeNum;
	private View view;
	private PopupWindowSetting settingPop;
	/**
	 * Together with activeLiveBean, filled by initLiveAcountData and used to decide whether the
	 * live entry is visible.
	 */
	private SingleBean singleLiveBean; //单节点配置
	private ActiveBean activeLiveBean; //多节点配置
	private String USING_APP_KEY;

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		// With a null parent, the root's layout attributes are not applied against the container.
		view = inflater.inflate(R.layout.home_page,null);
		pageName = "稿件大厅";
		needRefresh = true;
		// The url field is empty, so mUrl becomes just the username; the default push address
		// stays only when no user is stored.
		if (ObjTool.isNotNull(UserUtil.readUser())) {
			mUrl = url + UserUtil.readUser().getUsername();
		}
		initView(view);
		return view;
	}

	/**
	 * 初始化视图
	 *
	 * @param view
	 */
	private void initView(View view) {
		initTitleView(view);
		findView(view);
		initZhiboView(view);
	}


	/**
	 * 初始化直播功能
	 *
	 * @param view
	 */
	private void initZhiboView(View view) {
		zhibo = (RelativeLayout) view.findViewById(R.id.zhibo);
		// Hidden until initLiveAcountData finds an enabled live configuration.
		zhibo.setVisibility(View.GONE);
		zhibo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Type 1 makes initLiveAcountData open the live screen after the account arrives;
				// refresh passes 0 to update visibility only.
				requestLiveAccount(1); //开始直播,需要拿到直播账号  0不直播,1,直播
			}
		});
	}



	private void startLocationService() {
		// Starts the service only when AppUtils.isWorked reports it is not already running.
		if (!AppUtils.isWorked(LocationUpService.class.getCanonicalName(), getContext())) {
			Intent intent = new Intent(getContext(), LocationUpService.class);
			getContext().startService(intent);
		}
	}

	private void initTitleView(View view) {
		checkTextView = (CheckBox) view.findViewById(R.id.title_left_img);
		checkTextView.setOnClickListener(this);
		title0 = view.findViewById(R.id.tv_title_right0);
		mTvDraftBv = (TextView) view.findViewById(R.id.tv_draftcount);
		title1 = (TextView) view.findViewById(R.id.tv_title_right1);
		layoutTitle1 = view.findViewById(R.id.layout_title_right1);

		layoutUploadqueue = view.findViewById(R.id.layout_uploadqueue);
		tvUploadque = view.findViewById(R.id.tv_upload_queue);
		mTvUploadque1 = (TextView) view.findViewById(R.id.tv_upload_queue_count1);
		mTvUploadque0 = (TextView) view.findViewById(R.id.tv_upload_queue_count0);
		title0.setOnClickListener(this);
		title1.setOnClickListener(this);
		layoutUploadqueue.setOnClickListener(this);
	}

	public void findView(View view) {
		mLoadingLayout = (LoadingLayout) view.findViewById(R.id.loading_layout);
		pullToRefreshListView = (PtrClassicFrameLayout) view.findViewById(R.id.pullview);
		listview = (RecyclerView) view.findViewById(R.id.listview);
		pullToRefreshListView.setPullToRefresh(false);
		initRecyclerView();
		// Retry shows the loading overlay again and goes through autoRefresh, so it reruns the
		// same handler as a pull.
		mLoadingLayout.setRetryListener(new LoadingLayout.IRetryListener() {
			@Override
			public void onRetry() {
				mLoadingLayout.showLoading(true);
				pullToRefreshListView.autoRefresh(true);
			}
		});

		mTvAticleVertify = view.findViewById(R.id.tv_verify_count);
		mTvAticleVertifyBv = (TextView) view.findViewById(R.id.tv_verify_count1);
		mLayoutVertify = (RelativeLayout) view.findViewById(R.id.layout_vertify);
		mLayoutVertify.setOnClickListener(this);
		mLayoutVertify.setVisibility(View.GONE);
	}

	private void initRecyclerView() {
		listview.setLayoutManager(new LinearLayoutManager(getContext()));
		listview.addItemDecoration(new DividerItemDecoration(getContext(), 1,
				getResources().getColor(R.color.line_gray), 4));
		// The adapter is created once per fragment instance, so a recreated view rewraps the same
		// items.
		if (adapterArticle == null) {
			adapterArticle = new AticleListAdapter(getContext(), 0);
		}
		// The header/footer wrapper is what the pull layout's load-more footer works with.
		RecyclerAdapterWithHF mAdapter = new RecyclerAdapterWithHF(adapterArticle);
		listview.setAdapter(mAdapter);

		// 稿件条目点击事件
		mAdapter.setOnItemClickListener(new RecyclerAdapterWithHF.OnItemClickListener() {
			@Override
			public void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder vh, int position) {
				// Opens the detail screen keyed by the article id under the extra "id".
				AticleBean bean = adapterArticle.getItem(position);
				Intent intent = new Intent(getContext(), AticleDetailActivity.class);
				intent.putExtra("id", bean.getArticle_id());
				startActivity(intent);
			}
		});

		// 稿件条目长按事件，可删除时显示删除提示框
		mAdapter.setOnItemLongClickListener(new RecyclerAdapterWithHF.OnItemLongClickListener() {
			@Override
			public void onItemLongClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder vh, int position) {
				AticleBean bean = adapterArticle.getItem(position);
				// Deletion is offered only when the new-status object exists and its delete flag
				// is exactly 1.
				if (bean.getArticle_status_new() != null && bean.getArticle_status_new().getDelete() == 1) {
					showDelDialog(bean);
				} else {
					show("该稿件不能删除");
				}

			}
		});

		pullToRefreshListView.setPtrHandler(new PtrDefaultHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
				// A refresh always restarts at page 1 and scrolls to the top, so getData's page-1
				// branch clears the old items.
				pageNumber = 1;
				listview.scrollToPosition(0);
				getData();
				getCount();
				// Zero only refreshes the live entry's visibility, without opening the live
				// screen.
				requestLiveAccount(0);
				// Turns load-more back on in case an earlier page switched it off, so the fresh
				// first page can page again.
				if (!pullToRefreshListView.isLoadMoreEnable()) {
					pullToRefreshListView.setLoadMoreEnable(true);
				}
			}
		});
		pullToRefreshListView.setOnLoadMoreListener(new OnLoadMoreListener() {

			@Override
			public void loadMore() {
				pullToRefreshListView.setLoadMoreEnable(true);
				// The next page is requested with the current type; if it fails, getData's error
				// path undoes this increment.
				pageNumber++;
				getData();
			}
		});
	}

	private void getCount() {
		// Both this call and getData end the refresh header, so whichever answers first closes it.
		AticleController.getInstance().getAtileCounts(new ObjectCallback<SingleResult<AticleStatusEntity>>() {
			@Override
			public void onError(Call call, Exception e, int id) {
				dismissProgressDialog();
				pullToRefreshListView.refreshComplete();
			}

			@Override
			public void onResponse(SingleResult<AticleStatusEntity> result, int id) {
				dismissProgressDialog();
				pullToRefreshListView.refreshComplete();
				if (result == null) {
					show(R.string.tip_error_data);
				} else if (result.getResult() == 1) {
					aticleCount = result.getData();
					// 初始化待审核稿件数量
					if (aticleCount == null || aticleCount.getWorkflow_num() == null
							|| aticleCount.getWorkflow_num().getValue() <= 0) {
						mLayoutVertify.setVisibility(View.GONE);
					} else {
						mLayoutVertify.setVisibility(View.VISIBLE);
						mTvAticleVertify.setVisibility(View.VISIBLE);
						if (aticleCount != null && aticleCount.getWorkflow_num() != null
								&& aticleCount.getWorkflow_num().getValue()>0) {
							mTvAticleVertifyBv.setText("" + aticleCount.getWorkflow_num().getValue());
							mTvAticleVertifyBv.setVisibility(View.VISIBLE);
						} else {
							mTvAticleVertifyBv.setVisibility(View.GONE);
						}
					}
					// The review entry's visibility may have just changed, so the header layout is
					// recomputed.
					doCheckTopViewVisiblity();
				}
			}
		},"");
	}

	/**
	 * The compact layout with layoutTitle1 is used only when both the review entry and the live
	 * entry are visible. Otherwise the standalone upload-queue layout is shown; for example,
	 * review count 3 with live hidden keeps layoutUploadqueue visible.
	 */
	private void doCheckTopViewVisiblity() {
		if (mLayoutVertify.getVisibility() == View.VISIBLE && zhibo.getVisibility() == View.VISIBLE) {
			layoutUploadqueue.setVisibility(View.GONE);
			layoutTitle1.setVisibility(View.VISIBLE);
		} else {
			layoutUploadqueue.setVisibility(View.VISIBLE);
			layoutTitle1.setVisibility(View.GONE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reset on every resume; doRefresh and a filter selection set it to true.
		isNeedClear = false;
		if (needRefresh) {
			// Only the first resume shows the full loading overlay; later refreshes show just the
			// pull header.
			if (isFirst) {
				mLoadingLayout.showLoading(true);
				isFirst = false;
			}
			needRefresh = false;
			// Deferring the refresh by 100 ms lets it start after the current layout pass rather
			// than during onResume.
			pullToRefreshListView.postDelayed(new Runnable() {
				@Override
				public void run() {
					pullToRefreshListView.autoRefresh(true);
				}
			}, 100);
		}
		// Drafts and the upload queue can change on other screens, so both badges are recounted on
		// every resume.
		initAticleCount();
		initUploadQueueCount();
		// The stored message setting resumes or stops push delivery on each resume.
		boolean checked = CustomApplication.getMsgEnable();
		if (checked) {
			JPushInterface.resumePush(getContext().getApplicationContext());
		} else {
			JPushInterface.stopPush(getContext().getApplicationContext());
		}
	}

	private void initAticleCount() {
		// The draft count is read from the database in the background; onPostExecute then updates
		// the views on the main thread.
		new AsyncTask<Void, Integer, Integer>() {
			protected Integer doInBackground(Void... params) {
				if (aticleDao == null) {
					aticleDao = new AticleDao<>(getContext());
				}
				int count = (int) aticleDao.getCount();
				return count;
			};

			@Override
			protected void onPostExecute(Integer count) {
				super.onPostExecute(count);
				LogUtils.e("count==" + count);
				// The task can finish after the fragment has detached, so it writes nothing when
				// the view or activity is gone.
				if (mTvDraftBv != null && getActivity() != null) {
					// The dot is shown by passing 0, which is the value of View.VISIBLE, and
					// hidden with View.GONE.
					if (count > 0) {
						mTvDraftBv.setText("" + count);
						mTvDraftBv.setVisibility(View.VISIBLE);
						((MainActivity) getActivity()).showImgDot(0);
					} else {
						mTvDraftBv.setVisibility(View.GONE);
						mTvDraftBv.setText("0");
						((MainActivity) getActivity()).showImgDot(View.GONE);
					}
				}
			};
		}.execute();
	}

	private void initUploadQueueCount() {
		new AsyncTask<Void, Integer, Integer>() {
			protected Integer doInBackground(Void... params) {
				List<FileItem> list = UpLoadManager.getInstance().getFileItems();
				// A missing queue list counts as zero.
				return list == null ? 0 : list.size();
			};

			@Override
			protected void onPostExecute(Integer count) {
				super.onPostExecute(count);
				LogUtils.e("count==" + count);
				// Each badge is written only if its entry is visible in the header layout last set
				// by doCheckTopViewVisiblity.
				if (mTvUploadque1 != null && layoutTitle1.getVisibility() == View.VISIBLE) {
					if (count > 0) {
						mTvUploadque1.setVisibility(View.VISIBLE);
						mTvUploadque1.setText("" + count);
					} else {
						mTvUploadque1.setVisibility(View.GONE);
					}
				}
				if (mTvUploadque0 != null && tvUploadque.getVisibility() == View.VISIBLE) {
					if (count > 0) {
						mTvUploadque0.setVisibility(View.VISIBLE);
						mTvUploadque0.setText("" + count);
					} else {
						mTvUploadque0.setVisibility(View.GONE);
					}
				}
			};
		}.execute();
	}

	private void doRefresh() {
		// Called after a successful delete; autoRefresh goes through the refresh handler, which
		// reloads page 1.
		isNeedClear = true;
		pullToRefreshListView.autoRefresh();
	}

	/**
	 * type and pageNumber are read when the request is made, but the callbacks read pageNumber
	 * again when the response arrives.
	 */
	public void getData() {
		AticleController.getInstance().requestArticleList(type, pageNumber,
				new ObjectCallback<SingleResult<ArticleEntity>>() {
					@Override
					public void onError(Call call, Exception e, int id) {
						dismissProgressDialog();
						pullToRefreshListView.refreshComplete();
						mLoadingLayout.showLoading(false);
						// Rolling back lets the next load-more request the same page again; for
						// example, a failed page 3 returns to 2, so the retry asks for 3.
						if (pageNumber > 1) {
							pageNumber--;
						}
						// Passing true keeps load-more available so the failed page can be
						// retried.
						pullToRefreshListView.loadMoreComplete(true);
					}

					@Override
					public void onResponse(SingleResult<ArticleEntity> result, int id) {
						dismissProgressDialog();
						pullToRefreshListView.refreshComplete();
						mLoadingLayout.showLoading(false);
						if (result != null) {
							// On page 1 the old items are cleared whenever a result object
							// arrives, even if its result code is not 1.
							if (pageNumber == 1) {
								adapterArticle.clearDatas();
							}
							if (result.getResult() == 1) {
								if (result.getData() != null) {
									if (ObjTool.isNotNull(result.getData().getList())) {
										adapterArticle.addDatas(result.getData().getList());
									}
									// After appending, an adapter that is still empty shows the
									// no-data image instead of the list.
									if (adapterArticle.getItemCount() > 0) {
										mLoadingLayout.showLoading(false);
									} else {
										mLoadingLayout.showLoading(false);
										mLoadingLayout.showEmptyImg(R.drawable.no_data);
									}
								}
							} else {
								show(result.getMessage());
							}
							// More pages are assumed only while a page returns a non-empty list.
							// For example, an empty page 4 calls loadMoreComplete(false) and stops
							// paging.
							if (result != null && ObjTool.isNotNull(result.getData())
									&& ObjTool.isNotNull(result.getData().getList())) {
								pullToRefreshListView.loadMoreComplete(true);
							} else {
								if (adapterArticle != null && adapterArticle.getItemCount() > 0) {
									pullToRefreshListView.loadMoreComplete(false);
								} else {
									pullToRefreshListView.loadMoreComplete(false);
								}
							}
						}
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// The filter checkbox opens the status dropdown anchored below itself.
			case R.id.title_left_img:
				showWindow0(checkTextView);
				break;
			case R.id.tv_title_right0:
				turnToActivity(DraftActivity.class, false);
				break;
			// The compact title entry and the standalone layout both lead to the same upload queue
			// screen.
			case R.id.tv_title_right1:
			case R.id.layout_uploadqueue:
				turnToActivity(UpQueueActivity.class, false);
				break;
			case R.id.layout_vertify:
				turnToActivity(VertifyAticleList.class, false);
				break;
			default:
				break;
		}
	}

	public void showWindow0(View v) {
		// The dropdown lists the counts from getCount, so it cannot open before the first
		// successful count.
		if (aticleCount == null) {
			show("未获取到稿件状态列表");
		} else {
			if (adapter0 == null) {
				adapter0 = new MyspinnerAdapter(getContext());
			}
			// The counts are pushed into the adapter on every open, so the list reflects the
			// latest getCount.
			adapter0.setCountBean(aticleCount.getList());
			// The popup is built lazily and reused; a selection nulls it, so the next open builds
			// it again.
			if (popupWindow == null) {
				popupWindow = new PopupWindow(v);
				layout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.mypinner_dropdown, null);
				mPopListView = (ListView) layout.findViewById(R.id.listView);
				// The popup is half the screen width and as tall as its content.
				int width = DPUtil.getScreenWidth(getContext()) / 2;
				popupWindow.setWidth(width);
				popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
				// A background drawable is set so that outside touches and back presses can
				// dismiss the popup.
				popupWindow.setBackgroundDrawable(new BitmapDrawable());
				popupWindow.setOutsideTouchable(true);
				popupWindow.setFocusable(true);
				popupWindow.setContentView(layout);
				// However the popup closes, the checkbox is unchecked and the window's full
				// opacity restored.
				popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
					@Override
					public void onDismiss() {
						checkTextView.setChecked(false);
						setBackgroundAlpha(1.0f); // 屏幕透明度0-1 。0为全透明 1为不透明
					}
				});
			}
			popupWindow.showAsDropDown(v, 0, 0);
			// Halves the window opacity while the dropdown is open; the dismiss listener undoes
			// it.
			setBackgroundAlpha(0.5f); // 屏幕透明度0-1 。0为全透明 1为不透明
			mPopListView.setAdapter(adapter0);
			mPopListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
					// The chosen row's status becomes the type sent by getData, and its name
					// becomes the checkbox label.
					AticleStatuBean bean = adapter0.getItem(arg2);
					checkTextView.setText("" + bean.getName());
					type = bean.getStatus();
					popupWindow.dismiss();
					popupWindow = null;
					adapter0.setSelectNum(arg2);
					isNeedClear = true;
					// autoRefresh goes through the refresh handler, so the new filter loads from
					// page 1.
					pullToRefreshListView.autoRefresh();
				}
			});
		}

	}

	public void setBackgroundAlpha(float bgAlpha) {
		// Changes the alpha of the whole host activity window, not only this fragment.
		WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
		lp.alpha = bgAlpha;
		getActivity().getWindow().setAttributes(lp);
	}

	private void showDelDialog(final AticleBean data) {
		// Built fresh each time from the framework dialog class, unlike the cached support dialog
		// in showMutiLogDialog.
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getContext());
		builder.setMessage("确定要删除该稿件吗？");
		builder.setTitle("温馨提示");
		builder.setIcon(android.R.drawable.ic_dialog_info);
		builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				showProgreessDialog(getContext(), "删除稿件中..");
				// On success the server's message is shown and the list reloads from page 1; a
				// null result only closes the progress dialog.
				AticleController.getInstance().delAticle(data.getArticle_id(),
						new ObjectCallback<SingleResult<String>>() {
							@Override
							public void onError(Call call, Exception e, int id) {
								dismissProgressDialog();
								show(R.string.tip_network_exception);
							}

							@Override
							public void onResponse(SingleResult<String> result, int id) {
								dismissProgressDialog();
								if (result != null) {
									if (result.getResult() == 1) {
										show(result.getMessage());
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
		builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}


	/**
	 * 账号在其他设备登录时提示重新登录
	 *
	 * @param message
	 */
	public void showMutiLogDialog(String message) {
		// The dialog is built once, so a later call only reshows it and keeps the first message.
		if (mDialog == null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
			builder.setTitle(getResources().getString(R.string.notice_title));
			// An empty message falls back to the built-in re-login text.
			if (com.evnoto.util.ObjTool.isNotNull(message)) {
				builder.setMessage(message);
			} else {
				builder.setMessage("账号在其他设备上登录!请重新登录");
			}
			builder.setNegativeButton("重新登录", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					// Clears the stored user and calls the application's close before opening the
					// login screen in a new task.
					UserUtil.clearUser();
					CustomApplication.getInstance().close();
					Intent intent = new Intent(getContext(), LoginAct.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				}
			});
			mDialog = builder.create();
			mDialog.show();
		} else if (!mDialog.isShowing()) {
			mDialog.show();
		}
	}


	/**
	 * Default push address, kept only when onCreateView finds no stored user.
	 */
	private String mUrl = "rtmp://userpush.livecdn.example/userlive/";// 推流地址
	/**
	 * Status filter sent with every list request; "-1" is used until a dropdown row is picked.
	 */
	protected String type = "-1";
	/**
	 * Static with landscape, so the last confirmed resolution and orientation carry over to later
	 * settings popups.
	 */
	protected static int videoResolution = 0;
	private static boolean landscape;
	private String usertype = "1";
	private String clienttype = "1";
	private String url = "";
	private boolean isNeedClear = false;
	private boolean isFirst = true;


	private void showSettingPop() {

		// A new settings popup is built only when there is none or the current one is not showing.
		if (!ObjTool.isNotNull(settingPop) || !settingPop.isShowing()) {
			settingPop = new PopupWindowSetting(getActivity(), new PopupWindowSetting.PopupWindowSettingListener() {

				@Override
				public void rightButListener(int videoResolution, boolean landscape) {
					settingPop.dismiss();
				}

				@Override
				public void leftButListener(int videoResolution, boolean landscape) {
					// The confirm button passes the resolution and mUrl in a bundle and saves both
					// choices into the static fields before opening the stream screen.
					Bundle bundle = new Bundle();
					bundle.putInt("videoResolution", videoResolution);
					bundle.putString("mUrl", mUrl);
					ActHome.videoResolution = videoResolution;
					ActHome.landscape = landscape;
					settingPop.dismiss();
					LogUtils.e("urlLive==" + mUrl);
					TranTool.toAct(getActivity(), DemoActivity.class, bundle);
				}
			}, videoResolution, landscape);
			settingPop.showAtLocation(view.findViewById(R.id.root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
	}


	/**
	 * 获取直播账号
	 */
	private void requestLiveAccount(final int type) {
		// No request is made when there is no server config, or when its mark equals "myduke".
		ServerBean serverBean = ServerConfig.getServerBean();
		if (serverBean != null) {
			if ("myduke".equals(serverBean.getMark())) {
				return;
			}
			HongyunLiveController.getInstance().getLiveUser(new ObjectCallback<SingleResult<HongyunLiveUserBean>>() {
				@Override
				public void onBefore(Request request, int id) {
					super.onBefore(request, id);
					// Both request types run the same request; the type only matters once a
					// response is passed to initLiveAcountData.
					if (type == 1) {
					}
				}

				@Override
				public void onAfter(int id) {
					super.onAfter(id);
				}

				@Override
				public void onError(Call call, Exception e, int id) {
					CustomApplication.showToast("网络不给力..");
					dismissProgressDialog();
				}

				@Override
				public void onResponse(SingleResult<HongyunLiveUserBean> response, int id) {
					LogUtils.e("response==" + response);
					if (response == null) {
						CustomApplication.showToast("获取直播账号失败");
					} else if (response.getResult() == 1) {
						// A result code of 1 counts as success; any other code shows the server's
						// message.
						initLiveAcountData(type, response.getData());
					} else {
						CustomApplication.showToast(response.getMessage());
					}
				}
			});
		}
	}

	/**
	 * 初始化直播账户信息
	 *
	 * @param data
	 */
	private void initLiveAcountData(int type, HongyunLiveUserBean data) {
		if (data != null) {
			// The live data and the time it was fetched are cached under "liveData" and
			// "livetime".
			CacheManager.get(getActivity()).put("liveData", data);
			CacheManager.get(getActivity()).put("livetime", Long.valueOf(System.currentTimeMillis()));
			singleLiveBean = data.getSingle();
			activeLiveBean = data.getActive();
			if (activeLiveBean!=null) {
				// When an active config is present, its API host is written into the live screen's
				// static BASE_IP.
				LiveDemoNew.BASE_IP = activeLiveBean.getHy_api_host();
			}
			// The live entry needs a single config whose state is on, or an active config whose
			// state is on. For example, a single config that is off with an active one that is on
			// shows the entry, but no single config hides it.
			if (singleLiveBean != null &&(singleLiveBean.isState() || (activeLiveBean != null && activeLiveBean.isState())) ) {
				zhibo.setVisibility(View.VISIBLE);
			} else {
				zhibo.setVisibility(View.GONE);
			}
			// The live entry's visibility may have changed, so the header layout is recomputed.
			doCheckTopViewVisiblity();
			// Only a user tap (type 1) opens the live screen, passing the user data, the keep and
			// end URLs built on the base address, and the auth value.
			if (type == 1) {
				Intent intent=new Intent(getActivity(),LiveDemoNew.class);
				intent.putExtra("user",data);
				intent.putExtra("livekeepurl",ServerConfig.getBaseIp() + "/api/live/keep");
				intent.putExtra("livestopurl",ServerConfig.getBaseIp() + "/api/live/end");
				intent.putExtra("auth",UserUtil.getOpAuth());
				startActivity(intent);
			}
		}
	}

}
