/*
 * Closes the detail activity when the back arrow is tapped, but only when ActionThrottle reports
 * the interval has elapsed.
 */
package com.tortevik.module_clockin.ui.client

import android.view.View
import app.util.ActionThrottle

class BackClickListener(private val interval: Long,
                               private val activity: ClientPlanRouteDetailActivity
) : View.OnClickListener{

    override fun onClick(v: View?) {
        if(ActionThrottle.isIntervalElapsed(interval)){
            activity.finish()
        }
    }

}
