/*
 * Returned by ICommonGalnefenConn_V2_4.getTopicConn; every request returns an int code.
 */
package com.galnefen.connectevent.api;

/**
 * The SDK's topics: sign in to the topic service, follow topics, send and read their messages.
 */
public interface ITopicGalnefenConn_V2_4 {
    int FollowTopic(String tid);

    int UnFollowTopic(String tid);

    int SendTopicMessage(String cmd, String from, String destId, String msgId, Long timestamp, String tokenType, int tokenValidTime, int duplicateType, int retryInterval, String strPresence, String nodeName, String msg);

    /**
     * The two timestamps are boxed Long, unlike the int timestamps elsewhere in the SDK; num and
     * latestFirst set how many messages come back and in what order.
     */
    int GetTopicHistoryMessage(String cmd, Long timestamp, Long timestampFrom, int num, boolean latestFirst, String tid, String token_type);

    int GetTopicMsgNum(String tid);

    int GetTopicUserNum(String tid);

    int GetTopN(String tid);

    int UpdateTopicUserInfo(String cmd, String NodeInfo, String TopicInfo);

    /**
     * Takes its own credentials, server and topic id, apart from the common connection's Login.
     */
    int TopicLogin(String user, String doMain, String pwd, String sn, String nps, String tid);

    int TopicLogout();
}
