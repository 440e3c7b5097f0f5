package app.download

import java.io.File

/**
 * 说明：下载监听回调
 */
interface DownloadListener {

    /**
     * 下载开始
     */
    fun start()

    /**
     * 取消下载
     */
    fun cancel()

    /**
     * 异常
     */
    fun error(th: Throwable)

    /**
     * 进度
     */
    fun onProgress(read: Int, total: Int)

    /**
     * 下载成功
     */
    fun onSuccess(file: File)
}
