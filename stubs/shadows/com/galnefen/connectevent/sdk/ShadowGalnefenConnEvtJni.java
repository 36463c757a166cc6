package com.galnefen.connectevent.sdk;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the native call engine behind GalnefenConnEvtJni (libgalnefenConnEvt and the codec
 * libraries, which are not here), as a Robolectric shadow named in robolectric.properties. It loads
 * no library and sends no media. It keeps the numbers it is asked to call and the hang-ups, and reports back through
 * the engine's own event callback (ButeleventNotify) only the outcome of what it was given: init
 * and sign-in done, an answered call connected, a hung-up call disconnected with the reason given.
 * As the local address by which it reaches its server it answers the device's own (a non-loopback
 * one where there is one, else loopback), and finds every address connected. It keeps the unique
 * id it is given and answers it (empty until one is given).
 * No far end exists here, so nothing rings or calls back by itself: a test that plays the far end
 * reports its events with {@link #notify(int, String)}. The other native methods do nothing and
 * answer 0 or null.
 */
@Implements(GalnefenConnEvtJni.class)
public class ShadowGalnefenConnEvtJni {
    /** The numbers called since the last reset, in order. */
    public static final List<String> called = new ArrayList<>();
    /** The reasons of the hang-ups asked since the last reset, in order. */
    public static final List<Integer> hungUp = new ArrayList<>();
    private static String uniqueId = "";

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static int GalnefenInit(String pRootFilePath) {
        notify(CbEventIdDef.GALNEFEN_ANDROID_ON_INTI, "{\"reason\":0}");
        return 0;
    }

    @Implementation
    protected static String GalnefenGetLocalToNpsActiveIp() {
        try {
            for (NetworkInterface netInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!netInterface.isUp() || netInterface.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(netInterface.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLinkLocalAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // no interface to list: loopback
        }
        return InetAddress.getLoopbackAddress().getHostAddress();
    }

    @Implementation
    protected static int GalnefenTestIpToNpsConnectivity(String szIp) {
        return 0;
    }

    @Implementation
    protected static String GalnefenGetUniqueId() {
        return uniqueId;
    }

    @Implementation
    protected static int GalnefenSetUniqueId(String id) {
        uniqueId = id;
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
        hungUp.add(callId);
        notify(CbEventIdDef.GALNEFEN_ANDROID_ON_DISCONNECT, "{\"reason\":" + callId + "}");
        return 0;
    }

    /** An event of the engine (or of the far end), delivered as the engine delivers it. */
    public static void notify(int eventId, String data) {
        GalnefenConnEvtJni.ButeleventNotify(eventId, data);
    }

    public static void reset() {
        called.clear();
        hungUp.clear();
    }
}
