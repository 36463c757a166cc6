/*
 * Bridges the topic service in both directions. Request methods forward their arguments to the
 * topic client that BusinessAdapter.getInstance().getTopicClient() returns, and hand its int
 * result back unchanged. Callback methods from the connection layer pass their arguments on to the
 * registered mGalnefenTopicClientCb. That listener is the only state the class holds. It must be
 * set through setGalnefenTopicClientCb before events arrive, or those events are dropped.
 */
package com.galnefen.global.api.business;

import com.galnefen.connectevent.api.ITopicGalnefenConnCB_2_4;
import com.galnefen.connectevent.base.ManageLog;
import com.galnefen.global.api.GalnefenTopicClient;

public class GalnefenTopicClientImp implements ITopicGalnefenConnCB_2_4, GalnefenTopicClient {
    /**
     * Stays null until the setter runs. While it is null, every callback below returns without
     * forwarding anything.
     */
    private GalnefenTopicClientCb mGalnefenTopicClientCb;

    /**
     * Passing null turns callback forwarding off again. A later call replaces the earlier
     * listener, so only one receiver gets events at a time.
     */
    public void setGalnefenTopicClientCb(GalnefenTopicClientCb mGalnefenTopicClientCb) {
        this.mGalnefenTopicClientCb = mGalnefenTopicClientCb;
    }

    @Override
    public int TopicLogin(String AppKey, String ClusterKey, String UserId, String UserName, String Token, String Data) {
        // The topic client is looked up through the singleton on every call rather than cached
        // here, so each request uses whatever instance the adapter holds at that moment.
        return BusinessAdapter.getInstance().getTopicClient().TopicLogin(AppKey, ClusterKey, UserId, UserName,Token, Data);
    }

    @Override
    public int TopicLogout() {
        return BusinessAdapter.getInstance().getTopicClient().TopicLogout();
    }

    @Override
    public int FollowTopic(String topicId) {
        return BusinessAdapter.getInstance().getTopicClient().FollowTopic(topicId);
    }

    @Override
    public int UnFollowTopic(String topicId) {
        return BusinessAdapter.getInstance().getTopicClient().UnFollowTopic(topicId);
    }

    @Override
    public int SendTopicMessage(String topicId, String sendUserId, String revUserId, String Content, Long Time,
                                String extra, int MsgType, int MsgPriority, int MsgFlag, String MsgData, String conversationId, String redirectInfo) {
        // Time is a boxed Long, so a null is passed through as is rather than failing at this
        // layer.
        return BusinessAdapter.getInstance().getTopicClient().SendTopicMessage(topicId, sendUserId, revUserId, Content, Time, extra, MsgType, MsgPriority, MsgFlag, MsgData, conversationId, redirectInfo);
    }

    @Override
    public int GetTopicHistoryMessage(String topicId, Long StartTime,
                                      Long EndTime, int Page, boolean IsForward, String conversationId, String redirectInfo) {

        // StartTime and EndTime are boxed Longs and, like Time above, reach the topic client
        // unchanged even when null.
        return BusinessAdapter.getInstance().getTopicClient().GetTopicHistoryMessage(topicId, StartTime, EndTime, Page, IsForward, conversationId, redirectInfo);
    }

    @Override
    public int GetTopicMsgNum(String topicId) {
        return BusinessAdapter.getInstance().getTopicClient().GetTopicMsgNum(topicId);
    }

    @Override
    public int GetTopicUserNum(String topicId) {
        return BusinessAdapter.getInstance().getTopicClient().GetTopicUserNum(topicId);
    }

    @Override
    public int GetTopN(String nameSpace) {
        return BusinessAdapter.getInstance().getTopicClient().GetTopN(nameSpace);
    }

    @Override
    public int UpdateTopicUserInfo(String topicId, String userId, String userInfo) {
        return BusinessAdapter.getInstance().getTopicClient().UpdateTopicUserInfo(topicId, userId, userInfo);
    }

    @Override
    public void OnTopicOperateCallback(String arg0, int arg1, int arg2, String arg3, String arg4,String arg5) {
        // Logs on every call, before the null check, so the log shows the callback arrived even
        // when no listener gets it.
        ManageLog.D("adapter", "---OnTopicOperateCallback");
        if (null != mGalnefenTopicClientCb) {
            mGalnefenTopicClientCb.OnTopicOperateCallback(arg0, arg1, arg2, arg3, arg4,arg5);
        } else {
            // Only this callback logs a missing listener. The other callbacks below drop their
            // events without any trace.
            ManageLog.D("adapter", "null== mGalnefenTopicClientCb");
        }
    }

    @Override
    public void OnTopicEventNotify(String arg0, String arg1) {
        if (null != mGalnefenTopicClientCb) {
            mGalnefenTopicClientCb.OnTopicEventNotify(arg0, arg1);
        }
    }

    @Override
    public void OnTopicNewMsgArrived(String arg0) {

        if (null != mGalnefenTopicClientCb) {
            mGalnefenTopicClientCb.OnTopicNewMsgArrived(arg0);
        }

    }

    @Override
    public void OnImTopicMsgNumOperate(String arg0, int arg1, int arg2, String arg3, int arg4, String arg5) {
        if (null != mGalnefenTopicClientCb) {
            mGalnefenTopicClientCb.OnImTopicMsgNumOperate(arg0, arg1, arg2, arg3, arg4, arg5);
        }
    }

    @Override
    public void OnImTopicHistoryOperate(String arg0, int arg1, int arg2, String arg3, String arg4,String arg5) {

        if (null != mGalnefenTopicClientCb) {
            mGalnefenTopicClientCb.OnImTopicHistoryOperate(arg0, arg1, arg2, arg3, arg4,arg5);
        }
    }
}
