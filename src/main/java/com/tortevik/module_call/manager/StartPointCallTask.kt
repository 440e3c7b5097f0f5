/*
 * Uploads the card-call choice for data through CallUtil.updateCardCall2, passing a
 * PointCallAction built from the same data as its block.
 */
package com.tortevik.module_call.manager

import com.tortevik.module_call.entity.CallData
import com.tortevik.module_call.utils.CallUtil
import com.tortevik.module_common.ktx.logError

/**
 * 点拨前上传卡拨方式
 */
class StartPointCallTask(private val data: CallData) : Runnable{
    override fun run() {
        logError("CallCoreManager - startPointCall() 开始准备上传卡拨方式")

        CallUtil.updateCardCall2(data, block = PointCallAction(data))
    }
}
