/*
 * A main-looper Handler bound to a fragment's lifecycle: subclasses reach the fragment only
 * through fragmentRef, and the fragment's destroy event clears every queued callback and message.
 */
package com.tortevik.module_common.base

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference

open class BaseFragmentHandler(fragment: Fragment, looper: Looper = Looper.getMainLooper()): Handler(looper) {

    /**
     * Set to null on destroy, so callers must check both the reference and the result of its
     * get().
     */
    var fragmentRef: WeakReference<Fragment>? = WeakReference(fragment)

    init {
        // Drop pending messages and the fragment reference once the fragment is destroyed
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                removeCallbacksAndMessages(null)
                fragmentRef = null
                super.onDestroy(owner)
            }

        })
    }

}
