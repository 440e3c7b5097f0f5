/*
 * Builds a plain AlertDialog from MessageDetails with the title, then the content and create_time
 * separated by a blank line, and one button that dismisses it.
 */
package dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.tortevik.module_message.data.entity.MessageDetails

/**
 * 消息详情弹框：站内消息和客户跟进的标题、内容和时间（消息列表点击，或推送打开的站内消息）
 */
class MessageDetailDialog(context: Context, details: MessageDetails) : AlertDialog(context) {

    init {
        setTitle(details.title)
        setMessage(details.content + "\n\n" + details.create_time)
        setButton(BUTTON_POSITIVE, "我知道了") { dialog, _ -> dialog.dismiss() }
    }
}
