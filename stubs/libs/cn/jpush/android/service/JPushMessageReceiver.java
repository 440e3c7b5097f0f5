// Stand-in for JPush's JPushMessageReceiver (cn.jpush.android.service), which is not served here.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

/**
 * The app's subclass is declared in the manifest with the action
 * cn.jpush.android.intent.RECEIVER_MESSAGE; JPushInterface finds it there and calls these methods
 * on the main thread.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    /**
     * A broadcast sent to this receiver is ignored in this stub, unlike JPush, whose receiver
     * turns the intents it gets into these callbacks.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Deliveries come straight from JPushInterface, not through broadcasts.
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageUnShow(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
