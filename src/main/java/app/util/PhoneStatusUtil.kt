/*
 * Listens for call-state and call-forwarding-indicator changes and reposts each one through
 * EventBusHelper.post2 as a CallState.Flagged or CallState.CallRecord tagged with a slot index: 0,
 * 1, or -1 for the default subscription. init() checks phone permission, creates the
 * TelephonyCallback objects on API 31+, then calls register(). register() tries strategies in
 * turn: two slot subscription IDs from SystemUtil, then exactly two usable entries of the active
 * subscription list, then the default subscription. registerDefault() and
 * registerForSubscription() attach either a TelephonyCallback (API 31+) or a PhoneStateListener,
 * so on API 31+ initCallbacks() must run before any registration.
 */
package app.util

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.telephony.PhoneStateListener
import android.telephony.SubscriptionInfo
import android.telephony.SubscriptionManager
import android.telephony.TelephonyCallback
import android.telephony.TelephonyManager
import androidx.annotation.RequiresApi
import app.call.CallState
import app.permission.PermissionChecker
import com.tortevik.module_common.base.BaseApplication
import com.tortevik.module_common.ktx.logDebug
import com.tortevik.module_common.ktx.logError

/**
 * 负责监听手机的状态。兼容 sim 卡槽的处理。等
 * 12 以上使用 TelephonyCallback，12 以下使用 PhoneStateListener
 */
@SuppressLint("MissingPermission")
object PhoneStatusUtil {

    /**
     * Set only after register() has run, so a call made without phone permission is retried by
     * the next init() instead of being skipped for good.
     */
    private var initialized = false

    /**
     * Stays null until initCallbacks() runs; on API 31+ a null field makes registerDefault() and
     * registerForSubscription() register nothing for that target.
     */
    private var defaultCallback: TelephonyCallback? = null
    /**
     * Receives events for slot 0 on API 31+; sim2Callback does the same for slot 1.
     */
    private var sim1Callback: TelephonyCallback? = null
    private var sim2Callback: TelephonyCallback? = null

    /**
     * The listeners are created when the object is first used, on every API level, but are only
     * passed to listen() below API 31; each tags its events with a fixed slot: -1, 0 or 1.
     */
    private val defaultListener = DefaultPhoneListener()
    private val sim1Listener = Sim1PhoneListener()
    private val sim2Listener = Sim2PhoneListener()

    /**
     * Replaces all three callback fields with new instances; register() reads these fields, so
     * this must come first on API 31+.
     */
    @RequiresApi(Build.VERSION_CODES.S)
    fun initCallbacks() {
        defaultCallback = DefaultCallback()
        sim1Callback = Sim1Callback()
        sim2Callback = Sim2Callback()
    }

    fun init() {
        // Once a registration has completed, repeated init() calls return here and register
        // nothing twice.
        if (initialized) return
        if (!PermissionChecker.hasPhonePermission(BaseApplication.instance)) {
            logDebug("PhoneStatusUtil - initSetListener() 缺少 读取电话号码、获取手机卡信息、使用的与电话相关 API 的权限")
            return
        }
        // Build.VERSION_CODES.S is API 31, where TelephonyCallback exists; below it the
        // PhoneStateListener fields are used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            initCallbacks()
        }
        logError("PhoneStatusUtil - initSetListener() 当前系统 SDK 版本为 ${Build.VERSION.SDK_INT}")
        register()
        initialized = true
    }

    /**
     * Nothing is registered if TELEPHONY_SERVICE yields no TelephonyManager, and the method then
     * returns without any log. Each strategy only runs when the previous one did not register both
     * slots, so at most one strategy's registrations happen per call.
     */
    fun register() {
        (BaseApplication.instance.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.let { tm ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                (BaseApplication.instance.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as? SubscriptionManager)?.let { sm ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // The default subscription ID is only logged here; it plays no part in
                        // choosing what to register.
                        logError("PhoneStatusUtil - register() 当前默认的 mSubId 是 ${SubscriptionManager.getDefaultSubscriptionId()}")
                    }
                    // Stays false below API 29 or when either slot ID is -1, which lets the
                    // active-subscription-list strategy run.
                    var usableSubscriptionIdSuccess = false
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // A slot whose ID is -1 counts as missing. For example, IDs 3 and -1 (one
                        // SIM) skip this block, while 3 and 5 register slot 0 on ID 3 and slot 1
                        // on ID 5.
                        val sim1SubId = SystemUtil.getSubscriptionId(0)
                        val sim2SubId = SystemUtil.getSubscriptionId(1)
                        logError("PhoneStatusUtil - register() 通过 getUsableSubscriptionId() 获取到一号卡槽订阅 ID 为 $sim1SubId 和二号卡槽订阅 ID 为 $sim2SubId")
                        if (sim1SubId != -1 && sim2SubId != -1) {
                            registerForSubscription(0, sim1SubId)
                            logError("PhoneStatusUtil - register() 一号卡槽设置监听器成功 订阅 ID 为 $sim1SubId")
                            registerForSubscription(1, sim2SubId)
                            logError("PhoneStatusUtil - register() 二号卡槽设置监听器成功 订阅 ID 为 $sim2SubId")
                            usableSubscriptionIdSuccess = true
                        }
                    }
                    logError("PhoneStatusUtil - register() 通过 getUsableSubscriptionId() 方法设置的结果 usableSubscriptionIdSuccess = $usableSubscriptionIdSuccess")

                    if (!usableSubscriptionIdSuccess) {
                        // Set only when exactly two usable subscriptions were registered;
                        // otherwise the default subscription is registered.
                        var activeSubscriptionInfoSuccess = false
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            logError("PhoneStatusUtil - register() 当前系统中的活跃的订阅 ID 列表有 ${sm.activeSubscriptionInfoList?.size} 个")
                            // A null active list skips this block, leaving
                            // activeSubscriptionInfoSuccess false, so the default subscription is
                            // registered.
                            sm.activeSubscriptionInfoList?.let { list ->
                                val usableList = arrayListOf<SubscriptionInfo>()
                                // On API 29+ the platform's isUsableSubscriptionId decides which
                                // entries count; below that only entries whose ID is -1 are
                                // dropped.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    for (subscriptionInfo in list) {
                                        if (SubscriptionManager.isUsableSubscriptionId(subscriptionInfo.subscriptionId)) {
                                            usableList.add(subscriptionInfo)
                                        }
                                    }
                                } else {
                                    for (subscriptionInfo in list) {
                                        if (subscriptionInfo.subscriptionId != -1) {
                                            usableList.add(subscriptionInfo)
                                        }
                                    }
                                }
                                logError("PhoneStatusUtil - register() 筛选有用 ID 后剩余的活跃的订阅 ID 列表有 ${list.size} 个")

                                // Exactly two usable entries are required: list position 0 goes to
                                // the slot-0 receiver and position 1 to the slot-1 receiver, in
                                // list order. One or three entries fall through to
                                // registerDefault().
                                if (usableList.size == 2) {
                                    for ((index, item) in usableList.withIndex()) {
                                        registerForSubscription(index, item.subscriptionId)
                                        logError("PhoneStatusUtil - register() 卡槽 $index 的订阅 ID ${item.subscriptionId} 设置监听器成功")
                                    }
                                    activeSubscriptionInfoSuccess = true
                                }
                            }
                        }
                        logError("PhoneStatusUtil - register() 通过 activeSubscriptionInfoList 设置的结果 activeSubscriptionInfoSuccess = $activeSubscriptionInfoSuccess")

                        if (!activeSubscriptionInfoSuccess) {
                            // default
                            registerDefault()
                            logError("PhoneStatusUtil - register() 默认的 mSubId 注册监听器成功")
                        }
                    }

                } ?: registerDefault().also {
                    // This branch runs when the SubscriptionManager lookup returns null;
                    // registerDefault() returns Unit, so the also block logs after registration.
                    logError("PhoneStatusUtil - register() API 22 以上但是没有获取到订阅 ID 的 Api, 订阅默认的 mSubId 注册监听器成功")
                }
            } else {
                // Below API 22 (LOLLIPOP_MR1) there is no SubscriptionManager, so only the default
                // subscription is listened to.
                registerDefault()
                logError("PhoneStatusUtil - register() API 22 以下没有订阅 ID 的 Api, 订阅默认的 mSubId 注册监听器成功")
            }
        }
    }

    /**
     * Targets the TelephonyManager for the default subscription. On API 31+ events arrive on the
     * application's main executor; below it the deprecated listen() call is used.
     */
    fun registerDefault() {
        (BaseApplication.instance.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.let { tm ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                defaultCallback?.let {
                    tm.registerTelephonyCallback(BaseApplication.instance.mainExecutor, it)
                }
            } else {
                // The combined mask delivers both call-state and forwarding-indicator events to
                // one listener, matching the two interfaces the API 31+ callbacks implement.
                tm.listen(defaultListener, PhoneStateListener.LISTEN_CALL_STATE or PhoneStateListener.LISTEN_CALL_FORWARDING_INDICATOR)
            }
        }
    }

    /**
     * createForSubscriptionId (API 24, hence the N requirement) gives a TelephonyManager bound to
     * subId. simSlot picks the receiver: 0 and 1 use the slot receivers, and any other value uses
     * the default receiver, so those events carry -1.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    fun registerForSubscription(simSlot: Int, subId: Int) {
        (BaseApplication.instance.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.let { tm ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                when (simSlot) {
                    0 -> {
                        sim1Callback?.let {
                            tm.createForSubscriptionId(subId).registerTelephonyCallback(BaseApplication.instance.mainExecutor, it)
                        }
                    }
                    1 -> {
                        sim2Callback?.let {
                            tm.createForSubscriptionId(subId).registerTelephonyCallback(BaseApplication.instance.mainExecutor, it)
                        }
                    }
                    else -> {
                        defaultCallback?.let {
                            tm.createForSubscriptionId(subId).registerTelephonyCallback(BaseApplication.instance.mainExecutor, it)
                        }
                    }
                }
            } else {
                when (simSlot) {
                    0 -> {
                        tm.createForSubscriptionId(subId).listen(sim1Listener, PhoneStateListener.LISTEN_CALL_STATE or PhoneStateListener.LISTEN_CALL_FORWARDING_INDICATOR)
                    }
                    1 -> {
                        tm.createForSubscriptionId(subId).listen(sim2Listener, PhoneStateListener.LISTEN_CALL_STATE or PhoneStateListener.LISTEN_CALL_FORWARDING_INDICATOR)
                    }
                    else -> {
                        tm.createForSubscriptionId(subId).listen(defaultListener, PhoneStateListener.LISTEN_CALL_STATE or PhoneStateListener.LISTEN_CALL_FORWARDING_INDICATOR)
                    }
                }
            }
        }
    }

    /**
     * API 31+ receiver for the default subscription. Events are tagged -1, and CallRecord gets a
     * null number because this onCallStateChanged has no number parameter.
     */
    @RequiresApi(Build.VERSION_CODES.S)
    private class DefaultCallback : TelephonyCallback(), TelephonyCallback.CallStateListener, TelephonyCallback.CallForwardingIndicatorListener {
        override fun onCallForwardingIndicatorChanged(cfi: Boolean) {
            logError("PhoneStatusUtil - callback onCallForwardingIndicatorChanged() 被调用 cfi = $cfi")
            EventBusHelper.post2(CallState.Flagged(-1, cfi))
        }

        override fun onCallStateChanged(state: Int) {
            logError("PhoneStatusUtil - callback onCallStateChanged() 被调用 state = $state")
            EventBusHelper.post2(CallState.CallRecord(-1, state, null))
        }
    }

    /**
     * Same as DefaultCallback, but tags every event with slot 0.
     */
    @RequiresApi(Build.VERSION_CODES.S)
    private class Sim1Callback : TelephonyCallback(), TelephonyCallback.CallStateListener, TelephonyCallback.CallForwardingIndicatorListener {
        override fun onCallForwardingIndicatorChanged(cfi: Boolean) {
            logError("PhoneStatusUtil - sim1Callback onCallForwardingIndicatorChanged() 被调用 cfi = $cfi")
            EventBusHelper.post2(CallState.Flagged(0, cfi))
        }

        override fun onCallStateChanged(state: Int) {
            logError("PhoneStatusUtil - sim1Callback onCallStateChanged() 被调用 state = $state")
            EventBusHelper.post2(CallState.CallRecord(0, state, null))
        }
    }

    /**
     * Same as DefaultCallback, but tags every event with slot 1.
     */
    @RequiresApi(Build.VERSION_CODES.S)
    private class Sim2Callback : TelephonyCallback(), TelephonyCallback.CallStateListener, TelephonyCallback.CallForwardingIndicatorListener {
        override fun onCallForwardingIndicatorChanged(cfi: Boolean) {
            logError("PhoneStatusUtil - sim2Callback onCallForwardingIndicatorChanged() 被调用 cfi = $cfi")
            EventBusHelper.post2(CallState.Flagged(1, cfi))
        }

        override fun onCallStateChanged(state: Int) {
            logError("PhoneStatusUtil - sim2Callback onCallStateChanged() 被调用 state = $state")
            EventBusHelper.post2(CallState.CallRecord(1, state, null))
        }
    }

    /**
     * Receiver below API 31 for the default subscription. Forwarding-indicator events are dropped
     * while phone permission is missing; call-state events are always posted, with the incoming
     * number the platform supplies, which may be null.
     */
    @Suppress("DEPRECATION")
    private class DefaultPhoneListener : PhoneStateListener() {

        override fun onCallForwardingIndicatorChanged(cfi: Boolean) {
            logError("PhoneStatusUtil - listener onCallForwardingIndicatorChanged() 被调用 cfi = $cfi")
            if (!PermissionChecker.hasPhonePermission(BaseApplication.instance)) {
                logDebug("PhoneStatusUtil - listener onCallForwardingIndicatorChanged() 缺少 读取电话号码、获取手机卡信息、使用的与电话相关 API 的权限")
                return
            }
            // Posting happens only after the permission check and the base-class call, so a denied
            // permission posts no Flagged event.
            super.onCallForwardingIndicatorChanged(cfi)
            EventBusHelper.post2(CallState.Flagged(-1, cfi))
        }

        override fun onCallStateChanged(state: Int, phoneNumber: String?) {
            super.onCallStateChanged(state, phoneNumber)
            logError("PhoneStatusUtil - listener onCallStateChanged() 被调用 state = $state, incomingNumber = $phoneNumber")
            EventBusHelper.post2(CallState.CallRecord(-1, state, phoneNumber))
        }
    }

    /**
     * Same as DefaultPhoneListener, but every event it posts is tagged with slot 0.
     */
    @Suppress("DEPRECATION")
    private class Sim1PhoneListener : PhoneStateListener() {

        override fun onCallForwardingIndicatorChanged(cfi: Boolean) {
            logError("PhoneStatusUtil - sim1Listener onCallForwardingIndicatorChanged() 被调用 cfi = $cfi")
            if (!PermissionChecker.hasPhonePermission(BaseApplication.instance)) {
                logDebug("PhoneStatusUtil - sim1Listener onCallForwardingIndicatorChanged() 缺少 读取电话号码、获取手机卡信息、使用的与电话相关 API 的权限")
                return
            }
            super.onCallForwardingIndicatorChanged(cfi)
            EventBusHelper.post2(CallState.Flagged(0, cfi))
        }

        override fun onCallStateChanged(state: Int, phoneNumber: String?) {
            super.onCallStateChanged(state, phoneNumber)
            logError("PhoneStatusUtil - sim1Listener onCallStateChanged() 被调用 state = $state, incomingNumber = $phoneNumber")
            EventBusHelper.post2(CallState.CallRecord(0, state, phoneNumber))
        }
    }

    /**
     * Same as DefaultPhoneListener, but every event it posts is tagged with slot 1.
     */
    @Suppress("DEPRECATION")
    private class Sim2PhoneListener : PhoneStateListener() {

        override fun onCallForwardingIndicatorChanged(cfi: Boolean) {
            logError("PhoneStatusUtil - sim2Listener onCallForwardingIndicatorChanged() 被调用 cfi = $cfi")
            if (!PermissionChecker.hasPhonePermission(BaseApplication.instance)) {
                logDebug("PhoneStatusUtil - sim2Listener onCallForwardingIndicatorChanged() 缺少 读取电话号码、获取手机卡信息、使用的与电话相关 API 的权限")
                return
            }
            super.onCallForwardingIndicatorChanged(cfi)
            EventBusHelper.post2(CallState.Flagged(1, cfi))
        }

        override fun onCallStateChanged(state: Int, phoneNumber: String?) {
            super.onCallStateChanged(state, phoneNumber)
            logError("PhoneStatusUtil - sim2Listener onCallStateChanged() 被调用 state = $state, incomingNumber = $phoneNumber")
            EventBusHelper.post2(CallState.CallRecord(1, state, phoneNumber))
        }
    }
}
