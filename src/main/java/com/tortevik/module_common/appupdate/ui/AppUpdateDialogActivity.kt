/*
 * Shows one AlertDialog built from the launch intent's extras and, on confirm, queues the APK with
 * the system DownloadManager. With the forced flag set, the dialog gets no dismiss button and back
 * presses are ignored. In that case the dialog is shown again after the download is queued;
 * otherwise confirming or dismissing finishes the activity.
 */
package com.tortevik.module_common.appupdate.ui

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

/**
 * App 更新弹窗：显示新版本信息；“立即更新”交给系统下载管理器下载安装包（下载完成的通知可直接安装），
 * 强制更新时不能关闭。
 */
class AppUpdateDialogActivity : AppCompatActivity() {

    companion object {
        const val APK_URL = "apk_url"
        const val APK_NAME = "apk_name"
        const val APK_VERSION_NAME = "apk_version_name"
        const val APK_SIZE = "apk_size"
        const val APK_TIME = "apk_time"
        const val APK_DESCRIPTION = "apk_description"
        const val FORCED_UPGRADE = "forced_upgrade"
    }

    /**
     * Read once, on first use; a missing extra counts as not forced.
     */
    private val forcedUpgrade by lazy { intent.getBooleanExtra(FORCED_UPGRADE, false) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showDialog()
    }

    private fun showDialog() {
        // orEmpty keeps a missing extra from printing as null in the dialog text.
        val message = "大小：${intent.getStringExtra(APK_SIZE).orEmpty()}\n" +
                "时间：${intent.getStringExtra(APK_TIME).orEmpty()}\n\n" +
                intent.getStringExtra(APK_DESCRIPTION).orEmpty()
        // The dialog is not cancelable, so only its buttons close it.
        val builder = AlertDialog.Builder(this)
            .setTitle("发现新版本 V${intent.getStringExtra(APK_VERSION_NAME).orEmpty()}")
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton("立即更新") { _, _ -> startDownload() }
        if (!forcedUpgrade) {
            builder.setNegativeButton("以后再说") { _, _ -> finish() }
        }
        builder.show()
    }

    /**
     * A button click dismisses the AlertDialog, which is why the forced path calls showDialog
     * again; each call builds a new dialog.
     */
    private fun startDownload() {
        val request = DownloadManager.Request(Uri.parse(intent.getStringExtra(APK_URL)))
            .setTitle(intent.getStringExtra(APK_NAME).orEmpty())
            .setMimeType("application/vnd.android.package-archive")
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, "${intent.getStringExtra(APK_NAME)}.apk")
        (getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
        Toast.makeText(this, "正在下载新版本", Toast.LENGTH_SHORT).show()
        // 强制更新时留在弹窗，直到装上新版本
        if (forcedUpgrade) showDialog() else finish()
    }

    /**
     * In forced mode the back press is swallowed, so the activity stays open.
     */
    override fun onBackPressed() {
        if (!forcedUpgrade) super.onBackPressed()
    }
}
