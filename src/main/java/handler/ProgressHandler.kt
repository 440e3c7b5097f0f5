package handler

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.tortevik.wcy.employee.task.ui.GroupCallCallLogFragment
import java.lang.ref.WeakReference

/**
 * Hands the recording's play position (the message code, in ms) from the polling thread to the
 * call-log page on the main thread.
 */
class ProgressHandler(fragment: GroupCallCallLogFragment) : Handler(Looper.getMainLooper()) {
    private val fragmentRef = WeakReference(fragment)

    override fun handleMessage(msg: Message) {
        fragmentRef.get()?.updatePlayDuration(msg.what)
    }
}
