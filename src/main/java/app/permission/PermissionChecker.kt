package app.permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * 权限是否已授予
 */
object PermissionChecker {

    fun checkPermissions(context: Context, vararg permissions: String): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    // 读取手机状态
    fun hasPhonePermission(context: Context) = checkPermissions(context, Manifest.permission.READ_PHONE_STATE)

    // 读写存储
    fun hasStoragePermission(context: Context) = checkPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    fun isWritePermissionGranted(context: Context) = hasStoragePermission(context)

    fun checkPermission(context: Context) = hasStoragePermission(context)
}
