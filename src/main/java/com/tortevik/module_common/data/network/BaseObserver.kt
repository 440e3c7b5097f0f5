/*
 * Adapts an RxJava Observer of BaseResponse to app callbacks. onNext hides loading through
 * disLoadingDialog and routes by the string code: success calls onSuccess with data and then
 * onSuccessData with the whole response, the token-invalid code goes to onTokenInvalid, and the
 * error code goes to onServerFailure. onError also hides loading, shows a toast chosen by matching
 * e.toString() against known exception texts, then hands the error to onRxFailure and to Bugly.
 * Subclasses must implement onSuccess and may override the other hooks.
 */
package com.tortevik.module_common.data.network

import android.text.TextUtils
import com.tencent.bugly.crashreport.CrashReport
import com.tortevik.module_common.R
import com.tortevik.module_common.data.network.exception.NetworkConnectFailureException
import app.userinfo.AppStatusHelper
import app.util.LogUtils
import app.util.ToastHelper
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

const val SERVICE_HTTP_CODE_404 = "HttpException: HTTP 404"

const val SERVICE_HTTP_CODE_500 = "HttpException: HTTP 500"

const val SERVICE_HTTP_CODE_500_OTHER = "500 Internal Server Error"
const val JSON_SYNTAX_EXCEPTION = "JsonSyntaxException"

const val SOCKET_TIMEOUT_EXCEPTION = "SocketTimeoutException"

const val UNKNOWN_HOST_EXCEPTION = "UnknownHostException"

abstract class BaseObserver<T> : Observer<BaseResponse<T>> {
    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(t: BaseResponse<T>) {
        disLoadingDialog()
        // A code other than the three listed, such as "2", matches no branch, so neither onSuccess
        // nor any failure hook runs for that response.
        when {
            TextUtils.equals(ServiceConfig.HTTP_RESPONSE_CODE_SUCCESS, t.code) -> {
                onSuccess(t.data)
                onSuccessData(t)
            }
            TextUtils.equals(ServiceConfig.HTTP_RESPONSE_CODE_FAILURE_TOKEN_INVALID, t.code) -> {//接口权限
                onTokenInvalid(t)
            }
            TextUtils.equals(ServiceConfig.HTTP_RESPONSE_CODE_ERROR, t.code) -> {//接口错误返回
                onServerFailure(t)
            }
        }
    }

    /**
     * only success data need to process
     */
    open fun onSuccessData(data: BaseResponse<T>) {

    }

    open fun onServerFailure(data: BaseResponse<T>) {
        ToastHelper.showToast(data.msg)
    }

    open fun onRxFailure(e: Throwable) {
    }

    open fun onOperateComplete() {
    }

    open fun onTokenInvalid(data: BaseResponse<T>) {
        println("登陆失效")
        AppStatusHelper.toLogin()
    }

    open fun disLoadingDialog() {
    }

    private fun processError(e: Throwable) {
        onRxFailure(e)
        //上传bug
        CrashReport.postCatchedException(e)
    }

    override fun onComplete() {
        onOperateComplete()
    }

    override fun onError(e: Throwable) {
        disLoadingDialog()
        LogUtils.logInfo("onRxFailure===$e")
        // Branches are tried in order and the first substring match wins. An error text that
        // matches none shows no toast, yet processError below still runs for every error.
        when {
            e.toString().contains(NetworkConnectFailureException::class.simpleName ?: "") or e.toString().contains(UNKNOWN_HOST_EXCEPTION) -> {
                //网络不给力
                ToastHelper.showToastResId(R.string.connect_network_error)
            }

            e.toString().contains(JSON_SYNTAX_EXCEPTION) -> {
                //JSON解析异常
                ToastHelper.showToastResId(R.string.connect_api_json_error)
            }

            e.toString().contains(SOCKET_TIMEOUT_EXCEPTION) -> {
                //访问超时
                ToastHelper.showToastResId(R.string.socket_timeout_error)
            }

            e.toString().contains(SERVICE_HTTP_CODE_404) -> {
                //接口未开放
                ToastHelper.showToastResId(R.string.service_http_404)
            }
        }
        processError(e)
    }

    abstract fun onSuccess(data: T)
}
