/*
 * Seven more Observable extensions, each a one-line forward to ioToMainWithLifecycle(owner). Their
 * names differ, but each one builds its stream exactly the same way.
 */
package common.ktx

import androidx.lifecycle.LifecycleOwner
import io.reactivex.Observable

// Callers call RxHelper's lifecycle binding on the observable itself, under these names.
fun <T : Any> Observable<T>.bindLifecycle(owner: LifecycleOwner) = ioToMainWithLifecycle(owner)
fun <T : Any> Observable<T>.bindToLifecycle(owner: LifecycleOwner) = ioToMainWithLifecycle(owner)
fun <T : Any> Observable<T>.applyLifecycle(owner: LifecycleOwner) = ioToMainWithLifecycle(owner)
/**
 * bindLoading and doLoading add nothing of their own, and applySchedulers below does the same, so
 * none of them differs from bindLifecycle.
 */
fun <T : Any> Observable<T>.bindLoading(owner: LifecycleOwner) = ioToMainWithLifecycle(owner)
fun <T : Any> Observable<T>.doLoading(owner: LifecycleOwner) = ioToMainWithLifecycle(owner)
fun <T : Any> Observable<T>.withLifecycle(owner: LifecycleOwner) = ioToMainWithLifecycle(owner)
fun <T : Any> Observable<T>.applySchedulers(owner: LifecycleOwner) = ioToMainWithLifecycle(owner)
