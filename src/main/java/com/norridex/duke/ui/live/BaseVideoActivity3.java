/*
 * Base activity for a video-call screen that wires sensors, broadcasts, audio routing and surface
 * sizing around a local camera preview and a remote video view. onCreate registers a degree
 * listener, a broadcast receiver, a headset receiver and a call-state listener, and onDestroy
 * undoes each of them. onResume starts both previews, picks speaker or earpiece and registers
 * sensors, which onStop unregisters. Every third accelerometer reading yields a 0/90/180/270
 * degree that setMyDegree fires through PropertyChangeSupport into onMySensorChanged. Surface
 * views and sizes are static, so subclasses must assign localVideoSurfaceview and
 * remoteVideoSurfaceview before onResume, which dereferences both.
 */
package com.norridex.duke.ui.live;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galnefen.connectevent.base.CallingData;
import com.galnefen.connectevent.base.ManageLog;
import com.galnefen.connectevent.component.HeadsetPlugReceiver;
import com.galnefen.connectevent.sdk.GalnefenConnEvtAdapter;
import com.galnefen.connectevent.utils.CallAudioPlayer;
import com.galnefen.connectevent.utils.CommonUtil;
import com.galnefen.connectevent.utils.LogUtil;
import com.galnefen.connectevent.utils.SpeakerUtil;
import com.galnefen.livesdk.imp.LiveController;
import com.galnefen.livesdk.imp.LiveSDKLog;
import com.evnoto.util.LogUtils;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;

/**
 * Static fields below are shared by every instance of this activity and its subclasses, so a
 * second screen overwrites the first one's views and sizes.
 */
public class BaseVideoActivity3 extends Activity {

	protected static final String TAG = "BaseVideoActivity3";
	/**
	 * Read by adjustLocalView: when false, the local view is shrunk to 1x1 instead of
	 * localVideoWidth by localVideoHeight.
	 */
	public static boolean isCameraOpen = true; // 是否打开摄像头
	public static LinearLayout buttonGroup = null;
	/**
	 * MODE_IN_COMMUNICATION only exists from Honeycomb, so older devices fall back to
	 * MODE_IN_CALL; onResume applies it when a headset is plugged in.
	 */
	public final static int AUDIO_MODE_IN_COMMUNICATION = (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) ? AudioManager.MODE_IN_CALL : AudioManager.MODE_IN_COMMUNICATION;
	/**
	 * Written only by adjustRomoteSurfaceSizeByOrientation, and only when the remote rotation is 0
	 * or 180; otherwise the previous values, starting at 0, are reused.
	 */
	public static int remoteVideoHeight = 0;
	public static int remoteVideoWidth = 0;

	/**
	 * Starting at 1 means adjustLocalView before any sizing call gives a 1x1 view, the same size
	 * it uses when the camera is off.
	 */
	public static int localVideoHeight = 1;
	public static int localVideoWidth = 1;
	/**
	 * Assigned outside this class; onResume, the receiver and adjustLocalView read them directly.
	 */
	public static SurfaceView remoteVideoSurfaceview = null;
	public static SurfaceView localVideoSurfaceview = null;
	static private BaseVideoActivity3 instance = null;
	BaseVideoActivity3 act;
	HeadsetPlugReceiver headsetPlugReceiver;
	/**
	 * Created in onCreate, so addListner and setMyDegree must not run before onCreate.
	 */
	private PropertyChangeSupport lChangeSupport;
	private boolean mInvalidate;

	private final int MSG_ADJUST_SELFVIEW = 2;

	private final int MSG_ADJUST_SELFVIEW_DIRECTION = 5;
	private final int MSG_DELAY_AUTOFOCUS = 7;
	/**
	 * Kept as a string because it is the bound property; PropertyChangeSupport fires no event when
	 * the old and new values are equal, so the listener only sees real changes.
	 */
	private String myDegree = "0";
	/**
	 * Holds the last computed 0, 90, 180 or 270; it keeps its old value when z dominates or the
	 * dominant axis reads exactly 0.
	 */
	private int rorate_degree = 0;
	/**
	 * Counts accelerometer readings; every third one publishes rorate_degree.
	 */
	private long count = 0;

	/**
	 * Set by initVedioSurface after it finishes the activity because a surface was null.
	 */
	protected boolean b_active_finish = false;
	/**
	 * Created with no Looper argument, so it binds to the looper of the thread that builds the
	 * activity and its messages run there.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// 屏幕方向发生变化时，调节localView的方向
			case MSG_ADJUST_SELFVIEW_DIRECTION:
				LogUtils.e("MSG_ADJUST_SELFVIEW_DIRECTION");
				setCameraDisplayOrientation();

				break;
			case MSG_DELAY_AUTOFOCUS:
				ManageLog.D(TAG, "sendBroadcase SLK_DELAY_AUTOFOCUS");
				GalnefenConnEvtAdapter.sendBroadcase("SLK_DELAY_AUTOFOCUS", null);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Null means no listener is registered: onResume registers only when it is null and
	 * unregisterSensorListener resets it, so each resume after a stop registers again.
	 */
	protected SensorManager sensorManager;

	private Sensor sensorAcceleromete = null;
	private Sensor mProximity = null;//距离传感器
	private Sensor mLight = null;// 光传感器

	TelephonyManager telephonyManager = null;

	/**
	 * Previous accelerometer axes, starting at 0, so the first reading is compared against zero.
	 */
	float mLastX;
	float mLastY;
	float mLastZ;
	/**
	 * Last light value that was logged, not the last one received.
	 */
	float lastVal;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		lChangeSupport = new PropertyChangeSupport(this);
		act = this;
		// The listener parses the new value back to an int; setMyDegree is fed from an int in this
		// class, so the parse holds for those calls.
		act.addListner(new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent event) {
				LogUtil.d("oldDegree=" + event.getOldValue()); //$NON-NLS-1$
				LogUtil.d("newDegree=" + event.getNewValue()); //$NON-NLS-1$
				int newDegree = Integer.parseInt((String) event.getNewValue());
				onMySensorChanged(newDegree);
			}
		});
		// mReceiver is a field initializer, so it already exists here; bindBroadcast and
		// registerHeadsetPlugReceiver are undone in onDestroy.
		bindBroadcast();
		registerHeadsetPlugReceiver();
		logD("MSG_ADJUST_SELFVIEW_DIRECTION");
		if (telephonyManager == null) {
			telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
		}
		if (telephonyManager != null) {
			try {
				// Any exception, such as a SecurityException when phone-state permission is
				// missing, is logged and the activity carries on without call-state callbacks.
				telephonyManager.listen(mTelephonyListener, PhoneStateListener.LISTEN_CALL_STATE);
			} catch (Exception e) {
				ManageLog.D("BaseVideoActivity3", "Exception=" + e.toString());
			}
		}

	}

	/**
	 * Reuses one receiver instance so unregisterHearSet can unregister the same object that was
	 * registered.
	 */
	private void registerHeadsetPlugReceiver() {
		if (headsetPlugReceiver == null) {
			headsetPlugReceiver = new HeadsetPlugReceiver();
		}
		IntentFilter headsetPlugFilter = new IntentFilter();
		headsetPlugFilter.addAction(Intent.ACTION_HEADSET_PLUG);
		registerReceiver(headsetPlugReceiver, headsetPlugFilter);
	}

	private void unregisterHearSet() {
		unregisterReceiver(headsetPlugReceiver);
	}

	@Override
	protected void onStart() {
		super.onStart();
		logD("onStart");
	}

	@Override
	protected void onResume() {
		super.onResume();

		GalnefenConnEvtAdapter.getService().mianTi(true);

		if (handler != null) {
			// Reapplies the camera display orientation one second after resuming, through
			// MSG_ADJUST_SELFVIEW_DIRECTION.
			handler.sendEmptyMessageDelayed(MSG_ADJUST_SELFVIEW_DIRECTION, 1000);
		}

		// With a headset, audio goes off the speaker in communication mode; without one, it goes
		// to the speaker in normal mode.
		if (SpeakerUtil.isHeadsetOn(getBaseContext())) {
			SpeakerUtil.setSpeakerOnOrOff(getBaseContext(), false);
			CallAudioPlayer.getInstance().setAudioMode(AUDIO_MODE_IN_COMMUNICATION);
		} else {
			SpeakerUtil.setSpeakerOnOrOff(getBaseContext(), true);
			CallAudioPlayer.getInstance().setAudioMode(AudioManager.MODE_NORMAL);
		}

		// Both static surfaces must be set by now; the Z-order calls below dereference them
		// without a null check.
		GalnefenConnEvtAdapter.getService().startCameraPreview(localVideoSurfaceview);
		logD("GalnefenConnEvtAdapter startCameraPreview");
		GalnefenConnEvtAdapter.getService().StartRemotePreview(remoteVideoSurfaceview);

		// Puts the remote view above the local one.
		localVideoSurfaceview.setZOrderOnTop(false);
		remoteVideoSurfaceview.setZOrderOnTop(true);

		// 重力传感器，滚动角度
		if (sensorManager == null) {
			// Sensors are looked up and registered only when sensorManager is null, which prevents
			// a second registration on a resume without an intervening onStop.
			sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
			sensorAcceleromete = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			// 距离传感器，监听距离变化
			mProximity = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
			// 光传感器
			mLight = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
			if (sensorManager != null && sensorAcceleromete != null) {
				// One listener serves all three sensors; onSensorChanged dispatches on the sensor
				// type.
				sensorManager.registerListener(proxiListener, sensorAcceleromete, SensorManager.SENSOR_DELAY_NORMAL);
				Log.e("slk", "-----register");
			}
			if (sensorManager != null && mProximity != null) {
				sensorManager.registerListener(proxiListener, mProximity, SensorManager.SENSOR_DELAY_NORMAL);
			}
			if (sensorManager != null && mLight != null) {
				sensorManager.registerListener(proxiListener, mLight, SensorManager.SENSOR_DELAY_NORMAL);
			}

		}
		logD("onResume");
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		Log.i(TAG, "onConfigurationChanged");
	}

	@Override
	protected void onRestart() {
		super.onRestart();

		logD("onRestart");
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Pairs with the registration in onResume and nulls sensorManager so the next onResume
		// registers again.
		unregisterSensorListener();
		Log.i(TAG, "onStop");
	}

	private SensorEventListener proxiListener = new SensorEventListener() {
		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}

		@Override
		public void onSensorChanged(SensorEvent event) {

			if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
				float x = event.values[0];
				float y = event.values[1];
				float z = event.values[2];
				// Example: x=9.5, y=0.8, z=1.2 gives axis 0 and, with x positive, 0 degrees;
				// y=-9.6 as the largest gives axis 1 and 270 degrees.
				int maxfactor = getMaxDimenFactor(x, y, z);
				switch (maxfactor) {
				case 0:// x
					if (x > 0) {
						rorate_degree = 0; // 0° 向左 手机向左 对端应该向右 对端顺时针270度 myDegree向右转所以用0°
											// 相对旋转角度
					}
					if (x < 0) {
						rorate_degree = 180;
					}
					break;

				case 1:// y
					if (y > 0) {
						rorate_degree = 90;
					}
					if (y < 0) {
						rorate_degree = 270;
					}
					break;
				default:
					break;
				}

				// Movement above 0.5 on x or y, or above 20 on z, clears the adapter's mAutoFocus
				// flag; it is only touched when it is still true.
				float deltaX = Math.abs(mLastX - x);
				float deltaY = Math.abs(mLastY - y);
				float deltaZ = Math.abs(mLastZ - z);

				if (deltaX > 0.5 || deltaY > 0.5 || deltaZ > 20) {
					if (GalnefenConnEvtAdapter.instance().mAutoFocus) {
						ManageLog.D(TAG, "deltaX" + deltaX + "deltaY" + deltaY + "deltaZ" + deltaZ);
						GalnefenConnEvtAdapter.instance().mAutoFocus = false;
						ManageLog.D(TAG, "加速度传感器控制聚焦proxiListener MSG_DELAY_AUTOFOCUS");
					}

				}
				mLastX = x;
				mLastY = y;
				mLastZ = z;
				count++;
				// Publishes on readings 3, 6, 9 and so on, so the degree changes at most once per
				// three readings.
				if (count % 3 == 0) {
					String rotate = "" + rorate_degree;
					setMyDegree(rotate);
				}
			} else if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
				// A missing manager or proximity sensor drops the event.
				if (sensorManager == null || mProximity == null) {
					return;
				}
				float thisVal = event.values[0];
				// Readings below 5 are only logged; nothing else acts on them here.
				float valve = 5.0f;// 设定5CM

				if (mProximity != null) {
					logD("Sensor.TYPE_PROXIMITY getMaximumRange:" + mProximity.getMaximumRange());
				}
				if (thisVal < valve) {
					
					ManageLog.D(TAG, "MSG_DELAY_AUTOFOCUS 小于5CM触发");

				}
			} else if (event.sensor.getType() == Sensor.TYPE_LIGHT) {

				float thisVal = event.values[0];
				// lastVal moves only when the change exceeds 200, so slow drift accumulates: with
				// lastVal 0, readings 150 then 250 log at 250.
				if (Math.abs(thisVal - lastVal) > 200) {
				

					ManageLog.D(TAG, "光传感器控制聚焦MSG_DELAY_AUTOFOCUS Sensor.TYPE_LIGHT lastVal value:" + lastVal + "  thisVal value:" + thisVal);
					lastVal = thisVal;

				}

			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerHeadsetPlugReceiver in onCreate.
		unregisterHearSet();

		if (mReceiver != null) {
			// Nulled after unregistering so a repeated call skips it.
			unregisterReceiver(mReceiver);
			mReceiver = null;
		}
		if (handler != null) {
			// Drops pending delayed messages so they do not run after the activity is destroyed.
			handler.removeMessages(MSG_ADJUST_SELFVIEW);
			handler.removeMessages(MSG_ADJUST_SELFVIEW_DIRECTION);
		}
		if (telephonyManager != null) {
			try {
				// LISTEN_NONE stops the call-state callbacks registered in onCreate.
				telephonyManager.listen(mTelephonyListener, PhoneStateListener.LISTEN_NONE);
			} catch (Exception e) {
				ManageLog.D("BaseVideoActivity3", "Exception=" + e.toString());
			}
		}
		logD("onDestroy");
	}

	/**
	 * 注册网络变化监听
	 */
	public void bindBroadcast() {
		IntentFilter mFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		mFilter.addAction("GALNEFEN_ROTATE");

		mFilter.addAction("GALNEFEN_OPEN_CAMERA");

		mFilter.addAction("GALNEFEN_INIT_VEDIO_END");
		mFilter.addAction("GALNEFEN_SWIHCH_CAMERA");
		// mReceiver stays registered until onDestroy.
		registerReceiver(mReceiver, mFilter);
	}

	/**
	 * 广播接收类
	 */
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(final Context context, Intent intent) {
			// The action checks are separate ifs, so each action runs only its own block.
			if (intent.getAction().equals("GALNEFEN_OPEN_CAMERA")) {
				if (handler != null) {
					ManageLog.D(TAG  ,"onReceiveGALNEFEN_OPEN_CAMERA---");
					handler.sendEmptyMessageDelayed(MSG_ADJUST_SELFVIEW, 1000);
				}
			}
			if (intent.getAction().equals("GALNEFEN_SWIHCH_CAMERA")) {
				// A camera switch reorients the preview immediately, before the delayed message.
				setCameraDisplayOrientation();
				if (handler != null) {
					handler.sendEmptyMessageDelayed(MSG_ADJUST_SELFVIEW, 2000);
				}
			}
			if (intent.getAction().equals("GALNEFEN_INIT_VEDIO_END")) {

				ManageLog.D(TAG  ,"GALNEFEN_INIT_VEDIO_END");
				if (handler != null) {
					handler.sendEmptyMessageDelayed(MSG_ADJUST_SELFVIEW, 2000);
				}
				// Resizes the remote view once video setup ends, then reorients the local preview
				// one second later.
				adjustRomoteSurfaceSizeByOrientation(remoteVideoSurfaceview);

				if (handler != null) {
					handler.sendEmptyMessageDelayed(MSG_ADJUST_SELFVIEW_DIRECTION, 1000);

				}
				ManageLog.D(TAG  ,"GALNEFEN_INIT_VEDIO_END onReceive  end");

			}

		}
	};

	/**
	 * 获取本地预览窗尺寸
	 * 
	 * @return ArrayList<Integer>[0]:width,[1]:height
	 */
	public ArrayList<Integer> getSelfPreviewSize() {
		int w, h, real_w;
		ArrayList<Integer> size = new ArrayList<Integer>();

		// 默认size
		size.add(0, 250);
		// The default pair is [250, 188]; each later add(index, value) inserts and shifts instead
		// of replacing. Example: real_w 1080, not cif: add(0,376) gives [376,250,188], add(1,282)
		// gives [376,282,250,188], so get(0)=376 and get(1)=282 still read the new pair.
		size.add(1, 188);

		boolean iscif;
		// Format codes 2 and 8 select the size set labelled cif; any other code uses the vga set.
		if ((2 == CallingData.getVideoformat()) || (8 == CallingData.getVideoformat())) {
			iscif = true;
		} else {
			iscif = false;
		}

		w = CommonUtil.getScreenWidth(getBaseContext());
		h = CommonUtil.getScreenHeight(getBaseContext());

		// real_w is the shorter screen side, so the result does not depend on orientation.
		if (w > h) {
			real_w = h;

		} else {
			real_w = w;
		}

		// Exact widths use the cases; the default uses ranges: below 480 the smallest set, 481 to
		// 1079 the middle set, 1080 and above the largest set, so 1200 gets 352x288 or 376x282.
		switch (real_w) {

		case 480:
			if (iscif) {
				// cif
				size.add(0, 156);
				size.add(1, 128);

			} else {
				// vga
				size.add(0, 166);
				size.add(1, 125);
			}
			break;

		case 540:
		case 768:
		case 720:
			if (iscif) {
				// cif
				size.add(0, 234);
				size.add(1, 191);

			} else {
				// vga
				size.add(0, 250);
				size.add(1, 188);
			}
			break;

		case 1080:
			if (iscif) {
				// cif
				size.add(0, 352);
				size.add(1, 288);

			} else {
				// vga
				size.add(0, 376);
				size.add(1, 282);
			}
			break;

		case 1440:
			if (iscif) {
				// cif
				size.add(0, 468);
				size.add(1, 382);

			} else {
				// vga
				size.add(0, 500);
				size.add(1, 376);
			}
			break;

		default:
			if (iscif) {
				if (real_w < 480) {
					size.add(0, 156);
					size.add(1, 128);
				} else if (real_w > 480 && real_w < 1080) {
					size.add(0, 234);
					size.add(1, 191);
				} else {
					size.add(0, 352);
					size.add(1, 288);
				}

			} else {
				if (real_w < 480) {
					size.add(0, 166);
					size.add(1, 125);
				} else if (real_w > 480 && real_w < 1080) {
					size.add(0, 250);
					size.add(1, 188);
				} else {
					size.add(0, 376);
					size.add(1, 282);
				}

			}
			break;
		}

		logD("getSelfPreviewSize width=" + String.valueOf(size.get(0)) + " height=" + String.valueOf(size.get(1)));

		return size;
	}

	/**
	 * 重力传感器监听方向改变后调用
	 * 
	 * @param degree
	 */
	protected void onMySensorChanged(int degree) {

		// Stores the local degree both in the adapter and in CallingData; the remote preview
		// rotation is updated only when the stored remote rotation is zero or more.
		GalnefenConnEvtAdapter.instance().setLocalRotate(degree);
		CallingData.setLocalrotate(degree);
		int remoteRotate = CallingData.getRemoterotate();

		if (remoteRotate >= 0) {

			ManageLog.D(TAG  ,"54=set_local_UI_rotate=rorate_degree=" + degree);
			GalnefenConnEvtAdapter.instance().setRemotePreviewUIRotate(degree);

		}

	}

	public void addListner(PropertyChangeListener listener) {
		lChangeSupport.addPropertyChangeListener(listener);
	}

	public void removeListener(PropertyChangeListener listener) {
		lChangeSupport.removePropertyChangeListener(listener);
	}

	/**
	 * Fires only when Degree differs from the stored value, as with any PropertyChangeSupport
	 * string property.
	 */
	public void setMyDegree(String Degree) {
		String oldDegree = myDegree;
		myDegree = Degree;
		// 触发PropertyChangeEvent
		lChangeSupport.firePropertyChange("myDegree", oldDegree, myDegree);
	}

	/**
	 * 调节自身预览界面的surfaceview尺寸
	 * 
	 * @param surfaceview
	 */
	public void adjustSelfSurfaceSize(SurfaceView surfaceview, boolean first) {

		logD("adjustSelfSurfaceSize first:" + first);
		int w, h;
		w = CommonUtil.getScreenWidth(getBaseContext());
		h = CommonUtil.getScreenHeight(getBaseContext());

		getSelfPreviewSize();
		logD("adjustSelfSurfaceSize   w = " + w + " h =" + h);

		// The layout params must be RelativeLayout.LayoutParams, or the casts below throw
		// ClassCastException.
		if (surfaceview == null) {
			ManageLog.D(TAG  ,"adjustSelfSurfaceSize surfaceview==null");
			return;
		}
		if (surfaceview != null) {

			// Sets the shared local size to the full screen width and height.
			localVideoWidth = w;
			localVideoHeight = h;

			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) surfaceview.getLayoutParams();

			params.width = w;
			params.height = h;
			logD(".......w<h   w = " + remoteVideoWidth + " h =" + remoteVideoHeight);

		}

		logD("adjustSelfSurfaceSize end");

	}

	/**
	 * Only the argument is checked for null; the static localVideoSurfaceview is the one resized.
	 * It gets localVideoWidth by localVideoHeight, or 1x1 when the camera is off, then the camera
	 * orientation is reapplied.
	 */
	protected void adjustLocalView(SurfaceView surfaceview) {
		if (surfaceview == null) {
			ManageLog.D(TAG  ,"adjustLocalView localVideoSurfaceview==null");
			return;
		}
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) localVideoSurfaceview.getLayoutParams();
		logD("2 width" + localVideoHeight);
		logD("2 height" + localVideoWidth);
		if (isCameraOpen) {
			params.height = localVideoHeight;
			params.width = localVideoWidth;
		} else {
			params.height = 1;
			params.width = 1;
		}
		localVideoSurfaceview.setLayoutParams(params);
		setCameraDisplayOrientation();

	}

	/**
	 * 调节按钮组距离屏幕左、右边的距离
	 */
	protected void adjustButtonGruopSize() {
		// Skipped when CallingData reports the monitor mode or no button group exists. In
		// landscape the margin centres over the square area: w=1920, h=1080 gives (1920-1080)/2+20
		// = 440 on each side.
		if (!CallingData.isMonitorX1() && buttonGroup != null) {
			int w, h;
			w = CommonUtil.getScreenWidth(getBaseContext());
			h = CommonUtil.getScreenHeight(getBaseContext());
			if (w > h) {
				logD("adjustButtonGruopSize()-横屏");
				int margin = (w - h) / 2 + 20;
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) buttonGroup.getLayoutParams();
				params.leftMargin = margin;
				params.rightMargin = margin;
				buttonGroup.setLayoutParams(params);
			} else {
				logD("adjustButtonGruopSize()-竖屏");
				int margin = 20;
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) buttonGroup.getLayoutParams();
				params.leftMargin = margin;
				params.rightMargin = margin;
				buttonGroup.setLayoutParams(params);
			}
		}
	}

	/**
	 * 根据远端的角度，调节远端预览界面的尺寸
	 * 
	 * @param surfaceview
	 */
	public void adjustRomoteSurfaceSizeByOrientation(SurfaceView surfaceview) {
		int w, h;
		w = CommonUtil.getScreenWidth(getBaseContext());
		h = CommonUtil.getScreenHeight(getBaseContext());
		logD("adjustRomoteSurfaceSizeByOrientation()ScreenWidth  = " + w + " ScreenHeight =" + h);

		 int remoteRotate = CallingData.getRemoterotate();

		logD("adjustRomoteSurfaceSizeByOrientation-w<h 小猫自己竖屏...");
		getSelfPreviewSize();
		// Only a remote rotation of 0 or 180 sets 352x198; any other value keeps the previous
		// static size.
		if ((remoteRotate == 0) || (remoteRotate == 180)) {
			logD("adjustRomoteSurfaceSizeByOrientation-w<h 对方横屏(竖屏-横屏) ");
			remoteVideoWidth = 352;
			remoteVideoHeight = 198;

		}
		logD("---remoteVideoWidth:" + remoteVideoWidth + ",remoteVideoHeight:" + remoteVideoHeight);
		if (surfaceview != null) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) surfaceview.getLayoutParams();

			params.width = remoteVideoWidth;
			params.height = remoteVideoHeight;
			ManageLog.D(TAG  ,"4 remoteVideoSurfaceview setLayoutParams:" + remoteVideoWidth + "," + remoteVideoHeight);

			surfaceview.setLayoutParams(params);

		}

	}

	@SuppressLint("NewApi")
	public void setCameraDisplayOrientation() {
		int cameraid = GalnefenConnEvtAdapter.instance().getCameraType();
		Camera camera = GalnefenConnEvtAdapter.instance().getCurOpenCamera();
		if (camera != null) {
			android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
			// An out-of-range camera id falls back to camera 0 so getCameraInfo gets a valid
			// index.
			if (cameraid < 0 || cameraid >= Camera.getNumberOfCameras()) {
				cameraid = 0;
			}
			android.hardware.Camera.getCameraInfo(cameraid, info);
			int rotation = getWindowManager().getDefaultDisplay().getRotation();
			int degrees = 0;
			switch (rotation) {
			case Surface.ROTATION_0:
				degrees = 0;
				break;
			case Surface.ROTATION_90:
				degrees = 90;
				break;
			case Surface.ROTATION_180:
				degrees = 180;
				break;
			case Surface.ROTATION_270:
				degrees = 270;
				break;
			default:
				break;
			}
			logD("setCameraDisplayOrientation()degrees = " + degrees);
			int result;
			if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
				// 前置摄像头镜像后预览方向不正确，特殊处理
				result = (info.orientation + degrees) % 360;
				result = (360 - result) % 360;
			} else {
				// Back camera example: orientation 90 at rotation 90 gives (90-90+360)%360 = 0.
				result = (info.orientation - degrees + 360) % 360;
			}
			logD("setCameraDisplayOrientation()result = " + result);
			// The orientation is applied only from Ice Cream Sandwich on; a failure is logged and
			// the preview keeps its old orientation.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				try {
					camera.setDisplayOrientation(result);
				} catch (Exception e) {
					LogUtils.e("e==" + e.getMessage());
				}
			}
		}
	}

	protected void logD(String msg) {
		ManageLog.D(TAG  , msg);
	}

	protected void logE(String msg) {
		ManageLog.E(TAG  , msg);
	}

	protected void unregisterSensorListener() {
		// 注销传感器
		if (sensorManager != null) {
			if (sensorAcceleromete != null) {

				sensorManager.unregisterListener(proxiListener, sensorAcceleromete);

			}
			if (mLight != null) {
				sensorManager.unregisterListener(proxiListener, mLight);
			}
			if (mProximity != null) {
				sensorManager.unregisterListener(proxiListener, mProximity);
			}
			// Nulling the manager lets onResume find and register the sensors again.
			sensorManager = null;

		}
	}

	protected void setScreenOrientation(int degree) {
		// 自定义实现屏幕旋转
		int curr_orientation = getRequestedOrientation();
		// The orientation is only requested when it differs from the current one.
		if (degree == 0 && curr_orientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			logD("setScreenOrientation横屏 向左或向右 degree：" + degree);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		if (degree == 180 && curr_orientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
			logD("setScreenOrientation横屏 向左或向右 degree：" + degree);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
		}
		if (degree == 90 && curr_orientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			logD("setScreenOrientation竖屏 向上或向下degree：" + degree);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		if (degree == 270 && curr_orientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
			logD("setScreenOrientation竖屏 向上或向下degree：" + degree);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
		}
	}

	/**
	 * 返回通过重力传感器得到的x/y/z最大值的索引
	 * 
	 * @param x
	 *            :x
	 * @param y
	 *            :y
	 * @param z
	 *            :z
	 * @return int:0~2
	 */
	public static int getMaxDimenFactor(float x, float y, float z) {
		// Ties fall to 2: x=5, y=5, z=1 returns 2 because neither x nor y is strictly largest.
		int dimen = 2;
		if (Math.abs(x) > Math.abs(y) && Math.abs(x) > Math.abs(z)) {
			dimen = 0;
		} else if (Math.abs(y) > Math.abs(x) && Math.abs(y) > Math.abs(z)) {
			dimen = 1;
		} else if (Math.abs(z) > Math.abs(y) && Math.abs(z) > Math.abs(x)) {
			dimen = 2;
		}
		return dimen;
	}

	/**
	 * 适配全屏surface窗口
	 * 
	 * @param surfaceview
	 */
	protected void adjustSurfaceFullScreen(SurfaceView surfaceview) {
		int w, h;
		w = CommonUtil.getScreenWidth(getBaseContext());
		h = CommonUtil.getScreenHeight(getBaseContext());
		localVideoHeight = h;
		// Keeps a 3:4 portrait shape at full height and centres it with negative margins: h=1920,
		// w=1080 gives width 1440 and margins of -180, so 180 pixels overflow on each side.
		localVideoWidth = h * 3 / 4;

		if (surfaceview != null) {

			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) surfaceview.getLayoutParams();
			params.width = localVideoWidth;
			params.height = localVideoHeight;
			params.topMargin = 0;
			params.bottomMargin = 0;
			params.leftMargin = -(localVideoWidth - w) / 2;
			params.rightMargin = -(localVideoWidth - w) / 2;
			surfaceview.setLayoutParams(params);
		}
	}

	/**
	 * 横屏--全屏surface窗口
	 * 
	 * @param surfaceview
	 */
	protected void adjustSurfaceFullScreenLandscape(SurfaceView surfaceview) {
		int h;
		int w = CommonUtil.getScreenWidth(getBaseContext());
		h = CommonUtil.getScreenHeight(getBaseContext());
		localVideoHeight = h;
		// This keeps 4:3 and centres the view against the screen width. Example:
		// h=1080, w=1920 gives width 1440 and margins of 240.
		localVideoWidth = h * 4 / 3;

		if (surfaceview != null) {

			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) surfaceview.getLayoutParams();
			params.width = localVideoWidth;
			params.height = localVideoHeight;
			params.leftMargin = -(localVideoWidth - w) / 2;
			params.rightMargin = -(localVideoWidth - w) / 2;
			params.topMargin = 0;
			params.bottomMargin = 0;
			surfaceview.setLayoutParams(params);
		}
	}

	/**
	 * 初始化视频surfaceview
	 * 
	 * @param local
	 *            :本地预览窗口
	 * @param remote
	 *            :远端预览窗口
	 */
	protected void initVedioSurface(SurfaceView local, SurfaceView remote) {
		// Both views are required; if either is null the activity finishes and b_active_finish
		// records it.
		if (local != null && remote != null) {
			local.setVisibility(View.VISIBLE);
			remote.setVisibility(View.VISIBLE);
			SurfaceHolder remoteHolder = remote.getHolder();
			remoteHolder.setKeepScreenOn(true);
			remoteHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
			remoteHolder.setSizeFromLayout();
			// The remote surface is placed on top and as a media overlay so it draws above the
			// local preview.
			remote.setZOrderOnTop(true);
			remote.setZOrderMediaOverlay(true);

		} else {
			ManageLog
					.D(TAG
							,"initVedioSurface surfaceview is null, hangup call");
			this.finish();
			b_active_finish = true;
		}
	}

	/**
	 * Ringing stops the live session through LiveController; off-hook and idle are only printed.
	 */
	PhoneStateListener mTelephonyListener = new PhoneStateListener() {
		public void onCallStateChanged(int state, String incomingNumber) {
			super.onCallStateChanged(state, incomingNumber);
			switch (state) {
			case TelephonyManager.CALL_STATE_RINGING:

				System.out.println("响铃:来电号码" + incomingNumber);
				LiveSDKLog.d("响铃:来电号码" + incomingNumber);
				ManageLog.D("slk---","响铃:来电号码" + incomingNumber);

				LiveController.getInstance().stopLive();
				break;
			case TelephonyManager.CALL_STATE_OFFHOOK:
				System.out.println("接听");
				break;
			case TelephonyManager.CALL_STATE_IDLE:
				System.out.println("挂断");
				break;
			}
		}
	};

	private boolean mInitialized = false;
}
