/*
 * Callback contract for being told when the network connects or disconnects.
 */
package com.norridex.duke.duke_interact_live.util.netutil;

public interface NetChangeObserver {

    //网络连接时回调
    public void OnConnect(int netMobile);

    //网络断开时回调
    public void OnDisConnect();

}
