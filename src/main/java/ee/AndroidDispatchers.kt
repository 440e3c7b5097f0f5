/*
 * Builds asynchronous Handlers where the platform allows and falls back to ordinary ones
 * otherwise. The main-looper Handler is wrapped as the module's main HandlerDispatcher.
 */
package ee

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.annotation.VisibleForTesting
import kotlin.jvm.Volatile
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher as asHandlerDispatcher

/**
 * 主线程 Looper 上的 [HandlerDispatcher]，创建失败时为 null。
 */
internal val mainContext: HandlerDispatcher? = try {
    createHandler(Looper.getMainLooper(), true).asHandlerDispatcher()
} catch (t: Throwable) {
    // Any failure, including a reflection error from createHandler, leaves mainContext null, so
    // its users must cope with it being absent.
    null
}

/**
 * 创建新的[Handler],如果Android支持，则使用异步处理程序。
 */
@VisibleForTesting
fun createHandler(looper: Looper, async: Boolean): Handler =
    if (async && Build.VERSION.SDK_INT >= 16) {
        if (Build.VERSION.SDK_INT >= 28) {
            // From API 28 the static factory createAsync is available; it is looked up
            // reflectively and invoked with a null receiver because it is static.
            val method = (Handler::class.java as Class<Handler>).getDeclaredMethod("createAsync", Looper::class.java)
            method.invoke(null, looper) as Handler
        } else {
            try {
                // For API 16 to 27, the hidden constructor with an async flag is tried; only
                // NoSuchMethodException falls back, and other reflection errors propagate.
                val constructor = (Handler::class.java as Class<Handler>)
                    .getDeclaredConstructor(
                        Looper::class.java, Handler.Callback::class.java, Boolean::class.java
                    )
                constructor.newInstance(looper, null, true)
            } catch (ignored: NoSuchMethodException) {
                // 回退到常规处理程序
                Handler(looper)
            }
        }
    } else {
        Handler(looper)
    }

internal fun Handler.asCoroutineDispatcher(name: String?): HandlerDispatcher = asHandlerDispatcher(name)

@Volatile
private var choreographer: Choreographer? = null
