/*
 * Handles the result of deleting a remind: on success it closes the given detail dialog and calls
 * the dialog's listener with 0, then shows the server's message as a toast.
 */
package remind2

import app.util.ToastHelper
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.BaseResponse

/**
 * 备忘删除成功回调监听
 */
class RemindDeleteObserver(private val dialog: RemindDetailDialog) : BaseObserver<Any>() {

    override fun onSuccess(bean: Any) {
        dialog.cancel()
        dialog.listener!!.invoke(0)
    }

    override fun onSuccessData(data: BaseResponse<Any>) {
        super.onSuccessData(data)
        ToastHelper.showToast(data.msg)
    }
}
