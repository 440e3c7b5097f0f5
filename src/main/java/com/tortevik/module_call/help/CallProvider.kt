/*
 * Builds the intents the call module hands out for starting a call: one aimed at
 * CallbackIntellectReceiver and one that opens CallCustomerInformationActivity. Both put the
 * CallAction and a fresh CallEntity under the same two extra keys, and the receiver reads them
 * back by those names. init must run first so that mContext is set. The message, alias and
 * user-info overrides do nothing here.
 */
package com.tortevik.module_call.help

import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.tortevik.module_call.ui.CallCustomerInformationActivity
import com.tortevik.module_common.entity.CallEntity
import com.tortevik.module_common.utils.CallAction
import com.tortevik.module_data.message.MessageDetailsData
import provider.CallModuleService
import utils.Logger

@Route(path = "/call/create_intent", name = "拨号服务")
class CallProvider : CallModuleService {

    /**
     * Must be set by init before either intent is built, since both intents use it as their
     * package context.
     */
    var mContext: Context? = null

    override fun init(context: Context?) {
        this.mContext = context
    }

    override fun openMessageDetailsPage(data: MessageDetailsData) {
    }

    override fun jpushSetAlias(alias: String) {
    }

    override fun getUserInfo(): Void? = null

    override fun clearJpushAlias() {}

    override fun startCallbackIntellectMode(action: CallAction): Intent {
        Logger.log("create intent")
        val intent = Intent(mContext, CallbackIntellectReceiver::class.java)
        intent.putExtra("common_call_intent_call_action", action)

        val entity = CallEntity().apply {
            // Marks this entity with start code 6 and call code 0; createIntent sets only the
            // start code and leaves call_code at its default.
            start_code = 6
            call_code = 0
        }
        intent.putExtra("COMMON_CALL_INTENT_ENTITY", entity)

        return intent
    }

    override fun createIntent(action: CallAction): Intent {
        val intent = Intent(mContext, CallCustomerInformationActivity::class.java)
        intent.putExtra("common_call_intent_call_action", action)

        val entity = CallEntity().apply {
            start_code = 6
        }
        intent.putExtra("COMMON_CALL_INTENT_ENTITY", entity)
        return intent
    }
}
