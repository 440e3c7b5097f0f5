package common.ktx

import androidx.lifecycle.LifecycleOwner
import io.reactivex.Observable

/**
 * The screens also write RxHelper's work as an extension, observable.x(lifecycleOwner), under several names:
 * all run on io, deliver on main and dispose with the owner ([ioToMainWithLifecycle]).
 */
fun <T : Any> Observable<T>.bindLifecycle(owner: LifecycleOwner) = ioToMainWithLifecycle(owner)
fun <T : Any> Observable<T>.bindToLifecycle(owner: LifecycleOwner) = ioToMainWithLifecycle(owner)
fun <T : Any> Observable<T>.withLifecycle(owner: LifecycleOwner) = ioToMainWithLifecycle(owner)
fun <T : Any> Observable<T>.bindLoading(owner: LifecycleOwner) = ioToMainWithLifecycle(owner)
fun <T : Any> Observable<T>.bind(owner: LifecycleOwner) = ioToMainWithLifecycle(owner)
fun <T : Any> Observable<T>.io2main(owner: LifecycleOwner) = ioToMainWithLifecycle(owner)
fun <T : Any> Observable<T>.io2Main(owner: LifecycleOwner) = ioToMainWithLifecycle(owner)
