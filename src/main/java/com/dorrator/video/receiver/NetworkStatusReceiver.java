/*
 * Converts each connectivity broadcast into a NetworkConnectivityEvent posted on the injected
 * EventBus.
 */
package com.dorrator.video.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorrator.video.IVApplication;
import com.dorrator.video.events.NetworkConnectivityEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class NetworkStatusReceiver extends BroadcastReceiver {

    @Inject
    EventBus eventBus;

    @Override
    public void onReceive(Context context, Intent intent) {
        // eventBus stays null until this injection runs, so it must come before the post.
        IVApplication.get(context).getComponent().injectNetworkStatusReceiver(this);
        // With the default of false, a broadcast lacking this extra reports connected.
        boolean noConnectivity = intent.getBooleanExtra("noConnectivity", false);
        boolean connected = !noConnectivity;
        eventBus.post(new NetworkConnectivityEvent(connected));
    }
}
