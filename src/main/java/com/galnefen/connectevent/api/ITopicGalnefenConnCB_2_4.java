/*
 * An implementation is passed to ICommonGalnefenConn_V2_4.getTopicConn; three events mix strings
 * and ints, while the other two carry only strings.
 */
package com.galnefen.connectevent.api;

/**
 * The events of the SDK's topic connection.
 */
public interface ITopicGalnefenConnCB_2_4 {
    void OnTopicOperateCallback(String arg0, int arg1, int arg2, String arg3, String arg4,String arg5);

    void OnTopicEventNotify(String arg0, String arg1);

    void OnTopicNewMsgArrived(String arg0);

    void OnImTopicMsgNumOperate(String arg0, int arg1, int arg2, String arg3, int arg4, String arg5);

    void OnImTopicHistoryOperate(String arg0, int arg1, int arg2, String arg3, String arg4,String arg5);
}
