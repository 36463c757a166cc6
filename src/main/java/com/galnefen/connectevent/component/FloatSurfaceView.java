/*
 * Shows a local camera preview, or a remote stream, in a SurfaceView held inside a system-alert
 * window that floats over other apps and can be dragged with a finger. The window's size, start
 * position and edge snapping come from the setters, and they must be set before showFloatView,
 * because initView copies them into the window parameters only once. showFloatView builds the
 * views, registers the broadcast receiver, restarts the matching preview on the new surface and
 * adds the window. removeFloatView reverses those steps and drops the views, so the two calls are
 * meant to alternate. A short tap goes to the click listener, while a release after a drag may
 * snap the window to the nearer side edge.
 */
package com.galnefen.connectevent.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.galnefen.connectevent.sdk.GalnefenConnEvtAdapter;
import com.galnefen.connectevent.sdk.camera.CameraUtil;

public class FloatSurfaceView {
	private static final String TAG = "FloatSurfaceView";

	private Context mContext;
	private View.OnClickListener listener;

	private LinearLayout mFloatView;
	private SurfaceView mFloatSurfaceView;
	private WindowManager.LayoutParams mParams;
	private WindowManager mWindowManager;

	/**
	 * Selects the preview in both showFloatView and removeFloatView: true means the local camera
	 * preview, false means the remote preview.
	 */
	private boolean local = true;
	private boolean isBerth = false;

	/**
	 * The window size in pixels; berth snapping also reads mWidth to find the right-hand position.
	 */
	private int mWidth = 300;
	private int mHeight = 400;
	private int mScreenWidth = 0;
	private int mScreenHeigh = 0;
	private int mViewX = 0;
	private int mViewY = 0;
	private static final int INTERVAL = 0;

	public FloatSurfaceView(Context context, boolean local){
		mContext = context;
		this.local = local;

		mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		mWindowManager.getDefaultDisplay().getMetrics(metrics);

		mScreenWidth = metrics.widthPixels;
		mScreenHeigh = metrics.heightPixels;

		Log.i(TAG, "mScreenWidth = "+mScreenWidth+", mScreenHeigh = "+mScreenHeigh);

		// The window starts at the bottom-right corner. For example, a 1080x1920 screen with the
		// 300x400 default gives (780, 1520).
		mViewX = mScreenWidth - mWidth;
		mViewY = mScreenHeigh - mHeight;
	}

	public void setOnClickListener(@Nullable View.OnClickListener listener) {
		this.listener = listener;
	}

	public void setBerth(boolean berth) {
		isBerth = berth;
	}

	/**
	 * Only the size changes. The start position computed in the constructor keeps the old 300x400
	 * offsets, so call setDefaultLocation too if the window should stay in the corner. The new
	 * size takes effect at the next showFloatView.
	 */
	public void setViewSize(int w, int h) {
		this.mWidth = w;
		this.mHeight = h;
	}

	public void setDefaultLocation(int x, int y) {
		this.mViewX = x;
		this.mViewY = y;
	}

	/**
	 * Null before showFloatView and again after removeFloatView.
	 */
	public View getmFloatView() {
		return mFloatView;
	}

	public void showFloatView() {
		Log.i(TAG, "showFloatView");
		initView();
		IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		intentFilter.addAction("GALNEFEN_OPEN_CAMERA");
		// The receiver registered here is unregistered only in removeFloatView, so each show
		// should be paired with a remove.
		mContext.registerReceiver(mReceiver, intentFilter);

		if (local) {
			// The running preview is stopped first so that it can restart on the newly created
			// surface. The window is added only after that.
			GalnefenConnEvtAdapter.getInstance().stopCameraPreview();
			GalnefenConnEvtAdapter.getInstance().startCameraPreview(mFloatSurfaceView);
		} else {
			GalnefenConnEvtAdapter.getInstance().stopRemotePreview();
			GalnefenConnEvtAdapter.getInstance().StartRemotePreview(mFloatSurfaceView);
		}
		mWindowManager.addView(mFloatView, mParams);
	}

	public void removeFloatView() {
		if (local) {
			GalnefenConnEvtAdapter.getInstance().stopCameraPreview();
		} else {
			GalnefenConnEvtAdapter.getInstance().stopRemotePreview();
		}
		if (mWindowManager != null) {
			mWindowManager.removeView(mFloatView);
		}
		mContext.unregisterReceiver(mReceiver);
		// Cleared so that getmFloatView returns null and the next show builds fresh views.
		mFloatView = null;
		mFloatSurfaceView = null;
	}

	private void initView() {
		mFloatView = new LinearLayout(mContext);
		mFloatSurfaceView = new SurfaceView(mContext);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		mFloatView.addView(mFloatSurfaceView, params);
		mParams = new WindowManager.LayoutParams();
		// With LEFT|TOP gravity, x and y are offsets from the screen's top-left corner, which the
		// drag and snap arithmetic below relies on.
		mParams.gravity = Gravity.LEFT | Gravity.TOP;
		mParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;//系统提示类型,重要
		mParams.format = 1;
		// NOT_TOUCH_MODAL lets touches outside this window pass through to whatever lies behind
		// it.
		mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;//不能抢占聚焦点
		mParams.width = mWidth;
		mParams.height = mHeight;
		mParams.x = mViewX;
		mParams.y = mViewY;

		//设置浮动窗口可移动
		mFloatView.setOnTouchListener(new View.OnTouchListener() {

			// lastX and lastY hold the raw finger position at ACTION_DOWN, and paramX and paramY
			// hold the window position at that moment. Each move is measured from these values,
			// not from the previous move.
			int lastX, lastY;
			int paramX, paramY;
			long startTime,endTime = 0;
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						lastX = (int) event.getRawX();//获取手指第一次按下时的x坐标
						lastY = (int) event.getRawY();//获取手指第一次按下时的y坐标
						paramX = mParams.x;
						paramY = mParams.y;
						startTime = System.currentTimeMillis();
						break;
					case MotionEvent.ACTION_UP:
						endTime = System.currentTimeMillis();
						Log.i(TAG, "onTouch---time=: "+(endTime - startTime));
						if(endTime - startTime < 300){//设置点击时长，防止长按也触发了点击事件
							Log.i(TAG, "onClick: ");
							// A tap first puts the window back where it was at ACTION_DOWN,
							// undoing small drift, then calls the listener and skips snapping.
							// Without a listener, a tap falls through to the snapping below.
							if (listener != null) {
								updateViewLocation(paramX, paramY);
								listener.onClick(mFloatView);
								break;
							}
						}
						if (isBerth) {
							int x = 0;
							// Example with a 1080-pixel screen and a 300-pixel width: a release at
							// x=700 is past 540, so x becomes 780, while a release at x=400 gives
							// 0. The y position is kept.
							if (mParams.x > mScreenWidth / 2) {//拖动到右侧的时候靠右停靠
								x = mScreenWidth - mWidth;
							}
							Log.i(TAG, "onTouch: x = "+mParams.x+", defx = "+x);
							updateViewLocation(x, mParams.y);
						}
						break;
					case MotionEvent.ACTION_MOVE:
						// Example: the finger goes down at raw (500, 800) with the window at (780,
						// 1520). With the finger now at (450, 820), dx=-50 and dy=20, so the
						// window moves to (730, 1540).
						int dx = (int) event.getRawX() - lastX;
						int dy = (int) event.getRawY() - lastY;

						updateViewLocation(paramX + dx, paramY + dy);
						break;
				}
				// Consuming every event keeps the whole gesture coming to this listener, so clicks
				// arise only from the timing check above.
				return true;
			}
		});
	}

	private void updateViewLocation(int x, int y) {
		mParams.x = x;
		mParams.y = y;
		mWindowManager.updateViewLayout(mFloatView, mParams);
	}

	private BroadcastReceiver mReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Connectivity broadcasts also arrive here, but they match no branch and are ignored.
			if (intent.getAction().equals("GALNEFEN_OPEN_CAMERA")) {
				CameraUtil.setCameraDisplayOrientation(mWindowManager);
				return;
			}
		}

	};
}
