package com.tortevik.module_message.provider

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_data.message.MessageDetailsData
import com.tortevik.module_message.data.entity.MessageDetails
import com.tortevik.module_message.ui.MessageDetailsActivity
import com.tortevik.module_message.vmodel.MessageViewModel
import com.tortevik.module_message.vmodel.factory.MessageModelFactory
import dialog.MessageDetailDialog as StationDialog
import message.MessageApi
import message.provider.MessageDetailsProvider
import app.message.MessageRepository
import common.ktx.ioToMainWithLifecycle as bindLifecycle
import app.util.ActivityUtil
import app.util.AppUtils
import app.util.EventBusHelper

@Route(
    path = "/msg/open_details_page",
    name = "消息服务"
)
class MessageProvider : MessageDetailsProvider {

    private var context: Context? = null

    override fun showDetails(data: MessageDetailsData) {
        ActivityUtil.runMainInActivity {
            val viewModel = ViewModelProvider(
                it,
                MessageModelFactory(MessageRepository.getInstance(MessageApi.getInstance()))
            )[MessageViewModel::class.java]
            viewModel.fetchDetails(mapOf("id" to data.id, "type" to data.type.toString())).bindLifecycle(it)
                .subscribe(object : BaseObserver<MessageDetails>() {
                    override fun onSuccess(t: MessageDetails) {
                        dispatchDetails(t, data.type)
                    }
                })
        }

    }

    override fun showDetailsById(alias: String) { }

    override fun dismissDetails() {

    }
    private fun openPageDetails(details: MessageDetails, type: Int) {
        ActivityUtil.runMainInActivity {
            val intent = Intent(it, MessageDetailsActivity::class.java)
            intent.putExtra("common_html_title", if (type == 2) "公告详情" else "更新详情")
            intent.putExtra("message_details_data_list", details)
            it.startActivity(intent)
        }
    }

    private fun dispatchDetails(details: MessageDetails, type: Int) {
        context ?: return
        if (!AppUtils.isAppInForeground()) {
            AppUtils.bringAppToFront(context!!)
        }

        if (type in arrayOf(1, 2, 3)) {
            EventBusHelper.postDefaultEvent()
        }

        when (type) {
            1 -> showStationDialog(details)

            2, 3 -> openPageDetails(details, type)

            else -> { }
        }
    }

    private fun showStationDialog(details: MessageDetails) {
        ActivityUtil.runMainInActivity {
            StationDialog(it, details).show()
        }
    }


    override fun init(context: Context?) {
        this.context = context
    }
}
