package com.tortevik.module_verify.employee.base

import b4.c
import com.tortevik.module_common.data.network.BaseObserver

// 人脸识别失败时，结果上报成功后重新查询核身次数状态
class RetryObserver(private val result: c, private val helper: VerifyActivityHelper<*>) : BaseObserver<Any>() {

    /**
     * Only a result whose d() is false triggers a hands-free recheck with the stored identity.
     * handFree skips saveNoSelfInfo, so the stored non-self fields are kept.
     */
    override fun onSuccess(data: Any) {
        if (!result.d()) {
            helper.verifyIdentity(helper.idCard, helper.name, handFree = true)
        }
    }

}
