/*
 * Returned by ICommonGalnefenConn_V2_4.getGroupConn; the group management requests return an int
 * code, and both send requests return a String.
 */
package com.galnefen.connectevent.api;

/**
 * The SDK's groups: create, change, query and leave groups, and send them messages.
 */
public interface IGroupGalnefenConn_V2_4 {
    int GroupCreate(String cmd, String groupId, String groupName, String strDestIds);

    int GroupUpdate(String cmd, String groupId, String strDestIds);

    int GroupAddUsers(String cmd, String destId, String strDestIds);

    int GroupDelUsers(String cmd, String strDestIds);

    int GroupQuit(String cmd, String strDestId);

    int GroupDelete(String cmd);

    int GroupQueryDetail(String cmd);

    int AddOneselfToGroup(String cmd, String destId);

    int GroupGetAll();

    String GroupSendMsg(String cmd, String from, String destId, String msgId, int timestamp, String cmdInfo);

    /**
     * Takes the same parameters as GroupSendMsg plus a local timestamp, a retry interval and an
     * expiry time, as IM_SendMessageComb does for IM_SendMessage.
     */
    String GroupSendMsgComb(String CMD,String from,String destID,String msgID, int timestamp, int timestampLoc, String cmdInfo, int retryInterval, int expireTime);
}
