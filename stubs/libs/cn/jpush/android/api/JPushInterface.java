// Stand-in for JPush (cn.jpush.android.api.JPushInterface), which is not served here.
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Random;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.service.JPushMessageReceiver;

/**
 * Keeps the registration id and the alias in memory and reports to the app's JPushMessageReceiver
 * (found in the manifest by its action) on the main thread, as the SDK does on a device. Nothing
 * goes over the network. Without the user's consent (JCollectionAuth) init registers nothing and
 * alias operations fail with 6009.
 */
public class JPushInterface {
    private static final String ACTION_RECEIVER = "cn.jpush.android.intent.RECEIVER_MESSAGE";
    private static final int ERROR_NOT_REGISTERED = 6009;

    private static boolean debug;
    private static String registrationId = "";
    private static String alias;

    public static void setDebugMode(boolean enable) {
        debug = enable;
    }

    public static void init(Context context) {
        if (!JCollectionAuth.isAuth() || !registrationId.isEmpty()) return;
        registrationId = Long.toHexString(new Random().nextLong() & Long.MAX_VALUE);
        if (debug) Log.d("JPush", "registered " + registrationId);
        deliver(context, r -> {
            r.onRegister(context, registrationId);
            r.onConnected(context, true);
        });
    }

    public static String getRegistrationID(Context context) {
        return registrationId;
    }

    public static void setAlias(Context context, int sequence, String alias) {
        if (!registrationId.isEmpty()) JPushInterface.alias = alias;
        reportAlias(context, sequence, alias);
    }

    public static void getAlias(Context context, int sequence) {
        reportAlias(context, sequence, alias);
    }

    public static void deleteAlias(Context context, int sequence) {
        if (!registrationId.isEmpty()) alias = null;
        reportAlias(context, sequence, null);
    }

    public static void clearNotificationById(Context context, int notificationId) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) manager.cancel(notificationId);
    }

    private static void reportAlias(Context context, int sequence, String alias) {
        JPushMessage result = new JPushMessage(alias, sequence, registrationId.isEmpty() ? ERROR_NOT_REGISTERED : 0);
        deliver(context, r -> r.onAliasOperatorResult(context, result));
    }

    private interface Delivery {
        void to(JPushMessageReceiver receiver);
    }

    /** Calls every receiver the manifest declares for the JPush action, later on the main thread. */
    private static void deliver(Context context, Delivery delivery) {
        Intent intent = new Intent(ACTION_RECEIVER).setPackage(context.getPackageName());
        for (ResolveInfo info : context.getPackageManager().queryBroadcastReceivers(intent, 0)) {
            try {
                Object receiver = context.getClassLoader().loadClass(info.activityInfo.name).getDeclaredConstructor().newInstance();
                if (receiver instanceof JPushMessageReceiver) {
                    new Handler(Looper.getMainLooper()).post(() -> delivery.to((JPushMessageReceiver) receiver));
                }
            } catch (ReflectiveOperationException e) {
                Log.w("JPush", "cannot create receiver " + info.activityInfo.name, e);
            }
        }
    }
}
