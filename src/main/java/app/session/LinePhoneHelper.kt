/*
 * Manages one SIP direct-dial account on the core held by LinePhoneService and places audio-only
 * calls through it. The service lifecycle callbacks drive it: onServiceCreate and onServiceStart
 * enable DNS SRV, and onServiceStart registers an account from the inherited phoneNumber,
 * contactName and callId fields. onServiceDestroy and release both clear those fields and the
 * listener, then remove every proxy config and auth entry from the core. Registration always
 * removes existing accounts first, so at most the newly created account remains as the default. A
 * single instance is created lazily through the companion.
 */
package app.session

import com.tortevik.module_call.help.AbsCallHelper
import com.tortevik.module_call.manager.CallCoreManager
import com.tortevik.module_call.service.LinePhoneService
import com.tortevik.module_common.ktx.isEmptyString
import com.tortevik.module_common.ktx.logDebug
import com.tortevik.module_common.ktx.logError
import app.util.ActivityUtil
import app.util.CollectionUtil
import org.linphone.core.AccountCreator
import org.linphone.core.Address
import org.linphone.core.AuthInfo
import org.linphone.core.Call
import org.linphone.core.CallParams
import org.linphone.core.Core
import org.linphone.core.MediaDirection
import org.linphone.core.ProxyConfig
import org.linphone.core.TransportType
import org.linphone.core.Transports

/**
 * 直拨（line-phone）呼叫辅助类，负责 Sip 账号的注册、移除以及发起直拨呼叫
 */
class LinePhoneHelper : AbsCallHelper() {

    companion object {

        // 首次获取时创建实例
        var instance: LinePhoneHelper? = null
            get() {
                // The custom getter fills the backing field on first read, so reading instance
                // never yields null; only get() holds the companion lock.
                if (field == null) {
                    field = LinePhoneHelper()
                }
                return field
            }
            private set

        @Synchronized
        fun get(): LinePhoneHelper {
            // The non-null assertion cannot fail because the getter has just created the instance
            // if it was missing.
            return instance!!
        }
    }


    override fun onServiceCreate() {
        "LinePhoneHelper - onServiceCreate() 被调用，服务已创建 sipHost = $phoneNumber, telUser = $contactName, telPwd = ***, core = ${LinePhoneService.core}".logError()
        enableDnsSrv()
    }

    override fun onServiceDestroy(isNeedSendErrorEvent: Boolean) {
        "LinePhoneHelper - onServiceDestroy() 被调用 sipHost = $phoneNumber, telUser = $contactName, telPwd = ***, isNeedSendErrorEvent = $isNeedSendErrorEvent, listener = $listener, core = ${LinePhoneService.core}, 当前是否处于主线程 = ${ActivityUtil.isInMainThread2()}"
            .logError()
        // Clearing the three fields means a later onServiceStart finds them all empty and skips
        // registration.
        phoneNumber = ""
        contactName = ""
        callId = ""
        // When requested, the listener gets Call.State.Error with a null Call, and only if the
        // service still has a core.
        if (isNeedSendErrorEvent) {
            val core: Core? = LinePhoneService.core
            core?.let {
                "LinePhoneHelper - onServiceDestroy() 直拨服务被系统挂掉了，发送一条失败的状态通知 listener = $listener".logError()
                listener?.onCallStateChanged(
                    it,
                    null,
                    Call.State.Error,
                    "直拨服务被系统挂掉了"
                )
            }
        }
        // The listener is cleared only after the error notification, so that notification can
        // still reach it.
        listener = null
        val core: Core? = LinePhoneService.core
        core?.let { removeAllAccounts(it) }
    }

    override fun onServiceStart() {
        "LinePhoneHelper - onServiceStart() 被调用，服务已运行 sipHost = $phoneNumber, telUser = $contactName, telPwd = ***, core = ${LinePhoneService.core}".logError()
        enableDnsSrv()
        // Registration is skipped only when all three fields are empty; if any one is set, it
        // proceeds even with the others empty.
        if (isEmptyString(phoneNumber) &&
            isEmptyString(contactName) &&
            isEmptyString(callId)
        ) {
            return
        }
        LinePhoneService.core?.let {
            // phoneNumber, contactName and callId are passed in as the SIP host, user name and
            // password.
            registerAccount(it, phoneNumber, contactName, callId)
        }
    }

    fun callSipPhone(core: Core, phoneNum: String) {
        "LinePhoneHelper - callSipPhone() 被调用，调用 $core 去拨打 $phoneNum".logError()
        // interpretUrl can return null for input it cannot parse; the null check below then resets
        // the call state and sends no invite.
        val addressToCall: Address? = core.interpretUrl(phoneNum)
        val params: CallParams = core.createCallParams(null)
        // The video direction and the video flags are all turned off, so the invite offers audio
        // only.
        params.videoDirection = MediaDirection.Invalid
        params.enableVideoMulticast(false)
        params.enableVideo(false)


        if (addressToCall == null) {
            "LinePhoneHelper - callSipPhone() 发生异常 addressToCall 出现了空的地址".logDebug()
            CallCoreManager.resetCallState()
            return
        }

        "LinePhoneHelper - callSipPhone() 带参数的形式发起直拨呼叫 addressToCall = $addressToCall".logError()

        core.inviteAddressWithParams(addressToCall, params)
    }


    fun release() {
        // The service's helper reference is cleared only if it points to this instance, so
        // releasing a stale helper leaves a newer one attached.
        if (LinePhoneService.callHelper == this) {
            LinePhoneService.callHelper = null
        }
        phoneNumber = ""
        contactName = ""
        callId = ""
        listener = null
        val core: Core? = LinePhoneService.core
        core?.let { removeAllAccounts(it) }

    }


    private fun enableDnsSrv() {
        val core: Core? = LinePhoneService.core
        core?.let {  it.enableDnsSrv(true) }
    }

    private fun registerAccount(
        core: Core,
        sipHost: String,
        telUser: String,
        telPwd: String
    ) {

        "LinePhoneHelper - registerCount() 被调用 core = $core, sipHost = $sipHost, telUser = $telUser, telPwd = ***, listener = $listener".logError()
        // Old accounts are removed before the new one is built, so only the new proxy config stays
        // registered as the default.
        removeAllAccounts(core)
        "LinePhoneHelper - registerCount() 开始注册 Sip 账号 core = $core, sipHost = $sipHost, telUser = $telUser, telPwd = ***".logError()

        val accountCreator: AccountCreator = core.createAccountCreator(null)
        accountCreator.setDomain(sipHost)
        accountCreator.setUsername(telUser)
        accountCreator.setPassword(telPwd)
        accountCreator.setTransport(TransportType.Udp)
        accountCreator.setAsDefault(true)

        val proxyConfig: ProxyConfig = accountCreator.createProxyConfig()
        val transports: Transports = core.transports
        // A port of -1 asks liblinphone to pick a random local port. The copy taken from
        // core.transports only takes effect once it is written back with setTransports.
        transports.udpPort = -1
        transports.tlsPort = -1
        transports.tcpPort = -1

        core.setTransports(transports)
        core.defaultProxyConfig = proxyConfig

        "LinePhoneHelper - registerCount() 设置 $proxyConfig 为 默认代理账号配置 core = $core, sipHost = $sipHost, telUser = $telUser, telPwd = ***, listener = $listener".logError()
    }


    private fun removeAllAccounts(core: Core) {
        "LinePhoneHelper - removeAllCount() 被调用，移除当前所有注册的 line-phone 账号 core = $core, proxyConfigList?.size = ${core.proxyConfigList?.size}".logError()
        try {
            // The configs are copied into a separate list before the loop, so removing each one
            // from the core does not change the collection being iterated.
            if (CollectionUtil.isArrayNotEmpty(core.proxyConfigList)) {
                val configs: MutableList<ProxyConfig> =
                    ArrayList()
                configs.addAll(core.proxyConfigList)
                for (config in configs) {
                    // The auth info is looked up before its proxy config is removed; configs
                    // without one are just dropped.
                    val authInfo: AuthInfo? = config.findAuthInfo()
                    core.removeProxyConfig(config)
                    if (authInfo == null) {
                        continue
                    }
                    core.removeAuthInfo(authInfo)
                }
            }
            // This also clears any auth entries not linked to a proxy config. Exceptions are
            // logged and swallowed, so callers still finish their teardown.
            core.clearAllAuthInfo()
        } catch (e: Exception) {
            "LinePhoneHelper - removeAllCount() 移除当前所有注册的 line-phone 账号时发生了异常 core = $core, proxyConfigList?.size = ${core.proxyConfigList?.size}, message = ${e.message}, e = $e"
                .logDebug()
        }
    }

}
