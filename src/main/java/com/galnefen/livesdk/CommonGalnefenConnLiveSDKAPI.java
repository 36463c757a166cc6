package com.galnefen.livesdk;

import android.content.Context;

import com.galnefen.livesdk.imp.ICommonGalnefenConnLiveImp;
import com.galnefen.livesdk.imp.LiveController;
import com.galnefen.livesdk.inter.ICommonInterLive;
import com.galnefen.livesdk.inter.ICommonInterLiveCb;
import com.galnefen.livesdk.inter.impl.InterLiveController;

/**
 * Entry point of the live SDK: the live client (push a live) and the interactive live client,
 * each bound to the app's context and to the callback that hears its events.
 */
public class CommonGalnefenConnLiveSDKAPI {

    public static ICommonGalnefenConnLive createLiveClient(Context context, ICommonGalnefenConnLiveCB callBack) {
        LiveController.getInstance().init(context, callBack);
        return new ICommonGalnefenConnLiveImp();
    }

    public static ICommonInterLive createInterLive(Context context, ICommonInterLiveCb callBack) {
        InterLiveController.getInstance().init(context, callBack);
        return InterLiveController.getInstance();
    }
}
