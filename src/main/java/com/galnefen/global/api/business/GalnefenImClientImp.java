package com.galnefen.global.api.business;

import com.galnefen.global.api.GalnefenIMClient;

/**
 * 类描述：IM客户端实现
 */
public class GalnefenImClientImp implements GalnefenIMClient {

	/**
	 * 发送消息
	 * @param szUsrId
	 *            用户ID
	 * @param szContent
	 *            消息内容
	 * @param szPeerIDs
	 *            接受者UserID列表
	 * @param nPeerNum
	 *            接受者UserID个数
	 * @param szMsgExtInfo
	 *            附加信息
	 * @param szTitle
	 *            标题
	 * @param nChatType
	 *            聊天类型
	 * @param szMsgExtInfo2
	 *            附加信息2
	 */
	@Override
	public String IM_SendMessage(String szUsrId, String szContent, String[] szPeerIDs, int nPeerNum, String szMsgExtInfo,
								 String szTitle, int nChatType, String szMsgExtInfo2) {
		// Every call resolves the event client through the BusinessAdapter singleton at call time,
		// so this class holds no state of its own and needs no setup before use.
		String result = BusinessAdapter.getInstance()
				.getEventClient().IM_SendMessage(szUsrId, szContent, szPeerIDs, nPeerNum, 
						szMsgExtInfo, szTitle, nChatType, szMsgExtInfo2);

		// The event client's string result is returned unchanged; nothing here checks, parses or
		// replaces it.
		return result;
	}
	/**
	 * 获取历史消息
	 * @param szCardId
	 *            名片ID
	 * @param nMsgCount
	 *            消息数量
	 * @param lBeginTime
	 *            开始时间
	 * @param lEndTime
	 *            结束时间
	 * @param szPeerIds
	 *            消息对端用户列表
	 * @param szMsgIds
	 *            消息ID列表
	 * @param nQueryType
	 *            查询类型
	 */
	 @Override
	 public int getIMHistoryMsg(String szCardId, int nMsgCount, 
			 long lBeginTime, long lEndTime, String[] szPeerIds, String[] szMsgIds, int nQueryType) {
		// All arguments, including both ID arrays and the query type, are passed through as given,
		// so any meaning of empty or null arrays is decided by the event client.
		return BusinessAdapter.getInstance().getEventClient()
				.getIMHistoryMsg(szCardId, nMsgCount, 
						lBeginTime, lEndTime, szPeerIds, szMsgIds, nQueryType);
	}
	/**
	 * 上传文件/图片
	 * @param szFilePath
	 *            文件本地路径
	 * @param nFileType
	 *            文件类型
	 * @param szFileName
	 *            文件名（用于显示）
	 * @param nInterriptThreshold
	 *            断点续传阈值
	 * @param nHotThreshold
	 *            热加载阈值
	 * @return 文件相关信息
	 */
	@Override
	public String IM_Upload(String szFilePath, int nFileType, String szFileName,
			int nInterriptThreshold, int nHotThreshold) {
		// Both threshold values are forwarded untouched; this wrapper applies no defaults or range
		// checks to them.
		return BusinessAdapter.getInstance().getEventClient().IM_Upload(szFilePath, nFileType, szFileName, nInterriptThreshold, nHotThreshold);
	}
	/**
	 * IM发送消息接口1
	 * @param szUsrId
	 *            用户ID
	 * @param szContent
	 *            消息内容
	 * @param szPeerIDs
	 *            接受者UserID列表
	 * @param nPeerNum
	 *            接受者UserID个数
	 * @param szMsgExtInfo
	 *            附加信息
	 * @param szTitle
	 *            标题
	 * @param nFlag
	 *            信息flag
	 * @param nChatType
	 *            发送消息类型
	 * @param szMsgExtInfo2
	 *            发送消息附加信息2
	 * @param nInterriptThreshold
	 *            断点阈值
	 * @param nHotThreshold
	 *            热加载阈值
	 */
	@Override
	public String IM_SendMessageComb(String szUsrId, String szContent,
			String[] szPeerIDs, int nPeerNum, String szMsgExtInfo, String szTitle, int nFlag,
			int nChatType, String szMsgExtInfo2, int nInterriptThreshold, int nHotThreshold) {
		// The argument order matches the event client's IM_SendMessageComb exactly, so any change
		// to either signature must keep the two in step.
		return BusinessAdapter.getInstance().getEventClient().IM_SendMessageComb(szUsrId, szContent, szPeerIDs, nPeerNum,
				szMsgExtInfo, szTitle, nFlag, nChatType, szMsgExtInfo2, nInterriptThreshold, nHotThreshold);
	}
	/**
	 * 发送短消息
	 *
	 * @param nMsgType
	 *            消息类型
	 * @param szTitle
	 *            标题
	 */
	@Override
	public int SendShortMsg(int nMsgType, String szTitle) {
		// The integer status comes straight from the event client.
		return BusinessAdapter.getInstance().getEventClient().SendShortMsg(nMsgType, szTitle);
	}
	/**
	 * 通知当前用户的状态
	 * @param phoneNumber
	 *            手机号码
	 * @param state
	 *            状态信息
	 */
	@Override
	public int SendOnlineNotify(String phoneNumber, String state) {
		// This uses the same event-client call as sendOnlineNotify in the interactive and live
		// clients, so all three send the same notification.
		return BusinessAdapter.getInstance().getEventClient().SendOnlineNotify(phoneNumber, state);
	}
	/**
	 * 检查是否有未读消息
	 */
	@Override
	public int CheckMsg() {
		// The return value is the event client's own status code, with no translation here.
		return BusinessAdapter.getInstance().getEventClient().CheckMsg();
	}
	/**
	 * 标记消息已读
	 * @param msgId
	 *            [] msgid数组
	 */
	@Override
	public int markMsgRead(String[] msgId,String peerId,int flag_status) {
		return BusinessAdapter.getInstance().getEventClient().markMsgRead(msgId, peerId, flag_status);
	}

	/**
	 * 获取历史消息
	 * @param szChatType 聊天类型
	 * @param nMsgCount 消息数量
	 * @param beginTime 开始时间
	 * @param endTime 结束时间
	 * @param szHistoryMsgList 历史消息列表
	 * @param nHistoryMsgNum 历史消息数量
	 */
	@Override
	public String getHistoryMsg(String szChatType, int nMsgCount, long beginTime, long endTime, String[] szHistoryMsgList, String[] nHistoryMsgNum) {
		//Not supported
		return null;
	}

}
