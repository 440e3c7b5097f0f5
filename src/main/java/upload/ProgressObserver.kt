/*
 * Adapts the RxJava Observer callbacks to onSuccess and onFailure. It throttles upload progress so
 * that onProgress(Int) runs only when the whole percent changes, posted to the main looper.
 */
package upload

import android.os.Handler
import android.os.Looper
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import okhttp3.ResponseBody

/**
 * Observes an upload: the answer, the failure, and the progress in whole percents, which
 * ProgressRequestBody reports as the bytes go out; progress is delivered on the main thread.
 */
abstract class ProgressObserver : Observer<ResponseBody> {

    private val mainHandler = Handler(Looper.getMainLooper())
    private var lastProgress = -1

    abstract fun onSuccess(responseBody: ResponseBody)

    abstract fun onProgress(progress: Int)

    abstract fun onFailure(e: Throwable)

    fun onProgress(bytesWritten: Long, contentLength: Long) {
        // A zero or unknown length would divide by zero, so no progress is reported for it.
        if (contentLength <= 0) return
        // Multiplying before dividing keeps precision: 512 of 2048 bytes gives 51200 / 2048 = 25.
        val progress = (bytesWritten * 100 / contentLength).toInt()
        // lastProgress starts at -1, so the first 0% is still reported.
        if (progress == lastProgress) return
        lastProgress = progress
        mainHandler.post { onProgress(progress) }
    }

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: ResponseBody) = onSuccess(t)

    override fun onError(e: Throwable) = onFailure(e)

    override fun onComplete() {}
}
