/*
 * Models a download as one of five states: idle, progress out of a max, completed, installing an
 * APK, or failed.
 */
package app.download.state

import java.io.File

sealed class DownloadState {
    object Idle : DownloadState()
    data class Downloading(val max:Int,val progress:Int) : DownloadState()
    object Completed:DownloadState()
    class Installing(val apk: File) : DownloadState()
    data class Error(val e: Throwable) : DownloadState()
}
