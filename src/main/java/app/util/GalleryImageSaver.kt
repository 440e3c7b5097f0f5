/*
 * Writes a bitmap as a PNG into the shared image collection. It builds MediaStore metadata,
 * inserts a row through the ContentResolver, streams the compressed bitmap into the returned Uri,
 * and reports the result with a toast. An IOException never escapes: it ends in a toast and a log
 * line. Any stream that was opened is closed in the finally block.
 */
package app.util

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.tortevik.module_common.R
import com.tortevik.module_common.ktx.logDebug
import com.tortevik.module_common.ktx.logError
import java.io.File
import java.io.IOException
import java.io.OutputStream

object GalleryImageSaver {
    /**
     * Save a bitmap into the public Pictures collection via MediaStore.
     * - Android 11+: use RELATIVE_PATH
     */
    fun saveImageToGallery(context: Context, bitmap: Bitmap) {
        val currentTimeMillis = System.currentTimeMillis()
        // One millisecond timestamp names the file and also fills both date columns; those columns
        // take seconds, so the value is divided by 1000 below.
        val displayName = "${ResourceUtil.getString2(R.string.app_name)}_${currentTimeMillis}.png"

        logError("ImageUtils - saveImageToGallery() 开始保存 $displayName 到相册 context = $context, bitmap = $bitmap")

        val values = ContentValues().apply {
            // RELATIVE_PATH is set only on API 30 and up, where it places the file in an app-named
            // folder under Pictures; older versions get no RELATIVE_PATH column.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + context.getString(R.string.app_name))
            }
            put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
            put(MediaStore.MediaColumns.DATE_ADDED, currentTimeMillis / 1000)
            put(MediaStore.MediaColumns.DATE_MODIFIED, currentTimeMillis / 1000)
        }
        val resolver = context.contentResolver
        // insert may return null, and that case is handled below as a failure without opening any
        // stream.
        val uri: Uri? = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        var out: OutputStream? = null
        var saveSuccess = false
        try {
            if (uri != null) {
                out = resolver.openOutputStream(uri)
                // The quality argument of 100 has no effect for PNG, which is lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out!!)
                ToastHelper.showToast("已保存至相册~")
                logError("ImageUtils - saveImageToGallery() 已保存至相册~")
                saveSuccess = true
            }
            // saveSuccess is still false only when uri was null, because an exception above skips
            // straight to the catch block.
            if (!saveSuccess) {
                ToastHelper.showToast("保存失败！")
                logDebug("ImageUtils - saveImageToGallery() 保存失败 uri 是空的")
            }
        } catch (e: IOException) {
            ToastHelper.showToast("保存失败！")
            logDebug("ImageUtils - saveImageToGallery() 保存失败 message = ${e.message}, e = $e")
            // Clean up the inserted row on failure
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && uri != null) {
                // Deletes the row inserted above so that a failed write leaves no entry behind;
                // this cleanup runs only on API 30 and up.
                resolver.delete(uri, null)
            }
        } finally {
            try {
                // out is still null when insert returned null, so the ?. skips the close.
                out?.close()
            } catch (closeEx: IOException) {
                logDebug("ImageUtils - saveImageToGallery() 关闭 out 出现异常 message = ${closeEx.message}, e = $closeEx")
            }
        }
    }

    fun saveImageToGallery2(context: Context, bitmap: Bitmap) = saveImageToGallery(context, bitmap)
}
