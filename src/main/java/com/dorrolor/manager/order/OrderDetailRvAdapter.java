/*
 * Renders a notice as a list: row 0 is the detail card, and each later row is one receiver from
 * getReceieve with a colored read status. The detail row fills in the title, a type label and the
 * formatted time. It loads the HTML body into a WebView built in code, then shows one image, two
 * images side by side or a three-column grid, depending on how many comma-separated entries
 * getFiles holds. pictures is filled once and shared by the click callbacks and the grid adapter,
 * so every click reports an index into the same list. When isRecentOrder is true, only the detail
 * row exists.
 */
package com.dorrolor.manager.order;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norridex.duke.duke_common.base.helper.DensityUtil;
import com.norridex.duke.duke_common.base.ui.decoration.DividerDecoration;
import com.evnoto.util.ObjTool;
import com.dorrolor.manager.R;
import com.dorrolor.manager.R2;
import com.norridex.duke.duke_common.base.helper.ImageLoader2;
import com.dorrolor.manager.bean.Order;
import com.dorrolor.manager.bean.SimpleUser;
import com.dorrolor.manager.util.DateFormatUtils;
import com.evnoto.util.PhoneUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrderDetailRvAdapter extends RecyclerView.Adapter {

	private static final int TYPE_DETAIL = 0;
	private static final int TYPE_RECEIVER = 1;
	private static final int GRID_SPAN_COUNT = 3;

	private Context context;

	/**
	 * Filled on the first bindDetail from getFiles and never cleared, so later rebinds of row 0
	 * reuse the same entries.
	 */
	private ArrayList<String> pictures;

	private Order order;

	private OnPictureClickListener listener;

	private boolean isRecentOrder;

	public void setOnPictureClickListener(OnPictureClickListener listener) {
		this.listener = listener;
	}

	public OrderDetailRvAdapter(Context context, Order order) {
		this.order = order;
		this.context = context;
		pictures = new ArrayList<>();
	}

	public OrderDetailRvAdapter(Context context, Order order, boolean isRecentOrder) {
		this.order = order;
		this.context = context;
		this.isRecentOrder = isRecentOrder;
		pictures = new ArrayList<>();
	}

	@Override
	public int getItemCount() {
		// A recent order shows only the detail row, whatever receivers it has. Otherwise the count
		// is receivers plus one; for example, 3 receivers give 4 rows, and a null list gives only
		// the detail row.
		if (isRecentOrder) {
			return 1;
		} else {
			if (null != order) {
				return order.getReceieve() != null ? order.getReceieve().size() + 1 : 1;
			}
			return 0;
		}
	}

	@Override
	public int getItemViewType(int position) {
		// Row 0 is the detail card; every other row is a receiver.
		return position == 0 ? TYPE_DETAIL : TYPE_RECEIVER;
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		if (viewType == TYPE_DETAIL) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_a_order_detail_detail, parent, false);
			return new DetailHolder(view);
		} else {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_a_order_detail_receiver, parent, false);
			return new ReceiverHolder(view);
		}
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		if (position == 0) {
			bindDetail((DetailHolder) holder, order);
		} else {
			final List<SimpleUser> users = order.getReceieve();
			// Shifts by one because row 0 is the detail. For example, position 2 binds receiver
			// index 1.
			bindReceiver((ReceiverHolder) holder, users.get(position - 1));
		}
	}

	private void bindDetail(DetailHolder holder, Order order) {


		holder.titleView.setText(order.getTitle());
		String text = "表彰公告";
		// Types "1", "2" and "3" each have their own label. Any other value keeps the default
		// label set just above.
		if (order.getType().equals("1")) {
			text = "宣传指令";
		} else if (order.getType().equals("2")) {
			text = "采访通知";
		} else if (order.getType().equals("3")) {
			text = "会议通知";
		}
		holder.typeView.setText(text);
		holder.timeView.setText(DateFormatUtils.formatMinute(order.getUpdateDate()));

		loadContent(order.getContent(), holder.webView);
		// 非首页界面
		if (!isRecentOrder) {

		}

		// 设置图片
		if(TextUtils.isEmpty(order.getFiles())){
			return;
		}
		// For example, "a.jpg,b.jpg" splits into two entries and takes the two-image branch below.
		String[] arr = order.getFiles().split(",");

		// The list is filled only while empty, so rebinding the same holder does not add the files
		// a second time.
		if(pictures.size() == 0){
			pictures.addAll(Arrays.asList(arr));
		}

		if (pictures.size() == 1) {
			holder.picLayer.setVisibility(View.GONE);
			holder.singlePicView.setVisibility(View.VISIBLE);
			holder.morePicRecycler.setVisibility(View.GONE);

			// A single picture hides the two-image layer and the grid.
			ImageLoader2.loadImage(pictures.get(0), holder.singlePicView, R.drawable.duke_common_default_img);
			if (null != listener) {
				holder.singlePicView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The click passes the whole list with index 0, so the browser can page
						// through all entries.
						listener.onPictureClick(pictures, 0);
					}
				});
			}
		} else if (pictures.size() == 2) {
			holder.picLayer.setVisibility(View.VISIBLE);
			holder.singlePicView.setVisibility(View.GONE);
			holder.morePicRecycler.setVisibility(View.GONE);

			ImageLoader2.loadImage(pictures.get(0), holder.twoPicOneView, R.drawable.duke_common_default_img);
			ImageLoader2.loadImage(pictures.get(1), holder.twoPicTwoView, R.drawable.duke_common_default_img);
			if (null != listener) {
				holder.twoPicOneView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						listener.onPictureClick(pictures, 0);
					}
				});
				holder.twoPicTwoView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						listener.onPictureClick(pictures, 1);
					}
				});
			}
		} else if (pictures.size() >= 3) {
			holder.picLayer.setVisibility(View.GONE);
			holder.singlePicView.setVisibility(View.GONE);
			holder.morePicRecycler.setVisibility(View.VISIBLE);

			DividerDecoration decoration = new DividerDecoration.DividerBuilder()
					.setDividerSize((int) DensityUtil.getDimension(context, R.dimen.dp5))
					.setEdgeCount(GRID_SPAN_COUNT)
					.setDivider(new ColorDrawable(ContextCompat.getColor(context, R.color.transparent)))
					.build();

			// The grid adapter and decoration are installed only once per holder; a rebind that
			// finds an adapter already set skips this block. The grid adapter receives the shared
			// pictures list itself.
			if (null == holder.morePicRecycler.getAdapter()) {
				holder.morePicRecycler.addItemDecoration(decoration);
				OrderPreviewAdapter adapter = new OrderPreviewAdapter(pictures);
				GridLayoutManager manager = new GridLayoutManager(context, GRID_SPAN_COUNT);
				holder.morePicRecycler.setNestedScrollingEnabled(false);

				holder.morePicRecycler.setAdapter(adapter);
				holder.morePicRecycler.setLayoutManager(manager);
				if (null != listener) {
					adapter.setListener(listener);
				}
			}
		}



	}

	private void bindReceiver(ReceiverHolder holder, SimpleUser user) {
		// Status "0" means unread, shown in grey. Any other value, null included, is shown as read
		// in green.
		if ("0".equals(user.getStatus())) {
			showUnreadStatus(holder.mTVOrderReadStatus, "未读");
		} else {
			showReadStatus(holder.mTVOrderReadStatus, "已读");
		}
		showReceiver(holder.mTVOrderReceiver, user.getName());
		showDepartment(holder.mTVOrderDepartment, user.getOfficeNames());
	}

	private void showReadStatus(TextView textView, String status) {
		String prefix = context.getResources().getString(R.string.text_a_order_detail_status);
		SpannableString span = new SpannableString(prefix + status);
		ForegroundColorSpan color = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.c_1cce89));
		int l = prefix.length();
		// The color starts at the prefix length, so only the status word is tinted. For example, a
		// 5-character prefix followed by the 2-character status colors indices 5 to 7.
		span.setSpan(color, l, span.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		textView.setText(span);
	}

	private void showUnreadStatus(TextView textView, String status) {
		String prefix = context.getResources().getString(R.string.text_a_order_detail_status);
		SpannableString span = new SpannableString(prefix + status);
		ForegroundColorSpan color = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.c_999999));
		int l = prefix.length();
		span.setSpan(color, l, span.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		textView.setText(span);
	}

	private void showReceiver(TextView textView, String name) {
		// Plain concatenation: the receiver label resource followed by the name, with no coloring.
		textView.setText(context.getResources().getString(R.string.text_a_order_detail_receiver) + name);
	}

	private void showDepartment(TextView textView, String name) {
	}

	static class DetailHolder extends RecyclerView.ViewHolder {

		TextView titleView;

		TextView typeView;

		TextView timeView;

		ImageView singlePicView;

		ImageView twoPicOneView;

		ImageView twoPicTwoView;

		RecyclerView morePicRecycler;

		LinearLayout picLayer;

		FrameLayout webContainer;

		WebView webView;

		public DetailHolder(View itemView) {
			super(itemView);

			titleView = itemView.findViewById(R.id.a_order_detail_title);
			singlePicView = itemView.findViewById(R.id.a_order_detail_single_pic);
			twoPicOneView = itemView.findViewById(R.id.a_order_detail_two_pic_one);
			twoPicTwoView = itemView.findViewById(R.id.a_order_detail_two_pic_two);
			morePicRecycler = itemView.findViewById(R.id.a_order_detail_more_pic);
			typeView = itemView.findViewById(R.id.a_order_detail_type);
			timeView = itemView.findViewById(R.id.a_order_detail_time);
			picLayer = itemView.findViewById(R.id.a_order_detail_pic_layer);

			webContainer = itemView.findViewById(R.id.fragment_web);
			// Each detail holder builds its own WebView and adds it to the fragment_web container,
			// so the view is not declared in the layout.
			webView = new WebView(itemView.getContext());
			webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			setupWebView(webView);
			webContainer.addView(webView);
		}

		public void setupWebView(WebView webView){
			if (null == webView) return;
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setDefaultTextEncodingName("UTF-8");//设置编码格式
			webView.getSettings().setLoadWithOverviewMode(true);//缩放至屏幕大小
			webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
			webView.getSettings().setDatabaseEnabled(true);//设置数据库缓存
			// The app-private "database" directory is used both for WebView database storage and,
			// below, as the application cache path.
			String dbPath =  webView.getContext().getDir("database" , Context.MODE_PRIVATE).getPath();
			webView.getSettings().setDatabasePath(dbPath);
			//开启DOM存储
			webView.getSettings().setDomStorageEnabled(true);
			webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);//加载缓存
			webView.getSettings().setAppCacheEnabled(true);// 开启 Application Caches 功能
			webView.getSettings().setAppCachePath(dbPath);
			// 20*1024*1024 = 20971520 bytes, the application cache limit.
			webView.getSettings().setAppCacheMaxSize(20*1024*1024);
			// setMixedContentMode exists only from Lollipop on, so older devices skip it.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			}
			webView.setVerticalScrollBarEnabled(false);
			webView.setWebViewClient(new WebViewClient(){
				@Override
				public void onPageFinished(WebView view, String url) {
					super.onPageFinished(view, url);
				}
			});
		}

	}

	static class ReceiverHolder extends RecyclerView.ViewHolder {

		@BindView(R2.id.a_order_detail_receiver)
		TextView mTVOrderReceiver;

		@BindView(R2.id.a_order_detail_status)
		TextView mTVOrderReadStatus;

		@BindView(R2.id.a_order_detail_deparetment)
		TextView mTVOrderDepartment;

		public ReceiverHolder(View itemView) {
			super(itemView);
			mTVOrderReceiver = itemView.findViewById(R.id.a_order_detail_receiver);
			mTVOrderReadStatus = itemView.findViewById(R.id.a_order_detail_status);
			mTVOrderDepartment = itemView.findViewById(R.id.a_order_detail_deparetment);
		}
	}

	/**
	* 图片点击回调
	* */
	public interface OnPictureClickListener {

		/**
		 * index is a position in data, the same list the adapter keeps in pictures.
		 */
		void onPictureClick(ArrayList<String> data, int index);
	}


	public void loadContent(String content, WebView mWebView) {
		// When ObjTool.isNotNull rejects the content, nothing is loaded and the WebView stays as
		// it was.
		if(!ObjTool.isNotNull(content)){
			return;
		}
		// Dimension pixels are turned back into dp and written as CSS px. With the
		// width=device-width viewport, a CSS px is about one dp, so the text matches the app's
		// sizes.
		int titleMT = PhoneUtil.px2dip(context, context.getResources().getDimensionPixelSize(R.dimen.dp14));
		int titleDown = PhoneUtil.px2dip(context, context.getResources().getDimensionPixelSize(R.dimen.dp8));
		int content_size = PhoneUtil.px2dip(context, context.getResources().getDimensionPixelSize(R.dimen.dp13));
		// Starts mid-rule. content_head opens an img rule and leaves it unclosed, and this string
		// finishes it with display and margin and closes it with "}" before the html and body
		// rules.
		String defaultStyle = " display: block;\tmargin:0 auto;}  html { overflow-x: hidden;} body { overflow-x:hidden; font-size: " + content_size + "px; color:#59780E; line-height:1.8; letter-spacing:1px;}";


		String style1 = ".title{ font-size:" + titleMT + "px; color:#59780E; line-height:1.5; text-align:center; margin-top:10px; margin-bottom:10px }";
		String style_content = ".msg{ display:inline; font-size:" + content_size + "px; color:#59780E }.msg_layout{ text-align:center }";
		String content_head = "<HTML><HEAD><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\" /><style> img{width:100%!important;height:auto!important;" + defaultStyle + style1 + style_content + "</style></head><body>";
		String content_bottom = "</body></HTML>";
		// The body HTML is wrapped between the generated head and the closing tags. Then
		// loadDataWithBaseURL is called with a null base URL, so relative links in the content
		// have no page address to resolve against.
		content = content_head + content + content_bottom;
		//设置使用什么标记浏览页面
		mWebView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
	}

}
