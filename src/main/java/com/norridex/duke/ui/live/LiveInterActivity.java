/*
 * Test console for an interactive live call SDK: each button reads the text fields, calls one
 * method on the SDK handle and appends the returned code to a shared result field. The SDK's
 * callbacks append their arguments to the same field. onCreate creates the handle with this
 * activity as its callback, registers a broadcast receiver and reads the launching intent's
 * extras. onResume then creates a fresh handle, binds the views, restores the saved destination
 * number and attaches the click listeners, in that order, since each later step uses the view
 * fields the earlier one sets. The static interactivenumber links these steps: onCreate sets it,
 * and initView and getSave both read it.
 */
package com.norridex.duke.ui.live;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.galnefen.connectevent.test.HongyunLiveUserBean;
import com.galnefen.connectevent.test.utils.MyEditText;
import com.galnefen.connectevent.test.utils.PreferenceUtils;
import com.galnefen.livesdk.CommonGalnefenConnLiveSDKAPI;
import com.galnefen.livesdk.imp.LiveSDKLog;
import com.galnefen.livesdk.inter.ICommonInterLive;
import com.galnefen.livesdk.inter.ICommonInterLiveCb;
import com.norridex.duke.R;
import com.norridex.duke.duke_interact_live.ui.LiveConnectActivity4;

/**
 * Acts as the SDK callback object, because this is passed to createInterLive; most callback
 * methods below only append their arguments to the result field.
 */
public class LiveInterActivity extends Activity implements
		ICommonInterLiveCb {
	public static String  my_stream_url;
	public static final String USING_NUBE = "91001034";
	private static final String USING_STREAM_IP="http://203.0.113.10:8081/live/livetv.example/883";
	private long time0 = 0;
	/**
	 * Static, so it outlives any single instance; onCreate overwrites it from the launching intent
	 * each time the activity is created.
	 */
	public static String interactivenumber="";
	public static String my_gateway_no = "40001538";  
	public static String my_appkey = "";
	public static String nubeNum = "1";
	public static String channelnumber2="";
	MyEditText edt_inter_result;

	Button btn_init_inter;
	Button btn_uninitInterLive;
	EditText edt_dest_nube_inter;
	EditText edt_dest_name_inter;
	Button btn_sendRequest;
	Button btn_cancelRequest;
	Button btn_startInteractiveLive;
	Button btn_hangup;
	Button btn_go_pushlive;
	Button btn_clear_inter;  
	private ICommonInterLive iCommonInterLive;
	private String appid = "";
	private String clienttype = "1";
	private 	String interactivename="nikename";
	private String pushstreamurl;
	private String appkey;
	
	private HongyunLiveUserBean userBean;


	/**
	 * Stores the trimmed destination number under the key edt_dest_nube_inter; initView and the
	 * send button both call it, so the last value used is what getSave restores.
	 */
	private void setSave() {
		PreferenceUtils.setPrefString(this.getBaseContext(),
				"edt_dest_nube_inter",
				edt_dest_nube_inter.getText().toString().trim());
	}

	/**
	 * Falls back to interactivenumber only when nothing has been stored under the key; because
	 * initView saves just before this runs in onResume, the field normally keeps the value
	 * initView put there.
	 */
	private void getSave() {
		edt_dest_nube_inter.setText(PreferenceUtils.getPrefString(
				this.getBaseContext(), "edt_dest_nube_inter",interactivenumber));
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_interactive_call_out);
		LiveSDKLog.d("---");
		// The handle built here is replaced by a new one in onResume before any button listener
		// exists, so the listeners use the onResume handle.
		iCommonInterLive = CommonGalnefenConnLiveSDKAPI.createInterLive(
				getApplicationContext(), this);
		IntentFilter homeFilter = new IntentFilter(
				Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        //按home键返回的广播
		homeFilter.addAction("OnDisconnect");
		// Registered once per creation and removed in onDestroy; both the system close-dialogs
		// action and the custom OnDisconnect action reach this receiver.
		registerReceiver(homeReceiver, homeFilter);

		userBean = (HongyunLiveUserBean) getIntent().getSerializableExtra("user");
		// getStringExtra returns null when the extra is absent, so both values depend on the
		// caller supplying them.
		interactivenumber=getIntent().getStringExtra("interactivenumber");
		appkey=getIntent().getStringExtra("appkey");
		Log.e("live","interactivenumber="+interactivenumber+",appkey=="+appkey);
        
	}

	private final BroadcastReceiver homeReceiver = new BroadcastReceiver() {
	@Override
	public void onReceive(Context context, Intent intent) {
		 // Only the OnDisconnect action is handled; close-system-dialogs broadcasts pass through
		 // with no effect. The disconnect reason is read from the myData extra.
		 if (intent.getAction().equals("OnDisconnect")) 
		{
			String reason = intent.getStringExtra("myData");
			showAppend("OnDisconnect=" + reason);

		}
	}
	};

	/**
	 * Must run before getSave and setonClick, since both dereference the widget fields assigned
	 * here.
	 */
	private void initView() {
		edt_inter_result = (MyEditText) findViewById(R.id.edt_inter_result);

		btn_clear_inter = (Button) findViewById(R.id.btn_clear_inter);
		btn_init_inter = (Button) findViewById(R.id.btn_init_inter);
		btn_go_pushlive = (Button) findViewById(R.id.btn_go_pushlive);
		btn_sendRequest = (Button) findViewById(R.id.btn_sendRequest);
		btn_cancelRequest = (Button) findViewById(R.id.btn_cancelRequest);
		btn_startInteractiveLive = (Button) findViewById(R.id.btn_startInteractiveLive);
		btn_sendRequest = (Button) findViewById(R.id.btn_sendRequest);
		btn_hangup = (Button) findViewById(R.id.btn_hangup);
		btn_uninitInterLive = (Button) findViewById(R.id.btn_uninitInterLive);
		set_media_param = (Button) findViewById(R.id.set_media_param);

		set_format = (EditText) findViewById(R.id.set_format);
		edt_inter_appkey = (EditText) findViewById(R.id.edt_inter_appkey);
		set_isopen = (EditText) findViewById(R.id.set_isopen);
		set_frame = (EditText) findViewById(R.id.set_frame);
		set_bit_rate = (EditText) findViewById(R.id.set_bit_rate);

		edt_dest_nube_inter = (EditText) findViewById(R.id.edt_dest_nube_inter);
		// my_gateway_no holds a non-empty number, so this picks it over USING_NUBE; USING_NUBE is
		// used only when my_gateway_no is the empty string.
		edt_dest_nube_inter.setText(my_gateway_no.equals("") ? USING_NUBE
				: my_gateway_no);
		edt_dest_name_inter = (EditText) findViewById(R.id.edt_dest_name_inter);

		edt_exinfo = (EditText) findViewById(R.id.edt_exinfo);
		edt_type = (EditText) findViewById(R.id.edt_type);

		edt_hangup_reason = (EditText) findViewById(R.id.edt_hangup_reason);
		edt_inter_appkey.setText(appkey);
		// Replaces the number set a few lines above with the one from the intent, and setSave then
		// persists it as the stored destination.
		edt_dest_nube_inter.setText(interactivenumber);
		setSave();

	}


	EditText edt_inter_appkey;
	EditText edt_exinfo;
	EditText edt_type;
	EditText edt_hangup_reason;
	Button set_media_param;
	EditText set_format;
	EditText set_isopen;
	EditText set_frame;
	EditText set_bit_rate;
	/**
	 * Attaches the click listeners; the six helper calls at the end each attach one SDK action to
	 * its own button.
	 */
	private void setonClick() {

		/*******************配置本地参数*****************/
		set_media_param.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Every field must hold an integer; an empty or non-numeric value throws
				// NumberFormatException here, which is shown in the result field.
				try {
					// Arguments go to the SDK in the order isopen, format, frame, bit rate, each
					// parsed from its own field.
					int re = iCommonInterLive.setLocalMediaParam(Integer.parseInt(set_isopen.getText()
							.toString().trim()), Integer
							.parseInt(set_format.getText().toString().trim()), Integer
							.parseInt(set_frame.getText().toString().trim()), Integer
							.parseInt(set_bit_rate.getText().toString().trim()));
					showAppend("setLocalMediaParam=" + re);
				} catch (NumberFormatException e) {
					showAppend("setLocalMediaParam: " + e.getMessage());
				}

			}
		});		/*******************清除显示*****************/

		btn_clear_inter.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				edt_inter_result.setText("");
			}
		});

		btn_go_pushlive.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				toast("进入推流");
				startActivity(new Intent(LiveInterActivity.this,LiveDemoNew.class));
				// Closing this activity means Back from the new screen does not return here, and
				// onDestroy unregisters the receiver.
				finish();
			}
		});

		initLive();
		cancelRequest();
		sendRequest();
		startLive();
		stopLive();
		uninitLive();

	}

	private void uninitLive() {
		btn_uninitInterLive.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The call's result is not read, so the line appended always shows 0.
				iCommonInterLive.unInitInteractiveLive();
				showAppend("unInitInteractiveLive=" + 0 + "  不用等回调");
			}
		});

	}

	private void stopLive() {
		btn_hangup.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Always passes 0; the returned code is appended, not interpreted.
				int re = iCommonInterLive
						.stopInteractiveLive(0);
				showAppend("stopInteractiveLive=" + re);


			}
		});

	}

	private void initLive() {
		btn_init_inter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				int re = iCommonInterLive
						.initInteractiveLive(edt_inter_appkey.getText().toString().trim());
				showAppend("initInteractiveLive=" + re);

			}
		});

	}

	private void cancelRequest() {
		btn_cancelRequest.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Sends the destination number with the fixed label Hangup and the optional extra
				// info text.
				int re = iCommonInterLive.cancelInteractiveLive(
						edt_dest_nube_inter.getText().toString().trim(),
						"Hangup", edt_exinfo.getText().toString().trim());
				showAppend("cancelInteractiveLive=" + re);

			}
		});

	}



	private void startLive() {
		btn_startInteractiveLive.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// edt_type must hold an integer, or NumberFormatException is thrown and shown in
				// the result field.
				try {
					int type=Integer.parseInt(edt_type.getText().toString().trim());
					int re = iCommonInterLive.startInteractiveLive(type);
					showAppend("startInteractiveLive=" + re);
				} catch (NumberFormatException e) {
					showAppend("startInteractiveLive: " + e.getMessage());
				}


			}
		});

	}

	private void sendRequest() {
		btn_sendRequest.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Saving first means the number just dialled is the one restored on the next
				// resume, even if the request fails.
				setSave();
				
				// Uses the destination number, display name, the fixed label Call and the extra
				// info, all trimmed.
				int re = iCommonInterLive.sendInteractiveLiveRequest(
						edt_dest_nube_inter.getText().toString().trim(),
						edt_dest_name_inter.getText().toString().trim(),
						"Call", edt_exinfo.getText().toString().trim());
				showAppend("sendInteractiveLiveRequest=" + re);

			}
		});

	}


	@Override
	protected void onResume() {
		super.onResume();
		LiveSDKLog.d("---");
		// Runs on every resume, so each return to the foreground gets a new SDK handle with this
		// activity as its callback, and the listeners attached below capture it through the field.
		iCommonInterLive = CommonGalnefenConnLiveSDKAPI.createInterLive(
				getApplicationContext(), this);
		initView();
		getSave();

		// Re-running this on each resume replaces the earlier listeners, since a view holds a
		// single click listener.
		setonClick();

	}

	@Override
	protected void onStart() {
		super.onStart();
		LiveSDKLog.d("---");

	}

	@Override
	protected void onStop() {
		super.onStop();
		LiveSDKLog.d("---");

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LiveSDKLog.d("---");

		// unregisterReceiver throws if the receiver is not registered; the exception is caught and
		// only its cause is logged, so destruction continues.
		if(null!=homeReceiver){
			try{
				unregisterReceiver(homeReceiver);
			}catch(Exception e){
				Log.e("slk","unregisterReceiver homeReceiver failure :"+e.getCause());
			}
		}
	}



	/**
	 * The newline after each entry keeps every result or callback report on its own line in the
	 * log field.
	 */
	private void showAppend(String result) {
		edt_inter_result.append(result);
		edt_inter_result.append("\n");
	}

	private void toast(String result) {
		Toast.makeText(LiveInterActivity.this.getBaseContext(), result,
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void OnDoIperfDetect(int code, String detail) {
	}


	@Override
	public void OnInteractiveCenterConnect(String szRemoteNum, int reason, String desc, String ext_info) {
		showAppend("OnInteractiveCenterConnect : szRemoteNum=" + szRemoteNum + " reason" + reason +" desc="+ desc+" ext_info="+ext_info);
	}

	@Override
	public void OnInteractiveCenterDisconnect(String szRemoteNum, int reason, String desc, String ext_info) {
		showAppend("OnInteractiveCenterDisconnect : szRemoteNum=" + szRemoteNum + " reason" + reason +" desc="+ desc+" ext_info="+ext_info);
	}

	@Override
	public void OnInteractiveInviteArrive(String szCallerNum, String szCallerNickname, String Sid, int CallType, String szExtendSignalInfo) {
		showAppend("OnInteractiveInviteArrive : szCallerNum=" + szCallerNum + " szCallerNickname" + szCallerNickname +" Sid="+ Sid+" CallType="+CallType+ " szExtendSignalInfo="+szExtendSignalInfo);
	}

	@Override
	public void OnLiveQosCb(int upDown, int level, String data) {
		// Quality reports are both logged in the field and shown as a short toast.
		showAppend("OnLiveQosCb : upDown=" + upDown + "level"+level + "data"+data );
		toast("OnLiveQosCb : upDown=" + upDown + "level"+level + "data"+data );
	}

	@Override
	public void OnRecord(int reason, int rectype, String recPath) {
		// Reports the record reason, record type and file path as received.
		showAppend("OnRecord : reason=" + reason + " rectype=" + rectype + " recPath="+recPath );

	}

	@Override
	public void OnRemoteVideoOpen(boolean flag) {

	}

	@Override
	public void onConnect(int format) {
		// A connect event opens LiveConnectActivity4, marked with Live=interLive, and this
		// activity stays on the back stack.
		showAppend("onConnect : format="+format);
		Intent myintent = new Intent();
		myintent.setClass(this, LiveConnectActivity4.class);
		myintent.putExtra("Live","interLive");
		startActivity(myintent);
	}

	@Override
	public void onInitInteractiveLive(int reason) {
		// Appended separately from the return code that the init button shows, so the field can
		// hold both lines for one init.
		showAppend("onInitInteractiveLive="+reason);

	}


	@Override
	public void onSendInteractiveLiveRequest(String reason) {
		// The reason arrives here as a string, unlike the integer reasons of the other callbacks.
		showAppend("onSendInteractiveLiveRequest : reason="+reason);
	}


	@Override
	public void onStopInterLive(int reason) {
		// Appends the stop reason; it sits next to the code the hang-up button appended.
		showAppend("onStopInterLive : reason="+reason);

	}


}
