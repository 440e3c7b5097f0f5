/*
 * Bridges a web page's request to save a picture into the device gallery. The page calls
 * savePictureToAlbum with a Base64 data URL, and that call moves to the UI thread. There,
 * savePictureWithPermission builds a PermissionHandler whose fallbackAction decodes the data into
 * a Bitmap and hands it to GalleryImageSaver, then passes that handler with the permission list to
 * PermissionChecker. A failure while decoding or setting up the save ends in a "保存失败！" toast and a
 * debug log.
 */
package com.tortevik.wcy.employee.my.help

import android.Manifest
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.util.Base64
import android.webkit.JavascriptInterface
import androidx.fragment.app.FragmentActivity
import com.tortevik.module_common.ktx.logDebug
import com.tortevik.module_common.permission.PermissionHandler
import io.reactivex.Observable
import app.permission.PermissionChecker
import common.ktx.ioToMainThread as applySchedulers
import app.util.GalleryImageSaver
import app.util.ToastHelper

/**
 * H5 WebView JavaScript 交互时公共的监听
 *
 */
class CommonJsListener(val activity: FragmentActivity) {

    // 保存图片时需要的权限
    private val permissions = mutableListOf<String>().apply {
        // API 30 (R) and above ask only for MANAGE_EXTERNAL_STORAGE, while older levels ask for
        // the write and read storage pair, so the list always holds one or two entries.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            add(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        } else {
            add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }

    /**
     * 将图片保存到相册：通过 H5 发起保存操作时
     */
    private fun savePictureWithPermission(imgBase64Str: String) {
        val handler:PermissionHandler = PermissionHandler().apply {
            force = true
            showDialog = true
            permissionName = "写入本地相册的"
            fallbackAction = {
                try {
                    Observable.create<Bitmap> {
                        // Splitting "data:image/png;base64,iVBOR..." on commas gives the header
                        // and the payload, and index 1 keeps only the payload. Input without a
                        // comma throws here, and Observable.create routes that exception to the
                        // error callback below.
                        val imgBase64 = Base64.decode(imgBase64Str.split(",")[1], Base64.DEFAULT)
                        val bitmap = BitmapFactory.decodeByteArray(imgBase64, 0, imgBase64.size)
                        it.onNext(bitmap)
                    }
                        .applySchedulers()
                        .subscribe({
                            GalleryImageSaver.saveImageToGallery(activity, it)
                        },
                            {
                                ToastHelper.showToast("保存失败！")
                                logDebug("CommonJsListener - savePictureToAlbum() 创建 bitmap 时发生异常 message = ${it.message}, it = $it")
                            })
                } catch (e: Exception) {
                    ToastHelper.showToast("保存失败！")
                    logDebug("CommonJsListener - savePictureToAlbum() 发生异常 message = ${e.message}, e = $e")
                }
            }
        }

        PermissionChecker.checkPermissions(activity,permissions,handler)
    }

    /**
     * 将图片保存到相册：通过 H5 发起保存操作时
     * @param imgBase64Str 图片的 Base64 数据，形式为：data:image/png;base64, iVBORw0KGgoAAAANSUhEUgAAAG0...
     */
    @JavascriptInterface
    @SuppressLint("CheckResult")
    fun savePictureToAlbum(imgBase64Str: String) {

        logDebug("CommonJsListener - savePictureToAlbum() 被调用 imgBase64Str = $imgBase64Str")
        // JavaScript interface calls arrive on a WebView background thread, so the permission
        // check and any UI it shows are moved onto the main thread.
        activity.runOnUiThread {
            savePictureWithPermission(imgBase64Str)
        }
    }
}
