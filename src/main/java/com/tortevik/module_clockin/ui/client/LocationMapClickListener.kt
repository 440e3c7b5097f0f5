/*
 * Opens the location map from the map icon, but only when ActionThrottle reports that the interval
 * has elapsed.
 */
package com.tortevik.module_clockin.ui.client

import android.view.View
import app.util.ActionThrottle

class LocationMapClickListener(private val interval: Long,
                               private val activity: ClientPlanRouteDetailActivity
) : View.OnClickListener{


    override fun onClick(v: View?) {
        if(ActionThrottle.isIntervalElapsed(interval)){
            activity.openLocationMap()
        }
    }

}
