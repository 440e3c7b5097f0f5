/*
 * Fetches version info from the API with the argument "2" and ties the request to the activity's
 * lifecycle. AppUpdateObserver sends the data to the success callback, or calls the error callback
 * on a network or server failure. checkAppUpdate lets success through only for a newer version.
 */
package app.update

import androidx.fragment.app.FragmentActivity
import com.tortevik.module_common.business.data.entity.AppUpdateData
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.BaseResponse
import api.ApiProvider
import common.ktx.RxHelper
import update.AppVersionChecker

/**
 * app版本更新辅助类
 */
object AppUpdateHelper {
    fun fetchAppUpdate(
        activity: FragmentActivity,
        success: (appUpdateData: AppUpdateData) -> Unit,
        error: () -> Unit
    ) {
        //抓取版本更新信息
        val call = ApiProvider.get().getAppVersionUpdate("2")
        RxHelper.bindLifecycle(call,activity)
            .subscribe(AppUpdateObserver(success,error))
    }

    /**
     * If the server version is not newer than the installed one, neither success nor error is
     * called.
     */
    fun checkAppUpdate(activity: FragmentActivity, success: (appUpdateData: AppUpdateData) -> Unit, error: () -> Unit) =
        fetchAppUpdate(activity, { if (AppVersionChecker.isNewer(AppVersionChecker.currentVersion(activity), it.apkVersionName)) success(it) }, error)

    class AppUpdateObserver(
        private val success: (appUpdateData: AppUpdateData) -> Unit,
        private val  error: () -> Unit
    ) : BaseObserver<AppUpdateData>() {

        override fun onSuccess(data: AppUpdateData) {
            success.invoke(data)
        }

        override fun onRxFailure(e: Throwable) {
            error.invoke()
        }

        // The base handling runs first, then the caller's error callback.
        override fun onServerFailure(data: BaseResponse<AppUpdateData>) {
            super.onServerFailure(data)
            error.invoke()
        }
    }
}
