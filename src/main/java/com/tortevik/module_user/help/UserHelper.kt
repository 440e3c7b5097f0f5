/*
 * Keeps the logged-in user's state as Gson JSON in preferences under userInfo and user_configure,
 * and every getter re-reads and re-parses that JSON. requestUserInfo blocks overlapping calls with
 * isRequestingUserInfo, which UserDataObserver clears. On success, handleUserLogin saves the user,
 * refetches the configure, sets up menu, label and crash-report data, and pushes the message
 * count, charge model and account type into CallState. CompanyChargeModel maps the integer
 * charge_model to named checks.
 */
package com.tortevik.module_user.help

import android.content.Context
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import app.api.user.SettingsApi
import app.call.CallState
import common.ktx.ioToMainWithLifecycle as bindToActivity
import app.update.AppVersionHelper
import app.util.ActivityUtil
import app.util.EventBusHelper
import app.util.SystemUtil
import com.google.gson.Gson
import com.tencent.bugly.crashreport.CrashReport
import com.tortevik.module_common.base.BaseApplication
import com.tortevik.module_common.data.network.ServiceCreator
import com.tortevik.module_common.data.sp.PreferencesData
import com.tortevik.module_common.ktx.isNotEmptyString
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_common.utils.LabelUtil
import com.tortevik.module_data.eventbus.ShowMessageNumEventBus
import com.tortevik.module_data.user.User
import com.tortevik.module_data.user.UserInfo
import com.tortevik.module_user.data.entity.UserConfigure
import com.tortevik.module_user.utils.EditMenuPermissionUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object UserHelper {

    /**
     * Built on first use and shared by requestUserConfigure and requestUserInfo.
     */
    private val api : SettingsApi by lazy { ServiceCreator().create(SettingsApi::class.java) }

    /**
     * Set before the request, and reset by UserDataObserver on any outcome or by
     * resetRequestingUserInfo; while it is true, new requestUserInfo calls are dropped, not
     * queued.
     */
    private var isRequestingUserInfo = false

    // Callers reach the helper and the cached user under these names too.
    val instance get() = this
    @get:JvmName("userInfo") val userInfo: User? get() = getUserInfo()
    fun getUser(): User? = getUserInfo()
    @get:JvmName("specialUser") val isSpecialUser: Boolean get() = isSpecialUser()

    /**
     * 获取用户的配置信息
     */
    fun requestUserConfigure() {
        logError("UserHelper - requestUserConfigure() 获取用户的配置信息")
        api.getTelConfig()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UserConfigureObserver())
    }

    /**
     * 获取某个公司的用户付费模式
     */
    fun getChargeModel(): Int {
        // Returns -1 when no user or data is stored, which matches no CompanyChargeModel value, so
        // every companion check returns false.
        return getUserInfo()?.data?.charge_model ?: -1
    }

    /**
     * 获取用户配置文件的数据
     * @return UserConfigure? 返回null表示没有获取到，如果没有获取到就去请求数据
     */
    fun getUserConfigure(): UserConfigure? {
        val userInfo by PreferencesData("user_configure", "")
        val configure: UserConfigure? = if (isNotEmptyString(userInfo)) {
            Gson().fromJson(userInfo, UserConfigure::class.java)
        } else null

        if (configure == null){
            // The fetch does not wait: UserConfigureObserver saves the result later, so this call
            // still returns null and a later call sees the saved value.
            requestUserConfigure()
        }
        return configure
    }

    /**
     * 请求用户数据，并将请求的数据进行配置
     */
    fun requestUserInfo(activity: AppCompatActivity, successAction: ((user: User) -> Unit)) {
        logError("UserHelper - getUserData() 被调用，是否可以请求用户数据 isRequestingUserInfo = $isRequestingUserInfo")
        // A second call while one request is in flight returns without ever calling its
        // successAction.
        if (isRequestingUserInfo) return
        isRequestingUserInfo = true
        api.getUserInfo()
            .bindToActivity(activity)
            .subscribe(UserDataObserver(successAction))
    }

    /**
     * 是否是购买了语音权益
     */
    fun isBuyVoice(): Boolean {
        // Elvis binds tighter than ==, so this reads as (is_buy_voice ?: 0) == 1, and a missing
        // user gives 0 and then false.
        return getUserInfo()?.data?.is_buy_voice ?: 0 == 1
    }
    /**
     * 是否是特殊用户
     */
    fun isSpecialUser(): Boolean {
        // Same user_type == 3 check that handleUserLogin passes to CallState.setCompanyAccount; false
        // when no user is stored.
        return getUserInfo()?.data?.user_type == 3
    }


    /**
     * 是否实名认证
     */
    fun isAuthenticated(): Boolean {
        return getUserInfo()?.data?.auth_status ?: 0 == 1
    }

    /**
     * 重置用户信息获取标识
     */
    fun resetRequestingUserInfo(){
        // Clears the guard so that the next requestUserInfo call goes out even if the current one
        // has not finished.
        isRequestingUserInfo = false
    }

    private fun setBuglyInfo(data: UserInfo) {
        // Runs once per mobile number: when crash reports already carry this id, nothing below
        // runs again.
        if (CrashReport.getUserId() == data.mobile) return
        CrashReport.setUserId(data.mobile)
        val context: Context = BaseApplication.getInstance().applicationContext
        CrashReport.setDeviceId(context, SystemUtil.getBuildId())
        CrashReport.setDeviceModel(BaseApplication.getInstance().applicationContext, SystemUtil.getModel())

        // Uses an activity from ActivityUtil to set up AppVersionHelper and log the version code.
        ActivityUtil.runMainInActivity2 { activity: AppCompatActivity ->
            val deviceId = SystemUtil.getBuildId()
            val deviceName = SystemUtil.getModel()
            val landfallUserName = SystemUtil.getManufacturer()
            val osVersion = Build.VERSION.RELEASE
            AppVersionHelper.initUpdate(activity)
            logError("App VersionCode : ${AppVersionHelper.getVersionCode(activity)}。")
        }
    }

    /**
     * 获取用户信息
     * @return User？           若返回 null，表示没有获取到数据
     */
    fun getUserInfo(): User? {
        // Reads the JSON written by saveUserInfo; each call parses it again and returns a new User
        // object.
        val userInfo by PreferencesData("userInfo", "")
        return if (isNotEmptyString(userInfo)) {
            Gson().fromJson(userInfo, User::class.java)
        } else null
    }

    fun setRequestingUserInfo(requestingUserInfo: Boolean) {
        isRequestingUserInfo = requestingUserInfo
    }

    /**
     * Saving first means getUserInfo and the is* checks already see this user when the later steps
     * run.
     */
    fun handleUserLogin(user: User) {
        saveUserInfo(user)
        requestUserConfigure()
        EditMenuPermissionUtil.init()
        LabelUtil.initData()
        LabelUtil.registerEvents()
        setBuglyInfo(user.data)
        // message_num goes through toInt into setElapsedSeconds and is read back as the
        // ShowMessageNumEventBus text.
        CallState.setElapsedSeconds(user.data.message_num.toInt())
        EventBusHelper.post2(ShowMessageNumEventBus(CallState.getElapsedSeconds().toString()))
        CallState.setStatus(user.data.charge_model)
        CallState.setCompanyAccount(user.data.user_type == 3)
        // Latch is posted last, after CallState holds the new status and account flag.
        EventBusHelper.post2(CallState.Latch())
    }

    /**
     * 保存用户配置文件信息
     */
    fun saveUserConfigure(data: UserConfigure) {
        // Assigning through the delegate writes the JSON to the user_configure key that
        // getUserConfigure reads.
        var userInfo by PreferencesData("user_configure", "")
        userInfo = Gson().toJson(data)
    }

    /**
     * 保存用户信息文件信息
     */
    fun saveUserInfo(data: User) {
        var userInfo by PreferencesData("userInfo", "")
        userInfo = Gson().toJson(data)
    }

    /**
     * The numbers match the integer charge_model from getChargeModel; the companion checks compare
     * plain ints, so callers need no enum lookup.
     */
    enum class CompanyChargeModel(val model: Int) {
        COMPANY_CHARGE_MODEL_IMMOBILIZATION(1),//公司是固定号模式
        COMPANY_CHARGE_MODEL_SHARE(2),//公司是共享号模式
        COMPANY_CHARGE_MODEL_NOT_SHARE(3);//公司是非共享号模式

        companion object {
            @JvmStatic
            fun isShare(chargeModel: Int): Boolean {
                return chargeModel == COMPANY_CHARGE_MODEL_SHARE.model
            }

            @JvmStatic
            fun isNotShare(chargeModel: Int): Boolean {
                return chargeModel == COMPANY_CHARGE_MODEL_NOT_SHARE.model
            }

            @JvmStatic
            fun isImmobilization(chargeModel: Int): Boolean {
                return chargeModel == COMPANY_CHARGE_MODEL_IMMOBILIZATION.model
            }

            @JvmStatic
            fun isImmobilizationOrNotShare(chargeModel: Int): Boolean {
                return chargeModel == COMPANY_CHARGE_MODEL_IMMOBILIZATION.model ||
                        chargeModel == COMPANY_CHARGE_MODEL_NOT_SHARE.model
            }

            @JvmStatic
            fun isShareOrNotShare(chargeModel: Int): Boolean {
                return chargeModel == COMPANY_CHARGE_MODEL_SHARE.model ||
                        chargeModel == COMPANY_CHARGE_MODEL_NOT_SHARE.model
            }
        }
    }
}
