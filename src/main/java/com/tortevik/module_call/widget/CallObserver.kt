/*
 * Splits each BaseResponse into a success or a server failure, after first passing it to
 * onResponse; stream errors go to onRxFailure.
 */
package com.tortevik.module_call.widget

import app.util.ActivityUtil
import com.tortevik.module_common.data.network.BaseResponse
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 拨号模块网络请求的观察者：成功回调 onSuccess，服务端返回失败回调 onServerFailed，请求异常回调 onRxFailure
 */
open class CallObserver<T> : Observer<BaseResponse<T>> {

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: BaseResponse<T>) {
        onResponse(t)
        if (t.isSuccess()) onSuccess(t.data) else onServerFailed(t)
    }

    override fun onError(e: Throwable) {
        onRxFailure(e)
    }

    /**
     * Completion needs no work, because every result arrives through onNext or onError.
     */
    override fun onComplete() {
    }

    /** 收到服务端的任意返回时回调 */
    open fun onResponse(data: BaseResponse<T>) {
    }

    open fun onSuccess(data: T) {
    }

    /** 默认提示服务端返回的 msg */
    open fun onServerFailed(data: BaseResponse<T>) {
        // An override that skips super drops this main-thread message; the same holds for
        // onRxFailure.
        ActivityUtil.runOnMainThread(CallObserverNextAction(data))
    }

    /** 默认按异常类型提示并上报 */
    open fun onRxFailure(e: Throwable) {
        ActivityUtil.runOnMainThread(CallObserverErrorAction(e))
    }
}
