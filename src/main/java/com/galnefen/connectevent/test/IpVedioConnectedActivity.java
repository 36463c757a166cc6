/*
 * Runs the in-call video screen: it gets a connection object from the SDK factory and a recording
 * object from that connection, binds the local and remote surface views to the connection, and
 * turns button and radio clicks into calls on those two objects. The activity registers itself as
 * the callback target for both. Most callbacks are empty, and the non-empty ones only log, except
 * OnDisconnect, which ends the screen. Hanging up calls client.HangupCall and also queues a
 * delayed handler message. If OnDisconnect has not cancelled that message first, it resets
 * CallingData and finishes the activity. A notification is posted in onCreate and cancelled in
 * onDestroy.
 */
package com.galnefen.connectevent.test;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.galnefen.connectevent.api.CommonGalnefenConnSDKAPI_V2_4;
import com.galnefen.connectevent.api.ICommonGalnefenConnCB_V2_4;
import com.galnefen.connectevent.api.ICommonGalnefenConn_V2_4;
import com.galnefen.connectevent.api.IRecordGalnefenConnCB_V2_4;
import com.galnefen.connectevent.api.IRecordGalnefenConn_V2_4;
import com.galnefen.connectevent.base.CallingData;
import com.galnefen.connectevent.base.ManageLog;
import com.galnefen.connectevent.test.utils.CommonWaitDialog;
import com.galnefen.connectevent.utils.BaseVideoActivity;
import com.galnefen.connectevent.utils.CommonUtil;
import com.galnefen.connectevent.utils.LogUtil;
import com.galnefen.connectevent.utils.ResourceUtil;
import com.example.butelconnectevent.R;

import java.util.Random;

public class IpVedioConnectedActivity extends BaseVideoActivity implements OnClickListener,
		OnTouchListener, ICommonGalnefenConnCB_V2_4,IRecordGalnefenConnCB_V2_4{

	private SensorManager sensorManager;
	private NotificationManager notificationManager = null;
	/**
	 * One fixed id is passed to both notify and cancel, so each showNotification replaces the same
	 * entry and cancelNotification removes it.
	 */
	private int notification_id = 20432411;

	private CommonWaitDialog waitDialog;

	private RelativeLayout allView;
	private RelativeLayout buttonGroup = null;
	private LinearLayout ll_record=null;
	private ImageView initbgImg = null;
	private Button closeBtn = null;
	private Button mixrecord=null;
	private Button mute = null;
	private Button switchCameraBtn = null;
	private Button openCameraBtn = null;
	private Button takepicture=null;
	private Button record=null;
	private RadioGroup radio_group_local_remote = null;
	private RadioButton radio_local = null;
	private RadioButton radio_remote = null;
	private RadioGroup radio_group_sound=null;
	private RadioButton radio_sound = null;
	private RadioButton radio_no_sound = null;
	/**
	 * Set by the local/remote radio group to 1 or 0, and read when the picture or record button is
	 * clicked.
	 */
	int  takePicType=1;
	private int recordingPicType=1;
	/**
	 * True while radio_sound is checked and false for radio_no_sound; it is passed as
	 * StartRecord's second argument.
	 */
	boolean  recordType=true;
	private Sensor sensorAcceleromete =null;
	private SurfaceHolder remoteHolder = null;
	private SurfaceView remoteVideoSurfaceview = null;
	public static int remoteVideoWidth = 0;
	public static int remoteVideoHeight = 0;

	private SurfaceView localVideoSurfaceview = null;
	public static int localVideoWidth = 1;
	public static int localVideoHeight = 1;
 
	private boolean b_active_finish = false;
	/**
	 * Static, so the camera on/off state is shared by every instance in the process: a new screen
	 * starts with whatever state the previous one left.
	 */
	private static boolean isCameraOpen = true;
	private static boolean isFinished = false;

	/**
	 * Codes for the handler below. Only MSG_AUTO_HANGUP_DELAY changes state in handleMessage;
	 * MSG_CANCLE_INVITE_DIALOG only logs and the others do nothing.
	 */
	private final int MSG_UPDATE_DURATION = 0;
	private final int MSG_SHOW_BUTTON = 1;
	private final int MSG_ADJUST_SELFVIEW = 2;
	private final int MSG_AUTO_HANGUP_DELAY = 3;
	private final int MSG_CANCLE_INVITE_DIALOG = 4;
	private final int MSG_ADJUST_SELFVIEW_DIRECTION = 5;
	private final int MSG_JD_IM = 6;

	private int rorate_degree = -1;
	private int pre_rorate_degree = 0;

	private long count = 0;
	/**
	 * Replaced in onCreate, onRestart and onStart. The click listeners read this field when a
	 * click happens, so they always use the latest connection.
	 */
	ICommonGalnefenConn_V2_4 client;
	IRecordGalnefenConn_V2_4 clientR;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		logE("ipvedio onCreate---");
		bindBroadcast();
		// clientR is taken from client, so it must be obtained after client is created.
		client = CommonGalnefenConnSDKAPI_V2_4.CreateCommonGalnefenConn(getApplicationContext(), this);
		clientR=client.getRecordConn(this);
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		// The layout is looked up by name at runtime. It must be set before initView, which finds
		// every view in it, and initView must run before initControl, which attaches listeners to
		// those views.
		setContentView(ResourceUtil.getIdByName(getApplication(), "layout", "butelconnect_vedio_call_view"));
		initView();
		initControl();
		allView.setOnTouchListener(this);

		// The notification helper is annotated for JELLY_BEAN, so it is only called on that API
		// level or later.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			showNotification("可视通话");
		}
		if (initbgImg != null) {
			initbgImg.setVisibility(View.GONE);
		}

		// Resets this shared CallingData flag to false each time the screen is created.
		CallingData.setRecieverdIFrame(false);

		logE("onCreate end-----");
		
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		client = CommonGalnefenConnSDKAPI_V2_4.CreateCommonGalnefenConn(getApplicationContext(), this);
		clientR=client.getRecordConn(this);
	}

	@Override
	protected void onStart() {

		super.onStart();
		client = CommonGalnefenConnSDKAPI_V2_4.CreateCommonGalnefenConn(getApplicationContext(), this);
		clientR=client.getRecordConn(this);
		// Rebinds the surfaces found by initView on every start. onStart always follows onCreate,
		// so the views exist by then.
		client.initVideoSurface(localVideoSurfaceview, remoteVideoSurfaceview);

	}

    protected void onResume() {
        super.onResume();
        logE( "onResume in video activity");
        isFinished = false;
        int cameraNums = Camera.getNumberOfCameras();
        // If either surface lookup failed, the call is hung up with argument 1 and onResume
        // returns before the setVisibility calls below, which would dereference null.
        if(localVideoSurfaceview == null || remoteVideoSurfaceview == null){
        	logE( "initVedioSurface() surfaceview is null, hangup call");
			client.HangupCall(1);
			b_active_finish = true;
            return;
        }
        localVideoSurfaceview.setVisibility(View.VISIBLE);
        remoteVideoSurfaceview.setVisibility(View.VISIBLE);
        // On a device with only one camera, the switch button is relabelled and made unclickable.
        if(enableSwitchCamera() == false){
        	switchCameraBtn.setText("禁止前后切换");
        	switchCameraBtn.setClickable(false);
        }
        logE( "onResume in video activity end");
    }

	private void initControl() {
		logD("initControl---");
		// Setting a listener, even an empty one, makes allView clickable.
		allView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});


		openCameraBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Returns early when CommonUtil.isFastDoubleClick(1) is true, so a quick second
				// tap does not toggle the camera back.
				if (CommonUtil.isFastDoubleClick(1)) {
					return;
				}
				if (isCameraOpen) {
					client.EnableCamera(false);
					isCameraOpen = false;
					logD("UpdateLocalCamera(0)");
				} else {
					client.EnableCamera(true);
					isCameraOpen = true;
					logD("UpdateLocalCamera(1)");
				}
			}
		});

		closeBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				logD("--挂断 视频电话 发送10秒自动挂断消息 --");
				// Guarantees the screen ends without OnDisconnect: after 10 * 1000 = 10000 ms the
				// handler finishes it, unless OnDisconnect removes the message first.
				if(handler != null)
					handler.sendEmptyMessageDelayed(MSG_AUTO_HANGUP_DELAY, 10 * 1000);
				client.HangupCall(0);
				b_active_finish = true;
			}
		});
		mixrecord.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				// The button's label is its only state. The first click starts a mixed recording
				// to a fixed file path, and the next click stops it.
				if(mixrecord.getText().toString().trim().equals("混录")){
					mixrecord.setText("停录");					
					ManageLog.D("BaseVideoActivity","MixRecordFile="+clientR.MixRecordFile("/mnt/sdcard/HunLu.mp3"));
				}else if(mixrecord.getText().toString().trim().equals("停录")){
					mixrecord.setText("混录");
					ManageLog.D("BaseVideoActivity", "MixRecordFile="+clientR.StopMixRecord());
				}
			}
		});
		takepicture.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				// A fresh random value in 0..999998 is passed as TakePicture's first argument,
				// along with the current takePicType and a fixed directory.
				Random random=new Random();
			    int x=random.nextInt(999999);
				clientR.TakePicture(x,takePicType, "/mnt/sdcard");
			}
		});
		record.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Like mixrecord, the label decides whether this click starts or stops the
				// recording.
				if(record.getText().equals("录制")){
					record.setText("停录");
					// takePicType and recordType are read at click time. StopRecord receives
					// the takePicType saved here when the recording started.
					recordingPicType=takePicType;
					clientR.StartRecord(takePicType,recordType,"/mnt/sdcard");
					
				}
				else if(record.getText().equals("停录")){
					record.setText("录制");
					clientR.StopRecord(recordingPicType);
				}
			}
		});
		/*录制方式切换*/
		radio_group_local_remote.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Checking radio_local sets 1 and radio_remote sets 0. Pictures and recordings
				// started afterwards use the new value.
				if (checkedId == radio_local.getId()) {
					takePicType=1;
					Toast.makeText(getApplicationContext(), "远端预览拍摄", Toast.LENGTH_LONG).show();
				}
				else if(checkedId==radio_remote.getId()){
					takePicType=0;
					Toast.makeText(getApplicationContext(),"本地预览拍摄",Toast.LENGTH_LONG).show();
				}
				}
		});
		/*录制方式切换*/
		radio_group_sound.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if(checkedId==radio_sound.getId()){
					Toast.makeText(getApplicationContext(), "打开音频录制", Toast.LENGTH_LONG).show();
					recordType=true;
				}
				else if(checkedId==radio_no_sound.getId()){
					recordType=false;
					Toast.makeText(getApplicationContext(),"静音录制",Toast.LENGTH_LONG).show();
				}
			}
		});
		mute.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggles on the label text: the first click mutes with EnableMute(true), and the
				// next click unmutes.
				if (mute.getText().toString().equals("静音")) {
					mute.setText("响音");
					client.EnableMute(true);
				} else if (mute.getText().toString().equals("响音")) {
					mute.setText("静音");
					client.EnableMute(false);
				}
			}
		});
		switchCameraBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Always passes 1; the SDK decides which camera becomes active.
				client.SwitchCamera(1);
			}
		});

		logD("initControl end---");
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * Every view is resolved through ResourceUtil by its resource name rather than through R.id. A
	 * name missing from the layout gives a null field, which initControl would then dereference.
	 */
	private void initView() {
		logE("initview---");

		allView = (RelativeLayout) this.findViewById(ResourceUtil.getIdByName(getApplication(), "id", "rt_remote_video"));
		buttonGroup = (RelativeLayout) this.findViewById(ResourceUtil.getIdByName(getApplication(), "id", "ipcall_button_group"));
		initbgImg = (ImageView) this.findViewById(ResourceUtil.getIdByName(getApplication(), "id", "init_bg"));

		closeBtn = (Button) this.findViewById(ResourceUtil.getIdByName(getApplication(), "id", "end_vediocall_btn"));
		mixrecord=(Button) this.findViewById(ResourceUtil.getIdByName(getApplication(), "id", "mixrecord"));
		switchCameraBtn = (Button) this.findViewById(ResourceUtil.getIdByName(getApplication(), "id", "switch_camera"));
		mute = (Button) this.findViewById(ResourceUtil.getIdByName(getApplication(), "id", "mute"));
		openCameraBtn = (Button) this.findViewById(ResourceUtil.getIdByName(getApplication(), "id", "open_camera_btn"));
		takepicture=(Button) this.findViewById(ResourceUtil.getIdByName(getApplication(), "id", "takepicture"));
		record=(Button) findViewById(ResourceUtil.getIdByName(getApplication(), "id", "record"));
		radio_group_local_remote=(RadioGroup) findViewById(ResourceUtil.getIdByName(getApplicationContext(), "id", "radio_group_local_remote"));
		radio_local=(RadioButton) findViewById(ResourceUtil.getIdByName(getApplicationContext(), "id", "radio_local"));
		radio_remote=(RadioButton) super.findViewById(ResourceUtil.getIdByName(getApplicationContext(), "id", "radio_remote"));
		radio_group_sound=(RadioGroup) findViewById(ResourceUtil.getIdByName(getApplicationContext(), "id", "radio_group_sound"));
		radio_sound=(RadioButton) findViewById(ResourceUtil.getIdByName(getApplicationContext(), "id", "radio_sound"));
		radio_no_sound=(RadioButton) super.findViewById(ResourceUtil.getIdByName(getApplicationContext(), "id", "radio_no_sound"));
		
		remoteVideoSurfaceview = (SurfaceView) this.findViewById(ResourceUtil.getIdByName(getApplication(), "id",
				"remote_video_surfaceview"));
		localVideoSurfaceview = (SurfaceView) this.findViewById(ResourceUtil.getIdByName(getApplication(), "id",
				"local_video_surfaceview"));

		localVideoSurfaceview.setFocusable(true);
		remoteVideoSurfaceview.setFocusable(true);
		
		logE("initview end---");
	}
	
	/**
	 * Created while the activity is being constructed, so it is bound to that thread's looper. Its
	 * messages therefore run on the UI thread, where finish() may be called.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_UPDATE_DURATION:
				break;
			
			// Ending sequence when no disconnect arrived: it stamps the end time, sets disconnect
			// reason 6, and changes type 1 to 2 unless status is 2. It then sets status to -1 and
			// resets CallingData before closing the screen.
			case MSG_AUTO_HANGUP_DELAY:
				b_active_finish = true;
				CallingData.setEndtime(System.currentTimeMillis());
				CallingData.setDisconnectReason(6);
				if (CallingData.getStatus() != 2 && CallingData.getType() == 1)
					CallingData.setType(2);

				CallingData.setStatus(-1);
				CallingData.reset(true);
				finish();

				break;

			case MSG_CANCLE_INVITE_DIALOG:
				logD("5秒延时到达");
				break;

			default:
				break;
			}
		}
	};


	@Override
	public void OnTakePicture(int cameraType, int imgType, String fileName) {
		String picture="OnTakePicture="+cameraType+";"+imgType+";"+fileName;
		
		ManageLog.E("BaseVideoActivity",""+picture);
	}

	@Override
	public void OnRecord(int camearType, int recordStatus, String fileName) {
		String recordFile=camearType+";"+recordStatus+";"+fileName;
		ManageLog.E("BaseVideoActivity", "OnRecord="+recordFile);
	}
	@Override
	public void OnUninit(int result) {
		Log.i("ipvedio", "OnUninit="+result);
	}

	@Override
	public void OnUnregister(int result) {
		Log.i("ipvedio", "OnUnregister="+result);
	}

	@Override
	public void OnLogout(int nReason) {
		Log.i("ipvedio", "nReason="+nReason);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		LogUtil.d("onPause----");
	}

	/**
	 * Cancels the call notification when the screen is destroyed, whatever way it ended.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		LogUtil.d("---vedio onDestroy");

		dismissNotification("");
	}

	/**
	 * The argument is used only to build the text (argument plus " login"). The title is "login"
	 * and no ticker is set.
	 */
	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
	private void showNotification(String remoteName) {
		showNotification(R.drawable.reg_ok_or_unreg_nok, remoteName + " login", "login", null);
	}

	/**
	 * The argument is ignored; the fixed notification id is cancelled.
	 */
	private void dismissNotification(String remoteName) {
		cancelNotification();
	}

	private void log(String str){
		ManageLog.D("IpVedio", str);
	}

	/**
	 * Example: with 2 cameras this returns true; with 1 or 0 it returns false, and onResume
	 * disables the switch button.
	 */
	private boolean enableSwitchCamera(){
		int cameraNums = Camera.getNumberOfCameras();
		if(cameraNums > 1)
			return true;
		return false;
	}

	@Override
	protected void onStop() {
		super.onStop();
		LogUtil.d("---onStop");
		if(sensorManager != null){
		}
	}

	@Override
	public void OnRemoteRotate(int degree) {
		logD("handleSipEventRemoteRotate " + "rotate= " + degree);
	}

	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
	public void showNotification(int icon, String text, String title, String ticker) {

		// Tapping the notification starts this activity again through a PendingIntent with request
		// code 0 and no flags.
		Intent intent = new Intent(this, IpVedioConnectedActivity.class);
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);

		Notification.Builder builder = new Notification.Builder(this);


		builder.setSmallIcon(icon);
		builder.setContentTitle(title);
		builder.setContentText(text);
		builder.setTicker(ticker);
		builder.setContentIntent(pendingIntent);
		Notification notification = builder.build();
		// Needs notificationManager, which onCreate sets before the first call.
		notificationManager.notify(notification_id, notification);
	}

	public void cancelNotification() {
		notificationManager.cancel(notification_id);
	}

	@Override
	public void OnAgentDisconnect(String arg0, int arg1, String arg2) {
		
	}

	@Override
	public void OnCdrNotify(String arg0) {
		
	}

	@Override
	public void OnConnect(int arg0, String arg1) {
		
	}

	@Override
	public void OnDetectDevice(String arg0) {
		
	}

	/**
	 * Removes the pending auto-hangup and duration messages first. Otherwise the delayed message
	 * could later reset CallingData and call finish again on a screen that has already ended.
	 */
	@Override
	public void OnDisconnect(int reason, String arg1, String arg2) {
		LogUtil.d("ondisconnect----");
		if(handler != null){
			handler.removeMessages(MSG_AUTO_HANGUP_DELAY);
			handler.removeMessages(MSG_UPDATE_DURATION);
		}
		CallingData.setEndtime(System.currentTimeMillis());
		b_active_finish = true;
		CallingData.setStatus(-1);
		CallingData.reset(true);
		finish();
	}

	@Override
	public void OnDoIperfDetect(int arg0, String arg1) {
		
	}

	@Override
	public void OnEnableCamera(int arg0, boolean arg1) {
		
	}

	@Override
	public void OnFirstIFrameArrive() {
		
	}

	@Override
	public void OnForceDetectBW(int arg0, int arg1) {
		
	}

	@Override
	public void OnIM_NewMsgArrive(String arg0, String arg1, String arg2,
			String arg3, String arg4, String arg5, String arg6, String arg7,
			int arg8, long arg9, String arg10, String arg11) {
		
	}

	@Override
	public void OnIM_SendMessage(String arg0, int arg1, long arg2) {
		
	}

	@Override
	public void OnIM_SendMessageComb(String arg0, int arg1, long arg2) {
		
	}

	@Override
	public void OnIM_UpLoadFileProcess(String arg0, int arg1) {
		
	}

	@Override
	public void OnIM_Upload(String arg0, String arg1) {
		
	}

	@Override
	public void OnImHistoryMsgArrive(String arg0, int arg1, String arg2) {
		
	}

	@Override
	public void OnInit(int arg0) {
		
	}

	@Override
	public void OnLogin(int arg0) {
		
	}

	@Override
	public void OnLoginWithToken(int arg0, String arg1) {
		
	}

	@Override
	public void OnMakeCallQueuePos(String arg0, int arg1) {
		
	}

	@Override
	public void OnMakecallEnd() {
		
	}

	@Override
	public void OnNetQosNotify(int arg0) {
		
	}

	@Override
	public void OnNewMonicall(String arg0, String arg1, String arg2, int arg3,
			String arg4) {
		
	}

	@Override
	public void OnNewOnlineNotify(String arg0, String arg1) {
		
	}

	@Override
	public void OnNewPermitUserCall(String arg0, String arg1, int arg2) {
		
	}

	@Override
	public void OnNewShortMsgArrive(String arg0, String arg1) {
		
	}

	@Override
	public void OnNewUnPermitUserCall(String arg0, String arg1, int arg2) {
		
	}

	@Override
	public void OnNewcall(String arg0, String arg1, String arg2, int arg3,
			String arg4) {
		
	}

	@Override
	public void OnOccupyingAgent(String arg0, int arg1, String arg2) {
		
	}

	@Override
	public void OnOccupyingAgentQueuePos(String arg0, int arg1) {
		
	}

	@Override
	public void OnRedirectCall(int arg0) {
		
	}

	@Override
	public void OnRedirectCallProcessing(String arg0) {
		
	}

	@Override
	public void OnRegister(int arg0, String arg1) {
		
	}

	@Override
	public void OnRemoteCameraEnabled(boolean arg0) {
		
	}

	@Override
	public void OnRing(String arg0) {
		
	}

	@Override
	public void OnSDKAbnormal() {
		
	}

	@Override
	public void OnSDKDebugInfo(String arg0) {
		
	}

	@Override
	public void OnSendOnlineNotify(int arg0, int arg1) {
		
	}

	@Override
	public void OnSendShortMsg(int arg0, int arg1) {
		
	}

	@Override
	public void OnSet4Gwifi(int arg0) {
		
	}

	@Override
	public void OnSetExclusiveQueue(int arg0) {
		
	}

	@Override
	public void OnStartCameraPreview(int arg0) {
		
	}

	@Override
	public void OnStopCameraPreview() {
		
	}

	@Override
	public void OnUpDownNetQosNotify(int arg0, int arg1, String arg2) {
		
	}

	@Override
	public void OnUploadLog(int arg0) {
		
	}

	@Override
	public void X1AlarmNotify(String arg0) {
		
	}

	/**
	 * Returning false leaves the touch unconsumed, so allView's own click handling still receives
	 * it.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	@Override
	public void onGetHistoryMsg(int arg0, int arg1, String arg2) {
		
	}

	@Override
	public void onMarkMsgRead(int arg0, String arg1, int arg2) {
		
	}
}
