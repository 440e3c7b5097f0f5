package app.download

/**
 * [DownloadListener] with an empty default [cancel].
 */
internal abstract class DownloadCallbackAdapter : DownloadListener {
    /**
     * Cancellation is ignored unless overridden; other callbacks stay abstract.
     */
    override fun cancel() {

    }
}
