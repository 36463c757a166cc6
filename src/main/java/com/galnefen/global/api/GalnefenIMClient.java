package com.galnefen.global.api;

/**
 * Returned by getGalnefenIMClient, which takes no id, unlike the call, live and interactive clients.
 * IM_SendMessage returns the message id, and the send outcome comes later through OnIM_SendMessage
 * with that msgId. Each recvUserId entry has the form user id|device number.
 */
public interface GalnefenIMClient {
	
	/***
	 * IM消息
	 * <p>
	 * 消息发送接口
	 * <p>
	 * MsgMiniID:消息唯一标识，客户端生成(uuid即可)
	 * <p>
	 * SendUserID:用户当前的登录帐号
	 * <p>
	 * RcvUserID:消息接收者的帐号，格式:  用户id|设备编号，字符串数组
	 * <P>
	 * MsgBody:消息内容（String对象）
	 * 具体DTO类序列化为json字符串
	 * <p>
	 * MsgType:消息类型定义:1-语音,2-文本,3-位置,4-事件报警,5-图片
	 * <p>
	 * 返回值 消息id号
	 */
	String IM_SendMessage(String msgId, String sendUserId, String[] recvUserId, int msgType, String sendMsg,
			String msgDesc, int flags, String extra);


    /**
	 * 发送消息（组合接口）
	 */
    String IM_SendMessageComb(String msgId, String sendUserId, String[] recvUserId, int i, String sendMsg,
                                                String msgDesc, int flags, int resendTime, String extra, int senserId, int consumerInfo);

    /**
     * 发送P2P就绪通知
     * senderId：发送方id
     * extra：扩展
     */
    int SendOnlineNotify(String senderId, String extra);
	
	/***
	 * 发送短消息
	 * <p>
	 * MsgBody:消息内容，字符串格式（char *）
	 */
	int SendShortMsg(int selectUserId, String message);
	
	
	/***
	 * IM消息上传接口
	 * Upload IM
	 * <p>
	 * 后台将文件上传到文件服务器后，返回云盘url（http地址）
	 * <p>
	 * MsgSendID：用户当前登录帐号
	 * <p>
	 * fileSession：文件发送会话session, 例如，消息id号，确保唯一性
	 * <p>
	 * FilePath：本地文件路径
	 * <p>
	 * FileType：文件类型0-附件,1-图像
	 * 返回值 消息id号
	 */
	String IM_Upload(String uploadfileName,int selectUploadType,String selectFileParm, int extra,int recordSessionId);

	/***
	 * 标记已读
	 * @param msgId 消息id号
	 */
	int markMsgRead(String []msgId, String fromid, int flag_status);
	
    /*****
     * 拉取查看历史消息
     */
    int getIMHistoryMsg(String userId, int iReqID, long startTime, long endTime, String[] sort ,
            String[] msg_id,int flgs_and_op);
    
    /****
     * 拉取Im历史消息,本地数据库形式
     * 本接口是IM服务器将用户的历史消息fid到本地sqllite数据库后，本地使用sqlite3接口进行消息查询
     * 服务器将之前的消息成功保存，存入本地数据库后，并返回结果（0-成功；-1-失败）
     * @return 异步调用返回值 消息id号(uuid 唯一标识)
     */
    String getHistoryMsg(String userid, int size, long start, long end, String[] sort, String[] msgTyps);

    /**
     * 本地消息组合检查消息
     */
    int CheckMsg();

	/**
	 * For the send replies, errmsg 0 means success; other values are error codes.
	 * OnIM_NewMsgArrive has two id parameters, msgId first and MsgId last, in different positions.
	 * If the send reply carries no receipt, wait a while before calling markMsgRead.
	 */
	public interface GalnefenIMClientCb{

		/***
		 * 消息发送应答
		 * <p>
		 * @param msgId 消息流水号，UUID为字符串表示 (Butel格式 小于等于8个字节)
		 * @param errmsg 消息是否发送异常
		 * @param timeStamp 时间戳
		 */
		void OnIM_SendMessage(String msgId, int errmsg, long timeStamp);

        /**
         * 消息流水返回
         * 
         * @param msgId：消息流水号；    code：消息是否发送异常0-成功;附加错误码
         * timeStamp：消息发送时时间戳
         */
        void OnIM_SendMessageComb(String msgId, int errmsg, long timeStamp);
		
		/***
		 * 短消息应答
		 */
		void OnSendShortMsg(int errmsg, int op);
		
		/***
		 * 在线状态应答
		 */
		void OnSendOnlineNotify(int errmsg, int op);
		
		
		/***
		 * 上传进度
		 * @param localPath 本地路径
		 * @param process  进度值
		 */
		void OnIM_UpLoadFileProcess(String localPath, int process);

		/***
		 * 接收消息
		 * <p>
		 * MsgMiniID:消息流水号，UUID为字符串表示
		 * <p>
		 * SendUserID:消息的发送者
		 * <p>
		 * MsgBody:消息内容，字符串格式（char *）
		 * 格式如下：语音：voice ;文本：Text; 位置：location; 外呼：timestamp; 未接:TimeStamp;
		 * <p>
		 * MsgType:接收到的消息类别:1-语音,2-文本,3-位置,4-事件,5-图片
		 * <p>
		 * 消息发送者签收信息可以通过回包返回，如果没有回包信息需等待一段时间，再去发送标记已读消息
		 */
		void OnIM_NewMsgArrive(String msgId, String sendUserID, String sendMsg, String msgName, String msgDescript, String recvUserID,
				String duration, String serialNumber, int messageType, long TimeStamp, String Ext, String MsgId);
        
		/***
		 * 收到发送到具体业务的短消息
		 * <p>
		 * MsgBody:消息内容，字符串格式（char *）
		 * 格式: 业务id: 消息
		 */
		void OnNewShortMsgArrive(String sendMsg, String sendUserID);
		
		/***
		 * 在线状态变更通知
		 * <p>
		 * MsgBody:消息内容，字符串格式（char *）
		 * 格式: 业务id: 消息
		 */
		void OnNewOnlineNotify(String sendMsg, String sendUserID);

		/***
		 * IM服务器发送回调上传文件的url
		 * @param uuid
		 * @param url
		 */
		void OnIM_Upload(String uuid, String url);

		/***
		 * 标记已读应答
		 */
		void onMarkMsgRead(int errcode, String Showtext, int bCancel);
		/***
		 * 拉取最新历史消息应答
		 */
		void onGetHistoryMsg(int iReqID, int errmsg, String sData);
		/***
		 * 拉取离线未读历史IM消息应答
		 */
		void OnImHistoryMsgArrivel(String sDest, int  nResult, String sData);

	}

}
