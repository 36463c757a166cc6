/*
 * Implements the live interface as a stateless facade. Nearly every method forwards its arguments
 * to the LiveController singleton and returns its result unchanged. The exceptions are
 * getCurCamera and DoIperfDetect, which go to the GalnefenConnEvtAdapter singleton instead. No
 * checks, conversion or state sit in this layer, so return codes and side effects are exactly
 * those of the target methods.
 */
package com.galnefen.livesdk.imp;

import android.hardware.Camera;

import com.galnefen.connectevent.sdk.GalnefenConnEvtAdapter;
import com.galnefen.livesdk.ICommonGalnefenConnLive;

public class ICommonGalnefenConnLiveImp implements ICommonGalnefenConnLive {

    @Override
    public int InitLive(String access_token, String appkey) {
        return LiveController.getInstance().initLive(access_token,appkey);
    }

    @Override
    public int StartLive(String access_token, String userId, String name, String appkey, String path) {
        return LiveController.getInstance().startLive(access_token,userId,name,appkey,path);
    }

    @Override
    public int StopLive() {
        return LiveController.getInstance().stopLive();
    }

    @Override
    public int UninitLive() {
        return LiveController.getInstance().uninitLive();
    }

    @Override
    public int SwitchCamera() {
        return LiveController.getInstance().SwitchCamera();
    }

    @Override
    public int AnswerCall(int CallID) {
        return LiveController.getInstance().AnswerCall(CallID);
    }

    @Override
    public int SendOnlineNotify(String UserID,String message){
        // The target method is spelled SenOnlineNotify, and message is passed where the interface
        // names a msgId.
        return LiveController.getInstance().SenOnlineNotify(UserID,message);
    }

    @Override
    public Camera getCurCamera(){
        // The camera comes from the connection adapter, not from LiveController.
        return GalnefenConnEvtAdapter.getInstance().getCurOpenCamera();
    }

    @Override
    public boolean isMute(){
        return LiveController.getInstance().isMute();
    }

    @Override
    public int setMute(boolean isMute){
        return LiveController.getInstance().setMute(isMute);
    }

    @Override
    public void setOrientation(int isLandScape) {
        LiveController.getInstance().setOrientation(isLandScape);
    }

    @Override
    public void keepBackCamera(boolean keepBack){
        LiveController.getInstance().keepBackCamera(keepBack);
    }

    @Override
    public int StartRecord(int streamNo,boolean isStart,String fileName){
        return LiveController.getInstance().StartRecord(streamNo,isStart,fileName);
    }

    @Override
    public int StopRecord(int streamNo){
        return LiveController.getInstance().StopRecord(streamNo);
    }

    public int setLocalMediaParam(int width, int height, int fps,int bandRate){
        return LiveController.getInstance().setLocalMediaParam(width,height,fps,bandRate);
    }

    @Override
    public int InitLiveWithNube(String dns, String account, String pwd, String appkey) {
        // Arguments pass through by position only. The interface names these slots account, pwd,
        // dns, path, while here they are dns, account, pwd, appkey, so the interface's first
        // argument reaches LiveController as dns.
        return LiveController.getInstance().InitLiveWithNube(dns,account,pwd,appkey);
    }

    @Override
    public void setDelayed(boolean delayed){
        LiveController.getInstance().setDelayed(delayed);
    }

    @Override
    public int TakePicture(int dwStreamNo,int type,String picAddress){
        return LiveController.getInstance().takePicture(dwStreamNo,type,picAddress);
    }

    @Override
    public int StartLive(String token, String userId, String userName, String videoAddr, String saveAddr,String extra) {
        return LiveController.getInstance().startLive(token,userId,userName,videoAddr,saveAddr,extra);
    }
    public int startLive(String token, String userId, String userName, String videoAddr, String saveAddr,String extra,int livetype){
        // livetype moves to the first position in the LiveController overload. The interface
        // documents 0 as on-demand and 1 as live.
        return LiveController.getInstance().startLive(livetype,token,userId,userName,videoAddr,saveAddr,extra);
    }
    @Override
    public String DoIperfDetect(int dwIP, int eth, int dwRecvIp){
        // The three ints pass in the interface's order: session id, Ethernet flag (0 or 1) and
        // interval. The returned String comes back from the adapter unchanged.
        return GalnefenConnEvtAdapter.getInstance().DoIperfDetect(dwIP,eth,dwRecvIp);
    }
}
