/*
 * Observable extensions for the screens that forward straight to ioToMainWithLifecycle with the
 * given owner, so every name builds the same stream.
 */
package common.ktx

import androidx.lifecycle.LifecycleOwner
import io.reactivex.Observable

// More names the screens call RxHelper's lifecycle binding under, on the observable itself.
fun <T : Any> Observable<T>.bind(owner: LifecycleOwner) = ioToMainWithLifecycle(owner)
/**
 * io2main and io2Main differ only in letter case, and each forwards the same way as bind.
 */
fun <T : Any> Observable<T>.io2main(owner: LifecycleOwner) = ioToMainWithLifecycle(owner)
fun <T : Any> Observable<T>.io2Main(owner: LifecycleOwner) = ioToMainWithLifecycle(owner)
