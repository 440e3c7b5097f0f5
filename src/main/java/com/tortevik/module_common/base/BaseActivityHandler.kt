/*
 * Handler that runs on the given looper, the main looper by default. It holds its activity only
 * through a weak reference. It watches the activity's lifecycle, and when the activity is
 * destroyed it removes every pending callback and message and drops the reference. Because of
 * that, getActivityRef returns null after destruction.
 */
package com.tortevik.module_common.base

import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference

open class BaseActivityHandler(activity: AppCompatActivity, looper: Looper = Looper.getMainLooper()): Handler(looper) {

    private var activityRef: WeakReference<AppCompatActivity>? = WeakReference(activity)

    init {
        // The observer is registered in the constructor, so the cleanup applies from the moment
        // the handler exists.
        activity.lifecycle.addObserver(
            object : DefaultLifecycleObserver {
                override fun onCreate(owner: LifecycleOwner) {
                    super.onCreate(owner)
                }

                override fun onDestroy(owner: LifecycleOwner) {
                    // A null token matches all of this handler's queued callbacks and messages, so
                    // nothing runs after the activity is gone.
                    removeCallbacksAndMessages(null)
                    activityRef = null
                    super.onDestroy(owner)
                }

                override fun onPause(owner: LifecycleOwner) {
                    super.onPause(owner)
                }

                override fun onResume(owner: LifecycleOwner) {
                    super.onResume(owner)
                }

                override fun onStart(owner: LifecycleOwner) {
                    super.onStart(owner)
                }

                override fun onStop(owner: LifecycleOwner) {
                    super.onStop(owner)
                }
            }
        )
    }

    fun getActivityRef(): WeakReference<AppCompatActivity>? {
        return activityRef
    }

    /**
     * Can attach a new reference again. Nothing in this class clears it except onDestroy.
     */
    fun setActivityRef(activityRef: WeakReference<AppCompatActivity>?) {
        this.activityRef = activityRef
    }
}
