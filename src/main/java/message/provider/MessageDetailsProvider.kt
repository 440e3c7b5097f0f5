/*
 * ARouter service interface for showing a message's details, either from a MessageDetailsData
 * object or by id, and for dismissing them.
 */
package message.provider

import com.alibaba.android.arouter.facade.template.IProvider
import com.tortevik.module_data.message.MessageDetailsData

interface MessageDetailsProvider : IProvider {

    /**
     * 显示消息详情
     */
    fun showDetails(data: MessageDetailsData)

    /**
     * 隐藏消息详情
     */
    fun dismissDetails()

    /**
     * 根据[id]显示消息详情
     */
    fun showDetailsById(id: String)
}
