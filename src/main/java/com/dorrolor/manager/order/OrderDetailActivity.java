/*
 * Shows one notice fetched by id and, unless the caller passed readFlag "1", marks it read on the
 * server before showing it. The launch helpers put id, readFlag, isRecentOrder and position into
 * the intent. onCreate reads them and requestData fetches the notice. orderCallback then either
 * calls markAsRead or renders directly, and both paths end in showOrder, which hands the Order to
 * OrderDetailRvAdapter. readState records a successful mark, and onBackPressed turns it into the
 * result sent back to the launching screen.
 */
package com.dorrolor.manager.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norridex.android.common.util.SessionStore;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.dorrolor.manager.R;
import com.dorrolor.manager.R2;
import com.dorrolor.manager.api.ManagerApi;
import com.dorrolor.manager.base.BaseImmersiveActivity;
import com.dorrolor.manager.bean.Order;
import com.dorrolor.manager.bean.Root;
import com.evnoto.util.ObjTool;

import java.util.ArrayList;

import retrofit2.Call;

@Route(path = "/rmt_module/OrderDetail")
public class OrderDetailActivity extends BaseImmersiveActivity implements OrderDetailRvAdapter.OnPictureClickListener {

	private static final int DEFAULT_COUNT = 3;

	private Call<Root<Order>> orderCall;

	private Call<Root<String>> readCall;

	private String orderId;

	private String readFlag;

	private boolean isRecentOrder;

	private int position;

	/**
	 * Stays "0" until markOaNotifyRead answers with code 0. onBackPressed checks it to decide
	 * whether to report position.
	 */
	private String readState = "0";

	@BindView(R2.id.a_order_detail_recycler)
	RecyclerView mRVDetail;

	@BindView(R2.id.common_title)
	TextView mTVTitle;

	private OrderDetailRvAdapter adapter;


	/**
	 * Launches with only the id. readFlag is then null, which handleResult treats as unread, so
	 * opening through here marks the notice read.
	 */
	public static void start(Context context, String orderId) {
		Intent intent = new Intent(context, OrderDetailActivity.class);
		intent.putExtra("id", orderId);
		context.startActivity(intent);
	}

	public static void startWithReadFlag(Context context, String orderId, String readFlag) {
		Intent intent = new Intent(context, OrderDetailActivity.class);
		intent.putExtra("id", orderId);
		intent.putExtra("readFlag", readFlag);
		context.startActivity(intent);
	}

	/**
	 * Uses request code 100. The row position passes through this screen unchanged, and
	 * onBackPressed returns it only when the notice was marked read, so the fragment can update
	 * that row.
	 */
	public static void startForResult(Fragment fragment, String orderId, String readFlag, boolean recent, int position) {
		Intent intent = new Intent(fragment.getContext(), OrderDetailActivity.class);
		intent.putExtra("id", orderId);
		intent.putExtra("readFlag", readFlag);
		intent.putExtra("isRecentOrder", recent);
		intent.putExtra("position", position);
		fragment.startActivityForResult(intent, 100);
	}

	/**
	 * Uses request code 16 and passes no position. If the notice gets marked read, the result
	 * therefore carries position -1.
	 */
	public static void startFromFragment(Fragment fragment, String orderId) {
		Intent intent = new Intent(fragment.getContext(), OrderDetailActivity.class);
		intent.putExtra("id", orderId);
		fragment.startActivityForResult(intent, 16);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_detail);

		tag = "OrderDetailActivity";

		Intent intent = getIntent();
		orderId = intent.getStringExtra("id");
		readFlag = intent.getStringExtra("readFlag");
		isRecentOrder = intent.getBooleanExtra("isRecentOrder", false);
		// Defaults to -1 when the launcher passed no position.
		position = intent.getIntExtra("position", -1);

		// The recycler needs its layout manager before requestData runs, because the callback's
		// showOrder sets an adapter on it.
		initViews();
		requestData();
	}

	/**
	 * 加载视图ID
	 *
	 * @return view id
	 */
	@Override
	public int getLoadingViewId() {
		return R.id.loading_view;
	}

	@Override
	protected void requestData() {
		startLoading();
		ManagerApi.getInstance().getOaNotifyInfo(orderId, orderCallback);
	}

	@Override
	public void onPictureClick(ArrayList<String> pictures, int index) {
		PictureBrowseActivity.open(this, index, pictures);
	}

	/**
	 * 显示详情
	 */
	public void showOrder(Order order) {
		stopLoading();
		// The adapter is rebuilt on every call, so its cached picture list always starts empty for
		// the new Order.
		adapter = new OrderDetailRvAdapter(this, order, isRecentOrder);
		mRVDetail.setAdapter(adapter);
		adapter.setOnPictureClickListener(this);
	}

	private void initViews() {
		mTVTitle.setText(R.string.text_a_order_detail);

		initRecyclerView();
	}

	private void initRecyclerView() {
		LinearLayoutManager manager =  new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		mRVDetail.setNestedScrollingEnabled(false);
		mRVDetail.setLayoutManager(manager);
	}

	/**
	 * 获取数据回调
	 */
	private JsonCallback<SingleResult<Order>> orderCallback = new JsonCallback<SingleResult<Order>>() {
		@Override
		public void onResponse(SingleResult<Order> response, int id) {
			handleResult(response, id);
		}

		@Override
		public void onError(okhttp3.Call call, Exception e, int id) {
			loadFailed("获取数据失败");
		}

		public void handleResult(final SingleResult<Order> result, int id) {
			if (ObjTool.isNotNull(result)) {
				if (result.getCode() == 0) {
					// Any value other than "1", including null, counts as not yet read. The server
					// mark must finish before the notice is shown.
					if(!"1".equals(readFlag)){
						markAsRead(result.getData());
					}else{
						showOrder(result.getData());
					}
				} else {
					loadFailed(result.getMessage());
				}
			} else {
				loadFailed("获取数据失败");
			}
		}
	};

	private void markAsRead(final Order o) {
		ManagerApi.getInstance().markOaNotifyRead(orderId, SessionStore.getUserId(),
				new JsonCallback<SingleResult<String>>() {
					@Override
					public void onResponse(SingleResult<String> response, int id) {
						handleReadResult(response, id);
					}

					@Override
					public void onError(okhttp3.Call call, Exception e, int id) {
						// A failed mark still shows the notice, but readState stays "0", so no
						// position is reported on back.
						showOrder(o);
					}

					public void handleReadResult(SingleResult<String> result, int id) {
						if (ObjTool.isNotNull(result)) {
							if (result.getCode() == 0) {
								// This is set before showOrder, so pressing back at any time after
								// the notice appears reports the position.
								readState = "1";

								// 已经处于详情页修改为item的ReadFlag
								if (!isRecentOrder) {
									o.setReadFlag("1");
								}
								showOrder(o);
							} else {
								showOrder(o);
							}
						} else {
							showOrder(o);
						}
					}
				});
	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent();

		// Result code is always 101. The position extra is added only when this visit marked the
		// notice read.
		if ("1".equals(readState)) {
			intent.putExtra("position", position);
		}
		setResult(101, intent);
		finish();
	}


}
