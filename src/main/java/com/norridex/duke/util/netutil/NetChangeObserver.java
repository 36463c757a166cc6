/*
 * Callback pair through which observers hear that the network came up, with its type, or went
 * away.
 */
package com.norridex.duke.util.netutil;

/**
 * 描述:(接口,用来执行当网络状态改变时的执行的事件通知)
 */
public interface NetChangeObserver {
    void 	OnConnect				(int netType);//当前在线
    void	OnDisConnect			();//当前离线
}
