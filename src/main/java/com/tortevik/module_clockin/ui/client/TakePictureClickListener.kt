/*
 * On a throttled click, checks camera permission through CameraPermissionUtil. Inside its callback
 * it opens the camera, with the result going to the activity's takePhotoCallback.
 */
package com.tortevik.module_clockin.ui.client

import android.view.View
import app.util.ActionThrottle
import com.tortevik.module_common.permission.CameraPermissionUtil
import com.sl.utakephoto.manager.UTakePhoto

class TakePictureClickListener(private val interval: Long,
                               private val activity: ClientPlanRouteDetailActivity
) : View.OnClickListener{

    override fun onClick(v: View?) {
        if(ActionThrottle.isIntervalElapsed(interval)){

            CameraPermissionUtil.checkPermission2(activity){
                UTakePhoto.with(activity).openCamera().build(activity.takePhotoCallback)
            }

        }
    }

}
