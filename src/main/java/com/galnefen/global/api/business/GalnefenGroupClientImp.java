/*
 * Bridges the app and the group service in both directions. Each request looks up
 * BusinessAdapter's group client again and returns its result as is, and each native group event
 * is passed on to the app callback. Arguments travel by position on both paths, so the parameter
 * names here often differ from the interface names that they fill. The only state is the callback,
 * so events that arrive before setGalnefenGroupClientCb, or after it is given null, are lost.
 */
package com.galnefen.global.api.business;

import com.galnefen.connectevent.api.IGroupGalnefenConnCB_V2_4;
import com.galnefen.global.api.GalnefenGroupClient;

/**
 * Implements both the public group API and the native group callback. Requests go unchanged to
 * BusinessAdapter's group client. Native events are relayed to mGalnefenGroupClientCb when it is set
 * and dropped otherwise.
 */
public class GalnefenGroupClientImp implements IGroupGalnefenConnCB_V2_4,GalnefenGroupClient {

	private GalnefenGroupClientCb mGalnefenGroupClientCb;
	
	public void setGalnefenGroupClientCb(GalnefenGroupClientCb galnefenGroupClientCb) {
		 // Replaces any earlier callback, since this object holds one at a time.
		 this.mGalnefenGroupClientCb = galnefenGroupClientCb;
	}
	
	@Override
	public int GroupCreate(String groupId, String memberId, String nickname,String extra) {
		// Arguments match by position, not name: memberId and nickname here fill the interface's
		// position and member slots, and extra fills GroupName.
		return BusinessAdapter.getInstance().getGroupClient().GroupCreate(groupId, memberId,nickname,extra);
	}

	@Override
	public int GroupUpdate(String groupId, String member, String nickname) {
		// member and nickname here carry what the interface calls GroupName and GroupDesc.
		return BusinessAdapter.getInstance().getGroupClient().GroupUpdate(groupId, member, nickname);
	}

	@Override
	public int GroupAddUsers(String groupId, String nickname, String extra) {
		return BusinessAdapter.getInstance().getGroupClient().GroupAddUsers(groupId, nickname,extra);
	}

	@Override
	public int GroupDelUsers(String groupId, String nickname) {
		return BusinessAdapter.getInstance().getGroupClient().GroupDelUsers(groupId, nickname);
	}

	@Override
	public int GroupQuit(String groupId, String member) {
		return BusinessAdapter.getInstance().getGroupClient().GroupQuit(groupId, member);
	}

	@Override
	public int GroupDelete(String groupId) {
		return BusinessAdapter.getInstance().getGroupClient().GroupDelete(groupId);
	}

	@Override
	public int GroupQueryDetail(String groupId) {
		return BusinessAdapter.getInstance().getGroupClient().GroupQueryDetail(groupId);
	}

    @Override
    public int GroupGetAll() {
        // The group client is fetched on every call, so these methods use whatever instance
        // BusinessAdapter holds at that moment.
        return BusinessAdapter.getInstance().getGroupClient().GroupGetAll();
    }

    @Override
    public String GroupSendMsg(String groupId, String msgMiniId, String msgBody, String msgName, int duration,
                                 String ext) {
        return BusinessAdapter.getInstance().getGroupClient().GroupSendMsg(groupId, msgMiniId, msgBody, msgName, duration,ext);
    }

    @Override
    public void OnGroupOperateCallBack(int returnCode, int errmsg,
                                       String sData, int extra) {
        if (mGalnefenGroupClientCb != null) {
            // errmsg goes into the callback's op slot and sData into groupid. Only the names
            // differ from the interface.
            mGalnefenGroupClientCb.OnGroupOperateCallBack(returnCode, errmsg, sData, extra);
        }
        
    }
    
    @Override
    public String GroupSendMsgComb(String groupID, String msgMiniID, String msgBody, String conentDescript,
            int msgType, int msgFormat, String localPath, int resendMsgTime, int version) {

        // The fifth and sixth ints are named in the opposite order to the interface, and width and
        // height arrive as resendMsgTime and version. Values still pass on by position, so the
        // caller's msgFormat goes out first.
        return BusinessAdapter.getInstance().getGroupClient().GroupSendMsgComb(groupID, msgMiniID, msgBody,
                conentDescript, msgType, msgFormat, localPath, resendMsgTime, version);
    }

    @Override
    public void OnNewGroupEventNotify(int returnCode, String caller, int msgFlag) {
        if (mGalnefenGroupClientCb != null) {
            mGalnefenGroupClientCb.OnNewGroupEventNotify(returnCode, caller, msgFlag);
        }
        
    }

    @Override
    public void OnGroupSendMsg(String iReqID, long errmsg, int sendTime) {
        if (mGalnefenGroupClientCb != null) {
            // The String, long and int land in the callback's errorCode, iReqID and errmsg slots.
            mGalnefenGroupClientCb.OnGroupSendMsg(iReqID, errmsg, sendTime);
        }
        
    }

    @Override
    public void OnGroupNewMsgArrive(String sendMsg, String callID, String receiverId, String errmsg, String Ext,
            String serialNumber, String conentDescript, int duration, String showText, long MsgId, String ext,
            String RunID) {
        if (mGalnefenGroupClientCb != null) {
            // All twelve values pass by position. For example, RunID lands in msgId, the long
            // MsgId lands in serialNumber, and showText lands in broadcast.
            mGalnefenGroupClientCb.OnGroupNewMsgArrive(sendMsg, callID, receiverId, errmsg, Ext, serialNumber, conentDescript, duration, showText, MsgId, ext, RunID);
        }
        
    }

    @Override
    public void OnGroupSendMsgComb(String groupId, long errmsg, int sendTime) {
        if (mGalnefenGroupClientCb != null) {
            // errmsg and sendTime fill the callback's senderId and receiverId slots.
            mGalnefenGroupClientCb.OnGroupSendMsgComb(groupId, errmsg, sendTime);
        }
        
    }

}
