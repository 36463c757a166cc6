/*
 * Wraps one Baidu LocationClient. start stores the listener, creates the client on first use,
 * registers the listener, applies a GPS-on bd09ll option with a 1000 ms scan span and starts
 * updates. stop unregisters that stored listener and stops the client, so start must run first
 * because stop uses the client it creates.
 */
package com.norridex.duke.duke_location.manager;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.norridex.duke.duke_common.base.CommonApplication;
import com.evnoto.util.ObjTool;

public class LocationHelper {

    private BDLocationListener listener;

    public LocationClient client = null;

    public LocationHelper() {
    }

    public void start(BDLocationListener l) {
        listener = l;
        initClient();
        //注册位置监听函数
        client.registerLocationListener(l);
        //初始化定位参数
        client.setLocOption(createOption());
        //开启定位
        client.start();
    }

    /**
     * Reuses the client across start calls, building a new one from the shared application context
     * only when ObjTool.isNotNull rejects the current value.
     */
    private void initClient() {
        if (!ObjTool.isNotNull(client)) {
            client = new LocationClient(CommonApplication.getAppContext());
        }
    }

    public LocationClientOption createOption() {
        LocationClientOption option = new LocationClientOption();
        //可选，是否打开GPS
        option.setOpenGps(true);

        // 可选，设置返回经纬度坐标类型，默认gcj02
        // gcj02：国测局坐标
        // bd09ll：百度经纬度坐标
        // bd09：百度墨卡托坐标
        // 海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
        option.setCoorType("bd09ll");

        // 可选，设置发起定位请求的间隔，int类型，单位ms
        // 如果设置为0，则代表单次定位，即仅定位一次，默认为0
        // 如果设置非0，需设置1000ms以上才有效
        option.setScanSpan(1000);

        return option;
    }

    /**
     * Unregisters only the listener passed to the latest start call.
     */
    public void stop() {
        client.unRegisterLocationListener(listener);
        client.stop();
    }
}
