/*
 * Implements the activity lifecycle callbacks with empty bodies, so a subclass overrides only the
 * events it needs and the rest do nothing.
 */
package app.download

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Empty default implementation of [Application.ActivityLifecycleCallbacks].
 */
internal abstract class ActivityCallbacksAdapter : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    /**
     * Writes nothing into outState, so a subclass that skips this leaves the saved state
     * untouched.
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }
}
