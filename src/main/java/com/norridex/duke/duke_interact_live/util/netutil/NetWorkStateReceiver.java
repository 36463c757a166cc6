/*
 * Keeps a static observer list shared by every receiver instance. On each connectivity broadcast
 * it checks the active network once and gives every observer the same result. Broadcasts with any
 * other action are ignored.
 */
package com.norridex.duke.duke_interact_live.util.netutil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Hears the network change and tells the registered observers: connected (with the network's
 * type) or disconnected.
 */
public class NetWorkStateReceiver extends BroadcastReceiver {
    private static final List<NetChangeObserver> observers = new ArrayList<>();

    public static void registerNetStateObserver(NetChangeObserver observer) {
        // Null observers and ones already registered are skipped, so each observer is called at
        // most once per broadcast.
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public static void unRegisterNetStateObserver(NetChangeObserver observer) {
        observers.remove(observer);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Looping over a copy lets an observer register or unregister from inside its callback
        // without a ConcurrentModificationException.
        for (NetChangeObserver observer : new ArrayList<>(observers)) {
            // Having no active network counts as disconnected.
            if (info != null && info.isConnected()) {
                observer.OnConnect(info.getType());
            } else {
                observer.OnDisConnect();
            }
        }
    }
}
