/*
 * Periodically requests a location fix and, if the cached config allows it, reports the position
 * to the server. Each start command replaces the LocationHelper and Timer. The timer calls
 * upDateLocation every UP_LOCATION_TIME_SPAN seconds, which starts the helper with mListener. When
 * a usable fix arrives, the listener stores latitude, longitude and a readable address on
 * CommonApplication and may upload. It then stops the helper until the next tick restarts it.
 */
package com.norridex.duke.duke_common.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.norridex.duke.duke_common.api.ArticleApi;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.base.CommonApplication;
import com.norridex.duke.duke_common.model.CommonConfig;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.norridex.duke.duke_location.manager.LocationHelper;
import com.norridex.android.common.util.CacheManager;
import com.evnoto.util.ObjTool;
import com.evnoto.util.LogUtils;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

public class LocationUpService extends Service{

	private final int GOTOBROADCAST = 32;
	private  static final int UPDATAWEATHER = 16;  
	/**
	 * Interval in seconds. It is static and public, so each start command's "time" extra
	 * overwrites it for everyone; a null intent keeps the previous value.
	 */
	public static Integer UP_LOCATION_TIME_SPAN=2*60;//上报地理位置时间间隔(秒)
	Timer timer ;
	private LocationHelper locationService;
	private CacheManager cache;
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// -----------location config ------------
		if(timer!=null){
			timer.cancel();
		}
		if(locationService!=null){
			locationService.stop();
		}
		locationService = new LocationHelper();
		if(intent!=null){
			// Without the extra the value is 120, so the timer period below is 120 * 1000 = 120000
			// ms.
			UP_LOCATION_TIME_SPAN = intent.getIntExtra("time",120);
		}
		// Each start command cancels the previous Timer and location helper before creating new
		// ones, so only the last one is left to cancel in onDestroy.
		timer = new Timer();
		cache = CacheManager.get(this);
		LogUtils.e("UP_LOCATION_TIME_SPAN=="+UP_LOCATION_TIME_SPAN);
		upDateLocation();
		// The first tick has a delay of 0, so it fires right after the direct upDateLocation call
		// above; later ticks follow every UP_LOCATION_TIME_SPAN*1000 ms.
		timer.schedule(new TimerTask() {
			
			@Override
			public void run() {
				upDateLocation();
			}
		}, 0, UP_LOCATION_TIME_SPAN*1000);
		
		return super.onStartCommand(intent, flags, startId);
	}
	
	/**
	 * The listener stops the helper after each usable fix, so each call here leads to at most one
	 * stored position and one upload.
	 */
	private void upDateLocation(){
		if (locationService != null) {
			locationService.start(mListener);
		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(timer!=null){
			timer.cancel();
		}
	}
	
	private BDLocationListener mListener = new BDLocationListener() {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// A null fix or a server error is ignored. The helper keeps running and the stored
			// position stays unchanged.
			if (location != null && location.getLocType() != BDLocation.TypeServerError) {
				// The stored position is updated only when an address string exists. Each part is
				// appended only if non-null: city C, district D, street S and description X give
				// "CDS(X)".
				if(ObjTool.isNotNull(location.getAddrStr())){
					StringBuilder sb = new StringBuilder();
					if(ObjTool.isNotNull(location.getCity())){
						sb.append(location.getCity());
					}
					if(ObjTool.isNotNull(location.getDistrict())){
						sb.append(location.getDistrict());
					}
					if(ObjTool.isNotNull(location.getStreet())){
						sb.append(location.getStreet());
					}
					if(ObjTool.isNotNull(location.getLocationDescribe())){
						sb.append("(" + location.getLocationDescribe()+")");
					}
					CommonApplication.setLocLat(location.getLatitude());
					CommonApplication.setLocLon(location.getLongitude());
					CommonApplication.setLocPosdesc(sb.toString());
				}
				// The config is read from the cache on every fix, so a new value takes effect on
				// the next fix. A missing entry means no upload.
				CommonConfig config = (CommonConfig)cache.getAsObject("common_config");
				LogUtils.e("config=="+config);
				if(config!=null&&config.getReporter_position()){
					doUploadLocation();
				}
				locationService.stop();
			}
		}
	};
	
	private void  doUploadLocation(){
		// No location is passed as an argument here, and both outcomes are only logged, with no
		// retry.
		ArticleApi.getInstance().reportLocation(new JsonCallback<SingleResult<String>>() {

			@Override
			public void onError(Call call, Exception e, int id) {
				LogUtils.e("loc=="+e.getMessage());
			}

			@Override
			public void onResponse(SingleResult<String> response, int id) {
				LogUtils.e("loc=="+response);
			}
		});
	}
	
	
}
