/*
 * Writes a bitmap as a JPEG at quality 80 to one reusable temp.jpg under a wcy folder in the app's
 * external files directory, and returns that file.
 */
package app.util

import android.graphics.Bitmap
import com.tortevik.module_common.base.BaseApplication
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

object BitmapSaver {
    fun saveBitmapToTempFile(bitmap: Bitmap): File {
        val baos = ByteArrayOutputStream()
        // The image is compressed into memory first, then copied to disk in 100 KB chunks.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos)
        val tempFile =
            File(BaseApplication.mInstance.getExternalFilesDir(null)?.path + "/wcy")
        if (!tempFile.exists()) tempFile.mkdir()
        val realFile = File("$tempFile/temp.jpg")
        if (!realFile.exists()) realFile.createNewFile()
        try {
            val fos = FileOutputStream(realFile)
            val inputStream = ByteArrayInputStream(baos.toByteArray())
            val buf = ByteArray(1024 * 100)
            var len = -1
            while (inputStream.read(buf).also { len = it } != -1) {
                fos.write(buf, 0, len)
            }
            fos.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The same file is overwritten on each call, and it is returned even after a printed write
        // error.
        return realFile
    }
}
