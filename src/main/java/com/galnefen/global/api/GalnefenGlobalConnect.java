package com.galnefen.global.api;

import android.content.Context;
import com.galnefen.connectevent.base.GalnefenStatus;

/**
 * The global client of the SDK: init, register and sign in, and the clients for each kind of
 * business (call, live, interactive live, IM, topic, group, record).
 */
public interface GalnefenGlobalConnect {
    /**
     * The callback passed here is the one the later results of init, register, login and logout
     * arrive on.
     */
    int init(Context context,GalnefenGlobalConnectCb galnefenGlobalConnectCb);

    int register(String alias,String strMultiDeviceID);

    int unRegister(String sLoginName,String sLoginPswd,String gblRegAccount);

    GalnefenStatus getGalnefenConnStatus();

    /**
     * login and loginWithToken take the same button, gblRegAccount and url. One sends a password
     * and the other a token. Their results come in onLogin and onLoginWithToken.
     */
    int login(String button, String sLoginID, String sLoginPswd,String gblRegAccount,String url);

    int logout();

    int loginWithToken(String button, String sLoginID,String strToken,String gblRegAccount,String url);

    /**
     * Each get*Client that takes an id has a release* taking the same id.
     */
    GalnefenCallClient getButeCallClient(String call_id,GalnefenCallClient.GalnefenCallClientCb galnefenCallClientCb);

    GalnefenLiveClient getGalnefenLiveClient(String live_id,GalnefenLiveClient.GalnefenLiveClientCb galnefenLiveClientCb);

    GalnefenInteractiveClient getGalnefenInteractiveClient(String interactive_id, GalnefenInteractiveClient.GalnefenInteractiveClientCb galnefenInteractiveClientCb);

    void releaseButeLiveClient(String live_id);

    void releaseButeCallClient(String call_id);

    void releaseButeInteractiveClient(String interactive_id);

    GalnefenIMClient getGalnefenIMClient(GalnefenIMClient.GalnefenIMClientCb galnefenIMClientCb);

    GalnefenTopicClient getGalnefenTopicClient(GalnefenTopicClient.GalnefenTopicClientCb galnefenTopicClientCb);

    GalnefenGroupClient getGalnefenGroupClient(GalnefenGroupClient.GalnefenGroupClientCb galnefenGroupClientCb);

    GalnefenRecordClient getGalnefenRecordConn(GalnefenRecordClient.GalnefenRecordConnCb galnefenRecordConnCb);

    /**
     * The results of the global calls: init, register, sign in with a password or a token, sign
     * out, and notices (e.g. a client id still in use).
     */
    interface GalnefenGlobalConnectCb {
        void onInit(int ret);

        void onRegister(int ret, String sPUserName);

        void onUnregister(int ret);

        void onLogin(int ret);

        void onLoginWithToken(int ret, String sPUserName);

        void onLogout(int ret);

        /**
         * Notices come with a code and text, apart from the replies to calls.
         */
        void onNotify(int ret, String msg);
    }

}
