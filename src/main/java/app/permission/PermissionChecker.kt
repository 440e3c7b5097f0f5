/*
 * Checks permissions synchronously through ContextCompat and runs a runtime request that reports
 * to a PermissionHandler. The request registers a one-off launcher on the activity's result
 * registry, launches it for the missing permissions only, and unregisters it when the result
 * arrives.
 */
package app.permission

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.dialog2.ConfirmDialog
import com.tortevik.module_common.permission.PermissionHandler

/**
 * 权限是否已授予
 */
object PermissionChecker {

    /**
     * Returns true only when every listed permission is granted, and with no permissions listed,
     * all on an empty array also gives true.
     */
    fun checkPermissions(context: Context, vararg permissions: String): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    // 读取手机状态
    fun hasPhonePermission(context: Context) = checkPermissions(context, Manifest.permission.READ_PHONE_STATE)

    // 读写存储
    fun hasStoragePermission(context: Context) = checkPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    fun isWritePermissionGranted(context: Context) = hasStoragePermission(context)

    fun checkPermission(context: Context) = hasStoragePermission(context)

    fun isGranted(context: Context, permissions: List<String>) = checkPermissions(context, *permissions.toTypedArray())

    fun cameraPermissions() = listOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /**
     * Asks for those of [permissions] not yet granted. All granted: handler.fallbackAction runs;
     * some denied: handler.doOnDenied, or handler.doNotAskAgain when the system will not ask again.
     */
    fun checkPermissions(activity: FragmentActivity, permissions: List<String>, handler: PermissionHandler) {
        val missing = permissions.filter { !checkPermissions(activity, it) }
        // When everything is already granted, the action runs at once, no prompt is shown and
        // nothing is registered.
        if (missing.isEmpty()) {
            handler.fallbackAction?.invoke()
            return
        }
        // lateinit lets the callback unregister the launcher, which register returns only after
        // the callback has been built.
        lateinit var launcher: ActivityResultLauncher<Array<String>>
        // A register call with a key has no lifecycle owner, so it can be made at any time but
        // must be unregistered by hand; nanoTime keeps the key of each request distinct.
        launcher = activity.activityResultRegistry.register(
            "permissions_" + System.nanoTime(), ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher.unregister()
            // The result holds only the permissions that were requested, so permissions granted
            // earlier never count as denials.
            val denied = result.filterValues { !it }.keys.toList()
            when {
                denied.isEmpty() -> handler.fallbackAction?.invoke()
                // After a denial, a false rationale flag means the system will not prompt again,
                // and one such permission sends the whole denied list here, for example [CAMERA,
                // STORAGE] when only CAMERA is blocked.
                denied.any { !ActivityCompat.shouldShowRequestPermissionRationale(activity, it) } ->
                    handler.doNotAskAgain(activity, denied)
                else -> handler.doOnDenied(activity, denied)
            }
        }
        launcher.launch(missing.toTypedArray())
    }

    fun showDialog(activity: FragmentActivity, message: String, cancelAction: () -> Unit, confirmAction: () -> Unit) {
        ConfirmDialog(activity, message, "取消", "确定").apply {
            listener = object : ConfirmDialog.ConfirmListener {
                override fun onConfirm2() = confirmAction()
                override fun onCancel() = cancelAction()
            }
        }.show()
    }

    // The app's page in the system settings, where the permissions can be turned on.
    fun startPermissionActivity(activity: FragmentActivity, permissions: List<String>) {
        activity.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        )
    }
}
