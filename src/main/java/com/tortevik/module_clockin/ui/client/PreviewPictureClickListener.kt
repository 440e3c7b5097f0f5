/*
 * On a throttled click, shows the preview icon's current drawable in a dialog, but only once a
 * loaded detail has a visit_img.
 */
package com.tortevik.module_clockin.ui.client

import android.view.View
import app.dialog2.ImagePreviewDialog
import app.util.ActionThrottle

class PreviewPictureClickListener(private val interval: Long,
                               private val activity: ClientPlanRouteDetailActivity
) : View.OnClickListener{

    override fun onClick(v: View?) {
        if(ActionThrottle.isIntervalElapsed(interval)){
            if(activity.planRouteDetail?.visit_img == null) return
            ImagePreviewDialog(activity, activity.vb.lookPictureIcon.drawable).show()
        }
    }

}
