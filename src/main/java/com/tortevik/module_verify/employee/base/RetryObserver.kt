package com.tortevik.module_verify.employee.base

import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult
import com.tortevik.module_common.data.network.BaseObserver

// 人脸识别失败时，结果上报成功后重新查询核身次数状态
class RetryObserver(private val result: WbFaceVerifyResult, private val helper: VerifyActivityHelper<*>) : BaseObserver<Any>() {

    /**
     * Only a failed result (isSuccess false) triggers a hands-free recheck with the stored identity.
     * handFree skips saveNoSelfInfo, so the stored non-self fields are kept.
     */
    override fun onSuccess(data: Any) {
        if (!result.isSuccess) {
            helper.verifyIdentity(helper.idCard, helper.name, handFree = true)
        }
    }

}
