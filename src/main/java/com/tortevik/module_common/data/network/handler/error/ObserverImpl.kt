/*
 * Turns an RxJava Observer into onSuccess and onFailure callbacks for network chains. It shows a
 * loading dialog when the chain is subscribed and hides it on completion or failure. The dialog
 * exists only if an Activity was passed to the constructor. onNext takes either the plain data or
 * a BaseResponse. A response that is not successful becomes a ServerException, which
 * ExceptionManager maps before it reaches onFailure, the same place where onError sends its
 * errors.
 */
package com.tortevik.module_common.data.network.handler.error

import android.app.Activity
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.data.network.ServiceConfig
import com.tortevik.module_common.data.network.handler.error.processor.ExceptionManager
import com.tortevik.module_common.data.network.init.ResponseThrowable
import com.tortevik.module_common.data.network.init.ServerException
import app.dialog2.LoadingDialog
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import common.ktx.createLoadingDialog
import app.util.LogUtils
import app.util.ToastHelper

/**
 * 创建一个监听者
 * 实现[Observer]成功，失败，完成回调
 *
 * It observes a chain of the data itself or of the whole BaseResponse; the latter is unwrapped
 * here, a failed one going to onFailure like any other error.
 */
abstract class ObserverImpl<T : Any> @JvmOverloads constructor(
    var mActivity: Activity? = null,
    var loadingMsg: String? = null,
) : Observer<Any> {

    /**
     * Made once at construction, so setting mActivity later neither creates nor replaces the
     * dialog.
     */
    var mLoading: LoadingDialog? =
        if (mActivity == null) null else createLoadingDialog(
            mActivity,
            loadingMsg
        )

    /**成功回调*/
    abstract fun onSuccess(t: T)

    /**完成回调*/
    final override fun onComplete() {
        LogUtils.logVerbose("ObserverImpl=====onComplete")
        mLoading?.dismiss()
    }

    /**错误回调*/
    final override fun onError(e: Throwable) {
        LogUtils.logVerbose("ObserverImpl=====onError")
        // Wrapping any other Throwable as UNKNOWN means onFailure overrides always receive a
        // ResponseThrowable.
        val responseThrowable = if (e is ResponseThrowable) e else ResponseThrowable(
            e,
            ServiceConfig.ServiceError.UNKNOWN
        )
        onFailure(responseThrowable)
    }

    /**
     * An override that does not call super leaves the dialog showing and no toast appears.
     */
    open fun onFailure(e: ResponseThrowable) {
        mLoading?.dismiss()
        ToastHelper.showToast(e.localMessage)
    }

    /**成功回调*/
    @Suppress("UNCHECKED_CAST")
    final override fun onNext(t: Any) {
        LogUtils.logVerbose("ObserverImpl=====onNext")
        if (t is BaseResponse<*>) {
            if (!t.isSuccess()) {
                onFailure(ExceptionManager.processException(ServerException(t.code, t.msg)))
                return
            }
            // A success without data hands on the response itself.
            onSuccess((t.data ?: t) as T)
            return
        }
        onSuccess(t as T)

    }

    /**开始订阅*/
    final override fun onSubscribe(d: Disposable) {
        LogUtils.logVerbose("ObserverImpl=====onSubscribe")
        mLoading?.show()
    }
}
