package app.session

import com.tortevik.module_common.ktx.logError
import com.tortevik.module_user.help.UserHelper
import com.alibaba.android.arouter.launcher.ARouter
import app.call.CallState

/**
 * 人脸识别辅助类，主要用于管理业务中的人脸识别业务逻辑
 */
object FaceVerifyHelper {

    /**
     * Runs verifiedAction only when auth_status is 1. Otherwise onUnverified runs if given, or
     * else the verify screen opens, with the route chosen by whether the account is a company's.
     */
    fun verifyOrRun(verifiedAction: () -> Unit, onUnverified: (() -> Unit)? = null) {
        if (isFaceVerified()) {
            verifiedAction()
        } else if (onUnverified == null) {
            val isCompanyAccount = CallState.isCompanyAccount
            val faceCallArounterPath = if (isCompanyAccount) "/activity_company_verify/verify" else "/activity_employee_verify/verify"
            ARouter.getInstance().build(faceCallArounterPath).navigation()
        } else {
            onUnverified()
        }
    }

    private fun isFaceVerified(): Boolean {
        // Missing user info or a missing auth_status counts as unverified.
        val auth_status = UserHelper.getUserInfo()?.data?.auth_status
        if (auth_status == 1) {
            "FaceVerificationHelper - check() 人脸已验证 auth_status = $auth_status".logError()

            return true
        }
        "FaceVerificationHelper - check() 人脸未验证".logError()
        return false
    }

}
