/*
 * Reads device facts from android.os.Build, decides the maker by matching Build.MANUFACTURER or
 * Build.BRAND, and reaches system services through the BaseApplication instance for SIM slots,
 * phone accounts, running services and the speakerphone. Several members return the same value
 * under different names, so callers may use either one. The call-forwarding codes come from
 * CardForwardUtils.CardType, chosen by simType.
 */
package app.util

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.os.Environment
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import android.telephony.SubscriptionManager
import com.tortevik.module_common.base.BaseApplication
import com.tortevik.module_common.utils.CardForwardUtils
import java.io.File

/**
 * 系统、机型与卡槽相关的工具
 */
object SystemUtil {

    /**
     * Returns the object itself, for callers that expect a singleton accessor.
     */
    val instance get() = this

    // 机型与系统信息
    @get:JvmName("brand") val brand: String get() = Build.BRAND
    /**
     * The JvmName renames the two getters to brand() and model(); without it they would compile to
     * getBrand() and getModel() and clash with the functions below.
     */
    @get:JvmName("model") val model: String get() = Build.MODEL
    fun getBrand(): String = Build.BRAND
    fun getModel(): String = Build.MODEL
    fun getManufacturer(): String = Build.MANUFACTURER
    fun getReleaseVersion(): String = Build.VERSION.RELEASE
    fun getBuildId(): String = Build.ID
    fun getBuildID(): String = Build.ID
    fun getBuildManufacturer(): String = Build.MANUFACTURER
    fun getBuildBrand(): String = Build.BRAND
    fun getBuildModel(): String = Build.MODEL
    fun getBuildDisplay(): String = Build.DISPLAY
    fun getBuildProduct(): String = Build.PRODUCT
    fun getBuildDevice(): String = Build.DEVICE
    fun getAndroidVersion(): String = Build.VERSION.RELEASE
    fun getAndroidAPIVersion(): String = Build.VERSION.SDK_INT.toString()
    fun getDeviceName(): String = Build.DEVICE
    /**
     * Lists every ABI the device supports, comma-joined in Build's preference order, such as
     * arm64-v8a,armeabi-v7a.
     */
    fun getARMSupportList(): String = Build.SUPPORTED_ABIS.joinToString(",")
    fun getOSRom(): String = Build.DISPLAY

    // 厂商判断
    private fun isMaker(vararg names: String) =
        names.any { Build.MANUFACTURER.equals(it, true) || Build.BRAND.equals(it, true) }
    /**
     * Each check is true when any given name equals Build.MANUFACTURER or Build.BRAND, ignoring
     * case. A device with manufacturer HUAWEI and brand HONOR therefore passes both isHuawei and
     * isHonor.
     */
    fun isHuawei() = isMaker("huawei")
    fun isHonor() = isMaker("honor")
    fun isHarmonyOs() = try {
        // Calls the static getOsBrand by reflection; any failure, such as the class being absent,
        // yields false.
        Class.forName("com.huawei.system.BuildEx").getMethod("getOsBrand").invoke(null) == "harmony"
    } catch (e: Exception) {
        false
    }
    fun isXiaomi() = isMaker("xiaomi")
    fun isRedmi() = isMaker("redmi")
    fun isVivo() = isMaker("vivo")
    fun isOppo() = isMaker("oppo")
    fun isRealme() = isMaker("realme")
    fun isMeizu() = isMaker("meizu")
    fun isSamsung() = isMaker("samsung")
    fun isOnePlus() = isMaker("oneplus")
    fun isSmartisan() = isMaker("smartisan")
    fun isLeEco() = isMaker("letv", "leeco")

    fun getExternalStorageDir(): File? = Environment.getExternalStorageDirectory()

    // 卡槽 slotIndex（0、1）的 subscriptionId，没有时为 -1
    @SuppressLint("MissingPermission")
    fun getSubscriptionId(slotIndex: Int): Int {
        val manager = BaseApplication.getInstance().getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager
        return try {
            // Yields -1 when the slot has no active SIM, and also when a SecurityException is
            // thrown because the phone-state permission is missing.
            manager.getActiveSubscriptionInfoForSimSlotIndex(slotIndex)?.subscriptionId ?: -1
        } catch (e: SecurityException) {
            -1
        }
    }

    @SuppressLint("MissingPermission")
    fun getPhoneAccountHandles(): List<PhoneAccountHandle> {
        val telecomManager = BaseApplication.getInstance().getSystemService(Context.TELECOM_SERVICE) as TelecomManager
        return try {
            // Returns an empty list instead of throwing when the permission is missing.
            telecomManager.callCapablePhoneAccounts
        } catch (e: SecurityException) {
            emptyList()
        }
    }

    fun getPhoneAccountHandles2() = getPhoneAccountHandles()

    // 呼叫转移指令：simType 1 为中国电信，其它为中国移动、联通
    private fun cardType(simType: Int) =
        if (simType == 1) CardForwardUtils.CardType.DIANXIN else CardForwardUtils.CardType.YIDONG
    /**
     * callTxt is used as a format pattern that receives the number; any simType other than 1,
     * including 0 or -1, uses the YIDONG codes.
     */
    fun buildDialCode(phoneNumber: String, simType: Int): String = cardType(simType).callTxt.format(phoneNumber)
    fun getCancelTransferCode(simType: Int): String = cardType(simType).unbundTxt
    /**
     * Returns the cancel-forwarding code, the same as getCancelTransferCode.
     */
    fun getDialCode(simType: Int) = getCancelTransferCode(simType)

    // 名为 serviceName 的本应用服务是否在运行
    fun isServiceRunning(serviceName: String): Boolean {
        val manager = BaseApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Int.MAX_VALUE puts no cap on the count. Because matching is on a dot plus the name, a
        // simple class name such as CallService is expected.
        return manager.getRunningServices(Int.MAX_VALUE).any { it.service.className.endsWith(".$serviceName") }
    }

    // 免提
    fun setAudioSpeaker(context: Context, on: Boolean) {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.isSpeakerphoneOn = on
    }
}
