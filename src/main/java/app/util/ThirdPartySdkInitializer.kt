/*
 * Manages third-party SDK setup along two startup paths, each tracked by its own flag.
 * initThirdParty sets up logging, crash reporting and the default refresh header and footer.
 * initAgreePrivacyThirdParty hands a consent value to the location and push SDKs and initializes
 * them. agreeEmpower and cancelEmpower only change those SDKs' consent state and never initialize
 * anything. Every SDK call takes BaseApplication.instance as its context.
 */
package app.util

import android.content.Context
import cn.jiguang.api.utils.JCollectionAuth
import cn.jpush.android.api.JPushInterface
import com.amap.api.location.AMapLocationClient
import com.baidu.location.LocationClient
import com.baidu.mapapi.SDKInitializer
import com.baidu.mapapi.common.BaiduMapSDKException
import com.scwang.smart.refresh.classics.ClassicsAbstract
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.elvishew.xlog.LogConfiguration
import com.elvishew.xlog.XLog
import com.elvishew.xlog.flattener.ClassicFlattener
import com.elvishew.xlog.interceptor.BlacklistTagsFilterInterceptor
import com.elvishew.xlog.libcat.LibCat
import com.elvishew.xlog.printer.AndroidPrinter
import com.elvishew.xlog.printer.file.FilePrinter
import com.elvishew.xlog.printer.file.backup.FileSizeBackupStrategy2
import com.elvishew.xlog.printer.file.clean.FileLastModifiedCleanStrategy
import com.elvishew.xlog.printer.file.naming.DateFileNameGenerator
import com.tencent.bugly.crashreport.CrashReport
import com.tortevik.module_common.base.BaseApplication
import com.tortevik.module_common.ktx.logDebug
import com.tortevik.module_common.ktx.logError
import app.update.AppFileUtil
import java.io.File

object ThirdPartySdkInitializer {

    /**
     * 构建下拉刷新头部
     *
     * @param context           上下文
     * @param layout            布局
     * @return                  下拉刷新头部
     */
    private fun createRefreshHeader(context: Context, layout: RefreshLayout): RefreshHeader {
        // The header uses the Translate spinner style and gets separate sizes for its title text
        // and its time text.
        val header = ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate)
        header.setTextSizeTitle(14F)
        return header.setTextSizeTime(12F)
    }

    /**
     * 构建上拉加载底部
     *
     * @param context           上下文
     * @param layout            布局
     * @return                  上拉加载底部
     */
    private fun createRefreshFooter(context: Context, layout: RefreshLayout): RefreshFooter {
        // Load-more is turned off while content does not fill the layout; this is set on each
        // layout when its footer is created.
        layout.setEnableLoadMoreWhenContentNotFull(false)
        val footer: ClassicsAbstract<ClassicsFooter> = ClassicsFooter(context)
        footer.setSpinnerStyle(SpinnerStyle.Translate)
        return footer.setTextSizeTitle(14F)
    }

    /**
     * 同意百度地图和百度定位的隐私协议授权
     */
    fun agreePrivacyBaseSdks() {
        // Sets consent for both the map SDK initializer and the location client; agreeEmpower
        // reuses this and then adds the two remaining SDKs.
        SDKInitializer.setAgreePrivacy(BaseApplication.instance, true)
        LocationClient.setAgreePrivacy(true)
    }

    /**
     * 赋予第三方的隐私协议授权
     */
    fun agreeEmpower() {
        logError("ThirdPartyUtil - agreeEmpower() 赋予第三方的隐私协议授权")

        // 对第三方的隐私协议授权都同意
        agreePrivacyBaseSdks()
        // After this call, consent is granted to the same four SDKs that cancelEmpower revokes, in
        // the same order.
        AMapLocationClient.updatePrivacyAgree(BaseApplication.instance, true)
        JCollectionAuth.setAuth(BaseApplication.instance, true)
    }

    /**
     * 取消第三方的隐私协议授权
     */
    fun cancelEmpower() {
        // This only revokes consent: SDKs that are already initialized are not stopped, and
        // neither init flag is changed.
        logError("ThirdPartyUtil - cancelEmpower() 取消第三方的隐私协议授权")

        // 对第三方的隐私协议授权全部拒绝
        SDKInitializer.setAgreePrivacy(BaseApplication.instance, false)
        LocationClient.setAgreePrivacy(false)
        AMapLocationClient.updatePrivacyAgree(BaseApplication.instance, false)
        JCollectionAuth.setAuth(BaseApplication.instance, false)
    }

    /**
     * 初始化第三方涉及隐私协议的 SDK
     */
    fun initAgreePrivacyThirdParty() {
        // There is no check on privacySdkInited, so every call runs all three initializers again.
        logError("ThirdPartyUtil - initAgreePrivacyThirdParty() 初始化第三方涉及隐私协议的 SDK isInitAgreePrivacy = $privacySdkInited")

        // 以同意的形式初始化涉及隐私权限的第三方
        initBaiduMap(true)
        // initGaoDeMap only updates the privacy display and agreement state; unlike the other two,
        // it makes no init call.
        initGaoDeMap(true)
        initJPush(true)
        // This is set only after all three calls return. Any exception other than the one caught
        // in initBaiduMap escapes before this line and leaves the flag false.
        privacySdkInited = true

        logError("ThirdPartyUtil - initAgreePrivacyThirdParty() 初始化第三方涉及隐私协议的 SDK 结束 isInitAgreePrivacy = $privacySdkInited")
    }

    /**
     * 百度地图 同意隐私协议初始化 SDK
     *
     * @param isShowAgreement   是否同意(true:同意)(false:不同意)
     */
    fun initBaiduMap(isShowAgreement: Boolean) {
        logError("ThirdPartyUtil - initBaiduMap() 百度地图 开始进行初始化 isShowAgreement = $isShowAgreement, isInit = $thirdPartyInited")

        // 同意隐私协议
        SDKInitializer.setAgreePrivacy(BaseApplication.instance, isShowAgreement)
        // Consent is recorded before initialize runs, and initialize is called even when
        // isShowAgreement is false.
        LocationClient.setAgreePrivacy(isShowAgreement)

        logError("ThirdPartyUtil - initBaiduMap() 百度地图开始初始化 SDK")

        try {
            // BaiduMapSDKException is logged and swallowed, so callers cannot tell whether
            // initialization succeeded.
            SDKInitializer.initialize(BaseApplication.instance)
        } catch (e: BaiduMapSDKException) {
            logDebug("ThirdPartyUtil - initBaiduMap() 百度地图初始化发生了异常 message = ${e.message}, e = $e")
        }
    }

    /**
     * 高德地图 同意隐私协议初始化 SDK
     *
     * @param isShowAgreement   是否同意(true:同意)(false:不同意)
     */
    fun initGaoDeMap(isShowAgreement: Boolean) {
        logError("ThirdPartyUtil - initGaoDeMap() 高德地图 开始进行初始化 isShowAgreement = $isShowAgreement")

        // Both updatePrivacyShow flags are always true; only the agreement value depends on the
        // argument.
        AMapLocationClient.updatePrivacyShow(BaseApplication.instance, true, true)
        AMapLocationClient.updatePrivacyAgree(BaseApplication.instance, isShowAgreement)
    }

    /**
     * 极光推送 同意隐私协议初始化 SDK
     *
     * @param isShowAgreement   是否同意(true:同意)(false:不同意)
     */
    fun initJPush(isShowAgreement: Boolean) {
        logError("ThirdPartyUtil - initJPush() 极光推送 开始进行初始化 isShowAgreement = $isShowAgreement")

        // 同意隐私协议
        JCollectionAuth.setAuth(BaseApplication.instance, isShowAgreement)

        logError("ThirdPartyUtil - initJPush() 极光推送开始初始化 SDK")

        // JPushInterface.init runs whatever the argument is, always after the consent value has
        // been set.
        JPushInterface.init(BaseApplication.instance)
    }

    /**
     * 初始化 Bugly 异常收集
     */
    fun initBugly() {
        logError("ThirdPartyUtil - initStrategy() Bugly 开始进行初始化 BaseApplication.mInstance = ${BaseApplication.instance}")

        // 设置是否为开发设备
        CrashReport.setIsDevelopmentDevice(BaseApplication.instance, false)

        // 配置上报策略
        val strategy = CrashReport.UserStrategy(BaseApplication.instance)
        // The strategy carries a fixed device ID and is passed to initCrashReport with the app ID;
        // the false argument there is the debug flag.
        strategy.setDeviceID("userdefinedId") // 设置设备标识
        CrashReport.initCrashReport(BaseApplication.instance, "YOUR_BUGLY_APP_ID", false, strategy) // 初始化 SDK
    }

    /**
     * 初始化第三方不涉及隐私协议的 SDK
     */
    fun initThirdParty() {
        // 初始化 Log
        initLogger()

        // 初始化 Bugly 异常收集
        initBugly()

        // 初始化智能刷新布局
        installSmartRefresh()

        // Set only after logging, crash reporting and refresh defaults have all been configured;
        // it is read by isThirdPartyInited and by log lines.
        thirdPartyInited = true

        logError("ThirdPartyUtil - initThirdParty() 初始化第三方不涉及隐私协议的 SDK 结束 isInit = $thirdPartyInited")
    }

    // 初始化 log 工具
    fun initLogger() {
        // A log level of Int.MIN_VALUE lies below every level, so every log call passes the level
        // check; the interceptor then drops entries whose tag is on the blacklist.
        val config = LogConfiguration.Builder()
            .logLevel(Int.MIN_VALUE)
            .tag("YUEKEHU_DEBUG_LOG")
            .addInterceptor(
                BlacklistTagsFilterInterceptor("blacklist1", "blacklist2", "blacklist3")
            )
            .build()

        val printer = AndroidPrinter()

        val fileName = "wcylog" // 日志文件夹
        // Log files go in a folder under the cache directory that AppFileUtil reports. Each file
        // is named by date, backed up by size, and cleaned up by last-modified age.
        val savedPath = File(AppFileUtil.instance.getCacheDirectory(), fileName).path
        val logger = FilePrinter.Builder(savedPath)
            .fileNameGenerator(DateFileNameGenerator())
            .backupStrategy(FileSizeBackupStrategy2(10485760L, 0))   // 10M
            .cleanStrategy(FileLastModifiedCleanStrategy(86400000L))      // 1 天（毫秒）
            .flattener(ClassicFlattener())
            .build()

        // Each accepted entry goes to both the Android console printer and the file printer.
        XLog.init(config, printer, logger)
        // LibCat is configured with the same file printer that XLog uses.
        LibCat.config(true, logger)
    }

    // 初始化智能刷新布局
    fun installSmartRefresh() {
        logError("ThirdPartyUtil - installSmartRefresh() 初始化 SmartRefreshLayout 统一配置头部和底部的布局样式")

        // 统一配置头部和底部的布局样式
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context: Context, layout: RefreshLayout -> createRefreshHeader(context, layout) }
        // These creators are registered statically on SmartRefreshLayout; when a layout needs a
        // default header or footer, they are called with that layout's own context.
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context: Context, layout: RefreshLayout -> createRefreshFooter(context, layout) }
    }

    private var thirdPartyInited = false    // 是否已经初始化了不涉及隐私协议的第三方 SDK
    private var privacySdkInited = false    // 涉及隐私协议的第三方 SDK 是否已经初始化

    /**
     * These read-only accessors expose the flags; nothing here ever sets either flag back to
     * false.
     */
    fun isThirdPartyInited(): Boolean = thirdPartyInited
    fun isPrivacySdkInited(): Boolean = privacySdkInited
}
