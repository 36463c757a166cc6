/*
 * An implementation is passed to ICommonGalnefenConn_V2_4.getGroupConn. OnGroupSendMsg and
 * OnGroupSendMsgComb have the same shape, except that the first passes a request id where the
 * second passes a group id.
 */
package com.galnefen.connectevent.api;

/**
 * The events of the SDK's group connection.
 */
public interface IGroupGalnefenConnCB_V2_4 {
    void OnGroupOperateCallBack(int returnCode, int errmsg, String sData, int extra);

    void OnNewGroupEventNotify(int returnCode, String caller, int msgFlag);

    void OnGroupSendMsg(String iReqID, long errmsg, int sendTime);

    void OnGroupNewMsgArrive(String sendMsg, String callID, String receiverId, String errmsg, String Ext, String serialNumber, String conentDescript, int duration, String showText, long MsgId, String ext, String RunID);

    void OnGroupSendMsgComb(String groupId, long errmsg, int sendTime);
}
