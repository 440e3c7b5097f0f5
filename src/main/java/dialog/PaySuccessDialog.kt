/*
 * Center dialog over dialog_pay_success that cannot be closed by back or an outside tap, so its
 * button is the only way to close it.
 */
package dialog

import android.content.Context
import android.view.View
import android.widget.Button
import app.dialog.BaseCenterDialog
import com.tortevik.wcy.R

/**
 * 充值成功提示：点击确定关闭弹窗并执行 btn_sure。
 */
class PaySuccessDialog(ctx: Context, private val btn_sure: () -> Unit) :
    BaseCenterDialog(ctx, R.layout.dialog_pay_success) {

    override fun initViews() {
        findView<Button>(R.id.bt_pay_success_sure).setOnClickListener(this)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    override fun onViewClick(v: View?) {
        // The dialog is dismissed first, so it is already gone when btn_sure runs.
        dismiss()
        btn_sure()
    }
}
