/*
 * Gives subclasses typed access to the verification state held by VerifyActivityHelper: its view
 * model as the subclass's own VM, the verify mode, and the channel code.
 */
package com.tortevik.module_verify.employee.ui

import androidx.viewbinding.ViewBinding
import com.tortevik.module_verify.employee.base.VerifyActivityHelper
import com.tortevik.module_verify.employee.vmodel.VerifyViewModel

/**
 * Base of the employee verification input screen: the face flow of [VerifyActivityHelper] with
 * its view model, verify mode (1 self, 2 someone else) and channel read by name.
 */
abstract class BaseVerifyActivity<VM : VerifyViewModel, T : ViewBinding> : VerifyActivityHelper<T>() {

    /**
     * Unchecked: VM is erased, so a mismatched view model fails only where the result is used as
     * VM.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmName("verifyViewModelOf")
    fun getVerifyViewModel(): VM = verifyViewModel as VM

    @JvmName("verifyModeOf")
    fun getVerifyMode(): Int = verifyMode

    @JvmName("updateVerifyMode")
    fun setVerifyMode(mode: Int) {
        verifyMode = mode
    }

    // 核身渠道："1" 为扫码（PC 端）进入
    fun getVerifyType(): String = channelCode
}
