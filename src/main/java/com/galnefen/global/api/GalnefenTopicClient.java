package com.galnefen.global.api;

/**
 * Topic-group client from getGalnefenTopicClient. GetTopicHistoryMessage takes boxed Long times as
 * 64-bit Windows timestamps, while SendTopicMessage takes sTime as a String. nMsgFlag is 0 for a
 * new message, 1 for an edit and 2 for a recall. With bReverse false, the server ends with ExtInfo
 * "0#<0;" once it has sent all messages or iMsgCount of them.
 */
public interface GalnefenTopicClient {
	
	/**
	 * im话题群注册
	 * topicID:话题群号ID,全域唯一性标识符，UUID
	 * nickName:话题群名称
	 * orientation：消息方向
	 * msgType: 消息类型
	 * msgFormat: 消息格式
	 * ext：保留字段
	 */
	int TopicLogin(String topicId, String nickName, String orientation, String msgType, String msgFormat, String ext);
	
	/**
	 * im话题群注销
	 */
	int TopicLogout();
	
	/**
	 * im获取话题群拥有话题
	 * topicID:话题群号ID,全域唯一性标识符，UUID
	 */
	int GetTopN(String topicId);
	
	/**
	 * im获取话题的消息数
	 * topicID:视频话题TOPIC,全域唯一性标识符，UUID
	 */
	int GetTopicMsgNum(String topicId);
	
	/**
	 * im话题信息拉取
	 * topicID:视频话题TOPIC,全域唯一性标识符，UUID
	 * iBeginTime:话题消息的起始时间 windows时间戳（64位整数）
     * iEndTime:话题消息的结束时间 windows时间戳（64位整数）
     * iMsgCount:期望获得消息条目
     * bReverse:客户端传递false，按消息时间由近到远排列（一般使用该选项），当服务器返回全部请求消息或达到请求iMsgCount时服务器返回结束消息ExtInfo为“0#<0;”，
     * 若为true则按由远到近排列，服务器NMSG和CMSG来回重复返回，当服务器返回所有的NMSG给客户端，并在获取最新消息时结束
     * msgId: 消息个体BUTID：该值为参数bReverse为false时最近的一条消息的messageid为第一个值，若bReverse为false时，该值为最老的一条消息
     * extInfo：发送保存携带的信息，该数据是原样带到返回的sqlite3实例库中，如实例库中的#之间的内容
	 */
	int GetTopicHistoryMessage(String topicId, Long iBeginTime, Long iEndTime, int iMsgCount, boolean bReverse, String msgId, String extInfo);
	
	/**
	 * im话题群消息获取用户数
	 * topicID:视频话题TOPIC,全域唯一性标识符，UUID
	 */
	int GetTopicUserNum(String topicId);
	
	/**
	 * im关注话题群
	 * topicID:视频话题TOPICID,系统自定义
	 */
	int FollowTopic(String topicId);
	
	/**
	 * im取消订阅话题群
	 * topicID:话题群号ID,全域唯一性标识符，UUID
	 */
	int UnFollowTopic(String topicId);
	

	
	/**
	 * im向话题群发送消息
	 *  topicID:话题群号ID,全域唯一性标识符，UUID
	 *  senderID：保留字段
	 *  senderNick：发送这昵称
	 *  senderHead：发送这头像
	 *  msgBody:消息内部（json格式串，根据b msgType,msgFormat等参数组织）
     * 	nMsgFlag：消息体标记标志，修改消息为撤销动作消息序列号消息修改，发送消息为新消息
     * 消息体标记，0表示默认消息，1表示修改消息，2表示撤销消息
     * sTime: windows时间戳（64位整数）
     * msgType: 消息类型
     * msgFormat: 消息格式
     * ext：保留字段，
	 */
	int SendTopicMessage(String topicId, String senderId, String senderNick, String senderHead, 
			Long nMsgFlag, String sTime, int msgType, int nMsgFormat, int nResendTime, String senderHeadUrl, String msgBody, String ext);
    
	/**
	 * im用户订阅信息提交
	 * topicID:话题群号ID,全域唯一性标识符，UUID
	 * info:更新参数
	 */
	int UpdateTopicUserInfo(String topiicId, String userInfo,String extern1);
	
	
	/**
	 * OnTopicOperateCallback reports through op and errCode, with Showtext holding the error text.
	 * OnTopicNewMsgArrived carries only the topicId, not the message itself.
	 */
	public interface GalnefenTopicClientCb{
		/**
		 * 注册登录应答
		 * @param errCode 注册IM是否注册成功
		 * @param Showtext 对应的错误提示文本
		 */
	    void OnTopicOperateCallback(String topicId, int errCode, int op, String opResult, String member, String Showtext);  
	    
	    /**
	     * im话题拉取历史消息
	     * topicID:视屏话题TOPIC,全域唯一性标识符，UUID
	     * iRetCode:消息拉去结果		
	     * iMsgNum:消息条目
	     * sData:消息内容
	     * action:话题群其他事件
	     * extInfo：上层携带的信息
	     */
	    void OnImTopicHistoryOperate(String topicId, int nResult, int nCount, String extInfo,
				String extra, String showtext);
	    
	    /**
	     * im话题群消息数返回
	     * topicID:视屏话题TOPIC,全域唯一性标识符，UUID
	     * iRetCode:获取消息数的返回结果	0为成功，其他为出错
	     * iMsgNum:消息数目
	     * action:话题群其他事件
	     */
	    void OnImTopicMsgNumOperate(String topicId, int nResult, int nCount, String extInfo, int extra, String showtext);
		
		/**
		 * im话题事件消息下发
		 * topicID:视屏话题TOPIC,全域唯一性标识符，UUID
		 * sData:消息体
		 */
		void OnTopicEventNotify(String topicId, String sData);
        
        /**
         * 话题消息下发
         */
        void OnTopicNewMsgArrived(String topicId);
    
	}
	
	
}
