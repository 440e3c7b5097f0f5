/*
 * Application base class. In attachBaseContext it stores itself as the global instance and
 * installs MultiDex, before onCreate runs. onCreate sets up the router, applies the cached base
 * URL, turns off the push SDK's logging and debug mode, runs third-party setup only if it has not
 * run yet, applies the cached URL again and then starts AppStatusHelper.
 */
package com.tortevik.module_common.base

import android.app.Application
import android.content.Context
import androidx.multidex.MultiDex
import app.call.ApiConfig
import app.userinfo.AppStatusHelper
import cn.jiguang.internal.JConstants
import cn.jpush.android.api.JPushInterface
import com.tortevik.module_common.ktx.isEmptyString
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_common.utils.PreferenceUtils
import router.AppRouter
import app.util.ThirdPartySdkInitializer

open class BaseApplication : Application() {

    /**
     * @see [ApiConfig.setCurrentBaseUrl]
     */
    private val baseUrlPreference: PreferenceUtils<String> = PreferenceUtils("app_base_url_dynamic", "")
    /**
     * Stored through PreferenceUtils under "app_base_url_dynamic", with an empty default. It is
     * separate from the companion's baseUrl accessors.
     */
    private var baseUrl by baseUrlPreference

    companion object {
        /**
         * Reading this before attachBaseContext has run throws
         * UninitializedPropertyAccessException. Every alias below, baseUrl and getBaseUrl
         * included, returns the BaseApplication object itself.
         */
        @get:JvmName("instance")
        lateinit var instance: BaseApplication
            private set

        fun getInstance(): BaseApplication {
            return instance
        }

        fun setInstance(ins: BaseApplication) {
            instance = ins
        }

        // Callers reach the application under these names too.
        val mInstance get() = instance
        val self get() = instance
        @get:JvmName("appContextValue") val appContext get() = instance
        @get:JvmName("baseUrlValue") val baseUrl get() = instance
        @get:JvmName("baseUrl2Value") val baseUrl2 get() = instance
        fun appContext() = instance
        fun getAppContext() = instance
        fun getContext() = instance
        fun getBaseUrl() = instance
        fun getBaseUrl2() = instance
    }

    /**
     * @see [ApiConfig.setCurrentBaseUrl]
     */
    fun getBaseUrl2(): String {
        // Returns the stored URL string. The companion's getBaseUrl2 returns the application
        // instead.
        return baseUrl
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // This is the earliest callback, so the instance can be used by anything that runs before
        // onCreate.
        setInstance(this)
        MultiDex.install(this)
    }

    /**
     * 缓存的 baseUrl 不为空时，将其设置为当前的 baseUrl
     */
    fun initBaseUrl2() {
        // When the cache is empty, ApiConfig keeps its current URL.
        if (getBaseUrl2().isEmptyString()) {
            return
        }
        logError("BaseApplication - initBaseUrl() 初始化 baseUrl 当前 url = ${getBaseUrl2()}")
        ApiConfig.setCurrentBaseUrl(getBaseUrl2())
    }

    override fun onCreate() {
        super.onCreate()

        AppRouter.initRouter(getInstance())

        initBaseUrl2()

        // 关闭全部日志输出
        JConstants.CMD_TO_PRINT_ALL_LOG = false
        // 关闭 debug 模式
        JPushInterface.setDebugMode(false)

        if (!ThirdPartySdkInitializer.isThirdPartyInited()) {
            ThirdPartySdkInitializer.initThirdParty()
        }
        initBaseUrl2()

        AppStatusHelper.init(this)
    }

    override fun onTerminate() {
        super.onTerminate()
        // Android calls onTerminate only in emulated environments, never on a production device.
        AppRouter.getRouterInstance().destroy()
    }
}
