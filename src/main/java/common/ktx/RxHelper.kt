/*
 * Rx extensions used around network calls. composeWithLifecycle runs a BaseResponse stream through
 * the scheduler and error transformers and binds it to a lifecycle with AutoDispose.
 * composeWithErrorHandling applies only the error transformer. The two plain-stream extensions
 * move subscription to the io scheduler and delivery to the main thread, and one of them also
 * binds to a lifecycle owner. The RxHelper object exposes that pair as ordinary functions.
 */
package common.ktx

import androidx.lifecycle.LifecycleOwner
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ObservableSubscribeProxy
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.data.network.init.ErrorTransformer
import com.tortevik.module_common.data.network.init.SchedulersTransformer
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.observable.ObservableOnErrorNext
import io.reactivex.schedulers.Schedulers

// 网络请求函数的扩展
fun <T : Any> Observable<BaseResponse<T>>.composeWithLifecycle(lifecycleOwner: LifecycleOwner) =
    this
        .compose(SchedulersTransformer())
        .compose(ErrorTransformer<T>())
        .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner))) as ObservableSubscribeProxy<T>

// 发送网络请求的扩展
fun <T : Any> Observable<BaseResponse<T>>.composeWithErrorHandling() =
    this.compose(ErrorTransformer<T>()) as ObservableOnErrorNext<T>

// 操作转化的扩展
fun <T : Any> Observable<T>.ioToMainThread() =
    this
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

/**
 * subscribeOn makes upstream work start on io, and observeOn hands each emission to the main
 * thread. The as step returns an AutoDispose proxy, so callers subscribe through it and the
 * subscription is disposed at the lifecycle event matching the one where it began.
 */
fun <T : Any> Observable<T>.ioToMainWithLifecycle(lifecycleOwner: LifecycleOwner) =
    this
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))

/**
 * The screens call these as RxHelper.x(observable, lifecycleOwner) under several names: all run the work on io,
 * deliver on main and dispose with the owner ([ioToMainWithLifecycle]); wrap has no owner ([ioToMainThread]).
 */
object RxHelper {
    // Every other owner-taking alias below delegates here, so a change to this function changes
    // all of them.
    fun <T : Any> bindLifecycle(observable: Observable<T>, owner: LifecycleOwner) = observable.ioToMainWithLifecycle(owner)
    fun <T : Any> bindToLifecycle(observable: Observable<T>, owner: LifecycleOwner) = bindLifecycle(observable, owner)
    fun <T : Any> withLifecycle(observable: Observable<T>, owner: LifecycleOwner) = bindLifecycle(observable, owner)
    fun <T : Any> applyLifecycle(observable: Observable<T>, owner: LifecycleOwner) = bindLifecycle(observable, owner)
    fun <T : Any> applySchedulers(observable: Observable<T>, owner: LifecycleOwner) = bindLifecycle(observable, owner)
    fun <T : Any> schedule(observable: Observable<T>, owner: LifecycleOwner) = bindLifecycle(observable, owner)
    fun <T : Any> bind(observable: Observable<T>, owner: LifecycleOwner) = bindLifecycle(observable, owner)
    fun <T : Any> bindLoading(observable: Observable<T>, owner: LifecycleOwner) = bindLifecycle(observable, owner)
    fun <T : Any> compose(observable: Observable<T>, owner: LifecycleOwner) = bindLifecycle(observable, owner)
    fun <T : Any> composeLoading(observable: Observable<T>, owner: LifecycleOwner) = bindLifecycle(observable, owner)
    fun <T : Any> d(observable: Observable<T>, owner: LifecycleOwner) = bindLifecycle(observable, owner)
    // No lifecycle is attached, so the subscription runs until it completes or the caller disposes
    // it.
    fun <T : Any> wrap(observable: Observable<T>) = observable.ioToMainThread()
}
