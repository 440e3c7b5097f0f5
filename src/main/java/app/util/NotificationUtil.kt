package app.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.tortevik.module_common.R
import com.tortevik.module_common.base.BaseApplication
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_common.utils.CallAction
import com.tortevik.module_common.utils.DialType

//通知功能的工具类
object NotificationUtil {
    /**
     * Shared by the three ringing channels and by the builders below. Android reads it as
     * alternating off/on times in milliseconds: wait 1000, vibrate 500, pause 2000, so one alert
     * spans 3.5 s with a single 0.5 s buzz.
     */
    private val vibratePattern = longArrayOf(1000, 500, 2000)

    /**
     * Runs once, on the first access to this object, so every channel exists before any method
     * below posts to it. It reads BaseApplication.mInstance, so that must already be set by then.
     */
    init {
        // Each channel id created here must match the id string passed to
        // NotificationCompat.Builder below: "call", "intellect_call", "upload_record_file",
        // "long_link" and "line_phone". A builder whose id has no channel posts nothing on API 26
        // and above.
        createCallChannel()
        createIntellectCallChannel()
        createUploadRecordChannel()
        createLongLinkChannel()
        createLinePhoneChannel()
    }

    /**
     * 判断手机上的通知权限是否被开启了
     * @return true 开启了
     *         false 被关闭了
     */
    fun isNotificationsEnabled(): Boolean {
        // Reflects only the app-wide notification switch. A single channel the user has turned off
        // still returns true here.
        return NotificationManagerCompat.from(BaseApplication.mInstance).areNotificationsEnabled()
    }

    /**
     * 根据通知 id 删除一条通知
     * @param context Context 通常为 Application，但是也可以根据需要自己传入，如果不传，则默认为 Application
     * @param notificationId Int 通知 Id
     */
    fun cancelNotification(
        context: Context = BaseApplication.mInstance,
        notificationId: Int
    ) {
        // Cancelling an id that has no notification showing does nothing, so callers may cancel
        // without checking first.
        logError(
            "NotificationUtil - removeNotify() 被调用，" +
                "通过 ${context.javaClass.simpleName} 删除一条 notifyId = $notificationId 的通知"
        )
        // 删除指定 Id 的通知
        NotificationManagerCompat.from(context).cancel(notificationId)
    }

    /**
     * 打开这个 APP 所在的通知权限子界面
     * @param activity AppCompatActivity
     */
    fun openNotificationSettings(activity: AppCompatActivity) {
        // ACTION_APP_NOTIFICATION_SETTINGS exists only from API 26, and some devices have no
        // activity for it. In those cases startActivity throws, and the catch opens the general
        // app details page instead.
        try {
            // 跳转应用的通知权限设置界面
            val intent = Intent()
            // 以新任务栈的方式启动
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            // Older settings screens (API 21–25) read "app_package" and "app_uid", while API 26
            // and above read Settings.EXTRA_APP_PACKAGE. Keep both sets so one intent works on
            // every version.
            intent.putExtra("app_package", activity.applicationInfo.packageName)
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.applicationInfo.packageName)
            intent.putExtra("app_uid", activity.applicationInfo.uid)
            activity.startActivity(intent)
        } catch (e: Exception) {
            // Any exception from the first launch lands here. The fallback startActivity below is
            // outside the try, so an exception from it reaches the caller.
            logError("NotificationUtil - requestNotify() 请求通知权限时发生了异常")
            // 跳转到应用的 " 应用详情界面 "，让用户手动打开通知权限
            val intent = Intent()
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // ACTION_APPLICATION_DETAILS_SETTINGS picks the app from a "package:<name>" URI;
            // without this data the screen has no app to show.
            val uri: Uri = Uri.fromParts("package", activity.applicationInfo.packageName, null)
            intent.data = uri
            activity.startActivity(intent)
        }
    }

    /**
     * 创建一个通道，用于发送电话通话请求
     */
    private fun createCallChannel() {
        // 如果手机系统版本可以支持通知渠道，则创建通知渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 1. 创建通知渠道，必须要先创建渠道
            // 参数1 渠道 id
            // 参数2 代表这个渠道会出现的名字
            // 参数3 重要程度，最高
            val channel = NotificationChannel(
                "call", "电脑拨号", NotificationManager.IMPORTANCE_HIGH
            )

            // 2. 设置渠道的一些信息
            channel.description = "来自电脑的拨号请求"

            // 3. 设置响铃
            // 参数1 指定铃声文件
            // 参数2 音频属性
            channel.setSound(
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                Notification.AUDIO_ATTRIBUTES_DEFAULT
            )

            // 4. 设置 LED 灯
            channel.enableLights(true)
            // lightColor takes effect only because enableLights(true) is set above, and devices
            // without a notification LED ignore it.
            channel.lightColor = Color.GREEN

            // 5. 震动
            channel.enableVibration(true)
            // Once a channel exists on a device, the system keeps its sound, lights, vibration and
            // lockscreen setting. Re-running this on later launches only refreshes name and
            // description, so changing these values reaches existing installs only under a new
            // channel id.
            channel.vibrationPattern = vibratePattern

            // 6. 设置手机锁屏时的可见性
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC

            // 7. 将这个通道注册到系统中
            NotificationManagerCompat.from(BaseApplication.mInstance).createNotificationChannel(channel)
        }
    }

    /**
     * 创建一个通道，用于发送智能回拨请求
     */
    private fun createIntellectCallChannel() {
        // 如果手机系统版本可以支持通知渠道，则创建通知渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 1. 创建通知渠道，必须要先创建渠道
            // 参数1 渠道 id
            // 参数2 代表这个渠道会出现的名字
            // 参数3 重要程度，最高
            val channel = NotificationChannel(
                "intellect_call", "智能回拨", NotificationManager.IMPORTANCE_HIGH
            )

            // 2. 设置渠道的一些信息
            channel.description = "来自电脑的智能回拨请求"

            // 3. 设置响铃
            // 参数1 指定铃声文件
            // 参数2 音频属性
            channel.setSound(
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                Notification.AUDIO_ATTRIBUTES_DEFAULT
            )

            // 4. 设置 LED 灯
            channel.enableLights(true)
            channel.lightColor = Color.GREEN

            // 5. 震动
            channel.enableVibration(true)
            channel.vibrationPattern = vibratePattern

            // 6. 设置手机锁屏时的可见性
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC

            // 7. 将这个通道注册到系统中
            NotificationManagerCompat.from(BaseApplication.mInstance).createNotificationChannel(channel)
        }
    }

    /**
     * 创建一个通道，用于发送直拨服务
     */
    private fun createLinePhoneChannel() {
        // 如果手机系统版本可以支持通知渠道，则创建通知渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 1. 创建通知渠道，必须要先创建渠道
            // 参数1 渠道 id
            // 参数2 代表这个渠道会出现的名字
            // 参数3 重要程度，最高
            val channel = NotificationChannel(
                "line_phone", "直拨服务", NotificationManager.IMPORTANCE_HIGH
            )

            // 2. 设置渠道的一些信息
            channel.description = "直拨功能和群呼功能"

            // 3. 设置响铃
            // 参数1 指定铃声文件
            // 参数2 音频属性
            channel.setSound(
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                Notification.AUDIO_ATTRIBUTES_DEFAULT
            )

            // 4. 设置 LED 灯
            channel.enableLights(true)
            channel.lightColor = Color.GREEN

            // 5. 震动
            channel.enableVibration(true)
            channel.vibrationPattern =vibratePattern

            // 6. 设置手机锁屏时的可见性
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC

            // 7. 将这个通道注册到系统中
            NotificationManagerCompat.from(BaseApplication.mInstance).createNotificationChannel(channel)
        }
    }

    /**
     * 创建一个通道，用于运行长链接服务时显示的前台常驻的通知
     */
    private fun createLongLinkChannel() {
        // 如果手机系统版本可以支持通知渠道，则创建通知渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 1. 创建通知渠道，必须要先创建渠道
            // 参数1 渠道 id
            // 参数2 代表这个渠道会出现的名字
            // 参数3 重要程度，最高
            val channel = NotificationChannel(
                "long_link",
                "长链接服务",
                NotificationManager.IMPORTANCE_HIGH
            )

            // 2. 设置渠道的一些信息
            channel.description = "App核心功能：长链接服务"

            // 3. 设置响铃
            // 长链接通道消息通知不需要响铃
            channel.setSound(
                null,
                Notification.AUDIO_ATTRIBUTES_DEFAULT
            )

            // 4. 关闭 LED 灯
            channel.enableLights(false)

            // 5. 震动
            // 长链接通道消息通知不需要震动
            channel.enableVibration(false)

            // 6. 设置手机锁屏时的可见性
            channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE

            // 7. 将这个通道注册到系统中
            NotificationManagerCompat.from(BaseApplication.mInstance).createNotificationChannel(channel)
        }
    }

    /**
     * 创建一个通道，用于展示上传通话录音进度和结果的通知
     */
    private fun createUploadRecordChannel() {
        // 如果手机系统版本可以支持通知渠道，则创建通知渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 1. 创建通知渠道，必须要先创建渠道
            // 参数1 渠道 id
            // 参数2 代表这个渠道会出现的名字
            // 参数3 重要程度，最高
            val channel = NotificationChannel(
                "upload_record_file", "上传通话录音", NotificationManager.IMPORTANCE_HIGH
            )

            // 2. 设置渠道的一些信息
            channel.description = "显示上传通话录音的进度和结果"

            // 3. 设置响铃
            // 上传通知不需要响铃
            channel.setSound(
                null,
                Notification.AUDIO_ATTRIBUTES_DEFAULT
            )

            // 4. 关闭 LED 灯
            channel.enableLights(false)

            // 5. 震动
            // 上传通知不需要震动
            channel.enableVibration(false)

            // 6. 设置手机锁屏时的可见性
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC

            // 7. 将这个通道注册到系统中
            NotificationManagerCompat.from(BaseApplication.mInstance).createNotificationChannel(channel)
        }
    }

    /**
     * 把 CallAction 里面定义的枚举类型转成中文字符串
     * @param dialType DialType? 枚举类型
     * @param symbol String 类型为空或无法识别时返回的字符串
     */
    fun getCallTypeName(dialType: DialType?, symbol: String): String {
        // A null dialType, or any value not listed, returns symbol unchanged. For example,
        // sendCallNotification gets "点击进行拨打" as its title for an unknown type, and its log text
        // leaves the type blank.
        return when (dialType) {
            DialType.CARD_DIAL -> {
                "卡拨"
            }

            DialType.CLICK_DIAL -> {
                "点拨"
            }

            DialType.BACK_DIAL -> {
                "回拨"
            }

            DialType.DIRECT_DIAL -> {
                "直拨"
            }

            else -> symbol
        }
    }

    /**
     * 发起一条拨号请求的通知
     * @param context Context
     * @param callAction CallAction 拨号请求相关信息
     * @param intent Intent 点击通知后跳转所需的 Intent
     */
    fun sendCallNotification(context: Context, callAction: CallAction, intent: Intent) {
        // The empty fallback keeps the log readable when dialType is null; the title and text
        // below use "拨打" instead.
        logError(
            "NotificationUtil - sendCallNotification() 被调用，" +
                "开始构建一条${getCallTypeName(callAction.dialType, "")}电话通知"
        )
        // 1. 确定一个点击通知后执行的 PendingIntent【PendingIntent 和 Intent 区别，前者未来执行，后者现在执行】
        // 参数1 Context，上下文
        // 参数2 requestCode 请求码
        // 参数3 真正的意图
        val pendingIntent: PendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            // Android 12 之后要求必须指明 PendingIntent 的可变性
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Every PendingIntent here uses requestCode 0 with FLAG_UPDATE_CURRENT. Intents
                // that differ only in extras share one PendingIntent, so each post overwrites the
                // extras, and any such notification still showing opens with the newest ones.
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                // Before API 31 there is no mutability requirement, and leaving FLAG_IMMUTABLE out
                // keeps the PendingIntent mutable.
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )

        // 2. 创建通知的详细内容
        // 参数1 Context，上下文
        // 参数2 Channel_Id 顶部配置的渠道 id
        val callNotification: Notification = NotificationCompat.Builder(context, "call")
            // 3. 设置基本配置
            // 优先级：设置为"紧急"，当用户拨打电话的时候，需要设置通知的优先级尽可能高
            .setPriority(NotificationCompat.PRIORITY_MAX)
            // 设置标题
            .setContentTitle("点击进行${getCallTypeName(callAction.dialType, "拨打")}")
            // 设置内容
            .setContentText("您在电脑上发起${getCallTypeName(callAction.dialType, "拨打")}请求，点击进入拨号通话")
            // 设置通知显示的小图标
            .setSmallIcon(R.drawable.common_ic_notification)
            // 负责设置通知的提示以什么方式提醒用户
            // Notification.DEFAULT_ALL：铃声、闪光、震动均是系统默认
            .setDefaults(Notification.DEFAULT_ALL)
            // 震动：android 8.0 版本后，需要用 channel 来设置铃音和震动，否则无效
            .setVibrate(vibratePattern)
            // 点击后自动清除通知
            .setAutoCancel(true)
            // 分组：告诉系统这是一条什么通知，系统可能会对相同分组的通知做处理
            .setCategory(NotificationCompat.CATEGORY_MESSAGE)
            // 锁屏时公开显示通知内容
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            // 显示时间
            .setShowWhen(true)
            // 4.设置行为：设置在通知的基础上点击后，会做什么
            // 点击这条通知之后执行的 pendingIntent 对象
            .setContentIntent(pendingIntent)
            // 全屏意图，通知发出时直接弹出界面
            .setFullScreenIntent(pendingIntent, true)
            .build()

        // 5. 将这个通知设置进系统服务，用户就能看到通知浮窗了
        // 参数1 通知 id
        // 参数2 上面的通知详情
        NotificationManagerCompat.from(context).notify(36, callNotification)
    }

    /**
     * 展示一个上传通话录音失败的通知
     * @param notificationId Int 通知 id
     */
    fun sendUploadRecordFileFailedNotification(notificationId: Int) {
        // The notificationId comes from the caller. Passing the id of the progress notification
        // replaces that notification with this result instead of adding a second one. The success
        // method below works the same way.
        logError(
            "NotificationUtil - sendUploadRecordFileFailedNotification() 被调用，" +
                "开始构建一条 通话录音上传失败 的通知 notificationId = $notificationId"
        )

        // 1. 创建通话录音上传失败的通知
        // 参数1 Context，上下文
        // 参数2 Channel_Id 顶部配置的渠道 id
        val uploadFileFailedNotification =
            NotificationCompat.Builder(BaseApplication.mInstance, "upload_record_file")
                // 2. 设置基本配置
                // 优先级：max、high 通知发出就会弹出；default 通知发出会在通知栏内显示，但没有提示音；low 通知只会在下拉时可见，不会在通知栏内显示；min 不提示
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                // 设置标题
                .setContentTitle("通话录音上传失败")
                // 设置通知显示的小图标
                .setSmallIcon(R.drawable.common_ic_notification)
                // 避免同一通知多次提示
                .setOnlyAlertOnce(true)
                // 负责设置通知的提示以什么方式提醒用户
                .setDefaults(Notification.FLAG_ONLY_ALERT_ONCE)
                // 分组：告诉系统这是一条什么通知，系统可能会对相同分组的通知做处理
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                // 点击后自动清除通知
                .setAutoCancel(true)
                // 显示时间
                .setShowWhen(true)
                .build()

        // 3. 将这个通知设置进系统服务，用户就能看到通知浮窗了
        // 参数1 notificationId 传入过来的
        // 参数2 uploadFileFailedNotification 上面的通知详情
        NotificationManagerCompat.from(BaseApplication.mInstance)
            .notify(notificationId, uploadFileFailedNotification)
    }

    /**
     * 展示一个上传通话录音成功的通知
     * @param notificationId Int 通知 id
     */
    fun sendUploadRecordFileSuccessNotification(notificationId: Int) {
        logError(
            "NotificationUtil - sendUploadRecordFileSuccessNotification() 被调用，" +
                "开始构建一条 通话录音上传成功 的通知 notificationId = $notificationId"
        )

        // 1. 创建上传通话录音成功的通知
        // 参数1 Context，上下文
        // 参数2 Channel_Id 顶部配置的渠道 id
        val uploadFileSuccessNotification =
            NotificationCompat.Builder(BaseApplication.mInstance, "upload_record_file")
                // 2. 设置基本配置
                // 优先级：max、high 通知发出就会弹出；default 通知发出会在通知栏内显示，但没有提示音；low 通知只会在下拉时可见，不会在通知栏内显示；min 不提示
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                // 设置标题
                .setContentTitle("通话录音上传成功")
                // 设置通知显示的小图标
                .setSmallIcon(R.drawable.common_ic_notification)
                // 避免同一通知多次提示
                .setOnlyAlertOnce(true)
                // 负责设置通知的提示以什么方式提醒用户
                .setDefaults(Notification.FLAG_ONLY_ALERT_ONCE)
                // 分组：告诉系统这是一条什么通知，系统可能会对相同分组的通知做处理
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                // 点击后自动清除通知
                .setAutoCancel(true)
                // 显示时间
                .setShowWhen(true)
                .build()

        // 3. 将这个通知设置进系统服务，用户就能看到通知浮窗了
        // 参数1 notificationId 传入过来的
        // 参数2 uploadFileSuccessNotification 上面的通知详情
        NotificationManagerCompat.from(BaseApplication.mInstance)
            .notify(notificationId, uploadFileSuccessNotification)
    }

    /**
     * 发送一条进度条通知，代表进行一个上传通话录音的进度显示
     * @param progress Int 进度条进度【取值范围：0-100】
     * @param notificationId Int 通知 id
     */
    fun sendUploadingRecordFileNotification(progress: Int, notificationId: Int) {
        // progress is not range-checked before setProgress(100, progress, false). For 40 the text
        // reads "当前上传进度：40/100%". Repeating calls with the same notificationId update this
        // notification in place, and setOnlyAlertOnce keeps the updates after the first silent.
        logError(
            "NotificationUtil - sendUploadingRecordFileNotification() 被调用，" +
                "开始构建一条 正在上传通话录音 的通知 progress = $progress, notificationId = $notificationId"
        )

        // 1. 创建正在上传通话录音时的一个进度条通知
        // 参数1 application context，全局上下文
        // 参数2 Channel_Id 顶部配置的渠道 id
        val downloadProgressNotification =
            NotificationCompat.Builder(BaseApplication.mInstance, "upload_record_file") // 2. 设置基本配置
                // 优先级：max、high 通知发出就会弹出；default 通知发出会在通知栏内显示，但没有提示音；low 通知只会在下拉时可见，不会在通知栏内显示；min 不提示
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                // 待机时通知显示的图标
                .setSmallIcon(R.drawable.common_ic_notification)
                // 设置标题
                .setContentTitle("正在上传通话录音")
                // 设置内容
                .setContentText("当前上传进度：$progress/100%")
                // 参数1 设置最大进度
                // 参数2 设置当前进度
                // 参数3 设置进度是否不确定，false 表示确定的进度
                .setProgress(100, progress, false)
                // 避免进度更新时，通知每次都会进行弹窗显示
                .setOnlyAlertOnce(true)
                // 负责设置通知的提示以什么方式提醒用户
                .setDefaults(Notification.FLAG_ONLY_ALERT_ONCE)
                // 分组：告诉系统这是一条什么通知，系统可能会对相同分组的通知做处理
                .setCategory(NotificationCompat.CATEGORY_PROGRESS)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                // 点击后不自动清除通知
                .setAutoCancel(false)
                // 显示时间
                .setShowWhen(true)
                .build()

        // 3. 将这个通知设置进系统服务，用户就能看到通知浮窗了
        // 参数1 notificationId 传入的通知 id，可以用于移除 Notification
        NotificationManagerCompat.from(BaseApplication.mInstance)
            .notify(notificationId, downloadProgressNotification)
    }

    /**
     * 将直拨服务设置为前台服务
     * @param service Service 需要设置为前台服务的 Service
     */
    fun setLinePhoneServiceForeground(service: Service) {
        // startForeground needs a non-zero id; 96 keeps this separate from the long-link service's
        // 66. The "line_phone" channel has sound and vibration, unlike "long_link", so this
        // notification can alert when posted.
        logError("NotificationUtil - setLinePhoneServiceForeground() 被调用，开始设置 line-phone 服务为前台服务")

        // 1. 创建前台服务显示的通知
        val notification = NotificationCompat.Builder(service,"line_phone")
            .setPriority(NotificationCompat.PRIORITY_HIGH)

            // 设置通知标题
            .setContentTitle(service.resources.getText(R.string.app_name))

            // 设置通知内容
            .setContentText("App核心功能：直拨服务")

            // 设置通知小图标
            .setSmallIcon(R.drawable.common_icon_splash_bg)

            // 设置通知大图标
            .setLargeIcon(
                BitmapFactory.decodeResource(
                    service.resources,
                    R.drawable.common_icon_splash_bg
                )
            )

            // 构建一个通知
            .build()

        // 2. 将服务设置为前台服务并显示通知
        // 参数1 通知 id，若存在此 id 会对此 Notification 进行覆盖
        // 参数2 传递一个 Notification，前面配置的 Notification 通知详情内容
        service.startForeground(96, notification)
    }

    /**
     * 将长链接服务设置为前台服务
     * @param service Service 需要设置为前台服务的 Service
     */
    fun setLongLinkServiceForeground(service: Service) {
        // Uses id 66 on the silent "long_link" channel. That channel has no sound, lights or
        // vibration, and shows as VISIBILITY_PRIVATE on the lockscreen.
        logError("NotificationUtil - setLongLinkServiceForeground() 被调用，开始设置长链接服务为前台服务")

        // 1. 创建前台服务显示的通知
        val notification = NotificationCompat.Builder(service,"long_link")
            .setPriority(NotificationCompat.PRIORITY_HIGH)

            // 设置通知标题
            .setContentTitle(service.resources.getText(R.string.app_name))

            // 设置通知内容
            .setContentText("App核心功能：长链接服务")

            // 设置通知小图标
            .setSmallIcon(R.drawable.common_icon_splash_bg)

            // 设置通知大图标
            .setLargeIcon(
                BitmapFactory.decodeResource(
                    service.resources,
                    R.drawable.common_icon_splash_bg
                )
            )

            // 构建一个通知
            .build()

        // 2. 将服务设置为前台服务并显示通知
        // 参数1 通知 id，若存在此 id 会对此 Notification 进行覆盖
        // 参数2 传递一个 Notification，前面配置的 Notification 通知详情内容
        service.startForeground(66, notification)
    }

    /**
     * 发送一条群呼来电提醒的通知
     * @param intent Intent 点击通知后跳转所需的 Intent
     */
    fun sendGroupCallIncomingNotification(intent: Intent) {
        // Uses the fixed id 108, so a second incoming group call replaces the first reminder
        // rather than stacking. It shares the "line_phone" channel with the direct-dial foreground
        // notification.
        logError("NotificationUtil - sendGroupCallIncomingNotification() 被调用，开始构建一条 群呼来电提醒 通知")

        // 1. 确定点击通知后的启动意图
        val pendingIntent: PendingIntent = PendingIntent.getActivity(
            BaseApplication.mInstance,
            0,
            intent,
            // Android 12 之后要求必须指明 PendingIntent 的可变性
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Same requestCode 0 as the other PendingIntents in this object, so the extras
                // rule noted in sendCallNotification applies here too.
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )

        // 2. 创建群呼来电提醒的通知，参数1 Context，上下文；参数2 Channel_Id 顶部配置的渠道 id
        val lineRemindNotification: Notification =
            // 优先级：max、high 通知发出就会弹出；default 通知发出会在通知栏内显示，但没有提示音；low 通知只会在下拉时可见，不会在通知栏内显示；min 不提示
            NotificationCompat.Builder(BaseApplication.mInstance,"line_phone")
                .setPriority(NotificationCompat.PRIORITY_MAX)

                // 设置标题
                .setContentTitle("群呼任务来电提醒")

                // 设置内容
                .setContentText("您有一个群呼任务来电，请点击接听！")

                // 设置通知显示的小图标
                .setSmallIcon(R.drawable.common_ic_notification)

                // 负责设置通知的提示以什么方式提醒用户
                // Notification.DEFAULT_ALL：铃声、闪光、震动均是系统默认
                .setDefaults(Notification.DEFAULT_ALL)

                // 震动：android 8.0 版本后，需要用 channel 来设置铃音和震动，否则无效
                .setVibrate(vibratePattern)

                // 点击后自动清除通知
                .setAutoCancel(true)

                // 分组：告诉系统这是一条什么通知，系统可能会对相同分组的通知做处理
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)

                // 锁屏时公开显示通知内容
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

                // 显示时间
                .setShowWhen(true)

                // 3.设置行为：设置在通知的基础上点击后，会做什么
                // 点击这条通知之后执行的 pendingIntent 对象
                .setContentIntent(pendingIntent)
                // 全屏意图，通知发出时直接弹出界面
                .setFullScreenIntent(pendingIntent, true)

                // 构建一个通知
                .build()

        // 4. 发送通知
        // 参数1 通知 id
        // 参数2 上面的通知详情
        NotificationManagerCompat.from(BaseApplication.mInstance)
            .notify(108, lineRemindNotification)
    }

    /**
     * 群呼任务开始时显示该通知
     * @param taskName String 群呼任务名字
     * @param intent Intent 前往 "群呼任务" 的路由跳转 Intent
     */
    fun sendGroupCallStartNotification(taskName: String, intent: Intent) {
        // Uses id 107, so it can sit beside the incoming-call reminder (108) but replaces an
        // earlier start reminder. taskName is inserted as given, and an empty name shows as “”.
        logError("NotificationUtil - sendHandleStartGroupCallNotification() 被调用，开始构建一条 收到开始群呼任务推送 通知")

        // 1. 确定点击通知后的启动意图
        val pendingIntent: PendingIntent = PendingIntent.getActivity(
            BaseApplication.mInstance,
            0,
            intent,
            // Android 12 之后要求必须指明 PendingIntent 的可变性
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )

        // 2. 创建群呼任务开始提醒的通知，参数1 Context，上下文；参数2 Channel_Id 顶部配置的渠道 id
        val lineRemindNotification: Notification =
            // 优先级：max、high 通知发出就会弹出；default 通知发出会在通知栏内显示，但没有提示音；low 通知只会在下拉时可见，不会在通知栏内显示；min 不提示
                NotificationCompat.Builder(BaseApplication.mInstance,"line_phone")
                .setPriority(NotificationCompat.PRIORITY_MAX)

                // 设置标题
                .setContentTitle("群呼任务开始提醒")

                // 设置内容
                .setContentText("您的群呼任务 “$taskName” 已开始，请点击查看并加入任务")

                // 设置通知显示的小图标
                .setSmallIcon(R.drawable.common_ic_notification)

                // 负责设置通知的提示以什么方式提醒用户
                // Notification.DEFAULT_ALL：铃声、闪光、震动均是系统默认
                .setDefaults(Notification.DEFAULT_ALL)

                // 震动：android 8.0 版本后，需要用 channel 来设置铃音和震动，否则无效
                .setVibrate(vibratePattern)

                // 点击后自动清除通知
                .setAutoCancel(true)

                // 分组：告诉系统这是一条什么通知，系统可能会对相同分组的通知做处理
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)

                // 锁屏时公开显示通知内容
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

                // 显示时间
                .setShowWhen(true)

                // 3.设置行为：设置在通知的基础上点击后，会做什么
                // 点击这条通知之后执行的 pendingIntent 对象
                .setContentIntent(pendingIntent)
                // 全屏意图，通知发出时直接弹出界面
                .setFullScreenIntent(pendingIntent, true)

                // 构建一个通知
                .build()

        // 4. 发送通知
        // 参数1 通知 id
        // 参数2 上面的通知详情
        NotificationManagerCompat.from(BaseApplication.mInstance)
            .notify(107, lineRemindNotification)
    }

    /**
     * 发送一条智能回拨请求的通知
     * @param context Context
     * @param intent Intent 点击通知后跳转所需的 Intent
     */
    fun sendIntellectCallNotification(context: Context, intent: Intent) {
        // Posts with id 36, like sendCallNotification. A new intellect-call request therefore
        // replaces a computer dial request still on screen, and the reverse, and only one of the
        // two is ever visible.
        logError("NotificationUtil - sendCallNotification() 被调用，开始构建一条智能回拨电话通知")

        // 1. 确定一个点击通知后执行的 PendingIntent【PendingIntent 和 Intent 区别，前者未来执行，后者现在执行】
        // 参数1 Context，上下文
        // 参数2 requestCode 请求码
        // 参数3 真正的意图
        val pendingIntent: PendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            // Android 12 之后要求必须指明 PendingIntent 的可变性
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )

        // 2. 创建通知的详细内容
        // 参数1 Context，上下文
        // 参数2 Channel_Id 顶部配置的渠道 id
        val callNotification: Notification =
            NotificationCompat.Builder(context, "intellect_call") // 3. 设置基本配置
                // 优先级：设置为"紧急"，当用户拨打电话的时候，需要设置通知的优先级尽可能高
                .setPriority(NotificationCompat.PRIORITY_MAX)
                // 设置标题
                .setContentTitle("点击进行智能回拨")
                // 设置内容
                .setContentText("您在电脑上发起智能回拨请求，点击进入拨号通话")
                // 设置通知显示的小图标
                .setSmallIcon(R.drawable.common_ic_notification)
                // 负责设置通知的提示以什么方式提醒用户
                // Notification.DEFAULT_ALL：铃声、闪光、震动均是系统默认
                .setDefaults(Notification.DEFAULT_ALL)
                // 震动：android 8.0 版本后，需要用 channel 来设置铃音和震动，否则无效
                .setVibrate(vibratePattern)
                // 点击后自动清除通知
                .setAutoCancel(true)
                // 分组：告诉系统这是一条什么通知，系统可能会对相同分组的通知做处理
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                // 锁屏时公开显示通知内容
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                // 显示时间
                .setShowWhen(true)
                // 4.设置行为：设置在通知的基础上点击后，会做什么
                // 点击这条通知之后执行的 pendingIntent 对象
                .setContentIntent(pendingIntent)
                // 全屏意图，通知发出时直接弹出界面
                .setFullScreenIntent(pendingIntent, true)
                .build()

        // 5. 将这个通知设置进系统服务，用户就能看到通知浮窗了
        // 参数1 通知 id
        // 参数2 上面的通知详情
        NotificationManagerCompat.from(context).notify(36, callNotification)
    }

    // Callers use these names too.
    fun areNotificationsEnabled() = isNotificationsEnabled()
    fun cancelNotificationById(id: Int) = cancelNotification(notificationId = id)
    fun setLongLinkServiceForeground2(service: Service) = setLongLinkServiceForeground(service)
    fun setLinePhoneServiceForeground2(service: Service) = setLinePhoneServiceForeground(service)
    fun sendUploadingRecordFileNotification2(progress: Int, notificationId: Int) =
        sendUploadingRecordFileNotification(progress, notificationId)
    fun sendUploadRecordFileSuccessNotification2(notificationId: Int) = sendUploadRecordFileSuccessNotification(notificationId)
    fun sendUploadRecordFileFailedNotification2(notificationId: Int) = sendUploadRecordFileFailedNotification(notificationId)
}
