package com.galnefen.connectevent.api;

import android.content.Context;

import com.galnefen.connectevent.sdk.GalnefenConnEvtAdapter;
import com.galnefen.connectevent.sdk.IGalnefenConnImp;

/**
 * Entry point of the SDK's common connection: binds the app's context and the callback that hears
 * the engine's events, and returns the connection.
 */
public class CommonGalnefenConnSDKAPI_V2_4 {

    public static ICommonGalnefenConn_V2_4 CreateCommonGalnefenConn(Context context, ICommonGalnefenConnCB_V2_4 callBack) {
        // Only the application context is passed on, so an activity given here is not kept through
        // this call.
        GalnefenConnEvtAdapter.SetAppContext(context.getApplicationContext());
        GalnefenConnEvtAdapter.SetCommonCB(callBack);
        // Each call returns a new connection object after setting the context and callback on
        // GalnefenConnEvtAdapter.
        return new IGalnefenConnImp();
    }
}
