package com.galnefen.global.api;

/**
 * Group requests return at once. The op list on OnGroupOperateCallBack covers adding and deleting
 * groups, updating, getting all, querying detail, and adding and deleting users; op tells these
 * results apart. GroupSendMsg and GroupSendMsgComb return a String, and the other requests return
 * an int.
 */
public interface GalnefenGroupClient {
	
	
	/**
	 * 创建组
	 * <p>
	 * member：成员列表  memberID之间用“，”隔开
	 */
	int GroupCreate(String groupId, String position, String member, String GroupName);
    
	/**
	 * 更新组，只更新群名和描述
	 */
	int GroupUpdate(String groupId, String GroupName, String GroupDesc);
	
	/**
	 * 添加群成员
	 * <p>
	 * groupId：群号
	 */
	int GroupAddUsers(String groupId, String nickname, String extra);

	/**
	 * 删除群成员
	 * <p>
	 * groupId：群号
	 */
	int GroupDelUsers(String groupId, String nickname);
	
	/**
	 * 退出群组
	 */
	int GroupQuit(String groupId, String member);
    
	/**
	 * 删除群组
	 */
	int GroupDelete(String groupId);
	
	/**
	 * 获取群组详细信息
	 */
	int GroupQueryDetail(String groupId);
	
	/**
	 * 获取所有群组
	 */
	int GroupGetAll();
	
    /***
     * 组消息
     *<p>
     * 发组消息
     *<P>
     * GroupID:groupservice地址（一般和IM组消息同服务器）
     *<p>
     * MsgMiniID:消息唯一标识，客户端生成(uuid即可)
     *<P>
     * MsgBody:消息内容（String对象）
     */
	String GroupSendMsg(String groupId, String msgId, String content, String conentDescript, int duration, String extra);

    /**
	 * 发送组消息（普通消息）
     * groupId：群号   content：消息  conentDescript：后台不用解释，提供给中间层应用使用
     * msgId：消息id，  msgFormat：消息类型 （业务定义消息类型）  localPath：消息图片追加到队列的本地地址
     */
    String GroupSendMsgComb(String groupId, String msgId, String content, String conentDescript,
                                       int msgFormat, int msgType, String localPath, int width, int height);

    /**
     * GalnefenGroupClientImp forwards to this callback only when one has been set. Without one, every
     * group event is dropped.
     */
    interface GalnefenGroupClientCb {

	/**
	 * 群操作结果返回
	 *
	 * 操作类型 0-添加群;1-删除群;2-修改群组;3-获得所有群;4-查询群资料明细;5-添加用户;6-删除用户
	 *
	 * 对于操作失败的请求，包有错误码和错误描述
	 *
	 * op群操作类型  extra//带回信息 0-返回成功，其他错误
	 */
	void OnGroupOperateCallBack(int returnCode, int op, String groupid, int extra);
	
    /**
     * 收到群变更通知
     * opCode:  1-成员加入;2-成员退出;3成员变更
     */
	void OnNewGroupEventNotify(int errorCode, String userId, int opCode);

	/**
	 * 发送组消息应答
	 */
	void OnGroupSendMsg(String errorCode, long iReqID, int errmsg);

	/**
	 * 收到组消息（普通消息）
	 * groupId：群id；       senderId：发送者ID；
	 * receiverId：接受者ID；  content：消息
	 * broadcast：广播消息；    conentDescript：方便应用层扩展用的
     * msgId：消息id；
	 * localPath：消息本地路径
	 * duration： 声音时长；
     * extra：其它信息（没有定义）；  broadcast：广播（外部利用xml进行拓展）
     * ext：保留字段
	 * 
	 * 备注：广播的开发者自行定义
	 */
	void OnGroupNewMsgArrive(String groupId, String senderId, String receiverId, String content,
                                    String extra, String localPath, String conentDescript, int duration,
                                    String broadcast, long serialNumber, String ext, String msgId);
	
    /**
     * 组合消息发送回调
     * @param groupId 群组id
     */
    void OnGroupSendMsgComb(String groupId, long senderId, int receiverId);
    }
}
