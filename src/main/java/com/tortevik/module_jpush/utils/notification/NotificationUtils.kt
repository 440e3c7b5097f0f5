/*
 * Builds the notifications this module uses: a high-priority full-screen call prompt that opens an
 * activity, a variant whose tap sends a broadcast, and a minimal-importance location notification.
 * Each method passes a lazily evaluated channel configuration to createChannelBuilder. On Android
 * 8.0 and later that method registers the channel and binds the builder to it; on older versions
 * the configuration is never built. Nothing here posts or cancels the returned Notification;
 * callers do that.
 */
package com.tortevik.module_jpush.utils.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import callservice.CreateIntentService
import channelconfig.ChannelConfig
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.tortevik.module_common.utils.CallAction
import com.tortevik.module_jpush.R

object NotificationUtils {

    /**
     * Runs once, on first access to the object, so the autowired field is assigned before any
     * method runs. ARouter has to be initialised before that first access.
     */
    init {
        ARouter.getInstance().inject(this)
    }


    @Autowired(name = "/call/create_intent")
    @JvmField
    var createIntentService: CreateIntentService? = null

    /**
     * The config lambda is invoked only on API 26 and later, where notification channels exist.
     */
    private fun createChannelBuilder(
        context: Context,
        channelConfig: () -> ChannelConfig
    ): NotificationCompat.Builder {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //通知渠道
            val config = channelConfig.invoke()
            val notificationChannel =
                NotificationChannel(config.b(), config.c(), config.f()).apply {
                    description = config.d()
                    enableVibration(config.e())
                    setSound(config.h(), config.a())
                    lockscreenVisibility = config.g()
                    vibrationPattern = config.i()
                }
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.let { notificationManager ->
                notificationManager.createNotificationChannel(notificationChannel)
            }
            // Binds the builder to the channel just registered, using the same value that was
            // passed as the channel's id.
            return NotificationCompat.Builder(context, config.b())
        } else {// 创建 NotificationCompat.Builder 对象
            // Below API 26 there is no channel, so the builder calls that follow set the sound,
            // vibration and priority.
            return NotificationCompat.Builder(context)
        }
    }

    /**
     * 构造电话通知
     */
    fun generateCallNotification(
        context: Context,
        action: CallAction?,
        intent: Intent?
    ): Notification {
        // The request code below is the current time in seconds. Intents made in different seconds
        // get separate PendingIntents. Two made within the same second share one, and
        // FLAG_UPDATE_CURRENT replaces its extras with the newer intent.
        log("generateCallNotification() $action")
        // 创建 PendingIntent 对象
        val fullScreenPendingIntent =
            PendingIntent.getActivity(
                context,
                (System.currentTimeMillis() / 1000).toInt(),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        // 获取默认通知声音
        val sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // 震动的
        val vibrationPattern = longArrayOf(1000, 500, 2000)
        // The pattern waits 1000 ms, vibrates 500 ms, then pauses 2000 ms. Sound and pattern go to
        // both the channel and the builder, so devices with and without channels behave alike. One
        // PendingIntent serves as both tap action and full-screen intent, so on a locked screen
        // the system may open the activity directly.
        return createChannelBuilder(context) {
            ChannelConfig(
                "call", "电话服务",
                importance = NotificationManager.IMPORTANCE_HIGH,
                playSound = true, soundUri = sound, vibrates = vibrationPattern
            )
        }
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle("点击进行拨号通话")
            .setContentText("你在电脑上发起号码呼叫请求，点击进入拨号通话")
            .setPriority(Notification.PRIORITY_HIGH) //优先级
            .setSound(sound) //设置声音
            .setVibrate(vibrationPattern)
            .setCategory(Notification.CATEGORY_NAVIGATION)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setAutoCancel(true) //点击通知后，自动取消通知
            .setShowWhen(true)
            //点击通知后，自动处理事件
            .setContentIntent(fullScreenPendingIntent)
            .setFullScreenIntent(fullScreenPendingIntent, true)
            .build()


    }


    /**
     * 构造电话通知
     */
    fun generateIntellectCallNotification(
        context: Context,
        action: CallAction?,
        intent: Intent?
    ): Notification {
        // Same as generateCallNotification, except that the tap sends a broadcast instead of
        // starting an activity, and the texts and channel name differ.
        log("generateCallNotification() $action")
        // 创建 PendingIntent 对象
        val fullScreenPendingIntent =
            PendingIntent.getBroadcast(
                context,
                (System.currentTimeMillis() / 1000).toInt(),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        // 获取默认通知声音
        val sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // 震动的
        val vibrationPattern = longArrayOf(1000, 500, 2000)
        return createChannelBuilder(context) {
            ChannelConfig(
                "call", "智能服务",
                importance = NotificationManager.IMPORTANCE_HIGH,
                playSound = true, soundUri = sound, vibrates = vibrationPattern
            )
        }
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle("点击进行智能外呼")
            .setContentText("您在电脑上发起智能外呼请求，点击进入拨号通话")
            .setPriority(Notification.PRIORITY_HIGH) //优先级
            .setSound(sound) //设置声音
            .setVibrate(vibrationPattern)
            .setCategory(Notification.CATEGORY_NAVIGATION)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setAutoCancel(true) //点击通知后，自动取消通知
            .setShowWhen(true)
            //点击通知后，自动处理事件
            .setContentIntent(fullScreenPendingIntent)
            .setFullScreenIntent(fullScreenPendingIntent, true)
            .build()


    }

    /**
     * IMPORTANCE_MIN keeps this notification silent and out of the status bar on API 26 and later.
     */
    fun generateLocationServiceNotification(context: Context): Notification {
        log("generateServiceNotification()")
        val builder =
            createChannelBuilder(context) {
                ChannelConfig("location", "前台服务", importance = NotificationManager.IMPORTANCE_MIN)
            }
        // Clearing sound and vibration on the builder gives the same quiet behaviour on versions
        // without channels, which also ignore setChannelId.
        builder
            .setSmallIcon(R.mipmap.ic_launcher)
            .setChannelId("location")
            .setContentTitle("定位服务") //标题
            .setContentText("外勤进行中")//内容
            .setSound(null) //设置声音
            .setVibrate(null)
            .setPriority(Notification.PRIORITY_DEFAULT) //优先级
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setAutoCancel(true) //点击通知后，自动取消通知
            .setShowWhen(true)


        return builder.build()
    }

    /**
     * Logs every message at error level, tagged with this object's simple name unless a tag is
     * given.
     */
    fun log(msg: String?, tag: String? = NotificationUtils::class.java.simpleName) {
        Log.e(tag, msg)
    }

}
