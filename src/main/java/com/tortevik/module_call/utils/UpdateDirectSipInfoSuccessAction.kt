/*
 * Checks the direct SIP details returned by the server and reports them through successAction, or
 * reports failure through failedAction.
 */
package com.tortevik.module_call.utils

import com.tortevik.module_call.data.entity.UpdateDirectSipInfoEntity
import com.tortevik.module_common.ktx.isEmptyString
import com.tortevik.module_user.help.UserHelper

class UpdateDirectSipInfoSuccessAction(
    private val data: UpdateDirectSipInfoEntity,
    private val failedAction: () -> Unit,
    private val successAction: (String, String, String) -> Unit
) : () -> Unit {

    override fun invoke() {
        // All three values must be non-empty; if any one is missing, the whole result counts as a
        // failure.
        if (isEmptyString(data.sip_host) || isEmptyString(data.telUser) || isEmptyString(data.telPwd)) {
            failedAction.invoke()
        } else {
            // Caches the new values on the stored user info, if any is present, before callers get
            // them.
            UserHelper.getUserInfo()?.data?.also {
                it.sip_host = data.sip_host.orEmpty()
                it.telUser = data.telUser.orEmpty()
                it.telPwd = data.telPwd.orEmpty()
            }
            successAction.invoke(data.sip_host.orEmpty(), data.telUser.orEmpty(), data.telPwd.orEmpty())
        }
    }

}
