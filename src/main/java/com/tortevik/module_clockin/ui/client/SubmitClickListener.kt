/*
 * Validates a clock-in, uploads its photo and then sends the clock-in record, chaining the two
 * requests. The checks run in order: location, then remark, then photo. A success shows a toast
 * and closes the activity with its result code.
 */
package com.tortevik.module_clockin.ui.client

import android.text.TextUtils
import android.view.View
import app.util.ActionThrottle
import app.util.LogUtils
import app.util.ToastHelper
import com.tortevik.module_common.data.network.handler.error.ObserverImpl
import com.tortevik.module_common.ktx.logError
import io.reactivex.schedulers.Schedulers
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import common.ktx.composeWithLifecycle
import common.ktx.ioToMainThread

class SubmitClickListener(private val interval: Long,
                               private val activity: ClientPlanRouteDetailActivity
) : View.OnClickListener{

    override fun onClick(v: View?) {
        if(ActionThrottle.isIntervalElapsed(interval)){

            val lat = activity.lat
            val lng = activity.lng
            val addr = activity.address

            // Coordinates alone are not enough here; a null address also blocks the submit.
            if(lat == null || lng == null || addr == null ){
                ToastHelper.showToast("无法发起定位，请退出本页面重试!")
                return
            }


            activity.vb.run {
                // The remark is trimmed, so text made only of spaces counts as empty and is
                // rejected.
                val remark = remarkEditText.text.toString().trim()

                if(TextUtils.isEmpty(remark)){
                    ToastHelper.showToast("外勤记录为必填项!")
                    return
                }

                // A file reference that no longer exists on disk is rejected the same way as a
                // missing one.
                if(activity.imageFile == null || activity.imageFile?.exists() == false){
                    ToastHelper.showToast("打卡地图为必填项")
                    return
                }else{


                    val file = activity.imageFile!!

                    val requestBody = file.asRequestBody(activity.photoPicker)
                    LogUtils.logInfo("thread name1 === ${Thread.currentThread().name}")

                    // The part is sent under the field "image" with the fixed file name "img.jpg",
                    // whatever the temp file is called.
                    val part = MultipartBody.Part.createFormData(
                        "image", "img.jpg", requestBody)

                    // flatMap starts the clock-in request only after the upload succeeds. That
                    // request is subscribed on Schedulers.io().
                    activity.myViewModel.uploadFile(part)
                        .ioToMainThread()
                        .flatMap {
                            logError("${activity.logTag}initListener() thread name2 === ${Thread.currentThread().name}")
                            // Location values are read from the activity again when the upload
                            // finishes. The remark is the one captured at click time, and
                            // visit_img is the URL returned by the upload.
                            val updateMap = mutableMapOf(
                                "id" to activity.planRoute?.plan_id.toString(),
                                "route_id" to activity.planRoute?.id.toString(),
                                "lng" to (activity.lng).toString(),
                                "lat" to (activity.lat).toString(),
                                "addr" to (activity.address).toString(),
                                "visit_img" to it.data.url.toString(),
                                "remark" to remark
                            )
                            val observable = activity.clockinViewModel.getClockinStatus(updateMap)
                            observable.subscribeOn(Schedulers.io())
                        }
                        .composeWithLifecycle(activity)
                        .subscribe(object : ObserverImpl<Any>(activity){
                            // Runs only after both requests succeed.
                            override fun onSuccess(data: Any) {
                                ToastHelper.showToast("编辑成功")
                                activity.setResultAndFinish()
                            }
                        })



                }

            }
        }
    }

}
