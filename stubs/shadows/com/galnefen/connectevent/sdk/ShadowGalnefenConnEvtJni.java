package com.galnefen.connectevent.sdk;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the native call engine behind GalnefenConnEvtJni (libgalnefenConnEvt and the codec
 * libraries, which are not here), as a Robolectric shadow named in robolectric.properties. It loads
 * no library and sends no media. It keeps the numbers it is asked to call, and reports back through
 * the engine's own event callback (ButeleventNotify) only the outcome of what it was given: init
 * and sign-in done, an answered call connected, a hung-up call disconnected with the reason given.
 * No far end exists here, so nothing rings or calls back by itself: a test that plays the far end
 * reports its events with {@link #notify(int, String)}. The other native methods do nothing and
 * answer 0 or null.
 */
@Implements(GalnefenConnEvtJni.class)
public class ShadowGalnefenConnEvtJni {
    /** The numbers called since the last reset, in order. */
    public static final List<String> called = new ArrayList<>();

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static int GalnefenInit(String pRootFilePath) {
        notify(CbEventIdDef.GALNEFEN_ANDROID_ON_INTI, "{\"reason\":0}");
        return 0;
    }

    @Implementation
    protected static int GalnefenLogin(String host, String port, String user, String password, String extra) {
        notify(CbEventIdDef.GALNEFEN_ANDROID_ON_LOGIN, "{\"reason\":0}");
        return 0;
    }

    @Implementation
    protected static int GalnefenMakeCall(String callerId, int callType, String extra, String extParam,
                                          int dialIPNetType, int dialMediaChnl, int dialSpeed) {
        called.add(callerId);
        return 0;
    }

    @Implementation
    protected static int GalnefenAnswerCall() {
        notify(CbEventIdDef.GALNEFEN_ANDROID_ON_CONNECT, "{\"reason\":0,\"mediaFormat\":16}");
        return 0;
    }

    @Implementation
    protected static int GalnefenHangupCall(int callId) {
        notify(CbEventIdDef.GALNEFEN_ANDROID_ON_DISCONNECT, "{\"reason\":" + callId + "}");
        return 0;
    }

    /** An event of the engine (or of the far end), delivered as the engine delivers it. */
    public static void notify(int eventId, String data) {
        GalnefenConnEvtJni.ButeleventNotify(eventId, data);
    }

    public static void reset() {
        called.clear();
    }
}
