/*
 * Wraps one PermissionHandler and forwards each setter to it. A screen subclasses this class,
 * calls the setters, then passes handler on. The handler's fallbackAction is bound to onGranted.
 */
package permission

import androidx.fragment.app.FragmentActivity
import com.tortevik.module_common.permission.PermissionHandler

/**
 * A runtime permission request as the screens write it, asked through BaseActivity.requestPermission:
 * onGranted once all are granted; onNeverAsk when the system will not ask again (true: handled there).
 * Required requests explain a denial in a dialog, as PermissionHandler does with force.
 */
abstract class PermissionRequest2 {

    /**
     * The anonymous subclass lets onNeverAsk run first when the system will not ask again. The
     * handler's own do-not-ask-again behaviour runs only when onNeverAsk returns false.
     */
    val handler: PermissionHandler = object : PermissionHandler() {
        override fun doNotAskAgain(activity: FragmentActivity, deniedPermissions: List<String>) {
            if (!onNeverAsk()) super.doNotAskAgain(activity, deniedPermissions)
        }
    }.apply { fallbackAction = { onGranted() } }

    // What each permission is for, by permission name.
    var descriptions: Map<String, String> = emptyMap()
        private set

    abstract fun onGranted()

    /**
     * Returning false by default leaves the never-ask case wholly to PermissionHandler.
     */
    open fun onNeverAsk(): Boolean = false

    fun setPermissionName(name: String) {
        handler.permissionName = name
    }

    fun setRequired(required: Boolean) {
        handler.force = required
    }

    fun setShowDialog(show: Boolean) {
        handler.showDialog = show
    }

    /**
     * Replaces the whole map rather than merging, so a later call discards names set by an earlier
     * one.
     */
    fun setPermissionDescriptions(descriptions: Map<String, String>) {
        this.descriptions = descriptions
    }
}
