package com.galnefen.global.api.business;

import com.galnefen.connectevent.api.IRecordGalnefenConnCB_V2_4;
import com.galnefen.global.api.GalnefenRecordClient;

/**
 * This class is the record client facade and the V2_4 record callback sink. Outgoing calls go to
 * the adapter's record client.
 */
public class GalnefenRecordClientImp implements IRecordGalnefenConnCB_V2_4,GalnefenRecordClient{
	private static final String TAG="GalnefenRecordClientImp";
	/**
	 * This stays null until setGalnefenRecordConnectCb is called.
	 */
	private GalnefenRecordConnCb mGalnefenRecordConnCb;
	public void setGalnefenRecordConnectCb(GalnefenRecordConnCb cb){
		mGalnefenRecordConnCb=cb;
	}


	/**
	 * 录像开始接口
	 * @param nType
	 *            录像类型
	 * @param nQuickBack
	 *            快退标志
	 * @param szVideoPath
	 *            录像存放地址
	 */
	@Override
	public int startRecord(int nType, boolean nQuickBack, String szVideoPath) {
		// The record client's StartRecord is called with the arguments unchanged, and its status
		// is returned.
		return BusinessAdapter
				.getInstance()
				.getRecordClient()
				.StartRecord(nType, nQuickBack, szVideoPath);
	}
	
	/**
	 * 停止录像接口
	 */
	@Override
	public int stopRecord(int nType){
		// Stopping is selected by the same type value that was used to start the recording.
		return BusinessAdapter.getInstance().getRecordClient().StopRecord(nType);
	}
	
	/**
	 * 截屏操作
	 * @param nRole
	 *            执行角色
	 * @param nForm
	 *            类型
	 * @param szPicName
	 *            图片存放地址
	 */
	@Override
	public int takePicture(int nRole, int nForm, String szPicName) {
		return BusinessAdapter
				.getInstance()
				.getRecordClient()
				.TakePicture(nRole, nForm, szPicName);
	}

	@Override
	public void OnTakePicture(int nResult, int nRole, String szPicName) {
		// When a callback is registered, the null check passes but nothing is forwarded, so the
		// screenshot result ends here.
		if(null != mGalnefenRecordConnCb){
			
		}
	}

	/**
	 * 录像的回调
	 * @param nResult
	 *            录像结果
	 * @param nRole
	 *            录像时的角色
	 * @param szUsrId
	 *            用户id
	 */
	@Override
	public void OnRecord(int nResult, int nRole, String szUsrId) {
		// Like OnTakePicture, this checks for a callback but forwards nothing to it.
		if(null != mGalnefenRecordConnCb){
			
		}
	}
}
